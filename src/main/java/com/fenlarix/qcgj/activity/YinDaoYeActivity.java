/*
 * Shows a four-page swipeable intro with a row of four indicator dots. init finds the containers,
 * and setYinDaoYeData then builds the dots and pages in code. Each page change calls
 * setPointSelected, which moves the white highlight and shows the welcome button only on the last
 * page. Tapping that button starts ShouyeActivity in a new, cleared task. setPointSelected relies
 * on dot i being child i of dibuLinearLayout, which holds because the dots are added in order.
 */
package com.fenlarix.qcgj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prilevex.controls.OnSelectedIndexChangedListener;
import com.prilevex.controls.PageScrollView;

/**
 * 引导页
 * 
 */
public class YinDaoYeActivity extends Activity implements OnClickListener {

	private PageScrollView lunbotuPageScrollView;// 滚动视图
	private LinearLayout dibuLinearLayout;// 底布线性布局，存放指示器四个点
	private ImageView selectedPoint;// 记录当前选中的点
	private LinearLayout huanyingClickLinearLayout;// 欢迎点击

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yindaoye);
		Log.e("out", "引导页");
		init();
		// 设置引导页数据
		setYinDaoYeData();
	}

	private void setYinDaoYeData() { 
		// 在底部添加指示器的点
		for (int i = 0; i < 4; i++) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			ImageView point = new ImageView(this); // 指示器中的小圆点
			point.setLayoutParams(layoutParams);
			point.setBackgroundResource(R.drawable.shape_circle_chengse);
			layoutParams.leftMargin = 20;
			// 默认选中第一张图片
			if (i == 0) {
				point.setBackgroundResource(R.drawable.shape_circle_baise);
				layoutParams.leftMargin = 0;
				// 把选中的点记下来
				selectedPoint = point;
			}
			dibuLinearLayout.addView(point);
		}

		// 给滚动条内部填充子项
		for (int j = 0; j < 4; j++) {
			LinearLayout.LayoutParams layoutParams_item = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			ImageView item_image = new ImageView(this);
			if (j == 0) {
				item_image.setBackgroundResource(R.drawable.car1);
			} else if (j == 1) {
				item_image.setBackgroundResource(R.drawable.car2);
			}else if (j == 2) {
				item_image.setBackgroundResource(R.drawable.car3);
			}else {
				item_image.setBackgroundResource(R.drawable.car4);
			}
			item_image.setLayoutParams(layoutParams_item);
			lunbotuPageScrollView.addView(item_image);
		}
		// 滚动内容时，点的位置随之变化
		lunbotuPageScrollView.setCanScrollBack(true);
		lunbotuPageScrollView
				.setOnSelectedIndexChangedListener(new OnSelectedIndexChangedListener() {
					@Override
					public void onSelectedIndexChanged(int selectedIndex) {
						// Indexes outside 0 to 3 are ignored, so the dots stay as they were.
						switch (selectedIndex) {
						case 0:
							setPointSelected(0);
							break;
						case 1:
							setPointSelected(1);
							break;
						case 2:
							setPointSelected(2);
							break;
						case 3:
							setPointSelected(3);
							break;
						default:
							break;
						}
					}
				});

	}

	/**
	 * 
	 * @param selected
	 *            设置选中的第几个点
	 */
	private void setPointSelected(int selected) {
		// Returns the previous dot to orange, then whitens the dot at the given index. For
		// example, moving from page 1 to page 2 turns dot 1 orange and dot 2 white.
		if (selectedPoint != null) {
			selectedPoint.setBackgroundResource(R.drawable.shape_circle_chengse);
			selectedPoint = (ImageView) dibuLinearLayout.getChildAt(selected);
			selectedPoint.setBackgroundResource(R.drawable.shape_circle_baise);
		}

		// The welcome button appears only on page 3, the last page, and is hidden again when the
		// user swipes back.
		if (selected == 3) {
			huanyingClickLinearLayout.setVisibility(View.VISIBLE);
		} else {
			huanyingClickLinearLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * 对控件进行初始化
	 */
	private void init() {
		lunbotuPageScrollView = (PageScrollView) findViewById(R.id.lunbotuPageScrollView);
		dibuLinearLayout = (LinearLayout) findViewById(R.id.dibuLinearLayout);
		huanyingClickLinearLayout = (LinearLayout) findViewById(R.id.huanyingClickLinearLayout);

		huanyingClickLinearLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.huanyingClickLinearLayout:
			Intent intent = new Intent(this, ShouyeActivity.class);
			// CLEAR_TASK with NEW_TASK removes this guide and anything below it, so Back from the
			// home screen cannot return here.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the guide without opening the home screen.
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
}
