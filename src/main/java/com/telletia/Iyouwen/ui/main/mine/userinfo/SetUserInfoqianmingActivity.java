/*
 * Lets the user edit a personal signature and sends it to the server. A tap on the confirm button
 * rejects blank input with a toast. Otherwise it wraps the trimmed text in a one-item JSON array
 * under the key usign and posts it with the saved token as request 0. The base class then calls
 * onSuccess, which returns the same trimmed text to the caller as the data extra and closes the
 * screen.
 */
package com.telletia.Iyouwen.ui.main.mine.userinfo;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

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

public class SetUserInfoqianmingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.set_userinfo_qianming)
     EditText set_userinfo_qianming;
    @BindView(R.id.set_userinfo_ok)
     TextView set_userinfo_ok;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_setqianming;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        set_userinfo_ok.setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onSuccess(int requestType, String data) {

        // Only request 0 is ever sent from this screen, so requestType is not checked.
        ToastUtils.showSingleLongToast("签名设置成功");
        Intent intent=new Intent();
        // The returned text is the field content trimmed, matching what the request sent.
        intent.putExtra("data",set_userinfo_qianming.getText().toString().trim());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.set_userinfo_ok:
                // Trimming before the length check makes input of only spaces count as empty.
                if(set_userinfo_qianming.getText().toString().trim().length()==0){
                    ToastUtils. showSingleLongToast("请输入您的个性签名");
                }else {
                  List<JSONObject> list=new ArrayList<>();
                    JSONObject jb = new JSONObject();

                    try {
                        jb.put("usign",set_userinfo_qianming.getText().toString().trim());
                        list.add(jb);
                        // list.toString() renders the one-element list as a JSON array; for input
                        // " hi " the keyvalue field becomes [{"usign":"hi"}].
                        RequestBody requestBody = new FormBody.Builder()
                                .add("token",SPUtils.getString("userToken"))
                                .add("keyvalue",list.toString())
                                .build();
                        postAsynHttp(0, Finals.HTTP_URL+"personal/updateInfo",requestBody);

                    } catch (JSONException e) {
                        // If put fails, the exception is only logged, no request is sent and the
                        // screen stays open.
                        e.printStackTrace();
                    }

                }
                break;
        }
    }
}
