/*
 * Stores small per-user values such as account and token strings, flags and counters in one
 * private SharedPreferences file named by SHARED_NAME, through static save and get pairs for
 * boolean, String, int and long. Each accessor opens the file lazily from MyApplication.mContext
 * on its first run and caches it in sharedPreferences, so that context must be set before the
 * first call. The string constants are the keys callers pass in. messageToNull overwrites the
 * account, token, profile and login-flag keys with blank values.
 */
package com.telletia.Iyouwen.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.telletia.Iyouwen.MyApplication;

public class SPUtils {
    /**
     * Shared by every method; it is null until the first accessor runs, and after that all reads
     * and writes go through this one instance.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * File name passed to getSharedPreferences; values saved under one name are not read back
     * under another, so changing it leaves earlier data unreachable.
     */
    private static String SHARED_NAME = "iYouWen";


    /**
     * Key strings used for both writing and reading; a value is found only by reading with the
     * exact key it was saved under.
     */
    public static final String USERACCOUNT = "userAccount";
    public static final String USERTOKEN = "userToken";
    public static final String YUNACCOUNT = "yunAccount";
    public static final String YUNTOKEN = "yunToken";
    public static final String USERPIC = "userPic";
    public static final String USIGN = "usign";
    public static final String USERNAME = "username";

    public static final String SENDTIPTIME = "sendTipTime";

    public static final String CustomNotification = "CustomNotification";
    public static final String SEX = "sex";

    public static final String ISLOGIN = "isLogin";
    public static final String userBianMa = "userBianMa";

    public static String isMoreMessage = "isMoreMessage";
    public static String isMoreGuWen = "isMoreGuWen";
    public static String isThreeGuWen = "isThreeGuWen";
    public static String isMoreFind = "isMoreFind";
    public static String isMoreMy = "isMoreMy";
    public static String isMoreMyXiaoHao = "isMoreMyXiaoHao";

    public static String ISVOLUNTARILYLOGIN = "ISVOLUNTARILYLOGIN";//主动登录为true,非主动登录为false
    public static String isMyCourse = "isMyCourse";


    public static final String FINDCACHE = "find";//  云校测发现缓存
    public static final String KEJIANLOAD = "kejian";
    public static final String VIDEOID = "videoid";//  视频已评论id
    public static final String SUBVIDEOIDS = "subvideoids";//  课件已答题id


    public static final String ZHANGHAO = "ZHANGHAO";//三方登录的账号
    public static final String MIMA = "MIMA";//三方登录的密码

    // 微信登录用的
    public static final String uid = "uid";
    public static final String openid = "openid";
    public static final String nickName = "nickName";
    public static final String img_classlist = "img_classlist";//课程的图片
    public static final String type = "type";//登录类型
    public static final String ID = "id";
    public static final String PHONE = "phone";//用户手机
    public static final String NICKNAME = "nickname";//用户昵称
    public static final String picUrl = "picUrl";//用户头像

    public static final String TEACHERID = "teacherid";


    // 存Boolean值到SharedPreferences中去
    public static void saveBoolean(String key, boolean value) {
        // The same null check is repeated in every accessor, so whichever accessor is called first
        // creates the cached instance for all of them.
        if (sharedPreferences == null) {
            sharedPreferences = MyApplication.mContext.getSharedPreferences(
                    SHARED_NAME, Context.MODE_PRIVATE);
        }
        // commit() writes to disk synchronously on the calling thread; its boolean result is
        // ignored, so a failed write is not reported to the caller.
        sharedPreferences.edit().putBoolean(key, value).commit();
    }


    // 获取布尔值
    public static Boolean getBoolean(String key, boolean defValue) {

        if (sharedPreferences == null) {
            sharedPreferences = MyApplication.mContext.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        }
        // Returns defValue only when the key is absent; the primitive is autoboxed, so this never
        // returns null.
        return sharedPreferences.getBoolean(key, defValue);
    }

    // 存String值到SharedPreferences中去
    public static void saveString(String key, String value) {
        if (sharedPreferences == null) {
            sharedPreferences = MyApplication.mContext.getSharedPreferences(
                    SHARED_NAME, Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putString(key, value).commit();
    }

    // 获取字符串值
    public static String getString(String key, String defValue) {

        if (sharedPreferences == null) {
            sharedPreferences = MyApplication.mContext.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        }
        // defValue is used only when the key is absent; keys rewritten by messageToNull are still
        // present, so reading them returns the stored value, not defValue.
        return sharedPreferences.getString(key, defValue);
    }

    /**
     * Shorthand for getString(key, ""), with its own copy of the lazy open.
     */
    public static String getString(String key) {

        if (sharedPreferences == null) {
            sharedPreferences = MyApplication.mContext.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences.getString(key, "");
    }

    // 存int值到SharedPreferences中去
    public static void saveInt(String key, int value) {
        if (sharedPreferences == null) {
            sharedPreferences = MyApplication.mContext.getSharedPreferences(
                    SHARED_NAME, Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putInt(key, value).commit();
    }

    // 获取int数值
    public static int getInt(String key, int defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = MyApplication.mContext.getSharedPreferences(
                    SHARED_NAME, Context.MODE_PRIVATE);
        }
        // If the key holds a different type, for example a String stored under SEX,
        // SharedPreferences throws ClassCastException instead of returning defValue.
        return sharedPreferences.getInt(key, defValue);
    }

    public static void saveLong(String key, long value) {
        if (sharedPreferences == null) {
            sharedPreferences = MyApplication.mContext.getSharedPreferences(
                    SHARED_NAME, Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putLong(key, value).commit();
    }

    // 获取long数值
    public static long getLong(String key, long defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = MyApplication.mContext.getSharedPreferences(
                    SHARED_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences.getLong(key, defValue);
    }

    /**
     * Overwrites the keys instead of removing them, then sets SEX to 0 and ISLOGIN to false; each
     * save commits on its own, so the file is written once per key.
     */
    public static void messageToNull() {
        saveString(USERACCOUNT, "");
        saveString(USERTOKEN, "");
        saveString(YUNACCOUNT, "");
        saveString(YUNTOKEN, "");
        saveString(YUNTOKEN, "");
        saveString(userBianMa, "");
        saveString(USERPIC, "");
        saveString(USIGN, "");
        saveString(USERNAME, "");
        saveInt(SPUtils.SEX, 0);
        saveBoolean(ISLOGIN, false);
    }

}
