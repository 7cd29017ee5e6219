/*
 * A confirmation screen shown after a purchase: it titles its header for payment and closes itself
 * when the confirm button is tapped. It overrides the BaseActivity hooks for layout, listeners and
 * views, and leaves the intent, data and request callbacks empty.
 */
package com.telletia.Iyouwen.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;

public class BuySuccessActivity extends BaseActivity {

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_buy_success;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen, returning to the activity beneath it in the back stack.
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        tvHeaderTitle.setText("支付");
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields by looking up their ids in this activity's view hierarchy.
        ButterKnife.bind(this);
    }
}
