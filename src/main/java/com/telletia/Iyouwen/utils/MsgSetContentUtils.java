/*
 * Turns a custom IM message into a short preview label by looking it up by uuid and reading the
 * "type" field in its attachment's "data" object.
 */
package com.telletia.Iyouwen.utils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MsgSetContentUtils {
    /**
     * Types "0", "1" and "2" each map to their own label. Any other type, or any failure along the
     * way such as a missing attachment or field, keeps the default label.
     */
    public static String getMsgSetContent(String msgId){
        String content = "[自定义消息]";
        try {
            List<String> uuids = new ArrayList<String>();
            uuids.add(msgId);
            // This query blocks the calling thread until the local message store answers.
            List<IMMessage> messages = (List<IMMessage>) NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
            // An empty result makes get(0) throw, and the catch then keeps the default label.
            IMMessage msg = messages.get(0);
            MsgAttachment attachment = msg.getAttachment();
            JSONObject jsonObject = new JSONObject(attachment.toJson(true));
            JSONObject data = jsonObject.getJSONObject("data");
            if (data.getString("type").equals("0")){
                content = "[个人名片]";
            }
            if(data.getString("type").equals("1")){
                content = "[身体数据]";
            }
            if(data.getString("type").equals("2")){
                content = "我已进入教室，请点链接";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }
}
