package com.telletia.Iyouwen.ui.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.utils.ActivityManager;
import com.telletia.Iyouwen.utils.Finals;

/**
 * A web page under a header with back button and title: online service, help, the service
 * statement, a knowledge entry. Extras "url" and "title". Pages of the app's own server
 * (".../app/wapdispatch/...") always load from Finals.HTTP_URL, whatever host the caller wrote.
 * Uses the header + WebView layout of the headlines screen.
 */
public class CustomerServiceActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        ActivityManager.getInstance().addActivity(this);
        TextView title = (TextView) findViewById(R.id.activityTitle);
        ImageView image = (ImageView) findViewById(R.id.image);
        webView = (WebView) findViewById(R.id.activityWebView);
        image.setVisibility(View.INVISIBLE);
        title.setVisibility(View.VISIBLE);
        String text = getIntent().getStringExtra("title");
        title.setText(text == null ? "" : text);
        findViewById(R.id.activityBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(serverUrl(url));
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(serverUrl(url));
        }
        // The help page (帮助与反馈) leads on to the feedback form.
        if (url != null && url.endsWith("userindex.html")) {
            View fankui = findViewById(R.id.fankui);
            fankui.setVisibility(View.VISIBLE);
            fankui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(CustomerServiceActivity.this, FanKuiActivity.class));
                }
            });
        }
    }

    /**
     * Moves a page of the app's own server onto the configured server, e.g.
     * "http://any.host/app/wapdispatch/app_chat.html" → Finals.HTTP_URL + "wapdispatch/app_chat.html".
     */
    static String serverUrl(String url) {
        int at = url.indexOf("/app/wapdispatch/");
        if (at < 0 || url.startsWith(Finals.HTTP_URL)) {
            return url;
        }
        return Finals.HTTP_URL + url.substring(at + "/app/".length());
    }

    /**
     * Steps back through the pages first; closes the screen on the first page.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }
}
