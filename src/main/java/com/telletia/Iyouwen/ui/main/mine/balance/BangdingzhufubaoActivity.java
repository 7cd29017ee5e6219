/*
 * Takes an account string typed by the user and saves it to the profile. The button accepts only
 * non-blank text. It then posts the user token together with a keyvalue field: a JSON array
 * holding one object that maps aliaccount to the trimmed text. Any success response shows a toast
 * and closes the screen.
 */
package com.telletia.Iyouwen.ui.main.mine.balance;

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

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BangdingzhufubaoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.zhifubaozhanghao)
    EditText zhifubaozhanghao;
    @BindView(R.id.bangding_zfb_ok)
    TextView bangdingZfbOk;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bangdingzhanghao;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        bangdingZfbOk.setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bangding_zfb_ok:
                // Trimming means input made only of spaces counts as empty and is rejected.
                if (zhifubaozhanghao.getText().toString().trim().length() == 0) {
                    ToastUtils.showSingleLongToast("请输入支付宝账号~");
                } else {
                    setZhiFuBao();
                }
                break;
        }
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        // Not switched on requestType, because setZhiFuBao is the only request this screen sends.
        ToastUtils.showSingleLongToast("设置成功~");
        finish();
    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void setZhiFuBao() {
        try {
            // The list's toString joins the JSONObject texts inside brackets. Input "abc" is sent
            // as [{"aliaccount":"abc"}].
            List<JSONObject> list = new ArrayList<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("aliaccount", zhifubaozhanghao.getText().toString().trim());
            list.add(jsonObject);
            RequestBody formBody = new FormBody.Builder()
                    .add("token", SPUtils.getString("userToken"))
                    .add("keyvalue", list.toString())
                    .build();
            // Request type 0. The response body is not read; reaching onSuccess alone counts as
            // saved.
            postAsynHttp(0, Finals.HTTP_URL + "personal/updateInfo", formBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
