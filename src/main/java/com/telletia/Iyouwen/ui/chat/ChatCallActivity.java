/*
 * Runs an incoming audio/video call screen that later turns into a video-plus-whiteboard lesson.
 * It plays a looping ringtone and shows the caller's name and avatar. Accepting or rejecting goes
 * through AVChatManager, and SDK observers report timeout, hang-up and the remote user joining.
 * When an RTS session arrives, the call renderers are removed and a second layout shows both
 * videos and a DoodleView2 board fed by received tunnel data. Shared fields tie these steps
 * together: zUserAccount, set when the remote user joins, picks the remote stream, and sessionId,
 * set by the incoming session, keys the board's data observer. onDestroy undoes every registration
 * and stops the one-second call timer.
 */
package com.telletia.Iyouwen.ui.chat;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.rts.RTSCallback;
import com.netease.nimlib.sdk.rts.RTSManager;
import com.netease.nimlib.sdk.rts.model.RTSData;
import com.netease.nimlib.sdk.rts.model.RTSOptions;
import com.netease.nimlib.sdk.rts.model.RTSTunData;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.ui.main.mine.order.helper.ChatRoomMemberCache;
import com.telletia.Iyouwen.utils.DialogUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.utils.PermissionUtils;
import com.telletia.Iyouwen.utils.ScreenUtil;
import com.telletia.Iyouwen.utils.TimeUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.CircleImageView;
import com.telletia.Iyouwen.weight.MyDialog;
import com.telletia.Iyouwen.weight.doodle.ActionTypeEnum;
import com.telletia.Iyouwen.weight.doodle.DoodleView2;
import com.telletia.Iyouwen.weight.doodle.SupportActionType;
import com.telletia.Iyouwen.weight.doodle.TransactionCenter2;
import com.telletia.Iyouwen.weight.doodle.action.MyPath;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 音视频聊天的Activity
 */

public class ChatCallActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to true only in the success callback of acceptWhiteBoard, once the whiteboard session
     * has been accepted.
     */
    private boolean isBaiBanCall;

    /**
     * Loop condition of the call-timer thread started by setTimeShow. onDestroy clears it, and the
     * thread stops after its current one-second sleep, so at most one more tick message is sent.
     */
    boolean isxunhaun = true;
    /**
     * 音视频对话的信息
     */
    AVChatData chatData;
    /*接受 --拒绝 */
    CircleImageView chatcall_userpic_image;//头像
    TextView chatcall_nameuser_text;//姓名
    TextView chatcall_zhuangtai_text;//状态
    TextView timer;//计时
    ImageView chatcall_no_image;//拒绝
    ImageView chatcall_ok_image;//接受
    RelativeLayout video_huabu_relative;//视频布局体
    AVChatSurfaceViewRenderer chatcall_shipinhuabu;//视频的布局
    AVChatSurfaceViewRenderer chatcall_duifang;//对方的布局
    ImageView call_image_zhuan;//转换
    ImageView call_image_no;//挂断电话
    /**
     * Set to true when accepting fails or throws, or when the timeout observer fires. While it is
     * true, both the reject and accept buttons just finish the activity and make no SDK call.
     */
    boolean isshibai = false;//是否失败
    /**
     * Flipped each time the large call renderer is tapped and passed to setVideoRender, which
     * decides which of the two call renderers shows the local stream and which the remote one.
     */
    boolean iszhuan = false;
    /**
     * Incoming-call panel with the accept and reject buttons; hidden once accept2 succeeds.
     */
    LinearLayout beijiaoLay;

    /*白板*/
    RelativeLayout relaCallAndWhiteBoard;
    /**
     * In the whiteboard layout this view shows the remote stream (bound in acceptWhiteBoard and
     * teacherToRestore).
     */
    AVChatSurfaceViewRenderer avchatTeacher;
    /**
     * In the whiteboard layout this view shows the local camera (bound in acceptWhiteBoard and
     * studentToRestore).
     */
    AVChatSurfaceViewRenderer avchatStudent;
    /**
     * Single large renderer that takes over whichever small video was tapped; tapping it again
     * restores the small layout.
     */
    AVChatSurfaceViewRenderer avchatFullScreen;
    ImageView imgSelectPanitColor;
    ImageView imgBackWhiteBoard;
    ImageView imgDeleteWhiteBoard;
    ImageView imgSwitchCamera;
    ImageView imgGuaduanPhone;
    TextView tvTime;
    /**
     * Each flag is set only when neither is already true, so at most one of the two is true at any
     * time; onClick reads both to choose the restore path.
     */
    private boolean isFullScreenTeacher;
    private boolean isFullScreenStudent;
    DoodleView2 doodleView;
    //调色板相关控件
    LinearLayout palleteLayout;// 颜色选择盘子布局。
    /**
     * Palette buttons; all six share colorClickListener, which finds the chosen colour by view id.
     */
    ImageView blackColorImage;
    ImageView redColorImage;
    ImageView yellowColorImage;
    ImageView greenColorImage;
    ImageView blueColorImage;
    ImageView purpleColorImage;
    /**
     * Drawable resource id of the pen icon last picked from colorChoosedMap, shown on the palette
     * button.
     */
    private int choosedColor;
    /**
     * Maps each palette button's view id to its pen icon drawable; filled by initColor when the
     * whiteboard session arrives.
     */
    private HashMap<Integer, Integer> colorChoosedMap = new HashMap<>();
    /**
     * Maps each palette button's view id to the ARGB colour handed to doodleView.setPaintColor;
     * also filled by initColor.
     */
    private HashMap<Integer, Integer> colorMap = new HashMap<>();//颜色
    private long chatId = 0;//房间号码
    /**
     * Local id of the incoming RTS session. observeReceiveData does nothing while it is null, and
     * it is the key passed to TransactionCenter2 with each received packet.
     */
    String sessionId;
    TextView tvKejianPager;//课件页数
    /**
     * Receives the what == 2 page-change messages posted by the doodle view listener; its pending
     * messages are cleared in onDestroy.
     */
    private MyHandler keJianHandler = new MyHandler(this);

    /**
     * Camera source registered with AVChatManager. It is replaced by a new capturer when the call
     * is accepted, and the camera-switch buttons always act on the current one.
     */
    private AVChatCameraCapturer cameraCapturer;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_chatcall;
    }

    @Override
    protected void getIntents() {
        // The call data comes from the "chatData" extra; initData, the hang-up observer, accept2
        // and hangUp2 all read it without a null check, so the extra must be present.
        chatData = (AVChatData) getIntent().getSerializableExtra("chatData");
    }

    @Override
    protected void setListener() {
        // Every view used here is looked up in initView, so this method must run after initView or
        // these calls fail on null fields.
        chatcall_no_image.setOnClickListener(this);
        chatcall_ok_image.setOnClickListener(this);
        call_image_zhuan.setOnClickListener(this);
        call_image_no.setOnClickListener(this);
        chatcall_shipinhuabu.setOnClickListener(this);

        avchatTeacher.setOnClickListener(this);
        avchatStudent.setOnClickListener(this);
        avchatFullScreen.setOnClickListener(this);
        imgSelectPanitColor.setOnClickListener(this);
        imgBackWhiteBoard.setOnClickListener(this);
        imgDeleteWhiteBoard.setOnClickListener(this);
        imgSwitchCamera.setOnClickListener(this);
        imgGuaduanPhone.setOnClickListener(this);

        // One shared listener for all six colour buttons; the clicked view's id selects the
        // entries in colorChoosedMap and colorMap.
        blackColorImage.setOnClickListener(colorClickListener);
        redColorImage.setOnClickListener(colorClickListener);
        yellowColorImage.setOnClickListener(colorClickListener);
        greenColorImage.setOnClickListener(colorClickListener);
        blueColorImage.setOnClickListener(colorClickListener);
        purpleColorImage.setOnClickListener(colorClickListener);

        // The doodle view reports the full courseware list once and then each page turn; page
        // turns are routed through keJianHandler so the label update and image load run in its
        // handleMessage.
        doodleView.setOnHaveKeJianListener(new DoodleView2.onHaveKeJianListener() {
            @Override
            public void geAlltKeJian(List<String> keJianList, int position) {
                Log.e("获取到课件角标geAlltKeJian", "" + position);
                // Kept so the page label can show the total page count, as in "3/10".
                imageKeJianList = keJianList;
            }

            @Override
            public void getFanYeKeJian(String imagePath, int currentPageNum) {
                Log.e("获取到课件角标getFanYeKeJian", "" + currentPageNum);
                // The image path and zero-based page number travel in obj and arg1; MyHandler
                // checks what == 2 and reads exactly these two fields.
                Message message = keJianHandler.obtainMessage();
                message.what = 2;
                message.obj = imagePath;
                message.arg1 = currentPageNum;
                keJianHandler.sendMessage(message);
            }
        });
    }

    View.OnClickListener colorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hides the palette, shows the matching pen icon and sets the stroke colour. For
            // example, tapping the red button shows bi_red_baiban and paints with
            // color_red_d1021c. This relies on initColor having filled both maps first.
            palleteLayout.setVisibility(View.GONE);
            choosedColor = colorChoosedMap.get(v.getId());
            imgSelectPanitColor.setImageResource(choosedColor);
            doodleView.setPaintColor(colorMap.get(v.getId()));
        }
    };


    @Override
    protected void initView() {
        // The capturer is created and registered with the SDK here, before any preview, so the
        // camera exists while the call is still ringing.
        cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
        AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);
        /*白板初始化*/
        relaCallAndWhiteBoard = (RelativeLayout) findViewById(R.id.rela_call_and_whiteboard);
        avchatTeacher = (AVChatSurfaceViewRenderer) findViewById(R.id.avchat_teacher);
        avchatStudent = (AVChatSurfaceViewRenderer) findViewById(R.id.avchat_student);
        imgSelectPanitColor = (ImageView) findViewById(R.id.img_select_panit_color);
        imgBackWhiteBoard = (ImageView) findViewById(R.id.img_back_white_board);
        imgDeleteWhiteBoard = (ImageView) findViewById(R.id.img_delete_white_board);
        imgSwitchCamera = (ImageView) findViewById(R.id.img_switch_camera);
        imgGuaduanPhone = (ImageView) findViewById(R.id.img_guaduan_phone);
        blackColorImage = (ImageView) findViewById(R.id.black_color_image);
        redColorImage = (ImageView) findViewById(R.id.red_color_image);
        yellowColorImage = (ImageView) findViewById(R.id.yellow_color_image);
        greenColorImage = (ImageView) findViewById(R.id.green_color_image);
        blueColorImage = (ImageView) findViewById(R.id.blue_color_image);
        purpleColorImage = (ImageView) findViewById(R.id.purple_color_image);
        avchatFullScreen = (AVChatSurfaceViewRenderer) findViewById(R.id.avchat_full_screen);
        palleteLayout = (LinearLayout) findViewById(R.id.palette_layout);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvKejianPager = (TextView) findViewById(R.id.tv_kejian_pager);
        doodleView = (DoodleView2) findViewById(R.id.doodleView22);

        chatcall_userpic_image = (CircleImageView) findViewById(R.id.chatcall_userpic_image);
        chatcall_no_image = (ImageView) findViewById(R.id.chatcall_no_image);
        chatcall_ok_image = (ImageView) findViewById(R.id.chatcall_ok_image);
        call_image_zhuan = (ImageView) findViewById(R.id.call_image_zhuan);
        call_image_no = (ImageView) findViewById(R.id.call_image_no);
        chatcall_nameuser_text = (TextView) findViewById(R.id.chatcall_nameuser_text);
        timer = (TextView) findViewById(R.id.timer);
        chatcall_zhuangtai_text = (TextView) findViewById(R.id.chatcall_zhuangtai_text);
        video_huabu_relative = (RelativeLayout) findViewById(R.id.video_huabu_relative);
        beijiaoLay = (LinearLayout) findViewById(R.id.beijiaoLay);
        chatcall_shipinhuabu = (AVChatSurfaceViewRenderer) findViewById(R.id.chatcall_shipinhuabu);
        chatcall_duifang = (AVChatSurfaceViewRenderer) findViewById(R.id.chatcall_duifang);


        ScreenUtil.init(this);
        // Enables drawing on the board view from the start, although it only becomes visible once
        // the whiteboard layout is shown.
        doodleView.setEnableView(true);//开启画板
        // The ringtone starts as soon as the views exist; it is stopped on accept and again in
        // onDestroy.
        playMusic();

    }

    @Override
    protected void initData() {
        // Fills in the caller's name and avatar from the calling account through NIMClientUtil.
        NIMClientUtil.getInstance().setUserData(this, NIMClientUtil.SETNAME, chatData.getAccount(), chatcall_nameuser_text);
        NIMClientUtil.getInstance().setUserData(this, NIMClientUtil.SETIMAGE, chatData.getAccount(), chatcall_userpic_image);
        // Only the timeout and hang-up observers are registered at this point; the state observer
        // that binds video is registered after accept2 succeeds.
        mTimeoutNotification(true);
        mHangUpNotification(true);
        /*白板*/
        regester(true);
    }

    /**
     * For each of RECORD_AUDIO and CAMERA that is missing, below API 23 it shows a dialog that can
     * open the app's settings page, and it always calls requestPermissions with that permission's
     * own request code.
     */
    private void quanxian() {
        if (!PermissionUtils.hasPermissionsOfKitkat(this, Manifest.permission.RECORD_AUDIO)) {
            if (Build.VERSION.SDK_INT < 23) {
                DialogUtils.getInstance().showDialog(this, "权限申请", "在设置-应用-个问-顾问端的权限中开启录音、拍照和录像权限，以正常上课试听！", "取消", "去设置", new DialogUtils.onDialogButtonClickListener() {
                    @Override
                    public void onLeftClick() {
                        DialogUtils.getInstance().dismissDialog();
                    }

                    @Override
                    public void onRightClick() {
                        DialogUtils.getInstance().dismissDialog();
                        Intent localIntent = new Intent();
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // From API 9 the app-details settings screen is opened with a package:
                        // URI; the older branch targets the settings app's InstalledAppDetails
                        // activity by class name.
                        if (Build.VERSION.SDK_INT >= 9) {
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT <= 8) {
                            localIntent.setAction(Intent.ACTION_VIEW);
                            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                        }
                        startActivity(localIntent);
                    }
                });

            }
            // Runs whether or not the dialog above was shown, so below API 23 the dialog and the
            // request can both happen.
            requestPermissions(Manifest.permission.RECORD_AUDIO, 0x42);
        }
        if (!PermissionUtils.hasPermissionsOfKitkat(this, Manifest.permission.CAMERA)) {
            if (Build.VERSION.SDK_INT < 23) {
                DialogUtils.getInstance().showDialog(this, "权限申请", "在设置-应用-个问-顾问端的权限中开启录音、拍照和录像权限，以正常上课试听！", "取消", "去设置", new DialogUtils.onDialogButtonClickListener() {
                    @Override
                    public void onLeftClick() {
                        DialogUtils.getInstance().dismissDialog();
                    }

                    @Override
                    public void onRightClick() {
                        DialogUtils.getInstance().dismissDialog();
                        Intent localIntent = new Intent();
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (Build.VERSION.SDK_INT >= 9) {
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT <= 8) {
                            localIntent.setAction(Intent.ACTION_VIEW);
                            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                        }
                        startActivity(localIntent);
                    }
                });
            }
            requestPermissions(Manifest.permission.CAMERA, 0x58);
        }
    }

    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void onClick(View view) {
        // One click handler for every button in both the call layout and the whiteboard layout,
        // dispatched by view id.
        switch (view.getId()) {
            /*白板*/
            case R.id.img_select_panit_color:
                palleteLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.img_back_white_board:
                doodleView.paintBack();
                break;
            case R.id.img_delete_white_board:
                doodleView.clear();
                break;
            case R.id.avchat_teacher:
                // The small videos can be enlarged only when nothing is enlarged yet, which keeps
                // the two full-screen flags from both being true.
                if (!isFullScreenTeacher && !isFullScreenStudent) {
                    teacherToFullScreen();
                    isFullScreenTeacher = true;
                }
                break;
            case R.id.avchat_student:
                if (!isFullScreenTeacher && !isFullScreenStudent) {
                    studentToFullScreen();
                    isFullScreenStudent = true;
                }
                break;
            case R.id.avchat_full_screen:
                // Restores whichever side the flags say is enlarged; with both flags false the tap
                // has no effect.
                if (isFullScreenTeacher && !isFullScreenStudent) {
                    teacherToRestore();
                    isFullScreenTeacher = false;
                } else if (!isFullScreenTeacher && isFullScreenStudent) {
                    studentToRestore();
                    isFullScreenStudent = false;
                }
                break;
            case R.id.img_switch_camera://切换前后摄像头
                // With a single camera, or when switchCamera returns a non-zero code, a failure
                // toast is shown and nothing else changes.
                if (AVChatCameraCapturer.hasMultipleCameras()) {
                    int ret = cameraCapturer.switchCamera();
                    if (ret != 0) {
                        ToastUtils.showSingleLongToast("切换摄像头失败");
                    }
                } else {
                    ToastUtils.showSingleLongToast("切换摄像头失败");
                }
                break;
            case R.id.palette_layout:
                palleteLayout.setVisibility(View.GONE);
                break;
            case R.id.img_guaduan_phone:
                DialogUtils();
                break;
            case R.id.chatcall_no_image://拒绝
                // After a failure or timeout, rejecting just closes the screen; otherwise the call
                // is hung up through the SDK, which then finishes the activity.
                if (isshibai) {
                    myfinish();
                } else {
                    mHangUp();
                }
                break;
            case R.id.chatcall_ok_image://接受

                if (isshibai) {
                    myfinish();
                } else {
                    // Accepting replaces the capturer, turns on RTC and video, starts the local
                    // preview and stops the ringtone, all before accept2 is called.
                    cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
                    AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);
                    AVChatManager.getInstance().enableRtc();
                    AVChatManager.getInstance().enableVideo();
                    AVChatManager.getInstance().startVideoPreview();
                    stopMusic();//停止音乐
                    //音效与视频质量参数
                    try {
                        // The audio and video-quality parameters are set inside a try whose catch
                        // is empty, so if one setParameter call throws, the calls after it in the
                        // block are skipped and accepting still goes ahead.
                        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR,
                                "audio_effect_mode_sdk_builtin_priority");
                        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER,
                                "audio_effect_mode_sdk_builtin_priority");
                        AVChatParameters parameters = new AVChatParameters();
                        parameters.setInteger(AVChatParameters.KEY_VIDEO_QUALITY, 1);
                        AVChatManager.getInstance().setParameters(parameters);
                    } catch (Exception e) {
                    }
                    // Accepts the call by its chat id. On success it registers the state observer,
                    // whose onUserJoined binds the video, hides the ringing panel, shows the video
                    // layout and starts the call timer.
                    AVChatManager.getInstance().accept2(chatData.getChatId(), new AVChatCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            mAVChatStateObserver(true);
                            chatcall_zhuangtai_text.setText("接听成功");
                            beijiaoLay.setVisibility(View.GONE);//背景消失
                            video_huabu_relative.setVisibility(View.VISIBLE);//显示本体
                            setTimeShow();
                        }

                        @Override
                        public void onFailed(int code) {
                            Log.e("接听失败", code + "~~");
                            chatcall_zhuangtai_text.setText("接听失败~" + code);
                            // After this, the accept and reject buttons only finish the activity.
                            isshibai = true;
                        }

                        @Override
                        public void onException(Throwable exception) {
                            Log.e("接听异常", exception.getMessage() + "~~");
                            chatcall_zhuangtai_text.setText("接听异常~" + exception.getMessage());
                            isshibai = true;
                        }
                    });
                }
                break;
            case R.id.chatcall_shipinhuabu://视频画布
                // Each tap swaps which call renderer shows the local stream and which shows the
                // remote one.
                iszhuan = !iszhuan;
                setVideoRender(iszhuan);
                break;
            case R.id.call_image_zhuan://转换
                if (AVChatCameraCapturer.hasMultipleCameras()) {
                    int ret = cameraCapturer.switchCamera();
                    if (ret != 0) {
                        ToastUtils.showSingleLongToast("切换摄像头失败");
                    } else {
                        ToastUtils.showSingleLongToast("切换摄像头成功");
                    }
                } else {
                    ToastUtils.showSingleLongToast("切换摄像头失败");
                }
                break;
            case R.id.call_image_no://挂断
                mHangUp();
                break;
            default:
                break;
        }
    }

    /**
     * Seconds counted since the call was accepted; it is only changed on the main thread, in
     * handlerTime.
     */
    int callDuration = 0;

    /**
     * A background thread sleeps one second and then posts message 1, repeating until isxunhaun is
     * cleared. Each successful accept starts one such thread.
     */
    private void setTimeShow() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isxunhaun) {
                    try {
                        Thread.sleep(1000);
                        handlerTime.sendEmptyMessage(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Handles message 1: it adds one second and writes the formatted time to both the call timer
     * and the whiteboard timer. After 65 ticks both show TimeUtils.secToTime(65). Any exception
     * while setting the text is ignored.
     */
    Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                callDuration++;
                try {
                    timer.setText(TimeUtils.secToTime(callDuration));
                    tvTime.setText(TimeUtils.secToTime(callDuration));
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * Does nothing until onUserJoined has set zUserAccount. It first unbinds both streams with
     * null and then binds them again. true puts the local stream on chatcall_duifang and the
     * remote one on chatcall_shipinhuabu; false does the reverse.
     */
    private void setVideoRender(boolean b) {
        if (zUserAccount != null) {
            if (b) {
                AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
                AVChatManager.getInstance().setupRemoteVideoRender(zUserAccount, null, true, 2);
                AVChatManager.getInstance().setupLocalVideoRender(chatcall_duifang, false, 2);
                AVChatManager.getInstance().setupRemoteVideoRender(zUserAccount, chatcall_shipinhuabu, true, 2);

            } else {
                AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
                AVChatManager.getInstance().setupRemoteVideoRender(zUserAccount, null, true, 2);
                AVChatManager.getInstance().setupLocalVideoRender(chatcall_shipinhuabu, false, 2);
                AVChatManager.getInstance().setupRemoteVideoRender(zUserAccount, chatcall_duifang, true, 2);
            }
        }
    }

    /**
     * true registers and false unregisters the state observer. The same pattern is used for the
     * hang-up, timeout, RTS session and tunnel-data helpers.
     */
    private void mAVChatStateObserver(boolean b) {
        if (avChatStateObserver != null) {
            AVChatManager.getInstance().observeAVChatState(avChatStateObserver, b);
        }
    }

    private void mHangUpNotification(boolean b) {
        if (callHangupObserver != null) {
            AVChatManager.getInstance().observeHangUpNotification(callHangupObserver, b);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters every observer, stops and releases the ringtone player, drops pending page
        // messages, shuts down preview, video and RTC, then clears the loop flag so the timer
        // thread ends.
        super.onDestroy();
        mHangUpNotification(false);
        mAVChatStateObserver(false);
        mTimeoutNotification(false);
        regester(false);
        observeReceiveData(false);
        stopMusic();
        mMediaPlayer.release();
        keJianHandler.removeCallbacksAndMessages(null);
        AVChatManager.getInstance().stopVideoPreview();
        AVChatManager.getInstance().disableVideo();
        AVChatManager.getInstance().disableRtc();
        isxunhaun = false;

    }

    private void mTimeoutNotification(boolean b) {
        if (timeoutObserver != null) {
            AVChatManager.getInstance().observeTimeoutNotification(timeoutObserver, b);
        }
    }

    /**
     * 超时监听
     */
    Observer<Long> timeoutObserver = new Observer<Long>() {

        @Override
        public void onEvent(Long event) {
            // The timeout only updates the status text and sets the failure flag; the user must
            // then press a button to close the screen.
            chatcall_zhuangtai_text.setText("网络链接超时");
            isshibai = true;
        }
    };

    AVChatStateObserver avChatStateObserver = new AVChatStateObserver() {

        @Override
        public void onVideoFpsReported(String s, int i) {

        }

        @Override
        public void onUserJoined(String s) {
            // The joining account becomes the remote stream id for every later render call, and
            // the first layout puts the local stream on chatcall_shipinhuabu and the remote one on
            // chatcall_duifang.
            zUserAccount = s;
            setVideoRender(false);
        }

        @Override
        public void onUserLeave(String s, int i) {
        }

        @Override
        public void onLeaveChannel() {
        }

        @Override
        public void onProtocolIncompatible(int i) {
        }

        @Override
        public void onDisconnectServer() {
        }

        @Override
        public void onNetworkQuality(String account, int quality, AVChatNetworkStats stats) {
        }

        @Override
        public void onCallEstablished() {

        }

        @Override
        public void onDeviceEvent(int i, String s) {
        }

        @Override
        public void onVideoFrameResolutionChanged(String user, int width, int height, int rotate) {

        }

        @Override
        public boolean onVideoFrameFilter(AVChatVideoFrame videoFrame, boolean release) {
            return false;
        }

        @Override
        public boolean onAudioFrameFilter(AVChatAudioFrame frame) {
            return false;
        }

        @Override
        public void onAudioDeviceChanged(int device) {

        }

        @Override
        public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {

        }

        @Override
        public void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed) {

        }

        @Override
        public void onLiveEvent(int event) {

        }

        @Override
        public void onAudioMixingEvent(int event) {

        }

        @Override
        public void onFirstVideoFrameAvailable(String account) {

        }

        @Override
        public void onFirstVideoFrameRendered(String account) {

        }

        @Override
        public void onSessionStats(AVChatSessionStats sessionStats) {

        }

        @Override
        public void onConnectionTypeChanged(int netType) {

        }

        @Override
        public void onAVRecordingCompletion(String account, String filePath) {

        }

        @Override
        public void onAudioRecordingCompletion(String filePath) {

        }

        @Override
        public void onLowStorageSpaceWarning(long availableSize) {

        }

        @Override
        public void onTakeSnapshotResult(String account, boolean success, String file) {

        }
    };

    /*挂断监听*/
    Observer<AVChatCommonEvent> callHangupObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent hangUpInfo) {
            // Only a hang-up from the account stored in chatData closes the screen; hang-up events
            // from any other account are ignored.
            if (hangUpInfo.getAccount().equals(chatData.getAccount())) {
                chatcall_zhuangtai_text.setText("对方已挂断");
                myfinish();
            }
        }
    };

    /**
     * 结束挂断电话
     */
    private void mHangUp() {
        // Ends the call by chat id; success, failure and exception all finish the activity, so the
        // screen closes even if the SDK call fails.
        AVChatManager.getInstance().hangUp2(chatData.getChatId(), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                chatcall_zhuangtai_text.setText("结束接听~");
                myfinish();
                ToastUtils.showSingleLongToast("您挂断了视频通话");
            }

            @Override
            public void onFailed(int code) {
                Log.e("结束失败", code + "~~");
                chatcall_zhuangtai_text.setText("拒绝接听失败~" + code);
                myfinish();
            }

            @Override
            public void onException(Throwable exception) {
                Log.e("结束异常", exception.getMessage() + "~~");
                chatcall_zhuangtai_text.setText("拒绝接听异常~" + exception.getMessage());
                myfinish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key does not close the screen directly; it asks for confirmation and then hangs
        // up through mHangUp.
        DialogUtils();
    }

    /*提示挂断电话*/
    private void DialogUtils() {
        // Builds the confirm dialog from the exitapp layout: the OK button dismisses it and hangs
        // up, the other button only dismisses it.
        View view = LayoutInflater.from(this).inflate(R.layout.exitapp, null);
        TextView exitOk = (TextView) view.findViewById(R.id.exitOk);
        TextView exitOn = (TextView) view.findViewById(R.id.exitOn);
        TextView dialogContent = (TextView) view.findViewById(R.id.dialogContent);
        dialogContent.setText("您确定要结束本次视频通话吗?");
        final MyDialog myDialog = new MyDialog(this, 0, 0, view,
                R.style.dialog);
        myDialog.show();
        exitOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                mHangUp();
            }
        });
        exitOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }

    MediaPlayer mMediaPlayer;

    /**
     * 播放背景
     */
    private void playMusic() {
        //加载指定音频文件
        mMediaPlayer = MediaPlayer.create(ChatCallActivity.this, R.raw.ls);
        // Looping keeps the ringtone going until stopMusic runs on accept or destroy.
        mMediaPlayer.setLooping(true);//是否循环
        //开始播放音频
        mMediaPlayer.start();
    }

    /**
     * 结束播放
     */
    private void stopMusic() {
        //判断是否处于播放状态
        if (mMediaPlayer.isPlaying()) {
            //停止播放音频
            mMediaPlayer.stop();
        }
    }

    /**
     * 以下为白板的sdk
     */

    /**
     * 画板工具
     */

    private void initColor() {
        // Fills both palette maps keyed by button id. It runs on every incoming RTS session, and
        // each run puts the same keys again, so the maps never grow past six entries.
        colorChoosedMap.put(R.id.black_color_image, R.mipmap.bi_black_baiban);
        colorChoosedMap.put(R.id.red_color_image, R.mipmap.bi_red_baiban);
        colorChoosedMap.put(R.id.yellow_color_image, R.mipmap.bi_yellow_baiban);
        colorChoosedMap.put(R.id.green_color_image, R.mipmap.bi_green_baiban);
        colorChoosedMap.put(R.id.blue_color_image, R.mipmap.bi_blue_baiban);
        colorChoosedMap.put(R.id.purple_color_image, R.mipmap.bi_purple_baiban);
        colorMap.put(R.id.black_color_image, Color.BLACK);
        colorMap.put(R.id.red_color_image, getResources().getColor(R.color.color_red_d1021c));
        colorMap.put(R.id.yellow_color_image, getResources().getColor(R.color.color_yellow_fddc01));
        colorMap.put(R.id.green_color_image, getResources().getColor(R.color.color_green_7dd21f));
        colorMap.put(R.id.blue_color_image, getResources().getColor(R.color.color_blue_228bf7));
        colorMap.put(R.id.purple_color_image, getResources().getColor(R.color.color_purple_9b0df5));
    }

    /**
     * 注册接收会话
     *
     * @param isReGester
     */

    private void regester(boolean isReGester) {
        // Registers or unregisters the observer that is told about incoming RTS whiteboard
        // sessions.
        if (observer != null) {
            RTSManager.getInstance().observeIncomingSession(observer, isReGester);
        }
    }

    /**
     * 监听通道变化
     */
    Observer<RTSData> observer = new Observer<RTSData>() {
        @Override
        public void onEvent(RTSData rtsData) {
            // For an incoming session it unbinds both video renderers, stores the session id,
            // fills the palette maps and marks RTS open in ChatRoomMemberCache. It then registers
            // the tunnel-data observer, which needs the session id just stored, and accepts the
            // session.
            Log.e("observeIncomingSessio", "----------onEvent");
            //注册了相应的观察者，当有新的来电时，就会收到对应的通知
            //rtsData为收到的新的会话信息
            setLocalAvChat(null);
            setRemoteAvChat(null);
            sessionId = rtsData.getLocalSessionId();
            initColor();
            ChatRoomMemberCache.getInstance().setRTSOpen(true);
            observeReceiveData(true);
            acceptWhiteBoard(rtsData.getLocalSessionId());
        }
    };

    /**
     * 接收白板
     */

    private void acceptWhiteBoard(String sessionId) {
        Log.e("sessionId==", "" + sessionId);
        // 建立画板
        RTSOptions rtsOptions = new RTSOptions().setRecordAudioTun(false);
        RTSManager.getInstance().accept(sessionId, rtsOptions, new RTSCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                Log.e("accept", "----------onSuccess");
                //成功回调
                initDoodleView(zUserAccount, sessionId);
                isBaiBanCall = true;
                removeAudio();
                setLocalAvChat(avchatStudent);
                setRemoteAvChat(avchatTeacher);
                video_huabu_relative.setVisibility(View.GONE);
                relaCallAndWhiteBoard.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed(int i) {
                //失败
                Log.e("接受白板回话失败错误码=", i + "？");
                // Failing to accept closes the screen; an exception, below, is only logged.
                myfinish();
            }

            @Override
            public void onException(Throwable throwable) {
                //异常
                Log.e("接受白板回话异常", throwable.getMessage() + "？");
            }
        });
    }

    /**
     * 已收到白板传输的的观察者
     */
    private Observer<RTSTunData> receiveDataObserver = new Observer<RTSTunData>() {
        @Override
        public void onEvent(RTSTunData data) {
            // The tunnel bytes are decoded as UTF-8 up to getLength; if the charset is not
            // supported, the placeholder text is forwarded instead. The text goes to
            // TransactionCenter2 with the session id and the sender's account.
            String dataString = "[parse bytes error]";
            try {
                dataString = new String(data.getData(), 0, data.getLength(), "UTF-8");
            } catch (UnsupportedEncodingException exception) {
                Log.e("data=", "抛出异常");
                exception.printStackTrace();
            }
            Log.e("data=", dataString);
            TransactionCenter2.getInstance().onReceive(sessionId, data.getAccount(), dataString);
        }
    };

    /**
     * 注册数据变化
     *
     * @param reg
     */

    private void observeReceiveData(boolean reg) {
        // Without a session id there is nothing to observe, so calling this from onDestroy before
        // any whiteboard session arrives does nothing.
        if (sessionId != null) {
            if (receiveDataObserver != null) {
                RTSManager.getInstance().observeReceiveData(sessionId, receiveDataObserver, reg);
            }
        }
    }

    /**
     * 初始化画板
     *
     * @param sessionId
     */

    private void initDoodleView(String account, String sessionId) {
        // Registers the Path action type, initialises the board for both modes with a white
        // background and blue pen, and sets a stroke size of 3 with the path tool.
        SupportActionType.getInstance().addSupportActionType(ActionTypeEnum.Path.getValue(), MyPath.class);
        doodleView.init(sessionId, account, DoodleView2.Mode.BOTH, Color.WHITE, Color.BLUE, this, null);
        doodleView.setPaintSize(3);
        //设置画板类型
        doodleView.setPaintType(ActionTypeEnum.Path.getValue());
        //延迟更新画板的坐标偏移量
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                Rect frame = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                //状态栏高度
                int statusBarHeight = frame.top;
                Log.i("Doodle", "statusBarHeight =" + statusBarHeight);

                int marginTop = doodleView.getTop();
                Log.i("Doodle", "doodleView marginTop =" + marginTop);

                int marginLeft = doodleView.getLeft();
                Log.i("Doodle", "doodleView marginLeft =" + marginLeft);

                float offsetX = marginLeft;

                DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
                float density = dm.density; // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）

                float offsetY = statusBarHeight + marginTop + (int) (200 * density + 0.5f);
                doodleView.setPaintOffset(offsetX, offsetY);
            }
        }, 50);
    }

    /**
     * Every exit path in this class goes through here.
     */
    private void myfinish() {
        finish();
    }

    /**
     * Unbinds both streams, then detaches the two call renderers from their parent layouts and
     * hides them, so only the whiteboard renderers can show video afterwards.
     */
    private void removeAudio() {
        setLocalAvChat(null);
        setRemoteAvChat(null);
        if (chatcall_shipinhuabu.getParent() != null) {
            ((ViewGroup) chatcall_shipinhuabu.getParent()).removeView(chatcall_shipinhuabu);
        }
        if (chatcall_duifang.getParent() != null) {
            ((ViewGroup) chatcall_duifang.getParent()).removeView(chatcall_duifang);
        }
        chatcall_shipinhuabu.setVisibility(View.GONE);
        chatcall_duifang.setVisibility(View.GONE);

    }

    /**
     * 老师窗口
     */

    private void teacherToFullScreen() {
        // Hides the small videos, the board and the timer, then moves the remote stream to the
        // full-screen renderer, unbinding it first with null.
        avchatStudent.setVisibility(View.GONE);
        avchatTeacher.setVisibility(View.GONE);
        doodleView.setVisibility(View.GONE);
        avchatFullScreen.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.GONE);
        setRemoteAvChat(null);
        setRemoteAvChat(avchatFullScreen);
    }

    /**
     * Reverses teacherToFullScreen: shows the small layout again and moves the remote stream back
     * to avchatTeacher.
     */
    private void teacherToRestore() {
        avchatStudent.setVisibility(View.VISIBLE);
        avchatTeacher.setVisibility(View.VISIBLE);
        doodleView.setVisibility(View.VISIBLE);
        avchatFullScreen.setVisibility(View.GONE);
        tvTime.setVisibility(View.VISIBLE);
        setRemoteAvChat(null);
        setRemoteAvChat(avchatTeacher);
    }

    /**
     * 学生窗口
     */

    private void studentToFullScreen() {
        // Same as the teacher case but for the local camera, which is moved to the full-screen
        // renderer.
        avchatStudent.setVisibility(View.GONE);
        avchatTeacher.setVisibility(View.GONE);
        doodleView.setVisibility(View.GONE);
        avchatFullScreen.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.GONE);
        /*本地*/
        setLocalAvChat(null);
        setLocalAvChat(avchatFullScreen);
    }

    /**
     * Reverses studentToFullScreen: shows the small layout again and moves the local stream back
     * to avchatStudent.
     */
    private void studentToRestore() {
        avchatStudent.setVisibility(View.VISIBLE);
        avchatTeacher.setVisibility(View.VISIBLE);
        doodleView.setVisibility(View.VISIBLE);
        avchatFullScreen.setVisibility(View.GONE);
        tvTime.setVisibility(View.VISIBLE);
        /*本地*/
        setLocalAvChat(null);
        setLocalAvChat(avchatStudent);
    }

    /**
     * 设置本地视频
     *
     * @param avChat
     */
    private void setLocalAvChat(AVChatSurfaceViewRenderer avChat) {
        // Passing null unbinds the local stream; the other arguments are the same on every call in
        // this class.
        AVChatManager.getInstance().setupLocalVideoRender(avChat, false, 2);
    }

    /**
     * 设置远程视频
     *
     * @param avChat
     */
    private void setRemoteAvChat(AVChatSurfaceViewRenderer avChat) {
        // Binds the stream of zUserAccount, so this has an effect only after onUserJoined has set
        // it; null unbinds the view.
        AVChatManager.getInstance().setupRemoteVideoRender(zUserAccount, avChat, true, 2);
    }

    /**
     * Courseware page list from the doodle view; its size is the denominator of the page label.
     */
    private List<String> imageKeJianList;//课件的图片

    /**
     * Account of the remote participant, set by onUserJoined and null until then; setVideoRender
     * checks it, while setRemoteAvChat passes it as it is.
     */
    String zUserAccount;


    /**
     * Holds the activity through a WeakReference and handles a message only while that reference
     * still resolves.
     */
    class MyHandler extends Handler {
        private WeakReference<ChatCallActivity> weakReference;

        public MyHandler(ChatCallActivity activity) {
            weakReference = new WeakReference<ChatCallActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {//课件的回调
            super.handleMessage(msg);
            ChatCallActivity activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 2:
                        final int currentPageNum = msg.arg1;
                        String url = (String) msg.obj;
                        Log.e("获取到课件图片2222", Finals.IMAGE_URL + url);
                        // -1 means no page: the label is hidden and the board background is
                        // cleared. Otherwise the zero-based page becomes a one-based label, so
                        // page 0 of 5 shows "1/5", and Glide loads Finals.IMAGE_URL plus the path
                        // as a centre-cropped bitmap and sets it as the board image.
                        if (currentPageNum == -1) {
                            tvKejianPager.setVisibility(View.GONE);
                            doodleView.setImageView(null);
                        } else {
                            tvKejianPager.setVisibility(View.VISIBLE);
                            tvKejianPager.setText((currentPageNum + 1) + "/" + imageKeJianList.size());
                            Glide.with(ChatCallActivity.this)
                                    .setDefaultRequestOptions(
                                            new RequestOptions()
                                                    .centerCrop()
                                    )
                                    .asBitmap()
                                    .load(Finals.IMAGE_URL + url)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                            doodleView.setImageView(resource);
                                        }
                                    });
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
