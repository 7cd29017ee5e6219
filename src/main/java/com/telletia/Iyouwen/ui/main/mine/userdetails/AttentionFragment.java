/*
 * Shows two grids for the user whose id is in UserDetailsActivity.userId: the teachers that user
 * follows and the users that user follows, each with a count label. The teacher request goes out
 * first, and only its success starts the user request, so the two run one after the other and a
 * failed first request leaves both grids empty. Tapping a grid item opens a detail screen for that
 * item, and the two "more" views open a full follow list.
 */
package com.telletia.Iyouwen.ui.main.mine.userdetails;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.OtherAttentionGwAdapter;
import com.telletia.Iyouwen.adapter.OtherAttentionXsAdapter;
import com.telletia.Iyouwen.base.BaseFragment;
import com.telletia.Iyouwen.bean.OtherAttentonGwBean;
import com.telletia.Iyouwen.bean.OtherAttentonXsBean;
import com.telletia.Iyouwen.ui.main.find.guwen.GuWenDetailsActivity;
import com.telletia.Iyouwen.ui.main.mine.mineattention.MineAttentionActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.weight.MyGrideView;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class AttentionFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.attention_text_guowen_num)
    TextView attentionTextGuowenNum;
    @BindView(R.id.attention_text_guowen_more)
    TextView attentionTextGuowenMore;
    @BindView(R.id.attention_grid_guowens)
    MyGrideView attentionGridGuowens;
    @BindView(R.id.attention_text_xiesheng_num)
    TextView attentionTextXieshengNum;
    @BindView(R.id.attention_text_xiesheng_more)
    TextView attentionTextXieshengMore;
    @BindView(R.id.attention_grid_xueshengs)
    MyGrideView attentionGridXueshengs;
    /**
     * Hold the last parsed replies. onItemClick indexes into them with the grid position, so they
     * must match the adapters built from them.
     */
    OtherAttentonGwBean otherAttentonGwBean;
    OtherAttentonXsBean otherAttentonXsBean;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_userattention;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        attentionTextGuowenMore.setOnClickListener(this);
        attentionTextXieshengMore.setOnClickListener(this);
        attentionGridGuowens.setOnItemClickListener(this);
        attentionGridXueshengs.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        AuttentionGuWen();
    }

    @Override
    public void onClick(View v) {
        // Both "more" views land here and are not told apart: either one opens the same screen
        // with the same userid and title extras.
        startActivity(new Intent(getActivity(), MineAttentionActivity.class)
                .putExtra("userid", UserDetailsActivity.userId)
                .putExtra("title", "关注"));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The grid's view id decides which bean is read. The item id is turned into a string with
        // + "" before it is sent as an extra.
        switch (adapterView.getId()) {
            case R.id.attention_grid_guowens:
                startActivity(new Intent(getActivity(), GuWenDetailsActivity.class)
                        .putExtra("id", otherAttentonGwBean.getTfollows().get(position).getId() + ""));
                break;
            case R.id.attention_grid_xueshengs:
                // The user screen receives its key as userId, while the teacher screen above
                // receives id.
                startActivity(new Intent(getActivity(), UserDetailsActivity.class)
                        .putExtra("userId", otherAttentonXsBean.getUfollows().get(position).getId() + ""));
                break;
        }
    }

    @Override
    protected void onSuccess(int requestTyep, String data) {
        switch (requestTyep) {
            case 0:
                otherAttentonGwBean = GsonUtils.getInstance().fromJson(data, OtherAttentonGwBean.class);
                setOtherAuttentionGw();
                // The user request starts only here, after the teacher reply has been shown.
                AuttentionXuesheng();
                break;
            case 1:
                otherAttentonXsBean = GsonUtils.getInstance().fromJson(data, OtherAttentonXsBean.class);
                setOtherAuttentionXs();
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {

    }

    /**
     * 关注老师
     */
    private void AuttentionGuWen() {
        // Asks for page 0 with page size 6. The count label later shows the size of the list
        // returned for this page, not a separate total.
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("id", UserDetailsActivity.userId)
                .add("pageindex", "0")
                .add("pagesize", "6")
                .build();
        postAsynHttpNoDialog(0, Finals.HTTP_URL + "personal/followTeachers", formBody);
    }

    /**
     * 关注学生
     */
    private void AuttentionXuesheng() {
        // Uses the same paging as the teacher request and is sent as request type 1.
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("id", UserDetailsActivity.userId)
                .add("pageindex", "0")
                .add("pagesize", "6")
                .build();
        postAsynHttpNoDialog(1, Finals.HTTP_URL + "personal/followUsers", formBody);
    }

    private void setOtherAuttentionGw() {
        // The number in the label is the size of the returned list; for example, a list of 4 puts
        // 4 inside the parentheses.
        attentionTextGuowenNum.setText("顾问(" + otherAttentonGwBean.getTfollows().size() + ")");
        attentionGridGuowens.setAdapter(new OtherAttentionGwAdapter(otherAttentonGwBean.getTfollows()));
    }

    private void setOtherAuttentionXs() {
        attentionTextXieshengNum.setText("学生(" + otherAttentonXsBean.getUfollows().size() + ")");
        attentionGridXueshengs.setAdapter(new OtherAttentionXsAdapter(otherAttentonXsBean.getUfollows()));
    }
}
