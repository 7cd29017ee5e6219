package com.telletia.Iyouwen.bean;

import java.util.List;

/**
 * Reply of personal/queryFeedback: teaching feedback images for a guarded student, with the
 * sender's picture.
 */
public class JiaoxueFankuiBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String sendtime;
        private String imgurl;
        private String picurl;

        public String getSendtime() {
            return sendtime;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getPicurl() {
            return picurl;
        }
    }
}
