package com.telletia.Iyouwen.bean;

/**
 * An advisor row for ConsultantTeacherAdapter; subject is a numeric subject code in text form and
 * picurl a full image address.
 */
public class TeacherBean {

    private String name;
    private String subject;
    private String picurl;

    public String getName() {
        return name;
    }

    public String getSubject() {
        return subject;
    }

    public String getPicurl() {
        return picurl;
    }
}
