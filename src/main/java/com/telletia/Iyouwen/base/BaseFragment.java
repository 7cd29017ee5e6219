/*
 * Sends each POST on a new OkHttp client and brings the outcome back to the main thread through
 * one Handler: message 1 carries the body with its request, 2 a failure, and TOKEN_PAST_DUE a
 * login reply. On code 2 the saved account logs in again, the new token is stored and the same
 * request goes out with it. A request resent this way is kept in retriedRequests, so a second code
 * 2 for it opens the login screen instead of looping. At most one wait dialog exists at a time.
 */
package com.telletia.Iyouwen.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telletia.Iyouwen.ui.author.login.LoginActivity;
import com.telletia.Iyouwen.utils.ActivityManager;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the app's fragments: inflates getLayoutResId() into parentView, binds it with
 * ButterKnife, then runs initBundle, initView, setListener and initData. Requests go through
 * postAsynHttp / postAsynHttpNoDialog with the same reply rules as BaseActivity: code 1 goes to
 * onSuccess, code 2 (token expired) logs in again and repeats the request, any other code shows
 * msg; a network failure shows a toast and calls onFail.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The Handler's message code for a login reply; it only has to differ from 1 and 2.
     */
    private static final int TOKEN_PAST_DUE = 10010;

    public View parentView;
    public Activity activity;
    private Unbinder bind;
    /** One field for all requests of this fragment, as in BaseActivity. */
    private int requestType;
    /** Requests that were sent again after a new login. */
    private final Set<Request> retriedRequests = new HashSet<>();
    /**
     * Null when no dialog is open; showWaitingDialog makes one only if none exists, so overlapping
     * requests share one dialog and the first reply closes it.
     */
    private ProgressDialog waitingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to Activity; the dialog and the login intent are built on it.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(getLayoutResId(), container, false);
        bind = ButterKnife.bind(this, parentView);
        // The hooks run in this order after binding, so bound fields are set in all of them and
        // initData can use views prepared by initView.
        initBundle();
        initView();
        setListener();
        initData();
        return parentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a dialog still open when the view goes away.
        dissWaitingDialog();
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
    }

    public abstract int getLayoutResId();

    protected abstract void initBundle();

    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void initData();

    //请求成功的回调
    protected abstract void onSuccess(int requestType, String src);

    //请求失败的回调
    protected abstract void onFail(int requestType);

    /** Title of the fragment in a pager. */
    public String getFragmentName() {
        return getClass().getSimpleName();
    }

    public void postAsynHttp(int requestTyep, String url, RequestBody formBody) {
        showWaitingDialog();
        postAsynHttpNoDialog(requestTyep, url, formBody);
    }

    public void postAsynHttpNoDialog(int requestTyep, String url, RequestBody formBody) {
        // The shared field is overwritten by each request, but send copies it into the request's
        // tag, and replies report the tag as arg1, so two requests in flight keep their own types.
        requestType = requestTyep;
        Log.e("请求地址", url);
        Log.e("请求参数", GsonUtils.getInstance().toJson(formBody));
        send(url, formBody);
    }

    private void send(String url, RequestBody body) {
        // The Integer casts in the callbacks depend on this tag.
        Request request = new Request.Builder().url(url).post(body).tag(requestType).build();
        new OkHttpClient().newCall(request).enqueue(callback);
    }

    private final okhttp3.Callback callback = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            Log.e("失败返回参数", "失败");
            // Runs on an OkHttp worker thread, so it touches no views and only posts to the
            // main-thread Handler.
            handler.sendMessage(handler.obtainMessage(2, (Integer) call.request().tag(), 0));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is read here, off the main thread; the request goes along so a token retry
            // can resend it.
            String data = response.body().string();
            Log.e("成功返回参数", data);
            handler.sendMessage(handler.obtainMessage(1, (Integer) call.request().tag(), 0, new Object[]{data, call.request()}));
        }
    };

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A reply that arrives after the fragment has left its activity is dropped.
            if (!isAdded()) {
                // The dialog is still closed so it does not outlive the fragment's screen.
                dissWaitingDialog();
                return;
            }
            switch (msg.what) {
                case 1:   //成功
                    dissWaitingDialog();
                    Object[] reply = (Object[]) msg.obj;
                    String data = (String) reply[0];
                    // remove both tells whether this reply answers a resent request and forgets
                    // that request.
                    boolean again = retriedRequests.remove(reply[1]);
                    try {
                        JSONObject object = new JSONObject(data);
                        // A missing or non-numeric code, or a body that is not JSON, goes to
                        // onFail.
                        int code = Integer.parseInt(object.getString("code"));
                        if (code == 1) {
                            // A backslash followed by a raw newline becomes backslash-n, so the
                            // subclass's JSON parser sees a valid escape instead of a control
                            // character.
                            onSuccess(msg.arg1, data.replace("\\\n", "\\n"));
                        } else if (code == 2 && !again) {
                            anewLogin((Request) reply[1]);
                        } else if (code == 2) {
                            toLogin(object.optString("msg"));
                        } else {
                            ToastUtils.getSingleToast(object.getString("msg"), 0).show();
                        }
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                        onFail(msg.arg1);
                    }
                    break;
                case 2://失败
                    dissWaitingDialog();
                    // Also reached when the new login cannot connect, with the original request's
                    // type.
                    ToastUtils.getSingleToast("网络请求失败,请检查网络后再试", 0).show();
                    onFail(msg.arg1);
                    break;
                case TOKEN_PAST_DUE:
                    Object[] login = (Object[]) msg.obj;
                    repeatWithNewToken((String) login[0], (Request) login[1]);
                    break;
                default:
                    break;
            }
        }
    };

    /** Saves the token of the new login and sends the expired request again with it. */
    private void repeatWithNewToken(String loginReply, Request failed) {
        try {
            JSONObject login = new JSONObject(loginReply);
            // A login reply without code 1, or one that cannot be read, ends at the login screen
            // instead of a resend.
            if (Integer.parseInt(login.getString("code")) != 1) {
                toLogin(login.optString("msg"));
                return;
            }
            SPUtils.saveString("userToken", login.getString("token"));
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            toLogin("");
            return;
        }
        RequestBody body = failed.body();
        // Only a form body is rebuilt: every field except token is copied in order, and the new
        // token is added last, e.g. a=1, token=old, b=2 becomes a=1, b=2, token=new. Any other
        // body is resent unchanged.
        if (body instanceof FormBody) {
            FormBody old = (FormBody) body;
            FormBody.Builder builder = new FormBody.Builder();
            for (int i = 0; i < old.size(); i++) {
                if (!old.name(i).equals("token")) {
                    builder.add(old.name(i), old.value(i));
                }
            }
            builder.add("token", SPUtils.getString("userToken"));
            body = builder.build();
        }
        // newBuilder keeps the url and the tag, so the reply still carries the original request
        // type.
        Request again = failed.newBuilder().post(body).build();
        // Added before enqueue, so the reply, handled later on the main thread, finds it in the
        // set.
        retriedRequests.add(again);
        new OkHttpClient().newCall(again).enqueue(callback);
    }

    /** The saved login no longer works: every screen is closed and login opens. */
    private void toLogin(String msg) {
        if (msg != null && msg.length() > 0) {
            ToastUtils.getSingleToast(msg, 0).show();
        }
        ActivityManager.getInstance().finshAllActivities();
        startActivity(new Intent(activity, LoginActivity.class));
    }

    /** Logs in again with the saved account (phone or third party) to get a new token. */
    private void anewLogin(final Request failed) {
        RequestBody body;
        String loginUrl;
        // LOGINTYPE 0 repeats the phone login with the saved account; any other value repeats the
        // third-party login with the saved fields.
        if (Finals.LOGINTYPE == 0) {
            body = new FormBody.Builder()
                    .add("phone", SPUtils.getString("ZHANGHAO"))
                    .add("password", SPUtils.getString("MIMA"))
                    .add("devicetype", "1")
                    .build();
            loginUrl = Finals.HTTP_URL + "login/check";
        } else {
            body = new FormBody.Builder()
                    .add("id", SPUtils.getString("uid"))
                    .add("type", SPUtils.getString("type"))
                    .add("nickname", SPUtils.getString("nickName"))
                    .add("headimg", SPUtils.getString("picUrl"))
                    .add("openid", SPUtils.getString("openid"))
                    .build();
            loginUrl = Finals.HTTP_URL + "login/otherCheck";
        }
        // No tag is set; the failed request travels inside the message instead.
        Request request = new Request.Builder().url(loginUrl).post(body).build();
        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed login counts as a failure of the original request, with its tag as the
                // type.
                handler.sendMessage(handler.obtainMessage(2, (Integer) failed.tag(), 0));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handler.sendMessage(handler.obtainMessage(TOKEN_PAST_DUE, new Object[]{response.body().string(), failed}));
            }
        });
    }

    private void showWaitingDialog() {
        // No dialog is made before onAttach has set activity.
        if (waitingDialog == null && activity != null) {
            waitingDialog = new ProgressDialog(activity);
            waitingDialog.setMessage("等待中...");
            waitingDialog.setIndeterminate(true);
            waitingDialog.setCancelable(false);
            waitingDialog.show();
        }
    }

    private void dissWaitingDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showWaitingDialog makes a new
        // one.
        waitingDialog = null;
    }
}
