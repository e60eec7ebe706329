/*
 * Receives a popupItems result: the tapped item, or that nothing was chosen.
 */
package com.prilevex.dialog;

public interface ItemsDialogListener {
	void onItemSelected(Object item);

	void onNothingSelected();
}
