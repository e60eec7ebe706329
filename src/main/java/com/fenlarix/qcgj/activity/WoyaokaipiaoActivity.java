/*
 * Shows an invoice request form, checks its fields in a fixed order and sends the request to the
 * service; on success it lowers the stored invoice quota. The invoice content and mailing address
 * are picked on other screens, which leave their choice in static fields of FapiaoneirongActivity
 * and TianjiadizhiActivity, and onResume copies those into the labels each time this screen comes
 * back. Pressing the title bar's right button runs initSm, which returns a filled
 * TPLoveCarInvoiceSM or null. A reply of true then subtracts the amount from AppStore.kped, saves
 * the new value under "kped" in the "userphone" preferences and closes the screen.
 */
package com.fenlarix.qcgj.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.servicemodel.TPLoveCarInvoiceSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.fenlarix.qcgj.util.AppStore;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.prilevex.tools.StringHelper;

public class WoyaokaipiaoActivity extends BaseActivity implements
		TitleBarListener, View.OnClickListener {

	private EditText kaipiaojine_et, kaipiaotaitou_et, shoujianren_et,
			lianxidianhua_et, youbian_et;

	private TextView youjidizhitv, fapiaoneirongtv , kekaifapiaoedu;

	private RelativeLayout youjidizhi_rela, fapiaoneirong_rela;
	/**
	 * Opened in onCreate and used only after a successful submit, so the reduced quota is still
	 * there the next time the app starts.
	 */
	private SharedPreferences phonesp;

	private TitleBarUI titleBarUI;
	private int fplxId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_woyaokaipiao);
		phonesp = getSharedPreferences("userphone",Context.MODE_PRIVATE);
		init();
	}

	private void init() {
		titleBarUI = (TitleBarUI) findViewById(R.id.daohangView);
		titleBarUI.setListener(this);
		titleBarUI.setMidText("我要开票");
		titleBarUI.setRightText("提交");
		youjidizhi_rela = (RelativeLayout) findViewById(R.id.youjidizhi_rela);
		fapiaoneirong_rela = (RelativeLayout) findViewById(R.id.fapiaoneirong_rela);
		youjidizhi_rela.setOnClickListener(this);
		fapiaoneirong_rela.setOnClickListener(this);
		fapiaoneirongtv = (TextView) findViewById(R.id.fapiaoneirong);
		youjidizhitv = (TextView) findViewById(R.id.youjidizhi);
		kaipiaojine_et = (EditText) findViewById(R.id.kaipiaojine_et);
		kaipiaotaitou_et = (EditText) findViewById(R.id.kaipiaotaitou_et);
		shoujianren_et = (EditText) findViewById(R.id.shoujianren_et);
		lianxidianhua_et = (EditText) findViewById(R.id.lianxidianhua_et);
		youbian_et = (EditText) findViewById(R.id.youbian_et);
		kekaifapiaoedu = (TextView) findViewById(R.id.kekaifapiaoedu);
		// The quota is shown as the raw stored string; initSm parses the same AppStore.kped as a
		// double for its upper-limit check.
		kekaifapiaoedu.setText("￥" + AppStore.kped + "元");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs when a pushed picker screen returns, so the labels and fplxId always
		// reflect the latest static selections.
		String fapiao = FapiaoneirongActivity.selectedStr;
		fplxId = FapiaoneirongActivity.selectedId;
		String dizhi = TianjiadizhiActivity.dizhiall;
		fapiaoneirongtv.setText(fapiao);
		youjidizhitv.setText(dizhi);
	}

	@Override
	public void zuocedianji() {
		L.pop();
	}

	/**
	 * Each block runs only while invoice is still non-null, so the first failing field shows its
	 * toast, skips every later check and makes the method return null. The order is amount, quota
	 * limit, title, recipient, phone, postcode, address.
	 */
	private TPLoveCarInvoiceSM initSm() {

		TPLoveCarInvoiceSM invoice = new TPLoveCarInvoiceSM();

		String kpje = kaipiaojine_et.getText().toString().trim();

		if (StringHelper.isNullOrEmpty(kpje)) {
			L.showToast("开票金额不能为空。");
			invoice = null;
		} else {
			try {
				// Both forms of the amount are kept, for example "150.5" gives kpje 150.5 and
				// kpje1 "150.5".
				invoice.kpje = Double.parseDouble(kpje);
				invoice.kpje1 = kpje;
			} catch (NumberFormatException e) {
				L.showToast("开票金额不合法。");
				invoice = null;
			}
		}

		if (invoice != null) {
			// An amount equal to the quota passes: with a quota of "200", 200 is accepted and
			// 200.01 is rejected.
			if (invoice.kpje > Double.parseDouble(AppStore.kped)) {
				L.showToast("开票金额不能超出。");
				invoice = null;
			}
		}

		if (invoice != null) {
			invoice.fptt = kaipiaotaitou_et.getText().toString().trim();
			if (StringHelper.isNullOrEmpty(invoice.fptt)) {
				L.showToast("发票不能为空。");
				invoice = null;
			}
		}

		if (invoice != null) {
			invoice.sjrmc = shoujianren_et.getText().toString().trim();
			if (StringHelper.isNullOrEmpty(invoice.sjrmc)) {
				L.showToast("收件人不能为空。");
				invoice = null;
			} else {
				// The recipient id comes from the logged-in user in AppStore, not from the form.
				invoice.sjrId = AppStore.yhId;
			}
		}

		if (invoice != null) {
			invoice.yhsjh = lianxidianhua_et.getText().toString().trim();
			if (StringHelper.isNullOrEmpty(invoice.yhsjh)) {
				L.showToast("用户手机号不能为空。");
				invoice = null;
			}
		}

		if (invoice != null) {
			if (StringHelper.isNullOrEmpty(youbian_et.getText().toString()
					.trim())) {
				L.showToast("邮编不能为空。");
				invoice = null;
			} else {
				invoice.dzyb = Integer.parseInt(youbian_et.getText().toString()
						.trim());
			}
		}

		if (invoice != null) {
			invoice.fplxId = fplxId;
			// The address is read from the label that onResume fills, not from an edit field, so
			// it is empty until an address has been picked.
			invoice.yjdz = youjidizhitv.getText().toString().trim();
			if (StringHelper.isNullOrEmpty(invoice.yjdz)) {
				L.showToast("邮寄地址不能为空。");
				invoice = null;
			}
		}

		return invoice;
	}

	@Override
	public void youcedianji() {
		if (jiaoyan()) {
			final TPLoveCarInvoiceSM invoice = initSm();
			if (invoice != null) {
				ServiceShell.setKaiPiao(invoice,
						new DataCallback<String>() {

							@Override
							public void run(ServiceContext context, String data) {
								if (context.isSucceeded()) {
									if (Boolean.parseBoolean(data)) {
										// Deduct the invoiced amount from the remaining quota
										String kped = (Double
												.parseDouble(AppStore.kped) - invoice.kpje)
												+ "";
										// The new quota is built by string concatenation of a
										// double, for example "500" minus 120 gives "380.0" and
										// minus 120.5 gives "379.5".
										AppStore.kped = kped;
										SharedPreferences.Editor editor = phonesp.edit();
										editor.putString("kped", kped);
										// commit writes synchronously, so the saved value already
										// matches AppStore.kped when the screen is popped.
										editor.commit();
										L.showToast("开票成功！");
										L.pop();
									} else {
										L.showToast("开票失败！");
									}
								}
							}

						});
			}
		}
	}

	private boolean jiaoyan() {

		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.youjidizhi_rela:
			// Clearing the static address before opening the picker means that returning without a
			// choice leaves an empty label, which initSm then rejects.
			TianjiadizhiActivity.dizhiall = "";
			TianjiadizhiActivity.from_where = 3;
			L.push(TianjiadizhiActivity.class);
			break;
		case R.id.fapiaoneirong_rela:
			L.push(FapiaoneirongActivity.class);
			break;

		default:
			break;
		}
	}
}
