/*
 * Lets the user search all stored chat messages by keyword and shows the matching records in a
 * list. initView attaches an Enter-key listener to the edit box and installs the adapter. Pressing
 * Enter hides the keyboard, rejects empty input with a toast, and otherwise asks the LuceneService
 * from NIMClient for matches across all sessions. A non-empty result list is handed to the
 * adapter, while an empty result, a failure code or an exception each only shows a toast. Tapping
 * the cancel text closes the activity.
 */
package com.telletia.Iyouwen.ui.main.message;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.lucene.LuceneService;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.MsgIndexRecordBasAdpter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.utils.AppUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.util.List;

//全文检索
public class AllLuceneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.suosou_edit)
    EditText suosouEdit;
    @BindView(R.id.suosou_quxiao)
    TextView suosouQuxiao;
    @BindView(R.id.shousuo_list)
    ListView shousuoList;
    MsgIndexRecordBasAdpter msgIndexRecordBasAdpter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_alllucene;
    }

    @Override
    protected void getIntents() {
        // Uses the bound cancel view, so view binding must have happened before getIntents runs.
        suosouQuxiao.setOnClickListener(this);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initView() {
        // The listener may be attached before the adapter exists, because a search can only start
        // from a key event, which arrives after initView has returned on the same thread.
        sousuo();
        suosouEdit.setHint("请输入消息关键字");
        msgIndexRecordBasAdpter = new MsgIndexRecordBasAdpter();
        shousuoList.setAdapter(msgIndexRecordBasAdpter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onSuccess(int requestType, String json) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.suosou_quxiao:
                this.finish();
                break;

        }
    }

    private void sousuo() {
        suosouEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN half of an Enter press starts a search, so one press that
                // also delivers ACTION_UP sends a single query.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    AppUtils.GoneKeyView(AllLuceneActivity.this);
                    // The check is on length only, so input made of spaces is still sent as a
                    // query.
                    if (suosouEdit.getText().toString().length() == 0) {
                        ToastUtils.showToast("请输入搜索内容");
                    } else {
                        searchAllSession(suosouEdit.getText().toString());
                    }
                }
                // Returning false leaves the event unconsumed, so the edit box still handles the
                // Enter key itself.
                return false;
            }
        });
    }

    /**
     * 搜索所有消息记录
     * @param quertext  搜索关键字
     */
    private void searchAllSession(String quertext) {
        // At most 20 records come back per search; a keyword matching 35 messages shows only 20,
        // and there is no paging here.
        int limit = 20;
        NIMClient.getService(LuceneService.class).searchAllSession(quertext, limit)
                .setCallback(new RequestCallback<List<MsgIndexRecord>>() {
                    @Override
                    public void onSuccess(List<MsgIndexRecord> param) {
                            // An empty result only shows a toast and does not touch the adapter,
                            // so the list keeps showing the previous search's records.
                            if(param.size()==0){
                                ToastUtils.showToast("暂无找到此消息");
                            }else{
                                msgIndexRecordBasAdpter.notifyDataSetChanged(param);
                            }
                    }
                    @Override
                    public void onFailed(int code) {
                        // The failure code from the service is appended to the toast text.
                        ToastUtils.showToast("消息检索失败:" + code);
                    }
                    @Override
                    public void onException(Throwable exception) {
                        ToastUtils.showToast("消息检索失败");
                    }
                });
    }
}
