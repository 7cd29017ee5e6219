package com.telletia.Iyouwen.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of personal/queryKnowledgeByKeyword and queryKeywordRecord: knowledge entries. The list
 * starts empty (not null) because GuanjianziAdapter counts a freshly built bean's rows.
 */
public class ZhishidianBean {

    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String content;
        private String picurl;
        private String searchtime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getSearchtime() {
            return searchtime;
        }
    }
}
