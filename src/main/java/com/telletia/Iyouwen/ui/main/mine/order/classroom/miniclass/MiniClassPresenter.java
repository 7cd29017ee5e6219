package com.telletia.Iyouwen.ui.main.mine.order.classroom.miniclass;

import android.app.Activity;
import android.content.Context;

import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoCapturerFactory;
import com.telletia.Iyouwen.base.BasePresenter;
import com.telletia.Iyouwen.utils.ToastUtils;

/**
 * Wraps the AVChatManager singleton for the mini class: engine and camera setup, local render and
 * room join and exit.
 */
public class MiniClassPresenter extends BasePresenter {
    Context context;

     AVChatCameraCapturer videoCapturer;

    public MiniClassPresenter(Context context) {
        super(context);
        this.context = context;

    }

    /**
     * Call once, before setLocalVideo or joinRoom. RTC and video are enabled first, and the camera
     * capturer is registered before startVideoPreview is called.
     */
    public void initAVChatManager() {
        AVChatManager.getInstance().enableRtc();
        AVChatManager.getInstance().enableVideo();

        videoCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
        videoCapturer.setAutoFocus(true);
        AVChatManager.getInstance().setupVideoCapturer(videoCapturer);
        AVChatManager.getInstance().setVideoQualityStrategy(false);

        AVChatManager.getInstance().startVideoPreview();
    }

    public void setLocalVideo(AVChatSurfaceViewRenderer avChatSurfaceViewRenderer) {
        AVChatManager.getInstance().setupLocalVideoRender(avChatSurfaceViewRenderer, true, 1);
    }




    /**
     * Joins the room named roomName as a video call. The activity passes its roomId extra
     * unchanged; if the join fails, a toast says so and the screen closes.
     */
    public void joinRoom(String roomName){
        AVChatManager.getInstance().joinRoom2(roomName, AVChatType.VIDEO, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData avChatData) {

            }

            @Override
            public void onFailed(int i) {
                ToastUtils.showToast("教室进入失败,请重新进入");
                ((Activity) context).finish();
            }

            @Override
            public void onException(Throwable throwable) {
                ToastUtils.showToast("教室进入失败,请重新进入");
                ((Activity) context).finish();
            }
        });

    }

    /** The screen calls this when it is destroyed: stops the preview, leaves the room and releases the engine. */
    public void exitRoom(String roomName) {
        AVChatManager.getInstance().stopVideoPreview();
        AVChatManager.getInstance().leaveRoom2(roomName, null);
        AVChatManager.getInstance().disableRtc();
    }

    @Override
    protected void onSuccess(int requestTyep, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }


}
