/*
 * Lets the user pick a city and type an optional street, then posts the joined text through
 * BaseActivity's postAsynHttp, whose answer arrives in onSuccess or onFail. The city text starts
 * from Finals.City when that is set. It is replaced by whatever CityPickerActivity returns under
 * PICK_CITY. The joined text is kept in a field from sending until onSuccess, which hands it back
 * to the caller and closes the screen.
 */
package com.telletia.Iyouwen.ui.main.mine.userinfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.zaaach.citypicker.CityPickerActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 设置地区: the city (picked from the city list) and an optional street address, saved together as
 * the profile's area (personal/updateInfo), e.g. "上海 浦东新区". The area goes back to the profile
 * screen as "data".
 */
public class SetUserInfoDiquActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for CityPickerActivity; SetUserInfoWorkActivity reuses this same constant for
     * its own city pick.
     */
    static final int PICK_CITY = 233;
    /**
     * Text of a field that has not been picked yet; the work editor also compares its city and
     * date texts with it.
     */
    static final String NO_CHOICE = "请选择";

    @BindView(R.id.setInfo_edit_dizhi)
    EditText setInfo_edit_dizhi;
    @BindView(R.id.set_userinfo_ok)
    TextView set_userinfo_ok;
    @BindView(R.id.nan_diqu)
    TextView nan_diqu;
    @BindView(R.id.userinfo_diquxuanze)
    LinearLayout userinfo_diquxuanze;

    /**
     * Set just before the request is sent and read in onSuccess, so the result carries exactly the
     * text that was posted.
     */
    private String area;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setuserdiqu;
    }

    @Override
    protected void getIntents() {
        // Opened without extras (the profile screen reloads nothing but the text it gets back).
    }

    @Override
    protected void initView() {
        setInfo_edit_dizhi.setSingleLine(true);
    }

    @Override
    protected void setListener() {
        userinfo_diquxuanze.setOnClickListener(this);
        set_userinfo_ok.setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);
    }

    /**
     * Starts from the city the device is located in, when there is one.
     */
    @Override
    protected void initData() {
        // When Finals.City is null or empty, the layout's own text stays in place.
        if (!TextUtils.isEmpty(Finals.City)) {
            nan_diqu.setText(Finals.City);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.userinfo_diquxuanze:
                startActivityForResult(new Intent(this, CityPickerActivity.class), PICK_CITY);
                break;
            case R.id.set_userinfo_ok:
                String city = nan_diqu.getText().toString().trim();
                // An empty city or the placeholder counts as no choice and stops here without
                // sending anything.
                if (city.length() == 0 || city.equals(NO_CHOICE)) {
                    ToastUtils.showSingleLongToast("请选择所在地区");
                    break;
                }
                String street = setInfo_edit_dizhi.getText().toString().trim();
                // A blank street leaves the city alone. City 北京 and street 朝阳区 give "北京 朝阳区", with
                // a single space between them.
                area = street.length() == 0 ? city : city + " " + street;
                try {
                    // keyvalue is a JSON array holding one object, e.g. [{"area":"北京 朝阳区"}]. The
                    // token is read from SPUtils under userToken.
                    RequestBody body = new FormBody.Builder()
                            .add("token", SPUtils.getString("userToken"))
                            .add("keyvalue", new JSONArray().put(new JSONObject().put("area", area)).toString())
                            .build();
                    // Request type 0 is the only one this screen sends, which is why onSuccess and
                    // onFail never check requestType.
                    postAsynHttp(0, Finals.HTTP_URL + "personal/updateInfo", body);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing intent or a missing city extra leaves the shown city
        // unchanged.
        if (requestCode == PICK_CITY && resultCode == RESULT_OK && data != null
                && data.getStringExtra(CityPickerActivity.KEY_PICKED_CITY) != null) {
            nan_diqu.setText(data.getStringExtra(CityPickerActivity.KEY_PICKED_CITY));
        }
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        ToastUtils.showSingleLongToast("修改成功");
        // The caller reads the new area text from the "data" extra.
        setResult(RESULT_OK, new Intent().putExtra("data", area));
        finish();
    }

    @Override
    protected void onFail(int requestType) {
        ToastUtils.showSingleLongToast("修改失败");
    }
}
