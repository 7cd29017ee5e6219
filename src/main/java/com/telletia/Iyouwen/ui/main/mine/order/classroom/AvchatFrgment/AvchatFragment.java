/*
 * Shows a chat room's text messages in a list and lets the user send new ones. The room id comes
 * from the fragment arguments set by getAvChat. initData pulls up to requestMessageNumber past
 * messages ending now, reverses their order and loads them into the adapter. setListener
 * subscribes incomingMessageObserver, and onDestroyView unsubscribes that same instance. Incoming
 * messages and successfully sent ones are both appended to historyMessageList, which is the list
 * the adapter is refreshed from.
 */
package com.telletia.Iyouwen.ui.main.mine.order.classroom.AvchatFrgment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.AvChatListAdapter;
import com.telletia.Iyouwen.base.BaseFragment;
import com.telletia.Iyouwen.utils.AppUtils;
import com.telletia.Iyouwen.utils.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener so that clicks on the send TextView arrive in onClick below.
 */
public class AvchatFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.list_avcht)
    ListView listAvcht;
    @BindView(R.id.edit_avchat_message)
    EditText editAvchatMessage;
    @BindView(R.id.tv_avchat_sendmessage)
    TextView tvAvchatSendmessage;
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_avchat;
    }
    private AvChatListAdapter avchatAdapter;
    private String roomId;
    /**
     * Number of messages asked for in the single history pull made by getAvChatMessage.
     */
    private int requestMessageNumber=20;
    /**
     * Stores the room id in the arguments under the key "roomId", the same key initBundle reads,
     * so the id is kept if the system recreates the fragment.
     */
    public static AvchatFragment getAvChat(String roomId){
        AvchatFragment fragment= new AvchatFragment();
        Bundle bundle=new Bundle();
        bundle.putString("roomId",roomId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initBundle() {
        // Without arguments roomId stays null, and that null is then passed to the history pull
        // and to new messages.
        if (getArguments()!=null){
            roomId=getArguments().getString("roomId");
            Log.e("roomId=",roomId+"?");
        }
    }

    @Override
    protected void initView() {

        // Stacking from the bottom keeps a short list pinned to the bottom edge.
        listAvcht.setStackFromBottom(true);
        listAvcht.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);//数据变化时始终滚动到最后一条
        avchatAdapter = new AvChatListAdapter();
        listAvcht.setAdapter(avchatAdapter);
    }

    @Override
    protected void setListener() {
        // Paired with registerMessageObserver(false) in onDestroyView; leaving it registered would
        // keep the observer refreshing the adapter after the views are gone.
        registerMessageObserver(true);
        tvAvchatSendmessage.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        registerMessageObserver(false);
        super.onDestroyView();
    }

    @Override
    protected void initData() {
        getAvChatMessage();
    }

    @Override
    protected void onSuccess(int requestTyep, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }


    private void getAvChatMessage() {
        // Using the current time as the start point asks for the latest messages sent before now.
        long startTime = System.currentTimeMillis();
        InvocationFuture<List<ChatRoomMessage>> listInvocationFuture = NIMClient.getService(ChatRoomService.class).pullMessageHistory(roomId, startTime, requestMessageNumber);
        listInvocationFuture.setCallback(new RequestCallback<List<ChatRoomMessage>>() {
            @Override
            public void onSuccess(List<ChatRoomMessage> param) {
                // An empty result leaves the adapter and historyMessageList unchanged.
                if (param.size() > 0) {
                    // historyMessageList now refers to the returned list itself, which is reversed
                    // in place on the next line, so later incoming or sent messages are appended
                    // after the last history entry.
                    historyMessageList=param;
                    Collections.reverse(param);
                    avchatAdapter.onRefresh(param);
                    listAvcht.setStackFromBottom(true);
                }
            }

            @Override
            public void onFailed(int code) {
                Log.e("查询消息", "失败");
            }

            @Override
            public void onException(Throwable exception) {
                Log.e("查询消息", "异常"+exception.getMessage());
            } });
    }
    /**
     * Registers or unregisters the same observer instance; unregistering only works with the
     * instance that was registered.
     */
    private void registerMessageObserver(boolean register){
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingMessageObserver,register);
    }
    private List<ChatRoomMessage> historyMessageList = new ArrayList<>();
    /**
     * Each batch is appended to the shared list and the adapter is refreshed with the whole list,
     * not just the new messages.
     */
    Observer<List<ChatRoomMessage>> incomingMessageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            Log.e("接受数据大小=",messages.size()+"个");
            if (messages.size()>0) {
                historyMessageList.addAll(messages);
                avchatAdapter.onRefresh(historyMessageList);
            }
        }
    };
    private void sendAvchatMessage() {
        // Trimming means input made only of whitespace is treated as empty and not sent.
        String content = editAvchatMessage.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            final ChatRoomMessage messageSned = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, content);
            Map<String, Object> map = new HashMap<>();
            // The stored username goes into the message's remote extension under "nick",
            // travelling with the message rather than in its text.
            map.put("nick", SPUtils.getString("username"));
            messageSned.setRemoteExtension(map);

            NIMClient.getService(ChatRoomService.class).sendMessage(messageSned, true).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    // The sent message is added to the list only once the send succeeds; on
                    // failure nothing is shown locally.
                    historyMessageList.add(messageSned);
                    avchatAdapter.onRefresh(historyMessageList);
                    listAvcht.setStackFromBottom(true);
                    Log.e("消息发送成功", "111");
                }

                @Override
                public void onFailed(int code) {
                    Log.e("消息发送失败",code+"?");
                }

                @Override
                public void onException(Throwable exception) {
                    Log.e("消息发送异常",exception.getMessage()+"?");
                }
            });
           // The keyboard is hidden and the input cleared right after the send is issued, before
           // the callback runs, so the text is cleared even if the send later fails.
           AppUtils.GoneKeyView(getActivity());
            editAvchatMessage.setText("");
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_avchat_sendmessage:
                sendAvchatMessage();
                break;
        }
    }
}
