/*
 * Hosts two follow-list fragments in one frame and switches between them from a radio group. It
 * hides the current fragment and shows the other, or adds it on first use, so each fragment keeps
 * the list it has loaded. The intent extras title, zNum and userid are read first; userid goes
 * into a static field that both fragments read when they build their requests. The Guwen fragment
 * broadcasts its total under "com.Igewen.guanzhuT", and the receiver registered in initView turns
 * that number into the two radio labels.
 */
package com.telletia.Iyouwen.ui.main.mine.mineattention;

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
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 我的关注 页面
 */
public class MineAttentionActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
    @BindView(R.id.attention_radio_group)
    RadioGroup attention_radio_group;
    @BindView(R.id.attention_lay_guwen)
    LinearLayout attention_lay_guwen;
    @BindView(R.id.attention_lay_xuesheng)
    LinearLayout attention_lay_xuesheng;
    @BindView(R.id.attention_frameLayout)
    FrameLayout attention_frameLayout;
    @BindView(R.id.title)
    TextView title_textview;
    @BindView(R.id.radio_guwen)
    RadioButton radioGuwen;
    @BindView(R.id.radio_xuesheng)
    RadioButton radioXuesheng;
    //接收数据
    String title;
    String zNum;
    /**
     * Static so the fragments can read it without a reference to this activity; each launch of the
     * activity overwrites it in getIntents.
     */
    public static String userid;

    private FragmentManager fm;//v4包下的fragment管理器
    private FragmentTransaction ft;
    List<Fragment> fragmentList;
    /**
     * Index into fragmentList of the fragment now shown. It starts at 0 because initView adds
     * fragment 0 first.
     */
    private int currentIndex = 0;//当前fragment的索引值

    @Override
    protected int getLayoutID() {
        return R.layout.activity_mineattention;
    }

    @Override
    protected void getIntents() {
        title=getIntent().getStringExtra("title");
        zNum=getIntent().getStringExtra("zNum");
        userid=getIntent().getStringExtra("userid");
    }

    @Override
    protected void setListener() {
        attention_radio_group.setOnCheckedChangeListener(this);
    }

    GetNumReceiver getNumReceiver;
    @Override
    protected void initView() {
        //初始化广播
        getNumReceiver = new GetNumReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.Igewen.guanzhuT");
        // Paired with unregisterReceiver in onDestroy, so counts are received only while this
        // activity exists.
        registerReceiver(getNumReceiver, filter);

        //初始化fragment
        fm = getSupportFragmentManager();
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(new MineAttention_GuwenFragment());
        fragmentList.add(new MineAttention_XueshengFragment());
        ft = fm.beginTransaction();
        // Only fragment 0 is added at start. Fragment 1 is added by showFragment the first time
        // its tab is chosen.
        ft.add(R.id.attention_frameLayout, fragmentList.get(0)).commit();
    }

    @Override
    protected void initData() {
        title_textview.setText(title);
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
        unregisterReceiver(getNumReceiver);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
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
    public void showFragment(int targetIndex) {
        ft = fm.beginTransaction();//每次调用此方法完成切换都需要重新获取事务对象  保证事务的一致性
        // Choosing the tab that is already shown changes nothing; the transaction begun above is
        // simply left uncommitted.
        if (targetIndex != currentIndex) {
            Fragment closeFragment = fragmentList.get(currentIndex);
            Fragment showFragment = fragmentList.get(targetIndex);
            if (!showFragment.isAdded()) {//还没有被添加
                //隐藏活动fragment 并在事务里面添加fragment
                ft.hide(closeFragment).add(R.id.attention_frameLayout, showFragment).
                        commitAllowingStateLoss();
            } else {
                //隐藏活动fragment 显示当前fragment
                ft.hide(closeFragment).show(showFragment).
                        commitAllowingStateLoss();
            }
            currentIndex = targetIndex;//更新索引值
        }
    }

    /***
     * 获取文字的广播
     */
    class GetNumReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Falls back to 0 when the broadcast carries no "num" extra.
                int Gnum = intent.getIntExtra("num", 0);
                radioGuwen.setText("顾问(" + Gnum + ")");
                // For example, zNum "25" and num 7 give the labels 顾问(7) and 学生(18). If zNum is
                // null or not a number, parseInt throws after the first label is set, and the
                // catch leaves the 学生 label unchanged.
                int Tnum = Integer.parseInt(zNum) - Gnum;
                radioXuesheng.setText("学生(" + Tnum + ")");
            } catch (Exception e) {
            }
        }
    }
}
