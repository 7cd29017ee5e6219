/*
 * Loads pages of entries from the server for an IDynamic view, shows the newest stored custom
 * notification, and posts comments. getAllDynamic enqueues a Retrofit call. Its callback parses
 * the JSON envelope and reaches the view only through handler, so view updates run on the
 * handler's thread; non-success codes also travel through handler as Message objects. A code of 2
 * instead triggers anewLogin. Its reply lands in onSuccess, which saves the fresh token and
 * repeats the request for the same page. Pushed notifications arrive through the
 * ICustomNotification callback and reach the view the same way as the stored one.
 */
package com.telletia.Iyouwen.ui.main.message.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.telletia.Iyouwen.api.ApiService;
import com.telletia.Iyouwen.base.BasePresenter;
import com.telletia.Iyouwen.bean.UserBean;
import com.telletia.Iyouwen.ui.author.login.LoginActivity;
import com.telletia.Iyouwen.ui.main.message.customNotification.CustomNotificationBean;
import com.telletia.Iyouwen.ui.main.message.customNotification.ICustomNotification;
import com.telletia.Iyouwen.ui.main.message.customNotification.MCustomNotification;
import com.telletia.Iyouwen.utils.ActivityManager;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.RetrofitUtil;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicPresenter extends BasePresenter implements ICustomNotification {
    IDynamic iDynamic;
    List<DynamicEntity> dynamicEntities;
    MCustomNotification mCustomNotification;
    Context activity;
    /**
     * Holds the most recent list request; each getAllDynamic call overwrites it.
     */
    Call<ResponseBody> call;
    /**
     * The last page requested. It is kept so the retry after a re-login asks for the same page.
     */
    int page;

    public DynamicPresenter(IDynamic iDynamic, Context activity) {
        super(activity);
        this.activity = activity;
        this.iDynamic = iDynamic;
        // Hands this presenter to MCustomNotification as its ICustomNotification, then shows the
        // last stored notification right away, so the banner is filled before any new one arrives.
        mCustomNotification = new MCustomNotification(this);
        getCustomNotification();
    }

    /**
     * Reads the stored notification history, a JSON array string, and shows only its last element.
     * Example: an array of three entries yields index 2, which is URL-decoded and parsed into a
     * CustomNotificationBean. A null or empty string shows nothing, and malformed JSON is caught
     * and logged, leaving the view unchanged.
     */
    public void getCustomNotification() {
        String data;
        try {
            data = SPUtils.getString("CustomNotification");
            if (data != null && data.length() != 0) {
                Log.e("获取动态提醒", data);
                JSONArray jsonArray = new JSONArray(data);
                CustomNotificationBean customNotificationBean = GsonUtils.getInstance().fromJson(Finals.toURLDecoded(jsonArray.getString(jsonArray.length() - 1)), CustomNotificationBean.class);
                iDynamic.setNotification(customNotificationBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests one page of 20 entries with the stored token; page 0 means a fresh load and any
     * higher number means append.
     */
    public void getAllDynamic(int mpage) {
        //创建接口
        page = mpage;
        ApiService apiService = RetrofitUtil.getRetrofit().create(ApiService.class);
        // Size and page go to the service as strings; page 3 sends "20" and "3".
        call = apiService.getDynamic(SPUtils.getString("userToken"), 20 + "", page + "");
        call.enqueue(new Callback<ResponseBody>() {
            String data;
            // Captured when the call is enqueued, so a later call that changes page cannot change
            // which branch this response takes.
            final int reqPage = page;

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body, an unreadable body, non-JSON text or a missing code field
                    // throws here or below and falls into the catch block, becoming a
                    // network-error toast.
                    data = response.body().string();
                    Log.e("返回数据", data);
                    final List<DynamicEntity> dynamicEntities = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(data);
                    // Code "1" means success: every element of data is parsed into a DynamicEntity
                    // before anything touches the view.
                    if (jsonObject.getString("code").equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            DynamicEntity dynamicEntity = GsonUtils.getInstance().fromJson(jsonArray.getString(i), DynamicEntity.class);
                            dynamicEntities.add(dynamicEntity);
                        }
                        // onRefreshEnd stops the spinner first. Page 0 then either replaces the
                        // list or shows the empty state, and any later page is handed on even when
                        // empty, leaving the view to handle that.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                iDynamic.onRefreshEnd();
                                if (reqPage == 0) {
                                    if (dynamicEntities.size() > 0) {
                                        iDynamic.getAllDynamic(dynamicEntities);
                                    } else {
                                        iDynamic.getDynamicNull();
                                    }
                                } else {
                                    iDynamic.loadMoreDynamic(dynamicEntities);
                                }

                            }
                        });
                    }
                    // This check runs for every code, including "1". Code 2 starts a silent
                    // re-login instead of sending a message. Any other code, success included, is
                    // sent to handler with the code as what and the server msg as obj; for code 1
                    // that message only ends the refresh, because no case matches it.
                    if (jsonObject.getString("code").equals("2")) {
                        anewLogin();
                    } else {
                        Message mmsg = new Message();
                        mmsg.what = jsonObject.getInt("code");
                        mmsg.obj = jsonObject.getString("msg");
                        handler.sendMessage(mmsg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors here and transport failures in onFailure both use what 2, so
                    // they reach the toast branch with a fixed network-error text.
                    Message emsg = new Message();
                    emsg.what = 2;
                    emsg.obj = "网络链接有误";
                    handler.sendMessage(emsg);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Message mmsg = new Message();
                mmsg.what = 2;
                mmsg.obj = "网络链接有误";
                handler.sendMessage(mmsg);
            }
        });
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the presenter. Every message first ends the refresh spinner. After that, what 0
     * finishes all activities and opens LoginActivity, and what 2 shows obj as a toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            iDynamic.onRefreshEnd();
            switch (msg.what) {
                case 0:
                    ToastUtils.showToast("您的账号已过期,请重新登录");
                    ActivityManager.getInstance().finshAllActivities();
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    break;
                case 2:
                    ToastUtils.showToast((String) msg.obj);
                    break;
                case 3:
                    iDynamic.getAllDynamic((List<DynamicEntity>) msg.obj);
                    break;
            }
        }
    };

    /**
     * Called with a newly received notification string. It is URL-decoded before parsing, matching
     * how stored entries are handled in getCustomNotification().
     */
    @Override
    public void getCustomNotification(String data) {
        Log.e("自定义通知消息", data);
        CustomNotificationBean customNotificationBean = GsonUtils.getInstance().fromJson(Finals.toURLDecoded(data), CustomNotificationBean.class);
        iDynamic.setNotification(customNotificationBean);
    }

    /**
     * Sends a comment on the given entry: the text is URL-encoded, and the entry id goes as a
     * string alongside the stored token. Both callbacks are empty, so neither success nor failure
     * is reported to the view.
     */
    public void pinglun(final DynamicEntity dynamicEntity, String data) {
        ApiService apiService = RetrofitUtil.getRetrofit().create(ApiService.class);
        Call<ResponseBody> call = apiService.commentBlog(SPUtils.getString("userToken"), Finals.toURLEncoded(data), dynamicEntity.getId() + "");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Logs in again with saved values. Finals.LOGINTYPE 0 picks the phone and password form, and
     * any other value picks the third-party account form. Both use request type 0, which onSuccess
     * maps to saving the new token and retrying.
     */
    private void anewLogin() {
        RequestBody body = null;
        if (Finals.LOGINTYPE == 0) {
            body = new FormBody.Builder()
                    .add("phone", SPUtils.getString("ZHANGHAO"))
                    .add("password", SPUtils.getString("MIMA"))
                    .add("devicetype", "1")
                    .build();
            postAsynHttp(0, Finals.HTTP_URL + "login/check", body);
        } else {
            body = new FormBody.Builder()
                    .add("id", SPUtils.getString("uid"))
                    .add("type", SPUtils.getString("type"))
                    .add("nickname", SPUtils.getString("nickName"))
                    .add("headimg", SPUtils.getString("picUrl"))
                    .add("openid", SPUtils.getString("openid"))
                    .build();
            postAsynHttp(0, Finals.HTTP_URL + "login/otherCheck", body);
        }
    }

    @Override
    protected void onSuccess(int requestTyep, String data) {
        // Request type 0 is the re-login reply. The token from the UserBean replaces userToken,
        // which getAllDynamic reads, so the repeated request uses the fresh token.
        switch (requestTyep) {
            case 0:
                Gson gson = new Gson();
                UserBean userBean = gson.fromJson(data, UserBean.class);
                SPUtils.saveString("userToken", userBean.getToken());
                getAllDynamic(page);
                break;
        }
    }

    /**
     * A failed re-login does nothing here, so no message is shown and the list request is not
     * repeated.
     */
    @Override
    protected void onFail(int requestTyep) {

    }
}
