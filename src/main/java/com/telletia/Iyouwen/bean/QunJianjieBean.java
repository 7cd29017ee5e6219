package com.telletia.Iyouwen.bean;

import java.io.Serializable;

/**
 * A group's id and name under "detail"; passed between screens as the "qunJianjieBean" extra.
 */
public class QunJianjieBean implements Serializable {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean implements Serializable {
        private String tid;
        private String tname;

        public String getTid() {
            return tid;
        }

        public String getTname() {
            return tname;
        }
    }
}
