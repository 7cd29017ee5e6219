package com.telletia.Iyouwen.ui.chat.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cjt2325.cameralibrary.JCameraView;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.utils.ActivityManager;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照 from the chat's more panel: the camera preview with 拍照 and 取消. A picture is saved as a
 * JPEG under the app's files and returned as RESULT_OK with "type" 0 (photo) and "data" (its
 * path), which the chat sends as an image message.
 */
public class ShortVideoActivity extends AppCompatActivity {

    @BindView(R.id.jcameraview)
    JCameraView jCameraView;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_shortvideo);
        unbinder = ButterKnife.bind(this);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.tv_paizhao).setOnClickListener(new View.OnClickListener() {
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
