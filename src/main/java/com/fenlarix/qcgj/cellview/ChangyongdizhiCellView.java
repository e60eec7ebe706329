/*
 * A list cell for one saved address, driven by a ChangyongdizhiCellViewModel. bind puts its three
 * address lines in text views and picks the ring image from its state. A tap on the ring or the
 * bin sets dzzt on the model's dzsm to 1 or 99 and sends it through
 * ServiceShell.setChangyongDizhi. A successful, non-null reply calls
 * ChangyongdizhiActivity.initData and shows a toast. A tap on the edit icon stores the model in
 * the static outervm, sets TianjiadizhiActivity.from_where to 2 and pushes TianjiadizhiActivity
 * with dzsm. bind must run before any tap, because onClick reads vm.
 */
package com.fenlarix.qcgj.cellview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.ChangyongdizhiActivity;
import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.activity.TianjiadizhiActivity;
import com.fenlarix.qcgj.cellviewmodel.ChangyongdizhiCellViewModel;
import com.fenlarix.qcgj.servicemodel.TPLoveCarAddressSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.prilevex.lib.L;
import com.prilevex.model.IView;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.prilevex.tools.ViewExtensions;

public class ChangyongdizhiCellView extends FrameLayout implements IView,View.OnClickListener{

	private ImageView xiugai,laji,quanquan;
	private TextView dizhiView1,dizhiView2,dizhiView3,changyongdizhi;
	private ChangyongdizhiCellViewModel vm;
	/**
	 * Static, so one value is shared by every cell. It holds the model of the last cell whose edit
	 * icon was tapped until another edit tap overwrites it.
	 */
	public static ChangyongdizhiCellViewModel outervm;

	public ChangyongdizhiCellView(Context context) {
		super(context);
		
		ViewExtensions.loadLayout(this, R.layout.cell_changyongdizhi);
		init();
	}

	private void init() {
		xiugai = (ImageView) findViewById(R.id.xiugai);
		laji = (ImageView) findViewById(R.id.laji);
		
		dizhiView1 = (TextView) findViewById(R.id.dizhiView1);
		dizhiView2 = (TextView) findViewById(R.id.dizhiView2);
		dizhiView3 = (TextView) findViewById(R.id.dizhiView3);
		quanquan = (ImageView) findViewById(R.id.quanquan);
		changyongdizhi = (TextView) findViewById(R.id.changyongdizhi);
		
		quanquan.setOnClickListener(this);
		xiugai.setOnClickListener(this);
		laji.setOnClickListener(this);
		
	}

	@Override
	public void bind(Object arg0) {
		vm = (ChangyongdizhiCellViewModel) arg0;
		
		dizhiView1.setText(vm.dizhi1);
		dizhiView2.setText(vm.dizhi2);
		dizhiView3.setText(vm.dizhi3);
		changyongdizhi.setText("常用地址");
		
		// The default image is set first, so a recycled cell whose previous model had state 1 does
		// not keep the other image when the new state is anything but 1.
		quanquan.setImageResource(R.drawable.xuanzechexing1_21);
		if(vm.state == 1){
			quanquan.setImageResource(R.drawable.xuanzechexing1_27);
		}
	}

	private void setDizhi(TPLoveCarAddressSM sm){
		
		ServiceShell.setChangyongDizhi(sm,new DataCallback<TPLoveCarAddressSM>() {
			@Override
			public void run(ServiceContext context, TPLoveCarAddressSM data) {
					// A call that does not succeed shows no toast at all; only a succeeded call
					// with a null reply gets the failure toast.
					if(context.isSucceeded()){
						if(data != null){
							ChangyongdizhiActivity.initData();
							L.showToast("修改地址成功！");
						}else{
							L.showToast("修改地址失败！");
						}
					}
			}
		});
	}
	
	@Override
	public void onClick(View arg0) {
		
		// dzsm is changed in place, so the dzzt written below stays on the model's object after
		// the call returns.
		TPLoveCarAddressSM sm = vm.dzsm;
		
		switch (arg0.getId()) {
		case R.id.quanquan:
			sm.dzzt = 1;
			setDizhi(sm);
			break;
		case R.id.laji:
			sm.dzzt = 99;
			setDizhi(sm);
			break;
		case R.id.xiugai:
			// Both statics are written before the push and remain set after this cell is recycled.
			ChangyongdizhiCellView.outervm = vm;
			TianjiadizhiActivity.from_where = 2;
			L.push(TianjiadizhiActivity.class,sm);
			break;
		default:
			break;
		}
	}

}
