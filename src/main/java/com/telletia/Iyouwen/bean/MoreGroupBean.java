/*
 * Wraps a single list of chat group entries declared in FindInformationBean.
 */
package com.telletia.Iyouwen.bean;

import java.util.List;

public class MoreGroupBean {
    public List<FindInformationBean.DataBean.ChatGroupBean> data;
}
