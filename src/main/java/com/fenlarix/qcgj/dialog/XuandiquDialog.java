/*
 * A FrameLayout built from the dialog_xuandiqu layout that shows a ListBox plus two TextView
 * buttons and forwards every tap to one DialogListener. Item clicks go to selectOne, dialog_yes
 * goes to sure and dialog_no goes to cancel. The constructor loads the layout before init, since
 * init looks up all three views by id, so setData works any time after construction.
 */
package com.fenlarix.qcgj.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.R;
import com.prilevex.controls.ListBox;
import com.prilevex.tools.ViewExtensions;

import java.util.ArrayList;

public class XuandiquDialog extends FrameLayout{
	private ListBox listbox;
	private TextView dialogno;
	private TextView dialogyes;
	private DialogListener listener;

	public XuandiquDialog(Context context) {
		super(context);
		ViewExtensions.loadLayout(this, R.layout.dialog_xuandiqu);
		init();
	
	}

	private void init() {
		listbox=(ListBox) findViewById(R.id.listbox);
		dialogno=(TextView) findViewById(R.id.dialog_no);
		dialogyes=(TextView) findViewById(R.id.dialog_yes);
		dialogno.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener!=null) {
					listener.cancel();
				}

			}
		});
		dialogyes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener!=null) {
					listener.sure();
				}

			}
		});
		listbox.setOnItemClickListener(new ListBox.OnItemClickListener() {

			@Override
			public void onItemClick(ListBox listBox, Object item) {
				if (listener!=null) {
					listener.selectOne(item);
				}

			}
		});
	}
	/**
	 * T only lets any element type in, and selectOne later receives the tapped item as Object, so
	 * the listener must cast it back.
	 */
	public <T> void setData(ArrayList<T> data) {
		listbox.setItems(data);

	}
	public void setListener(DialogListener listener) {
		this.listener = listener;
	}
	public interface DialogListener {
		void selectOne(Object item);
		void sure();
		void cancel();
	}

}
