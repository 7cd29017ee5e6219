// Stands in for the Netease IM SDK: audio/video calls as a plain device stand-in (no media flows), driving the app's call code path.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.rts.RTSManager;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import nimcloud.ImCloud;

/**
 * P2P calls: a callee that has an account answers (AGREE) shortly after call2; unknown accounts are offline
 * (11001). Once a call is up, the peer opens a whiteboard session (RTSManager incoming session). Multi-party rooms
 * must be created (createRoom) before joinRoom2 (else 404). Callbacks and events arrive on the main looper.
 */
public class AVChatManager {
    public static final int CODE_CALLEE_OFFLINE = 11001;
    private static final long ANSWER_DELAY_MS = 300;
    private static AVChatManager instance;
    /** The cloud this device works with; a reset cloud (tests) gets a fresh device. */
    private final ImCloud cloud = ImCloud.get();

    private final ImCloud.Obs<AVChatData> incomingCall = new ImCloud.Obs<AVChatData>();
    private final ImCloud.Obs<AVChatCalleeAckEvent> calleeAck = new ImCloud.Obs<AVChatCalleeAckEvent>();
    private final ImCloud.Obs<AVChatCommonEvent> hangUp = new ImCloud.Obs<AVChatCommonEvent>();
    private final ImCloud.Obs<Long> timeout = new ImCloud.Obs<Long>();
    private final List<AVChatStateObserver> stateObservers = new CopyOnWriteArrayList<AVChatStateObserver>();

    private final Map<String, Set<String>> rooms = new HashMap<String, Set<String>>();
    private final Map<String, Object> parameters = new HashMap<String, Object>();
    private final Map<String, AVChatSurfaceViewRenderer> remoteRenders = new HashMap<String, AVChatSurfaceViewRenderer>();
    private AVChatSurfaceViewRenderer localRender;
    private AVChatCameraCapturer capturer;
    private boolean rtc, video, previewing, audience, localVideoMuted, localAudioMuted, qualityStrategy;
    private long nextChatId = 1;
    private AVChatData call;
    private String caller;
    private long established;
    private String room;

    public static synchronized AVChatManager getInstance() {
        if (instance == null || instance.cloud != ImCloud.get()) instance = new AVChatManager();
        return instance;
    }

    private interface StateEvent {
        void on(AVChatStateObserver o);
    }

    private void state(final StateEvent e) {
        ImCloud.ui(new Runnable() {
            @Override
            public void run() {
                for (AVChatStateObserver o : stateObservers) e.on(o);
            }
        });
    }

    private static <T> void success(final AVChatCallback<T> cb, final T value) {
        if (cb != null) ImCloud.ui(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(value);
            }
        });
    }

    private static void failed(final AVChatCallback<?> cb, final int code) {
        if (cb != null) ImCloud.ui(new Runnable() {
            @Override
            public void run() {
                cb.onFailed(code);
            }
        });
    }

    // ---------------------------------------------------------------- engine and media

    public synchronized boolean enableRtc() {
        // The SDK starts its media engine here; this stub only sets a flag and always returns
        // true.
        rtc = true;
        return true;
    }

    /** Releases the engine: leaves any room and stops preview. */
    public synchronized boolean disableRtc() {
        if (room != null) leaveRoom2(room, null);
        rtc = video = previewing = false;
        localRender = null;
        remoteRenders.clear();
        return true;
    }

    public synchronized boolean enableVideo() {
        video = rtc;
        return video;
    }

    public synchronized boolean disableVideo() {
        video = false;
        return true;
    }

    public synchronized void setupVideoCapturer(AVChatCameraCapturer capturer) {
        this.capturer = capturer;
    }

    public synchronized boolean startVideoPreview() {
        // No camera is started: preview is just a flag, set when the engine is on and a capturer
        // is set, while the SDK begins capture here.
        previewing = rtc && capturer != null;
        return previewing;
    }

    public synchronized boolean stopVideoPreview() {
        previewing = false;
        return true;
    }

    public synchronized void setParameter(String key, Object value) {
        // Parameters are only stored and never read back in this stub; the SDK applies them to its
        // media engine.
        parameters.put(key, value);
    }

    public synchronized void setParameters(AVChatParameters params) {
        parameters.putAll(params.values());
    }

    public synchronized void setVideoQualityStrategy(boolean preferQuality) {
        qualityStrategy = preferQuality;
    }

    public synchronized boolean enableAudienceRole(boolean enable) {
        audience = enable;
        return true;
    }

    public synchronized boolean muteLocalAudio(boolean mute) {
        // Only a flag changes; no audio is captured here, whereas the SDK stops sending local
        // audio to the other side.
        localAudioMuted = mute;
        return true;
    }

    public synchronized boolean muteLocalVideo(boolean mute) {
        localVideoMuted = mute;
        return true;
    }

    public synchronized boolean isLocalVideoMuted() {
        return localVideoMuted;
    }

    /** Shows the local camera in render (null removes it). */
    public synchronized boolean setupLocalVideoRender(AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
        if (!rtc) return false;
        localRender = render;
        // mirror and scalingType are ignored and no frames are drawn; the render is only bound to
        // the account, while the SDK draws the camera picture into it.
        if (render != null) render.bindAccount(ImCloud.get().getAccount());
        return true;
    }

    /** Shows account's video in render (null removes it). */
    public synchronized boolean setupRemoteVideoRender(String account, AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
        if (!rtc || account == null) return false;
        if (render == null) remoteRenders.remove(account);
        else {
            remoteRenders.put(account, render);
            render.bindAccount(account);
        }
        return true;
    }

    // ---------------------------------------------------------------- P2P calls

    public synchronized void call2(String account, AVChatType type, AVChatNotifyOption option, AVChatCallback<AVChatData> callback) {
        String me = ImCloud.get().getAccount();
        if (me == null || !ImCloud.get().hasAccount(account) || account.equals(me)) {
            failed(callback, CODE_CALLEE_OFFLINE);
            return;
        }
        final AVChatData data = new AVChatData(nextChatId++, account, type);
        call = data;
        caller = me;
        established = 0;
        success(callback, data);
        ImCloud.uiLater(new Runnable() {
            @Override
            public void run() {
                synchronized (AVChatManager.this) {
                    if (call != data) return;
                    calleeAck.fire(new AVChatCalleeAckEvent(data.getChatId(), data.getAccount(), AVChatEventType.CALLEE_ACK_AGREE));
                    connected(data);
                }
            }
        }, ANSWER_DELAY_MS);
    }

    public synchronized void accept2(long chatId, AVChatCallback<Void> callback) {
        if (call == null || call.getChatId() != chatId || established != 0) {
            failed(callback, 404);
            return;
        }
        success(callback, null);
        connected(call);
    }

    private void connected(final AVChatData data) {
        established = System.currentTimeMillis();
        state(new StateEvent() {
            @Override
            public void on(AVChatStateObserver o) {
                o.onJoinedChannel(200, null, null, 0);
                o.onUserJoined(data.getAccount());
                o.onCallEstablished();
            }
        });
        ImCloud.uiLater(new Runnable() {
            @Override
            public void run() {
                synchronized (AVChatManager.this) {
                    if (call == data) RTSManager.getInstance().remoteSession(data.getAccount());
                }
            }
        }, ANSWER_DELAY_MS);
    }

    /**
     * Ends the call; a call that was up is kept in the chat history with its length. Then, as when
     * leaving a room, the state observers hear that this client left the channel.
     */
    public synchronized void hangUp2(long chatId, AVChatCallback<Void> callback) {
        boolean ends = call != null && call.getChatId() == chatId;
        if (ends) endCall();
        success(callback, null);
        if (ends) leftChannel();
    }

    private void endCall() {
        AVChatData c = call;
        call = null;
        if (established != 0) {
            int secs = (int) ((System.currentTimeMillis() - established) / 1000);
            String callee = caller.equals(c.getAccount()) ? ImCloud.get().getAccount() : c.getAccount();
            ImCloud.get().recordCall(caller, callee, new AVChatAttachment(c.getChatType(), secs, "Success"));
        }
        established = 0;
    }

    /** The peer (fromAccid) calls the logged-in account. */
    public synchronized void remoteCall(String fromAccid, AVChatType type) {
        // The SDK has no such method; here an incoming call is raised inside the process instead
        // of arriving from the server.
        if (ImCloud.get().getAccount() == null) return;
        call = new AVChatData(nextChatId++, fromAccid, type);
        caller = fromAccid;
        established = 0;
        incomingCall.fire(call);
    }

    /** The peer hangs up the current call. */
    public synchronized void remoteHangUp() {
        // Also absent from the SDK, where a peer's hang-up arrives from the server.
        if (call == null) return;
        final AVChatData c = call;
        endCall();
        hangUp.fire(new AVChatCommonEvent(c.getChatId(), c.getAccount(), AVChatEventType.PEER_HANG_UP));
        state(new StateEvent() {
            @Override
            public void on(AVChatStateObserver o) {
                o.onUserLeave(c.getAccount(), 0);
            }
        });
    }

    // ---------------------------------------------------------------- multi-party rooms

    /** 417 when the room already exists. */
    public synchronized void createRoom(String roomName, String extra, AVChatCallback<AVChatChannelInfo> callback) {
        if (rooms.containsKey(roomName)) {
            failed(callback, 417);
            return;
        }
        rooms.put(roomName, new LinkedHashSet<String>());
        success(callback, new AVChatChannelInfo());
    }

    public synchronized void joinRoom2(String roomName, AVChatType type, AVChatCallback<AVChatData> callback) {
        final Set<String> members = rooms.get(roomName);
        String me = ImCloud.get().getAccount();
        if (members == null || me == null) {
            failed(callback, 404);
            return;
        }
        if (room != null && !room.equals(roomName)) leaveRoom2(room, null);
        room = roomName;
        members.add(me);
        success(callback, new AVChatData(nextChatId++, roomName, type));
        final Set<String> others = new LinkedHashSet<String>(members);
        others.remove(me);
        state(new StateEvent() {
            @Override
            public void on(AVChatStateObserver o) {
                o.onJoinedChannel(200, null, null, 0);
                for (String a : others) o.onUserJoined(a);
            }
        });
    }

    private void leftChannel() {
        state(new StateEvent() {
            @Override
            public void on(AVChatStateObserver o) {
                o.onLeaveChannel();
            }
        });
    }

    public synchronized void leaveRoom2(String roomName, AVChatCallback<Void> callback) {
        Set<String> members = rooms.get(roomName);
        if (members != null) members.remove(ImCloud.get().getAccount());
        if (roomName != null && roomName.equals(room)) {
            room = null;
            remoteRenders.clear();
            leftChannel();
        }
        success(callback, null);
    }

    /** Another account joins or leaves a room; the local observers hear of it when this client is in it. */
    public synchronized void remoteRoomPeer(String roomName, final String accid, final boolean joined) {
        // Also absent from the SDK; a room unknown here is created on the spot for the remote
        // peer.
        Set<String> members = rooms.get(roomName);
        if (members == null) rooms.put(roomName, members = new LinkedHashSet<String>());
        if (joined ? !members.add(accid) : !members.remove(accid)) return;
        if (!roomName.equals(room)) return;
        state(new StateEvent() {
            @Override
            public void on(AVChatStateObserver o) {
                if (joined) o.onUserJoined(accid);
                else o.onUserLeave(accid, 0);
            }
        });
    }

    // ---------------------------------------------------------------- observers

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        incomingCall.register(observer, register);
    }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        calleeAck.register(observer, register);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        hangUp.register(observer, register);
    }

    /** Calls here are always answered, so the timeout never fires. */
    public void observeTimeoutNotification(Observer<Long> observer, boolean register) {
        timeout.register(observer, register);
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        ImCloud.register(stateObservers, observer, register);
    }
}
