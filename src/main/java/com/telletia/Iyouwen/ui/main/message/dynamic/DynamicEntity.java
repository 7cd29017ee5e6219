/*
 * Holds one entry of the dynamic feed: sender and receiver details, content, image URL, send time,
 * like and comment counts, like lists, coordinates and ids. Apart from the getters for lat, lng
 * and the room id, every accessor reads or writes its field unchanged.
 */
package com.telletia.Iyouwen.ui.main.message.dynamic;

import java.util.List;

public class DynamicEntity {

    /**
     * sendername : c1
     * senderhead : /upload/2490224167f5c809650e92fdcbdf9935c21a9836.png
     * senderpic : /uploadimg/images/20160206/20160206103237523.jpg
     * islike : 1
     * receivername : d1-c1-b1-a1
     * sublist : ["评论人1","评论内容1","2016.01.23 17:52:04","评论人2","评论内容2","2016.01.23 17:52:04"]
     * likelist : ["点赞 评论人1","点赞<b>评论内容1</b>","评论人2","点赞<b>评论内容2</b> ","评论人3","评论内容3","2016.01.23 17:52:04"]
     * id : 5
     * sender : 16
     * content : username
     * sendtime : 2016-01-13 14:24:00
     * receiver : 0
     * pblogid : 6
     * likesum : 1
     * commentssum : 0
     * pid : 3
     * senaddress : null
     * likenumber : 点赞<b>评论人1</b>;点赞<b>评论人2</b> ;评论人3
     */
    private String sendername;
    private String senderhead;
    private String senderpic;
    private String islike;
    private String receivername;
    /**
     * Typed as a single String, unlike likelist and likenumber, which are lists.
     */
    private String sublist;
    /**
     * This is separate from _id below; both are plain ints and stay 0 until set.
     */
    private int id;
    private String sender;
    private String content;
    private String imgurl;
    private String sendtime;
    private String receiver;
    private int pblogid;
    private int likesum;
    private int commentssum;
    private int pid;
    /**
     * Typed as Object, so any value, including null, can be stored, and readers must cast it
     * themselves.
     */
    private Object senaddress;
    private List<String> likelist;
    private List<String> likenumber;
    /**
     * Coordinates are kept as text. Use getLng and getLat, which substitute "0" when no value is
     * present.
     */
    private String lng;
    private String lat;
    /**
     * The _id field is exposed only as getRoomId and setRoomId; there is no accessor named after
     * _id.
     */
    private int _id;
    private String senderid;

    public List<String> getLikenumber() {
        return likenumber;
    }

    public void setLikenumber(List<String> likenumber) {
        this.likenumber = likenumber;
    }

    public String getLat() {
        // Null and "" both become "0", while other text is returned as is. For example, null gives
        // "0", "31.2" gives "31.2", and " " stays " " because only the exact empty string is
        // replaced.
        return lat != null && !lat.equals("") ? lat : "0";
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        // Same rule as getLat: a missing or empty longitude reads as "0".
        return lng != null && !lng.equals("") ? lng : "0";
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * Returns _id, not id, so the room id and the entry id can differ.
     */
    public int getRoomId() {
        return _id;
    }

    public void setRoomId(int _id) {
        this._id = _id;
    }

    public String getSenderid() {
        return senderid;
    }

    public void setSenderid(String senderid) {
        this.senderid = senderid;
    }


    public String getSenderhead() {
        return senderhead;
    }

    public void setSenderhead(String senderhead) {
        this.senderhead = senderhead;
    }

    public String getSendername() {
        return sendername;
    }

    public void setSendername(String sendername) {
        this.sendername = sendername;
    }

    public String getSenderpic() {
        return senderpic;
    }

    public void setSenderpic(String senderpic) {
        this.senderpic = senderpic;
    }

    public String getIslike() {
        return islike;
    }

    public void setIslike(String islike) {
        this.islike = islike;
    }

    public String getReceivername() {
        return receivername;
    }

    public void setReceivername(String receivername) {
        this.receivername = receivername;
    }

    public String getSublist() {
        return sublist;
    }

    public void setSublist(String sublist) {
        this.sublist = sublist;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public int getPblogid() {
        return pblogid;

    }

    public void setPblogid(int pblogid) {
        this.pblogid = pblogid;
    }

    public int getLikesum() {
        return likesum;
    }

    public void setLikesum(int likesum) {
        this.likesum = likesum;
    }

    public int getCommentssum() {
        return commentssum;
    }

    public void setCommentssum(int commentssum) {
        this.commentssum = commentssum;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public Object getSenaddress() {
        return senaddress;
    }

    public void setSenaddress(Object senaddress) {
        this.senaddress = senaddress;
    }

    public List<String> getLikelist() {
        return likelist;
    }

    public void setLikelist(List<String> likelist) {
        this.likelist = likelist;
    }


}
