/*
 * Settings screen with links to about and feedback, logout, and an online update check that drives
 * a red-dot hint. onCreate wires the views, shows the installed version, starts a silent check
 * with setbanben(false) and registers RedPointReceiver, which onDestroy unregisters. The
 * isCheckVersioning flag stops overlapping checks: it is true from creation until a check reply
 * arrives, and a tap on the update row sets it again and starts a check with messages. When the
 * server reports a different version code, the APK URL and version are stored; on an explicit
 * check the user is asked, and xiazai downloads the file and passes it to the system installer.
 */
package com.fenlarix.qcgj.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlarix.qcgj.R;
import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.servicemodel.ApkSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.fenlarix.qcgj.util.AppStore;
import com.fenlarix.qcgj.util.AppUtil;
import com.prilevex.filetransfer.InlineDownloadListener;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;

import java.io.File;

/**
 * 设置界面
 */
public class ShezhiActivity extends BaseActivity implements TitleBarListener {
	/**
	 * Broadcast action for RedPointReceiver; a broadcast with this action and a "version" extra
	 * shows or hides the red dot.
	 */
	public static final String CHANGEREDPOINT = "com.fenlarix.qcgj.activity.changeredpoint.visible";
	private TitleBarUI titleBarUI;
	private RelativeLayout guanyuwomen_rela,// 关于我们
			yijianfankui_relat,// 意见反馈
			zaixianGengxinRelativeLayout// 在线更新
	;
	private TextView tuichudenglu,// 退出登录
			banbenTextView;
	private ImageView gengxinImageView;// 更新提示红点
	private int banbenhao;
	/**
	 * Starts true so taps before the first check reply only show the "checking" toast.
	 */
	private boolean isCheckVersioning = true;
	private RedPointReceiver receiver;
	/**
	 * Filled only by setbanben when the server reports a different version; xiazai reads it, so a
	 * download before a check uses the empty default.
	 */
	private String apkUrl = "";// 新版本下载地址
	private String banben = "";// 新版本版本号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shezhi);
		init();
		getVersion();
		// Silent check: flag false suppresses the up-to-date toast and the update question, so
		// only the red dot and stored URL change.
		setbanben(false);
		receiver = new RedPointReceiver();
		// Registered here and unregistered in onDestroy; the two calls must stay paired to the
		// same receiver instance.
		registerReceiver(receiver, new IntentFilter(CHANGEREDPOINT));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	private void getVersion() {

		String version = AppUtil.getVersionName();
		// Runs after init, so this lowercase "v" text replaces the "V" text init writes into the
		// same view.
		banbenTextView.setText("v" + version);
	}

	private void init() {
		titleBarUI = (TitleBarUI) this.findViewById(R.id.daohangView);
		titleBarUI.setListener(this);
		titleBarUI.setMidText("设置");

		guanyuwomen_rela = (RelativeLayout) this.findViewById(R.id.guanyuwomen_rela);
		guanyuwomen_rela.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				L.push(GuanyuwomenActivity.class);
			}
		});
		yijianfankui_relat = (RelativeLayout) this.findViewById(R.id.yijianfankui_relat);
		yijianfankui_relat.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				L.push(YijianfankuiActivity.class);
			}
		});

		tuichudenglu = (TextView) findViewById(R.id.tuichudenglu);
		tuichudenglu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The server reply is read with Boolean.parseBoolean, so only "true" in any letter
				// case counts as success; null or any other text shows the failure toast. On
				// success the saved phone preferences and AppStore are cleared and two screens are
				// popped.
				ServiceShell.setZhuxiao(AppStore.yhId + "", new DataCallback<String>() {
					@Override
					public void run(ServiceContext context, String data) {
						if (context.isSucceeded()) {
							if (Boolean.parseBoolean(data)) {
								SharedPreferences phonesp = getSharedPreferences("userphone", MODE_PRIVATE);
								phonesp.edit().clear().commit();
								AppStore.clear();
								L.showToast("注销成功！");
								L.pop(2, null);
							} else {
								L.showToast("注销失败！");
							}

						}

					}
				});

			}
		});
		zaixianGengxinRelativeLayout = (RelativeLayout) findViewById(R.id.zaixiangengxin);
		gengxinImageView = (ImageView) findViewById(R.id.hongdian111);
		banbenTextView = (TextView) findViewById(R.id.banben_textview);
		banbenTextView.setText("V" + AppUtil.getVersionName());
		gengxinImageView.setVisibility(View.GONE);
		zaixianGengxinRelativeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ignores taps while a check is pending, so at most one check started here runs at
				// a time.
				if (isCheckVersioning) {
					L.showToast("正在核查新版本");
				} else {
					isCheckVersioning = true;
					setbanben(true);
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

	private void xiazai() {
		L.file.download(apkUrl, banben, new InlineDownloadListener() {
			@Override
			public void succeeded(String savedToPath) {
				// 安装下载好的apk
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES);
				intent.setDataAndType(Uri.fromFile(new File(savedToPath)),
						"application/vnd.android.package-archive");
				startActivity(intent);
				L.showToast("下载成功");
			}

			@Override
			public void failed() {
				L.showToast("下载失败");
			}
		});
	}

	public void setbanben(final boolean flag) {
		ServiceShell.getXinbanben(AppUtil.getVersionCode(), "yonghu",
				new DataCallback<ApkSM>() {
					@Override
					public void run(ServiceContext context, ApkSM data) {
						// Cleared before the success test so that a failed request also lets the
						// user retry.
						isCheckVersioning = false;
						if (context.isSucceeded()) {
							if (data == null) {
								L.showToast("访问错误");
							} else if (String.valueOf(data.bbh).equals(AppUtil.getVersionCode())) {
								// 已是最新版本
								gengxinImageView.setVisibility(View.GONE);
								if (flag) {
									L.showToast("已是最新版本");
								}
							} else {
								gengxinImageView.setVisibility(View.VISIBLE);
								apkUrl = data.apkUrl;
								banben = data.bb;
								if (flag) {
									// The confirm action starts the download; the cancel action
									// only closes the dialog.
									L.dialog.showQuestion("更新", "是否更新？", new Runnable() {

										@Override
										public void run() {
											xiazai();
										}
									}, new Runnable() {
										@Override
										public void run() {
											L.dialog.closeDialog();
										}
									});
								}
							}
						}
					}
				});
	}

	private class RedPointReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// With no context the broadcast is ignored.
			if (context == null) {
				return;
			}
			if (CHANGEREDPOINT.equals(intent.getAction())) {
				String version = intent.getStringExtra("version");
				// Compares against the version name, whereas setbanben compares version codes.
				if (version.equals(AppUtil.getVersionName())) {
					gengxinImageView.setVisibility(View.GONE);
				} else {
					gengxinImageView.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
