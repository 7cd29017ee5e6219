/*
 * Lets the user pick one of two options on a profile-editing screen, held as the int sex (0 or 1),
 * and save it. The starting value comes from the Intent's "data" extra. Tapping either row layout
 * sets sex and redraws both check icons through setSexImage. Confirm posts the value as a string
 * inside a one-element JSON array to personal/updateInfo, and on success the screen returns the
 * value as a string extra with RESULT_OK.
 */
package com.telletia.Iyouwen.ui.main.mine.userinfo;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class SetUserInfoSexActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 0 unless the Intent supplies a value. The rows only ever set 0 or 1, but the Intent can pass
     * any int.
     */
    int sex=0;
    @BindView(R.id.setuserinfo_sex_nan)
    TextView setuserinfo_sex_nan;
    @BindView(R.id.setuserinfo_sex_nv)
    TextView setuserinfo_sex_nv;
    @BindView(R.id.set_userinfo_ok)
    TextView set_userinfo_ok;
    @BindView(R.id.setuserinfo_sex_nan_lay)
    LinearLayout setuserinfo_sex_nan_lay;
    @BindView(R.id.setuserinfo_sex_nv_lay)
    LinearLayout setuserinfo_sex_nv_lay;
    @BindView(R.id.nan_sex)
    ImageView nan_sex;
    @BindView(R.id.nv_sex)
    ImageView nv_sex;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_setsex;
    }

    @Override
    protected void getIntents() {
        // initView draws the icons from this value, so it must be read before initView runs.
        sex=getIntent().getIntExtra("data",0);
    }

    @Override
    protected void setListener() {
        set_userinfo_ok.setOnClickListener(this);
        setuserinfo_sex_nv_lay.setOnClickListener(this);
        setuserinfo_sex_nan_lay.setOnClickListener(this);
    }

    @Override
    protected void initView() {
       setSexImage();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onSuccess(int requestType, String data) {
        ToastUtils.showSingleLongToast("性别修改成功");
        Intent intent=new Intent();
        // Sent back as a String, for example "1", not as an int, so the caller has to read it as a
        // string extra.
        intent.putExtra("data",""+sex);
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
                List<JSONObject> jsonList=new ArrayList<>();
                JSONObject object = new JSONObject();
                try {
                    // The value is also a string on the wire: with sex 1, keyvalue becomes
                    // [{"sex":"1"}].
                    object.put("sex",""+sex);
                    jsonList.add(object);
                    Log.e("!!!!!!!!!!!!",jsonList.toString());
                    RequestBody body=new FormBody.Builder()
                            .add("token", SPUtils.getString("userToken"))
                            .add("keyvalue", jsonList.toString()).build();
                    postAsynHttp(0,Finals.HTTP_URL+ "personal/updateInfo",body);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.setuserinfo_sex_nan_lay:
                // Each tap updates the state first and then the icons, so the icons match what
                // confirm will send.
                sex=0;
                setSexImage();
                break;
            case R.id.setuserinfo_sex_nv_lay:
                sex=1;
                setSexImage();
                break;
        }
    }

    /**
     * Only 1 selects the second option. Any other value, including 0 or an unexpected Intent value
     * such as 2, marks the first option as chosen.
     */
    private void setSexImage(){
        if(sex==1){
            nan_sex.setImageResource(R.mipmap.weixuanzhong_icon);
            nv_sex.setImageResource(R.mipmap.xuanzhong_icon);
        }else {
            nan_sex.setImageResource(R.mipmap.xuanzhong_icon);
            nv_sex.setImageResource(R.mipmap.weixuanzhong_icon);
        }
    }
}
