package com.telletia.Iyouwen.ui.main.mine.order.helper;

import java.util.Map;

/**
 * Video session events. Most callbacks receive the account of the user concerned.
 */
public interface VideoListener {
    /**
     * 按钮切换
     */
    void onTabChange(boolean isVideo);

    /**
     * 被踢下播出成功
     */
    void onKickOutSuccess(String account);

    /**
     * 报告讲话者
     */
    void onReportSpeaker(Map<String, Integer> result);

    /**
     * 接听确认
     */
    void onAcceptConfirm();

    /**
     * @param account 关闭视频
     */
    void onVideoOff(String account);

    /**
     * @param account 开启视频
     */
    void onVideoOn(String account);

    /**
     * @param account 断开连接
     */
    void onUserLeave(String account);
}
