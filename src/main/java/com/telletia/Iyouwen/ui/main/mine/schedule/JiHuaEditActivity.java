/*
 * Shows one schedule entry passed in through the launching intent, lets the user change its title,
 * start and end times, repetition, reminder and notes, and posts either an edit or a delete to the
 * server. Start and end times come from a time picker, while repetition and reminder come from two
 * picker activities whose results update both the label and the integer code later submitted.
 * Entries whose title carries a non-empty room id are shown read-only, with the save and delete
 * buttons hidden. Server replies come back through onSuccess, keyed by the request type passed
 * with each post.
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
import com.telletia.Iyouwen.bean.ZhouJiHuanBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.ContainsEmojiEditText;
import com.telletia.Iyouwen.weight.MyDialog;

import java.util.Date;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 描述：编辑计划
 */

public class JiHuaEditActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.new_shijian_ok)
    TextView newShijianOk;
    @BindView(R.id.new_shijain_title)
    ContainsEmojiEditText newShijainTitle;
    @BindView(R.id.new_shijian_kaishshijain)
    TextView newShijianKaishshijain;
    @BindView(R.id.new_shijian_kaishshijain_lay)
    LinearLayout newShijianKaishshijainLay;
    @BindView(R.id.new_shijian_jiesushijian)
    TextView newShijianJiesushijian;
    @BindView(R.id.new_shijian_jieshuhijain_lay)
    LinearLayout newShijianJieshuhijainLay;
    @BindView(R.id.new_shijian_chongfu)
    TextView newShijianChongfu;
    @BindView(R.id.new_shijian_chongfu_lay)
    LinearLayout newShijianChongfuLay;
    @BindView(R.id.new_shijian_tixing)
    TextView newShijianTixing;
    @BindView(R.id.new_shijian_tixing_lay)
    LinearLayout newShijianTixingLay;
    @BindView(R.id.new_shijian_beizhu)
    ContainsEmojiEditText newShijianBeizhu;
    @BindView(R.id.jihuaDel)
    TextView jihuaDel;
    /**
     * The entry being edited, read from the intent extra "data" in getIntents; initData and both
     * requests dereference it, so the launching intent must supply it.
     */
    ZhouJiHuanBean.DataBeanX.DataBean dataBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_editjihua;
    }

    @Override
    protected void getIntents() {
        dataBean = (ZhouJiHuanBean.DataBeanX.DataBean) getIntent().getSerializableExtra("data");

    }

    @Override
    protected void setListener() {
        // Every tappable control goes to the single onClick switch below, which dispatches on view
        // id.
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
        // A non-empty room id on the title makes the entry read-only: save and delete disappear
        // and bukexiugai disables every input, so neither request can be started from this screen.
        if (dataBean.getTitle().getRoomid().length() != 0) {
            newShijianOk.setVisibility(View.GONE);
            jihuaDel.setVisibility(View.GONE);
            bukexiugai();
        }
        // Seed the submitted codes from the stored entry, so saving without touching the
        // repetition or reminder pickers sends the stored values back unchanged; parseInt expects
        // these strings to be plain integers.
        chongfu = Integer.parseInt(dataBean.getRepetition());
        tixing = Integer.parseInt(dataBean.getRemind());
        newShijainTitle.setText(dataBean.getTitle().getTitle());
        newShijianKaishshijain.setText(dataBean.getStarttime());
        newShijianJiesushijian.setText(dataBean.getEndtime());
        newShijianBeizhu.setText(dataBean.getContent());
        // Repetition codes 0 to 3 mean never, daily, weekly and monthly. Any other code leaves the
        // label as the layout set it.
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
        // Reminder codes 0 to 9 run from none, through at the event time and 5, 15 and 30 minutes,
        // 1 and 2 hours, 1 and 2 days, to 1 week before; any other code keeps the layout's label.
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

    @Override
    protected void onSuccess(int requestType, String data) {
        // Type 0 is the delete posted from DelShijian and type 1 the edit posted from
        // commitShijian; both hand RESULT_OK back to the caller and then close the screen.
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
                TimePickerView.Builder builder = new TimePickerView.Builder(this,
                        new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                // Date.toString has the form "EEE MMM dd HH:mm:ss zzz yyyy", so
                                // list[2] is the two-digit day of month; the year gets 1900 added
                                // and the zero-based month gets 1 added, giving text of the form
                                // yyyy-MM-dd HH:mm.
                                String[] list = date.toString().split(" ");
                                String timeda = (date.getYear() + 1900) + "-" + setTime("" + (date.getMonth() + 1)) + "-" + list[2] + " " + setTime("" + date.getHours()) + ":" + setTime("" + date.getMinutes());
                                newShijianKaishshijain.setText(timeda);
                            }
                        });
                builder.build().show();

                break;
            case R.id.new_shijian_jieshuhijain_lay:

                TimePickerView.Builder builder02 = new TimePickerView.Builder(this,
                        new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                // Same formatting as the start picker, written to the end-time
                                // label instead.
                                String[] list = date.toString().split(" ");
                                String timeda = (date.getYear() + 1900) + "-" + setTime("" + (date.getMonth() + 1)) + "-" + list[2] + " " + setTime("" + date.getHours()) + ":" + setTime("" + date.getMinutes());
                                newShijianJiesushijian.setText(timeda);
                            }
                        });
                builder02.build().show();
                break;
            case R.id.new_shijian_chongfu_lay:

                // The result comes back to onActivityResult under request code 10010, which
                // updates the repetition label and code.
                startActivityForResult(new Intent(this, AddNewShijian_ChongfyActivity.class), 10010);
                break;
            case R.id.new_shijian_tixing_lay:
                // Request code 10011 marks the reminder picker's result in onActivityResult.
                startActivityForResult(new Intent(this, AddNewShijian_TixingActivity.class), 10011);
                break;
            case R.id.jihuaDel:
                DelShijian();
                break;
        }
    }

    /**
     * Disables every input so a read-only entry can be viewed but not changed; the layouts are
     * disabled rather than the labels because the layouts carry the click listeners.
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
     * Shows a confirmation dialog in which only the confirm button sends the delete; both buttons
     * dismiss the dialog first, so it closes whatever the request's outcome.
     */
    private void DelShijian() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_delshijain, null);
        TextView dleOk = (TextView) view.findViewById(R.id.dleOk);
        TextView delOn = (TextView) view.findViewById(R.id.delOn);
        MyDialog myDialog = new MyDialog(this, 0, 0, view, R.style.dialog);
        myDialog.show();
        dleOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                RequestBody formBody = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("id", dataBean.getId())
                        .build();
                // Tagged 0 so the reply reaches the delete branch of onSuccess.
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
     * Left-pads a one-character number with a zero, so "7" becomes "07" while "12" is returned as
     * is; empty and longer strings pass through unchanged.
     */
    private String setTime(String s) {
        if (s.length() == 1) {
            return "0" + s;
        }

        return s;
    }

    /**
     * Repetition and reminder codes that commitShijian submits; initData overwrites these defaults
     * from the entry, and onActivityResult replaces them with the pickers' choices.
     */
    int chongfu = 0;
    int tixing = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picker returns its display label as "data" and its numeric code as "data02"; a
        // result without a label is ignored, and a missing code falls back to 1.
        if (requestCode == 10010
                && resultCode == RESULT_OK
                && data != null
                && data.getStringExtra("data") != null) {
            newShijianChongfu.setText(data.getStringExtra("data"));
            chongfu = data.getIntExtra("data02", 1);
        }
        if (requestCode == 10011
                && resultCode == RESULT_OK
                && data != null
                && data.getStringExtra("data") != null) {
            newShijianTixing.setText(data.getStringExtra("data"));
            tixing = data.getIntExtra("data02", 1);
        }
    }


    private void commitShijian() {

        // Sends every field together with the entry's id, with the times taken as they appear in
        // the labels; the notes are sent with a trailing space appended.
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("content", newShijianBeizhu.getText().toString() + " ")
                .add("endtime", newShijianJiesushijian.getText().toString())
                .add("remind", "" + tixing)
                .add("repetition", "" + chongfu)
                .add("id", dataBean.getId())
                .add("starttime", newShijianKaishshijain.getText().toString())
                .add("title", newShijainTitle.getText().toString())
                .build();
        // Tagged 1 so the reply reaches the edit branch of onSuccess.
        postAsynHttp(1, Finals.HTTP_URL + "personal/editSchedule", formBody);
    }
}
