/*
 * Shows a DynamicFragmentZiji inside frameLayoutMsgMine, and lets the sendDynamic image open
 * FaBuZhuangTaiActivity through the activity's own onClick. The back key simply finishes the
 * activity. The code here sends no network requests, so onSuccess and onFail are left empty.
 */
package com.telletia.Iyouwen.ui.main.mine;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.ui.main.message.FaBuZhuangTaiActivity;
import com.telletia.Iyouwen.ui.main.message.dynamicZiji.DynamicFragmentZiji;

public class MineDongTaiActivity extends BaseActivity implements
        View.OnClickListener {

    @BindView(R.id.sendDynamic)
    ImageView sendDynamic;
    @BindView(R.id.frameLayoutMsgMine)
    FrameLayout frameLayoutMsgMine;

    /**
     * fm and ft are kept only for the single fragment transaction in initView; a committed
     * FragmentTransaction cannot be committed again.
     */
    private FragmentManager fm;
    private FragmentTransaction ft;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_mine_dongtai;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        sendDynamic.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        // Each run of initView adds a new fragment instance to the container and commits the
        // transaction right away.
        ft.add(R.id.frameLayoutMsgMine, new DynamicFragmentZiji()).commit();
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
    public void onClick(View v) {
        // sendDynamic is the only view registered with this listener, so every other id falls
        // through to default.
        switch (v.getId()) {
            case R.id.sendDynamic:
                startActivity(new Intent(MineDongTaiActivity.this, FaBuZhuangTaiActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Ends the activity directly instead of running the default back handling.
        finish();
    }
}
