/*
 * Collects free-text feedback and posts it, with the token stored under "userToken", to the
 * personal/giveAdvice endpoint as request type 0. onSuccess handles that same type by showing a
 * confirmation toast and closing the screen. Nothing is shown when the post fails.
 */
package com.telletia.Iyouwen.ui.main.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class FanKuiActivity extends BaseActivity {
    @BindView(R.id.fankuiCommit)
    TextView fankuiCommit;
    @BindView(R.id.fankuiEdit)
    EditText fankuiEdit;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_fankui;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        // 提交反馈内容
        fankuiCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断反馈内容是否为空
                if (fankuiEdit.getText().toString().length() == 0) {
                    ToastUtils.showToast("请输入反馈内容");
                } else {
                    RequestBody formBody = new FormBody.Builder()
                            .add("token", SPUtils.getString("userToken"))
                            .add("content", fankuiEdit.getText().toString())
                            .build();
                    // Request type 0 is the key that onSuccess matches in its case 0.
                    postAsynHttp(0, Finals.HTTP_URL + "personal/giveAdvice", formBody);
                }
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            case 0:
                ToastUtils.showToast("反馈提交成功~~");
                finish();
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the layout; fankuiCommit and fankuiEdit stay null until
        // this call.
        ButterKnife.bind(this);
    }
}
