/*
 * Builds the app's discovery home screen: one token-only POST to homepage/newIndex fills the
 * banner, headline flipper, category grid, teacher grid, quality and regular course grids and
 * group list from a single parsed FindInformationBean, and the raw reply is cached under "find".
 * Other requests carry an integer tag (1 home reload, 3 teacher query, 4 next quality-course page,
 * 5 next regular-course page), and onSuccess and onFail branch on that tag. Paging state lives in
 * two page-index fields, while filter and sort choices persist in the subject, grade, stage and
 * sort fields. Tapping a group asks the NIM TeamService whether the user already belongs to it
 * before opening a screen.
 */
package com.telletia.Iyouwen.ui.main.find;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alipay.android.phone.mrpc.core.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.CommonkeAdapter;
import com.telletia.Iyouwen.adapter.FindCommonClassTypeAdapter;
import com.telletia.Iyouwen.adapter.FindGroupAdapter;
import com.telletia.Iyouwen.adapter.FindGuWenAdapter;
import com.telletia.Iyouwen.adapter.FindTypeAdapter;
import com.telletia.Iyouwen.adapter.JingpinkeAdapter;
import com.telletia.Iyouwen.base.BaseFragment;
import com.telletia.Iyouwen.bean.FindInformationBean;
import com.telletia.Iyouwen.ui.chat.ChatRoomAddActivity;
import com.telletia.Iyouwen.ui.chat.chat.ChatActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.ClassifyActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.GuWenSeacherActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.MoreGuWenActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.OnlineStateEventManager;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.ListViewForScrollView;
import com.telletia.Iyouwen.weight.MyGrideView;
import com.zaaach.citypicker.CityPickerActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for the banner, clicks, pull-to-refresh, group-list item taps and
 * teacher online-state events, so every callback shares the same fields.
 */
public class FindFragment extends BaseFragment implements BGABanner.Adapter, View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, OnlineStateEventManager.OnlineLisener {
    /**
     * Request code for the city picker; onActivityResult only reads the picked city when this code
     * returns with RESULT_OK.
     */
    private static final int REQUEST_CODE_PICK_CITY = 233; // 选择城市
    /**
     * Request code that onActivityResult treats as a signal to reload the whole home page,
     * whatever the result code.
     */
    public static final int DINGYUE = 123; // 咨询订阅刷新
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.gewenTopNewImage)
    ImageView gewenTopNewImage;
    @BindView(R.id.topLay)
    LinearLayout topLay;
    @BindView(R.id.tv_select_city)
    TextView tv_select_city;
    @BindView(R.id.tv_shaixuan)
    TextView tv_shaixuan;
    @BindView(R.id.lin_searcher)
    LinearLayout lin_searcher;
    private BGABanner find_banner;
    @BindView(R.id.find_type)
    MyGrideView findType;
    @BindView(R.id.moreQualityCourese)
    TextView moreQualityCourese;
    @BindView(R.id.qualityCoureseGridView)
    MyGrideView qualityCoureseGridView;
    /**
     * Set only by loadMessage; onItemClick and the banner depend on it, so they assume a type 1
     * response has already arrived.
     */
    private FindInformationBean findBean;

    @BindView(R.id.moreCommonCourese)
    TextView moreCommonCourese;
    @BindView(R.id.batchCommonCourese)
    TextView batchCommonCourese;
    @BindView(R.id.commonCoureseRecyclerView)
    RecyclerView commonCoureseRecyclerView;
    CommonkeAdapter changguikeAdapter;
    @BindView(R.id.commonCoureseGridView)
    MyGrideView commonCoureseGridView;


    @BindView(R.id.batchJingpinke)
    TextView batchJingpinke;
    JingpinkeAdapter jingpinkeAdapter;

    FindCommonClassTypeAdapter findCommonClassTypeAdapter;

    @BindView(R.id.spinner_paixu)
    Spinner spinner_paixu;
    private List<String> list;
    private ArrayAdapter<String> paixuAdapter;
    private FindTypeAdapter typeAdapter;
    private FindGuWenAdapter guWenAdapter;
    private FindGroupAdapter groupAdapter;
    private MyGrideView grid_guwen;
    private ScrollView scrollView;
    private ListViewForScrollView list_group;
    @BindView(R.id.batchGuwen)
    TextView batchGuwen;
    /**
     * Set to 1 through 4 by the sort spinner alongside the sort key.
     */
    private int type = 1;
    /**
     * Filter values start empty, so a sort chosen before any filter sends empty stage, grade and
     * subject fields.
     */
    String subject = "";
    String grade = "";
    String stage = "";
    /**
     * Server sort key chosen by the spinner; an empty string is sent for the default order.
     */
    String sort;
    /**
     * False until the spinner's first selection callback has been absorbed.
     */
    boolean isSpinner = false;
    /**
     * Index of the next page to request from changeBest and changeNormal. Both start at 1 and are
     * raised right after each request is posted, then lowered again by onFail or a parse error, so
     * a failed page is asked for again on the next tap.
     */
    int jingpinPageindex = 1;
    int changPageindex = 1;

    private SwipeRefreshLayout swipeRefresh;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // These views are looked up by id rather than bound, and setListener and initData use
        // swipeRefresh, list_group and grid_guwen, so this method must run before them.
        grid_guwen = (MyGrideView) parentView.findViewById(R.id.grid_guwen);
        find_banner = (BGABanner) parentView.findViewById(R.id.find_banner);
        swipeRefresh = (SwipeRefreshLayout) parentView.findViewById(R.id.swipeRefresh);
        parentView.findViewById(R.id.tv_more_guwen).setOnClickListener(this);
        parentView.findViewById(R.id.tv_more_group).setOnClickListener(this);
        scrollView = (ScrollView) parentView.findViewById(R.id.scrollView);
        list_group = (ListViewForScrollView) parentView.findViewById(R.id.list_group);
        // Moves the scroll view by one pixel; onSuccess repeats the same nudge after every
        // response.
        scrollView.smoothScrollBy(0, 1);
    }

    /**
     * The two "more" links for the teacher and group sections are wired in initView; every other
     * clickable view is wired here.
     */
    @Override
    protected void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        tv_select_city.setOnClickListener(this);
        batchJingpinke.setOnClickListener(this);
        moreQualityCourese.setOnClickListener(this);
        batchGuwen.setOnClickListener(this);
        moreCommonCourese.setOnClickListener(this);
        batchCommonCourese.setOnClickListener(this);
        tv_shaixuan.setOnClickListener(this);
        lin_searcher.setOnClickListener(this);
        topLay.setOnClickListener(this);
        list_group.setOnItemClickListener(this);
    }

    /**
     * All adapters are created before the first request goes out, so onSuccess always has them
     * ready to fill.
     */
    @Override
    protected void initData() {
        jingpinkeAdapter = new JingpinkeAdapter(getActivity());
        qualityCoureseGridView.setAdapter(jingpinkeAdapter);
        changguikeAdapter = new CommonkeAdapter(getActivity());
        commonCoureseGridView.setAdapter(changguikeAdapter);
        commonCoureseRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        findCommonClassTypeAdapter = new FindCommonClassTypeAdapter(getActivity());
        commonCoureseRecyclerView.setAdapter(findCommonClassTypeAdapter);
        // Shows the placeholder text when Finals.City is null or empty, and the located city
        // otherwise.
        tv_select_city.setText(TextUtils.isEmpty(Finals.City) ? "定位失败" : Finals.City);
        // 知识领域类型
        typeAdapter = new FindTypeAdapter();
        findType.setAdapter(typeAdapter);
        // 智囊团
        guWenAdapter = new FindGuWenAdapter();
        grid_guwen.setAdapter(guWenAdapter);
        // 群聊
        groupAdapter = new FindGroupAdapter();
        list_group.setAdapter(groupAdapter);
        // These four labels are also the case strings in the spinner switch below, so a label
        // changed here must be changed there too, or picking it resends the previous sort key.
        list = new ArrayList<>();
        list.add("综合排序");
        list.add("上课时长");
        list.add("价格排序");
        list.add("学生好评");
        paixuAdapter = new ArrayAdapter<String>(getActivity(), R.layout.my_spinner, list);
        paixuAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_paixu.setAdapter(paixuAdapter);
        spinner_paixu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 首次回调为初始化选中,忽略
                if (!isSpinner) {
                    // The flag is never reset, so every selection after the first sends a teacher
                    // query.
                    isSpinner = true;
                } else {
                    String item = paixuAdapter.getItem(position);
                    // Maps the label to the server sort key, e.g. picking "价格排序" sends sort=price
                    // with type 3.
                    switch (item) {
                        case "综合排序":
                            sort = "";
                            type = 1;
                            break;
                        case "上课时长":
                            sort = "coursetime";
                            type = 2;
                            break;
                        case "价格排序":
                            sort = "price";
                            type = 3;
                            break;
                        case "学生好评":
                            sort = "score";
                            type = 4;
                            break;
                    }
                    // 进入分页查询
                    RequestBody body = new FormBody.Builder()
                            .add("token", SPUtils.getString("userToken"))
                            .add("pagesize", "12")
                            .add("pageindex", "0")
                            .add("stage", stage)  // 学段 小学初中  初高中
                            .add("grade", grade) // 年级 单一年级 初中  上半年 下半年
                            .add("subject", subject) // 知识领域
                            .add("sort", sort) // 排序参数
                            .build();
                    // Always asks for page 0 with 12 teachers, using the current filter fields;
                    // the reply is handled as type 3.
                    postAsynHttp(3, Finals.HTTP_URL + "homepage/teacherQuery", body);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // When offline, nothing is requested here and the cached "find" reply is not loaded, so
        // the screen stays empty until a pull-to-refresh.
        if (NetworkUtils.isNetworkAvailable(activity)) {// 有网
            swipeRefresh.setRefreshing(true);
            RequestBody body = new FormBody.Builder()
                    .add("token", SPUtils.getString("userToken"))
                    .build();
            postAsynHttpNoDialog(1, Finals.HTTP_URL + "homepage/newIndex", body);
        }
    }

    /**
     * Runs for every tagged request; the shared steps before the switch apply whichever request
     * finished.
     */
    @Override
    protected void onSuccess(int requestTyep, String data) {
        // Both batch buttons are re-enabled on any response, not just the one matching the button
        // that was tapped.
        batchCommonCourese.setEnabled(true);
        batchJingpinke.setEnabled(true);
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        scrollView.smoothScrollBy(0, 1);
        switch (requestTyep) {
            // The raw reply is cached before parsing, so it is stored even if loadMessage later
            // fails on it.
            case 1:
                // 缓存find
                SPUtils.saveString("find", data);
                loadMessage(data);
                break;
            // Broadcasts Finals.ShuaXinGuWen, then reloads the home page as a type 1 request, so
            // the screen is rebuilt from fresh data.
            case 2:
                // 获取新数据,
                getActivity().sendBroadcast(new Intent(Finals.ShuaXinGuWen));
                RequestBody body = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .build();
                postAsynHttpNoDialog(1, Finals.HTTP_URL + "homepage/newIndex", body);
                break;

            // Turns each element of the "data" array into a teacher bean and hands the whole list
            // to the teacher grid; a reply without a "data" array shows a toast and leaves the
            // grid unchanged.
            case 3: // 分页查询获得老师列表
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    List<FindInformationBean.DataBean.TeachersBean> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        FindInformationBean.DataBean.TeachersBean teachersBean = GsonUtils.getInstance().fromJson(jsonArray.getString(i), FindInformationBean.DataBean.TeachersBean.class);
                        list.add(teachersBean);
                    }
                    guWenAdapter.onRefresh(list);
                } catch (JSONException e) {
                    ToastUtils.showToast("获取数据异常~~FindGuwen");
                    e.printStackTrace();
                }
                break;
            // Reply to jingpinke(); the page index has already been raised by the time this runs.
            case 4:
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    List<FindInformationBean.DataBean.Best> bests = new ArrayList<>();
                    if (jsonArray.length() == 0 && jingpinPageindex > 1) {
                        // An empty later page means the list ran past its end, so the index is reset and
                        // page 0 is asked for at once. Because jingpinke() raises the index to 1
                        // and the check below then sees length 0 < 4, the index ends at 0 again.
                        jingpinPageindex = 0;
                        jingpinke();
                    }
                    // A short page ends the cycle: e.g. if page 2 returns 3 items, the index
                    // becomes 0 and the next tap asks for page 0.
                    if (jsonArray.length() < 4) {
                        jingpinPageindex = 0;
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        FindInformationBean.DataBean.Best best = GsonUtils.getInstance().fromJson(jsonArray.getString(i), FindInformationBean.DataBean.Best.class);
                        bests.add(best);
                    }
                    jingpinkeAdapter.notifyDataSetChanged(bests);
                } catch (JSONException e) {
                    ToastUtils.showToast("精品课换一批,数据解析异常");
                    // Undoes the increment in jingpinke(), so the same page is requested on the
                    // next tap.
                    jingpinPageindex--;
                    e.printStackTrace();
                }
                break;
            // Reply to changguike(), with the same index handling as the quality-course branch but
            // on changPageindex and the regular-course adapter.
            case 5:
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    List<FindInformationBean.DataBean.Normal> normals = new ArrayList<>();
                    if (jsonArray.length() == 0 && changPageindex > 1) {
                        // Same wrap-around as the quality-course branch: an empty later page restarts
                        // from page 0 at once, and a page with fewer than 4 items makes the next
                        // tap start from 0.
                        changPageindex = 0;
                        changguike();
                    }
                    // Fewer than 4 items, e.g. 2, sets the index to 0 so the next tap starts over
                    // from page 0.
                    if (jsonArray.length() < 4) {
                        changPageindex = 0;
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        FindInformationBean.DataBean.Normal normal = GsonUtils.getInstance().fromJson(jsonArray.getString(i), FindInformationBean.DataBean.Normal.class);
                        normals.add(normal);
                    }
                    changguikeAdapter.notifyDataSetChanged(normals);
                } catch (JSONException e) {
                    ToastUtils.showToast("精品课换一批,数据解析异常");
                    // Undoes the increment in changguike(), so the same page is requested on the
                    // next tap.
                    changPageindex--;
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Mirrors the shared steps of onSuccess so the buttons and refresh spinner never stay stuck
     * after a failed request.
     */
    @Override
    protected void onFail(int requestTyep) {
        batchCommonCourese.setEnabled(true);
        batchJingpinke.setEnabled(true);
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        if (requestTyep == 1) {
            SPUtils.getString("find");
        }
        // Lowering the index cancels the increment made when the request was posted: e.g. page 2
        // was sent, the index became 3, and it returns to 2.
        if (requestTyep == 4) {
            jingpinPageindex--;
        }
        if (requestTyep == 5) {
            changPageindex--;
        }
    }

    /**
     * Fills every section from one parse of the home reply; the teacher, group and course adapters
     * all read from the findBean this sets.
     */
    private void loadMessage(String data) {
        System.out.println("请求数据----:" + data);
        // The whole reply is parsed into the bean that onItemClick and the section setters later
        // read.
        findBean = GsonUtils.getInstance().fromJson(data, FindInformationBean.class);
        find_banner.setAdapter(this);
        find_banner.setData(findBean.data.banners, null);//banner
        typeAdapter.onRefresh(findBean.data.fenleis);//知识领域
        guWenAdapter.onRefresh(findBean.data.teachers);//导师加载
        setGewenTop(data);
        setQualityCourese();
        setCommonCourese();
        groupAdapter.onRefresh(findBean.data.chatgroups);//群聊列表加载
        swipeRefresh.setRefreshing(false);
        // The listener is registered before the subscription, so online-state changes for these
        // teachers reach onLine and redraw the teacher grid.
        OnlineStateEventManager.getInstance().setOnlineLisener(this);
        List<String> accounts = new ArrayList<>();
        for (FindInformationBean.DataBean.TeachersBean t : findBean.data.teachers) accounts.add(t.tnumber);
        OnlineStateEventManager.getInstance().subscribeOnlineStateEvent(accounts);
    }

    // 顶部跑马灯
    private void setGewenTop(String data) {
        // Hides the whole headline bar when the string form of the article list is shorter than 10
        // characters; otherwise the articles are re-read from the raw JSON.
        if (findBean.data.article.toString().length() < 10) {
            topLay.setVisibility(View.GONE);
        } else {
            try {
                JSONObject jsonObjectlsg = new JSONObject(data);
                JSONObject dataobj = jsonObjectlsg.getJSONObject("data");
                JSONArray jsonArray = dataobj.getJSONArray("article");
                viewFlipper.removeAllViews();

                // Each flipper page holds two articles, so i steps by 2: 5 articles give pages for
                // i = 0, 2 and 4, and the last page has only one article.
                for (int i = 0; i < jsonArray.length(); i += 2) {

                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.find_gundongtitle, null);

                    LinearLayout gewenNewsLay02 = (LinearLayout) view.findViewById(R.id.gewenNewsLay02);
                    TextView gewenNewsType1 = (TextView) view.findViewById(R.id.gewenNewsType1); // 咨询标题分类
                    TextView gewenNewsType2 = (TextView) view.findViewById(R.id.gewenNewsType02);
                    TextView gewenNewsTitle1 = (TextView) view.findViewById(R.id.gewenNewsTitle1); // 咨询标题内容
                    TextView gewenNewsTitle2 = (TextView) view.findViewById(R.id.gewenNewsTitle02);

                    FindInformationBean.DataBean.Article article =
                            GsonUtils.getInstance().fromJson(jsonArray.getString(i), FindInformationBean.DataBean.Article.class);

                    // The second row is shown only when a partner article exists, e.g. for i = 4
                    // of 5 articles it is hidden.
                    if (i + 1 < jsonArray.length()) {
                        gewenNewsLay02.setVisibility(View.VISIBLE);

                        FindInformationBean.DataBean.Article article02 =
                                GsonUtils.getInstance().fromJson(jsonArray.getString(i + 1), FindInformationBean.DataBean.Article.class);
                        
                        gewenNewsType2.setText(article02.newstype);
                        gewenNewsTitle2.setText(article02.title);
                    } else {
                        gewenNewsLay02.setVisibility(View.GONE);
                    }
                    gewenNewsType1.setText(article.newstype);
                    gewenNewsTitle1.setText(article.title);
                    // The single headline image is reloaded on every page, so it ends up showing
                    // the cover of the first article on the last page.
                    Glide.with(getActivity()).load(Finals.IMAGE_URL + article.cover).into(gewenTopNewImage);
                    viewFlipper.addView(view);
                }

                // Old pages were cleared before the loop, so each home reload replaces the flipper
                // content instead of adding to it.
                viewFlipper.startFlipping();
            } catch (JSONException e) {
                ToastUtils.showToast("个问头条数据解析异常");
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the quality courses from the home reply; later pages from changeBest replace them
     * through the same adapter call.
     */
    private void setQualityCourese() {
        jingpinkeAdapter.notifyDataSetChanged(findBean.data.best);
    }

    private void setCommonCourese() {
        findCommonClassTypeAdapter.notifyDataSetChanged(findBean.data.subjects);
        changguikeAdapter.notifyDataSetChanged(findBean.data.normal);
    }

    /**
     * Each banner model is appended to Finals.IMAGE_URL to form the image address, and a load
     * failure shows the error image.
     */
    @Override
    public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
        RequestOptions requestOptions = new RequestOptions().error(R.mipmap.pic_jiazaishibai_icon);
        Glide.with(this).setDefaultRequestOptions(requestOptions)
                .load(Finals.IMAGE_URL + model)
                .into((ImageView) view);
    }

    /**
     * The screens opened for "more", search and the headline bar return nothing to this fragment;
     * only the filter and city screens are started for a result.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_shaixuan:
                Intent intentzxx = new Intent(getActivity(), ClassifyActivity.class);
                intentzxx.putExtra("stage", 0);
                intentzxx.putExtra("isMoreGuwen", true);
                // Request code 0 pairs with the requestCode 0 and resultCode 101 branch in
                // onActivityResult, which applies the chosen filter.
                startActivityForResult(intentzxx, 0);
                break;
            case R.id.moreCommonCourese:
                startActivity(new Intent(getActivity(), CommonMoreClass.class)
                        .putExtra("position", -1));
                break;
            case R.id.batchCommonCourese:
                // The button stays disabled until a response or failure comes back, so quick
                // repeated taps cannot post overlapping page requests that raise the index twice.
                batchCommonCourese.setEnabled(false);
                changguike();
                break;
            case R.id.tv_more_guwen:  // 智囊团更多
                Intent intenting = new Intent(activity, MoreGuWenActivity.class);
                startActivity(intenting);
                break;
            case R.id.batchGuwen:
                // 智囊团换一批
                guWenAdapter.batchData();
                break;
            case R.id.tv_more_group: // 更多群聊
                Intent intentgroup = new Intent(activity, MoreGroupActivity.class);
                startActivity(intentgroup);
                break;
            case R.id.topLay: // 个问专栏页
                startActivity(new Intent(getActivity(), GewenInformationActivity.class));
                break;

            case R.id.moreQualityCourese:
                startActivity(new Intent(getActivity(), HeightMoreClass.class));
                break;
            case R.id.batchJingpinke: // 换一批
                // Disabled until onSuccess or onFail re-enables it, for the same reason as the
                // regular-course button.
                batchJingpinke.setEnabled(false);
                jingpinke();
                break;
            case R.id.tv_select_city:
                startActivityForResult(new Intent(activity, CityPickerActivity.class), REQUEST_CODE_PICK_CITY);
                break;
            case R.id.lin_searcher: // 搜索
                startActivity(new Intent(activity, GuWenSeacherActivity.class));
                break;
        }
    }

    //精品课程
    private void jingpinke() {
        // The body captures the index before it is raised, e.g. with index 1 it sends pageindex=1
        // and leaves the index at 2.
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("pageindex", jingpinPageindex + "")
                .build();
        postAsynHttpNoDialog(4, Finals.HTTP_URL + "homepage/changeBest", body);
        // Raised right after posting, so the reply handler and onFail see the value after the
        // increment.
        jingpinPageindex++;
    }

    //常规课程
    private void changguike() {
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("pageindex", changPageindex + "")
                .build();
        postAsynHttpNoDialog(5, Finals.HTTP_URL + "homepage/changeNormal", body);
        // Same ordering as in jingpinke(): the request carries the old value and the field moves
        // on by one.
        changPageindex++;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads only the home data; the two page indices and the filter fields
        // keep their values.
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .build();
        postAsynHttpNoDialog(1, Finals.HTTP_URL + "homepage/newIndex", body);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the home page for this request code whatever the result code, even when no data
        // intent is returned.
        if (requestCode == DINGYUE) { // 刷新咨询
            RequestBody body = new FormBody.Builder()
                    .add("token", SPUtils.getString("userToken"))
                    .build();
            postAsynHttpNoDialog(1, Finals.HTTP_URL + "homepage/newIndex", body);
        } else if (requestCode == REQUEST_CODE_PICK_CITY && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String city = data.getStringExtra("picked_city");
                tv_select_city.setText(city);
            }
        } else if (requestCode == 0 && resultCode == 101) {
            // The filter is applied only when a non-empty subject comes back; grade and stage are
            // then read as they are, and the query has no sort field.
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("subject"))) {
                // The filter chosen here is kept in the fields, so a later sort query uses it
                // too.
                subject = data.getStringExtra("subject");
                grade = data.getStringExtra("grade");
                stage = data.getStringExtra("stage");
                // 进入分页查询
                RequestBody body = new FormBody.Builder()
                        .add("token", SPUtils.getString("userToken"))
                        .add("pagesize", "12")
                        .add("pageindex", "0")
                        .add("stage", stage)  // 学段 小学初中  初高中
                        .add("grade", grade) // 年级 单一年级 初中  上半年 下半年
                        .add("subject", subject) // 知识领域
                        .build();
                postAsynHttp(3, Finals.HTTP_URL + "homepage/teacherQuery", body);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The position indexes findBean's group list, which matches the adapter because
        // loadMessage gave the adapter that same list.
        NIMClient.getService(TeamService.class).queryTeam(findBean.data.chatgroups.get(position).tid).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team param) {
                // Members go straight to the team chat; anyone else goes to the join screen, which
                // also receives the group creator.
                if (param.isMyTeam()) {
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("sessionId", findBean.data.chatgroups.get(position).tid);
                    intent.putExtra("sessionTypeEnum", SessionTypeEnum.Team);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ChatRoomAddActivity.class);
                    intent.putExtra("sessionId", findBean.data.chatgroups.get(position).tid);
                    intent.putExtra("creator", findBean.data.chatgroups.get(position).creator);
                    startActivity(intent);
                }
            }

            // Failures and exceptions from the team query are ignored, so a tap then opens
            // nothing.
            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    @Override
    public void onLine() {
        // Called through OnlineStateEventManager after loadMessage subscribed the teachers'
        // accounts; only the teacher grid is redrawn.
        guWenAdapter.m_notifyDataSetChanged();
    }
}
