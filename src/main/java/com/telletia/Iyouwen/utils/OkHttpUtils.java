/*
 * Sends asynchronous OkHttp GET and POST requests and hands each raw response body to an
 * OnResponse listener, which callers register with getOnResponse before starting the request. GET
 * also shows an indeterminate, non-cancelable ProgressDialog on the given activity and dismisses
 * it on success or failure. Each request builds its own OkHttpClient. Callbacks run on OkHttp
 * worker threads, which is why failures use showSingleLongToastOnThread.
 */
package com.telletia.Iyouwen.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {
    /**
     * getOnResponse sets the listener of the requests that start after it; each request keeps the
     * dialog and the listener it started with.
     */
    static OkHttpUtils utils;
    /**
     * Last dialog created by showWaitingDialog; a later GET replaces this reference, so
     * dissWaitingDialog dismisses only the newest one.
     */
    ProgressDialog waitingDialog;
    OnResponse mOnResponse;

    public static OkHttpUtils getInstence() {
        if (utils == null) {
            utils = new OkHttpUtils();
        }
        return utils;
    }

    /*
     * 异步GET请求，显示等待条
     * */
    public void getAsynHttp(String url, final Activity activity) {
        showWaitingDialog(activity);
        final ProgressDialog dialog = waitingDialog;
        final OnResponse listener = mOnResponse;
        Log.e("请求地址", url);
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request.Builder requestBuilder = new Request.Builder().url(url);
        Request request = requestBuilder.build();
        Call mcall = mOkHttpClient.newCall(request);
        mcall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dialog.dismiss();
                ToastUtils.showSingleLongToastOnThread("网络请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dialog.dismiss();
                // string() reads the whole body into memory and can be called only once per
                // response; the full text is logged.
                String data = response.body().string();
                Log.e("返回数据", data);
                // The listener is called on the worker thread with the body whatever the HTTP
                // status is.
                if (listener != null) {
                    listener.getData(data);
                }
            }
        });
    }

    /*
     * 异步POST请求
     * */
    public void postAsynHttp(String url, RequestBody formBody, final Activity activity) {
        final OnResponse listener = mOnResponse;
        Log.e("请求地址", url);
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            // POST shows no dialog; a failure shows the same toast as GET.
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showSingleLongToastOnThread("网络请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                Log.e("返回数据", data);
                // The body goes to the listener captured when the request started, on the worker
                // thread, just as with GET.
                listener.getData(data);
            }
        });
    }
    //等待条
    public void showWaitingDialog(Activity activity) {
        // Because setCancelable(false) is set, the back key cannot close the dialog; only the GET
        // callbacks or dissWaitingDialog dismiss it.
        waitingDialog = new ProgressDialog(activity);
        waitingDialog.setMessage("等待中...");
        waitingDialog.setIndeterminate(true);
        waitingDialog.setCancelable(false);
        waitingDialog.show();
    }

    public void dissWaitingDialog() {
        waitingDialog.dismiss();
    }

    public interface OnResponse {
        void getData(String data);
    }

    public void getOnResponse(OnResponse mOnResponse) {
        this.mOnResponse = mOnResponse;
    }
}
