/*
 * A list cell for one car in a WodechekuCellViewModel. bind shows brand, plate, mileage, a ring
 * image chosen by aczt, and the car image or a default. The static fromWhere decides whether the
 * bottom layout shows. A tap on the ring or the bin sets aczt on the model's car to 1 or 99 and
 * sends it through setAiche. Success stores the reply's autoId in AppStore.yhmracId and refreshes
 * WodeaicheActivity. A tap on the edit icon records the brand in currentCar and pushes
 * BianjiaicheActivity with the car.
 */
package com.fenlarix.qcgj.cellview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.BianjiaicheActivity;
import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.activity.WodeaicheActivity;
import com.fenlarix.qcgj.cellviewmodel.WodechekuCellViewModel;
import com.fenlarix.qcgj.servicemodel.TPLoveCarCarSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.util.AppStore;
import com.prilevex.controls.ImageBox;
import com.prilevex.lib.L;
import com.prilevex.model.IView;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.prilevex.tools.StringHelper;
import com.prilevex.tools.ViewExtensions;

public class WodechekuCellView extends FrameLayout implements IView , View.OnClickListener {
	
	private TextView chepinpai,chepaihao,chegonglishu;
	private ImageView quanquan,laji;
	private ImageView xiugaiImageView;
	private WodechekuCellViewModel vm;
	private ImageBox wodecheku_cellimage;
	private RelativeLayout cell_dibulayout;
	/**
	 * Static: set to the brand text of the last car whose edit icon was tapped, shared across all
	 * cells.
	 */
	public static String currentCar;
	/**
	 * Static and shared by every cell. A value of 1 hides cell_dibulayout and 2 shows it; any
	 * other value leaves whatever visibility the layout or an earlier bind left.
	 */
	public static int fromWhere = 1;
	
	
	public WodechekuCellView(Context context) {
		super(context);
		ViewExtensions.loadLayout(this, R.layout.cell_wodecheku);
		init();
	}

	private void init() {
		chepinpai = (TextView) findViewById(R.id.chepinpai);//车品牌
		chepaihao = (TextView) findViewById(R.id.chepaihaoXianshi);//车牌号
		chegonglishu = (TextView) findViewById(R.id.chegonglishu);//车公里数
		quanquan = (ImageView) findViewById(R.id.quanquan);
		laji = (ImageView) findViewById(R.id.laji);
		
		xiugaiImageView = (ImageView) findViewById(R.id.xiugai_image);
		
		wodecheku_cellimage = (ImageBox) findViewById(R.id.wodecheku_cellimage);
		
		cell_dibulayout = (RelativeLayout) findViewById(R.id.cell_dibulayout);
		
		quanquan.setOnClickListener(this);
		laji.setOnClickListener(this);
		
		xiugaiImageView.setOnClickListener(this);
	}
	
	@Override
	public void bind(Object arg0) {
		vm = (WodechekuCellViewModel) arg0;
		
		// fromWhere is read only at bind time, so it has to be set before the list binds for a
		// change to show.
		if(fromWhere == 1){
			cell_dibulayout.setVisibility(View.GONE);
		}else if(fromWhere ==2){
			cell_dibulayout.setVisibility(View.VISIBLE);
		}
		
		chepinpai.setText(vm.chepinpai);
		chepaihao.setText(vm.chepaihao);
		chegonglishu.setText(vm.chegonglishu);
		// The default image is set first, so any bind where aczt is not 1 shows it, even on a
		// reused view.
		quanquan.setImageResource(R.drawable.xuanzechexing1_21);
		
		if(vm.aczt == 1){
			quanquan.setImageResource(R.drawable.xuanzechexing1_27);
		}
		
		if(StringHelper.isNullOrEmpty(vm.wodecheku_cellimageURL)){
			wodecheku_cellimage.getSource().setImageResourceID(R.drawable.wodecheku_morentupian);
		}else{
			wodecheku_cellimage.getSource().setImageUrl(vm.wodecheku_cellimageURL,null);
		}
	}

	@Override
	public void onClick(View arg0) {
		
		// The aczt changes below land on the view model's own car.
		TPLoveCarCarSM sm = vm.car;
		
		switch (arg0.getId()) {
		case R.id.quanquan:
			sm.aczt = 1;
			setAiche(sm);
			break;
		case R.id.laji:
			sm.aczt = 99;
			setAiche(sm);
			break;
		case R.id.xiugai_image:
			currentCar = vm.chepinpai;
			L.push(BianjiaicheActivity.class,vm.car);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sends the car with its changed aczt. Example: a car bound with aczt 0 whose bin is tapped
	 * has car.aczt set to 99. On failure the else branch writes 0 back from vm.aczt, which the tap
	 * never changed.
	 */
	public void setAiche(TPLoveCarCarSM sm){
		ServiceShell.setAiche(sm, new DataCallback<TPLoveCarCarSM>() {

			@Override
			public void run(ServiceContext context, TPLoveCarCarSM data) {
				// A failed call and a succeeded call with null data both take the else branch.
				if(context.isSucceeded() && data != null){
						AppStore.yhmracId = data.autoId;
						WodeaicheActivity.initData();
						L.showToast("修改爱车成功！");
				}else{
					// The car keeps the state it had, as the list still shows it.
					vm.car.aczt = vm.aczt;
					L.showToast("修改爱车失败！");
				}

			}
		});
	}
	
}
