/*
 * Shows one web page inside a WebView and keeps a native header in step with it. initView
 * configures the WebView, exposes an object to the page's JavaScript as jsObj, and loads a page
 * whose URL carries the stored user token. The page switches the header between the image and the
 * title by calling changeNavigationBar. The back arrow and the system back key both walk back
 * through the WebView history and reset the header once the first page is reached; they finish the
 * activity only when there is no history left.
 */
package com.telletia.Iyouwen.ui.main.find;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;

public class GewenInformationActivity extends BaseActivity {


    @BindView(R.id.activityBack)
    ImageView activityBack;
    @BindView(R.id.activityTitle)
    TextView activityTitle;
    @BindView(R.id.activityWebView)
    WebView activityWebView;
    @BindView(R.id.image)
    ImageView image;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_information;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        // Same steps as onBackPressed, kept in both places so the back arrow and the back key
        // behave alike; a change to one should be mirrored in the other.
        activityBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断webview是否可以进行返回操作
                if (activityWebView.canGoBack()) {
                    //进行返回操作
                    activityWebView.goBack();
                    //判断返回后webview是否可以继续返回，不可以的话显示图片、隐藏标题
                    if (!activityWebView.canGoBack()) {
                        // Reaching the start of history restores the header state that
                        // changeNavigationBar sets for any value other than "1": image shown,
                        // title hidden.
                        image.setVisibility(View.VISIBLE);
                        activityTitle.setVisibility(View.INVISIBLE);
                    }
                } else {
                    //关闭当前Activity
                    finish();
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        //判断webview是否可以进行返回操作
        if (activityWebView.canGoBack()) {
            //进行返回操作
            activityWebView.goBack();
            //判断返回后webview是否可以继续返回，不可以的话显示图片、隐藏标题
            if (!activityWebView.canGoBack()) {
                image.setVisibility(View.VISIBLE);
                activityTitle.setVisibility(View.INVISIBLE);
            }
        } else {
            //关闭当前Activity
            finish();
        }
    }

    @Override
    protected void initView() {
        WebSettings webSettings = activityWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);// 设置可以支持localStorage
        //设置文件编码
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);


        //设置调用类，和相关Javascript方法名称
        activityWebView.addJavascriptInterface(new AndroidtoJs(), "jsObj");

        //加载链接
        activityWebView.loadUrl(Finals.HTTP_URL + "wapdispatch/gwtt.html?token=" + SPUtils.getString("userToken") + "!");
        //点击链接打开，而不是调用系统自带浏览器
        activityWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    /**
     * 自定义Javascript接口类，使JS能够调用Android里的方法
     */
    public class AndroidtoJs {
        @JavascriptInterface
        public void changeNavigationBar(final String msg) {
            // Methods marked @JavascriptInterface are called on a WebView background thread, so
            // the visibility changes are posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                          // Only the exact string "1" shows the title and hides the image; any
                          // other value, for example "0", does the reverse.
                          if (msg.equals("1")){
                              image.setVisibility(View.INVISIBLE);
                              activityTitle.setVisibility(View.VISIBLE);
                          }else {
                              image.setVisibility(View.VISIBLE);
                              activityTitle.setVisibility(View.INVISIBLE);
                          }
                }
            });
        }

    }

    // 对应webView的onResume和onPause
    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding the lifecycle lets the WebView pause and resume its own processing together
        // with the activity.
        activityWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityWebView.onPause();
    }


}
