/*
 * Each row holds only photourl, without the id that MinePhotoBean's rows carry; getData is null
 * when the reply omits data.
 */
package com.telletia.Iyouwen.bean;

import java.util.List;

/**
 * Reply of homepage/otherPhoto: another user's album.
 */
public class OtherPicsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String photourl;

        public String getPhotourl() {
            return photourl;
        }
    }
}
