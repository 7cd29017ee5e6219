package com.telletia.Iyouwen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of common/backimgList: the profile backgrounds to choose from. Serializable because the
 * whole bean goes to the image viewer as the "myBackGroundBean" extra.
 */
public class MyBackGroundBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String paramimg;

        public String getParamimg() {
            return paramimg;
        }
    }
}
