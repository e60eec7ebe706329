/*
 * Main screen that hosts the app's DrawerView and checks for a new version each time it is
 * created. The layout is set first so the drawer can be found and published in a static field for
 * other screens. setbanben asks ServiceShell for the latest version; when the server's version
 * code differs from the installed one it stores the download URL and version and shows a dialog.
 * Choosing to update calls xiazai, which downloads the APK and opens it with the system package
 * installer.
 */
package com.fenlarix.qcgj.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.fenlarix.qcgj.R;
import com.fenlarix.qcgj.servicemodel.ApkSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.util.AppUtil;
import com.prilevex.controls.DrawerView;
import com.prilevex.filetransfer.InlineDownloadListener;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;

import java.io.File;

public class ShouyeActivity extends BaseActivity {
	/**
	 * Static so other screens can reach the drawer; it always refers to the most recently created
	 * instance.
	 */
	public static DrawerView mainDrawerView;
	private String apkUrl = "";// 新版本下载地址
	private String banben = "";// 新版本版本号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mainDrawerView = (DrawerView) this.findViewById(R.id.mainDrawerView);
		setbanben();
	}

	public void setbanben() {
		ServiceShell.getXinbanben(AppUtil.getVersionCode(), "yonghu",
				new DataCallback<ApkSM>() {
					@Override
					public void run(ServiceContext context, ApkSM data) {
						// A failed request shows nothing; only a successful reply with null data
						// shows an error toast.
						if (context.isSucceeded()) {
							if (data == null) {
								L.showToast("访问错误");
							} else if (!String.valueOf(data.bbh).equals(AppUtil.getVersionCode())) {
								apkUrl = data.apkUrl;
								banben = data.bb;
								showUpdateDialog(banben);
							}
						}
					}
				});
	}

	private void showUpdateDialog(String banben) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ShouyeActivity.this);
		builder.setTitle("版本检测");
		builder.setMessage("检查到新版本 " + banben + "，是否现在更新?");
		builder.setPositiveButton("在线更新", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				xiazai();
			}
		});
		// Only closes the dialog; the check runs again the next time this screen is created.
		builder.setNegativeButton("稍后提醒", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	private void xiazai() {
		// Uses the URL and version stored by setbanben, passing the version string to the download
		// helper with the URL.
		L.file.download(apkUrl, banben, new InlineDownloadListener() {
			@Override
			public void succeeded(String savedToPath) {
				// 安装下载好的apk
				Intent intent = new Intent();
				// An ACTION_VIEW intent with the package-archive MIME type and a file Uri hands
				// the saved APK to the system installer.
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
}
