/*
 * Lets the user pick a car either from their own garage or by going from a brand list into that
 * brand's series list. onCreate wires the views in init, forces the all-cars tab by setting
 * wodecheku to false before changeTab, then starts two service requests whose callbacks fill the
 * garage list and the brand list later. A garage pick builds a summary string in the static
 * chekuche, hands its ids to QicheDetailSonActivity through that class's static fields and pops
 * back. A brand pick resets chexiList and fetches series through getChexing, and a series pick
 * stores its id in car and pushes QicheDetailActivity. changeTab and hideChexiList both restore
 * the brand list to full width and hide the series list.
 */
package com.fenlarix.qcgj.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenlarix.qcgj.cellview.SuoyouqicheCellView;
import com.fenlarix.qcgj.cellview.WodechekuCellView;
import com.fenlarix.qcgj.cellviewmodel.SuoyouChexingVM;
import com.fenlarix.qcgj.cellviewmodel.SuoyouqicheCellViewModel;
import com.fenlarix.qcgj.cellviewmodel.WodechekuCellViewModel;
import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.servicemodel.TPLoveCarCarBrandSM;
import com.fenlarix.qcgj.servicemodel.TPLoveCarCarSM;
import com.fenlarix.qcgj.servicemodel.TPLoveCarCarSeriesSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.tools.DensityUtil;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.fenlarix.qcgj.util.AppStore;
import com.prilevex.controls.ListBox;
import com.prilevex.controls.ListBox.OnItemClickListener;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;

import java.util.ArrayList;

/**
 * 選擇車型
 */
public class XuanzechexingActivity extends BaseActivity implements
		TitleBarListener, OnClickListener {

	private TitleBarUI titleBarUI;
	private ImageView chexing_wodecheku, chexing_suoyouqiche;// 我的車庫、所有汽車兩個選項卡

	/**
	 * Only changeTab reads this flag (true shows the garage tab, false the all-cars tab), so it
	 * has to be assigned before each changeTab call.
	 */
	private boolean wodecheku = true;

	/**
	 * Static, so the picks outlive this screen and can be read elsewhere. chekuche is set by a
	 * garage pick, pinpai by a brand pick, and chexi by any series row, including the header.
	 */
	public static String chekuche, pinpai, chexi;
	
	private LinearLayout suoyouqiche_sousuolinear;// 在所有汽車下方的搜索框(用戶選中所有汽車時才顯示)
	private ListBox wodechekulistbox;// 我的車庫排列
	private ArrayList<WodechekuCellViewModel> wodechekuarrayList = new ArrayList<WodechekuCellViewModel>();// 存放我的車庫
	private ArrayList<SuoyouqicheCellViewModel> pinpaiList = new ArrayList<SuoyouqicheCellViewModel>();// 存放所有汽車
	private ArrayList<SuoyouChexingVM> chexiList = new ArrayList<SuoyouChexingVM>();// 放所有汽車款式與具體車系
	private ListBox suoyouqichelistbox;// 所有汽車排列
	private ListBox suoyouqicheleixinglistbox;// 所有汽車排列的具體類型
	private EditText sousuokuang;// 搜索框

	/**
	 * The one instance is reused for every pick. qcppId is written on each brand tap and checked
	 * by getChexing's callback, and qccxId is written on each series tap.
	 */
	public TPLoveCarCarSM car = null;// 選中車系時傳遞至下一個頁面

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xuanzechexing);
		// This must exist before init wires the listeners, because brand and series taps write
		// into it.
		car = new TPLoveCarCarSM();
		init();
		// Opens on the all-cars tab. changeTab also runs hideChexiList, so the screen starts with
		// the full-width brand list and no series list.
		wodecheku = false;
		changeTab();
		// Both requests run at once. A failed or null reply leaves its list empty.
		initWodechekuData();
		initSuoyouqicheData();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	// 拿到汽车具体型号，入参为所选汽车品牌ID
	public void getChexing(final String ppAutoId) {
		// Results are appended to chexiList. The brand click clears it and adds the "选择车系" header
		// first, so the header stays as row 0. A reply for a brand other than the last tapped one
		// is dropped.
		ServiceShell.getQicheXinghaoLiebiao("", ppAutoId,
				new DataCallback<ArrayList<TPLoveCarCarSeriesSM>>() {

					@Override
					public void run(ServiceContext context,
							ArrayList<TPLoveCarCarSeriesSM> data) {
						// Example: tap brand 5, then brand 7 before the first reply arrives.
						// car.qcppId is now 7, so the reply for "5" fails this check and nothing
						// is added.
						if (context.isSucceeded() && ppAutoId.equals(car.qcppId + "")) {
							if (data != null) {
								for (TPLoveCarCarSeriesSM sm : data) {
									SuoyouChexingVM viewModel = new SuoyouChexingVM(
											sm);
									chexiList.add(viewModel);
								}
								// 显示车系列表，并收窄品牌列表
								suoyouqicheleixinglistbox
										.setVisibility(View.VISIBLE);
								// Narrows the brand list to 80dp, keeping the 12dp left margin, so
								// the series list fits beside it. hideChexiList() restores full width.
								RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
										DensityUtil.dip2px(
												getApplicationContext(), 80),
										RelativeLayout.LayoutParams.MATCH_PARENT);
								layoutParams.setMargins(
										DensityUtil.dip2px(
												getApplicationContext(), 12), 0,
										0, 0);
								suoyouqichelistbox
										.setLayoutParams(layoutParams);
								// The whole chexiList is shown, so the header row from the brand
								// click appears first, above the series rows.
								suoyouqicheleixinglistbox.setItems(chexiList);

							}
						}
					}
				});
	}

	private void init() {
		sousuokuang = (EditText) findViewById(R.id.sousuokuang);
		// Tapping the search box collapses the series list and gives the brand list its full width
		// again.
		sousuokuang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hideChexiList();
			}
		});
		titleBarUI = (TitleBarUI) findViewById(R.id.daohangView);
		titleBarUI.setListener(this);
		titleBarUI.setMidText("选择车型");

		chexing_wodecheku = (ImageView) findViewById(R.id.chexing_wodecheku);
		chexing_suoyouqiche = (ImageView) findViewById(R.id.chexing_suoyouqiche);

		suoyouqiche_sousuolinear = (LinearLayout) findViewById(R.id.suoyouqiche_sousuolinear);

		wodechekulistbox = (ListBox) findViewById(R.id.wodechekulistbox);
		wodechekulistbox.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(ListBox listBox, Object data) {

				WodechekuCellViewModel viewModel = (WodechekuCellViewModel) data;
				
				// Joins brand name, series name, displacement and year into one comma-separated
				// string. This expects carBrand, carSeries, carDisplacement and years all to be
				// set on the row's car.
				chekuche = viewModel.car.carBrand.ppmc+","+viewModel.car.carSeries.xlmc+","+viewModel.car.carDisplacement.qcpl+","+viewModel.car.years.qcnf;
			
				// The pick goes back through QicheDetailSonActivity's static fields rather than
				// through L.pop, so they are set before the pop below.
				QicheDetailSonActivity.aicheId = viewModel.id;
				QicheDetailSonActivity.nianfen_ID = viewModel.car.years.autoId + "";
				Log.d("Mytest", "vm.id" + viewModel.id);
				
				QichebaoyangActivity.clearQicheStr();
				// 返回上一页
				L.pop();
			}
		});

		suoyouqichelistbox = (ListBox) findViewById(R.id.suoyouqichelistbox);
		suoyouqichelistbox.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(ListBox listBox, Object data) {
				// Clearing first makes each brand tap start a fresh series list. The header is
				// added before the request, so it stays at row 0.
				chexiList.clear();
				SuoyouqicheCellViewModel viewModel = (SuoyouqicheCellViewModel) data;
				SuoyouChexingVM chexingVm = new SuoyouChexingVM();
				
				pinpai = viewModel.cheleixing;
				
			
				chexingVm.cxmc = "选择车系";
				chexingVm.brand = viewModel.cheleixing;
				chexingVm.pptpUrl = viewModel.suoyouqiche_cellimageURL;
				chexiList.add(chexingVm);
				// Set before the request so the callback's brand check matches this tap and
				// rejects replies for earlier taps.
				car.qcppId = viewModel.ID;
				getChexing(viewModel.ID + "");

			}
		});

		suoyouqicheleixinglistbox = (ListBox) findViewById(R.id.suoyouqicheleixinglistbox);
		suoyouqicheleixinglistbox.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(ListBox listBox, Object data) {

						SuoyouChexingVM viewModel = (SuoyouChexingVM) data;
						
						chexi = viewModel.cxmc;
						
						
						// The header row is recognised by its text. It only updates chexi,
						// while real series rows also parse Id and open QicheDetailActivity with
						// car.
						if (!viewModel.cxmc.equals("选择车系")) {

							// Id is held as a string, so parseInt throws NumberFormatException if
							// it is not numeric.
							car.qccxId = Integer.parseInt(viewModel.Id);
							QicheDetailActivity.from = 1;
							L.push(QicheDetailActivity.class, car);
							
						}
					}
				});

		// 設置adapter
		suoyouqichelistbox.setCellViewTypes(SuoyouqicheCellView.class);
		wodechekulistbox.setCellViewTypes(WodechekuCellView.class);
		
		// 設置去掉每個的分割線
		wodechekulistbox.removeLine();

		// Being static, this stays 1 after the screen closes unless other code changes it.
		WodechekuCellView.fromWhere = 1;

		// 設置按鈕的點擊事件
		chexing_wodecheku.setOnClickListener(this);
		chexing_suoyouqiche.setOnClickListener(this);
	}

	// 初始化我的車庫
	private void initWodechekuData() {
		// Cleared before the request so a second run would not add the rows twice.
		wodechekuarrayList.clear();
		ServiceShell.getAicheLiebiao(AppStore.yhId,
				new DataCallback<ArrayList<TPLoveCarCarSM>>() {

					@Override
					public void run(ServiceContext context,
							ArrayList<TPLoveCarCarSM> data) {
						if (context.isSucceeded()) {
							if (data != null) {
								for (TPLoveCarCarSM sm : data) {
									WodechekuCellViewModel vm = new WodechekuCellViewModel(
											sm);
									wodechekuarrayList.add(vm);
								}
								
								
								wodechekulistbox.setItems(wodechekuarrayList);
							}
						}
					}
				});

	}

	// 拿到所有汽车品牌列表
	private void initSuoyouqicheData() {
		// Cleared for the same reason as the garage list, before the reply adds each brand.
		pinpaiList.clear();
		ServiceShell.getQichePinpaiLiebiao("",
				new DataCallback<ArrayList<TPLoveCarCarBrandSM>>() {

					@Override
					public void run(ServiceContext context,
							ArrayList<TPLoveCarCarBrandSM> data) {
						if (context.isSucceeded()) {
							if (data != null) {
								for (TPLoveCarCarBrandSM sm : data) {
									SuoyouqicheCellViewModel vm = new SuoyouqicheCellViewModel(
											sm);
									pinpaiList.add(vm);
								}
								suoyouqichelistbox.setItems(pinpaiList);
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

	/**
	 * The two images are always set opposite each other, so exactly one tab looks selected.
	 * hideChexiList at the end means any tab switch discards a visible series list.
	 */
	private void changeTab() {
		int chekuimg, suoyouimg;
		if (wodecheku) {
			chekuimg = R.drawable.wodechekuyes;
		} else {
			chekuimg = R.drawable.wodechekuno;
		}
		if (wodecheku) {
			suoyouimg = R.drawable.suoyouqicheno;
		} else {
			suoyouimg = R.drawable.suoyouqicheyes;
		}

		chexing_wodecheku.setImageResource(chekuimg);
		chexing_suoyouqiche.setImageResource(suoyouimg);

		// wodechekuVisibility drives the wodecheku list, while suoyouVisibility drives the brand list
		// and its search bar.
		int wodechekuVisibility = wodecheku ? View.VISIBLE : View.GONE;
		int suoyouVisibility = wodecheku ? View.GONE : View.VISIBLE;

		suoyouqichelistbox.setVisibility(suoyouVisibility);
		suoyouqiche_sousuolinear.setVisibility(suoyouVisibility);
		

		wodechekulistbox.setVisibility(wodechekuVisibility);
		hideChexiList();
	}

	/**
	 * Undoes getChexing's narrowing: the 80dp width goes back to MATCH_PARENT with the same 12dp
	 * left margin. chexiList keeps its data until the next brand tap.
	 */
	private void hideChexiList() {
		suoyouqicheleixinglistbox.setVisibility(View.GONE);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(DensityUtil.dip2px(getApplicationContext(), 12),
				0, 0, 0);
		suoyouqichelistbox.setLayoutParams(layoutParams);
	}

	@Override
	public void onClick(View arg0) {
		// Tapping the tab that is already selected still runs changeTab, which hides any open
		// series list.
		switch (arg0.getId()) {
		case R.id.chexing_wodecheku:
			wodecheku = true;
			changeTab();
			break;
		case R.id.chexing_suoyouqiche:
			wodecheku = false;
			changeTab();
			break;
		}
	}

}
