/*
 * Nests three levels: each Data has a stage and grade list, and each GradeBean a name and subject
 * list; Data is non-static.
 */
package com.telletia.Iyouwen.bean;

import java.util.List;

public class TypeBean {


    public List<Data> data;
    public  class Data{
        public String stage;
        public List<GradeBean> grade;

    }
    public static class GradeBean{
        public String gradeName;
        public List<SubjectBean> subject;
        public static class  SubjectBean{
            public String subjectName;

        }

    }
}
