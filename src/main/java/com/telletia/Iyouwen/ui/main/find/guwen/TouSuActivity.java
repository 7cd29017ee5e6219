/*
 * Sends a complaint about one teacher. The teacher id comes from the intent extra "id", and the
 * complaint text comes from the edit box. Tapping send posts token, teacher id and text to
 * personal/tousu as request type 1; empty text shows a prompt instead, and nothing is sent. On
 * success a toast confirms the complaint and the screen closes. On failure nothing happens, so the
 * text stays and the user can tap send again.
 */
package com.telletia.Iyouwen.ui.main.find.guwen;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class TouSuActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_send;
    private EditText edit_content;
    private String id;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_tousu;
    }

    @Override
    protected void getIntents() {
        // id is read before any click can happen and is sent as teacherid; it is null if the
        // caller supplied no extra.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void setListener() {
        tv_send.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        tv_send = (TextView) findViewById(R.id.tv_send);
        edit_content = (EditText) findViewById(R.id.edit_content);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onSuccess(int requestType, String data) {
        // Only one request type is sent, so any success means the complaint was accepted.
        ToastUtils.getSingleToast("投诉提交成功!", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                String content = edit_content.getText().toString();
                // An empty or unchanged box is rejected on this side, and the server is not
                // called.
                if (!TextUtils.isEmpty(content)) {
                    RequestBody requestBody = new FormBody.Builder()
                            .add("token", SPUtils.getString("userToken"))
                            .add("teacherid", id)
                            .add("content", content)
                            .build();
                    postAsynHttp(1, Finals.HTTP_URL + "personal/tousu", requestBody);
                } else {
                    ToastUtils.getSingleToast("请填写投诉内容", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
