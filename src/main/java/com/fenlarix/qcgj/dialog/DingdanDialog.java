/*
 * A FrameLayout that fills itself from the dialog_dingdan layout and turns taps on its two
 * TextViews into calls on a single DialogListener. The constructor loads the layout before init,
 * because init finds both TextViews by id and attaches click handlers to them. Until setListener
 * is called, taps do nothing.
 */
package com.fenlarix.qcgj.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.R;
import com.prilevex.tools.ViewExtensions;

public class DingdanDialog extends FrameLayout{
	private TextView dialogone;
	private TextView dialogtwo;
	private  DialogListener listener;

	public DingdanDialog(Context context) {
		super(context);
		ViewExtensions.loadLayout(this, R.layout.dialog_dingdan);
		init();
	}
	private void init() {
		dialogone=(TextView) findViewById(R.id.dialog_one);
		dialogtwo=(TextView) findViewById(R.id.dialog_two);
		dialogone.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener is null until setListener runs, so an early tap is dropped here
				// instead of throwing.
				if (listener!=null) {
					listener.queding();
				}
				
			}
		});
		dialogtwo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener!=null) {
					listener.chakanDingdan();
				}
				
			}
		});
	}
	public void setListener(DialogListener listener) {
		this.listener = listener;
	}
	public interface DialogListener{
		void queding();
		void chakanDingdan();
	}


}
