package com.telletia.Iyouwen.bean;

import java.util.List;

/**
 * Reply of personal/queryPhoto. The album screen inserts two non-DataBean entries (the add button
 * resource and the avatar path) in front of this same list.
 */
public class MinePhotoBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String photourl;

        public String getId() {
            return id;
        }

        public String getPhotourl() {
            return photourl;
        }
    }
}
