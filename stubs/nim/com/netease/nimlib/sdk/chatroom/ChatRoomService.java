// Stands in for the Netease IM SDK: a small working replacement backed by the in-process nimcloud.ImCloud.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.util.List;
import java.util.Map;

import nimcloud.ImCloud;

/** Chat rooms, as the logged-in account. Entering an unknown room fails with 404. */
public class ChatRoomService {
    public AbortableFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
        return ImCloud.get().enterChatRoom(data);
    }

    public void exitChatRoom(String roomId) {
        ImCloud.get().exitChatRoom(roomId);
    }

    public int getEnterErrorCode(String roomId) {
        return ImCloud.get().getEnterErrorCode(roomId);
    }

    public InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
        return ImCloud.get().fetchRoomInfo(roomId);
    }

    /** Members of the type, entered latest first; limit 0 means all. */
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit) {
        return ImCloud.get().fetchRoomMembers(roomId, type, time, limit);
    }

    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        return InvocationFuture.of(ImCloud.get().sendChatRoomMessage(message), null);
    }

    /** Messages older than startTime (0 = now), newest first. */
    public InvocationFuture<List<ChatRoomMessage>> pullMessageHistory(String roomId, long startTime, int limit) {
        return ImCloud.get().pullRoomHistory(roomId, startTime, limit);
    }

    public InvocationFuture<Void> updateMyRoomRole(String roomId, ChatRoomMemberUpdate update, boolean needNotify,
                                                   Map<String, Object> notifyExtension) {
        return ImCloud.get().updateMyRoomRole(roomId, update);
    }
}
