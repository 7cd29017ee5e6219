/*
 * Extends the shared picture pager with a set-as-background action. onCreate lets the parent build
 * the pager, then shows tv_set_back and ties it to the page on screen, but only when a
 * MyBackGroundBean with data arrives. saveBackground turns that page's paramimg into the profile
 * update form and posts it with OkHttp. The answer is read on OkHttp's thread and handled on the
 * main thread, where success closes the viewer.
 */
package com.telletia.Iyouwen.ui.image;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.MyBackGroundBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The picture viewer of albums, posts, courseware and backgrounds: the same pager as
 * weight.photoview.view.ImagePagerActivity ("image_urls", "image_index"). Opened from the
 * background list (extra "myBackGroundBean"), it also offers 设为背景, which saves the picture on
 * screen as the user's profile background (personal/updateInfo, key backimg).
 */
public class ImagePagerActivity extends com.telletia.Iyouwen.weight.photoview.view.ImagePagerActivity {

    private MyBackGroundBean myBackGroundBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myBackGroundBean = (MyBackGroundBean) getIntent().getSerializableExtra("myBackGroundBean");
        // Without a background list, the viewer works as the plain pager and the button is left as
        // the layout defines it.
        if (myBackGroundBean == null || myBackGroundBean.getData() == null) {
            return;
        }
        final ViewPager pager = (ViewPager) findViewById(R.id.viewPager);
        View setBack = findViewById(R.id.tv_set_back);
        setBack.setVisibility(View.VISIBLE);
        setBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = pager.getCurrentItem();
                // The pager's current index is used directly as the index into the background
                // list. Pages past the list's end do nothing, so a pager with more pictures than
                // entries cannot fail here.
                if (index < myBackGroundBean.getData().size()) {
                    saveBackground(myBackGroundBean.getData().get(index).getParamimg());
                }
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_imagepager;
    }

    /**
     * Posts keyvalue [{"backimg": path}] like the other profile editors; the answer is handled on
     * the main thread.
     */
    private void saveBackground(String path) {
        String keyvalue;
        try {
            // For path "a.jpg" this gives [{"backimg":"a.jpg"}]; if building the JSON fails,
            // nothing is sent.
            keyvalue = new JSONArray().put(new JSONObject().put("backimg", path)).toString();
        } catch (JSONException e) {
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("keyvalue", keyvalue)
                .build();
        // Created here and captured by the callback, because OkHttp calls back on its own thread
        // and the result handling, with finish and the toasts, is posted through this Handler to
        // the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(Finals.HTTP_URL + "personal/updateInfo").post(body).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showSingleLongToastOnThread("网络请求失败,请检查网络后再试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's thread before posting, since reading it is network
                // I/O.
                final String data = response.body().string();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(data);
                            // The server marks success with code "1". Any other code shows the
                            // server's msg and keeps the viewer open.
                            if ("1".equals(object.optString("code"))) {
                                ToastUtils.showSingleToast("背景设置成功");
                                finish();
                            } else {
                                ToastUtils.showSingleToast(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON ends up here.
                            ToastUtils.showSingleToast("背景设置失败");
                        }
                    }
                });
            }
        });
    }
}
