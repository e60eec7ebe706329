/*
 * Shows one order's details and lets the user pay for it or cancel it. The order view-model
 * arrives through L.getData(). setData reloads the order from the server on every onResume and
 * whenever the refresh button is tapped. Each reload replaces the view-model, fills the text
 * fields and decides which action button is visible. It also draws the technician's rating as five
 * star images, using half-star steps. Cancelling calls the server and updates the status locally
 * without a reload.
 */
package com.fenlarix.qcgj.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlarix.qcgj.cellviewmodel.WodedingdanCellViewModel;
import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.servicemodel.DingdanSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.fenlarix.qcgj.util.AppStore;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;

public class DingdanxiangqingActivity extends BaseActivity implements TitleBarListener,View.OnClickListener{
	private TitleBarUI titleBarUI; 
	
	private ImageView pingjiaxingxing1,pingjiaxingxing2,pingjiaxingxing3,pingjiaxingxing4,pingjiaxingxing5;
	private TextView jishidianhua,congyelvli,dingdanzhuangtai,fuwushijian,fuwuxiangmu,fuwuweizhi,cheliangxinxi,dingdanjine,yuyueshijian,fuwujishi,quxiaodingdan,quzhifu_tv;
	private WodedingdanCellViewModel lbvm;
	private boolean zhifu=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dingdanxiangqing);
		// Only the ids of this first view-model matter until setData replaces it with one built
		// from the server reply.
		lbvm = (WodedingdanCellViewModel)L.getData();
		init();
	}
	
	/**
	 * Filled with the five star views at the end of init; initXing depends on that having
	 * happened.
	 */
	private ImageView[] xingxing = new ImageView[5];
	
	/**
	 * xing counts half stars: zheng full stars come first, and an odd count adds one half star
	 * after them. For example, 7 gives zheng 3 and ban 1, so stars 0–2 are full, star 3 is half
	 * and star 4 is empty; 10 fills all five.
	 */
	private void initXing(int xing){
		int ban = 0;
		int zheng = xing/2;
		if(xing%2 != 0){
			ban = 1;
		}
		for(int i = 0;i < 5;i++){
			if(i<zheng){
				xingxing[i].setImageResource(R.drawable.xiaoxingxing_yes);
			}else {
				xingxing[i].setImageResource(R.drawable.xiaoxingxing_no);
			}
		}
		if(ban>0){
			xingxing[zheng].setImageResource(R.drawable.xiaoxingxing_ban);
		}
	}
	
	private void init() {
		titleBarUI = (TitleBarUI)findViewById(R.id.daohangView);
		titleBarUI.setListener(this);
		titleBarUI.setMidText("订单详情");
		titleBarUI.setRightImage(R.drawable.shuaxin);
		cheliangxinxi = (TextView)findViewById(R.id.cheliangxinxi);
		
		fuwuweizhi = (TextView)findViewById(R.id.fuwuweizhi);
		fuwujishi = (TextView)findViewById(R.id.fuwujishi);
		jishidianhua = (TextView)findViewById(R.id.jishidianhua);
		congyelvli = (TextView)findViewById(R.id.congyelvli);
		fuwuxiangmu = (TextView)findViewById(R.id.fuwuxiangmu);
		fuwushijian = (TextView)findViewById(R.id.fuwushijian);
		yuyueshijian = (TextView)findViewById(R.id.yuyueshijian);
		dingdanjine = (TextView)findViewById(R.id.dingdanjine);
		dingdanzhuangtai = (TextView)findViewById(R.id.dingdanzhuangtai);
		quxiaodingdan = (TextView)findViewById(R.id.quxiaodingdan);
		
		quzhifu_tv = (TextView)findViewById(R.id.quzhifu_tv);
		quzhifu_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// zhifu is true only after a load where sfyx was 0 and the state was 待付款, so a tap
				// before that does nothing.
				if(zhifu){
					L.push(PayActivity.class,lbvm);
				}
			}
		});
		
		quxiaodingdan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends the order id and technician id of the latest view-model as strings; a
				// jdrId of 0 is sent as "0".
				quxiaoDingdan(lbvm.autoId+"",lbvm.jdrId+"");
			}
		});
		
		pingjiaxingxing1 = (ImageView)findViewById(R.id.pingjiaxingxing1);
		pingjiaxingxing2 = (ImageView)findViewById(R.id.pingjiaxingxing2);
		pingjiaxingxing3 = (ImageView)findViewById(R.id.pingjiaxingxing3);
		pingjiaxingxing4 = (ImageView)findViewById(R.id.pingjiaxingxing4);
		pingjiaxingxing5 = (ImageView)findViewById(R.id.pingjiaxingxing5);
		xingxing[0] = pingjiaxingxing1;
		xingxing[1] = pingjiaxingxing2;
		xingxing[2] = pingjiaxingxing3;
		xingxing[3] = pingjiaxingxing4;
		xingxing[4] = pingjiaxingxing5;
		
	}

	@Override
	public void zuocedianji() {
		L.pop();
	}

	@Override
	public void youcedianji() {
		// The right title button shows a refresh icon and reloads the order.
		setData();
	}

	private void setData() { // 获取订单详情内容
		// Keyed by the current user id and order autoId. Rebuilding lbvm from the reply keeps the
		// state and ids used by the pay and cancel buttons in step with the server.
		ServiceShell.getDingdanXiangqing(AppStore.yhId + "", lbvm.autoId + "",new DataCallback<DingdanSM>() {

			@Override
			public void run(ServiceContext context, DingdanSM data) {
				if (context.isSucceeded()) {
					if (data != null) {
						lbvm = new WodedingdanCellViewModel(data);
						Log.e("DingDanXiangQing", data.toString());
						cheliangxinxi.setText((data.acpp==null?"":data.acpp)+" "+(data.acxh==null?"":data.acxh));
						
						fuwuweizhi.setText(data.fwdd);
						fuwuxiangmu.setText(data.tcmc);
						yuyueshijian.setText(data.yysj);
						fuwushijian.setText(data.fwsj);
						dingdanjine.setText(data.zje+"");

						dingdanzhuangtai.setText(lbvm.state);
						// Both buttons start hidden on each load. With sfyx 0 the view-model state
						// picks the visible one; 1 and any other value only overwrite the status text.
						zhifu = false;
						quzhifu_tv.setVisibility(View.GONE);
						quxiaodingdan.setVisibility(View.GONE);
						if (data.sfyx == 0) { // 状态正确
							if (lbvm.state.equals("待分配")) { // 待分配状态，订单可取消
								quxiaodingdan.setVisibility(View.VISIBLE);
							} else if (lbvm.state.equals("待付款")) { //待付款状态，订单不可取消,付款跳转付款界面,激活付款按钮
								zhifu=true;
								quzhifu_tv.setVisibility(View.VISIBLE);
							}else if(lbvm.state.equals("服务完成")){
								quzhifu_tv.setVisibility(View.GONE);
							}
						} else if(data.sfyx == 1){ // 已取消
							dingdanzhuangtai.setText("已取消");
						}else{
							dingdanzhuangtai.setText("订单失效");
						}

						// Technician fields are filled only when a technician is assigned;
						// otherwise they keep whatever the layout or an earlier load set.
						if (data.jdrId > 0) { // 服务技师信息
							fuwujishi.setText(data.jdrmc);
							jishidianhua.setText(data.jdrsjh);

							// When cyll is null, the text falls back to 3 years.
							congyelvli.setText("担任4s店主修技师服务"+(data.cyll == null ? 3 : data.cyll) + "年");
							Log.d("Mytest","data.lv" + data.lv);
							if (data.lv!=null) {	
								// lv is read as the integer half-star count for initXing.
								int xing = Integer.parseInt(data.lv);
								initXing(xing);
							}
						}
					}
				}
			}

		});
	}

	@Override
	public void onClick(View v) {

	}

	public void quxiaoDingdan(String ddid,String jsAutoId) {
		// Only a reply of exactly "true" counts as cancelled. On success both buttons are hidden
		// and the status is set locally; the next onResume reload then shows the server's view.
		ServiceShell.setQuxiaoDingdan(ddid, 1,jsAutoId, new DataCallback<String>() {

			@Override
			public void run(ServiceContext context, String data) {
				if (context.isSucceeded()) {
					if ("true".equals(data)) {
						quzhifu_tv.setVisibility(View.GONE);
						quxiaodingdan.setVisibility(View.GONE);
						dingdanzhuangtai.setText("已取消");
						L.showToast("订单取消成功！");
					} else {
						L.showToast("订单取消失败！");
					}
				}
			}
		});
	}

	/**
	 * Runs after onCreate too, so this also covers the first load; returning from PayActivity
	 * refreshes the status.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		setData();
	}
}
