/*
 * Holds a code, msg and a list of DataBean entries, each an id, head image and user name, all
 * Serializable.
 */
package com.telletia.Iyouwen.bean;

import java.io.Serializable;
import java.util.List;

public class StudentListBean implements Serializable{

    public String msg;
    public String code;
    public List<DataBean> data;

    public static class DataBean implements Serializable{
        public int id;
        public String headimg;
        public String username;
    }
}
