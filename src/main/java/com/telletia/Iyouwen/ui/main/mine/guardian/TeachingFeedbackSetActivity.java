/*
 * Settings screen that lets the user flip a push flag for the group passed in as "gid", clear the
 * feedback records of "uid", or open FindFankuijiluActivity. A tap on the flag changes ispush
 * locally, posts it and redraws the icon at once. If that post fails (request type 0), onFail
 * flips the value back and redraws. Leaving by setBack or the back button goes through mfinish,
 * which hands the current ispush back to the caller as a result extra.
 */
package com.telletia.Iyouwen.ui.main.mine.guardian;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * @描述 教师个人中心服务监护--设置
 */
public class TeachingFeedbackSetActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.xiaoxiDaraoSet)//消息打扰
            ImageView xiaoxiDaraoSet;
    @BindView(R.id.findJilu)//反馈记录
            TextView findJilu;
    @BindView(R.id.cleanJiluText)//清空记录
            TextView cleanJilu;
    @BindView(R.id.setBack)//返回
            ImageView setBack;
    /**
     * Values taken from the launching intent. Only ispush is changed on this screen; it is
     * compared with "1", and any other value is treated as the off side.
     */
    String uid;
    String gid;
    String ispush;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_teachingfeedbackset;
    }

    @Override
    protected void getIntents() {
        uid=getIntent().getStringExtra("uid");
        gid=getIntent().getStringExtra("gid");
        ispush=getIntent().getStringExtra("ispush");
    }

    @Override
    protected void setListener() {
        xiaoxiDaraoSet.setOnClickListener(this);
        cleanJilu.setOnClickListener(this);
        setBack.setOnClickListener(this);
        findJilu.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setImage();
    }

    @Override
    protected void initData() {

    }

    /**
     * Both request types get the same toast; the response body is not read.
     */
    @Override
    protected void onSuccess(int requestType, String data) {
        ToastUtils.showToast("操作成功");
    }

    @Override
    protected void onFail(int requestTyep) {
        ToastUtils.showToast("操作失败,请检查网络链接");
        // 只有消息打扰设置失败时才恢复原来的状态
        if (requestTyep == 0) {
            if(ispush.equals("1")){
                ispush = "0";
            }else {
                ispush = "1";
            }
            setImage();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.setBack:
                mfinish();
                break;
            case R.id.xiaoxiDaraoSet://消息提醒 ==1不打扰    ==0重新打开
                // The flag is changed before operatePush so the request carries the new value: for
                // example, "1" becomes "0" and "ispush=0" is posted.
                if(ispush.equals("1")){
                    ispush = "0";
                }else {
                    ispush = "1";
                }
                operatePush();
                setImage();
                break;
            case R.id.findJilu://查找反馈记录
                startActivity(
                        new Intent(TeachingFeedbackSetActivity.this, FindFankuijiluActivity.class));
                break;
            case R.id.cleanJiluText://清空反馈记录
                delFeedback();
                break;
        }
    }
    /**
     * Shows xiaoximiandarao_btn when ispush is "1" and zhidingliaotian_btn for any other value.
     * initView calls it, so ispush has to be read from the intent first.
     */
    private void setImage(){
        if(ispush.equals("1")){
            xiaoxiDaraoSet.setImageResource(R.mipmap.xiaoximiandarao_btn);
        }else {
            xiaoxiDaraoSet.setImageResource(R.mipmap.zhidingliaotian_btn);
        }
    }
    /**
     * 消息打扰
     */
    private void operatePush(){
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("gid", gid)
                .add("ispush",ispush)
                .build();
        // Request type 0 is the value onFail checks to decide whether to roll the flag back.
        postAsynHttpNoDialog(0, Finals.HTTP_URL + "personal/operatePush", body);
    }

    /**
     * 清空反馈信息
     */
    private void delFeedback(){
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("uid", uid)
                .build();
        // Request type 1: a failure here only shows the toast, because there is no local state to
        // restore.
        postAsynHttpNoDialog(1, Finals.HTTP_URL + "personal/delFeedback", body);
    }

    @Override
    public void onBackPressed() {
        mfinish();
    }

    /**
     * Both ways out end here, so the caller always gets RESULT_OK with the current ispush, even
     * when nothing was changed.
     */
    private void mfinish(){
        Intent in=new Intent();
        in.putExtra("ispush",ispush);
        setResult(RESULT_OK,in);
        finish();
    }
}
