/*
 * Edits one text field of the user's profile, with the field key, labels, hint and length limit
 * all supplied by the launching Intent. getIntents reads those extras, and initData then shows
 * them and caps the EditText length, so getIntents must run first. Tapping the confirm view posts
 * the trimmed text to the personal/updateInfo endpoint as a one-element JSON array under the key
 * taken from the Intent. onSuccess returns that same text to the caller as the "data" extra with
 * RESULT_OK.
 */
package com.telletia.Iyouwen.ui.main.mine.userinfo;

import android.content.Intent;
import android.text.InputFilter;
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

public class SetUserInfoDataActivity extends BaseActivity implements View.OnClickListener {
    /**
     * httpkey becomes the JSON key sent to the server. setName is used both as the text of both
     * page labels and as the prefix of the success toast.
     */
    String setName,content,intro,httpkey;
    @BindView(R.id.set_userinfo_setName)
    TextView set_userinfo_setName;
    @BindView(R.id.set_userinfo_ok)
    TextView set_userinfo_ok;
    @BindView(R.id.set_userinfo_setName02)
    TextView set_userinfo_setName02;
    @BindView(R.id.set_userinfo_content)
    EditText set_userinfo_content;
    @BindView(R.id.set_userinfo_intro)
    TextView set_userinfo_intro;
    /**
     * Defaults to 30 characters when the Intent has no "maxLength" extra.
     */
    int maxLength;
    @Override
    protected int getLayoutID() {
        return R.layout.activiry_setnicheng;
    }

    @Override
    protected void getIntents() {
        httpkey=getIntent().getStringExtra("httpkey" );
        setName=getIntent().getStringExtra("setName" );
        content=getIntent().getStringExtra("content" );
        intro=getIntent().getStringExtra("intro" );
        maxLength=getIntent().getIntExtra("maxLength",30);
        // A missing intro becomes a single space rather than null.
        if(intro==null){
            intro=" ";
        }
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
        set_userinfo_setName.setText(setName);
        set_userinfo_setName02.setText(setName);
        set_userinfo_content.setHint(content);
        set_userinfo_intro.setText(intro);
        // Setting the filter array replaces any filters declared in the layout and refuses typing
        // past maxLength; with the default of 30, a 31st character is rejected.
        set_userinfo_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        ToastUtils.showSingleLongToast(setName+"设置成功");
        Intent intent=new Intent();
        // The text is read again from the EditText when the response arrives, so it is whatever
        // the field holds at that moment.
        intent.putExtra("data",set_userinfo_content.getText().toString().trim());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.set_userinfo_ok:
                // The "keyvalue" form field carries the list's string form; for example, httpkey
                // "k" with text "abc" gives [{"k":"abc"}].
                List<JSONObject>jsonList=new ArrayList<>();
                JSONObject object = new JSONObject();
                try {
                    // JSONObject.put throws JSONException for a null name, so a missing "httpkey"
                    // extra ends in the catch and no request is sent.
                    object.put(httpkey,set_userinfo_content.getText().toString().trim());
                    jsonList.add(object);
                    RequestBody body=new FormBody.Builder()
                            .add("token", SPUtils.getString("userToken"))
                            .add("keyvalue", jsonList.toString()).build();
                    // Request type 0 is passed back to onSuccess, which handles every type the
                    // same way.
                    postAsynHttp(0,Finals.HTTP_URL+ "personal/updateInfo",body);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }
}
