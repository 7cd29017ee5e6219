/*
 * Read-only note record: with no setters or constructor, each getter returns null for any key the
 * reply leaves out.
 */
package com.telletia.Iyouwen.bean;

/**
 * One note from personal/queryNotes.
 */
public class MineNoteBean {

    private String id;
    private String title;
    private String addtime;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getContent() {
        return content;
    }
}
