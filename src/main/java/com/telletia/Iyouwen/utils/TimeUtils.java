package com.telletia.Iyouwen.utils;

import android.media.MediaMetadataRetriever;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts for chat headers, call timers, video lengths, unread badges and saved courseware.
 */
public class TimeUtils {

    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Chat header for a time in milliseconds: "HH:mm" today, "昨天 HH:mm" yesterday, the weekday
     * within the last week, the full date before that.
     */
    public static String getTimeByWeek(String millis) {
        long time;
        try {
            time = Long.parseLong(millis.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return millis == null ? "" : millis;
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long dayStart = today.getTimeInMillis();
        long day = 24L * 60 * 60 * 1000;
        if (time >= dayStart) {
            return format("HH:mm", time);
        } else if (time >= dayStart - day) {
            return "昨天 " + format("HH:mm", time);
        } else if (time >= dayStart - 6 * day) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(time);
            return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1] + " " + format("HH:mm", time);
        }
        return format("yyyy-MM-dd HH:mm", time);
    }

    /** A time in milliseconds as "yyyy-MM-dd HH:mm". */
    public static String getTime(String millis) {
        try {
            return format("yyyy-MM-dd HH:mm", Long.parseLong(millis.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return millis == null ? "" : millis;
        }
    }

    /** A time in milliseconds as "MM月dd日 HH:mm"; any other text is returned as it is. */
    public static String getTime02(String millis) {
        try {
            return format("MM月dd日 HH:mm", Long.parseLong(millis.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return millis == null ? "" : millis;
        }
    }

    /** Seconds as "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String secToTime(int time) {
        if (time <= 0) {
            return "00:00";
        }
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        String minSec = DateUtils.timeToBigDate(minute) + ":" + DateUtils.timeToBigDate(second);
        return hour == 0 ? minSec : DateUtils.timeToBigDate(hour) + ":" + minSec;
    }

    /** A length in milliseconds as "mm:ss" (or "HH:mm:ss"). */
    public static String formatTime(long millis) {
        return secToTime((int) (millis / 1000));
    }

    /** The length of the video file at the path, as "mm:ss"; "00:00" when it can't be read. */
    public static String getMinute(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return formatTime(duration == null ? 0 : Long.parseLong(duration));
        } catch (RuntimeException e) {
            return formatTime(0);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
    }

    /** Now as "yyyy-MM-dd HH:mm:ss", to stamp saved courseware. */
    public static String getNowString() {
        return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    /** Unread count for a badge: the number, or "99+" above 99. */
    public static String setTextWeiDushu(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }
}
