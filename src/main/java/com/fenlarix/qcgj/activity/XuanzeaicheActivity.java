/*
 * Shows a list of car brands, loaded once when the screen is created, and on a brand tap loads
 * that brand's series into a second list shown beside it. A brand tap stores its id in car.qcppId
 * and requests the series. The reply is used only if it still matches the last tapped brand, and
 * it narrows the brand list to make room. A series tap stores car.qccxId and opens
 * QicheDetailActivity with the same car object, while tapping the search field hides the series
 * list again. The static pinpai and chexi hold the names of the last brand and series tapped.
 */
package com.fenlarix.qcgj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.fenlarix.qcgj.cellviewmodel.SuoyouChexingVM;
import com.fenlarix.qcgj.cellviewmodel.SuoyouqicheCellViewModel;
import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.servicemodel.TPLoveCarCarBrandSM;
import com.fenlarix.qcgj.servicemodel.TPLoveCarCarSM;
import com.fenlarix.qcgj.servicemodel.TPLoveCarCarSeriesSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.tools.DensityUtil;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.prilevex.controls.ListBox;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;

import java.util.ArrayList;

public class XuanzeaicheActivity extends BaseActivity implements
		TitleBarListener {
	private TitleBarUI titleBarUI;
	private EditText sousuo;
	private ListBox listBox, suoyouqicheleixinglistbox;
	/**
	 * pinpaiList is filled once by initData; chexiList is rebuilt on every brand tap, starting
	 * with a header entry.
	 */
	private ArrayList<SuoyouqicheCellViewModel> pinpaiList = new ArrayList<SuoyouqicheCellViewModel>();
	private ArrayList<SuoyouChexingVM> chexiList = new ArrayList<SuoyouChexingVM>();
	public static String pinpai;
	public static String chexi;
	/**
	 * A single instance is kept across taps, so the brand id from the first list and the series id
	 * from the second end up in the object passed to the detail screen.
	 */
	public TPLoveCarCarSM car=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xuanzeaiche);
		car=new TPLoveCarCarSM();
		init();
		initData();
	}

	private void init() {
		titleBarUI = (TitleBarUI) findViewById(R.id.daohangView);
		titleBarUI.setListener(this);
		sousuo = (EditText) findViewById(R.id.sousuo);
		sousuo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideChexiList();
			}
		});
		titleBarUI.setMidText("选择爱车");
		listBox = (ListBox) findViewById(R.id.listbox);
		listBox.setOnItemClickListener(new ListBox.OnItemClickListener() {

			@Override
			public void onItemClick(ListBox listBox,
					Object data) {

				// Clearing first keeps the previous brand's series from mixing in; the header
				// entry that follows carries the brand's name and image.
				chexiList.clear();
				SuoyouqicheCellViewModel vm = (SuoyouqicheCellViewModel) data;
				SuoyouChexingVM chexingVm = new SuoyouChexingVM();
				pinpai = vm.cheleixing;
				// Header entry shown above the series list
				chexingVm.cxmc = "选择车系";
				chexingVm.brand = vm.cheleixing;
				chexingVm.pptpUrl = vm.suoyouqiche_cellimageURL;
				chexiList.add(chexingVm);
				car.qcppId = vm.ID;
				// The id is passed as text and compared with car.qcppId when the reply arrives, so
				// only the latest tap's series are shown.
				getChexing(vm.ID+"");
			}
		});
		suoyouqicheleixinglistbox = (ListBox) findViewById(R.id.suoyouqicheleixinglistbox);
		suoyouqicheleixinglistbox
				.setOnItemClickListener(new ListBox.OnItemClickListener() {

					@Override
					public void onItemClick(
							ListBox listBox,
							Object data) {
						SuoyouChexingVM vm = (SuoyouChexingVM) data;
						chexi = vm.cxmc;
						// The header entry carries this label as its name, so tapping it does
						// nothing; only real series rows have an Id parsed as an int.
						if(!chexi.equals("选择车系")){
							car.qccxId = Integer.parseInt(vm.Id);
							QicheDetailActivity.from = 2;
							L.push(QicheDetailActivity.class,car);
						}
						
					}
				});
	}

	private void hideChexiList() {

		// Restores the brand list to full width with its 12dp left margin once the series list is
		// gone.
		suoyouqicheleixinglistbox.setVisibility(View.GONE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(DensityUtil.dip2px(getApplicationContext(), 12), 0, 0,
				0);
		listBox.setLayoutParams(params);
	}

	public void getChexing(final String ppAutoId) {
		ServiceShell.getQicheXinghaoLiebiao("", ppAutoId,
				new DataCallback<ArrayList<TPLoveCarCarSeriesSM>>() {

					@Override
					public void run(ServiceContext context,
							ArrayList<TPLoveCarCarSeriesSM> data) {
						// A reply for a brand other than the last tapped one is dropped.
						if (context.isSucceeded() && data != null && ppAutoId.equals(car.qcppId + "")) {
							// Series are appended after the header entry already in chexiList. For
							// example, if brand 7 and then brand 9 are tapped, the reply for "7"
							// fails the match because car.qcppId is 9.
							for (TPLoveCarCarSeriesSM sm : data) {
								SuoyouChexingVM vm = new SuoyouChexingVM(sm);
								chexiList.add(vm);
							}
							suoyouqicheleixinglistbox.setVisibility(View.VISIBLE);
							// The brand list shrinks to 80dp wide so the series list fits beside
							// it.
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
									DensityUtil.dip2px(getApplicationContext(),
											80), RelativeLayout.LayoutParams.MATCH_PARENT);
							params.setMargins(DensityUtil
									.dip2px(getApplicationContext(), 12), 0, 0,
									0);
							listBox.setLayoutParams(params);
							suoyouqicheleixinglistbox.setItems(chexiList);
						}
					}
				});
	}

	private void initData() {
		ServiceShell.getQichePinpaiLiebiao("",
				new DataCallback<ArrayList<TPLoveCarCarBrandSM>>() {

					@Override
					public void run(ServiceContext context,
							ArrayList<TPLoveCarCarBrandSM> data) {
							// On failure or a null list the brand list stays empty, and nothing
							// retries the load.
							if (context.isSucceeded()&&data!=null) {
		                          for(TPLoveCarCarBrandSM sm:data){
		                        	SuoyouqicheCellViewModel vm=new SuoyouqicheCellViewModel(sm);  
		                        	pinpaiList.add(vm);
		                          }
		                          listBox.setItems(pinpaiList);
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
