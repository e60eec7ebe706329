/*
 * Shows the inspection report for the logged-in user's default car. onCreate binds thirteen text
 * views in init. initData then asks ServiceShell for the default car of AppStore.yhId, and when
 * that car carries check data, initJianCeData writes each measurement followed by its unit.
 * Without a positive user id, or when the car record lacks a positive id, a toast is shown
 * instead. The left title button calls L.pop.
 */
package com.fenlarix.qcgj.activity.jiance;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.servicemodel.TPLoveCarCarSM;
import com.fenlarix.qcgj.servicemodel.TPLoveCarCheckInfoSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.fenlarix.qcgj.util.AppStore;
import com.prilevex.DateTime;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;

/**
 * 爱车检测详情
 */
public class JianceXiangqingActivity extends Activity implements TitleBarListener
{
	private TitleBarUI titleBarUI;
	private TextView riqi;
	private TextView taiya;
	private TextView taishendu;
	private TextView fdybd;
	private TextView lslj;
	/**
	 * The zdp and zdg views are bound in LB, LA, RB, RA order to ids TextView5 through TextView12,
	 * and are filled in the same order.
	 */
	private TextView zdpLB;
	private TextView zdpLA;
	private TextView zdpRB;
	private TextView zdpRA;
	private TextView zdgLB;
	private TextView zdgLA;
	private TextView zdgRB;
	private TextView zdgRA;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiancexiangqing);
		// init must run first, because the callback started by initData writes into the views that
		// init binds.
		init();
		initData();
	}

	private void init()
	{

		titleBarUI = (TitleBarUI)findViewById(R.id.daohangView);
		titleBarUI.setListener(this);
		titleBarUI.setMidText("全车检测报告");

		riqi = (TextView)findViewById(R.id.TextView0);// 日期
		taiya = (TextView)findViewById(R.id.TextView1);// 胎压
		taishendu = (TextView)findViewById(R.id.TextView2);// 胎深度
		fdybd = (TextView)findViewById(R.id.TextView3);// 发动液变动
		lslj = (TextView)findViewById(R.id.TextView4);
		zdpLB = (TextView)findViewById(R.id.TextView5);
		zdpLA = (TextView)findViewById(R.id.TextView6);
		zdpRB = (TextView)findViewById(R.id.TextView7);
		zdpRA = (TextView)findViewById(R.id.TextView8);
		zdgLB = (TextView)findViewById(R.id.TextView9);
		zdgLA = (TextView)findViewById(R.id.TextView10);
		zdgRB = (TextView)findViewById(R.id.TextView11);
		zdgRA = (TextView)findViewById(R.id.TextView12);

	}

	private void initData()
	{

		// yhId is set by login or restored from preferences with -1 as the default, so 0 or less
		// is treated as not logged in.
		if (AppStore.yhId > 0)
		{
			ServiceShell.getMorenAicheXinxi(AppStore.yhId, new DataCallback<TPLoveCarCarSM>()
			{
				public void run(ServiceContext context, TPLoveCarCarSM data)
				{

					// A failed request ends silently, with no toast.
					if (context.isSucceeded())
					{
						if (data != null && data.autoId > 0)
						{
							// 用户默认该的车辆检测信息
							if (data.checkInfoSM == null)
							{

							}
							else
							{
								// Reached only when check data exists; when checkInfoSM is null,
								// the views keep whatever text the layout gives them.
								initJianCeData(data.checkInfoSM);

							}

						}
						else
						{
							// 爱车未检测
							L.showToast("爱车尚未进行安全检查");
						}

					}

				}
			});

		}
		else
		{
			L.showToast("请您登陆后查看车检信息");
		}
	}

	protected void initJianCeData(TPLoveCarCheckInfoSM checkInfoSM)
	{

		DateTime dateTime = checkInfoSM.dateTime;
		// Year, month and day are joined with dashes exactly as returned, without zero-padding, so
		// month 5 and day 7 print as "-5-7" rather than "-05-07".
		String date = dateTime.getYear() + "-" + dateTime.getMonth() + "-" + dateTime.getDay();
		riqi.setText("( " + date + " )");
		// Each value is shown in its string form plus a fixed unit: bar, mm, ℃ or N.m, and mm for
		// all eight zdp and zdg views.
		taiya.setText(checkInfoSM.taiya + " bar");
		taishendu.setText(checkInfoSM.taishendu + " mm");
		fdybd.setText(checkInfoSM.fdybd + " ℃");
		lslj.setText(checkInfoSM.lslj + " N.m");

		zdpLB.setText(checkInfoSM.zdpLB + " mm");
		zdpLA.setText(checkInfoSM.zdpLA + " mm");
		zdpRB.setText(checkInfoSM.zdpRB + " mm");
		zdpRA.setText(checkInfoSM.zdpRA + " mm");

		zdgLB.setText(checkInfoSM.zdgLB + " mm");
		zdgLA.setText(checkInfoSM.zdgLA + " mm");
		zdgRB.setText(checkInfoSM.zdgRB + " mm");
		zdgRA.setText(checkInfoSM.zdgRA + " mm");
	}

	@Override
	public void zuocedianji()
	{

		L.pop();
	}

	/**
	 * The right title button has no action.
	 */
	@Override
	public void youcedianji()
	{

	}
}
