/*
 * Loads a chat room's member list in two passes and reports the room's online count, handing both
 * results to the presenter. getChatRoomMember starts with online normal members; on success the
 * callback stores them, sets isNormalEmpty and fetches guests, adds each guest whose account is
 * not yet present, passes the merged list to presenter.refreshRoomMemberSuccess and resets the
 * flag. getLineUserNum fetches the room info and forwards its online user count. attachPresenter
 * must run before any callback arrives, since both callbacks call the presenter.
 */
package com.telletia.Iyouwen.ui.main.mine.order.classroom;

import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.ArrayList;
import java.util.List;

public class ClasRoomModel implements ClassRoomContract.Model<ClassRoomContract.Presenter> {
    private ClassRoomContract.Presenter presenter;
    private ChatRoomInfo roomInfo;
    /**
     * True only between the normal members arriving and the guest pass finishing; it decides which
     * branch the callback takes.
     */
    private boolean isNormalEmpty =false;
    /**
     * Replaced by a new list on each first-pass success; the guest pass adds to this same list.
     */
    private List<ChatRoomMember> list = null;

    @Override
    public void getChatRoomMember(ChatRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        // With no room info only a log is written and the presenter receives nothing.
        if (roomInfo == null) {
            Log.e("ClasRoomModel", "RoomInfo为空,监听聊天室信息失败");
        } else {
           // If a guest pass is still pending, a new call goes straight to the guest query and
           // merges into the existing list.
           if (!isNormalEmpty){
               fetchRoomMembers(roomInfo.getRoomId(), MemberQueryType.ONLINE_NORMAL);
           }else{
               fetchRoomMembers(roomInfo.getRoomId(), MemberQueryType.GUEST);
           }


        }
    }

    //先取在线普通成员，再取游客并合并去重
    private void fetchRoomMembers(String roomId, final MemberQueryType typess) {
        ChatRoomService chatRoomService = NIMClient.getService(ChatRoomService.class);
        chatRoomService.fetchRoomMembers(roomId, typess, 0, 0)
                .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                    @Override
                    public void onSuccess(List<ChatRoomMember> param) {
                        Log.e("人数=", param.size() + "个");
                         if (!isNormalEmpty){
                            list = new ArrayList<>();
                            list.addAll(param);
                            // Only a normal-member result starts the guest pass; a guest result
                            // reaching this branch is stored but not reported.
                            if (typess == MemberQueryType.ONLINE_NORMAL) {
                                isNormalEmpty = true;
                                fetchRoomMembers(roomInfo.getRoomId(), MemberQueryType.GUEST);
                            }
                        }else{
                             // Adds a guest only when no stored member has the same account, e.g.
                             // normal [a, b] and guests [b, c] give [a, b, c].
                             for (int i=0;i<param.size();i++){
                                 boolean issss = true;
                                 for (int j=0;j<list.size();j++) {
                                     if (list.get(j).getAccount().equals(param.get(i).getAccount())) {
                                         issss = false;
                                         break;
                                     }
                                 }
                                 if (issss )list.add(param.get(i));
                             }


                             Log.e("获取在线人数=", list.size() + "个");

                             presenter.refreshRoomMemberSuccess(list);
                             // Reset so the next getChatRoomMember starts again with normal
                             // members.
                             isNormalEmpty = false;
                        }

                    }

                    @Override
                    public void onFailed(int code) {
                        Log.e("获取在线人数", "失败code=" + code);
                        // On failure the flag is reset and the presenter is not called, so the
                        // member list shown stays as it was.
                        isNormalEmpty = false;
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Log.e("获取在线人数", "异常=" + exception.getMessage());
                        isNormalEmpty = false;
                    }
                });

    }

    @Override
    public void getLineUserNum(String roomId) {
        ChatRoomService chatRoomService = NIMClient.getService(ChatRoomService.class);
        chatRoomService.fetchRoomInfo(roomId).setCallback(new RequestCallback<ChatRoomInfo>() {
            @Override
            public void onSuccess(ChatRoomInfo param) {
                int onlineUserCount = param.getOnlineUserCount();
                Log.e("顶部的在线人数=", onlineUserCount + "个");
                presenter.setLineUserNum(onlineUserCount);
            }

            // Failures are ignored here, so the displayed count simply stays unchanged.
            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });


    }

    @Override
    public void attachPresenter(ClassRoomContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void detachPresenter() {

    }



}
