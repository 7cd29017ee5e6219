/*
 * Groups the shared MVP interfaces: views expose toast methods, presenters attach and detach a
 * view, and models attach and detach a presenter.
 */
package com.telletia.Iyouwen.base;

public interface BaseContract {
    //定义View接口的公共方法
    interface BaseView {
        void showToast(String msg);

        void showLongToast(String msg);
    }

    //定义Presenter接口的公共方法
    interface BasePresenter<T> {
        //绑定view
        void attachView(T view);

        //断开view
        void detachView();
    }

    //定义Model接口的公共方法
    interface Model<T> {
        //绑定presenter
        void attachPresenter(T presenter);

        //取消绑定presenter
        void detachPresenter();
    }
}
