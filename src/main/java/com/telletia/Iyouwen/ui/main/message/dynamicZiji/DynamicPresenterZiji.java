/*
 * Fetches pages of entries from the getMyDynamic endpoint for an IDynamic view, shows the newest
 * stored custom notification, and posts comments. getAllDynamic enqueues a Retrofit call whose
 * callback parses the JSON envelope. It reaches the view only through handler, either by posting a
 * Runnable with the parsed list or by sending a Message that carries the server code. Unlike
 * DynamicPresenter, it has no base class and no re-login: code 0 shows an account-expired toast
 * and sends the user to LoginActivity.
 */
package com.telletia.Iyouwen.ui.main.message.dynamicZiji;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telletia.Iyouwen.api.ApiService;
import com.telletia.Iyouwen.ui.author.login.LoginActivity;
import com.telletia.Iyouwen.ui.main.message.customNotification.CustomNotificationBean;
import com.telletia.Iyouwen.ui.main.message.customNotification.ICustomNotification;
import com.telletia.Iyouwen.ui.main.message.customNotification.MCustomNotification;
import com.telletia.Iyouwen.ui.main.message.dynamic.DynamicEntity;
import com.telletia.Iyouwen.ui.main.message.dynamic.IDynamic;
import com.telletia.Iyouwen.utils.ActivityManager;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.RetrofitUtil;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicPresenterZiji implements ICustomNotification {
    IDynamic iDynamic;
    List<DynamicEntity> dynamicEntities;
    MCustomNotification mCustomNotification;
    Context activity;
    Call<ResponseBody> call;

    public DynamicPresenterZiji(IDynamic iDynamic, Context activity) {
        this.activity = activity;
        this.iDynamic = iDynamic;
        // Hands this presenter to MCustomNotification as its ICustomNotification, then shows the
        // last stored notification right away.
        mCustomNotification = new MCustomNotification(this);
        getCustomNotification();
    }

    /**
     * Only the last element of the stored JSON array is shown, after URL-decoding; with five
     * stored entries, index 4 is used. A null or empty value shows nothing, and malformed JSON is
     * only logged.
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
     * page is final so the response callback reads the value this request was made with. A page of
     * 0 selects replace-or-empty handling, and anything else selects append. Page size is fixed at
     * 20, and both values are sent as strings.
     */
    public void getAllDynamic(final int page) {
        //创建接口
        ApiService apiService = RetrofitUtil.getRetrofit().create(ApiService.class);
        call = apiService.getMyDynamic(SPUtils.getString("userToken"), 20 + "", page + "");
        call.enqueue(new Callback<ResponseBody>() {
            String data;

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    data = response.body().string();
                    Log.e("返回数据", data);
                    final List<DynamicEntity> dynamicEntities = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(data);
                    // Success code "1": all items are parsed before the view is touched. The
                    // posted Runnable then stops the spinner and picks a view method by page.
                    if (jsonObject.getString("code").equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            DynamicEntity dynamicEntity = GsonUtils.getInstance().fromJson(jsonArray.getString(i), DynamicEntity.class);
                            dynamicEntities.add(dynamicEntity);
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                iDynamic.onRefreshEnd();
                                if (page == 0) {
                                    if (dynamicEntities.size() > 0) {
                                        iDynamic.getAllDynamic(dynamicEntities);
                                    } else {
                                        iDynamic.getDynamicNull();
                                    }

                                } else {
                                    // Later pages are forwarded even when empty; the fragment's
                                    // loadMoreDynamic rolls its page counter back in that case.
                                    iDynamic.loadMoreDynamic(dynamicEntities);
                                }
                            }
                        });
                    } else {
                        // Every other code becomes a Message, with the numeric code as what and
                        // the server msg as obj. Code 0 therefore leads to the login screen, and
                        // code 2 to a toast of msg.
                        Message mmsg = new Message();
                        mmsg.what = jsonObject.getInt("code");
                        mmsg.obj = jsonObject.getString("msg");
                        handler.sendMessage(mmsg);
                    }

                } catch (Exception e) {
                    // A null body, non-JSON text, a non-numeric code or a missing field lands
                    // here. It becomes what 2 with a fixed network-error text, the same as a
                    // transport failure in onFailure.
                    e.printStackTrace();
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
     * Uses the looper of the thread that creates the presenter. Every message first stops the
     * refresh spinner. For what 0 it then finishes all activities through ActivityManager and
     * starts LoginActivity from the stored context; for what 2 it shows obj as a toast.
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
     * Called with a new notification string, which is URL-decoded and parsed like stored entries
     * and then passed straight to the view.
     */
    @Override
    public void getCustomNotification(String data) {
        Log.e("自定义通知消息", data);
        CustomNotificationBean customNotificationBean = GsonUtils.getInstance().fromJson(Finals.toURLDecoded(data), CustomNotificationBean.class);
        iDynamic.setNotification(customNotificationBean);
    }

    /**
     * Posts a comment on the entry's id with URL-encoded text and the current token. The callbacks
     * are empty, so the outcome never reaches the view.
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
}
