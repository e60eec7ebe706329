package com.fenlarix.qcgj.activity;

public final class BuildConfig {
	public final static boolean DEBUG = Boolean.parseBoolean("true");
}
