package com.telletia.Iyouwen.ui.main.mine.order.helper;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.telletia.Iyouwen.ui.main.mine.order.MeetingOptCommand;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Classroom state kept per chat room: who may speak (permission), which account each video slot
 * shows, raised hands, and this user's own member. It also turns the control commands that arrive
 * (P2P custom notifications and custom chat room messages, see MsgHelper) into the callbacks of
 * MeetingControlObserver and RoomMsgObserver.
 */
public class ChatRoomMemberCache {

    /** Callbacks for the classroom control commands. */
    public interface MeetingControlObserver {
        /** SPEAK_ACCEPT: the teacher let this user speak. */
        void onAccept(String roomID);

        /** SPEAK_REJECT: the teacher ended this user's interaction. */
        void onReject(String roomID);

        /** STATUS_RESPONSE: accounts that report holding permission. */
        void onPermissionResponse(String roomId, List<String> accounts);

        /** PERMISSION_SYNC: the full permission list, sent to this user. */
        void onSaveMemberPermission(String roomID, List<String> accounts);

        /** GET_STATUS: operatorAccount asks who holds permission. */
        void onSendMyPermission(String roomID, String operatorAccount);

        /** SPEAK_REQUEST: account raised a hand. */
        void onHandsUp(String roomID, String account);

        /** SPEAK_REQUEST_CANCEL: account lowered a hand. */
        void onHandsDown(String roomID, String account);

        /** ALL_STATUS: the room's permission list. */
        void onStatusNotify(String roomID, List<String> accounts);

        /** HUDONG: account's interaction went on ("1") or off ("0"). */
        void onHuDongIng(String isState, String account);
    }

    /** Told the permission list each time a room broadcasts it (ALL_STATUS). */
    public interface RoomMsgObserver {
        void onMsgIncoming(List<String> permissionMems);
    }

    private static ChatRoomMemberCache instance;

    private final Map<String, List<String>> permissions = new HashMap<>();
    private final Map<String, Map<Integer, String>> imageMaps = new HashMap<>();
    private final Map<String, Set<String>> handsUp = new HashMap<>();
    private final Map<String, Boolean> myHandsUp = new HashMap<>();
    private final Map<String, ChatRoomMember> myMembers = new HashMap<>();
    private final List<MeetingControlObserver> meetingObservers = new ArrayList<>();
    private final List<RoomMsgObserver> roomMsgObservers = new ArrayList<>();
    private ChatRoomMember myMember;
    private boolean rtsOpen;
    private boolean registered;

    public static synchronized ChatRoomMemberCache getInstance() {
        if (instance == null) {
            instance = new ChatRoomMemberCache();
        }
        return instance;
    }

    // ---------------------------------------------------------------- permission

    public void savePermissionMemberbyId(String roomId, String account) {
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(account)) {
            return;
        }
        List<String> list = permissions.get(roomId);
        if (list == null) {
            list = new ArrayList<>();
            permissions.put(roomId, list);
        }
        if (!list.contains(account)) {
            list.add(account);
        }
    }

    public void removePermissionMem(String roomId, String account) {
        List<String> list = permissions.get(roomId);
        if (list != null) {
            list.remove(account);
        }
    }

    public boolean hasPermission(String roomId, String account) {
        List<String> list = permissions.get(roomId);
        return list != null && list.contains(account);
    }

    /** A copy of the room's permission list (empty when none is known). */
    public List<String> getPermissionMems(String roomId) {
        List<String> list = permissions.get(roomId);
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }

    // ---------------------------------------------------------------- video slots

    /** Slot index to account of the room's small videos, or null before the first save. */
    public Map<Integer, String> getImageMap(String roomId) {
        return imageMaps.get(roomId);
    }

    public void saveImageMap(String roomId, Map<Integer, String> imageMap) {
        imageMaps.put(roomId, imageMap);
    }

    // ---------------------------------------------------------------- hands and own state

    public void saveMemberHandsUpDown(String roomId, String account, boolean isHandsUp) {
        Set<String> set = handsUp.get(roomId);
        if (set == null) {
            set = new HashSet<>();
            handsUp.put(roomId, set);
        }
        if (isHandsUp) {
            set.add(account);
        } else {
            set.remove(account);
        }
    }

    public void saveMyHandsUpDown(String roomId, boolean isHandsUp) {
        myHandsUp.put(roomId, isHandsUp);
    }

    /** This user's member in the room just entered. */
    public void saveMyMember(ChatRoomMember member) {
        myMember = member;
        if (member != null && member.getRoomId() != null) {
            myMembers.put(member.getRoomId(), member);
        }
    }

    /**
     * Whether this user's interaction (whiteboard and video) is on. A change is broadcast to the
     * current room as HUDONG: "on" at once, "off" only when this user no longer holds permission.
     */
    public void setRTSOpen(boolean open) {
        if (rtsOpen == open) {
            return;
        }
        rtsOpen = open;
        if (myMember != null && myMember.getRoomId() != null
                && (open || !hasPermission(myMember.getRoomId(), myMember.getAccount()))) {
            MsgHelper.getInstance().sendCustomMsg(myMember.getRoomId(), MeetingOptCommand.HUDONG);
        }
    }

    boolean isRTSOpen() {
        return rtsOpen;
    }

    // ---------------------------------------------------------------- clearing

    /** Forgets every room and the room message observers (on leaving the classroom). */
    public void clear() {
        permissions.clear();
        imageMaps.clear();
        handsUp.clear();
        myHandsUp.clear();
        myMembers.clear();
        roomMsgObservers.clear();
        myMember = null;
        rtsOpen = false;
    }

    public void clearRoomCache(String roomId) {
        permissions.remove(roomId);
        imageMaps.remove(roomId);
        handsUp.remove(roomId);
        myHandsUp.remove(roomId);
        myMembers.remove(roomId);
        if (myMember != null && roomId != null && roomId.equals(myMember.getRoomId())) {
            myMember = null;
        }
    }

    // ---------------------------------------------------------------- observers

    public void registerMeetingControlObserver(MeetingControlObserver observer, boolean register) {
        meetingObservers.remove(observer);
        if (register) {
            meetingObservers.add(observer);
        }
    }

    public void registerRoomMsgObserver(RoomMsgObserver observer, boolean register) {
        roomMsgObservers.remove(observer);
        if (register) {
            roomMsgObservers.add(observer);
        }
    }

    /**
     * Starts (true) or stops listening for control commands. On start, the current room is asked
     * who holds permission (GET_STATUS), so that their videos can be shown.
     */
    public void registerObservers(boolean register) {
        if (registered == register) {
            return;
        }
        registered = register;
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, register);
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(roomMessageObserver, register);
        if (register && myMember != null && myMember.getRoomId() != null) {
            MsgHelper.getInstance().sendCustomMsg(myMember.getRoomId(), MeetingOptCommand.GET_STATUS);
        }
    }

    private final Observer<CustomNotification> notificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            onCommand(notification.getContent(), notification.getFromAccount());
        }
    };

    private final Observer<List<ChatRoomMessage>> roomMessageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            for (ChatRoomMessage message : messages) {
                if (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null) {
                    onCommand(message.getAttachment().toJson(false), message.getFromAccount());
                }
            }
        }
    };

    /** Dispatches one command JSON (see MsgHelper); anything else is ignored. */
    private void onCommand(String content, String from) {
        if (content == null || (myMember != null && from != null && from.equals(myMember.getAccount()))) {
            return;
        }
        String roomId;
        MeetingOptCommand command;
        List<String> uids = new ArrayList<>();
        String state;
        try {
            JSONObject json = new JSONObject(content);
            if (!MsgHelper.TYPE_MEETING.equals(json.optString("type"))) {
                return;
            }
            roomId = json.getString("room_id");
            command = MeetingOptCommand.statusOf(json.getInt("command"));
            JSONArray array = json.optJSONArray("uids");
            for (int i = 0; array != null && i < array.length(); i++) {
                uids.add(array.getString(i));
            }
            state = json.optString("state", "0");
        } catch (JSONException e) {
            return;
        }
        if (command == null) {
            return;
        }
        List<MeetingControlObserver> observers = new ArrayList<>(meetingObservers);
        switch (command) {
            case ALL_STATUS:
                for (MeetingControlObserver o : observers) {
                    o.onStatusNotify(roomId, new ArrayList<>(uids));
                }
                for (RoomMsgObserver o : new ArrayList<>(roomMsgObservers)) {
                    o.onMsgIncoming(new ArrayList<>(uids));
                }
                break;
            case GET_STATUS:
                for (MeetingControlObserver o : observers) {
                    o.onSendMyPermission(roomId, from);
                }
                break;
            case STATUS_RESPONSE:
                for (MeetingControlObserver o : observers) {
                    o.onPermissionResponse(roomId, new ArrayList<>(uids));
                }
                break;
            case PERMISSION_SYNC:
                for (MeetingControlObserver o : observers) {
                    o.onSaveMemberPermission(roomId, new ArrayList<>(uids));
                }
                break;
            case SPEAK_REQUEST:
                for (MeetingControlObserver o : observers) {
                    o.onHandsUp(roomId, from);
                }
                break;
            case SPEAK_REQUEST_CANCEL:
                for (MeetingControlObserver o : observers) {
                    o.onHandsDown(roomId, from);
                }
                break;
            case SPEAK_ACCEPT:
                // The raised hand has been answered.
                saveMyHandsUpDown(roomId, false);
                for (MeetingControlObserver o : observers) {
                    o.onAccept(roomId);
                }
                break;
            case SPEAK_REJECT:
                saveMyHandsUpDown(roomId, false);
                for (MeetingControlObserver o : observers) {
                    o.onReject(roomId);
                }
                break;
            case HUDONG:
                // Only for a room this user is in.
                if (myMembers.containsKey(roomId)) {
                    for (MeetingControlObserver o : observers) {
                        o.onHuDongIng(state, from);
                    }
                }
                break;
            default:
                break;
        }
    }
}
