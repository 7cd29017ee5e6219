/*
 * Repeat-interval chooser that the schedule-creation screen opens with request code 10010. Each of
 * the four option views returns a label under data and an integer code under data02: 0 never, 1
 * every day, 2 every week, 3 every month. It then sets RESULT_OK and closes at once.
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

public class AddNewShijian_ChongfyActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.shijian_text_yongbu)
    TextView shijianTextYongbu;
    @BindView(R.id.shijian_text_meitian)
    TextView shijianTextMeitian;
    @BindView(R.id.shijian_text_meizhou)
    TextView shijianTextMeizhou;
    @BindView(R.id.shijian_text_meiyue)
    TextView shijianTextMeiyue;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_shijian_chongfu;
    }

    @Override
    protected void getIntents() {
        
    }

    @Override
    protected void setListener() {
        shijianTextYongbu.setOnClickListener(this);
        shijianTextMeitian.setOnClickListener(this);
        shijianTextMeizhou.setOnClickListener(this);
        shijianTextMeiyue.setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // If no case below matches, RESULT_OK is still returned but with no extras. The caller
        // ignores it because its data string is null.
        Intent intent=new Intent();
        switch (v.getId()){
            case R.id.shijian_text_yongbu:
                intent.putExtra("data","永不");
                intent.putExtra("data02",0);
                break;
            case R.id.shijian_text_meitian:
                intent.putExtra("data","每天");
                intent.putExtra("data02",1);
                break;
            case R.id.shijian_text_meizhou:
                intent.putExtra("data","每周");
                intent.putExtra("data02",2);
                break;
            case R.id.shijian_text_meiyue:
                intent.putExtra("data","每月");
                intent.putExtra("data02",3);
                break;
        }

        // The caller stores data02 as chongfu and posts it as repetition, so renumbering a case
        // changes what gets sent.
        setResult(RESULT_OK,intent);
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
        // Binds the four annotated option fields through the generated binder.
        ButterKnife.bind(this);
    }
}
