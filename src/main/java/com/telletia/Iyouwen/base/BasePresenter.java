/*
 * Sends form POST requests with OkHttp and brings each reply back to the subclass on the thread
 * that built the presenter. postAsynHttp puts the request type into the request tag and enqueues
 * the call. The shared callback runs on OkHttp's worker thread and packs either the body or the
 * failure into a Message, with the tag copied into arg1, then hands it to the Handler. The Handler
 * reads the JSON "code" and chooses onSuccess, the LoginActivity path, a toast alone, or onFail.
 */
package com.telletia.Iyouwen.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.telletia.Iyouwen.ui.author.login.LoginActivity;
import com.telletia.Iyouwen.utils.ActivityManager;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述:基类的p
 */

public abstract class BasePresenter {
    /** The type of the most recent request; each reply is handled under the type of its own request. */
    int requestType;
    Context context;

    /**
     * The context is kept only for the code 2 path, where it starts LoginActivity.
     */
    public BasePresenter(Context conext) {
        this.context = conext;
    }

    /**
     * post异步请求接口
     *
     * @param url      请求地址
     * @param formBody 请求参数
     */
    public void postAsynHttp(int requestTyep, String url, RequestBody formBody) {
        requestType = requestTyep;
        Log.e("请求地址",url);
        Log.e("请求参数",GsonUtils.getInstance().toJson(formBody));
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // The request type is boxed into the tag. The callback reads it back from call.request(),
        // so the value stays correct even after later calls overwrite requestType.
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .tag(requestTyep)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Runs off the main thread, so it does no UI work. what 1 marks a received body, what 2 marks
     * a transport failure, and arg1 carries the request type in both cases.
     */
    okhttp3.Callback callback = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            Message message = handler.obtainMessage();
            message.what = 2;
            message.arg1 = (Integer) call.request().tag();
            handler.sendMessage(message);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Any HTTP status is read the same way. A body that is not JSON ends in onFail through
            // the parse error in the Handler.
            String result = response.body().string();
            Log.e("成功返回参数", result);
            Message message = handler.obtainMessage();

            message.what = 1;
            message.arg1 = (Integer) call.request().tag();
            message.obj = result;
            handler.sendMessage(message);
        }
    };

    /**
     * 请求结果的接收类
     */
    Handler handler = new Handler() {
        // The no-argument Handler binds to the Looper of the thread that constructs the presenter.
        // handleMessage, onSuccess and onFail therefore all run on that thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString turns a numeric code into text, so "code":1 and "code":"1"
                        // both give 1. A code such as "abc" throws NumberFormatException and ends
                        // in onFail.
                        if (Integer.parseInt(jsonObject.getString("code")) == 1) {
                            // 把反斜杠后面跟着的换行符换回转义的\n，再交给页面解析
                            onSuccess(msg.arg1, result.replace("\\\n", "\\n"));
                        } else if (Integer.parseInt(jsonObject.getString("code")) == 2) {
                            // If "msg" is missing, getString throws here, before any activity is
                            // finished, and the request is reported through onFail instead.
                            ToastUtils.getSingleToast(jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            ActivityManager.getInstance().finshAllActivities();
                            context.startActivity(new Intent(context, LoginActivity.class));
                        } else {
                            // Codes such as 0 or 3 only show the server's msg. A caller waiting on
                            // this request type gets neither callback.
                            ToastUtils.getSingleToast(jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException | NumberFormatException e) {
                        // A body that is not JSON or has no numeric code is logged and reported through onFail.
                        e.printStackTrace();
                        onFail(msg.arg1);
                    }
                    break;
                case 2:
                    // onFail runs for network failures and unreadable replies, never for server codes other than 1.
                    ToastUtils.getSingleToast("网络请求失败,请检查网络后再试", Toast.LENGTH_SHORT).show();
                    onFail(msg.arg1);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 请求成功的回调方法
     *
     * @param requestTyep 请求类型
     * @param str         返回的数据
     */
    protected abstract void onSuccess(int requestTyep, String str);


    //请求失败的回调方法

    protected abstract void onFail(int requestTyep);


}
