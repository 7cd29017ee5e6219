package com.telletia.Iyouwen;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.telletia.Iyouwen.bean.DaoMaster;
import com.telletia.Iyouwen.bean.DaoSession;
import com.telletia.Iyouwen.utils.ActivityManager;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;

import java.io.File;

/**
 * The application: keeps the app context, sets up the SDKs and opens the download database.
 */
public class MyApplication extends Application {

    public static Context mContext;
    /** Logger writes only while this is true (a debuggable build). */
    public static boolean isDebug;
    /** File name of the download database. */
    public static final String DB_NAME = "iyouwen.db";
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        daoSession = null;
        Finals.initUrls();
        registerActivityLifecycleCallbacks(ActivityManager.getInstance());
        NIMClient.init(this, loginInfo(), options());
    }

    /** The IM account saved at the last login, so that the SDK logs in again at start. */
    private LoginInfo loginInfo() {
        String account = SPUtils.getString("yunAccount");
        String token = SPUtils.getString("yunToken");
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return null;
        }
        return new LoginInfo(account, token);
    }

    private SDKOptions options() {
        SDKOptions options = new SDKOptions();
        options.sdkStorageRootPath = new File(getFilesDir(), "nim").getAbsolutePath();
        return options;
    }

    /** Session of the download database (table DOWN_LOAD_MESSAGE), opened on first use. */
    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(mContext, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
