/*
 * Wraps a single list of teacher entries declared in FindInformationBean.
 */
package com.telletia.Iyouwen.bean;

import java.util.List;

public class MoreGuWenBean {

    public List<FindInformationBean.DataBean.TeachersBean> data;
}
