/*
 * Shows the knowledge base for the topic passed in the "tid" extra. It first loads every keyword
 * for that topic as tappable tags, then loads the user's search records into a list. Each request
 * is posted with a type number (0 all keywords, 1 search by keyword, 2 delete all records, 3 load
 * records), and onSuccess dispatches on that number, so each helper and its case must agree.
 * Tapping a tag searches the server, while the search button only filters the keywords already
 * loaded. Clearing records is confirmed on RepositorySetActivity and reported back through
 * onActivityResult.
 */
package com.telletia.Iyouwen.ui.chat.repository;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.GuanjianziAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.GuanjianziBean;
import com.telletia.Iyouwen.bean.ZhishidianBean;
import com.telletia.Iyouwen.ui.main.mine.CustomerServiceActivity;
import com.telletia.Iyouwen.utils.AppUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 知识库
 */

public class RepositoryActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.repositorySet)
    TextView repositorySet;
    @BindView(R.id.repositoryList)
    RecyclerView repositoryList;
    /**
     * Kept as a field so onSuccess can scroll to the last item after each list update.
     */
    LinearLayoutManager mLayoutManager;
    @BindView(R.id.moreLay)
    ImageView moreLay;
    @BindView(R.id.sousuoEdit)
    EditText sousuoEdit;
    @BindView(R.id.sousuoText)
    TextView sousuoText;
    @BindView(R.id.mFlexboxLayout)
    FlexboxLayout mFlexboxLayout;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.mFlexboxLayout02)
    FlexboxLayout mFlexboxLayout02;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    GuanjianziAdapter guanjianziAdapter;
    /**
     * Full keyword set from request 0; it stays null until that request succeeds, which bianli
     * checks before filtering.
     */
    GuanjianziBean guanjianziBean;
    /**
     * Backs both the adapter and the item-click handler: request 3 replaces it, request 1 appends
     * to it and request 2 empties it, so a list position maps to the same item in getData().
     */
    ZhishidianBean zhishidianBran;
    /**
     * Topic id from the starting intent, sent with every request.
     */
    String tid;
    /**
     * Keywords matched by the latest local filter.
     */
    List<String> guanjianci;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_repository;
    }

    @Override
    protected void getIntents() {
        tid = getIntent().getStringExtra ( "tid" );
    }

    @Override
    protected void setListener() {

        // Pull-to-refresh reloads only the search records (request 3), not the keyword tags.
        swipeRefreshLayout.setOnRefreshListener ( new SwipeRefreshLayout.OnRefreshListener ( ) {
            @Override
            public void onRefresh() {
                lookJilu ( );
            }
        } );

        moreLay.setOnClickListener ( this );
        sousuoEdit.setOnClickListener ( this );
        repositorySet.setOnClickListener ( this );
        sousuoText.setOnClickListener ( this );
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );
        ButterKnife.bind ( this );
    }

    @Override
    protected void initView() {
        // Starts the chain: request 0 loads the keywords, and its success triggers the records
        // load.
        getAllData ( );
    }

    @Override
    protected void initData() {

        mLayoutManager = new LinearLayoutManager ( this );
        repositoryList.setLayoutManager ( mLayoutManager );
        repositoryList.setHasFixedSize ( true );

        guanjianziAdapter = new GuanjianziAdapter ( this );
        repositoryList.setAdapter ( guanjianziAdapter );

        guanjianziAdapter.setOnMyItemClickListener ( new GuanjianziAdapter.OnMyItemClickListener ( ) {
            @Override
            public void OnMyItem(int position) {
                //跳转详情
                Intent in = new Intent ( RepositoryActivity.this, CustomerServiceActivity.class );
                // Builds the detail URL from the clicked item's id and passes its title; position
                // indexes zhishidianBran, the same object last handed to the adapter.
                in.putExtra ( "url", Finals.HTTP_URL + "wapdispatch/kdetail.html?id=" +zhishidianBran.getData ( ).get ( position ).getId ( ) );
                in.putExtra ( "title", zhishidianBran.getData ( ).get ( position ).getTitle ( ) );
                startActivity ( in );
            }
        } );
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        // Every response stops the refresh spinner first, whatever its type.
        swipeRefreshLayout.setRefreshing ( false );
        switch (requestType) {
            case 0:
                guanjianziBean = GsonUtils.getInstance ( ).fromJson ( data, GuanjianziBean.class );
                // Keyword tags go into the main panel, and only then are records fetched, so a
                // records load follows each successful keyword load.
                setBuju ( guanjianziBean.getData ( ), mFlexboxLayout );
                lookJilu ( );
                break;
            case 1:
                ZhishidianBean zhishidianBran02 = GsonUtils.getInstance ( ).fromJson ( data, ZhishidianBean.class );
                // Results are appended to the list from request 3, not swapped in, when
                // zhishidianBran is already set; otherwise they become the list.
                if (zhishidianBran == null) {
                    zhishidianBran = zhishidianBran02;
                } else {
                    zhishidianBran.getData ( ).addAll ( zhishidianBran02.getData ( ) );
                }
                guanjianziAdapter.notifyDataSetChanged ( zhishidianBran );
                // Scrolls to the newest entry at the end of the list.
                mLayoutManager.scrollToPosition ( zhishidianBran.getData ( ).size ( ) - 1 );
                break;
            case 2:
                // Clears only the local copy after the server deletes the records; if no list has
                // loaded yet there is nothing to clear.
                if (zhishidianBran != null) {
                    zhishidianBran.getData ( ).clear ( );
                    guanjianziAdapter.notifyDataSetChanged ( zhishidianBran );
                }
                break;
            case 3:
                // Records replace whatever the list held, including earlier search results.
                zhishidianBran = GsonUtils.getInstance ( ).fromJson ( data, ZhishidianBean.class );
                guanjianziAdapter.notifyDataSetChanged ( zhishidianBran );
                mLayoutManager.scrollToPosition ( zhishidianBran.getData ( ).size ( ) - 1 );
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        // Failures of any type stop the spinner and show one generic toast without touching state,
        // so a failed request 0 leaves guanjianziBean null.
        swipeRefreshLayout.setRefreshing ( false );
        ToastUtils.showToast ( "请求失败" );

    }

    //获取全部所有关键字
    private void getAllData() {

        // Request type 0; the token comes from shared preferences and tid from the intent.
        swipeRefreshLayout.setRefreshing ( true );
        RequestBody formBody = new FormBody.Builder ( )
                .add ( "token", SPUtils.getString ( "userToken" ) )
                .add ( "tid", tid )
                .build ( );
        postAsynHttpNoDialog ( 0, Finals.HTTP_URL + "personal/queryKeywordByTid", formBody );
    }

    //搜索知识点
    private void sousuoZhishidian(String data) {

        swipeRefreshLayout.setRefreshing ( true );
        RequestBody formBody = new FormBody.Builder ( )
                .add ( "token", SPUtils.getString ( "userToken" ) )
                .add ( "tid", tid )
                .add ( "keyword", data )
                .build ( );
        // Request type 1; its results are merged by case 1 of onSuccess.
        postAsynHttpNoDialog ( 1, Finals.HTTP_URL + "personal/queryKnowledgeByKeyword", formBody );
    }

    //清空记录
    private void cleanJilu() {

        swipeRefreshLayout.setRefreshing ( true );
        RequestBody formBody = new FormBody.Builder ( )
                .add ( "token", SPUtils.getString ( "userToken" ) )
                .add ( "tid", tid )
                .build ( );
        // Request type 2, sent only after the settings screen returns "1".
        postAsynHttpNoDialog ( 2, Finals.HTTP_URL + "personal/delAllKeywordRecord", formBody );
    }

    //查看历史搜索记录
    private void lookJilu() {

        swipeRefreshLayout.setRefreshing ( true );
        RequestBody formBody = new FormBody.Builder ( )
                .add ( "token", SPUtils.getString ( "userToken" ) )
                .add ( "tid", tid )
                .build ( );
        // Request type 3; sent after the keywords load and on each pull-to-refresh.
        postAsynHttpNoDialog ( 3, Finals.HTTP_URL + "personal/queryKeywordRecord", formBody );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId ( )) {
            case R.id.repositorySet:

                // Request code 10010 must match the check in onActivityResult.
                startActivityForResult ( new Intent ( this, RepositorySetActivity.class ), 10010 );
                break;
            case R.id.moreLay:
                // Hides the keyboard, then toggles the keyword panel and swaps the icon to match
                // its new state.
                AppUtils.GoneKeyView ( this );
                if (mScrollView.getVisibility ( ) == View.VISIBLE) {
                    mScrollView.setVisibility ( View.GONE );
                    moreLay.setImageResource ( R.mipmap.dakai_biaoqian );
                } else {
                    moreLay.setImageResource ( R.mipmap.shouqi_biaoqian );
                    mScrollView.setVisibility ( View.VISIBLE );
                }
                break;
            case R.id.sousuoEdit:
                // Tapping the search box closes the keyword panel if it is open.
                if (mScrollView.getVisibility ( ) == View.VISIBLE) {
                    mScrollView.setVisibility ( View.GONE );
                }
                break;
            case R.id.sousuoText:

                // An empty box is rejected here, so bianli never gets an empty keyword, which
                // would match every keyword because indexOf("") is 0.
                if (sousuoEdit.getText ( ).length ( ) == 0) {
                    ToastUtils.showToast ( "请输入搜索内容" );
                } else {
                    if (mScrollView.getVisibility ( ) == View.VISIBLE) {
                        mScrollView.setVisibility ( View.GONE );
                    }
                    bianli ( sousuoEdit.getText ( ).toString ( ) );
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult ( requestCode, resultCode, data );
        // RepositorySetActivity reports OK on both of its exits, so the "data" extra decides: "1"
        // clears the records and "0" does nothing.
        if (requestCode == 10010 && resultCode == RESULT_OK) {

            if (data.getStringExtra ( "data" ).equals ( "1" )) {
                cleanJilu ( );
            }

        }
    }

    //把关键字逐个加入布局
    private void setBuju(List<String> strList, FlexboxLayout mFlexboxLayout) {
        // Removes old tags first so repeated calls replace them rather than stack them.
        mFlexboxLayout.removeAllViews ( );

        for (int i = 0; i < strList.size ( ); i++) {

            final TextView view = new TextView ( this );
            // Each tag sits in its own padded LinearLayout: the wrapper padding spaces the tags in
            // the flexbox, the TextView padding sizes the grey background; padding is in pixels,
            // text size in sp.
            LinearLayout inearLayout = new LinearLayout ( this );
            inearLayout.setPadding ( 15, 18, 15, 18 );
            view.setText ( strList.get ( i ) );
            view.setTextColor ( getColor ( R.color.c_777777 ) );
            view.setPadding ( 9, 7, 9, 7 );
            view.setGravity ( Gravity.CENTER );
            view.setTextSize ( 14 );


            // Tapping a tag in either panel clears the search box, swaps the filtered tags out for
            // the list, hides the keyboard and panel, and searches the server for that tag's text.
            view.setOnClickListener ( new View.OnClickListener ( ) {
                @Override
                public void onClick(View v) {
                    sousuoEdit.setText ( "" );
                    mFlexboxLayout02.setVisibility ( View.GONE );
                    repositoryList.setVisibility ( View.VISIBLE );
                    AppUtils.GoneKeyView ( RepositoryActivity.this );
                    mScrollView.setVisibility ( View.GONE );
                    sousuoZhishidian ( view.getText ( ).toString ( ) );

                }
            } );

            view.setBackground ( getResources ( ).getDrawable ( R.drawable.hui_3_bg_bottom ) );
            inearLayout.addView ( view );

            mFlexboxLayout.addView ( inearLayout );

        }
    }

    //遍历关键字
    private void bianli(String keyword) {
        // Filtering needs request 0 to have succeeded; otherwise only a toast is shown.
        if (guanjianziBean == null) {
            ToastUtils.showToast ( "数据获取失败" );
        } else {

            guanjianci = new ArrayList<> ( );

            for (int i = 0; i < guanjianziBean.getData ( ).size ( ); i++) {

                // Case-sensitive substring match: keyword "ab" against ["abc", "xab", "b"] keeps
                // "abc" and "xab".
                if (guanjianziBean.getData ( ).get ( i ).indexOf ( keyword ) != -1) {
                    guanjianci.add ( guanjianziBean.getData ( ).get ( i ) );
                }

            }
            if (guanjianci.size ( ) == 0) {
                ToastUtils.showToast ( "未找到此关键词" );
            } else {
                // Matches take the place of the record list on screen; tapping one of these tags
                // switches back to the list.
                mFlexboxLayout02.setVisibility ( View.VISIBLE );
                repositoryList.setVisibility ( View.GONE );
                setBuju ( guanjianci, mFlexboxLayout02 );
            }
        }
    }
}
