/*
 * Lets the user search by label. On open it loads the saved search history into one grid, and a
 * search replaces that history panel with a grid of results from homepage/teacherQuery. Request
 * types route responses in onSuccess: 1 loads history, 2 clears it on the server and 3 runs a
 * search. After the first load the history list is kept locally, so a successful search appends
 * the term and a successful clear empties it without reloading. The single tv_cancel button
 * searches or cancels depending on its current label, which the text watcher keeps in step with
 * the input.
 */
package com.telletia.Iyouwen.ui.main.find.guwen;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.FindGuWenAdapter;
import com.telletia.Iyouwen.adapter.SeacherHistoryAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.MoreGuWenBean;
import com.telletia.Iyouwen.bean.SeacherHistoryBean;
import com.telletia.Iyouwen.utils.DialogUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class GuWenSeacherActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These views are assigned by GuWenSeacherActivity_ViewBinding from the layout, so they are
     * null until it runs and again after unbind.
     */
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.grid_history)
    GridView gridHistory;
    @BindView(R.id.grid_guwen)
    GridView grid_guwen;
    @BindView(R.id.lin_history)
    LinearLayout linHistory;
    @BindView(R.id.tv_history_clean)
    ImageView tv_history_clean;
    private SeacherHistoryBean historyBean;
    /**
     * Each search sends this as the page number, and the search button resets it to 0 first.
     */
    private int pageindex = 0;
    private MoreGuWenBean guWenBean;
    private FindGuWenAdapter guWenAdapter;
    private SeacherHistoryAdapter historyAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_guwen_seacher;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label doubles as the action: any text makes the button read 搜索 (search), and
                // an empty box makes it read 取消 (cancel). onClick switches on these exact strings,
                // so the two places must use the same text.
                if (s.length() > 0) {
                    tvCancel.setText("搜索");
                } else {
                    tvCancel.setText("取消");
                }
            }
        });
        tv_history_clean.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        gridHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Setting a non-empty term also fires the watcher, which turns the button label to
                // search, and then the saved term is searched directly.
                editSearch.setText(historyBean.data.get(position).scontent);
                seacherGuwen(historyBean.data.get(position).scontent);
            }
        });
    }

    @Override
    protected void initView() {
        historyAdapter = new SeacherHistoryAdapter();
        gridHistory.setAdapter(historyAdapter);
        guWenAdapter = new FindGuWenAdapter();
        grid_guwen.setAdapter(guWenAdapter);
    }

    /**
     * Term of the latest search, kept so a successful type-3 response can add it to the local
     * history list.
     */
    private String seacherInfo = "";

    private void seacherGuwen(String info) {
        seacherInfo = info;
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("pagesize", "10")
                .add("pageindex", pageindex + "")
                .add("tlabel", info)
                .build();
        // Type 3 makes onSuccess record the term in history and show the results grid.
        postAsynHttp(3, Finals.HTTP_URL + "homepage/teacherQuery", body);
    }

    @Override
    protected void initData() {
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .build();
        // Request type 1 loads the saved history. Handlers 2 and 3 update historyBean only when
        // this load has succeeded.
        postAsynHttp(1, Finals.HTTP_URL + "homepage/querySearchHistory", body);
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            case 1:
                // The parsed bean is kept because the item click handler reads terms from
                // historyBean.data by position.
                historyBean = GsonUtils.getInstance().fromJson(data, SeacherHistoryBean.class);
                historyAdapter.onRefresh(historyBean.data);
                break;
            // The server-side history was deleted, so the local list is emptied to match instead
            // of being fetched again.
            case 2:
                if (historyBean != null && historyBean.data != null) {
                    historyBean.data.clear();
                    historyAdapter.onRefresh(historyBean.data);
                }
                break;
            case 3:
                if (historyBean != null && historyBean.data != null) {
                    // The term is appended to the local list, and a term already in the list is
                    // added a second time.
                    SeacherHistoryBean.DataBean dataBean = new SeacherHistoryBean.DataBean();
                    dataBean.scontent = seacherInfo;
                    historyBean.data.add(dataBean);
                    historyAdapter.onRefresh(historyBean.data);
                }
                // The results replace what the result grid showed, and the history panel is hidden
                // in favour of them.
                guWenBean = GsonUtils.getInstance().fromJson(data, MoreGuWenBean.class);
                guWenAdapter.onRefresh(guWenBean.data);
                linHistory.setVisibility(View.GONE);
                grid_guwen.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        // Only a failed search changes the view, returning to the history panel. Failed history
        // loads or clears leave the screen as it is.
        if (requestTyep == 3) {
            grid_guwen.setVisibility(View.GONE);
            linHistory.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                String info = tvCancel.getText().toString();
                switch (info) {
                    case "取消":
                        // Cancel works in two steps: from the results it goes back to the history
                        // panel, and only from the history panel does it close the screen.
                        if (linHistory.isShown()) {
                            finish();
                        } else if (grid_guwen.isShown()) {
                            grid_guwen.setVisibility(View.GONE);
                            linHistory.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "搜索":
                        // A new search starts at page 0. The term comes from the box, which has
                        // text, because the label only reads 搜索 when it does.
                        pageindex = 0;
                        seacherGuwen(editSearch.getText().toString());
                        break;
                }
                break;
            case R.id.tv_history_clean:
                // Asks for confirmation first. The left button only closes the dialog, and the
                // right one closes it and sends the clear request as type 2.
                DialogUtils.getInstance().showDialog(this, "清空历史", "您确定要清空历史搜索吗？", "取消", "确定", new DialogUtils.onDialogButtonClickListener() {
                    @Override
                    public void onLeftClick() {
                        DialogUtils.getInstance().dismissDialog();
                    }

                    @Override
                    public void onRightClick() {
                        DialogUtils.getInstance().dismissDialog();
                        RequestBody body = new FormBody.Builder()
                                .add("token", SPUtils.getString("userToken"))
                                .build();
                        postAsynHttp(2, Finals.HTTP_URL + "homepage/delSearchHistory", body);
                    }
                });
                break;
        }
    }
}
