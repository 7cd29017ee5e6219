package com.telletia.Iyouwen.utils;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;

/**
 * Keeps the chat room the user is in, for the screens that send to it or label its creator.
 */
public class AppCache {

    private static ChatRoomInfo chatRoomInfo;

    /** The room entered last, or null when none is entered. */
    public static ChatRoomInfo getChatRoomInfo() {
        return chatRoomInfo;
    }

    /** Called with the room info once a room is entered, and with null when it is left. */
    public static void setChatRoomInfo(ChatRoomInfo info) {
        chatRoomInfo = info;
    }
}
