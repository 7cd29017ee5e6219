/*
 * Callbacks that a code-entry screen receives from its presenter: the send-code result and the
 * digits entered so far.
 */
package com.telletia.Iyouwen.ui.author.login.textlogin;

public interface Itextlogin {

    void onSendCodeSuccess();
    void onSendCodeFailure();
    void setYZM(String[] codeDatas, int index);
}
