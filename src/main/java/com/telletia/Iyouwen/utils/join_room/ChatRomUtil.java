/*
 * Keeps one shared instance, created on the first getInstance call and returned by every later
 * call; the private constructor allows no other instances.
 */
package com.telletia.Iyouwen.utils.join_room;

public class ChatRomUtil {

    private static ChatRomUtil chatRomUtil;

    public static ChatRomUtil getInstance() {
        if (chatRomUtil == null) {
            chatRomUtil = new ChatRomUtil();
        }
        return chatRomUtil;
    }

    private ChatRomUtil() {
    }


    private void joinRoom(String roomId) {


    }


}
