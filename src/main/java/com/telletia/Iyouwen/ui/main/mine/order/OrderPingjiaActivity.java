/*
 * Lets the user rate and review a course and its teacher, then posts the review to personal/judge.
 * getIntents reads the course id, teacher id, subvideo JSON, classType and isShouldHint from the
 * launching intent, and the submit click checks text and score before sending. On success the form
 * is cleared, a centered custom toast is shown and the screen finishes. When isShouldHint is true,
 * the back key and the header arrow both ask for confirmation before leaving, and a successful
 * post sets result code 111.
 */
package com.telletia.Iyouwen.ui.main.mine.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.TouSuActivity;
import com.telletia.Iyouwen.utils.DialogUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 订单评价
 */
public class OrderPingjiaActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_header_title)
    TextView     tvHeaderTitle;
    @BindView(R.id.tv_header_right)
    TextView     tvHeaderRight;
    @BindView(R.id.rating_score)
    RatingBar    ratingScore;
    @BindView(R.id.edit_content)
    EditText     editContent;
    @BindView(R.id.bt_commit)
    Button       btCommit;
    @BindView(R.id.iv_header_back)
    ImageView    iv_header_back;
    private String videoid = "";
    private String teacherid = "";
    private String classType;
    /**
     * Defaults to false when the extra is absent, as it is when OrderListActivity opens this
     * screen.
     */
    private boolean isShouldHint = false;
    /**
     * JSON array of subvideo ids sent as subvideoid; OrderListActivity passes ["0"].
     */
    private String subvideoids = "";
    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_pingjia;
    }

    @Override
    protected void getIntents() {
        classType = getIntent().getStringExtra("classType");
        videoid = getIntent().getStringExtra("videoid");
        teacherid = getIntent().getStringExtra("teacherid");
        isShouldHint = getIntent().getBooleanExtra("isShouldHint",false);
        subvideoids = getIntent().getStringExtra("subvideoids");
    }

    @Override
    protected void setListener() {
        tvHeaderRight.setOnClickListener(this);
        btCommit.setOnClickListener(this);
        iv_header_back.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        tvHeaderTitle.setText("发表评价");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onSuccess(int requestType, String data) {
        // The only request here is the code-1 review post, so onSuccess ignores requestType and
        // data.
        editContent.setText("");
        editContent.setHint("您的课程已完结，赶快来评价一下吧！");
        ratingScore.setRating(0.0f);
        if(isShouldHint){
            // OrderListActivity reloads on request code 111 whatever result is set here.
            setResult(111);
        }
        toastShow();
    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_header_back: //返回，取消评价
                if(isShouldHint){
                    showHintView();
                }else{
                    finish();
                }
                break;

            case R.id.tv_header_right: //投诉
                Intent intent = new Intent(this,TouSuActivity.class);
                intent.putExtra("id",teacherid);
                startActivity(intent);
                break;

            case R.id.bt_commit: //评价
                String content = editContent.getText().toString();
                // Empty text is checked before the score, so with both missing only the text
                // message shows.
                if(TextUtils.isEmpty(content)){
                    ToastUtils.showLongToast("请输入评价的内容");
                    return;
                }

                float rating = ratingScore.getRating();
                // A rating of 0 means no stars were chosen.
                if(rating==0){
                    ToastUtils.showLongToast("请对老师评分 →_→");
                    return;
                }

                // classType may be absent from the intent
                if("1".equals(classType)){
                    // Course type 1 sends the empty JSON array [] instead of the ids passed in.
                    List<String> list = new ArrayList<>();
                    subvideoids = GsonUtils.getInstance().toJson(list);
                }

                // ctype is fixed at 0 and score is the float rating as text, so 4.5 stars sends
                // "4.5".
                RequestBody body = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("videoid",videoid)
                        .add("teacherid",teacherid)
                        .add("content",content)
                        .add("subvideoid",subvideoids)
                        .add("ctype","0")
                        .add("score",rating+"")
                        .build();
                // onFail is empty, so a failed post leaves the text and rating in place for
                // another try.
                postAsynHttp(1, Finals.HTTP_URL + "personal/judge", body);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the header arrow: confirm first when isShouldHint is set.
        if(isShouldHint){
            showHintView();
        }else{
            super.onBackPressed();
        }
    }

    private void toastShow() {
        // Inflates a fixed toast layout with no text set here and centers it on screen.
        View view = LayoutInflater.from(this).inflate(R.layout.base_toast_layout,null);
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
        // finish runs right after show; the toast is owned by the system and stays visible after
        // the activity closes.
        finish();
    }

    private void showHintView() {
        // The left button only closes the dialog and stays; the right button closes it and
        // finishes without setting a result.
        DialogUtils.getInstance().showDialog(this, "提示", "您确定要退出此次评价吗？", "取消", "确定",
                new DialogUtils.onDialogButtonClickListener() {
            @Override
            public void onLeftClick() {
                DialogUtils.getInstance().dismissDialog();
            }

            @Override
            public void onRightClick() {
                DialogUtils.getInstance().dismissDialog();
                finish();
            }
        });
    }
}
