/*
 * Searches one peer-to-peer chat's history with the NIM SDK as the user types. Each text change
 * calls getRecordBySid. That call tags the request with a new searchSeq value, so only the newest
 * reply updates the screen. Hits fill the list and hide the empty notice; no hit or a failure
 * shows the notice with the typed text. Tapping a hit opens ChatActivity for the same session with
 * that message.
 */
package com.telletia.Iyouwen.ui.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.FindRecord_P2P_Adapter;
import com.telletia.Iyouwen.base.BaseActivity;

import java.util.List;

public class ChatFindRecordActivity extends BaseActivity {
    @BindView(R.id.chat_record_listview)
    ListView chat_record_listview;
    @BindView(R.id.chat_record_edit_input)
    EditText chat_record_edit_input;
    @BindView(R.id.chat_record_text_meijieguo)
    TextView chat_record_text_meijieguo;

    /**
     * The peer session that all searches are limited to, read from the intent.
     */
    String sessionId;
    FindRecord_P2P_Adapter findRecord_p2P_adapter;
    /**
     * Replaced only on a non-empty result, so the click handler reads the same list the adapter
     * last shows.
     */
    List<MsgIndexRecord> msgIndexRecordList;
    /**
     * Counts search generations; a callback acts only if the value it captured still equals this.
     */
    int searchSeq;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_chatfindrecord;
    }

    @Override
    protected void getIntents() {
        sessionId = getIntent().getStringExtra("sessionId");
        Log.e("sessionId", sessionId);
    }

    @Override
    protected void setListener() {
        chat_record_edit_input.addTextChangedListener(textWatcher);
    }

    @Override
    protected void initView() {
        findRecord_p2P_adapter = new FindRecord_P2P_Adapter(this);
        chat_record_listview.setAdapter(findRecord_p2P_adapter);

    }

    @Override
    protected void initData() {
        chat_record_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChatFindRecordActivity.this,
                        com.telletia.Iyouwen.ui.chat.chat.ChatActivity.class);
                // The row position indexes msgIndexRecordList because the adapter was given that
                // same list.
                intent.putExtra("message", msgIndexRecordList.get(position).getMessage());
                intent.putExtra("sessionId", sessionId).putExtra("sessionTypeEnum", SessionTypeEnum.P2P);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    private void getRecordBySid(String content) {
        // Example: typing "a" sends seq 1 and then "ab" sends seq 2; if the reply for "a" comes
        // later, 1 != 2 and it is dropped.
        final int seq = ++searchSeq;
        NIMClient.getService(MsgService.class).searchSession(content, SessionTypeEnum.P2P, sessionId)
                .setCallback(new RequestCallback<List<MsgIndexRecord>>() {
                    @Override
                    public void onSuccess(List<MsgIndexRecord> param) {
                        if (seq != searchSeq) {
                            return;
                        }
                        // A null or empty list both count as no match.
                        if (param != null && param.size() != 0) {
                            chat_record_text_meijieguo.setVisibility(View.GONE);
                            chat_record_listview.setVisibility(View.VISIBLE);
                            msgIndexRecordList = param;
                            findRecord_p2P_adapter.mNotifyDataSetChanged(param);
                        } else {
                            chat_record_text_meijieguo.setVisibility(View.VISIBLE);
                            chat_record_listview.setVisibility(View.GONE);
                            // Stale replies are already dropped, so the current input text is the
                            // text this search used.
                            chat_record_text_meijieguo.setText("未找到\'\'" + chat_record_edit_input.getText().toString() + "\'\'的相关结果");
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (seq != searchSeq) {
                            return;
                        }
                        // A failed search looks the same as an empty one to the user.
                        chat_record_text_meijieguo.setVisibility(View.VISIBLE);
                        chat_record_listview.setVisibility(View.GONE);
                        chat_record_text_meijieguo.setText("未找到\'\'" + chat_record_edit_input.getText().toString() + "\'\'的相关结果");
                    }

                    // An exception leaves the list and notice as they were.
                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Input of only spaces counts as empty and hides both the list and the notice.
            if (chat_record_edit_input.getText().toString().trim().length() == 0) {
                // Moving the counter on makes any search still in flight stale, so it can't show
                // results again after the field is cleared.
                searchSeq++;
                chat_record_text_meijieguo.setVisibility(View.GONE);
                chat_record_listview.setVisibility(View.GONE);
            } else {
                // The untrimmed text is searched, so leading or trailing spaces form part of the
                // query.
                getRecordBySid(chat_record_edit_input.getText().toString());
            }
        }
    };
}
