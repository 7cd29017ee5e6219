/*
 * Collects a school entry for the user's profile: school type, school name, department text and an
 * enrolment date chosen in a pickerview date dialog. initData builds the picker once, so it must
 * run before the date view is tapped; choosing a date writes it as yyyy-MM-dd into that view.
 * Tapping confirm checks the four inputs in order and shows a toast for the first one that is
 * missing. Otherwise it posts all four as one JSON object inside a one-element array to
 * personal/updateInfo. onSuccess closes the screen with RESULT_OK and "data" set to "ok", while
 * onFail only shows a toast.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置用户信息学历信息页面
 */
public class SetUserInfoEduActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.setuserinfo_xuanxiname)
    EditText setuserinfo_xuanxiname;
    @BindView(R.id.setuserinfo_xuexiaoname)
    EditText setuserinfo_xuexiaoname;
    @BindView(R.id.setuserinfo_xuanxi)
    EditText setuserinfo_xuanxi;
    @BindView(R.id.ruxueshijain)
    TextView ruxueshijain;
    @BindView(R.id.set_userinfo_ok)
    TextView set_userinfo_ok;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_setuseredu;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        set_userinfo_ok.setOnClickListener(this);
        ruxueshijain.setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        initTimePicker();
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        ToastUtils.showSingleLongToast("添加信息成功");
        Intent intent=new Intent();
        intent.putExtra("data","ok");
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onFail(int requestTyep) {
        ToastUtils.showSingleLongToast("添加信息失败");
    }

    /**
     * Built in initTimePicker and shown from onClick; it stays null until initData runs.
     */
    private TimePickerView pvTime;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.set_userinfo_ok:
                    // Only the first failing check shows a toast, so the user sees one message per
                    // tap. For example, a filled school type with an empty school name reports
                    // only the name.
                    if(setuserinfo_xuanxiname.getText().toString().trim().length()==0){
                        ToastUtils.showSingleLongToast("请输入学校类型");
                    }else if(setuserinfo_xuexiaoname.getText().toString().trim().length()==0){
                        ToastUtils.showSingleLongToast("请输入学校名称");
                    }else if(setuserinfo_xuanxi.getText().toString().trim().length()==0){
                        ToastUtils.showSingleLongToast("请输入院系名称");
                    }else if(ruxueshijain.getText().toString().trim().equals("请选择")){
                        ToastUtils.showSingleLongToast("请选择入学时间");
                    }else {
                        List<JSONObject> jsonList=new ArrayList<>();
                        JSONObject object = new JSONObject();
                        try {
                                // Type and name are trimmed, while department and date are sent as
                                // typed or as written by the picker.
                                object.put("schooltype",setuserinfo_xuanxiname.getText().toString().trim());
                                object.put("schoolname",setuserinfo_xuexiaoname.getText().toString().trim());
                                object.put("majorin",setuserinfo_xuanxi.getText().toString());
                                object.put("schooltime",ruxueshijain.getText().toString());
                                jsonList.add(object);
                            RequestBody body=new FormBody.Builder()
                                    .add("token", SPUtils.getString("userToken"))
                                    .add("keyvalue", jsonList.toString()).build();
                            // Request type 0 is ignored: onSuccess and onFail react the same way
                            // for any type.
                            postAsynHttp(0,Finals.HTTP_URL+ "personal/updateInfo",body);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                break;
            case R.id.ruxueshijain:
                AppUtils.GoneKeyView(this);
                // onTimeSelect casts its v argument to TextView and writes the date there, so the
                // view passed to show() must be a TextView; ruxueshijain is one.
                pvTime.show(ruxueshijain);
                break;
        }
    }
    private void initTimePicker(){

        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Month 0 is January, so the lower bound is 1 January 1945.
        startDate.set(1945,0,1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2019,11,28);
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                TextView btn = (TextView) v;
                btn.setText(getTime(date));
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("","","","","","")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate,selectedDate)
                .setBackgroudId(ContextCompat.getColor(this, R.color.pickerview_timebtn_nor))
                .setDecorView(null)
                .build();
    }
    /**
     * Formats with the pattern yyyy-MM-dd, so 5 March 2010 becomes "2010-03-05", which replaces
     * the placeholder in the date view.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

}
