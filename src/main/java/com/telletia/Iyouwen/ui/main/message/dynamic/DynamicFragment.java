/*
 * Shows the paged dynamic feed in a swipe-to-refresh RecyclerView, plus a banner for incoming
 * custom notifications. initView builds a DynamicPresenter with this fragment as its IDynamic
 * view, and the presenter answers through getAllDynamic, getDynamicNull, loadMoreDynamic,
 * onRefreshEnd and setNotification. All loads share the page field: a swipe resets it to 0, a
 * footer click advances it, an empty load-more steps it back, and onResume reloads whatever page
 * it holds. onDestroyView switches the notification observer off.
 */
package com.telletia.Iyouwen.ui.main.message.dynamic;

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
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.weight.CircleImageView;

import java.util.List;

public class DynamicFragment extends BaseFragment implements IDynamic, SwipeRefreshLayout.OnRefreshListener, DynamicListAdapter.OnFootClickListener, View.OnClickListener, View.OnTouchListener {
    DynamicPresenter dynamicPresenter;
    int page = 0;
    @BindView(R.id.dynamicRecyclerView)
    RecyclerView dynamicRecyclerView;
    @BindView(R.id.dynamicRefresh)
    SwipeRefreshLayout dynamicRefresh;
    DynamicListAdapter dynamicListAdapter;
    @BindView(R.id.dongtaiTixingUserpic)
    CircleImageView dongtaiTixingUserpic;
    @BindView(R.id.dongtaiTixingText)
    TextView dongtaiTixingText;
    @BindView(R.id.dongtai_tixing_layout)
    LinearLayout dongtaiTixingLayout;
    @BindView(R.id.dynamicNull)
    TextView dynamicNull;
    View FootView;
    Context context;
    private int screenHeight = 0;//屏幕高度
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
        dynamicPresenter = new DynamicPresenter(this, getActivity());
        // The spinner shows from the first layout until the presenter calls onRefreshEnd.
        dynamicRefresh.setRefreshing(true);

        screenHeight = this.getActivity().getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight / 3;
    }

    @Override
    protected void setListener() {
        dynamicRefresh.setOnRefreshListener(this);
        dongtaiTixingLayout.setOnClickListener(this);
        dynamicListAdapter.setOnFootClickListener(this);
        // The touch listener below fires on every touch of the list.
        dynamicRecyclerView.setOnTouchListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing false unregisters the observer, so notifications stop arriving for a fragment
        // whose views are being torn down.
        dynamicPresenter.mCustomNotification.theTrendsNotification(false);
    }

    @Override
    protected void onSuccess(int requestTyep, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void getAllDynamic(List<DynamicEntity> dynamicEntities) {
        dynamicRecyclerView.setVisibility(View.VISIBLE);
        dynamicNull.setVisibility(View.GONE);
        // The adapter's onRefresh receives the new list in place of the current one, after the
        // empty-state text is hidden.
        dynamicListAdapter.onRefresh(dynamicEntities);
    }

    @Override
    public void getDynamicNull() {
        dynamicNull.setVisibility(View.VISIBLE);
        dynamicRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void loadMoreDynamic(List<DynamicEntity> dynamicEntities) {
        // An empty page undoes the increment from OnFootClick. For example, if page 3 comes back
        // empty, page returns to 2 and the next footer click asks for 3 again.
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
        // The view binding's unbind sets dongtaiTixingLayout to null, so a late notification is
        // dropped instead of touching cleared views.
        if (dongtaiTixingLayout != null && customNotificationBean != null) {
            // The avatar loads before the type check, from Finals.IMAGE_URL plus the sender's
            // relative head path, so it is fetched even for types that show no banner.
            Glide.with(getActivity()).load(Finals.IMAGE_URL + customNotificationBean.getSenderhead()).into(dongtaiTixingUserpic);
            if (customNotificationBean.getMsgtype().equals("0")) {
                dongtaiTixingLayout.setVisibility(View.VISIBLE);
                dongtaiTixingText.setText(customNotificationBean.getContent());
            } else if (customNotificationBean.getMsgtype().equals("2")) {
                dongtaiTixingLayout.setVisibility(View.VISIBLE);
                dongtaiTixingText.setText("赞了您");
            }
        }
    }

    @Override
    public void onRefresh() {
        page = 0;
        // Starting again from 0 discards any pages loaded through the footer.
        dynamicPresenter.getAllDynamic(page);
    }

    @Override
    public void OnFootClick() {
        page++;
        dynamicPresenter.getAllDynamic(page);
    }

    @Override
    public void OnPinglun(DynamicEntity dynamicEntity, String pinglun) {
        dynamicPresenter.pinglun(dynamicEntity, pinglun);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dongtai_tixing_layout:
                // Opening the detail screen also hides the banner until the next "0" or "2"
                // notification arrives.
                startActivity(new Intent(getActivity(), DongTaiPushActivity.class));
                dongtaiTixingLayout.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This reloads the current page rather than page 0, so coming back after several footer
        // loads requests that later page.
        dynamicPresenter.getAllDynamic(page);

        // The old listener is removed first so that repeated resumes do not stack several
        // listeners on the list.
        if (layoutChangeListener != null) {
            dynamicRecyclerView.removeOnLayoutChangeListener(layoutChangeListener);
        }
        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // list grew taller again, e.g. the soft keyboard was closed
                if (bottom != 0 && oldBottom != 0 && oldBottom - bottom < 0) {
                    dynamicListAdapter.onScrollChangeList();
                    dynamicRecyclerView.scrollTo(2, 0);
                }
            }
        };
        dynamicRecyclerView.addOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        dynamicListAdapter.onScrollChangeList();
        // Returning false leaves the event unconsumed, so the RecyclerView still scrolls and
        // handles taps normally.
        return false;
    }
}
