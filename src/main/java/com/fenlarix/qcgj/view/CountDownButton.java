package com.fenlarix.qcgj.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.R;
import com.prilevex.tools.ViewExtensions;

/**
 * 获取验证码按钮：开始倒计时后不可点，每秒显示剩余秒数，到 0 或停止后恢复可点。
 */
public class CountDownButton extends FrameLayout {
	private TextView labelTextView;
	private int seconds = 59;
	private int left;
	private Handler handler = new Handler();

	private Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (left > 0) {
				labelTextView.setText(left + "秒");
				left--;
				handler.postDelayed(this, 1000);
			} else {
				stopCountDown();
			}
		}
	};

	public CountDownButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		ViewExtensions.loadLayout(this, R.layout.view_countdownbutton);
		labelTextView = (TextView) findViewById(R.id.labelTextView);
	}

	public void setSeconds(int seconds) {
		this.seconds = seconds;
	}

	public void startCountDown() {
		handler.removeCallbacks(tick);
		left = seconds;
		setEnabled(false);
		tick.run();
	}

	public void stopCountDown() {
		handler.removeCallbacks(tick);
		setEnabled(true);
		labelTextView.setText("获取验证码");
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// 倒计时中变淡
		setAlpha(enabled ? 1f : 0.5f);
	}

	@Override
	public boolean performClick() {
		// 倒计时中不响应点击
		return isEnabled() && super.performClick();
	}
}
