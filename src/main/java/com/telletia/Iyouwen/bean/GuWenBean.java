package com.telletia.Iyouwen.bean;

import java.util.List;

/**
 * Reply of personal/queryMyteacher: my advisors, my appointments, my follows and the smart Q&A
 * advisors, all in the same row shape.
 */
public class GuWenBean {

    private List<MytecherBean> mytecher;
    private List<MytecherBean> myappoint;
    private List<MytecherBean> myfollow;
    private List<MytecherBean> myorder;

    public List<MytecherBean> getMytecher() {
        return mytecher;
    }

    public List<MytecherBean> getMyappoint() {
        return myappoint;
    }

    public List<MytecherBean> getMyfollow() {
        return myfollow;
    }

    public List<MytecherBean> getMyorder() {
        return myorder;
    }

    /**
     * Also built by hand from an IM team (tnumber = team id, picurl = icon, tsign = intro).
     */
    public static class MytecherBean {
        private String id;
        private String tnumber;
        private String name;
        private String picurl;
        private String tsign;

        public String getId() {
            return id;
        }

        public String getTnumber() {
            return tnumber;
        }

        public void setTnumber(String tnumber) {
            this.tnumber = tnumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getTsign() {
            return tsign;
        }

        public void setTsign(String tsign) {
            this.tsign = tsign;
        }
    }
}
