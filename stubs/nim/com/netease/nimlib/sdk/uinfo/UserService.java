// Stands in for the Netease IM SDK: a small working replacement backed by the in-process nimcloud.ImCloud.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

import nimcloud.ImCloud;

public class UserService {
    /** Never null: an account the cloud does not know gets its account as name. */
    public NimUserInfo getUserInfo(String account) {
        return ImCloud.get().userInfo(account);
    }

    /** The known accounts among the given ones. */
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        return InvocationFuture.success(ImCloud.get().userInfos(accounts));
    }
}
