package com.telletia.Iyouwen.bean;

import java.util.List;

/**
 * Reply of personal/followUsers for another user: the students they follow, under "Ufollows".
 */
public class OtherAttentonXsBean {

    private List<AttentionXueshengBean> Ufollows;

    public List<AttentionXueshengBean> getUfollows() {
        return Ufollows;
    }
}
