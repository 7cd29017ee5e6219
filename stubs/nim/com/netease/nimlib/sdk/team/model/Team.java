// Stands in for the Netease IM SDK: a small working replacement backed by the in-process nimcloud.ImCloud.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;

import java.io.Serializable;

/** A snapshot of a team as the logged-in account sees it (isMyTeam, mute). */
public class Team implements Serializable {
    private final String id;
    private final String name;
    private final String icon;
    private final String introduce;
    private final String creator;
    private final TeamTypeEnum type;
    private final VerifyTypeEnum verifyType;
    private final int memberCount;
    private final boolean myTeam;
    private final TeamMessageNotifyTypeEnum notifyType;

    public Team(String id, String name, String icon, String introduce, String creator, TeamTypeEnum type,
                VerifyTypeEnum verifyType, int memberCount, boolean myTeam, TeamMessageNotifyTypeEnum notifyType) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.introduce = introduce;
        this.creator = creator;
        this.type = type;
        this.verifyType = verifyType;
        this.memberCount = memberCount;
        this.myTeam = myTeam;
        this.notifyType = notifyType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getCreator() {
        return creator;
    }

    public TeamTypeEnum getType() {
        return type;
    }

    public VerifyTypeEnum getVerifyType() {
        return verifyType;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public boolean isMyTeam() {
        return myTeam;
    }

    public boolean mute() {
        return notifyType == TeamMessageNotifyTypeEnum.Mute;
    }
}
