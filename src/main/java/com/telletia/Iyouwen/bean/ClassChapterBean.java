/*
 * Holds a chapter list reply parsed from JSON: code, plus entries with id, title, play URL and an
 * isuse flag that the sample shows as T.
 */
package com.telletia.Iyouwen.bean;

import java.util.List;

public class ClassChapterBean {

    /**
     * code : 1
     * msg : Succ~
     */

    public String code;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : 1
         * title : 视频名称1
         * isuse : T
         */

        public int id;
        public String title;
        public String playurl;
        public String isuse;
        /**
         * isSelect is not in the reply and starts false. It only records local selection state.
         */
        public boolean isSelect = false;
    }
}
