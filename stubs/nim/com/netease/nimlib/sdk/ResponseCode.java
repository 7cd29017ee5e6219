// Stands in for the Netease IM SDK: a small working replacement backed by the in-process nimcloud.ImCloud.
package com.netease.nimlib.sdk;

/** Result codes the stand-in reports through RequestCallback.onFailed. */
public interface ResponseCode {
    int RES_SUCCESS = 200;
    int RES_ENONEXIST = 404;
    int RES_EPASSWORD = 302;
    int RES_FORBIDDEN = 403;
    int RES_EPARAM = 414;
    int RES_EXCEPTION = 1000;
    int RES_TEAM_ENOTEXIST = 803;
    int RES_TEAM_ENACCESS = 802;
    int RES_TEAM_APPLY_SUCCESS = 808;
    int RES_TEAM_ALREADY_IN = 809;
    int RES_TEAM_INVITE_SUCCESS = 810;
    int RES_CHATROOM_STATUS_EXCEPTION = 13002;
}
