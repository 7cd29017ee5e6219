/*
 * Shows a paged, pull-to-refresh list of entries supplied by DynamicPresenterZiji, plus a
 * notification banner that opens DongTaiPushActivity when tapped. The fragment owns the page
 * counter: refresh resets it to 0, a footer click in the adapter raises it, and an empty appended
 * page lowers it again. Each change triggers the presenter's getAllDynamic, which answers through
 * the IDynamic methods here. onResume refetches the current page and reinstalls a layout listener.
 * That listener calls the adapter's onScrollChangeList when the list grows taller, and touches on
 * the list do the same.
 */
package com.telletia.Iyouwen.ui.main.message.dynamicZiji;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseFragment;
import com.telletia.Iyouwen.ui.main.message.DongTaiPushActivity;
import com.telletia.Iyouwen.ui.main.message.customNotification.CustomNotificationBean;
import com.telletia.Iyouwen.ui.main.message.dynamic.DynamicEntity;
import com.telletia.Iyouwen.ui.main.message.dynamic.DynamicListAdapter;
import com.telletia.Iyouwen.ui.main.message.dynamic.IDynamic;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.weight.CircleImageView;

import java.util.List;

public class DynamicFragmentZiji extends BaseFragment implements IDynamic, SwipeRefreshLayout.OnRefreshListener, DynamicListAdapter.OnFootClickListener, View.OnClickListener, View.OnTouchListener {
    @BindView(R.id.dynamicRecyclerView)
    RecyclerView dynamicRecyclerView;
    @BindView(R.id.dynamicRefresh)
    SwipeRefreshLayout dynamicRefresh;
    @BindView(R.id.dongtaiTixingUserpic)
    CircleImageView dongtaiTixingUserpic;
    @BindView(R.id.dongtaiTixingText)
    TextView dongtaiTixingText;
    @BindView(R.id.dongtai_tixing_layout)
    LinearLayout dongtaiTixingLayout;
    @BindView(R.id.dynamicNull)
    TextView dynamicNull;
    DynamicListAdapter dynamicListAdapter;
    DynamicPresenterZiji dynamicPresenter;
    Context context;
    View FootView;
    /**
     * Current page index, with 0 as the first page. It is shared by refresh, footer clicks, the
     * empty-page rollback and onResume.
     */
    int page = 0;
    private int screenHeight = 0;
    private int keyHeight = 0;
    private View.OnLayoutChangeListener layoutChangeListener;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        context = getActivity();
        FootView = LayoutInflater.from(getActivity()).inflate(R.layout.xlistview_footer, null);
        dynamicRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        dynamicListAdapter = new DynamicListAdapter(getActivity());
        dynamicRecyclerView.setAdapter(dynamicListAdapter);
        // Creating the presenter immediately calls setNotification with the last stored
        // notification, so this happens after the views above are set up.
        dynamicPresenter = new DynamicPresenterZiji(this, getActivity());
        // The spinner starts on and is turned off by onRefreshEnd when the first response or error
        // arrives.
        dynamicRefresh.setRefreshing(true);
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
    }

    @Override
    protected void setListener() {
        dynamicRefresh.setOnRefreshListener(this);
        dongtaiTixingLayout.setOnClickListener(this);
        dynamicListAdapter.setOnFootClickListener(this);
        dynamicRecyclerView.setOnTouchListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dynamicPresenter.mCustomNotification.theTrendsNotification(false);
    }

    @Override
    protected void onSuccess(int requestTyep, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    /**
     * Page 0 with entries: shows the list, hides the empty text and replaces the adapter's
     * contents rather than appending to them.
     */
    @Override
    public void getAllDynamic(List<DynamicEntity> dynamicEntities) {
        dynamicRecyclerView.setVisibility(View.VISIBLE);
        dynamicNull.setVisibility(View.GONE);
        dynamicListAdapter.onRefresh(dynamicEntities);

    }

    /**
     * Page 0 with no entries: the empty text takes the list's place.
     */
    @Override
    public void getDynamicNull() {
        dynamicNull.setVisibility(View.VISIBLE);
        dynamicRecyclerView.setVisibility(View.GONE);
    }

    /**
     * An empty later page rolls page back so the next footer click asks for the same number again.
     * Example: page 3 returns nothing, page drops to 2, and the next click requests 3 again.
     * Non-empty pages are appended.
     */
    @Override
    public void loadMoreDynamic(List<DynamicEntity> dynamicEntities) {
        if (dynamicEntities.size() == 0) {
            page--;
        } else {
            dynamicListAdapter.onLoadMore(dynamicEntities);
        }
    }

    @Override
    public void onRefreshEnd() {
        dynamicRefresh.setRefreshing(false);
    }

    @Override
    public void setNotification(CustomNotificationBean customNotificationBean) {
        // Returns when the views have been unbound, since unbind sets them to null, or when no
        // bean was given.
        if (dongtaiTixingLayout == null || customNotificationBean == null) {
            return;
        }
        // The sender image loads for every type, but the banner is shown only for msgtype 0, with
        // the content text, and msgtype 2, with a fixed liked-you text. Any other type leaves the
        // banner's visibility as it was.
        Glide.with(getActivity()).load(Finals.IMAGE_URL + customNotificationBean.getSenderhead()).into(dongtaiTixingUserpic);
        if (customNotificationBean.getMsgtype().equals("0")) {
            dongtaiTixingLayout.setVisibility(View.VISIBLE);
            dongtaiTixingText.setText(customNotificationBean.getContent());
        } else if (customNotificationBean.getMsgtype().equals("2")) {
            dongtaiTixingLayout.setVisibility(View.VISIBLE);
            dongtaiTixingText.setText("赞了您");
        }


    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always goes back to page 0, which the presenter treats as a replace
        // rather than an append.
        page = 0;
        dynamicPresenter.getAllDynamic(page);
    }

    @Override
    public void OnFootClick() {
        // The page advances before the request; loadMoreDynamic undoes this if the page comes back
        // empty.
        page++;
        dynamicPresenter.getAllDynamic(page);
    }

    @Override
    public void OnPinglun(DynamicEntity dynamicEntity, String data) {
        dynamicPresenter.pinglun(dynamicEntity, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dongtai_tixing_layout:
                // Opening the notification list also hides the banner until a later notification
                // shows it again.
                startActivity(new Intent(getActivity(), DongTaiPushActivity.class));
                dongtaiTixingLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refetches the current page. At 0 this replaces the list; at a higher number
        // that page goes to loadMoreDynamic.
        dynamicPresenter.getAllDynamic(page);
        // Removes the listener added by the previous resume, so repeated resumes do not stack
        // listeners.
        if (layoutChangeListener != null) {
            dynamicRecyclerView.removeOnLayoutChangeListener(layoutChangeListener);
        }
        layoutChangeListener = new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
                if (bottom != 0 && oldBottom != 0) {
                    // A negative value means the bottom edge moved down, so the list grew taller.
                    // Example: oldBottom 1200 and bottom 1800 give -600, which fires. The zero
                    // checks skip layouts where either value is 0.
                    int dyBottom = oldBottom - bottom;
                    if (dyBottom < 0) {
                        dynamicListAdapter.onScrollChangeList();
                        dynamicRecyclerView.scrollTo(2, 0);

                    }

                }

            }

        };
        dynamicRecyclerView.addOnLayoutChangeListener(layoutChangeListener);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the list still scrolls normally; the
        // adapter is notified on every touch event.
        dynamicListAdapter.onScrollChangeList();
        return false;
    }
}
