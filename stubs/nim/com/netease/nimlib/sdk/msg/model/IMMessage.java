// Stands in for the Netease IM SDK: a small working replacement backed by the in-process nimcloud.ImCloud.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

import nimcloud.ImCloud;

/**
 * A message. Messages are equal when their uuid is. A custom message keeps its attachment as JSON and
 * parses it with the registered MsgAttachmentParser, as a received one would be.
 */
public class IMMessage implements Serializable, Cloneable {
    /**
     * The uuid is created here, when the message object is built.
     */
    private String uuid = UUID.randomUUID().toString().replace("-", "");
    private String sessionId;
    private SessionTypeEnum sessionType;
    private MsgTypeEnum msgType;
    private String fromAccount;
    private String fromNick;
    private String content;
    private MsgAttachment attachment;
    private transient MsgAttachment customAttachment;
    private String customJson;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private long time = System.currentTimeMillis();
    private String pushContent;
    private Map<String, Object> pushPayload;
    private Map<String, Object> remoteExtension;

    public IMMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String fromAccount) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.fromAccount = fromAccount;
    }

    /** A copy of this message as the given account sees it (session id and direction). */
    public IMMessage viewFor(String account) {
        IMMessage m;
        try {
            // clone() here is the shallow Object copy, so every view shares the attachment and the
            // push and remote extension maps with the original message; in the Netease IM SDK each
            // receiving device builds its own copy of a message.
            m = (IMMessage) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        boolean mine = account != null && account.equals(fromAccount);
        m.direct = mine ? MsgDirectionEnum.Out : MsgDirectionEnum.In;
        if (!mine) {
            if (sessionType == SessionTypeEnum.P2P) m.sessionId = fromAccount;
            m.customAttachment = null;
        }
        return m;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getFromNick() {
        return fromNick;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MsgAttachment getAttachment() {
        if (msgType != MsgTypeEnum.custom) return attachment;
        if (customAttachment == null && customJson != null && ImCloud.get().getAttachmentParser() != null) {
            customAttachment = ImCloud.get().getAttachmentParser().parse(customJson);
        }
        return customAttachment;
    }

    public void setAttachment(MsgAttachment attachment) {
        if (msgType == MsgTypeEnum.custom) {
            customAttachment = attachment;
            customJson = attachment == null ? null : attachment.toJson(false);
        } else {
            this.attachment = attachment;
        }
    }

    public MsgStatusEnum getStatus() {
        return status;
    }

    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    public MsgDirectionEnum getDirect() {
        return direct;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Nothing in this class reads pushContent or pushPayload back, so here they change no
     * delivery, whereas the Netease IM SDK uses them for the offline push notification.
     */
    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public void setPushPayload(Map<String, Object> pushPayload) {
        this.pushPayload = pushPayload;
    }

    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IMMessage && uuid.equals(((IMMessage) o).uuid);
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }
}
