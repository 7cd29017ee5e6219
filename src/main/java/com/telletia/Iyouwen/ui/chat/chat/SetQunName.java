/*
 * Renames a team through the app server, reusing a nickname-editing layout whose labels are
 * rewritten for the team name. The Team comes from the "qunJianjieBean" extra, and initView shows
 * its current name as the hint. The confirm button checks the input and posts the new name. A
 * successful request 0 returns the entered name as "data" with RESULT_OK and closes the screen.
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

public class SetQunName extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.set_userinfo_setName)
    TextView setUserinfoSetName;
    @BindView(R.id.set_userinfo_ok)
    TextView setUserinfoOk;
    @BindView(R.id.set_userinfo_setName02)
    TextView setUserinfoSetName02;
    @BindView(R.id.set_userinfo_content)
    EditText setUserinfoContent;
    @BindView(R.id.set_userinfo_intro)
    TextView setUserinfoIntro;

    /**
     * Set in getIntents; initView and the request both read it, so it must be present before they
     * run.
     */
    Team team;

    @Override
    protected int getLayoutID() {
        return R.layout.activiry_setnicheng;
    }

    @Override
    protected void getIntents() {
        team = (Team) getIntent().getSerializableExtra("qunJianjieBean");
    }

    @Override
    protected void setListener() {
        setUserinfoOk.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setUserinfoSetName.setText("设置群昵称");
        setUserinfoSetName02.setText("昵称");
        // The current name appears only as a hint, so the box starts empty and submitting without
        // typing is rejected as empty input.
        setUserinfoContent.setHint(team.getName());
        // Clears the intro label of the shared layout.
        setUserinfoIntro.setText("");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onSuccess(int requestType, String data) {
        // Request type 0 is the rename posted below; the returned name is the box's text when the
        // reply arrives.
        switch (requestType) {
            case 0:
                Intent intent = new Intent();
                intent.putExtra("data", setUserinfoContent.getText().toString());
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
            case R.id.set_userinfo_ok:
                // Empty input shows a toast and no request is made.
                if (TextUtils.isEmpty(setUserinfoContent.getText().toString())) {
                    ToastUtils.showLongToast("请输入群昵称~");
                } else {
                    serQunJianjie();
                }
        }

    }

    private void serQunJianjie() {
        JSONArray jsonArray;
        try {
            // Same update call as for the introduction but keyed by "tname": the name "Team A" is
            // sent as keyvalue [{"tname":"Team A"}] with the stored token and the team id.
            jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tname", setUserinfoContent.getText().toString());
            jsonArray.put(jsonObject);
            RequestBody body = new FormBody.Builder()
                    .add("token", SPUtils.getString("userToken"))
                    .add("tid", team.getId())
                    .add("keyvalue", jsonArray.toString())
                    .build();
            postAsynHttp(0, Finals.HTTP_URL + "personal/updateChatgroup", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
