/*
 * Entity row for one download, stored by DownLoadMessageDao. It holds the source link, a display
 * name, the local file path, a file type code, the last download time and a completion flag. The
 * DAO calls the full constructor, in column order, when reading a row; the empty constructor lets
 * an entity be filled through setters.
 */
package com.telletia.Iyouwen.bean;

/**
 * 类描述:下载的信息
 */
public class DownLoadMessage {
    /**
     * id is a primitive long, so a new entity has id 0 rather than null. After an insert the DAO
     * writes the row id back here.
     */
    private long id;
    private String loadUrl;//下载链接
    private String loadName;//下载名称
    private String locationFileUrl;//本地文件地址
    /**
     * fileType, lastLoadTime and isLoadComplete are primitives stored in NOT NULL columns. Their
     * values are defined by the code that sets them.
     */
    private int fileType;//文件类型
    private long lastLoadTime;//最后下载时间
    private int isLoadComplete;//是否下载完成;


    /**
     * The parameter order matches the table's column order, because readEntity passes cursor
     * columns 0 to 6 straight in.
     */
    public DownLoadMessage(long id, String loadUrl, String loadName,
                           String locationFileUrl, int fileType, long lastLoadTime,
                           int isLoadComplete) {
        this.id = id;
        this.loadUrl = loadUrl;
        this.loadName = loadName;
        this.locationFileUrl = locationFileUrl;
        this.fileType = fileType;
        this.lastLoadTime = lastLoadTime;
        this.isLoadComplete = isLoadComplete;
    }

    public DownLoadMessage() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLoadUrl() {
        return loadUrl;
    }

    public void setLoadUrl(String loadUrl) {
        this.loadUrl = loadUrl;
    }

    public String getLoadName() {
        return loadName;
    }

    public void setLoadName(String loadName) {
        this.loadName = loadName;
    }

    public String getLocationFileUrl() {
        return locationFileUrl;
    }

    public void setLocationFileUrl(String locationFileUrl) {
        this.locationFileUrl = locationFileUrl;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public long getLastLoadTime() {
        return lastLoadTime;
    }

    public void setLastLoadTime(long lastLoadTime) {
        this.lastLoadTime = lastLoadTime;
    }

    public int getIsLoadComplete() {
        return isLoadComplete;
    }

    public void setIsLoadComplete(int isLoadComplete) {
        this.isLoadComplete = isLoadComplete;
    }
}
