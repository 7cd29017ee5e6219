/*
 * Converts between "yyyy-MM-dd HH:mm" text, its date and time parts, and Unix second timestamps
 * held as strings. It also formats the current date and video progress. Several methods catch
 * parse failures and return null or an empty string instead of throwing.
 */
package com.telletia.Iyouwen.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

  /**
   * Parses "yyyy-MM-dd HH:mm" and returns epoch seconds as text by keeping the first 10 digits of
   * the millisecond value, so 1500000000123 becomes "1500000000". Unparsable input returns null.
   */
  public static String dataToTimeStamp(String time) {
    SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    String times = null;
    try {
      Date date = sdr.parse(time);
      long l = date.getTime();
      times = String.valueOf(l).substring(0, 10);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return times;
  }

  public static String dateTimeToDate(String dateTime) {
    String date = dateTime.split(" ")[0];
    return date;
  }

  public static String dateTimeToTime(String dateTime) {
    String date = null;
    try {
      // Takes the part after the first space and keeps hours and minutes, so "x 08:30:15" gives
      // "08:30". Input without a space or colon lands in the catch and returns null.
      String[] s = dateTime.split(" ")[1].split(":");
      date = s[0] + ":" + s[1];
    } catch (Exception e) {
      e.printStackTrace();
    }
    return date;
  }

  /*
  * 将时间戳转换为时间
  */

  public static String timeStampToDate(String s) {
    SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    Long.valueOf(s);
    // The seconds string must fit in an int, and multiplying by 1000L keeps the millisecond
    // product in long range.
    int i = Integer.parseInt(s);
    String times = sdr.format(new Date(i * 1000L));
    return times;
  }

  /*
  * 获取年月
  */
  public static String getCourseTime() {
    Date date = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
    return sdf.format(date);
  }

  /*
  * 获取直播课程规定格式的时间
  */
  public static String getOnlineCourseTime(String lineTime) {
    String time = "";
    try {
      // Without a space, index 1 throws and the method returns "".
      time = lineTime.split(" ")[1];
    } catch (Exception e) {
      e.printStackTrace();
    }
    return time;
  }

  /*
  * 获取当前年份
  */
  public static String getYear() {
    Date date = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
    return sdf.format(date);
  }

  /*
  * 获取当前月份
  */
  public static String getMonth() {
    Date date = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("MM");
    return sdf.format(date);
  }

  /*
  * 获取当前日期（月-日）
  */
  public static String getTodayDate() {
    Date date = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
    return sdf.format(date);
  }

  /*
  * 数字转换为两位的日期
  */
  public static String timeToBigDate(int time) {
    String date = "";
    // Pads to two digits: 5 becomes "05" and 12 stays "12".
    if (time > 9) {
      date += time;
    } else {
      date += "0" + time;
    }
    return date;
  }

  /*
  * 截取规定格式的日期
  */
  public static String toCourseTime(String time) {
    String courseTime = "";
    // Null or empty input returns "" instead of being split.
    if (!TextUtils.isEmpty(time)) {
      courseTime = time.split(" ")[0];
    }
    return courseTime;
  }

  /**
   * 转换视频进度
   *
   * @param duration 总时长（毫秒）
   * @param position 当前位置（毫秒）
   * @return 进度文字
   */
  public static String getVideoTime(long duration, long position) {
    String info;
    // Under one second, raw millisecond counts are shown, such as "300/800 ms".
    if (duration < 1000) {
      info = position + "/" + duration + " ms";
    } else {
      // Long division drops the fractional second before the cast, so 3725400 ms becomes 3725 s,
      // that is 1 h, 2 min and 5 s.
      int dur = (int) ((duration / 1000) + 0.5);
      int pos = (int) ((position / 1000) + 0.5);

      int s1 = dur % 60;
      int m1 = (dur / 60) % 60;
      int h1 = (dur / 60) / 60;

      int s = pos % 60;
      int m = (pos / 60) % 60;
      int h = (pos / 60) / 60;

      // The duration alone picks the format. Once it reaches an hour both sides show hours, so
      // position 65000 with that duration gives "00:01:05/01:02:05". Under an hour only minutes
      // and seconds appear.
      if (h1 != 0) {
        info = String.format(Locale.US, "%02d:%02d:%02d/%02d:%02d:%02d", h, m, s, h1, m1, s1).toString();
      } else {
        info = String.format(Locale.US, "%02d:%02d/%02d:%02d", m, s, m1, s1).toString();
      }
    }
    return info;
  }
}
