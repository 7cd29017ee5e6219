// Stands in for the Netease IM SDK: a small working replacement backed by the in-process nimcloud.ImCloud.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.Map;

import nimcloud.ImCloud;

/** Friends of the logged-in account. DIRECT_ADD makes both sides friends at once. */
public class FriendService {
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        return ImCloud.get().addFriend(data);
    }

    public InvocationFuture<Void> deleteFriend(String account) {
        return ImCloud.get().deleteFriend(account);
    }

    public Friend getFriendByAccount(String account) {
        return ImCloud.get().friend(account);
    }

    public boolean isMyFriend(String account) {
        return ImCloud.get().friend(account) != null;
    }

    public InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields) {
        return ImCloud.get().updateFriend(account, fields);
    }

    public boolean isNeedMessageNotify(String account) {
        return ImCloud.get().isNeedMessageNotify(account);
    }

    public InvocationFuture<Void> setMessageNotify(String account, boolean notify) {
        return ImCloud.get().setMessageNotify(account, notify);
    }
}
