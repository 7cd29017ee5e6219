/*
 * Hosts two list fragments in one frame, switches between them from a radio group, and labels the
 * two radio buttons with counts. initView registers a receiver for the "com.Igewen.fansT"
 * broadcast, builds the fragment list and adds only the first fragment. Later switches go through
 * showFragment, which hides the current fragment and then adds or shows the target. The receiver
 * puts the count sent by the first fragment on radioGuwen, and zNum minus that count on
 * radioXuesheng. The receiver stays registered from initView until onDestroy.
 */
package com.telletia.Iyouwen.ui.main.mine.minefans;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注（顾问 / 学生）
 */
public class MineFansActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.attention_radio_group)
    RadioGroup attention_radio_group;
    @BindView(R.id.attention_lay_guwen)
    LinearLayout attention_lay_guwen;
    @BindView(R.id.attention_lay_xuesheng)
    LinearLayout attention_lay_xuesheng;
    @BindView(R.id.attention_frameLayout)
    FrameLayout attention_frameLayout;
    @BindView(R.id.radio_guwen)
    RadioButton radioGuwen;
    @BindView(R.id.radio_xuesheng)
    RadioButton radioXuesheng;

    /**
     * Read as a string from the starting Intent; GetNumReceiver parses it to work out the second
     * button's count.
     */
    String zNum;
    GetNumReceiver getNumReceiver;
    private FragmentManager fm;
    private FragmentTransaction ft;
    List<Fragment> fragmentList;
    /**
     * Index into fragmentList of the fragment now showing; it starts at 0 because initView adds
     * fragment 0 first.
     */
    private int currentIndex = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_mineattention;
    }

    @Override
    protected void getIntents() {
        zNum = getIntent().getStringExtra("zNum");
    }

    @Override
    protected void setListener() {
        attention_radio_group.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initView() {
        getNumReceiver = new GetNumReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.Igewen.fansT");
        // Registered before the fragments are added, so a receiver is in place when the first
        // fragment broadcasts after its first load. The unregister in onDestroy must match this.
        registerReceiver(getNumReceiver, intentFilter);

        fm = getSupportFragmentManager();
        fragmentList = new ArrayList<>();
        fragmentList.add(new MineFans_GuwenFragment());
        fragmentList.add(new MineFans_XueshengFragment());

        ft = fm.beginTransaction();
        // Only index 0 is added here; index 1 is added the first time showFragment targets it.
        ft.add(R.id.attention_frameLayout, fragmentList.get(0)).commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onSuccess(int requestType, String data) {
    }

    @Override
    protected void onFail(int requestTyep) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initView; a receiver left registered past onDestroy leaks
        // with the activity.
        unregisterReceiver(getNumReceiver);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // i is the id of the checked button; any other id leaves layouts and fragments unchanged.
        switch (i) {
            case R.id.radio_guwen:
                attention_lay_guwen.setVisibility(View.VISIBLE);
                attention_lay_xuesheng.setVisibility(View.INVISIBLE);
                showFragment(0);
                break;

            case R.id.radio_xuesheng:
                attention_lay_guwen.setVisibility(View.INVISIBLE);
                attention_lay_xuesheng.setVisibility(View.VISIBLE);
                showFragment(1);
                break;
        }
    }

    /**
     * Does nothing when targetIndex equals currentIndex. Otherwise it hides the current fragment
     * and adds the target on first use or shows it later, so both fragments keep their loaded
     * lists. commitAllowingStateLoss lets the switch commit even after state has been saved.
     */
    public void showFragment(int targetIndex) {
        ft = fm.beginTransaction();
        if (targetIndex != currentIndex) {
            Fragment currentFragment = fragmentList.get(currentIndex);
            Fragment targetFragment = fragmentList.get(targetIndex);
            if (!targetFragment.isAdded()) {
                ft.hide(currentFragment).add(R.id.attention_frameLayout, targetFragment).commitAllowingStateLoss();
            } else {
                ft.hide(currentFragment).show(targetFragment).commitAllowingStateLoss();
            }
            currentIndex = targetIndex;
        }
    }

    class GetNumReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A missing extra gives 0. Example: zNum "20" and num 8 give the labels 顾问(8) and
                // 学生(12).
                int Gnum = intent.getIntExtra("num", 0);
                radioGuwen.setText("顾问(" + Gnum + ")");
                // If parseInt rejects zNum it throws here, so the first label is updated but the
                // second is not.
                int Tnum = Integer.parseInt(zNum) - Gnum;
                radioXuesheng.setText("学生(" + Tnum + ")");
            } catch (Exception e) {
            }
        }
    }

}
