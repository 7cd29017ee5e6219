/*
 * Edits a team's introduction and saves it to the app server. The Team comes from the
 * "qunJianjieBean" extra, and initData fills the text box with the team's current introduction.
 * The confirm button posts the new text. When request 0 succeeds, the screen returns the text as
 * "data" with RESULT_OK and closes.
 */
package com.telletia.Iyouwen.ui.chat.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.team.model.Team;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetQunJianjieActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.setQunjianjieOk)
    TextView setQunjianjieOk;
    @BindView(R.id.setQunjianjieEdit)
    EditText setQunjianjieEdit;
    Team team;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setqunjianjie;
    }

    @Override
    protected void getIntents() {
        team = (Team) getIntent().getSerializableExtra("qunJianjieBean");
    }

    @Override
    protected void setListener() {
        setQunjianjieOk.setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Relies on getIntents having set team; a team with no introduction leaves the box empty.
        if (team.getIntroduce() != null) {
            setQunjianjieEdit.setText(team.getIntroduce());
        }
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        // Request type 0 is the one serQunJianjie posts; the text is read from the box again here,
        // so it is whatever the box holds when the reply arrives.
        switch (requestType) {
            case 0:
                Intent intent = new Intent();
                intent.putExtra("data", setQunjianjieEdit.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setQunjianjieOk:
                // Empty input only shows a toast and sends nothing.
                if (TextUtils.isEmpty(setQunjianjieEdit.getText().toString())) {
                    ToastUtils.showLongToast("请输入群简介~");
                } else {
                    serQunJianjie();
                }
                break;
        }
    }

    private void serQunJianjie() {
        JSONArray jsonArray;
        try {
            // The change is sent as a JSON array holding one object, e.g. the text "hi" gives
            // keyvalue [{"intro":"hi"}], together with the saved user token and the team id.
            jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("intro", setQunjianjieEdit.getText().toString());
            jsonArray.put(jsonObject);
            RequestBody body = new FormBody.Builder()
                    .add("token", SPUtils.getString("userToken"))
                    .add("tid", team.getId())
                    .add("keyvalue", jsonArray.toString())
                    .build();
            // The reply comes back through onSuccess or onFail with request type 0.
            postAsynHttp(0, Finals.HTTP_URL + "personal/updateChatgroup", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
