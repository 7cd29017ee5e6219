// Stands in for the Netease IM SDK: a small working replacement backed by the in-process nimcloud.ImCloud.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

import nimcloud.ImCloud;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();
    private static Context context;

    /** Starts the SDK; with a saved LoginInfo it logs in automatically, as the real SDK does. */
    public static void init(Context ctx, LoginInfo info, SDKOptions options) {
        context = ctx == null ? null : ctx.getApplicationContext();
        if (options != null && options.sdkStorageRootPath != null) ImCloud.get().setStorageDir(options.sdkStorageRootPath);
        if (info != null && info.getAccount() != null) getService(AuthService.class).login(info);
    }

    public static Context getContext() {
        return context;
    }

    public static StatusCode getStatus() {
        return ImCloud.get().getStatus();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> cls) {
        Object s = services.get(cls);
        if (s == null) {
            try {
                s = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no such service: " + cls.getName(), e);
            }
            services.put(cls, s);
        }
        return (T) s;
    }
}
