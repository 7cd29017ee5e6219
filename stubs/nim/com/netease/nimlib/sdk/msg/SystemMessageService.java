// Stands in for the Netease IM SDK: a small working replacement backed by the in-process nimcloud.ImCloud.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.List;

import nimcloud.ImCloud;

public class SystemMessageService {
    /** Newest first. */
    public List<SystemMessage> querySystemMessagesBlock(int offset, int limit) {
        return ImCloud.get().querySystemMessages(offset, limit);
    }

    public int querySystemMessageUnreadCountBlock() {
        return ImCloud.get().systemMessageUnreadCount();
    }

    public void resetSystemMessageUnreadCount() {
        ImCloud.get().resetSystemMessageUnreadCount();
    }

    public void setSystemMessageStatus(long messageId, SystemMessageStatus status) {
        ImCloud.get().setSystemMessageStatus(messageId, status);
    }
}
