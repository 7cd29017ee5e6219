// Stands in for the Netease IM SDK: a small working replacement backed by the in-process nimcloud.ImCloud.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

import java.util.List;

import nimcloud.ImCloud;

/** Messages of the logged-in account. */
public class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_NONE = null;

    /**
     * The resend flag is ignored in this stub, unlike the SDK, where true marks the call as a
     * resend of a message already stored.
     */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        int code = ImCloud.get().sendMessage(message);
        return InvocationFuture.of(code, null);
    }

    /**
     * The thumb flag is ignored in this stub, unlike the SDK, where true fetches the thumbnail
     * instead of the full file.
     */
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        return AbortableFuture.of(ImCloud.get().downloadAttachment(message), null);
    }

    public InvocationFuture<List<IMMessage>> queryMessageList(String sessionId, SessionTypeEnum type, long offset, int limit) {
        return InvocationFuture.success(ImCloud.get().queryMessages(sessionId, type, offset, limit));
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        return ImCloud.get().queryMessagesByUuid(uuids);
    }

    public void updateIMMessageStatus(IMMessage message) {
        ImCloud.get().updateMessageStatus(message);
    }

    public void clearUnreadCount(String sessionId, SessionTypeEnum type) {
        ImCloud.get().clearUnreadCount(sessionId, type);
    }

    public int getTotalUnreadCount() {
        return ImCloud.get().getTotalUnreadCount();
    }

    /** The session on screen: its messages do not count as unread. */
    public void setChattingAccount(String sessionId, SessionTypeEnum type) {
        ImCloud.get().setChattingAccount(sessionId, type);
    }

    public void clearChattingHistory(String sessionId, SessionTypeEnum type) {
        ImCloud.get().clearHistory(sessionId, type);
    }

    public void deleteRecentContact2(String sessionId, SessionTypeEnum type) {
        ImCloud.get().deleteRecentContact(sessionId, type);
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return InvocationFuture.success(ImCloud.get().queryRecentContacts());
    }

    public InvocationFuture<List<MsgIndexRecord>> searchSession(String keyword, SessionTypeEnum type, String sessionId) {
        return InvocationFuture.success(ImCloud.get().search(keyword, type, sessionId, 0));
    }

    public InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
        return InvocationFuture.of(ImCloud.get().sendReceipt(sessionId, message), null);
    }

    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        return InvocationFuture.of(ImCloud.get().sendCustomNotification(notification), null);
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        ImCloud.get().setAttachmentParser(parser);
    }
}
