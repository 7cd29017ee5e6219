/*
 * Callbacks that PublicClassActivity implements to learn of chat-room entry, room join, and
 * accounts joining or leaving, split into creator and audience.
 */
package com.telletia.Iyouwen.ui.main.mine.order.classroom.publicClass;

public interface IPublicClass {

    void enterChatRoomSuccess();

    void  enterChatRoomFail();

    void  joinRoomSuccess();

    void  joinRoomFail();

    void onUserJoinedIsCreator(String account);

    void onUserJoinedIsAudience(String account);

    void onUserLeaveIsCreator(String account);

    void onUserLeaveIsAudience(String account);

}
