/*
 * Wraps a raw string as a message attachment for the nimlib SDK. toJson returns the stored string
 * unchanged whatever flag is passed, so the string must already be the payload to send.
 */
package com.telletia.Iyouwen.bean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 类描述:自定义消息体
 */

public class CustomMessageBean implements MsgAttachment {

    String  data;

//    [{"name":"用英语诉说北京雾霾的噩梦","dtype":"dtype","videotype":"videotype","pic_url":"/media/default.jpg","olivemode":"kaiketuwen","roomname":"66666#","tid":"66666","room_id":"666666","roomstatus":"开课","course_name":"chemistry","courseid":"2"}]
    public CustomMessageBean(String data) {
        this.data = data;
    }
    @Override
    public String toJson(boolean b) {
        return data;
    }
}
