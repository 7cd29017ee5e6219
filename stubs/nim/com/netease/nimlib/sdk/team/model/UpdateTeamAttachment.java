// Stands in for the Netease IM SDK: a small working replacement backed by the in-process nimcloud.ImCloud.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import org.json.JSONException;
import org.json.JSONObject;

/** A team field changed to getValue(). */
public class UpdateTeamAttachment extends NotificationAttachment {
    private final TeamFieldEnum field;
    private final Object value;

    public UpdateTeamAttachment(TeamFieldEnum field, Object value) {
        super(NotificationType.UpdateTeam);
        this.field = field;
        this.value = value;
    }

    public TeamFieldEnum getField() {
        return field;
    }

    public Object getValue() {
        return value;
    }

    @Override
    protected void fill(JSONObject data) throws JSONException {
        data.put(field.name(), String.valueOf(value));
    }
}
