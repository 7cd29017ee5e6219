// Stands in for the Netease IM SDK: the whiteboard channel as a plain device stand-in; data sent on a session reaches its observers.
package com.netease.nimlib.sdk.rts;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.rts.constant.RTSTunnelType;
import com.netease.nimlib.sdk.rts.model.RTSData;
import com.netease.nimlib.sdk.rts.model.RTSTunData;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import nimcloud.ImCloud;

/**
 * Multi-party whiteboard sessions named after the class room. Joining connects (onConnectResult 200 and
 * onChannelEstablished to the session's channel observers); data sent reaches the session's receive observers.
 */
public class RTSManager2 {
    private static RTSManager2 instance;
    /** The cloud this device works with; a reset cloud (tests) gets a fresh device. */
    private final ImCloud cloud = ImCloud.get();
    private final Map<String, Set<String>> sessions = new HashMap<String, Set<String>>();
    private final Map<String, Long> channelIds = new HashMap<String, Long>();
    private final Map<String, ImCloud.Obs<RTSTunData>> receivers = new HashMap<String, ImCloud.Obs<RTSTunData>>();
    private final Map<String, List<RTSChannelStateObserver>> channelObservers = new HashMap<String, List<RTSChannelStateObserver>>();
    private long nextChannel = 1;

    public static synchronized RTSManager2 getInstance() {
        if (instance == null || instance.cloud != ImCloud.get()) instance = new RTSManager2();
        return instance;
    }

    private synchronized ImCloud.Obs<RTSTunData> receiver(String name) {
        return ImCloud.Obs.in(receivers, name);
    }

    private synchronized List<RTSChannelStateObserver> channel(String name) {
        List<RTSChannelStateObserver> l = channelObservers.get(name);
        if (l == null) channelObservers.put(name, l = new CopyOnWriteArrayList<RTSChannelStateObserver>());
        return l;
    }

    private Set<String> open(String name) {
        Set<String> s = sessions.get(name);
        if (s == null) {
            sessions.put(name, s = new LinkedHashSet<String>());
            channelIds.put(name, nextChannel++);
        }
        return s;
    }

    /** 417 when the session already exists. */
    public synchronized void createSession(String name, String extra, RTSCallback<Void> callback) {
        boolean exists = sessions.containsKey(name);
        if (!exists) open(name);
        RTSManager.reply(callback, exists ? 417 : 200, null);
    }

    /** Joins the session (opened by the room's creator, so it is opened here when missing). */
    public synchronized void joinSession(final String name, boolean recordAudio, RTSCallback<RTSData> callback) {
        // recordAudio is ignored here; in the Netease IM SDK it asks the server to record the
        // session's audio.
        String me = ImCloud.get().getAccount();
        if (me == null) {
            RTSManager.reply(callback, 404, null);
            return;
        }
        Set<String> members = open(name);
        members.add(me);
        final long channelId = channelIds.get(name);
        final Set<String> others = new LinkedHashSet<String>(members);
        others.remove(me);
        RTSManager.reply(callback, 200, new RTSData(name, me));
        final List<RTSChannelStateObserver> observers = channel(name);
        ImCloud.ui(new Runnable() {
            @Override
            public void run() {
                for (RTSChannelStateObserver o : observers) {
                    o.onConnectResult(name, RTSTunnelType.DATA, channelId, 200, null);
                    o.onChannelEstablished(name, RTSTunnelType.DATA);
                    for (String a : others) o.onUserJoin(name, RTSTunnelType.DATA, a);
                }
            }
        });
    }

    public synchronized void leaveSession(String name, RTSCallback<Void> callback) {
        Set<String> members = sessions.get(name);
        boolean in = members != null && members.remove(ImCloud.get().getAccount());
        RTSManager.reply(callback, in ? 200 : 404, null);
    }

    public void observeChannelState(String name, RTSChannelStateObserver observer, boolean register) {
        ImCloud.register(channel(name), observer, register);
    }

    public void observeReceiveData(String name, Observer<RTSTunData> observer, boolean register) {
        receiver(name).register(observer, register);
    }

    public synchronized boolean sendData(RTSTunData data) {
        String name = data.getLocalSessionId();
        String me = ImCloud.get().getAccount();
        Set<String> members = sessions.get(name);
        if (members == null || !members.contains(me)) return false;
        // The target account set in data is ignored, and the bytes come back to this device's own
        // receive observers with this account as the sender; the Netease IM SDK sends them to the
        // other members, or only to the account named.
        receiver(name).fire(new RTSTunData(name, me, data.getData(), data.getLength()));
        return true;
    }

    /** Data from another member of the session. */
    public synchronized void remoteData(String name, String fromAccid, byte[] data) {
        Set<String> members = sessions.get(name);
        if (members != null && members.contains(ImCloud.get().getAccount())) {
            receiver(name).fire(new RTSTunData(name, fromAccid, data, data.length));
        }
    }
}
