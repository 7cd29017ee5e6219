package com.telletia.Iyouwen.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The current time as text, used to stamp saved courseware.
 */
public class TimeUtils2 {

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getNowString2() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
