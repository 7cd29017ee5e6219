/*
 * Tracks NIM online-state events in two static lists that are matched by index: account ids and
 * their UserOnlineBean states. The publish methods broadcast this client's own state with a 7-day
 * expiry. subscribeOnlineStateEvent subscribes to other accounts and then registers the single
 * change observer, which updates the lists through saveOnlineState and notifies the OnlineLisener.
 * getOnlineState reads the lists and returns a fresh type-2 bean for accounts never seen. The
 * observer calls the listener without a null check, so setOnlineLisener must come before any event
 * arrives.
 */
package com.telletia.Iyouwen.utils;

import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.event.EventSubscribeService;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserver;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;
import com.netease.nimlib.sdk.event.model.NimOnlineStateEvent;
import com.telletia.Iyouwen.bean.UserOnlineBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OnlineStateEventManager {
    /**
     * Index i in userAccids and in userOnlineBeanList refers to the same account; saveOnlineState
     * creates both lists lazily and only ever adds to them.
     */
    public static List<String> userAccids;
    public static List<UserOnlineBean> userOnlineBeanList;
    OnlineLisener onlineLisener;
    /**
     * Makes observeEvent register its observer at most once per instance.
     */
    private boolean eventObserved;

    static OnlineStateEventManager onlineStateEventManager;

    public static OnlineStateEventManager getInstance() {
        if (onlineStateEventManager == null) {
            onlineStateEventManager = new OnlineStateEventManager();
        }
        return onlineStateEventManager;
    }

    public static void publishOnlineStateEvent() {
        // Publishes event value 10001 with an expiry of 7 days (604800 s).
        // publishOnClassStateEvent publishes value 10002 instead, which setOnlineState maps to
        // in-class type 3.
        Event event = new Event(NimOnlineStateEvent.EVENT_TYPE, 10001, TimeUnit.DAYS.toSeconds(7));
        // 不限于仅在线时广播
        event.setBroadcastOnlineOnly(false);
        // 事件携带的描述信息
        event.setConfig("1");
        // 发布事件
        NIMClient.getService(EventSubscribeService.class).publishEvent(event);
    }

    public static void publishOnClassStateEvent() {
        // Same as publishOnlineStateEvent except for event value 10002 and config "2".
        Event event = new Event(NimOnlineStateEvent.EVENT_TYPE, 10002, TimeUnit.DAYS.toSeconds(7));
        // 不限于仅在线时广播
        event.setBroadcastOnlineOnly(false);
        // 事件携带的描述信息
        event.setConfig("2");
        // 发布事件
        NIMClient.getService(EventSubscribeService.class).publishEvent(event);
    }

    public void subscribeOnlineStateEvent(List<String> accounts) {
        Log.e("订阅指定账号的在线状态事件", accounts.toString());
        EventSubscribeRequest request = new EventSubscribeRequest();
        request.setEventType(NimOnlineStateEvent.EVENT_TYPE);
        request.setPublishers(accounts);
        // The subscription also lasts 7 days, and setSyncCurrentValue(true) asks for the
        // publishers' current values as well.
        request.setExpiry(TimeUnit.DAYS.toSeconds(7));
        request.setSyncCurrentValue(true);
        NIMClient.getService(EventSubscribeService.class).subscribeEvent(request)
                .setCallback(new RequestCallbackWrapper<List<String>>() {
                    @Override
                    public void onResult(int code, List<String> result, Throwable exception) {
                        // A non-null result holds the accounts whose subscription failed; they are
                        // only logged.
                        if (result != null) {
                            //某些账号订阅失败
                            Log.e("部分账号订阅失败", result.toString());
                        }
                        // Runs on every result, including a failure. The observer is registered
                        // only once, however many subscribe calls are made.
                        observeEvent();
                    }
                });
    }

    public void observeEvent() {
        if (eventObserved) {
            return;
        }
        eventObserved = true;
        // Passing true registers the observer. Each event in a batch is saved and then fires
        // onLine once, so a batch of three events calls onLine three times.
        NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(new Observer<List<Event>>() {
            @Override
            public void onEvent(List<Event> events) {
                for (int i = 0; i < events.size(); i++) {
                    Log.e("订阅成功1111111  ", events.get(i).getPublisherAccount() + "");
                    saveOnlineState(events.get(i));
                    onlineLisener.onLine();
                }
            }
        }, true);
    }

    public void setOnlineLisener(OnlineLisener onlineLisener) {
        this.onlineLisener = onlineLisener;
    }

    public static void saveOnlineState(Event event) {
        if (userAccids == null) {
            userAccids = new ArrayList<>();
        }
        if (userOnlineBeanList == null) {
            userOnlineBeanList = new ArrayList<>();
        }
        // A new account is appended to userAccids and its bean is inserted at that same index,
        // which is the end of userOnlineBeanList while both lists have equal length; for example,
        // with two accounts stored, a third goes to index 2 in both.
        if (userAccids.indexOf(event.getPublisherAccount()) == -1) {
            userAccids.add(event.getPublisherAccount());
            UserOnlineBean userOnlineBean = new UserOnlineBean();
            setOnlineState(userOnlineBean, event);
            userOnlineBeanList.add(userAccids.indexOf(event.getPublisherAccount()), userOnlineBean);//与账号列表按位置对应
        } else {
            setOnlineState(userOnlineBeanList.get(userAccids.indexOf(event.getPublisherAccount())), event);
        }
    }

    public static UserOnlineBean getOnlineState(String accid) {
        UserOnlineBean userOnlineBean;
        // For an unknown account, or before any event has created the lists, this returns a new
        // unstored bean with onlineType 2 and no accid.
        if (userAccids == null || userOnlineBeanList == null || userAccids.indexOf(accid) == -1) {
            userOnlineBean = new UserOnlineBean();
            userOnlineBean.setOnlineType(2);
        } else {
            userOnlineBean = userOnlineBeanList.get(userAccids.indexOf(accid));
        }
        return userOnlineBean;
    }

    private static void setOnlineState(UserOnlineBean userOnlineBean, Event event) {
        userOnlineBean.setUserAccid(event.getPublisherAccount());
        // Values 1 and 10001 give type 1, values 2 and 3 give type 2, and 10002 gives type 3. Any
        // other value leaves the type as it was (or the bean default for a new account), while the
        // accid is still written.
        switch (event.getEventValue()) {
            case 1:
                userOnlineBean.setOnlineType(1);
                break;
            case 2:
                userOnlineBean.setOnlineType(2);
                break;
            case 3:
                userOnlineBean.setOnlineType(2);
                break;
            case 10001:
                userOnlineBean.setOnlineType(1);
                break;
            case 10002:
                userOnlineBean.setOnlineType(3);
                break;
        }
    }

    public interface OnlineLisener {
        void onLine();
    }
}
