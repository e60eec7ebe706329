/*
 * Title bar view with a left back icon, a centre title and a right slot that shows either an image
 * or text. Setters switch which right control is visible. Clicks on the three controls go to a
 * TitleBarListener supplied by the host: the left one to zuocedianji and both right ones to
 * youcedianji.
 */
package com.fenlarix.qcgj.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.listener.TitleBarListener;
import com.prilevex.tools.ViewExtensions;

public class TitleBarUI extends FrameLayout implements View.OnClickListener {
	private ImageView title_fanhuiview, title_youceimageview;
	private TextView title_youcetextview, zhongjian_textview;

	private TitleBarListener listener;

	public TitleBarUI(Context context, AttributeSet attrs) {
		super(context, attrs);

		ViewExtensions.loadLayout(this, R.layout.ui_titlebar);

		init();
	}

	private void init() {
		this.title_fanhuiview = (ImageView) findViewById(R.id.title_fanhuiview);
		this.title_youceimageview = (ImageView) findViewById(R.id.title_youceimageview);
		this.title_youcetextview = (TextView) findViewById(R.id.title_youcetextview);
		this.zhongjian_textview = (TextView) findViewById(R.id.zhongjian_textview);

		title_youcetextview.setOnClickListener(this);
		title_fanhuiview.setOnClickListener(this);
		title_youceimageview.setOnClickListener(this);
	}

	public void setListener(TitleBarListener listener) {
		this.listener = listener;
	}

	/**
	 * Hides the text so only the image shows; setRightText does not hide the image in return, so
	 * calling it afterwards leaves both visible.
	 */
	public void setRightImage(int ID) {
		title_youcetextview.setVisibility(GONE);

		title_youceimageview.setVisibility(VISIBLE);
		title_youceimageview.setImageResource(ID);
	}

	public void setMidText(String title) {
		zhongjian_textview.setText(title);
	}

	public void setRightText(String right) {
		title_youcetextview.setVisibility(VISIBLE);
		title_youcetextview.setText(right);
	}

	/**
	 * Returns the trimmed text, so " Save " comes back as "Save".
	 */
	public String getRightText() {
		return title_youcetextview.getText().toString().trim();
	}

	@Override
	public void onClick(View arg0) {

		// Until setListener is called, taps are only logged and have no effect.
		if (listener != null) {
			switch (arg0.getId())

			{
			case R.id.title_fanhuiview:
				listener.zuocedianji();
				break;
			// The right image and the right text share one callback, so the host cannot tell which
			// one was tapped.
			case R.id.title_youceimageview:
			  listener.youcedianji();
				break;
			case R.id.title_youcetextview:
				listener.youcedianji();
				break;
			}
		} else {
			Log.d("TitleBarUI", "Title listener null");
		}
	}
}
