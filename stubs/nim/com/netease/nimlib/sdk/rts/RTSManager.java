// Stands in for the Netease IM SDK: the whiteboard channel as a plain device stand-in; data sent on a session reaches its observers.
package com.netease.nimlib.sdk.rts;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.rts.model.RTSData;
import com.netease.nimlib.sdk.rts.model.RTSOptions;
import com.netease.nimlib.sdk.rts.model.RTSTunData;

import java.util.HashMap;
import java.util.Map;

import nimcloud.ImCloud;

/**
 * P2P whiteboard sessions. The peer of an established call opens one (observeIncomingSession); after accept,
 * data sent on it is delivered to the session's receive observers, as the peer's copy would echo it.
 */
public class RTSManager {
    private static RTSManager instance;
    /** The cloud this device works with; a reset cloud (tests) gets a fresh device. */
    private final ImCloud cloud = ImCloud.get();
    private final ImCloud.Obs<RTSData> incoming = new ImCloud.Obs<RTSData>();
    private final Map<String, ImCloud.Obs<RTSTunData>> receivers = new HashMap<String, ImCloud.Obs<RTSTunData>>();
    private final Map<String, RTSData> sessions = new HashMap<String, RTSData>();
    private final Map<String, Boolean> accepted = new HashMap<String, Boolean>();
    private long next = 1;

    public static synchronized RTSManager getInstance() {
        if (instance == null || instance.cloud != ImCloud.get()) instance = new RTSManager();
        return instance;
    }

    static <T> void reply(final RTSCallback<T> cb, final int code, final T value) {
        if (cb != null) ImCloud.ui(new Runnable() {
            @Override
            public void run() {
                if (code == 200) cb.onSuccess(value);
                else cb.onFailed(code);
            }
        });
    }

    private synchronized ImCloud.Obs<RTSTunData> receiver(String sessionId) {
        return ImCloud.Obs.in(receivers, sessionId);
    }

    /** The peer opens a session with the logged-in account. */
    public synchronized void remoteSession(String peer) {
        RTSData d = new RTSData("rts" + next++, peer);
        sessions.put(d.getLocalSessionId(), d);
        incoming.fire(d);
    }

    public void observeIncomingSession(Observer<RTSData> observer, boolean register) {
        incoming.register(observer, register);
    }

    public synchronized void accept(String sessionId, RTSOptions options, RTSCallback<Boolean> callback) {
        boolean known = sessions.containsKey(sessionId);
        if (known) accepted.put(sessionId, true);
        reply(callback, known ? 200 : 404, known);
    }

    public void observeReceiveData(String sessionId, Observer<RTSTunData> observer, boolean register) {
        receiver(sessionId).register(observer, register);
    }

    public synchronized boolean sendData(RTSTunData data) {
        String id = data.getLocalSessionId();
        if (!accepted.containsKey(id)) return false;
        receiver(id).fire(new RTSTunData(id, ImCloud.get().getAccount(), data.getData(), data.getLength()));
        return true;
    }

    /** Data from the peer on a session. */
    public synchronized void remoteData(String sessionId, String fromAccid, byte[] data) {
        if (accepted.containsKey(sessionId)) receiver(sessionId).fire(new RTSTunData(sessionId, fromAccid, data, data.length));
    }

    public synchronized void close(String sessionId, RTSCallback<Void> callback) {
        boolean known = sessions.remove(sessionId) != null;
        accepted.remove(sessionId);
        reply(callback, known ? 200 : 404, null);
    }
}
