/*
 * Hosts the discussion chat tab: a message list, an input box with a send button, and a
 * pull-to-refresh wrapper. In initData it builds a DiscussPresenter and attaches itself as the
 * view. From then on it forwards send clicks and pull-downs to the presenter, which fills the list
 * and ends the spinner through showRefresh.
 */
package com.telletia.Iyouwen.ui.video.discuss;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseFragment;
import com.telletia.Iyouwen.utils.ToastUtils;

public class DiscussFragment extends BaseFragment implements DiscussContract.View, View.OnClickListener {


    @BindView(R.id.recycler_chat_list)
    RecyclerView recyclerChatList;
    @BindView(R.id.edt_send_msg)
    EditText edtSendMsg;
    @BindView(R.id.btn_send_msg)
    Button btnSendMsg;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    private DiscussContract.Presenter presenter;
    private static DiscussFragment instance;
    private SwipeRefreshLayout.OnRefreshListener listener;

    /**
     * Each call builds a new fragment and overwrites the static reference, so the returned object
     * is the one to keep.
     */
    public static DiscussFragment getInstance() {
        instance = new DiscussFragment();
        return instance;
    }

    @Override
    protected void onSuccess(int requestTyep, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public String getFragmentName() {
        return "讨论";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_discuss;
    }


    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        edtSendMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed before it is checked, so whitespace alone leaves the button
                // disabled, matching the trimmed check in the presenter's sendMsg.
                if (s.toString().trim().length() != 0) {
                    btnSendMsg.setEnabled(true);
                } else {
                    btnSendMsg.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btnSendMsg.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        // attachView must come before presenter.initData, because attachView reads the
        // RecyclerView from this view and creates the model that initData registers and fills.
        presenter = new DiscussPresenter(activity);
        presenter.attachView(this);

        presenter.initData();

        listener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A pull-down passes false, so the presenter pages backwards from its oldest
                // message and does not scroll to the bottom afterwards.
                presenter.loadHistroyMsg(false);
            }
        };
        swipeRefreshLayout.setOnRefreshListener(listener);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
    }

    /**
     * Reloads from the current time as a first load. Before initData has run there is no presenter
     * and the call does nothing.
     */
    public void loadHistoryList() {
        if (presenter!=null) {
            presenter.loadHistroyMsg(true);
        }

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showSingleToast(msg);
    }

    @Override
    public void showLongToast(String msg) {
        ToastUtils.showSingleLongToast(msg);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerChatList;
    }

    @Override
    public EditText getEditText() {
        return edtSendMsg;
    }

    @Override
    public void showRefresh(boolean isShow) {
        swipeRefreshLayout.setRefreshing(isShow);
    }

    @Override
    public void onDestroy() {
        // Unregisters the incoming-message observer and clears the model's presenter, so history
        // callbacks that arrive later are dropped.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_msg:
                presenter.sendMsg();
                break;
        }
    }
}
