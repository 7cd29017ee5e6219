/*
 * Holds a week's schedule as parsed: an outer list of day groups, each with its date string and
 * that day's entries. The entry type is the object handed to the editor.
 */
package com.telletia.Iyouwen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of personal/querySchedule (week scope): one group per day, each with its entries.
 */
public class ZhouJiHuanBean {

    /**
     * Null, not empty, when the reply has no "data" array.
     */
    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * The day's date, kept as the text sent.
         */
        private String daydate;
        /**
         * Null when a day group carries no "data" array.
         */
        private List<DataBean> data;

        public String getDaydate() {
            return daydate;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One entry, same fields as NianJihuaBean. Serializable: the editor gets it as the
         * "data" extra.
         */
        public static class DataBean implements Serializable {
            private String id;
            private String starttime;
            private String endtime;
            private String content;
            private String repetition;
            private String remind;
            /**
             * Serializing this entry also serializes title, so NianJihuaBean.TitleBean must be
             * Serializable whenever title is non-null, or passing the entry as an extra fails.
             */
            private NianJihuaBean.TitleBean title;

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

            public NianJihuaBean.TitleBean getTitle() {
                return title;
            }
        }
    }
}
