package com.telletia.Iyouwen.weight.doodle;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.rts.RTSManager2;
import com.netease.nimlib.sdk.rts.model.RTSTunData;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多人白板的收发中心: packs a DoodleView's transactions into the whiteboard data string (a JSON
 * array of transactions, UTF-8) and sends it on the session's RTS channel (RTSManager2, the
 * multi-party whiteboard); unpacks what the screen receives on that channel and hands it to the
 * DoodleView of that session on the main thread.
 */
public class TransactionCenter {

    private static final TransactionCenter INSTANCE = new TransactionCenter();
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Map<String, DoodleView> views = new HashMap<>();
    private final Map<String, OnlineStatusObserver> onlineStatusObservers = new HashMap<>();
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static TransactionCenter getInstance() {
        return INSTANCE;
    }

    void registerDoodleView(String sessionId, DoodleView view) {
        views.put(sessionId, view);
    }

    void unregisterDoodleView(String sessionId, DoodleView view) {
        if (views.get(sessionId) == view) {
            views.remove(sessionId);
        }
    }

    public void registerOnlineStatusObserver(String sessionId, OnlineStatusObserver observer) {
        onlineStatusObservers.put(sessionId, observer);
    }

    /** The channel of the session (re)connected; the screen's observer decides what to resend. */
    public void onNetWorkChange(String sessionId, boolean isCreator) {
        OnlineStatusObserver observer = onlineStatusObservers.get(sessionId);
        if (observer != null) {
            observer.onNetWorkChange(isCreator);
        }
    }

    /** Sends the transactions to toAccount, or to everyone in the session when it is null. */
    public void sendToRemote(String sessionId, String toAccount, List<Transaction> transactions) {
        if (transactions == null || transactions.isEmpty()) {
            return;
        }
        byte[] bytes = gson.toJson(transactions).getBytes(UTF8);
        send(new RTSTunData(sessionId, toAccount, bytes, bytes.length));
    }

    protected void send(RTSTunData data) {
        RTSManager2.getInstance().sendData(data);
    }

    /** Whiteboard data received from account; data that is not a transaction list is dropped. */
    public void onReceive(final String sessionId, final String account, String data) {
        final List<Transaction> transactions;
        try {
            transactions = gson.fromJson(data, new TypeToken<List<Transaction>>() {
            }.getType());
        } catch (JsonParseException e) {
            return;
        }
        if (transactions == null || transactions.isEmpty()) {
            return;
        }
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                DoodleView view = views.get(sessionId);
                if (view != null) {
                    view.onRemoteTransaction(account, transactions);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            mainHandler.post(deliver);
        }
    }
}
