/*
 * Holds one page of stored search entries, each DataBean with an id, text, status string and user
 * id, plus paging fields.
 */
package com.telletia.Iyouwen.bean;

import java.util.List;

public class SeacherHistoryBean {

    public String msg;
    public int total;
    public String code;
    public int pageIndex;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean {
        public int id;
        public String scontent;
        public String sstatus;
        public int userid;
    }
}
