package com.telletia.Iyouwen.bean;

import java.util.List;

/**
 * Reply of personal/queryKeywordByTid: the group knowledge base's keywords.
 */
public class GuanjianziBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
