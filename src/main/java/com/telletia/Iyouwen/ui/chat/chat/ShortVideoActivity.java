package com.telletia.Iyouwen.ui.chat.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cjt2325.cameralibrary.JCameraView;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.utils.ActivityManager;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照 from the chat's more panel: the camera preview with 拍照 and 取消. A picture is saved as a
 * JPEG under the app's files and returned as RESULT_OK with "type" 0 (photo) and "data" (its
 * path), which the chat sends as an image message. The views are built in code (the preview
 * carries the binding's id jcameraview).
 */
public class ShortVideoActivity extends AppCompatActivity {

    @BindView(R.id.jcameraview)
    JCameraView jCameraView;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        FrameLayout root = new FrameLayout(this);
        JCameraView preview = new JCameraView(this);
        preview.setId(R.id.jcameraview);
        root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER);
        int pad = Finals.dip2px(this, 16);
        bar.setPadding(pad, pad, pad, pad * 2);
        TextView cancel = button("取消");
        TextView shoot = button("拍照");
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(shoot, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        unbinder = ButterKnife.bind(this);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        shoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File photo = capture(ShortVideoActivity.this, jCameraView);
                if (photo == null) {
                    ToastUtils.showToast("拍照失败");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("type", 0).putExtra("data", photo.getAbsolutePath()));
                finish();
            }
        });
    }

    private TextView button(String text) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextSize(17);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /**
     * Takes the picture the camera preview shows and stores it as
     * files/Pictures/IMG_<time>.jpg; null when it cannot be written.
     */
    public static File capture(Context context, View preview) {
        int width = preview.getWidth() > 0 ? preview.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        int height = preview.getHeight() > 0 ? preview.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(bitmap));
        File dir = new File(context.getFilesDir(), "Pictures");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return photo;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
