/*
 * Hosts three tab fragments in one frame and switches between them with a radio group, hiding the
 * current fragment and adding or showing the target. `currentIndex` tracks which fragment is
 * visible and keeps `showFragment` from acting on the tab already shown. A saved "frist" flag
 * makes the first launch open the first tab and later launches open the second. Custom
 * notifications of message type "3" reveal a marker view unless the second tab is on screen;
 * choosing that tab hides the marker again.
 */
package com.telletia.Iyouwen.ui.main.mine.guardian;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.ui.main.message.customNotification.CustomNotificationBean;
import com.telletia.Iyouwen.ui.main.message.customNotification.ICustomNotification;
import com.telletia.Iyouwen.ui.main.message.customNotification.MCustomNotification;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 监护人activity
 * */
public class GuardianActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ICustomNotification {
    @BindView(R.id.jianhurenTitle)
    TextView jianhurenTitle; //标题标识

    @BindView(R.id.jianhurenFrameLayout)
    FrameLayout jianhurenFrameLayout; //填充fragment

    @BindView(R.id.jianhurenRadioButton1)
    RadioButton jianhurenRadioButton1;
    @BindView(R.id.jianhurenRadioButton2)
    RadioButton jianhurenRadioButton2;
    @BindView(R.id.jianhurenRadioButton3)
    RadioButton jianhurenRadioButton3;

    @BindView(R.id.jianhurenRadioGroup)
    RadioGroup jianhurenRadioGroup;
    @BindView(R.id.viewBiaoji)
    View viewBiaoji;
    /**
     * Order matters: indexes 0, 1 and 2 match radio buttons 1, 2 and 3 in `onCheckedChanged`.
     */
    List<Fragment> fragmentList; //fragment集合

    private FragmentManager fm;
    private FragmentTransaction ft;
    /**
     * Starts at 0 because fragment 0 is the one added to the frame in `initView`.
     */
    private int currentIndex = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_guardianfragment;
    }

    @Override
    protected void getIntents() {
    }

    @Override
    protected void setListener() {
        jianhurenRadioGroup.setOnCheckedChangeListener(this);
    }
    MCustomNotification mCustomNotification;
    @Override
    protected void initView() {
        fm = getSupportFragmentManager();
        fragmentList = new ArrayList<>();
        fragmentList.add(new AddGuardian());
        fragmentList.add(new MonitoringObject());
        fragmentList.add(new MyGuardian());
         ft = fm.beginTransaction();
        // Fragment 0 is added up front so `showFragment` has a current fragment to hide on the
        // first switch.
        ft.add(R.id.jianhurenFrameLayout, fragmentList.get(0)).commit();
        String frist = SPUtils.getString("frist");
        // A missing, empty or non-"no" value counts as the first run; that run shows tab 0 and
        // stores "no", so every later launch opens tab 1.
        if (frist == null || frist.length() == 0 || !frist.equals("no")) {
            showFragment(0);
            jianhurenRadioButton1.setChecked(true);
            SPUtils.saveString("frist", "no");
        } else {
            showFragment(1);
            jianhurenTitle.setText("监护对象");
            jianhurenRadioButton2.setChecked(true);
        }
    }

    @Override
    protected void initData() {
    // The activity passes itself as the `ICustomNotification` receiver, so incoming messages
    // arrive in `getCustomNotification`.
    mCustomNotification=new MCustomNotification(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCustomNotification.theTrendsNotification(false);
    }

    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }


    /**
     * Does nothing when the target is already shown. Otherwise it hides the current fragment and
     * either adds the target (first visit) or shows it. Example: from 0, choosing index 2 hides
     * `AddGuardian` and adds `MyGuardian`; going back to 0 later only shows it again.
     * `commitAllowingStateLoss` lets the switch run even after the state is saved, at the cost of
     * losing it on restore.
     */
    public void showFragment(int targetIndex) {
         ft = fm.beginTransaction();
        if (targetIndex != currentIndex) {
            Fragment current_fragment = fragmentList.get(currentIndex);
            Fragment target_fragment = fragmentList.get(targetIndex);
            if (!target_fragment.isAdded()) {
                ft.hide(current_fragment).add(R.id.jianhurenFrameLayout, target_fragment).commitAllowingStateLoss();
            } else {
                ft.hide(current_fragment).show(target_fragment).commitAllowingStateLoss();
            }
            currentIndex = targetIndex; //!!!重要，改变当前的index
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.jianhurenRadioButton1:
                showFragment(0);
                jianhurenTitle.setText("成为监护人");
                break;
            case R.id.jianhurenRadioButton2:
                // Opening the monitoring tab hides the marker that notifications turn on.
                viewBiaoji.setVisibility(View.GONE);
                showFragment(1);
                jianhurenTitle.setText("监护对象");
                break;
            case R.id.jianhurenRadioButton3:
                showFragment(2);
                jianhurenTitle.setText("我的监护人");
                break;
        }
    }

    @Override
    public void getCustomNotification(String s) {
        // Message type "3" shows the marker only while another tab is current; the null check
        // covers a notification arriving after the views were unbound.
        CustomNotificationBean dongTaiPushBean= GsonUtils.getInstance().fromJson(s, CustomNotificationBean.class);
        if(dongTaiPushBean.getMsgtype().equals("3")){
            if(currentIndex!=1&&viewBiaoji!=null) viewBiaoji.setVisibility(View.VISIBLE);

        }
    }
}
