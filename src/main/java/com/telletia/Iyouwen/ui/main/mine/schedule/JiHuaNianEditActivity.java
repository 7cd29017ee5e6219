/*
 * Shows one schedule entry passed in as the extra "data", fills the form from it, and lets the
 * user change its fields and then save or delete it. initData copies the entry into the views and
 * into the codes chongfu and tixing. The two time rows open date pickers. The repeat and reminder
 * rows open other screens, and onActivityResult writes their results back. commitShijian posts the
 * edited form as request 1, and DelShijian posts a delete as request 0 after the user confirms;
 * for either one, onSuccess ends the screen with RESULT_OK, which makes the list screen reload.
 * Entries with a room id can only be viewed.
 */
package com.telletia.Iyouwen.ui.main.mine.schedule;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.NianJihuaBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.ContainsEmojiEditText;
import com.telletia.Iyouwen.weight.MyDialog;

import java.util.Date;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class JiHuaNianEditActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.new_shijian_ok)
    TextView    newShijianOk;
    @BindView(R.id.new_shijain_title)
    ContainsEmojiEditText newShijainTitle;
    @BindView(R.id.new_shijian_kaishshijain)
    TextView    newShijianKaishshijain;
    @BindView(R.id.new_shijian_kaishshijain_lay)
    LinearLayout newShijianKaishshijainLay;
    @BindView(R.id.new_shijian_jiesushijian)
    TextView    newShijianJiesushijian;
    @BindView(R.id.new_shijian_jieshuhijain_lay)
    LinearLayout newShijianJieshuhijainLay;
    @BindView(R.id.new_shijian_chongfu)
    TextView    newShijianChongfu;
    @BindView(R.id.new_shijian_chongfu_lay)
    LinearLayout newShijianChongfuLay;
    @BindView(R.id.new_shijian_tixing)
    TextView    newShijianTixing;
    @BindView(R.id.new_shijian_tixing_lay)
    LinearLayout newShijianTixingLay;
    @BindView(R.id.new_shijian_beizhu)
    ContainsEmojiEditText newShijianBeizhu;
    @BindView(R.id.jihuaDel)
    TextView    jihuaDel;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_editjihua;
    }

    @Override
    protected void getIntents() {
        // The list screen puts the tapped NianJihuaBean under "data". initData reads dataBean
        // without a null check, so this extra must be set before initData runs.
        dataBean = (NianJihuaBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void setListener() {
        jihuaDel.setOnClickListener(this);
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
        // Schedules bound to a room are read-only
        if (dataBean.getTitle().getRoomid().length() != 0) {
            // Hiding both buttons and calling bukexiugai leaves no way to send an edit or delete
            // request from this screen. The fields are still filled below, so the entry can be
            // read.
            newShijianOk.setVisibility(View.GONE);
            jihuaDel.setVisibility(View.GONE);
            bukexiugai();
        }

        //处理中数据
        chongfu = Integer.parseInt(dataBean.getRepetition());
        tixing = Integer.parseInt(dataBean.getRemind());

        newShijainTitle.setText(dataBean.getTitle().getTitle());
        newShijianKaishshijain.setText(dataBean.getStarttime());
        newShijianJiesushijian.setText(dataBean.getEndtime());
        newShijianBeizhu.setText(dataBean.getContent());
        // Maps repetition codes "0" to "3" to their labels. Any other code matches no case and
        // leaves the label from the layout, while chongfu still holds the parsed number.
        switch (dataBean.getRepetition()) {
            case "0":
                newShijianChongfu.setText("永不");
                break;
            case "1":
                newShijianChongfu.setText("每天");
                break;
            case "2":
                newShijianChongfu.setText("每周");
                break;
            case "3":
                newShijianChongfu.setText("每月");
                break;
        }
        // Maps reminder codes "0" to "9" the same way; an unmatched code leaves the layout's
        // label.
        switch (dataBean.getRemind()) {
            case "0":
                newShijianTixing.setText("无");
                break;
            case "1":
                newShijianTixing.setText("事件发生时");
                break;
            case "2":
                newShijianTixing.setText("5分钟前");
                break;
            case "3":
                newShijianTixing.setText("15分钟前");
                break;
            case "4":
                newShijianTixing.setText("30分钟前");
                break;
            case "5":
                newShijianTixing.setText("1小时前");
                break;
            case "6":
                newShijianTixing.setText("2小时前");
                break;
            case "7":
                newShijianTixing.setText("1天前");
                break;
            case "8":
                newShijianTixing.setText("2天前");
                break;
            case "9":
                newShijianTixing.setText("1周前");
                break;
        }
    }


    /**
     * Entry being edited; its id identifies the record in both the edit request and the delete
     * request.
     */
    NianJihuaBean dataBean;

    @Override
    protected void onSuccess(int requestType, String data) {
        // Type 0 comes from the delete dialog and type 1 from commitShijian. An empty Intent is
        // returned rather than null because the list screen reloads only when data is non-null.
        switch (requestType) {
            case 0:
                ToastUtils.showSingleLongToast("删除成功");
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case 1:
                setResult(RESULT_OK, new Intent());
                ToastUtils.showSingleLongToast("修改成功");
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
                commitShijian();
                break;
            case R.id.new_shijian_kaishshijain_lay:
                // Start time picker. The chosen time is formatted as yyyy-MM-dd HH:mm and only
                // written to the label; commitShijian later sends the label text.
                TimePickerView.Builder builder = new TimePickerView.Builder(JiHuaNianEditActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Date.toString() has the form "EEE MMM dd HH:mm:ss zzz yyyy", so list[2]
                        // is the day, already two digits. getYear() counts from 1900 and
                        // getMonth() from 0, hence the +1900 and +1. For example, getMonth() 2 and
                        // getHours() 9 become "03" and "09" after setTime.
                        String[] list = date.toString().split(" ");
                        String timeda = (date.getYear() + 1900) + "-" + setTime((date.getMonth() + 1) + "") + "-" + list[2] + " " + setTime(date.getHours() + "") + ":" + setTime(date.getMinutes() + "");
                        newShijianKaishshijain.setText(timeda);
                    }
                });
                builder.build().show();
                break;
            case R.id.new_shijian_jieshuhijain_lay:
                // End time picker; it formats the time the same way into the end label.
                TimePickerView.Builder endBuilder = new TimePickerView.Builder(JiHuaNianEditActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String[] list = date.toString().split(" ");
                        String timeda = (date.getYear() + 1900) + "-" + setTime((date.getMonth() + 1) + "") + "-" + list[2] + " " + setTime(date.getHours() + "") + ":" + setTime(date.getMinutes() + "");
                        newShijianJiesushijian.setText(timeda);
                    }
                });
                endBuilder.build().show();
                break;

            case R.id.new_shijian_chongfu_lay:
                // Request codes 10010 and 10011 are what onActivityResult uses to tell the repeat
                // result from the reminder result.
                startActivityForResult(new Intent(JiHuaNianEditActivity.this, AddNewShijian_ChongfyActivity.class), 10010);
                break;

            case R.id.new_shijian_tixing_lay:
                startActivityForResult(new Intent(JiHuaNianEditActivity.this, AddNewShijian_TixingActivity.class), 10011);
                break;

            case R.id.jihuaDel:
                DelShijian();
                break;

        }
    }


    /**
     * Disables the two text inputs and the four row layouts; a disabled row delivers no clicks, so
     * no picker opens.
     */
    private void bukexiugai() {
        newShijainTitle.setEnabled(false);
        newShijianKaishshijainLay.setEnabled(false);
        newShijianJieshuhijainLay.setEnabled(false);
        newShijianChongfuLay.setEnabled(false);
        newShijianTixingLay.setEnabled(false);
        newShijianBeizhu.setEnabled(false);
    }

    /**
     * Asks for confirmation in a dialog before deleting. Confirm closes the dialog and posts the
     * entry id with the saved token as request 0. Cancel only closes the dialog, so nothing is
     * sent.
     */
    private void DelShijian() {
        View view = LayoutInflater.from(JiHuaNianEditActivity.this).inflate(R.layout.dialog_delshijain, null);
        TextView dleOk = (TextView) view.findViewById(R.id.dleOk);
        TextView delOn = (TextView) view.findViewById(R.id.delOn);
        final MyDialog myDialog = new MyDialog(JiHuaNianEditActivity.this, 0, 0, view, R.style.dialog);
        myDialog.show();
        dleOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                RequestBody formBody = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("id", dataBean.getId())
                        .build();
                postAsynHttpNoDialog(0, Finals.HTTP_URL + "personal/delSchedule", formBody);
            }
        });
        delOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }

    /**
     * Left-pads a one-character number with "0": "7" gives "07", while "12" and an empty string
     * are returned unchanged.
     */
    private String setTime(String s) {
        if (s.length() == 1) {
            return "0" + s;
        }
        return s;
    }

    /**
     * Repeat and reminder codes sent by commitShijian. initData overwrites these defaults from the
     * entry, and onActivityResult overwrites them from the picker screens.
     */
    int chongfu = 0;
    int tixing = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker (result not -1) keeps the previous label and code. "data" carries the
        // label text and "data02" the code; a missing "data02" becomes 1.
        if (requestCode == 10010 && resultCode == RESULT_OK && data != null) {
            if (data.getStringExtra("data") != null) {
                newShijianChongfu.setText(data.getStringExtra("data"));
                chongfu = data.getIntExtra("data02", 1);
            }
        }
        if (requestCode == 10011 && resultCode == RESULT_OK && data != null) {
            if (data.getStringExtra("data") != null) {
                newShijianTixing.setText(data.getStringExtra("data"));
                tixing = data.getIntExtra("data02", 1);
            }
        }
    }

    /**
     * Sends every field of the form as request 1, changed or not. Text and times come from the
     * views, remind and repetition from the int codes, and id from dataBean. A space is appended
     * to the remark, so an empty remark is sent as one space.
     */
    private void commitShijian() {

        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("content", newShijianBeizhu.getText().toString() + " ")
                .add("endtime", newShijianJiesushijian.getText().toString())
                .add("remind", tixing + "")
                .add("repetition", chongfu + "")
                .add("id", dataBean.getId())
                .add("starttime", newShijianKaishshijain.getText().toString())
                .add("title", newShijainTitle.getText().toString())
                .build();
        postAsynHttp(1, Finals.HTTP_URL + "personal/editSchedule", formBody);

    }
}
