/*
 * Shows a fixed confirmation screen whose one button, bound in onCreate, closes the activity when
 * tapped.
 */
package com.telletia.Iyouwen.ui.main.mine.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;

public class TiXianChenggongActivity extends BaseActivity {

    @BindView(R.id.bt_confirm)
    Button btConfirm;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_tixianchenggong;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // btConfirm must already be bound when initData runs, or this call hits a null field.
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TiXianChenggongActivity.this.finish();
            }
        });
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
        // Binds btConfirm to the inflated layout after the base onCreate has run.
        ButterKnife.bind(this);
    }
}
