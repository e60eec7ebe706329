/*
 * Picker for the invoice content type. It loads the available types from the server into a list.
 * Tapping one stores its name and autoId in the static selectedStr and selectedId, then pops back.
 * The screen that pushed this one reads those statics when it resumes. Both statics are reset on
 * each open, so leaving with the back button reports "" and 0, meaning nothing was chosen.
 */
package com.fenlarix.qcgj.activity;

import android.os.Bundle;

import com.fenlarix.qcgj.cellviewmodel.FapiaoneirongCellViewModel;
import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.servicemodel.TPLoveCarInvoiceTypeSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.prilevex.controls.ListBox;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;

import java.util.ArrayList;

public class FapiaoneirongActivity extends BaseActivity implements TitleBarListener {
	/**
	 * Read by the calling screen after this one pops; 0 together with selectedStr "" means no
	 * selection was made on the last visit.
	 */
	public static int selectedId;
	public static String selectedStr;
	private ListBox listBox;
	private TitleBarUI titleBarUI;
	private ArrayList<FapiaoneirongCellViewModel> arrayList = new ArrayList<FapiaoneirongCellViewModel>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fapiaoneirong);
		init();
		initData();
		// The reset happens in onCreate before any tap can arrive, so a choice from an earlier
		// visit never carries over.
		selectedStr = "";
		selectedId = 0;
	}
	private void init() {
		titleBarUI = (TitleBarUI)findViewById(R.id.daohangView);
		titleBarUI.setListener(this);
		titleBarUI.setMidText("发票内容");
		listBox = (ListBox)findViewById(R.id.listbox);
		listBox.setOnItemClickListener(new ListBox.OnItemClickListener() {
			
			@Override
			public void onItemClick(ListBox listBox, Object data) {
				FapiaoneirongCellViewModel vm = (FapiaoneirongCellViewModel)data;
				// A null item still pops the screen, leaving the statics at their reset values.
				if(vm != null){
					selectedStr = vm.name;
					selectedId = vm.autoId;
				}
				L.pop();
			}
		});
	}

	private void initData(){
		// Cleared before each request so the rows are not duplicated; the list view only updates
		// when a non-null reply arrives.
		arrayList.clear();
		ServiceShell.getFaPiaoLeiXin(new DataCallback<ArrayList<TPLoveCarInvoiceTypeSM>>() {

			@Override
			public void run(ServiceContext context, ArrayList<TPLoveCarInvoiceTypeSM> data) {
				if(context.isSucceeded()){
					if(data != null){
						
						for(TPLoveCarInvoiceTypeSM sm : data){
							FapiaoneirongCellViewModel vm = new FapiaoneirongCellViewModel(sm);
							arrayList.add(vm);
						}
						listBox.setItems(arrayList);
					}
				}
			}
		});
	}

	@Override
	public void zuocedianji() {
		L.pop();
	}

	@Override
	public void youcedianji() {
		
	}
}
