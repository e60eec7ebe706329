/*
 * Home screen panel that loads its layout, wires clicks on a header image, a maintenance row and
 * four feature tiles, and fills three summary labels. Construction loads the layout, looks up the
 * views and then loads data, in that order. For a logged-in user it requests the default car
 * record through ServiceShell and rewrites the labels from the result in a callback; otherwise the
 * labels keep their bare prefixes. All clicks go through one onClick switch that opens the drawer
 * or a fixed activity for each view id.
 */
package com.fenlarix.qcgj.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlarix.qcgj.activity.QicheDetailActivity;
import com.fenlarix.qcgj.activity.QicheDetailSonActivity;
import com.fenlarix.qcgj.activity.QichebaoyangActivity;
import com.fenlarix.qcgj.activity.R;
import com.fenlarix.qcgj.activity.ShouyeActivity;
import com.fenlarix.qcgj.activity.XuanzechexingActivity;
import com.fenlarix.qcgj.activity.jiance.JianceXiangqingActivity;
import com.fenlarix.qcgj.activity.tingchechang.TingCheChangActivity;
import com.fenlarix.qcgj.activity.weizhang.WeiZhangActivity;
import com.fenlarix.qcgj.activity.xianxing.XianXingActivity;
import com.fenlarix.qcgj.servicemodel.TPLoveCarCarSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.util.AppStore;
import com.prilevex.DateTime;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.prilevex.tools.ViewExtensions;

public class ShouyeUI extends FrameLayout implements View.OnClickListener {
    private TextView diyi_text, dier_text, disan_text;
    private RelativeLayout shouye1, shouye2, shouye3, shouye4, shouye_qichebaoyang;
    private ImageView gerenxinxiimage;

    private Context context;
    private String apkUrl = "";
    private String banben = "";

    private SharedPreferences xianxing;
    private SharedPreferences.Editor editor;

    private TextView xianxingTV;
    private TextView jinrixianxingTV;
    private TextView mingrixianxingTV;

    /**
     * Order matters: the layout must be loaded before init can find views, and initData writes to
     * the views init looked up, so swapping these calls would hit null views.
     */
    public ShouyeUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        ViewExtensions.loadLayout(this, R.layout.ui_shouye);
        init();
        initData();
    }

    private void init() {
        xianxing = context.getSharedPreferences("xianxing", Context.MODE_PRIVATE);
        editor = xianxing.edit();

        shouye_qichebaoyang = (RelativeLayout) findViewById(R.id.shouye_qichebaoyang);
        gerenxinxiimage = (ImageView) findViewById(R.id.gerenxinxiimage);
        shouye_qichebaoyang.setOnClickListener(this);
        gerenxinxiimage.setOnClickListener(this);

        diyi_text = (TextView) findViewById(R.id.diyi_text);
        dier_text = (TextView) findViewById(R.id.dier_text);
        disan_text = (TextView) findViewById(R.id.disan_text);

        /**
         * 车况报告
         */
        shouye1 = (RelativeLayout) findViewById(R.id.shouye1);
        /**
         * 车辆违章
         */
        shouye2 = (RelativeLayout) findViewById(R.id.shouye2);
        /**
         * 车辆限行
         */
        shouye3 = (RelativeLayout) findViewById(R.id.shouye3);
        /**
         * 全国停车场
         */
        shouye4 = (RelativeLayout) findViewById(R.id.shouye4);

        xianxingTV = (TextView) findViewById(R.id.xianxing);
        jinrixianxingTV = (TextView) findViewById(R.id.jinrixianxing);
        mingrixianxingTV = (TextView) findViewById(R.id.mingrixianxing);

        shouye1.setOnClickListener(this);
        shouye2.setOnClickListener(this);
        shouye3.setOnClickListener(this);
        shouye4.setOnClickListener(this);
    }

    private void initData() {
        // Prefixes are set first so the labels still read sensibly when the request below is
        // skipped, fails or returns no car.
        diyi_text.setText("车辆信息：");
        dier_text.setText("全车安全检查日期：");
        disan_text.setText("下次保养里程：");

        // Only a positive user id triggers the request; a zero or negative id leaves the
        // prefix-only text.
        if (AppStore.yhId > 0) {
            ServiceShell.getMorenAicheXinxi(AppStore.yhId, new DataCallback<TPLoveCarCarSM>() {
                @Override
                public void run(ServiceContext context, TPLoveCarCarSM data) {

                    // A failed call is ignored without any message, so the labels keep their
                    // prefixes.
                    if (context.isSucceeded()) {// 接口调用成功

                        if (data != null) {
                            // An autoId of zero or less counts as no car, so a non-null but empty
                            // record changes nothing.
                            if (data.autoId > 0) {
                                // Brand and series names follow the prefix, joined by one space,
                                // so brand A and series B show as 车辆信息：A B.
                                diyi_text.setText("车辆信息：" + data.carBrand.ppmc + " " + data.carSeries.xlmc);
                                disan_text.setText("下次保养里程：" + data.aclcs);

                                // Check info is optional; when it is null the date label keeps its
                                // prefix, while the car and mileage labels have already been
                                // updated.
                                if (data.checkInfoSM != null) {
                                    /**
                                     * 安全检查
                                     */
                                    DateTime dateTime = data.checkInfoSM.dateTime;
                                    // Joins year, month and day from the DateTime getters with
                                    // hyphens; no padding is added here.
                                    dier_text.setText("全车安全检查日期：" + dateTime.getYear() + "-" + dateTime
                                            .getMonth() + "-" + dateTime.getDay());
                                }

                            }
                        }

                    }
                }
            });
        }


    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.gerenxinxiimage:
                // Opens the left drawer through the static drawer reference on ShouyeActivity, so
                // that reference must be non-null when this is tapped.
                ShouyeActivity.mainDrawerView.expandLeftDrawer();
                break;
            case R.id.shouye_qichebaoyang:
                // Clears the static selection fields shared with the vehicle-picking screens, so
                // values from an earlier visit don't carry into the new maintenance flow.
                QicheDetailSonActivity.nianfen_ID = "";
                QicheDetailSonActivity.nianfen = "";
                XuanzechexingActivity.pinpai = "";
                XuanzechexingActivity.chexi = "";
                QicheDetailActivity.pailiang = "";
                L.push(QichebaoyangActivity.class);
                break;
            // Each tile maps to one fixed activity class; ids not listed in the switch do nothing.
            case R.id.shouye1:
                L.push(JianceXiangqingActivity.class);
                break;
            case R.id.shouye2:
                L.push(WeiZhangActivity.class);
                break;
            case R.id.shouye3:
                L.push(XianXingActivity.class);
                break;
            case R.id.shouye4:
                L.push(TingCheChangActivity.class);

                break;
        }
    }

}
