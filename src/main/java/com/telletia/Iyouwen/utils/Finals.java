package com.telletia.Iyouwen.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * App-wide constants and the small amount of state shared between screens (screen size, the last
 * location, the login type...).
 */
public class Finals {

    /** Server root (system property iyouwen.server, ending with "/"). */
    public static String SERVER_URL;
    /** Interface root (server from the system property iyouwen.server + "app/"). */
    public static String HTTP_URL;
    /** Root of the stored pictures and files. */
    public static String IMAGE_URL;
    /** Captcha image; the caller appends phone + "-" + time. */
    public static String VERIFYCODE;

    static {
        initUrls();
    }

    /** Reads the server setting again, so a server started later in the same process is used. */
    public static void initUrls() {
        String base = System.getProperty("iyouwen.server", "http://127.0.0.1:8080/");
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        SERVER_URL = base;
        HTTP_URL = base + "app/";
        IMAGE_URL = base + "img/";
        VERIFYCODE = base + "app/register/captcha/";
    }

    // 广播
    public static final String GUWENDETAILCLASSTYPR = "com.telletia.Iyouwen.GUWENDETAILCLASSTYPR";//顾问详情课程类型切换
    public static final String DONGTAISHUAXIN = "com.telletia.Iyouwen.DONGTAISHUAXIN";//刷新动态
    public static final String ShuaXinGuWen = "com.telletia.Iyouwen.ShuaXinGuWen";//刷新我的咨询
    public static final String intentFilter_notifyUser = "com.telletia.Iyouwen.notifyUser";//刷新顾问列表
    public static final String FINISHACTIVITY = "com.telletia.Iyouwen.FINISHACTIVITY";//关闭聊天界面
    public static final String CHATJILU = "com.telletia.Iyouwen.CHATJILU";//聊天记录

    // 教室里的聊天室指令
    public static final String OUT_CHAT_ROOM = "OUT_CHAT_ROOM";//老师退出教室
    public static final String OVER_COURSE = "OVER_COURSE";//老师结束课程

    /** Two chat messages further apart than this (ms) get a time header. */
    public static long msgTime = 5 * 60 * 1000;

    /** 0 = phone/password login, 1 = third-party login. */
    public static int LOGINTYPE = 0;

    public static int wScreen;
    public static int hScreen;
    public static int width;
    public static int high;

    /** Last known location (longitude, latitude) and its texts. */
    public static double Map_jingdu;
    public static double Map_weidu;
    public static String Map_address;
    public static String CURRENT_ADDRESS;
    public static String City;

    /** Newest version name the server reported. */
    public static String VERSION;
    /** Start-page picture, loaded on the welcome screen. */
    public static Bitmap startBitmap;
    /** Number of the consultant whose details are open. */
    public static String tnumber;
    /** "1" when the user has a pay password, "0" when not. */
    public static String isHavePasw;
    /** The bound phone number, empty when none. */
    public static String isHavePhone;
    /** Set once a top-up has been paid. */
    public static boolean ISChongzhi;

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static String toURLEncoded(String paramString) {
        if (paramString == null || paramString.length() == 0) {
            return "";
        }
        try {
            return URLEncoder.encode(paramString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return paramString;
        }
    }

    /** Decodes text sent through toURLEncoded; text that is not encoded comes back unchanged. */
    public static String toURLDecoded(String paramString) {
        if (paramString == null || paramString.length() == 0) {
            return "";
        }
        try {
            return URLDecoder.decode(paramString, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return paramString;
        }
    }

    /** Lower-case hex MD5 of the text. */
    public static String getMd5(String plainText) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] b = md.digest(plainText.getBytes("UTF-8"));
            StringBuilder buf = new StringBuilder();
            for (byte v : b) {
                buf.append(Integer.toHexString((v & 0xff) | 0x100).substring(1));
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }
}
