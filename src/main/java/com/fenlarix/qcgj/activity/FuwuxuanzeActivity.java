/*
 * Lets the user pick a station for an order that arrives through L.getData as a DingdanSM, then
 * submit that order. onCreate reads the model first, then init wires the title bar, list, tabs and
 * order dialog, and initData asks ServiceShell for matching stations using the model's yysj and
 * fwdd. Choosing a list row writes that station into the shared model and runs the same xiadan
 * path as the xiadan button. Sending needs a non-empty AppStore.yhToken; without one ZhuceActivity
 * is pushed instead. A successful send shows DingdanDialog, whose second button calls L.pop and
 * L.push with WodedingdanActivity.
 */
package com.fenlarix.qcgj.activity;

import android.app.ActivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlarix.qcgj.R;
import com.fenlarix.qcgj.cellviewmodel.FuwuxuanzeCellViewModel;
import com.fenlarix.qcgj.dialog.DingdanDialog;
import com.fenlarix.qcgj.listener.TitleBarListener;
import com.fenlarix.qcgj.servicemodel.DingdanSM;
import com.fenlarix.qcgj.servicemodel.TSLoveCarTechnicianSM;
import com.fenlarix.qcgj.serviceshell.ServiceShell;
import com.fenlarix.qcgj.ui.TitleBarUI;
import com.fenlarix.qcgj.util.AppStore;
import com.prilevex.controls.ListBox;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;
import com.prilevex.service.ServiceContext;
import com.prilevex.tools.StringHelper;

import java.util.ArrayList;

/**
 * 服务选择界面
 */
public class FuwuxuanzeActivity extends BaseActivity implements TitleBarListener, View.OnClickListener {

    private TitleBarUI titleBarUI;

    private ListBox listBox;
    private ImageView tab_zuo;
    private ImageView tab_you;
    private LinearLayout shangmenfuwu_linear;
    private TextView xiadan;
    /**
     * View models built from the station reply; initData appends to this list and hands it to
     * listBox as its items.
     */
    private ArrayList<FuwuxuanzeCellViewModel> arrayList = new ArrayList<FuwuxuanzeCellViewModel>();
    /**
     * Order model shared by the station query, the row click and the send call; each step writes
     * into this one object.
     */
    DingdanSM sm;
    String yysj = "";
    String fwdd = "";
    private DingdanDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuwuxuanze);
        // Cast without a check, so whatever L.getData returns here must be a DingdanSM; init and
        // initData both read sm, so it has to be set before them.
        sm = (DingdanSM) L.getData();
        init();
        initData();

    }

    private void init() {
        titleBarUI = (TitleBarUI) findViewById(R.id.daohangView);
        titleBarUI.setListener(this);
        titleBarUI.setMidText("服务选择");

        listBox = (ListBox) findViewById(R.id.listbox);
        listBox.setOnItemClickListener(new ListBox.OnItemClickListener() {
            @Override
            public void onItemClick(ListBox sender, Object dataItem) {
                // Tapping a station sends the order at once. The row's ID and name go into sm and
                // ddzt is set to 1, but xiadan sets ddzt back to 0 before sending when a token
                // exists.
                FuwuxuanzeCellViewModel vm = (FuwuxuanzeCellViewModel) dataItem;
                sm.jdrId = vm.ID;
                sm.ddzt = 1;
                sm.jdrmc = vm.name;
                xiadan();
            }
        });

        shangmenfuwu_linear = (LinearLayout) findViewById(R.id.shangmenfuwu_linear);
        tab_zuo = (ImageView) findViewById(R.id.tab_zuo);
        tab_zuo.setOnClickListener(this);
        tab_you = (ImageView) findViewById(R.id.tab_you);
        tab_you.setOnClickListener(this);
        xiadan = (TextView) findViewById(R.id.xiadan);
        xiadan.setOnClickListener(this);

        dialog = new DingdanDialog(this);
        dialog.setListener(new DingdanDialog.DialogListener() {
            @Override
            public void queding() {
                L.dialog.closeDialog();
            }

            @Override
            public void chakanDingdan() {
                L.dialog.closeDialog();
                // Reads the activity count of the top running task; with 4 open, L.pop receives 3
                // and a runnable that calls L.push with WodedingdanActivity.
                ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                ActivityManager.RunningTaskInfo info = manager.getRunningTasks(1).get(0);
                int activityCount = info.numActivities;
                L.pop(activityCount - 1, new Runnable() {
                    @Override
                    public void run() {
                        L.push(WodedingdanActivity.class);
                    }
                });

            }

        });

    }

    /**
     * true selects the list tab: its image shows as chosen, listBox is visible and
     * shangmenfuwu_linear is gone; false does the reverse.
     */
    private void changeTab(boolean isCheck) {
        int int_zuo;
        int int_you;
        int vis_zuo = View.VISIBLE;
        int vis_you = View.GONE;
        if (isCheck) {
            int_zuo = R.drawable.tuijianzhandian_yes;
            int_you = R.drawable.shangmenfuwu_no;
        } else {
            int_zuo = R.drawable.tuijianzhandian_no;
            int_you = R.drawable.shangmenfuwu_yes;
            vis_zuo = View.GONE;
            vis_you = View.VISIBLE;
        }
        tab_zuo.setImageResource(int_zuo);
        tab_you.setImageResource(int_you);
        listBox.setVisibility(vis_zuo);
        shangmenfuwu_linear.setVisibility(vis_you);
    }

    private void initData() {
        // The first argument is the fixed string "2"; the user id is sent as text, and the time
        // and place come from the order model.
        ServiceShell.getZhandianLiebiao("2", AppStore.yhId + "", sm.yysj, sm.fwdd,
                new DataCallback<ArrayList<TSLoveCarTechnicianSM>>() {
                    @Override
                    public void run(ServiceContext context, ArrayList<TSLoveCarTechnicianSM> data) {
                        if (context.isSucceeded()) {
                            // A null reply and an empty list both switch to the right-hand tab and
                            // show a toast; on failure nothing changes and the list stays empty.
                            if (data == null || data.size() == 0) {
                                changeTab(false);
                                L.showToast("暂无匹配站点信息。");
                            } else {
                                // The loop variable shadows the field sm, so inside the loop sm is
                                // each station, not the order.
                                for (TSLoveCarTechnicianSM sm : data) {
                                    FuwuxuanzeCellViewModel vm = new FuwuxuanzeCellViewModel(sm);
                                    arrayList.add(vm);
                                }
                                listBox.setItems(arrayList);
                            }
                        }

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Mytest", "FuwuxuanzeActivity resume");
    }

    private void xiadan() {
        // Without a token the order is not sent, and ZhuceActivity is pushed with the "xiadan"
        // argument.
        if (StringHelper.isNullOrEmpty(AppStore.yhToken)) {
            L.push(ZhuceActivity.class, "xiadan");
        } else {
            // Stamps the current user as the one placing the order and sets ddzt to 0 before the
            // request.
            sm.ddrId = AppStore.yhId;
            sm.ddzt = 0;
            Log.d("Mytest", "sm.ddrId:" + sm.ddrId);
            Log.d("Mytest", "AppStore.yhId：" + AppStore.yhId);
            ServiceShell.setXiadan(sm, new DataCallback<String>() {
                @Override
                public void run(ServiceContext context, String data) {
                    if (context.isSucceeded()) {
                        // Boolean.parseBoolean is true only for "true" in any letter case, so a
                        // null or any other reply counts as failure and shows a toast.
                        if (Boolean.parseBoolean(data)) {
                            L.dialog.overlayContent(dialog, ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, null);
                        } else {
                            L.showToast("下单失败！");
                        }
                    }
                }
            });
        }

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
        // Both tabs and the xiadan button share this handler; list rows use the item listener set
        // in init.
        switch (v.getId()) {
            case R.id.tab_zuo:
                changeTab(true);
                break;
            case R.id.tab_you:
                changeTab(false);
                break;
            case R.id.xiadan:
                xiadan();
                break;

            default:
                break;
        }
    }

}
