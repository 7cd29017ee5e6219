package com.telletia.Iyouwen.ui.main.mine.changecourse;

import java.util.List;

/**
 * Reply of personal/queryNoFinishSub: the chapters of a course that can still be returned.
 */
public class CatalogModel {

    /**
     * code : 1
     * msg : Succ~
     */
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id : chapter id (sent back as subids)
         * title : chapter title
         * subnumber : chapter number (sent back as subnumbers)
         */
        private String id;
        private String title;
        private String subnumber;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubnumber() {
            return subnumber;
        }
    }
}
