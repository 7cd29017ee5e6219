/*
 * Reminder chooser that the schedule-creation screen opens with request code 10011. Ten option
 * views each map to a label under data and an integer code under data02. Code 0 is no reminder and
 * 1 is at the event time. Codes 2 to 9 are lead times of 5, 15 and 30 minutes, 1 and 2 hours, 1
 * and 2 days, and 1 week. Picking one returns RESULT_OK and closes the screen. Click listeners are
 * attached in initView, and setListener is left empty.
 */
package com.telletia.Iyouwen.ui.main.mine.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;

public class AddNewShijian_TixingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.shijian_tixing_text_wu)
    TextView shijianTixingTextWu;
    @BindView(R.id.shijian_tixing_text_shifa)
    TextView shijianTixingTextShifa;
    @BindView(R.id.shijian_tixing_text_wufenzhong)
    TextView shijianTixingTextWufenzhong;
    @BindView(R.id.shijian_tixing_text_shiwufenzhong)
    TextView shijianTixingTextShiwufenzhong;
    @BindView(R.id.shijian_tixing_text_sanshifenzhong)
    TextView shijianTixingTextSanshifenzhong;
    @BindView(R.id.shijian_tixing_text_yixiaoshi)
    TextView shijianTixingTextYixiaoshi;
    @BindView(R.id.shijian_tixing_text_liangxiaoshi)
    TextView shijianTixingTextLiangxiaoshi;
    @BindView(R.id.shijian_tixing_text_yitianqian)
    TextView shijianTixingTextYitianqian;
    @BindView(R.id.shijian_tixing_text_liangtianqian)
    TextView shijianTixingTextLiangtianqian;
    @BindView(R.id.shijian_tixing_text_yizhouqian)
    TextView shijianTixingTextYizhouqian;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_shijian_tixing;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        // Registers this activity as the click listener for all ten options. The fields must
        // already be bound when this runs.
        shijianTixingTextWu.setOnClickListener(this);
        shijianTixingTextShifa.setOnClickListener(this);
        shijianTixingTextWufenzhong.setOnClickListener(this);
        shijianTixingTextShiwufenzhong.setOnClickListener(this);
        shijianTixingTextSanshifenzhong.setOnClickListener(this);
        shijianTixingTextYixiaoshi.setOnClickListener(this);
        shijianTixingTextLiangxiaoshi.setOnClickListener(this);
        shijianTixingTextYitianqian.setOnClickListener(this);
        shijianTixingTextLiangtianqian.setOnClickListener(this);
        shijianTixingTextYizhouqian.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // The caller stores the integer code in tixing and posts it as remind, while the label
        // only fills its text view. Renumbering a case changes what gets sent.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.shijian_tixing_text_wu:
                intent.putExtra("data", "无");
                intent.putExtra("data02", 0);
                break;
            case R.id.shijian_tixing_text_shifa:
                intent.putExtra("data", "事件发生时");
                intent.putExtra("data02", 1);
                break;
            case R.id.shijian_tixing_text_wufenzhong:
                intent.putExtra("data", "5分钟前");
                intent.putExtra("data02", 2);
                break;
            case R.id.shijian_tixing_text_shiwufenzhong:
                intent.putExtra("data", "15分钟前");
                intent.putExtra("data02", 3);
                break;
            case R.id.shijian_tixing_text_sanshifenzhong:
                intent.putExtra("data", "30分钟前");
                intent.putExtra("data02", 4);
                break;
            case R.id.shijian_tixing_text_yixiaoshi:
                intent.putExtra("data", "1小时前");
                intent.putExtra("data02", 5);
                break;
            case R.id.shijian_tixing_text_liangxiaoshi:
                intent.putExtra("data", "2小时前");
                intent.putExtra("data02", 6);
                break;
            case R.id.shijian_tixing_text_yitianqian:
                intent.putExtra("data", "1天前");
                intent.putExtra("data02", 7);
                break;
            case R.id.shijian_tixing_text_liangtianqian:
                intent.putExtra("data", "2天前");
                intent.putExtra("data02", 8);
                break;
            case R.id.shijian_tixing_text_yizhouqian:
                intent.putExtra("data", "1周前");
                intent.putExtra("data02", 9);
                break;

        }
        // This also runs when no case matched; the intent then has no extras, and the caller's
        // null check skips it.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the ten annotated option fields through the generated binder.
        ButterKnife.bind(this);
    }
}
