// Stands in for the Netease IM SDK: a small working replacement backed by the in-process nimcloud.ImCloud.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import nimcloud.ImCloud;

/** Teams, acting as the logged-in account. Failures: 803 no such team, 802 not allowed, 808 applied (waiting). */
public class TeamService {
    private static ImCloud cloud() {
        return ImCloud.get();
    }

    public InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
                                                         String postscript, List<String> members) {
        // postscript is not passed on here, whereas the Netease IM SDK sends it to the invited
        // members with the invitation.
        return cloud().createTeamAsMe(fields, type, members);
    }

    public InvocationFuture<Team> queryTeam(String tid) {
        return cloud().teamFuture(tid);
    }

    /** Looks a team up whether or not the logged-in account is a member. */
    public InvocationFuture<Team> searchTeam(String tid) {
        return cloud().teamFuture(tid);
    }

    public InvocationFuture<List<Team>> queryTeamList() {
        return InvocationFuture.success(cloud().myTeams());
    }

    public InvocationFuture<List<Team>> queryTeamListById(List<String> tids) {
        return InvocationFuture.success(cloud().teams(tids));
    }

    public InvocationFuture<List<TeamMember>> queryMemberList(String tid) {
        return cloud().teamMembers(tid);
    }

    public InvocationFuture<Team> applyJoinTeam(String tid, String postscript) {
        return cloud().applyJoinTeam(tid, postscript);
    }

    public InvocationFuture<Void> passApply(String tid, String account) {
        return cloud().answerApply(tid, account, true);
    }

    public InvocationFuture<Void> rejectApply(String tid, String account, String reason) {
        // reason is dropped here; the Netease IM SDK delivers it to the applicant with the
        // rejection.
        return cloud().answerApply(tid, account, false);
    }

    public InvocationFuture<List<String>> addMembers(String tid, List<String> accounts) {
        return cloud().addMembersAsMe(tid, accounts);
    }

    public InvocationFuture<Void> removeMembers(String tid, List<String> accounts) {
        return cloud().removeMembersAsMe(tid, accounts);
    }

    public InvocationFuture<Void> quitTeam(String tid) {
        return cloud().quitTeam(tid);
    }

    public InvocationFuture<Void> dismissTeam(String tid) {
        return cloud().dismissTeamAsMe(tid);
    }

    public InvocationFuture<Void> updateTeam(String tid, TeamFieldEnum field, Serializable value) {
        return cloud().updateTeamAsMe(tid, field, value);
    }

    public InvocationFuture<Void> muteTeam(String tid, TeamMessageNotifyTypeEnum type) {
        return cloud().muteTeam(tid, type);
    }
}
