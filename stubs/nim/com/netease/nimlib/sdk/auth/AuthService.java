// Stands in for the Netease IM SDK: a small working replacement backed by the in-process nimcloud.ImCloud.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

import nimcloud.ImCloud;

public class AuthService {
    /** Checks account and token in the cloud: 200 success, 302 wrong token, 404 unknown account. */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        int code = ImCloud.get().login(info.getAccount(), info.getToken());
        return AbortableFuture.of(code, info);
    }

    public void logout() {
        ImCloud.get().logout();
    }
}
