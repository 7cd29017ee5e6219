/*
 * Runs a take-then-confirm photo flow. onCreate wires every button to onClick and starts in the
 * ready state. The shutter grabs the cameraPreview frame into a JPEG through
 * ShortVideoActivity.capture, and showTaken switches which controls are visible. The photo field
 * is the state shared between clicks: it is set on a successful shot, deleted and cleared on
 * retake, and read on confirm.
 */
package com.telletia.Iyouwen.ui.chat;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cjt2325.cameralibrary.JCameraView;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.chat.chat.ShortVideoActivity;
import com.telletia.Iyouwen.utils.ActivityManager;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.io.File;

/**
 * Camera screen in two steps. Ready (prepareLay): back, shutter, and switching between the rear
 * and the (mirrored) front camera. Taken (cameraingLay): the picture (fengmian) with retake and
 * use. "Use" returns RESULT_OK with "type" 0 and "data" (the JPEG's path), the same answer as
 * ShortVideoActivity.
 */
public class VideoAndImageActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.cameraPreview)
    FrameLayout cameraPreview;
    @BindView(R.id.switchCamera)
    ImageView switchCamera;
    @BindView(R.id.prepareBack)
    ImageView prepareBack;
    @BindView(R.id.prepareCamera)
    ImageView prepareCamera;
    @BindView(R.id.prepareLay)
    LinearLayout prepareLay;
    @BindView(R.id.cameraBack)
    ImageView cameraBack;
    @BindView(R.id.cameraOk)
    ImageView cameraOk;
    @BindView(R.id.cameraingLay)
    LinearLayout cameraingLay;
    @BindView(R.id.fengmian)
    ImageView fengmian;

    private Unbinder unbinder;
    private JCameraView preview;
    private boolean front;
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_videoandimage);
        unbinder = ButterKnife.bind(this);
        preview = (JCameraView) findViewById(R.id.jcameraview);
        switchCamera.setOnClickListener(this);
        prepareBack.setOnClickListener(this);
        prepareCamera.setOnClickListener(this);
        cameraBack.setOnClickListener(this);
        cameraOk.setOnClickListener(this);
        // Starts in the ready state, so the confirm button, which reads photo, stays hidden while
        // photo is still null.
        showTaken(false);
    }

    /**
     * Shows exactly one of the two control sets. true hides prepareLay and switchCamera and shows
     * cameraingLay with the fengmian picture; false does the reverse.
     */
    private void showTaken(boolean taken) {
        prepareLay.setVisibility(taken ? View.GONE : View.VISIBLE);
        switchCamera.setVisibility(taken ? View.GONE : View.VISIBLE);
        cameraingLay.setVisibility(taken ? View.VISIBLE : View.GONE);
        fengmian.setVisibility(taken ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switchCamera:
                // The front camera's preview is shown mirrored, as in a mirror.
                front = !front;
                preview.setScaleX(front ? -1f : 1f);
                break;
            case R.id.prepareBack:
                finish();
                break;
            case R.id.prepareCamera:
                // Draws what cameraPreview currently shows into a bitmap and writes it to a file.
                // A null result means the folder or file could not be written, and the screen then
                // stays in the ready state.
                photo = ShortVideoActivity.capture(this, cameraPreview);
                if (photo == null) {
                    ToastUtils.showToast("拍照失败");
                } else {
                    fengmian.setImageBitmap(BitmapFactory.decodeFile(photo.getAbsolutePath()));
                    showTaken(true);
                }
                break;
            case R.id.cameraBack:
                // Retake: the picture is dropped.
                if (photo != null && !photo.delete()) {
                    // If the file cannot be removed now, it is at least marked for removal when
                    // the VM exits.
                    photo.deleteOnExit();
                }
                photo = null;
                showTaken(false);
                break;
            case R.id.cameraOk:
                // photo is non-null here because cameraOk is only visible after a successful shot,
                // and retake clears photo only while hiding cameraOk again.
                setResult(RESULT_OK, new Intent().putExtra("type", 0).putExtra("data", photo.getAbsolutePath()));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate, nulling the bound view fields.
        unbinder.unbind();
    }
}
