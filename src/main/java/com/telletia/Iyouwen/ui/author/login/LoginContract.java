/*
 * Defines both sides of the login screen: the view exposes the typed account and password and can
 * close itself, and the presenter runs password or third-party login.
 */
package com.telletia.Iyouwen.ui.author.login;

import com.telletia.Iyouwen.base.BaseContract;
import com.telletia.Iyouwen.utils.UMengLoginUtils;

public interface LoginContract {
    interface View extends BaseContract.BaseView {
        String getAccount();

        String getPassWord();

        void finishView();

        void setText(String text);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void initData();

        void login();

        void otherLogin(UMengLoginUtils.OtherLoginType loginType);
    }

}
