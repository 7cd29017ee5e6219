/*
 * Message tab that switches between a contacts fragment and a status fragment inside
 * frameLayoutMsg, plus a button that opens FaBuZhuangTaiActivity. Both fragments live in the
 * activity's support fragment manager and are found again by tag, so they are hidden and shown
 * rather than recreated, and currentIndex records which one is visible. initView also creates
 * MessagePresenter, which calls theTrendsNotification here when a notification has been stored.
 * The badge that call reveals is hidden again on switching to the status tab.
 */
package com.telletia.Iyouwen.ui.main.message;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseFragment;
import com.telletia.Iyouwen.ui.main.message.dynamic.DynamicFragment;
import com.telletia.Iyouwen.ui.main.message.recentContacts.RecentContactsFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment implements View.OnClickListener, IMessage {

    @BindView(R.id.msg_text_xiaoxi)
    TextView msg_text_xiaoxi;
    @BindView(R.id.msg_text_dongtai)
    TextView msg_text_dongtai;
    @BindView(R.id.suosou_test)
    ImageView suosou_test;
    @BindView(R.id.imageNewDongTai)
    ImageView imageNewDongTai;
    @BindView(R.id.frameLayoutMsg)
    FrameLayout frameLayoutMsg;

    /**
     * Index 0 is the contacts fragment and index 1 the status fragment; showFragment and the tag
     * names rely on this order.
     */
    private List<Fragment> fragmentList;
    private FragmentManager fm;
    private FragmentTransaction ft;
    /**
     * Index in fragmentList of the visible fragment; 0 matches initView, which always shows
     * contacts.
     */
    private int currentIndex = 0;

    MessagePresenter messagePresenter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mesage;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // This is the host activity's manager rather than a child manager, so the two tags must be
        // unique within that activity.
        fm = getActivity().getSupportFragmentManager();
        fragmentList = new ArrayList<>();
        Fragment contacts = fm.findFragmentByTag("msg_contacts");
        Fragment dynamic = fm.findFragmentByTag("msg_dynamic");
        fragmentList.add(contacts != null ? contacts : new RecentContactsFragment());
        fragmentList.add(dynamic != null ? dynamic : new DynamicFragment());
        ft = fm.beginTransaction();
        // Only the contacts fragment is added at start. The status fragment is added on the first
        // switch to it. Fragments restored by the manager are reused, with contacts shown.
        if (contacts == null) {
            ft.add(R.id.frameLayoutMsg, fragmentList.get(0), "msg_contacts");
        } else {
            ft.show(contacts);
        }
        if (dynamic != null) {
            ft.hide(dynamic);
        }
        ft.commit();

        // Must run before onDestroyView, which reads the presenter's mCustomNotification that
        // theTrendsNotification creates.
        messagePresenter=new MessagePresenter(this);
        messagePresenter.theTrendsNotification();

    }

    @Override
    protected void setListener() {
        msg_text_xiaoxi.setOnClickListener(this);
        msg_text_dongtai.setOnClickListener(this);
        suosou_test.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.msg_text_xiaoxi:     //信息
                MsgToDT(0);
                break;
            case R.id.msg_text_dongtai:    //动态
                MsgToDT(1);
                break;
            case R.id.suosou_test:         //发布
                // Request code 10010; FaBuZhuangTaiActivity returns RESULT_OK after a successful
                // post.
                startActivityForResult( new Intent(getActivity(),FaBuZhuangTaiActivity.class),10010);
                break;
            default:
                break;
        }
    }

    private void MsgToDT(int i) {
        showFragment(i);
        // Tab 0 highlights the contacts label and hides the publish icon; tab 1 highlights the
        // status label, shows the publish icon and clears the new-status badge.
        if (i == 0) {
            msg_text_xiaoxi.setTextColor(getResources().getColor(R.color.white));
            msg_text_xiaoxi.setBackgroundResource(R.drawable.hongse_banjiao_3);
            msg_text_dongtai.setTextColor(getResources().getColor(R.color.c_333333));
            msg_text_dongtai.setBackgroundResource(0);
            suosou_test.setVisibility(View.GONE);
        } else {
            msg_text_dongtai.setTextColor(getResources().getColor(R.color.white));
            msg_text_dongtai.setBackgroundResource(R.drawable.hongse_banjiao_r_3);
            msg_text_xiaoxi.setTextColor(getResources().getColor(R.color.c_333333));
            msg_text_xiaoxi.setBackgroundResource(0);
            suosou_test.setVisibility(View.VISIBLE);
            imageNewDongTai.setVisibility(View.GONE);
        }

    }

    public void showFragment(int targetIndex) {
        ft = fm.beginTransaction();
        // Choosing the current tab commits nothing. Otherwise the visible fragment is hidden and
        // the target is shown, or added with its tag on first use; e.g. the first switch from 0 to
        // 1 adds the status fragment as msg_dynamic.
        if (targetIndex != currentIndex) {
            Fragment currentFragment = fragmentList.get(currentIndex);
            Fragment targetFragment = fragmentList.get(targetIndex);
            if (!targetFragment.isAdded()) {
                ft.hide(currentFragment).add(R.id.frameLayoutMsg, targetFragment,
                        targetIndex == 0 ? "msg_contacts" : "msg_dynamic").commitAllowingStateLoss();
            } else {
                // commitAllowingStateLoss lets the switch go through even after the host has saved
                // its state; the cost is that the switch may be lost on restore.
                ft.hide(currentFragment).show(targetFragment).commitAllowingStateLoss();
            }
            currentIndex = targetIndex;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passes false to the model's theTrendsNotification once the view is gone; this relies on
        // initView having set messagePresenter.
        messagePresenter.mCustomNotification.theTrendsNotification(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSuccess(int requestTyep, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    /***
     * 动态消息提醒
     */
    @Override
    public void theTrendsNotification() {
        // The badge appears only while contacts is shown; on the status tab it stays hidden,
        // because MsgToDT(1) already cleared it.
        if(currentIndex==0){
            imageNewDongTai.setVisibility(View.VISIBLE);
        }
    }
}
