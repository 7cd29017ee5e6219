/*
 * Holds a code, msg and a list of days; each DataBean has a week date and weekday plus SubtimeBean
 * slots, each with a head image, time string and teacher id.
 */
package com.telletia.Iyouwen.bean;

import java.io.Serializable;
import java.util.List;

public class YuYueBean implements Serializable{

    public String msg;
    public String code;
    public List<DataBean> data;

    public static class DataBean implements Serializable{
        public String weekdate;
        public String weekday;
        public List<SubtimeBean> subtime;

        public static class SubtimeBean implements Serializable{
            public String headimg;
            public String dtime;
            public String teacherid;
        }
    }
}
