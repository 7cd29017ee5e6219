package com.telletia.Iyouwen.ui.main.mine.order.helper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.telletia.Iyouwen.ui.main.mine.order.MeetingOptCommand;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Sends classroom control commands. Both channels carry the same JSON:
 * {"type":"meeting","room_id":ROOM,"command":VALUE,"uids":[ACCOUNT,...],"state":"1"|"0"}
 * (uids and state only where the command has them).
 */
public class MsgHelper {

    public static final String TYPE_MEETING = "meeting";
    private static MsgHelper instance;

    public static synchronized MsgHelper getInstance() {
        if (instance == null) {
            instance = new MsgHelper();
        }
        return instance;
    }

    /** Sends command to one account as a custom notification, e.g. SPEAK_REQUEST to the teacher. */
    public void sendP2PCustomNotification(String roomId, int command, String toAccount, List<String> accounts) {
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(toAccount);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setSendToOnlineUserOnly(true);
        notification.setContent(build(roomId, command, accounts, null));
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }

    /**
     * Sends command to everyone in the chat room. ALL_STATUS carries the room's permission list
     * and HUDONG this user's interaction state, both from ChatRoomMemberCache.
     */
    public void sendCustomMsg(String roomId, MeetingOptCommand command) {
        ChatRoomMemberCache cache = ChatRoomMemberCache.getInstance();
        List<String> uids = command == MeetingOptCommand.ALL_STATUS ? cache.getPermissionMems(roomId) : null;
        String state = command == MeetingOptCommand.HUDONG ? (cache.isRTSOpen() ? "1" : "0") : null;
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId,
                new CommandAttachment(build(roomId, command.getValue(), uids, state)));
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false);
    }

    private static String build(String roomId, int command, List<String> uids, String state) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", TYPE_MEETING);
            json.put("room_id", roomId);
            json.put("command", command);
            if (uids != null) {
                json.put("uids", new JSONArray(uids));
            }
            if (state != null) {
                json.put("state", state);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /** The command JSON as a chat room message attachment. */
    static class CommandAttachment implements MsgAttachment {
        private final String json;

        CommandAttachment(String json) {
            this.json = json;
        }

        @Override
        public String toJson(boolean send) {
            return json;
        }
    }
}
