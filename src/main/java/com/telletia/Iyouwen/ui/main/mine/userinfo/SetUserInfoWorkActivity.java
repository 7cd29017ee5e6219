/*
 * Collects company, position, city and a start and end date, checks them in save, and posts them
 * as one JSON object through postAsynHttp. The city comes back from CityPickerActivity in
 * onActivityResult. Both dates come from a single TimePickerView built in initData. That picker is
 * shown against whichever date text was tapped and writes the chosen date into that same view.
 * onSuccess returns "ok" under "data" and closes the screen; onFail only shows a toast.
 */
package com.telletia.Iyouwen.ui.main.mine.userinfo;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.utils.AppUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.zaaach.citypicker.CityPickerActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 设置工作信息: company, position, city and the working period, saved in one personal/updateInfo
 * as companyname, department, companyaddress and worktime ("2015-07-01至2018-06-30"). Like the
 * school editor it answers "ok", and the profile screen reloads.
 */
public class SetUserInfoWorkActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.set_userinfo_gongsiname)
    EditText set_userinfo_gongsiname;
    @BindView(R.id.set_userinfo_zhiwei)
    EditText set_userinfo_zhiwei;
    @BindView(R.id.set_userinfo_ok)
    TextView set_userinfo_ok;
    @BindView(R.id.set_userinfo_suozaidi)
    TextView set_userinfo_suozaidi;
    @BindView(R.id.setuserinfo_setworkkaishi)
    TextView setuserinfo_setworkkaishi;
    @BindView(R.id.setuserinfo_setworkjiesu)
    TextView setuserinfo_setworkjiesu;

    /**
     * One picker serves both date fields; the view passed to show decides which text receives the
     * date.
     */
    private TimePickerView pvTime;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setuserwork;
    }

    @Override
    protected void getIntents() {
        // Opened without extras; the profile screen reloads the whole profile afterwards.
    }

    @Override
    protected void initView() {
        set_userinfo_gongsiname.setSingleLine(true);
        set_userinfo_zhiwei.setSingleLine(true);
    }

    @Override
    protected void setListener() {
        set_userinfo_ok.setOnClickListener(this);
        set_userinfo_suozaidi.setOnClickListener(this);
        setuserinfo_setworkkaishi.setOnClickListener(this);
        setuserinfo_setworkjiesu.setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Calendar months count from 0, so (1945, 0, 1) is the first of January 1945, the earliest
        // date the picker allows.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1945, 0, 1);
        Calendar today = Calendar.getInstance();
        // The picker opens on today and is limited to the range from startDate to today, so no
        // future date can be chosen.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            // The yyyy-MM-dd form is zero-padded and fixed-width, which is what lets save compare
            // the two dates as plain strings.
            @Override
            public void onTimeSelect(Date date, View v) {
                // v is the date text that opened the picker.
                ((TextView) v).setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(today)
                .setRangDate(startDate, today)
                .setBackgroudId(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor))
                .setDecorView(null)
                .build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.set_userinfo_suozaidi:
                // Reuses the area editor's request code; onActivityResult below checks the same
                // constant.
                startActivityForResult(new Intent(this, CityPickerActivity.class), SetUserInfoDiquActivity.PICK_CITY);
                break;
            case R.id.setuserinfo_setworkkaishi:
            case R.id.setuserinfo_setworkjiesu:
                // Hides the soft keyboard first, then shows the picker tied to the tapped text v.
                AppUtils.GoneKeyView(this);
                pvTime.show(v);
                break;
            case R.id.set_userinfo_ok:
                save();
                break;
        }
    }

    /**
     * Checks the fields in order and stops at the first missing one with a toast.
     */
    private void save() {
        String company = set_userinfo_gongsiname.getText().toString().trim();
        String position = set_userinfo_zhiwei.getText().toString().trim();
        // City and dates are not trimmed because they are only ever set by the pickers or by the
        // layout.
        String city = set_userinfo_suozaidi.getText().toString();
        String start = setuserinfo_setworkkaishi.getText().toString();
        String end = setuserinfo_setworkjiesu.getText().toString();
        // The checks run in order and only the first failure is reported. For example, an empty
        // company and an empty position show only the company toast.
        if (company.length() == 0) {
            ToastUtils.showSingleLongToast("请输入公司名称");
        } else if (position.length() == 0) {
            ToastUtils.showSingleLongToast("请输入职位");
        } else if (city.equals(SetUserInfoDiquActivity.NO_CHOICE)) {
            ToastUtils.showSingleLongToast("请选择所在地");
        } else if (start.equals(SetUserInfoDiquActivity.NO_CHOICE)) {
            ToastUtils.showSingleLongToast("请选择入职时间");
        } else if (end.equals(SetUserInfoDiquActivity.NO_CHOICE)) {
            ToastUtils.showSingleLongToast("请选择离职时间");
        } else if (end.compareTo(start) < 0) {
            ToastUtils.showSingleLongToast("离职时间不能早于入职时间");
        } else {
            try {
                // For the dates above in the right order, worktime becomes
                // "2016-02-28至2016-03-01".
                JSONObject object = new JSONObject()
                        .put("companyname", company)
                        .put("department", position)
                        .put("companyaddress", city)
                        .put("worktime", start + "至" + end);
                // Wraps the object in a one-element JSON array, the same keyvalue form the area
                // editor sends.
                RequestBody body = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("keyvalue", new JSONArray().put(object).toString())
                        .build();
                postAsynHttp(0, Finals.HTTP_URL + "personal/updateInfo", body);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing city extra keeps the current text.
        if (requestCode == SetUserInfoDiquActivity.PICK_CITY && resultCode == RESULT_OK && data != null
                && data.getStringExtra(CityPickerActivity.KEY_PICKED_CITY) != null) {
            set_userinfo_suozaidi.setText(data.getStringExtra(CityPickerActivity.KEY_PICKED_CITY));
        }
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        ToastUtils.showSingleLongToast("添加信息成功");
        // Returns only the fixed text "ok" under "data", not the saved fields.
        setResult(RESULT_OK, new Intent().putExtra("data", "ok"));
        finish();
    }

    @Override
    protected void onFail(int requestType) {
        ToastUtils.showSingleLongToast("添加信息失败");
    }
}
