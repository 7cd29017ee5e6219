/*
 * Turns a numeric error code into a Chinese explanation and shows it as a single toast, prefixed
 * by text from the caller. Codes without a case show nothing.
 */
package com.telletia.Iyouwen.utils;

/**
 * 云信返回的errormessage详情返回
 */

public class YunXinFailedUtils {
    //直接吐吐显示错误信息

    private static String head = "";

    /**
     * Example: showFailedMessage("登录失败:", 408) shows "登录失败:客户端请求超时". Code 402 matches no case and
     * falls to default, so nothing is shown and the caller gets no sign of it.
     */
    public static void showFailedMessage(String headMessage, int code) {
        head = headMessage;
        // The cases fall into three groups: three-digit codes from 201 to 514; 998 to 1000 for
        // local unpack, pack and operation errors; and 13001 to 13003 for connection and chat-room
        // state.
        switch (code) {
            case 201:
                ToastUtils.showSingleToast(head + "客户端版本不对，需升级sdk");
                break;
            case 301:
                ToastUtils.showSingleToast(head + "被封禁");
                break;
            case 315:
                ToastUtils.showSingleToast(head + "IP限制");
                break;
            case 403:
                ToastUtils.showSingleToast(head + "非法操作或没有权限");
                break;
            case 404:
                ToastUtils.showSingleToast(head + "对象不存在");
                break;
            case 405:
                ToastUtils.showSingleToast(head + "参数长度过长");
                break;
            case 408:
                ToastUtils.showSingleToast(head + "客户端请求超时");
                break;
            case 414:
                ToastUtils.showSingleToast(head + "参数错误");
                break;
            case 415:
                ToastUtils.showSingleToast(head + "客户端网络问题");
                break;
            case 417:
                ToastUtils.showSingleToast(head + "重复操作");
                break;
            case 422:
                ToastUtils.showSingleToast(head + "账号被禁用");
                break;
            case 431:
                ToastUtils.showSingleToast(head + "HTTP重复请求");
                break;
            case 500:
                ToastUtils.showSingleToast(head + "服务器内部错误");
                break;
            case 503:
                ToastUtils.showSingleToast(head + "服务器繁忙");
                break;
            case 508:
                ToastUtils.showSingleToast(head + "消息撤回时间超限");
                break;
            case 509:
                ToastUtils.showSingleToast(head + "无效协议");
                break;
            case 514:
                ToastUtils.showSingleToast(head + "服务不可用");
                break;
            case 998:
                ToastUtils.showSingleToast(head + "解包错误");
                break;
            case 999:
                ToastUtils.showSingleToast(head + "打包错误");
                break;
            case 1000:
                ToastUtils.showSingleToast(head + "本地操作异常");
                break;
            case 13001:
                ToastUtils.showSingleToast(head + "IM主连接状态异常");
                break;
            case 13002:
                ToastUtils.showSingleToast(head + "聊天室状态异常");
                break;
            case 13003:
                ToastUtils.showSingleToast(head + "账号在黑名单中,不允许进入聊天室");
                break;
            // An unknown code, including any new one the service adds, ends here silently, so a
            // message for it needs its own case above.
            default:
                break;
        }
    }

}
