package com.telletia.Iyouwen.bean;

import java.io.Serializable;

/**
 * One schedule entry from personal/querySchedule (year scope). Serializable: the editor gets it
 * as the "data" extra. repetition and remind are numeric codes in text form.
 */
public class NianJihuaBean implements Serializable {

    private String id;
    private String starttime;
    private String endtime;
    private String content;
    private String repetition;
    private String remind;
    private TitleBean title;

    public String getId() {
        return id;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getContent() {
        return content;
    }

    public String getRepetition() {
        return repetition;
    }

    public String getRemind() {
        return remind;
    }

    public TitleBean getTitle() {
        return title;
    }

    /**
     * The entry's title; roomid is "" unless the entry is a class.
     */
    public static class TitleBean implements Serializable {
        private String title;
        private String roomid;

        public String getTitle() {
            return title;
        }

        public String getRoomid() {
            return roomid;
        }
    }
}
