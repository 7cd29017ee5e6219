/*
 * Screen for creating a schedule entry: the user types a title and a note, picks start and end
 * times with a wheel time picker, and opens two chooser screens for the repeat and reminder
 * settings. Chooser results come back through onActivityResult. It puts each label in a text view
 * and keeps the integer code in chongfu or tixing. The confirm view checks the title and both
 * times, then commitShijian posts all values as a form under request type 0. onSuccess handles
 * that type by showing a toast and closing the screen.
 */
package com.telletia.Iyouwen.ui.main.mine.schedule;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.ContainsEmojiEditText;

import java.util.Date;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 创建日程
 */

public class AddNewShijianActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.new_shijian_ok)
    TextView newShijianOk;
    @BindView(R.id.new_shijain_title)
    ContainsEmojiEditText newShijainTitle;
    @BindView(R.id.new_shijian_kaishshijain)
    TextView newShijianKaishshijain;
    @BindView(R.id.new_shijian_jiesushijian)
    TextView newShijianJiesushijian;
    @BindView(R.id.new_shijian_chongfu)
    TextView newShijianChongfu;
    @BindView(R.id.new_shijian_tixing)
    TextView newShijianTixing;
    @BindView(R.id.new_shijian_beizhu)
    ContainsEmojiEditText newShijianBeizhu;
    @BindView(R.id.new_shijian_kaishshijain_lay)
    LinearLayout newShijianKaishshijainLay;
    @BindView(R.id.new_shijian_jieshuhijain_lay)
    LinearLayout newShijianJieshuhijainLay;
    @BindView(R.id.new_shijian_chongfu_lay)
    LinearLayout newShijianChongfuLay;
    @BindView(R.id.new_shijian_tixing_lay)
    LinearLayout newShijianTixingLay;
    /**
     * Repeat code from the repeat chooser (0 to 3 there). It stays 0 if that chooser is never used
     * and is sent as the repetition field.
     */
    int chongfu = 0;
    /**
     * Reminder code from the reminder chooser (0 to 9 there). It stays 0 if unused and is sent as
     * the remind field.
     */
    int tixing = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_addnewshijian;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        newShijianOk.setOnClickListener(this);
        newShijianKaishshijainLay.setOnClickListener(this);
        newShijianJieshuhijainLay.setOnClickListener(this);
        newShijianChongfuLay.setOnClickListener(this);
        newShijianTixingLay.setOnClickListener(this);


    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            case 0:
                ToastUtils.showSingleLongToast("添加成功");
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
            case R.id.new_shijian_ok:
                // Checks run in order, and each failure shows one toast and leaves the switch. The
                // upload starts only when the trimmed title is non-empty and neither time text
                // equals 未设置. Any other time text, even an empty one, passes.
                if (newShijainTitle.getText().toString().trim().length() == 0) {
                    ToastUtils.showSingleLongToast("请输入标题~");
                    break;
                }
                if (newShijianKaishshijain.getText().toString().equals("未设置")) {
                    ToastUtils.showSingleLongToast("请设置开始时间~");
                    break;
                }
                if (newShijianJiesushijian.getText().toString().equals("未设置")) {
                    ToastUtils.showSingleLongToast("请设置结束时间~");
                    break;
                }
               commitShijian();
                break;
            case R.id.new_shijian_kaishshijain_lay:
                TimePickerView.Builder builder = new TimePickerView.Builder(AddNewShijianActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Date.toString is day-of-week, month, two-digit day, time, zone, year, so
                        // element 2 of the split is the zero-padded day of month.
                        String[] list = date.toString().split(" ");
                        // getYear counts from 1900 and getMonth from 0, so both are offset, and
                        // setTime pads one-digit parts. For example, month index 2 becomes 3 and
                        // then 03, and hour 9 becomes 09.
                        String timeda = (date.getYear() + 1900) + "-"
                                + setTime("" + (date.getMonth() + 1))
                                + "-" + list[2] + " " + setTime("" + date.getHours()) + ":" + setTime("" + date.getMinutes());
                        newShijianKaishshijain.setText(timeda);
                    }
                });
                builder.build().show();
                break;
            case R.id.new_shijian_jieshuhijain_lay:
                TimePickerView.Builder builder02 = new TimePickerView.Builder(AddNewShijianActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Keep this in step with the start-time formatting above, since
                        // commitShijian sends both texts unchanged.
                        String[] list = date.toString().split(" ");
                        String timeda = (date.getYear() + 1900) + "-"
                                + setTime("" + (date.getMonth() + 1)) + "-" + list[2] + " "
                                + setTime("" + date.getHours()) + ":" + setTime("" + date.getMinutes());
                        newShijianJiesushijian.setText(timeda);
                    }
                });
                builder02.build().show();

                break;
            case R.id.new_shijian_chongfu_lay:
                startActivityForResult(new Intent(this, AddNewShijian_ChongfyActivity.class), 10010);
                break;
            case R.id.new_shijian_tixing_lay:
                startActivityForResult(new Intent(this, AddNewShijian_TixingActivity.class), 10011);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chooser closed without a result returns RESULT_CANCELED, and one that sends back no
        // data string fails the null check. In both cases the previous text and code stay.
        if (requestCode == 10010 && resultCode == RESULT_OK) {
            if (data != null && data.getStringExtra("data") != null) {
                newShijianChongfu.setText(data.getStringExtra("data"));
                // Falls back to 1 if the int extra is missing. The choosers shown set both extras
                // or neither.
                chongfu = data.getIntExtra("data02", 1);
            }
        }
        if (requestCode == 10011 && resultCode == RESULT_OK) {
            if (data != null && data.getStringExtra("data") != null) {
                newShijianTixing.setText(data.getStringExtra("data"));
                tixing = data.getIntExtra("data02", 1);
            }
        }

    }


    //创建并上传日程
    private void commitShijian() {
        // The note gets a trailing space, so an empty note is sent as a single space. The token is
        // read from the saved userToken preference.
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("content", newShijianBeizhu.getText().toString() + " ")
                .add("endtime", newShijianJiesushijian.getText().toString())//结束时间
                .add("remind", "" + tixing)         //提醒时间
                .add("repetition", "" + chongfu)  //重复时间
                .add("starttime", newShijianKaishshijain.getText().toString())  //开始时间
                .add("title", newShijainTitle.getText().toString()).build();
        // Request type 0 ties the response to the case 0 branch in onSuccess.
        postAsynHttp(0, Finals.HTTP_URL + "personal/newSchedule", formBody);
    }

    /**
     * Left-pads a one-character string with 0: 7 becomes 07, 12 stays 12, and an empty string is
     * returned unchanged.
     */
    private String setTime(String s) {
        return s.length() == 1 ? "0" + s : s;
    }


}
