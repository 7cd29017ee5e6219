/*
 * Lists NIM system messages and resets their unread count when the view is set up. getSysMsgList
 * reads the first 20 messages synchronously and hands them to SystemMsgAdapter. The adapter's
 * refresh callback empties the list and calls getSysMsgList again, which rebuilds the adapter.
 */
package com.telletia.Iyouwen.ui.chat;

import android.widget.ListView;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.SystemMsgAdapter;
import com.telletia.Iyouwen.base.BaseActivity;

import java.util.List;

public class SystemMessagwActivity extends BaseActivity {
    @BindView(R.id.sysmegList)
    ListView sysmegList;

    SystemMessage NewSystemMessage;
    SystemMsgAdapter systemMsgAdapter;
    List<SystemMessage> systemMessages;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_systemmessage;
    }

    @Override
    protected void getIntents() {
        NewSystemMessage= (SystemMessage) getIntent().getSerializableExtra("NewSystemMessage");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
    }

    @Override
    protected void initData() {

        getSysMsgList();

    }


    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }
    private void getSysMsgList() {
        // A blocking query on the calling thread with offset 0 and limit 20, so at most 20
        // messages are shown and nothing loads more.
        systemMessages = NIMClient.getService(SystemMessageService.class).querySystemMessagesBlock(0, 20);
        systemMsgAdapter = new SystemMsgAdapter(systemMessages);
        sysmegList.setAdapter(systemMsgAdapter);
        systemMsgAdapter.setOnSuaXinClickListener(new SystemMsgAdapter.OnSuaXinClickListener() {
            @Override
            public void shuaxin() {
                // Clearing first empties the old adapter's data. The call that follows builds a
                // new adapter and registers a fresh listener on it.
                systemMessages.clear();
                getSysMsgList();
            }
        });

    }
}
