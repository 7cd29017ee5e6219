/*
 * Shows the comment list of a video, fetched one page of ten at a time from homepage/videoComment
 * with the saved token and the video id. initView sends the request with type 1 and page index 0.
 * onSuccess parses the reply into PingJiaBean, then replaces the adapter's rows for type 1 or
 * appends to them for type 2.
 */
package com.telletia.Iyouwen.ui.video.pingjia;

import android.widget.ListView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseFragment;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class PingJiaFragment extends BaseFragment {
    private static PingJiaFragment pingJiaFragment;
    @BindView(R.id.list_pingjia)
    ListView listPingjia;
    /**
     * These fields are static, so all instances share the id and type, and each getInstance call
     * overwrites them for every existing fragment.
     */
    private static String videoId = "";
    private static int ClassType = -1;
    private PingJiaBean pingJiaBean;
    private PingJiaFragmentAdapter pingJiaFragmentAdapter;
    private int pageindex = 0;
    private int request = 1;

    public static PingJiaFragment getInstance(String Id, int classType) {
        videoId = Id;
        ClassType = classType;
        pingJiaFragment = new PingJiaFragment();
        return pingJiaFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_pingjia;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {

        RequestBody requestBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("id", videoId)
                .add("pagesize", 10 + "")
                .add("pageindex", pageindex + "")
                .build();
        postAsynHttp(request, Finals.HTTP_URL + "homepage/videoComment", requestBody);

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        pingJiaFragmentAdapter = new PingJiaFragmentAdapter();
        listPingjia.setAdapter(pingJiaFragmentAdapter);
    }

    @Override
    public String getFragmentName() {
        return "评价";
    }

    @Override
    protected void onSuccess(int requestTyep, String data) {
        // Both cases parse the same bean and differ only in whether the adapter replaces or
        // extends its rows.
        switch (requestTyep) {
            case 1:
                pingJiaBean = GsonUtils.getInstance().fromJson(data, PingJiaBean.class);
                pingJiaFragmentAdapter.onRefresh(pingJiaBean.data);
                break;
            case 2:
                pingJiaBean = GsonUtils.getInstance().fromJson(data, PingJiaBean.class);
                pingJiaFragmentAdapter.onLoadMore(pingJiaBean.data);
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {

    }
}
