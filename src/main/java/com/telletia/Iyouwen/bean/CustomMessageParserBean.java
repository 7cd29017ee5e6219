/*
 * Builds incoming custom attachments by wrapping the raw string in an anonymous MsgAttachment
 * whose toJson returns that same string. No field is read or checked here.
 */
package com.telletia.Iyouwen.bean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 类描述:自定义消息体的解析
 */

public class CustomMessageParserBean implements MsgAttachmentParser {
    @Override
    public MsgAttachment parse(final String s) {

        return new MsgAttachment() {
            @Override
            public String toJson(boolean b) {
                return s;
            }
        };
    }
}
