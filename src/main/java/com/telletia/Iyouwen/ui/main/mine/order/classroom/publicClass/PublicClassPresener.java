/*
 * Runs a public class's connection sequence. enterChatRoom enters the chat room, records its
 * creator and caches the room info, then joins the video room of the same id. A 404 from that join
 * leads to one createRoom and a second join, with no further retry. Every outcome goes to the
 * IPublicClass screen. One proxy observer, made on first use and reused, reports arrivals and
 * departures in the video room, split by whether the account is the recorded creator. exitRoom
 * undoes the sequence.
 */
package com.telletia.Iyouwen.ui.main.mine.order.classroom.publicClass;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.telletia.Iyouwen.utils.AppCache;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Public class: enters the chat room, then the audio/video room of the same id, and tells the
 * screen who joins or leaves, split into the room's creator (the teacher) and the audience.
 */
public class PublicClassPresener {

    private final IPublicClass iPublicClass;
    /**
     * The chat room creator's account, set on entering; until then it is null and every account
     * counts as audience.
     */
    private String creator;
    /**
     * Built lazily by stateObserver() and kept, so registration and removal pass the same
     * instance.
     */
    private AVChatStateObserver stateObserver;

    public PublicClassPresener(Context context, IPublicClass iPublicClass) {
        this.iPublicClass = iPublicClass;
    }

    public void enterChatRoom(final String roomId) {
        NIMClient.getService(ChatRoomService.class).enterChatRoom(new EnterChatRoomData(roomId))
                .setCallback(new RequestCallback<EnterChatRoomResultData>() {
                    @Override
                    public void onSuccess(EnterChatRoomResultData result) {
                        // Saved before joining, so member events from the video room can be
                        // classified against it.
                        creator = result.getRoomInfo().getCreator();
                        AppCache.setChatRoomInfo(result.getRoomInfo());
                        iPublicClass.enterChatRoomSuccess();
                        // Passing true allows one creation attempt if the room is missing.
                        joinRoom(roomId, true);
                    }

                    @Override
                    public void onFailed(int code) {
                        iPublicClass.enterChatRoomFail();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        iPublicClass.enterChatRoomFail();
                    }
                });
    }

    /** Joins the video room; a room that doesn't exist yet (404) is created once, then joined. */
    private void joinRoom(final String roomId, final boolean createIfMissing) {
        AVChatManager manager = AVChatManager.getInstance();
        // RTC, video and the observer are all set up before joinRoom2, so the observer is already
        // registered when the join's events begin.
        manager.enableRtc();
        manager.enableVideo();
        manager.observeAVChatState(stateObserver(), true);
        manager.joinRoom2(roomId, AVChatType.VIDEO, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData avChatData) {
                iPublicClass.joinRoomSuccess();
            }

            @Override
            public void onFailed(int code) {
                // Example: the first join fails with 404 and createRoom runs. Its success calls
                // joinRoom with false, so a second 404 ends in joinRoomFail rather than another
                // creation.
                if (code == 404 && createIfMissing) {
                    createRoom(roomId);
                } else {
                    iPublicClass.joinRoomFail();
                }
            }

            @Override
            public void onException(Throwable exception) {
                iPublicClass.joinRoomFail();
            }
        });
    }

    /** The screen calls this when it is destroyed: unregisters the observer and leaves both rooms. */
    public void exitRoom(String roomId) {
        // Teardown runs in reverse order of setup: the observer is removed, the video room is left
        // with no callback, RTC is turned off, then the chat room is exited.
        AVChatManager.getInstance().observeAVChatState(stateObserver(), false);
        AVChatManager.getInstance().leaveRoom2(roomId, null);
        AVChatManager.getInstance().disableRtc();
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
    }

    private void createRoom(final String roomId) {
        // A creation failure ends the sequence with joinRoomFail, and no further join is tried.
        AVChatManager.getInstance().createRoom(roomId, null, new AVChatCallback<AVChatChannelInfo>() {
            @Override
            public void onSuccess(AVChatChannelInfo info) {
                joinRoom(roomId, false);
            }

            @Override
            public void onFailed(int code) {
                iPublicClass.joinRoomFail();
            }

            @Override
            public void onException(Throwable exception) {
                iPublicClass.joinRoomFail();
            }
        });
    }

    /**
     * Observer of the video room that acts on onUserJoined and onUserLeave only; every other
     * notification of the interface is ignored.
     */
    private AVChatStateObserver stateObserver() {
        if (stateObserver == null) {
            // A dynamic proxy implements the whole interface while acting on only the two member
            // events. The Object methods are answered by identity, so the proxy behaves
            // consistently in equality checks and hash-based collections.
            stateObserver = (AVChatStateObserver) Proxy.newProxyInstance(AVChatStateObserver.class.getClassLoader(),
                    new Class<?>[]{AVChatStateObserver.class}, new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) {
                            String name = method.getName();
                            if (name.equals("equals")) {
                                // Identity equality, matching the identity hash below.
                                return proxy == args[0];
                            } else if (name.equals("hashCode")) {
                                return System.identityHashCode(proxy);
                            } else if (name.equals("toString")) {
                                return "PublicClassStateObserver";
                            } else if (name.equals("onUserJoined")) {
                                // The first argument of these two callbacks is taken as the
                                // account.
                                onUser((String) args[0], true);
                            } else if (name.equals("onUserLeave")) {
                                onUser((String) args[0], false);
                            }
                            // Every other method gets null, which suits void callbacks.
                            return null;
                        }
                    });
        }
        return stateObserver;
    }

    private void onUser(String account, boolean joined) {
        // A null account is never the creator. Example: with creator "t1", "t1" joining calls
        // onUserJoinedIsCreator, and "s2" leaving calls onUserLeaveIsAudience.
        boolean isCreator = account != null && account.equals(creator);
        if (joined && isCreator) {
            iPublicClass.onUserJoinedIsCreator(account);
        } else if (joined) {
            iPublicClass.onUserJoinedIsAudience(account);
        } else if (isCreator) {
            iPublicClass.onUserLeaveIsCreator(account);
        } else {
            iPublicClass.onUserLeaveIsAudience(account);
        }
    }
}
