/*
 * Shows dialogs built on AppContext's context: a bare view as an overlay, a picker list of items,
 * and a question with two buttons. Every dialog goes through show, which stores it in the one
 * dialog field, so closeDialog dismisses the dialog shown most recently. An earlier dialog that is
 * still open can no longer be reached by closeDialog. Callers hear the outcome through the
 * listener or runnables they pass, which the dialog's click, cancel or dismiss callbacks run.
 */
package com.prilevex.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.prilevex.AppContext;

import java.util.ArrayList;

public class DialogManager {
	/**
	 * The dialog last passed to show; null before any is shown and after closeDialog.
	 */
	private Dialog dialog;

	/**
	 * Shows the view alone in a dialog window of the given width and height (pixels, or
	 * MATCH_PARENT / WRAP_CONTENT) placed by gravity.
	 */
	public void overlayContent(View content, int width, int height, int gravity,
			DialogInterface.OnDismissListener onDismiss) {
		// A view can have only one parent, and adding one that already has a parent throws
		// IllegalStateException, so it is detached first.
		if (content.getParent() != null) {
			((ViewGroup) content.getParent()).removeView(content);
		}
		Dialog overlay = new Dialog(AppContext.getContext());
		overlay.requestWindowFeature(Window.FEATURE_NO_TITLE);
		overlay.setContentView(content);
		overlay.setOnDismissListener(onDismiss);
		overlay.getWindow().setGravity(gravity);
		show(overlay);
		// Sized after show so the requested width and height apply to the window as shown.
		overlay.getWindow().setLayout(width, height);
	}

	// Closes the last dialog shown here.
	public void closeDialog() {
		// Clearing the field makes a second call do nothing.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	/**
	 * A list of the items' texts; a tap hands the item to the listener. cancelButton
	 * (android.R.id.button1 or button2) is the dialog button that cancels.
	 */
	public void popupItems(String title, final ArrayList<?> items, int cancelButton,
			final ItemsDialogListener listener) {
		String[] texts = new String[items.size()];
		for (int i = 0; i < texts.length; i++) {
			// String.valueOf shows each item's toString, and "null" for a null item.
			texts[i] = String.valueOf(items.get(i));
		}
		// One listener, used by whichever button the check below picks.
		DialogInterface.OnClickListener cancel = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onNothingSelected();
			}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(AppContext.getContext());
		builder.setTitle(title);
		builder.setItems(texts, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the tapped row, and texts was built in items' order, so the listener
				// gets the original object rather than its text.
				listener.onItemSelected(items.get(which));
			}
		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Cancelling without a button, such as with the back key, also reports that
				// nothing was selected.
				listener.onNothingSelected();
			}
		});
		// Any other value, such as android.R.id.button2 or 0, puts the cancel on the negative
		// button.
		if (cancelButton == android.R.id.button1) {
			builder.setPositiveButton("取消", cancel);
		} else {
			builder.setNegativeButton("取消", cancel);
		}
		show(builder.create());
	}

	/**
	 * Neither runnable is checked for null, so the one behind a tapped button must be set;
	 * cancelling without a button runs neither.
	 */
	public void showQuestion(String title, String message, final Runnable yes, final Runnable no) {
		AlertDialog.Builder builder = new AlertDialog.Builder(AppContext.getContext());
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				yes.run();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				no.run();
			}
		});
		show(builder.create());
	}

	private void show(Dialog shown) {
		dialog = shown;
		shown.show();
	}
}
