package com.telletia.Iyouwen.bean;

import java.util.List;

/**
 * Reply of personal/followTeachers for another user: the advisors they follow, under "Tfollows".
 */
public class OtherAttentonGwBean {

    private List<AttentionGuWenBean> Tfollows;

    public List<AttentionGuWenBean> getTfollows() {
        return Tfollows;
    }
}
