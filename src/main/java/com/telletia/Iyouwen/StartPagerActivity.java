package com.telletia.Iyouwen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telletia.Iyouwen.ui.author.login.LoginActivity;
import com.telletia.Iyouwen.ui.main.MainActivity;
import com.telletia.Iyouwen.utils.Finals;

/**
 * The start picture that the welcome screen loaded (Finals.startBitmap, from common/queryVersion),
 * shown full screen for a few seconds with a 跳过 button counting down. Then login opens when the
 * extra "data" is "login" (no saved account, or the automatic login failed), otherwise the main
 * screen.
 */
public class StartPagerActivity extends AppCompatActivity {

    private static final int SECONDS = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView tvSkip;
    private int left = SECONDS;
    private boolean gone;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left--;
            if (left <= 0) {
                next();
            } else {
                tvSkip.setText("跳过 " + left);
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startpager);
        if (Finals.startBitmap != null) {
            ((ImageView) findViewById(R.id.iv_startpager)).setImageBitmap(Finals.startBitmap);
        }
        tvSkip = (TextView) findViewById(R.id.tv_skip);
        tvSkip.setText("跳过 " + left);
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        handler.postDelayed(tick, 1000);
    }

    private void next() {
        if (gone) {
            return;
        }
        gone = true;
        handler.removeCallbacks(tick);
        boolean toLogin = "login".equals(getIntent().getStringExtra("data"));
        startActivity(new Intent(this, toLogin ? LoginActivity.class : MainActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(tick);
    }
}
