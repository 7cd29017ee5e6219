/*
 * Hosts four coupon list fragments in one frame and switches between them as the checked radio
 * button changes. initView creates all four in a fixed order and adds only the first, which
 * matches currentIndex 0. onCheckedChanged maps each button id to an index, then showFragment
 * hides the current fragment and adds or shows the chosen one, and showView moves the marker image
 * under the buttons. Hidden fragments stay added, so each keeps its loaded list when its tab is
 * chosen again.
 */
package com.telletia.Iyouwen.ui.main.mine.balance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */

public class YouhuiquanActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.radio_button01)
    RadioButton radioButton01;
    @BindView(R.id.radio_button02)
    RadioButton radioButton02;
    @BindView(R.id.radio_button03)
    RadioButton radioButton031;
    @BindView(R.id.radio_button04)
    RadioButton radioButton04;
    @BindView(R.id.youhuiquan_radiogroup)
    RadioGroup youhuiquanRadiogroup;
    @BindView(R.id.yhq_frameLayout)
    FrameLayout yhqFrameLayout;

    private FragmentManager fm;
    private FragmentTransaction ft;
    ImageView view01, view02, view03, view04;
    List<Fragment> fragmentList;
    /**
     * Index into fragmentList of the fragment now shown; it must stay in step with the fragment
     * that is visible.
     */
    private int currentIndex = 0;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_youhuiquan;
    }

    @Override
    protected void getIntents() {
        youhuiquanRadiogroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initView() {
        fm = getSupportFragmentManager();
        fragmentList = new ArrayList<>();
        fragmentList.add(new Yhq_QuanBuFragment());
        fragmentList.add(new Yhq_WeiShiyongFragment());
        fragmentList.add(new Yhq_YshiyongFragment());
        fragmentList.add(new Yhq_YshixiaoFragment());

        ft = fm.beginTransaction();
        ft.add(R.id.yhq_frameLayout, fragmentList.get(0)).commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int position) {
        switch (position) {
            //全部
            case R.id.radio_button01:
                showFragment(0);//显示fragment01
                showView(0);
                break;
            //未使用
            case R.id.radio_button02:
                showFragment(1);//显示fragment02
                showView(1);
                break;
            //已使用
            case R.id.radio_button03:
                showFragment(2);//显示fragment03
                showView(2);
                break;
            //已失效
            case R.id.radio_button04:
                showFragment(3);//显示fragment04
                showView(3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSuccess(int requestType, String data) {
    }

    @Override
    protected void onFail(int requestTyep) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //切换Fragment或者Fragemnt的Tab
    public void showFragment(int fromWhichIndex) {
        ft = fm.beginTransaction();
        // Choosing the tab already shown commits nothing.
        if (fromWhichIndex != currentIndex) {
            Fragment fromFragment = fragmentList.get(currentIndex);
            Fragment toFragment = fragmentList.get(fromWhichIndex);
            // A fragment is added the first time its tab is chosen; going from 0 to 2 adds
            // fragment 2. Going back to 0 later only shows it, since initView already added it.
            if (!toFragment.isAdded()) {
                //  当Fragment未被添加，将当前fragment隐藏，添加需要的fragment
                ft.hide(fromFragment).add(R.id.yhq_frameLayout, toFragment).commitAllowingStateLoss();
            } else {
                //  Fragment已经添加，将当前fragment隐藏，显示需要的fragment
                ft.hide(fromFragment).show(toFragment).commitAllowingStateLoss();
            }
            currentIndex = fromWhichIndex;
        }
    }

    //控制显示按钮下的光标
    private void showView(int number) {

        // The four marker images are looked up on every call rather than bound once.
        view01 = (ImageView) findViewById(R.id.view01);
        view02 = (ImageView) findViewById(R.id.view02);
        view03 = (ImageView) findViewById(R.id.view03);
        view04 = (ImageView) findViewById(R.id.view04);
        ImageView[] imageView = {view01, view02, view03, view04};

        for (int i = 0; i < imageView.length; i++) {
            imageView[i].setVisibility(View.INVISIBLE);
        }
        // number must be 0 to 3, which is all that onCheckedChanged passes; any other value would
        // go past the array.
        imageView[number].setVisibility(View.VISIBLE);
    }
}
