/*
 * Shows the signed-in user's profile and lets them edit and save it. onCreate opens the private
 * "userphone" preferences, binds the views, starts an asynchronous load through
 * ServiceShell.getYonghuXinxi and disables the inputs. The title bar's right button first unlocks
 * the inputs and relabels itself; later presses validate the form into the shared TSLoveCarUserSM
 * and send it with setYonghuXinxi. A photo taken or picked for the avatar is uploaded with
 * ServiceShell.doinsert and then shown from its local path. Loaded and saved values are copied
 * into AppStore fields and into the preferences.
 */
package com.fenlarix.qcgj.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlarix.qcgj.R;
import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.servicemodel.TSLoveCarUserSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.fenlarix.qcgj.ui.ZuoceDaohangUI;
import com.fenlarix.qcgj.util.AppStore;
import com.fenlarix.qcgj.util.AppUtil;
import com.prilevex.AppPickPhotoEvent;
import com.prilevex.AppTakePhotoEvent;
import com.prilevex.controls.ImageFrame;
import com.prilevex.lib.L;
import com.prilevex.operations.Operation;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.prilevex.tools.StringHelper;

import java.io.File;

/**
 * 个人资料界面
 */
public class GerenziliaoActivity extends BaseActivity implements TitleBarListener, AppTakePhotoEvent,
        AppPickPhotoEvent {

    private TitleBarUI titleBarUI;
    /**
     * Selected sex: true highlights the sexnan icon and is sent as yhxb 1, false as 2.
     */
    private boolean sexnan = true;
    /**
     * False until the right button is first pressed; once true it stays true, so every later press
     * tries to save.
     */
    private boolean bianji = false;
    private TextView yonghushoujihao;
    private EditText yonghuyouxiang;
    private EditText yonghuxingming;
    private String yonghutouxiang = "";
    private ImageFrame genghuantouxiang;
    private ImageView sexnanView;
    private ImageView sexnvView;
    private String youxiang = "";
    private String xingming = "";
    /**
     * Form model filled by jiaoyan and sent to setYonghuXinxi; each check writes only the fields
     * it reaches.
     */
    TSLoveCarUserSM sm = new TSLoveCarUserSM();
    private SharedPreferences phonesp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gerenziliao);
        phonesp = this.getSharedPreferences("userphone",
                Context.MODE_PRIVATE);
        init();
        initData();
        // Runs after initData has only started its request, so the inputs are disabled before the
        // reply fills them; youcedianji calls controlUI(true) to unlock them.
        controlUI(false);
    }

    /**
     * 控制View
     * 
     * @param enabled
     */
    private void controlUI(boolean enabled) {
        // Toggles only the sex icons, email, name and avatar; the phone number view is never made
        // editable here, though jiaoyan still reads it.
        sexnanView.setEnabled(enabled);
        sexnvView.setEnabled(enabled);
        yonghuyouxiang.setEnabled(enabled);
        yonghuxingming.setEnabled(enabled);
        genghuantouxiang.setEnabled(enabled);
    }

    private void init() {
        titleBarUI = (TitleBarUI) findViewById(R.id.daohangView);
        titleBarUI.setListener(this);
        titleBarUI.setMidText("个人资料");
        titleBarUI.setRightText("编辑");

        sexnanView = (ImageView) findViewById(R.id.sexnan);
        sexnanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexnan = true;
                changeSex();
            }
        });
        sexnvView = (ImageView) findViewById(R.id.sexnv);
        sexnvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexnan = false;
                changeSex();
            }
        });
        genghuantouxiang = (ImageFrame) findViewById(R.id.genghuantouxiang);
        genghuantouxiang.setShape(ImageFrame.Shape.Circle);
        genghuantouxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPhoto();
            }
        });
        genghuantouxiang.getSource().setImageResourceID(R.drawable.moroutouxiang);

        yonghushoujihao = (TextView) findViewById(R.id.yonghushoujihao);
        yonghuyouxiang = (EditText) findViewById(R.id.yonghuyouxiang);
        yonghuxingming = (EditText) findViewById(R.id.yonghuxingming);
    }

    private void changeSex() {
        int int_one;
        int int_two;
        // Exactly one icon shows sexyes: the male one when sexnan is true, the female one
        // otherwise.
        if (sexnan) {
            int_one = R.drawable.sexyes;
            int_two = R.drawable.sexno;
        } else {
            int_one = R.drawable.sexno;
            int_two = R.drawable.sexyes;
        }
        sexnanView.setImageResource(int_one);
        sexnvView.setImageResource(int_two);
    }

    private void setPhoto() {
        // UNSPECIFIED specs with size 0 let the sheet measure to its own natural height, which
        // sizes the window below.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_xuantouxiang, null);
        // Cancelable, so back or a tap outside closes it as well as the cancel text.
        final AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(true).create();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.my);
        dialog.setInverseBackgroundForced(false);
        // The dialog is shown before its content is added, and before its window is set to the
        // full screen width and the measured height.
        dialog.show();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置参数
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        dialog.addContentView(view, layoutParams);
        // 获得屏幕的尺寸
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        view.measure(width, height);
        int measuredHeight = view.getMeasuredHeight();
        // dialog宽度占满屏，高度包裹view
        dialog.getWindow().setLayout(dm.widthPixels, measuredHeight);
        TextView paizhaoTextView = (TextView) view.findViewById(R.id.paizhaoTextView);
        TextView xiangcexuanzeTextView = (TextView) view.findViewById(R.id.xiangcexuanzeTextView);
        TextView quxiaoTextView = (TextView) view.findViewById(R.id.quxiaoTextView);
        paizhaoTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each choice dismisses the sheet before calling L.device.
                dialog.dismiss();
                L.device.takePhoto();
            }
        });
        xiangcexuanzeTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                L.device.pickPhoto();
            }
        });
        quxiaoTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void zuocedianji() {
        // Calls ZuoceDaohangUI.initData before L.pop when the left button is pressed.
        ZuoceDaohangUI.initData();
        L.pop();
    }

    /**
     * Checks phone, then name, then email, writing each into sm as it goes and stopping at the
     * first empty one with a toast, so later fields keep their old values. Example: a blank name
     * returns false and leaves yhxb and yhyx untouched. Values are trimmed, so whitespace alone
     * counts as empty.
     */
    private boolean jiaoyan() {
        boolean valid = true;
        sm.autoId = AppStore.yhId;
        sm.yhsjh = yonghushoujihao.getText().toString().trim();
        if (StringHelper.isNullOrEmpty(sm.yhsjh)) {
            valid = false;
            L.showToast("用户手机号不能为空");
        } else {
            sm.yhxm = yonghuxingming.getText().toString().trim();
            if (StringHelper.isNullOrEmpty(sm.yhxm)) {
                valid = false;
                L.showToast("用户姓名不能为空");
            } else {
                sm.yhxb = sexnan ? 1 : 2;
                sm.yhyx = yonghuyouxiang.getText().toString().trim();
                if (StringHelper.isNullOrEmpty(sm.yhyx)) {
                    valid = false;
                    L.showToast("用户邮箱不能为空");
                }
            }
        }
        return valid;
    }

    @Override
    public void youcedianji() {
        // The first press only unlocks the inputs and shows the save label; nothing is sent.
        if (!bianji) {
            controlUI(true);
            titleBarUI.setRightText("保存");
            bianji = true;
        } else {
            // Later presses save only while the right text equals that label, and a failed check
            // sends nothing.
            if (titleBarUI.getRightText().equals("保存")) {
                if (jiaoyan()) {
                    ServiceShell.setYonghuXinxi(sm, new DataCallback<String>() {
                        @Override
                        public void run(ServiceContext context, String data) {
                            if (context.isSucceeded()) {
                                // Success needs the reply to be exactly "true"; then AppStore gets
                                // the phone and name, and only the name is written to preferences.
                                if (!StringHelper.isNullOrEmpty(data) && "true".equals(data)) {
                                    AppStore.yhsjh = yonghushoujihao.getText().toString().trim();
                                    AppStore.yhxm = yonghuxingming.getText().toString().trim();
                                    SharedPreferences.Editor editor = phonesp.edit();
                                    editor.putString("yhxm", AppStore.yhxm);
                                    editor.commit();
                                    L.showToast("修改用户信息成功！");
                                } else {
                                    L.showToast("修改用户信息失败！");
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the result intent and code to Operation.handle; the request code is not used.
        Operation.handle(data, resultCode);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Operation.save and Operation.restore share this bundle across activity recreation.
        Operation.save(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Operation.restore(savedInstanceState);
    }

    @Override
    public void appPickPhoto(String filePath) {
        // A null path is ignored; otherwise the file is uploaded through doinsert.
        if (filePath != null) {
            File file = new File(filePath);
            doinsert(file, filePath);
        }
    }

    private void doinsert(File file, final String filePath) {
        ServiceShell.doinsert(file, new DataCallback<String>() {
            @Override
            public void run(ServiceContext context, String data) {
                if (context.isSucceeded()) {
                    // Any non-empty reply counts as success; the avatar then shows the local file
                    // at filePath, not anything from the reply.
                    if (data != null && !"".equals(data)) {
                        genghuantouxiang.getSource().setImageFilePath(filePath);
                    }
                }

            }
        });
    }

    @Override
    public void appTakePhoto(String filePath) {
        if (filePath != null) {
            File file = new File(filePath);
            doinsert(file, filePath);
        }
    }

    private void initData() {
        // Fetches the profile for AppStore.yhId; on failure or null data the form stays empty and
        // the default avatar remains.
        ServiceShell.getYonghuXinxi(AppStore.yhId + "", new DataCallback<TSLoveCarUserSM>() {
            @Override
            public void run(ServiceContext context, TSLoveCarUserSM data) {
                if (context.isSucceeded()) {
                    if (data != null) {
                        youxiang = data.yhyx;
                        xingming = data.yhxm;
                        // An empty yhtxUrl keeps the default avatar; otherwise the URL goes
                        // through AppUtil.getTpUrl.
                        if (StringHelper.isNullOrEmpty(data.yhtxUrl)) {
                            genghuantouxiang.getSource().setImageResourceID(R.drawable.moroutouxiang);
                        } else {
                            genghuantouxiang.getSource().setImageUrl(AppUtil.getTpUrl(data.yhtxUrl), null);
                        }
                        yonghuyouxiang.setText(youxiang);
                        yonghuxingming.setText(xingming);
                        yonghushoujihao.setText(data.yhsjh);
                        // Only yhxb 1 selects male; any other value, such as 2, selects female.
                        sexnan = data.yhxb == 1;
                        changeSex();
                        // yhfped is turned into text by string concatenation before it is stored
                        // as kped.
                        String kped = data.yhfped + "";
                        AppStore.kped = kped;
                        String yhxm = data.yhxm;
                        AppStore.yhxm = yhxm;
                        String yhtx = data.yhtxUrl;

                        AppStore.yhtx = yhtx;
                        String yhToken = data.yhToken;
                        AppStore.yhToken = yhToken;
                        int yhAutoID = data.autoId;
                        AppStore.yhAutoId = yhAutoID;
                        // Five values go into the preferences in one commit, matching the copies
                        // just put in AppStore.
                        SharedPreferences.Editor editor = phonesp.edit();
                        editor.putString("kped", kped);
                        editor.putString("yhxm", yhxm);
                        editor.putString("yhtx", yhtx);
                        editor.putInt("yhAutoID", yhAutoID);
                        editor.putString("yhToken", yhToken);
                        editor.commit();
                    }
                }
            }
        });

    }

}
