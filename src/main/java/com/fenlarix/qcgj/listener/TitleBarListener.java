/*
 * Callback contract of two no-argument methods for an implementer to supply.
 */
package com.fenlarix.qcgj.listener;

public interface TitleBarListener {

	public void zuocedianji();
	public void youcedianji();
}
