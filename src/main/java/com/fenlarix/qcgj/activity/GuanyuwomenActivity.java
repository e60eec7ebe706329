/*
 * Shows a screen with a title bar and two tappable rows. init binds the title bar with this
 * activity as its listener and registers this activity for clicks on both rows. The left title
 * button calls L.pop, and a click on the xieyi row passes YonghuxieyiActivity.class to L.push.
 */
package com.fenlarix.qcgj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.fenlarix.qcgj.R;
import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.prilevex.lib.L;

public class GuanyuwomenActivity extends BaseActivity implements TitleBarListener, View.OnClickListener {

    private LinearLayout xieyi;
    private TitleBarUI titleBarUI;
    private LinearLayout bangzhu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanyuwomen);
        init();
    }

    private void init() {
        titleBarUI = (TitleBarUI) findViewById(R.id.daohangView);
        titleBarUI.setListener(this);
        titleBarUI.setMidText("关于我们");

        xieyi = (LinearLayout) findViewById(R.id.xieyi);
        xieyi.setOnClickListener(this);
        bangzhu = (LinearLayout) findViewById(R.id.bangzhu);
        bangzhu.setOnClickListener(this);

    }

    @Override
    public void zuocedianji() {
        L.pop();
    }

    @Override
    public void youcedianji() {

    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id; ids without a case fall through to default.
        switch (v.getId()) {
            case R.id.xieyi:
                L.push(YonghuxieyiActivity.class);
                break;

            default:
                break;
        }
    }
}
