package com.telletia.Iyouwen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of personal/searchMyTeacher: my advisors, offered as business cards in chat.
 */
public class GuwenSousuoBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable: the picked card goes back to the chat screen as the "data" extra.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String picurl;
        private String tnumber;
        private String tsign;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getTnumber() {
            return tnumber;
        }

        public String getTsign() {
            return tsign;
        }
    }
}
