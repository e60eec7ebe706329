package com.prilevex.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlarix.qcgj.R;
import com.prilevex.AppContext;
import com.prilevex.dialog.DialogManager;
import com.prilevex.filetransfer.FileTransfer;
import com.prilevex.operations.Device;
import com.prilevex.service.ServiceClient;

import java.util.HashMap;

/**
 * The screen stack and the framework's services. A screen is an activity; push hands it data that
 * it reads with getData while it is the current screen.
 */
public class L {
	public static final ServiceClient service = new ServiceClient();
	public static final FileTransfer file = new FileTransfer();
	public static final Device device = new Device();
	public static final DialogManager dialog = new DialogManager();

	private static final String DATA_KEY = "com.prilevex.lib.L.data";
	private static final HashMap<Long, Object[]> datas = new HashMap<Long, Object[]>();
	private static long lastKey;
	private static Dialog waitBox;

	public static void push(Class<? extends Activity> screen, Object... data) {
		Activity current = AppContext.getCurrentActivity();
		Intent intent = new Intent(current, screen);
		lastKey++;
		datas.put(lastKey, data);
		intent.putExtra(DATA_KEY, lastKey);
		current.startActivity(intent);
	}

	public static void pop() {
		pop(1, null);
	}

	public static void pop(Object result) {
		AppContext.getCurrentActivity().setResult(Activity.RESULT_OK);
		pop();
	}

	// Finishes the top count screens, then runs then (if any).
	public static void pop(int count, Runnable then) {
		for (int i = 0; i < count; i++) {
			Activity current = AppContext.getCurrentActivity();
			if (current == null || current.isFinishing()) {
				break;
			}
			current.finish();
		}
		if (then != null) {
			then.run();
		}
	}

	public static Object getData() {
		return getData(0);
	}

	// The index-th value the current screen was pushed with, or null.
	public static Object getData(int index) {
		Activity current = AppContext.getCurrentActivity();
		Object[] data = current == null ? null : datas.get(current.getIntent().getLongExtra(DATA_KEY, 0));
		return data != null && index < data.length ? data[index] : null;
	}

	// Forgets the data of a screen that has ended.
	public static void release(Activity screen) {
		datas.remove(screen.getIntent().getLongExtra(DATA_KEY, 0));
	}

	public static void showToast(String text) {
		Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
	}

	public static void showWaitBox(String text) {
		removeWaitBox();
		waitBox = new Dialog(AppContext.getContext());
		waitBox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		waitBox.setContentView(R.layout.wait_box);
		((TextView) waitBox.findViewById(R.id.messageTextView)).setText(text);
		waitBox.show();
	}

	public static void removeWaitBox() {
		if (waitBox != null) {
			waitBox.dismiss();
			waitBox = null;
		}
	}
}
