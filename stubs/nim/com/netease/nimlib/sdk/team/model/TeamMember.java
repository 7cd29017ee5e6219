// Stands in for the Netease IM SDK: a small working replacement backed by the in-process nimcloud.ImCloud.
package com.netease.nimlib.sdk.team.model;

public interface TeamMember {
    String getAccount();

    boolean isInTeam();
}
