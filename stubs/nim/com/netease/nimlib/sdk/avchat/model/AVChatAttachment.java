// Stands in for the Netease IM SDK: audio/video calls as a plain device stand-in (no media flows), driving the app's call code path.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/** The record of a finished call kept in the chat history: {"type":..,"data":{"duration":seconds,"state":..}}. */
public class AVChatAttachment implements MsgAttachment {
    private final AVChatType type;
    private final int duration;
    private final String state;

    public AVChatAttachment(AVChatType type, int duration, String state) {
        this.type = type;
        this.duration = duration;
        this.state = state;
    }

    public AVChatType getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public String toJson(boolean send) {
        try {
            JSONObject data = new JSONObject().put("duration", duration).put("state", state);
            return new JSONObject().put("type", type.ordinal()).put("data", data).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
