/*
 * Shows a paged list of ratings the user has received or given, with a summary of score, totals
 * and a five-level breakdown. Four fields hold the query state: pageindex, requestTypes, querytype
 * and requestUrl. Each listener first changes this state and then calls initData, which reads the
 * fields at call time and posts them as a form. onSuccess branches on the request code to replace
 * or extend the list and redraws the summary from the latest response. onFail undoes a page
 * advance and ends both refresh animations.
 */
package com.telletia.Iyouwen.ui.main.mine.pingjia;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.PingJiaListAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.PingJiaBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.weight.PullToRefreshView;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class PingJiaActivity extends BaseActivity {


    @BindView(R.id.get_pingjia)
    RadioButton getPingjia;
    @BindView(R.id.give_pingjia)
    RadioButton givePingjia;
    @BindView(R.id.pingjia_type)
    RadioGroup pingjiaType;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refresh)
    PullToRefreshView refresh;
    @BindView(R.id.tv_start_num)
    TextView tvStartNum;
    @BindView(R.id.rating_score)
    RatingBar ratingScore;
    @BindView(R.id.tv_all_pingjia)
    TextView tvAllPingjia;
    @BindView(R.id.progress5)
    ProgressBar progress5;
    @BindView(R.id.progress4)
    ProgressBar progress4;
    @BindView(R.id.progress3)
    ProgressBar progress3;
    @BindView(R.id.progress2)
    ProgressBar progress2;
    @BindView(R.id.progress1)
    ProgressBar progress1;
    @BindView(R.id.radio_pingjia_type)
    RadioGroup radioPingjiaType;
    @BindView(R.id.pingjia_all)
    RadioButton pingjiaAll;
    @BindView(R.id.pingjia_good)
    RadioButton pingjiaGood;
    @BindView(R.id.pingjia_zhong)
    RadioButton pingjiaZhong;
    @BindView(R.id.pingjia_bad)
    RadioButton pingjiaBad;
    @BindView(R.id.lin_reply)
    LinearLayout linReply;
    @BindView(R.id.tv_send_reply)
    TextView tvSendReply;
    @BindView(R.id.edit_reply)
    EditText editReply;
    private PingJiaListAdapter pingjiaAdapter;
    /**
     * Zero-based page number sent to the server. Every listener except the footer pull sets it
     * back to 0; the footer pull adds 1.
     */
    private int pageindex = 0;
    /**
     * Code handed to postAsynHttp; onSuccess and onFail branch on the same values, 1 for a fresh
     * first page and 2 for an appended page.
     */
    private int requestTypes = 1;
    /**
     * Filter sent as querytype: empty for all, or "0", "1" or "2", as chosen in radioPingjiaType.
     */
    private String querytype = "";  //全部
    private PingJiaBean pingJiaBean;
    /**
     * Path appended to Finals.HTTP_URL. The top radio group switches it between the received and
     * sent endpoints.
     */
    private String requestUrl = "personal/queryReceiveComments";   // 获得;   给出评价:"personal/querySendComments"


    @Override
    protected int getLayoutID() {
        return R.layout.activity_pingjia_list;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {

        // Switching between received and sent restarts at page 0 and keeps whatever querytype
        // filter is currently selected.
        pingjiaType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.get_pingjia:
                        pageindex = 0;
                        requestTypes = 1;
                        requestUrl = "personal/queryReceiveComments";
                        initData();
                        break;
                    case R.id.give_pingjia:
                        pageindex = 0;
                        requestTypes = 1;
                        requestUrl = "personal/querySendComments";
                        initData();
                        break;
                }
            }
        });

        // Any change in this group restarts at page 0 and reloads. An id not listed here leaves
        // querytype unchanged but still reloads.
        radioPingjiaType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.pingjia_all:
                        querytype = "";
                        break;
                    case R.id.pingjia_good:
                        querytype = "0";
                        break;
                    case R.id.pingjia_zhong:
                        querytype = "1";
                        break;
                    case R.id.pingjia_bad:
                        querytype = "2";
                        break;
                }
                pageindex = 0;
                requestTypes = 1;
                initData();
            }
        });


        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                pageindex = 0;
                requestTypes = 1;
                initData();
            }
        });


        // The page is advanced before the request goes out, so initData asks for the next page;
        // onFail takes the step back if that request fails.
        refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                pageindex += 1;
                requestTypes = 2;
                initData();
            }
        });

    }

    @Override
    protected void initView() {
        pingjiaAdapter = new PingJiaListAdapter();
        listView.setAdapter(pingjiaAdapter);
    }

    @Override
    protected void initData() {
        // Page size is fixed at 10. pageindex goes in as text, so page 2 is sent as "2". The token
        // comes from the stored userToken value.
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("pagesize", "10")
                .add("querytype", querytype)
                .add("pageindex", pageindex + "")
                .build();
        postAsynHttp(requestTypes, Finals.HTTP_URL + requestUrl, formBody);
    }


    @Override
    protected void onSuccess(int requestType, String data) {
        // Both branches parse the whole response again and redraw the summary from it. Code 1
        // hands the items to onRefresh and code 2 to onLoad; any other code is ignored and leaves
        // the refresh state as it was.
        switch (requestType) {
            case 1:
                refresh.onHeaderRefreshComplete();
                pingJiaBean = GsonUtils.getInstance().fromJson(data, PingJiaBean.class);
                setDataView();
                pingjiaAdapter.onRefresh(pingJiaBean.data);
                break;
            case 2:
                refresh.onFooterRefreshComplete();
                pingJiaBean = GsonUtils.getInstance().fromJson(data, PingJiaBean.class);
                setDataView();
                pingjiaAdapter.onLoad(pingJiaBean.data);
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        // Rolls back a failed footer load. For example, a pull from page 1 sets pageindex to 2; if
        // that request fails it returns to 1, so the next pull asks for 2 again. The pageindex > 0
        // check keeps it from going below zero.
        if (requestTyep == 2 && pageindex > 0) {
            pageindex -= 1;
        }
        // Both indicators are ended because this method does not check whether a header or a
        // footer pull started the request.
        refresh.onHeaderRefreshComplete();
        refresh.onFooterRefreshComplete();
    }


    /**
     * Fills the summary from the latest response. On an appended page the summary is simply
     * redrawn from that page's response.
     */
    private void setDataView() {
        tvStartNum.setText(pingJiaBean.score + "分");
        ratingScore.setRating(pingJiaBean.score);
        tvAllPingjia.setText("评价:" + pingJiaBean.allsum + "条");
        // 评价比例
        progress1.setProgress((int) (pingJiaBean.onepercent * 100.0));
        progress2.setProgress((int) (pingJiaBean.twopercent * 100.0));
        progress3.setProgress((int) (pingJiaBean.threepercent * 100.0));
        progress4.setProgress((int) (pingJiaBean.fourpercent * 100.0));
        progress5.setProgress((int) (pingJiaBean.fivepercent * 100.0));
        // 评价条数
        pingjiaAll.setText("全部(" + pingJiaBean.allsum + ")");
        pingjiaGood.setText("好评(" + pingJiaBean.goodsum + ")");
        pingjiaZhong.setText("中评(" + pingJiaBean.midsum + ")");
        pingjiaBad.setText("差评(" + pingJiaBean.badsum + ")");

    }

}
