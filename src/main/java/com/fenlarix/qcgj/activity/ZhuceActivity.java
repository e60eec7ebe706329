/*
 * Runs phone-number and SMS-code login. On start it checks the "userphone" preferences for a saved
 * token. If one is found, it copies the saved profile into AppStore and calls L.pop and then
 * L.push with ShouyeActivity, without showing the layout. Otherwise it shows the form: the code
 * button validates the number, starts a 59-second countdown and requests an SMS code, and the
 * login button checks the agreement, number and code before calling denglu. A successful login
 * writes the returned profile to AppStore and to the preferences under the same keys onCreate
 * reads, so the next start skips the form.
 */
package com.fenlarix.qcgj.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.servicemodel.TSysUserBasisInfoSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.util.AppStore;
import com.fenlarix.qcgj.view.CountDownButton;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.prilevex.tools.StringHelper;

public class ZhuceActivity extends BaseActivity {

	private ImageView dengluImageView;
	private TextView shoujihao, xieyitextTextView;
	private EditText zhuce_yanzhengma;
	private ImageView zhuce_dianjixieyi;
	/**
	 * Starts true, so the agreement counts as accepted until the checkbox image is tapped; the
	 * login button refuses while this is false.
	 */
	private boolean xieyiyes = true;// 是否点击协议默认已点击
	private String laiyuan;
	private CountDownButton ctdbtn;// 获取验证码按钮
	private String sjh = "";// 短信验证码的手机号缓存
	private String yzm = "";// 验证码缓存
	/**
	 * Opened in onCreate; holds the saved session and is rewritten after each successful login.
	 */
	private SharedPreferences phonesp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		
		laiyuan = (String) L.getData();
		Log.d("Mytest","zhuceActivity onCreate------laiyuan"+laiyuan);
		phonesp=getSharedPreferences("userphone", MODE_PRIVATE);
		String yhtoken=phonesp.getString("yhToken", null);
		// Only a non-empty token counts as a saved session. Missing string keys read as null and
		// missing int keys as -1. init is not called on this path, so no views or listeners are
		// set up.
		if (!StringHelper.isNullOrEmpty(yhtoken)) {
			AppStore.yhsjh=phonesp.getString("yhsjh", null);
			AppStore.kped=phonesp.getString("kped", null);
			AppStore.yhxm=phonesp.getString("yhxm", null);
			AppStore.yhtx=phonesp.getString("yhtx", null);
			AppStore.yhToken=phonesp.getString("yhToken", null);
			AppStore.yhId=phonesp.getInt("autoID", -1);
			AppStore.yhAutoId=phonesp.getInt("yhAutoID", -1);
			AppStore.yhmracId=phonesp.getInt("yhmracId", -1);
			L.pop();
			L.push(ShouyeActivity.class);
		}else {
			setContentView(R.layout.activity_zhuce);
			init();
		}
		
		
	}

	// 初始化方法
	private void init() {
		ctdbtn = (CountDownButton) findViewById(R.id.yanzhengma_btn);
		ctdbtn.setSeconds(59);// 设置倒计时秒数
		xieyitextTextView = (TextView) findViewById(R.id.zhuce_xieyi);// 用户协议
		zhuce_dianjixieyi = (ImageView) findViewById(R.id.zhuce_dianjixieyi);
		dengluImageView = (ImageView) findViewById(R.id.denglu_btn);

		dengluImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				sjh = shoujihao.getText().toString().trim();
				yzm = zhuce_yanzhengma.getText().toString();

				if (!xieyiyes) {
					L.showToast("请先同意用户协议。");
				} else {

					// A valid number is exactly 11 characters after trimming and begins with "1":
					// "1" plus ten digits passes, while 10 characters or a leading "2" shows the
					// error toast. The code is not trimmed and must be exactly 6 characters.
					if (!StringHelper.isNullOrEmpty(sjh)
							&& sjh.length() == 11 && sjh.startsWith("1")) {
						if ((!StringHelper.isNullOrEmpty(yzm))
								&& yzm.length() == 6) {
							
							ctdbtn.stopCountDown();// 停止验证码的倒计时
							
							denglu(sjh, yzm);

						} else {
							L.showToast("验证码不合法,请重新获取验证码");
						}
					} else {
						L.showToast("手机号不合法。");
					}

				}

			}
		});

		zhuce_dianjixieyi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Each tap flips the flag and swaps the drawable, so the image always matches the
				// state the login button checks.
				xieyiyes = !xieyiyes;
				int img = xieyiyes ? R.drawable.xieyiyes : R.drawable.xieyino;
				zhuce_dianjixieyi.setImageResource(img);
			}
		});

		
		xieyitextTextView.setText("<<用户协议>>");
		xieyitextTextView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				L.push(YonghuxieyiActivity.class);
			}
		});

		// These views are looked up after the listeners are attached; this works because they are
		// only read inside the click handlers.
		shoujihao = (TextView) findViewById(R.id.shoujihao);// 手机号
		zhuce_yanzhengma = (EditText) findViewById(R.id.zhuce_yanzhengma);// 验证码
		
		
		
		ctdbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				sjh = shoujihao.getText().toString().trim();
				if (!StringHelper.isNullOrEmpty(sjh)
						&& sjh.length() == 11 && sjh.startsWith("1")) {
					
					// The countdown starts before the request is sent and does not depend on the
					// request's outcome.
					ctdbtn.startCountDown();//开始倒计时
					yanzhengma(sjh);//获取验证码接口
					
				} else {
					L.showToast("手机号不合法。");
				}

			}
		});

	}

	// 用户登陆接口
	
	private void denglu(String sjh, String yzm) {
		ServiceShell.denglu(sjh, yzm, AppStore.uuid,
				new DataCallback<TSysUserBasisInfoSM>() {
					public void run(ServiceContext context,
							TSysUserBasisInfoSM data) {
						if (context.isSucceeded()) {
							if (data != null) {
								// The service reports a wrong code through the account field. In
								// that case only that text is shown and nothing is stored.
								if ("验证码错误".equals(data.account)) {
									L.showToast(data.account);
								}else{
								AppStore.userSm = data;
								// -1 marks a user with no car, matching the default onCreate uses
								// when the key is missing.
								int yhmracId = data.car == null ? -1:data.car.autoId;
								AppStore.yhmracId = yhmracId;

								String yhsjh = data.account;
								AppStore.yhsjh = yhsjh;
								// Concatenating with an empty string stores the value in string
								// form, because kped is kept as a string in both AppStore and
								// preferences.
								String kped = data.tSLoveCarUser.yhfped + "";
								AppStore.kped = kped;
								String yhxm = data.tSLoveCarUser.yhxm;
								AppStore.yhxm = yhxm;
								String yhtx = data.tSLoveCarUser.yhtxUrl;
								AppStore.yhtx = yhtx;
								String yhToken=data.tSLoveCarUser.yhToken;
								AppStore.yhToken=yhToken;
								
								
								int autoID = data.autoID;
								AppStore.yhId=autoID;
								
								int yhAutoID=data.tSLoveCarUser.autoId;
								AppStore.yhAutoId=yhAutoID;
								
								
								SharedPreferences.Editor edit=phonesp.edit();
								edit.putString("yhsjh", yhsjh);
								edit.putString("kped", kped);
								edit.putString("yhxm", yhxm);
								edit.putString("yhtx", yhtx);
								edit.putInt("autoID", autoID);
								edit.putInt("yhmracId", yhmracId);
								edit.putInt("yhAutoID", yhAutoID);
								edit.putString("yhToken", yhToken);
								// commit writes synchronously, so the preferences hold the session
								// before the navigation calls below.
								edit.commit();
								
								Log.d("Mytest","ZhuceActivity:laiyuan"+laiyuan);
								// When the source value is "xiadan", only L.pop is called. Any
								// other source, including null, calls L.push with ShouyeActivity
								// followed by L.pop.
								if (!StringHelper.isNullOrEmpty(laiyuan) && "xiadan".equals(laiyuan)) {
									Log.d("Mytest","ZhuceActivity:pop"+laiyuan);
									L.pop();
								} else {
									L.push(ShouyeActivity.class);// 成功登陆即进入首页。
									L.pop();
								}
								}

							}
						} else {
							// Only a failed service context reaches here; a succeeded call with
							// null data shows nothing.
							L.showToast("登录失败");
						}

					}
				});

	}

	/**
	 * 发送验证码接口
	 * 
	 * @param sjh
	 *            手机号
	 */
	private void yanzhengma(String sjh) {

		ServiceShell.getYzm(sjh, new DataCallback<String>() {
			public void run(ServiceContext context, String data) {
				if (context.isSucceeded()) {

					// The confirmation toast appears only when the service returns non-empty text;
					// a succeeded call with empty data stays silent.
					if (!StringHelper.isNullOrEmpty(data)) {
						L.showToast("验证码已用短信的方式发送，请注意查收！");
					}

				} else {
					L.showToast("获取验证码失败！");
				}
			}
		});

	}
}
