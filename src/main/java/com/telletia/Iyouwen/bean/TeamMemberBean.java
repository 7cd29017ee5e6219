package com.telletia.Iyouwen.bean;

import com.netease.nimlib.sdk.team.model.TeamMember;

/**
 * The "invite" cell of the team member grid: a member entry with no account, added after the
 * real members so the grid can show the add button in its place.
 */
public class TeamMemberBean implements TeamMember {

    private String account;

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public boolean isInTeam() {
        return false;
    }
}
