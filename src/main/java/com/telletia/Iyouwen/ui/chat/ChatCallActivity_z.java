/*
 * Places an outgoing video call to the account passed in the intent and plays a looping ring tone
 * until the callee answers or the call fails. When the callee agrees, one background loop ticks
 * the on-screen call timer every second and another calls the billing endpoint every minute; both
 * stop once isKouFei is cleared. Agreement also registers for incoming whiteboard sessions.
 * Accepting one moves the video streams into the whiteboard layout and forwards tunnel data to the
 * doodle engine, and from then on isBaiBanCall chooses which hang-up path runs. onDestroy
 * unregisters each observer registered with the AV and RTS managers, then shuts down preview,
 * video and the RTC engine.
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
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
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
import com.telletia.Iyouwen.ui.author.login.LoginActivity;
import com.telletia.Iyouwen.ui.main.mine.order.helper.ChatRoomMemberCache;
import com.telletia.Iyouwen.utils.ActivityManager;
import com.telletia.Iyouwen.utils.DialogUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.utils.PermissionUtils;
import com.telletia.Iyouwen.utils.SPUtils;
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

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one of two layouts: video_huabu_relative_z for the plain call, and relaCallAndWhiteBoard,
 * which acceptWhiteBoard shows in its place once a whiteboard session has been accepted.
 */
public class ChatCallActivity_z extends BaseActivity implements View.OnClickListener {
    RelativeLayout video_huabu_relative_z;
    /**
     * Renderer pair for the plain call; setVideoRender decides which of this and
     * chatcall_duifang_z shows the local stream and which shows the remote one.
     */
    AVChatSurfaceViewRenderer chatcall_shipinhuabu_z;
    AVChatSurfaceViewRenderer chatcall_duifang_z;

    CircleImageView chatcall_userpic_image_z;
    TextView chatcall_username_text_z;
    TextView timerText;
    TextView chatcall_zhuangtai_text_z;
    ImageView chatcall_no_z;

    /**
     * initView assigns a capturer and sendCall replaces it with a new one; both camera-switch
     * buttons call switchCamera on whichever instance was assigned last.
     */
    private AVChatCameraCapturer cameraCapturer;

    /**
     * Toggled by tapping chatcall_shipinhuabu_z; true puts the remote stream in
     * chatcall_shipinhuabu_z and the local one in chatcall_duifang_z, false does the reverse.
     */
    boolean iszhuan = false;
    /**
     * Loop condition shared by the timer thread and the billing thread. It is cleared by every
     * hang-up path, by billing replies 0 and 2, by closeBaiBan and by onDestroy, and nothing sets
     * it back to true.
     */
    boolean isKouFei = true;
    /**
     * Seconds elapsed since the callee agreed; only handlerTime increments it, by one per tick
     * message.
     */
    int callDuration = 0;
    /**
     * Set only when call2 succeeds, which is also when avChatData gets its value; mHangUp calls
     * hangUp2 only when this is true, so it never reads a chat id from a null avChatData.
     */
    private boolean isCallSuccess = false;
    //------------白板----------------start----------
    private boolean isFullScreenTeacher, isFullScreenStudent;
    /**
     * Set in acceptWhiteBoard's success callback; it makes onLeaveChannel close the RTS session
     * and sends the hang-up dialogs to mHangUpBaiBan.
     */
    private boolean isBaiBanCall;//是不是接受了白板请求
    /**
     * Filled by the doodle view's geAlltKeJian callback; MyHandler reads its size to build the
     * page label.
     */
    private List<String> imageKeJianList;//保存准确的课件引用
    RelativeLayout relaCallAndWhiteBoard;
    AVChatSurfaceViewRenderer avchatTeacher;
    AVChatSurfaceViewRenderer avchatStudent;
    ImageView imgSelectPanitColor, imgBackWhiteBoard, imgDeleteWhiteBoard, imgSwitchCamera, imgGuaduanPhone;
    ImageView blackColorImage, redColorImage, yellowColorImage, greenColorImage, blueColorImage, purpleColorImage;
    LinearLayout palleteLayout;
    AVChatSurfaceViewRenderer avchatFullScreen;

    TextView tvTime;

    TextView tvKejianPager;
    /**
     * Holds a drawable id for the pen icon, not a colour value; the colour itself comes from
     * colorMap.
     */
    private int choosedColor;
    /**
     * This map and colorMap are both keyed by swatch view id and are filled only by initColor,
     * which runs when a whiteboard session arrives.
     */
    private HashMap<Integer, Integer> colorChoosedMap = new HashMap<>();//颜色按钮id对应的画笔图标
    private HashMap<Integer, Integer> colorMap = new HashMap<>();
    /**
     * Chat id taken from the agree event; mHangUpBaiBan hangs up with it, while mHangUp uses
     * avChatData.getChatId().
     */
    private long chatId = 0;
    //------------白板----------------end---------

    //intent 传递
    String sessionId;//对方账号
    String rtsSessionId;//白板会话id
    /**
     * order and uiserid go into every billing request; zUserAccount stays null until onUserJoined,
     * and the renderer bindings that use it are keyed on it.
     */
    String price, order, zUserAccount, uiserid;
    //接收到的通话数据
    AVChatData avChatData;
    //最长可视频时间
    double sTimes;
    /**
     * Carries courseware page changes from the doodle listener to MyHandler, which updates the
     * page label and the canvas background.
     */
    private MyHandler handler22 = new MyHandler(this);
    MediaPlayer mMediaPlayer;//呼叫等待音乐
    DoodleView2 doodleView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_chatcall_z;
    }

    @Override
    protected void getIntents() {
        sessionId = getIntent().getStringExtra("sessionId");
        price = getIntent().getStringExtra("price");
        order = getIntent().getStringExtra("order");
        uiserid = getIntent().getStringExtra("uiserid");
        sTimes = getIntent().getDoubleExtra("sTimes", -1);
        if (sTimes == -1) {
            ToastUtils.showSingleLongToast("最长可视频时间获取失败" + sTimes);
            finish();
        }
    }

    @Override
    protected void setListener() {
        chatcall_no_z.setOnClickListener(this);
        call_image_no.setOnClickListener(this);
        call_image_zhuan.setOnClickListener(this);
        chatcall_shipinhuabu_z.setOnClickListener(this);
//-----------白板-------------
        avchatTeacher.setOnClickListener(this);
        avchatStudent.setOnClickListener(this);
        avchatFullScreen.setOnClickListener(this);
        imgSelectPanitColor.setOnClickListener(this);
        imgBackWhiteBoard.setOnClickListener(this);
        imgDeleteWhiteBoard.setOnClickListener(this);
        imgSwitchCamera.setOnClickListener(this);
        imgGuaduanPhone.setOnClickListener(this);

        blackColorImage.setOnClickListener(colorClickListener);
        redColorImage.setOnClickListener(colorClickListener);
        yellowColorImage.setOnClickListener(colorClickListener);
        greenColorImage.setOnClickListener(colorClickListener);
        blueColorImage.setOnClickListener(colorClickListener);
        purpleColorImage.setOnClickListener(colorClickListener);

        // The doodle view reports the full courseware list once through geAlltKeJian and each page
        // turn through getFanYeKeJian.
        doodleView.setOnHaveKeJianListener(new DoodleView2.onHaveKeJianListener() {
            @Override
            public void geAlltKeJian(List<String> keJianList, int position) {
                Log.e("获取到课件角标geAlltKeJian", position + "");
                imageKeJianList = keJianList;
            }

            @Override
            public void getFanYeKeJian(String imagePath, int currentPageNum) {
                Log.e("获取到课件角标getFanYeKeJian", currentPageNum + "");
                // Turns the page change into a message with what 2, the page index in arg1 and the
                // image path in obj; 2 is the only value MyHandler acts on, and an index of -1
                // makes it clear the canvas.
                Message message = handler22.obtainMessage();
                message.what = 2;
                message.obj = imagePath;
                message.arg1 = currentPageNum;
                handler22.sendMessage(message);
            }
        });
        //-----------白板-------------

    }

    //----------------------白板----------------
    View.OnClickListener colorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            palleteLayout.setVisibility(View.GONE);
            choosedColor = colorChoosedMap.get(v.getId());
            imgSelectPanitColor.setImageResource(choosedColor);
            doodleView.setPaintColor(colorMap.get(v.getId()));
        }
    };
    ImageView call_image_no, call_image_zhuan;

    //----------------------白板------------------

    @Override
    protected void initView() {
        quanxian();

        // 设置视频采集
        cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
        AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);

        //--------------白板所需view -------------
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
        //--------------白板所需view 结束-------------


        ScreenUtil.init(ChatCallActivity_z.this);
        chatcall_no_z = (ImageView) findViewById(R.id.chatcall_no_z);
        call_image_no = (ImageView) findViewById(R.id.call_image_no);
        doodleView = (DoodleView2) findViewById(R.id.doodleView22);
        relaCallAndWhiteBoard = (RelativeLayout) findViewById(R.id.rela_call_and_whiteboard);
        call_image_zhuan = (ImageView) findViewById(R.id.call_image_zhuan);
        tvKejianPager = (TextView) findViewById(R.id.tv_kejian_pager);
        chatcall_userpic_image_z = (CircleImageView) findViewById(R.id.chatcall_userpic_image_z);
        chatcall_username_text_z = (TextView) findViewById(R.id.chatcall_username_text_z);
        timerText = (TextView) findViewById(R.id.timerText);
        chatcall_zhuangtai_text_z = (TextView) findViewById(R.id.chatcall_zhuangtai_text_z);
        video_huabu_relative_z = (RelativeLayout) findViewById(R.id.video_huabu_relative_z);
        chatcall_shipinhuabu_z = (AVChatSurfaceViewRenderer) findViewById(R.id.chatcall_shipinhuabu_z);
        chatcall_duifang_z = (AVChatSurfaceViewRenderer) findViewById(R.id.chatcall_duifang_z);
        // The tone loops from view setup onward. stopMusic runs on call failure or exception, on
        // any callee answer, on timeout and after a successful hangUp2, and onDestroy releases the
        // player.
        playMusic();

        doodleView.setEnableView(true);
    }

    //白板需要初始化
    private void initDoodleView(String account, String sessionId) {
        SupportActionType.getInstance().addSupportActionType(ActionTypeEnum.Path.getValue(), MyPath.class);
        doodleView.init(sessionId, account, DoodleView2.Mode.BOTH, Color.WHITE, Color.BLUE, this, null);
        doodleView.setPaintSize(3);
        doodleView.setPaintType(ActionTypeEnum.Path.getValue());

        // Waits 50 ms so that getTop and getLeft are read after a layout pass instead of as zero.
        // The vertical offset is the status bar height plus the view top plus 200 dp converted to
        // pixels. For example, with a 72 px status bar, a top of 0 and density 3, dy = 72 + 0 +
        // (int)(600.5) = 672.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Rect frame = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                int statusBarHeight = frame.top;
                Log.i("Doodle", "statusBarHeight" + "=" + statusBarHeight);
                int marginTop = doodleView.getTop();
                Log.i("Doodle", "doodleView marginTop" + "=" + marginTop);
                int marginLeft = doodleView.getLeft();
                Log.i("Doodle", "doodleView marginLeft" + "=" + marginLeft);
                float dx = (float) marginLeft;
                DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
                float density = (dm.density);//设备密度
                float dy = (float) (statusBarHeight + marginTop + ((int) (200 * density + 0.5f)));
                doodleView.setPaintOffset(dx, dy);
            }
        }, 50);
    }

    @Override
    protected void initData() {
        sTimes = mTos(sTimes);
        NIMClientUtil.getInstance().setUserData(this, NIMClientUtil.SETNAME, sessionId, chatcall_username_text_z);
        NIMClientUtil.getInstance().setUserData(this, NIMClientUtil.SETIMAGE, sessionId, chatcall_userpic_image_z);
        sendCall();
        mHangUpNotification(true);
    }

    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chatcall_no_z:
                // isshibai is set after busy, reject or timeout; in those cases there is no live
                // call to end, so the button only closes the screen.
                if (isshibai) {
                    finish();
                } else mHangUp();
                break;
            case R.id.chatcall_shipinhuabu_z://视频切换
                iszhuan = iszhuan ? false : true;
                setVideoRender(iszhuan);
                break;
            case R.id.call_image_zhuan://切换摄像头
                // A non-zero return from switchCamera is treated as a failure, and devices with a
                // single camera are refused before the call is attempted.
                if (AVChatCameraCapturer.hasMultipleCameras()) {
                    int result = cameraCapturer.switchCamera();
                    if (result != 0) {
                        ToastUtils.showToast("切换摄像头失败");
                    }
                } else {
                    ToastUtils.showSingleLongToast("只有一个摄像头，无法切换");
                }
                break;
            case R.id.call_image_no://挂断
                mHangUp();
                break;

            //-----------------------------------白板-----------------------------------------------
            case R.id.palette_layout:
                palleteLayout.setVisibility(View.GONE);
                break;
            // Tapping the full-screen view restores whichever stream was enlarged and clears its
            // flag; when neither flag is set nothing happens.
            case R.id.avchat_full_screen:
                if (isFullScreenTeacher && !isFullScreenStudent) {
                    teacherToRestore();
                    isFullScreenTeacher = false;
                } else if (!isFullScreenTeacher && isFullScreenStudent) {
                    studentToRestore();
                    isFullScreenStudent = false;
                }
                break;
            case R.id.avchat_teacher:
                // While either stream is enlarged, taps on the small renderers are ignored, so
                // only one stream can fill the screen at a time.
                if (isFullScreenTeacher || isFullScreenStudent) {
                    return;
                }
                teacherToFullScreen();
                isFullScreenTeacher = true;
                break;
            case R.id.avchat_student:
                if (isFullScreenTeacher || isFullScreenStudent) {
                    return;
                }
                studentToFullScreen();
                isFullScreenStudent = true;
                break;
            case R.id.img_select_panit_color:
                palleteLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.img_back_white_board:
                doodleView.paintBack();
                break;
            case R.id.img_delete_white_board:
                doodleView.clear();
                break;
            case R.id.img_switch_camera:
                if (AVChatCameraCapturer.hasMultipleCameras()) {
                    int switchResult = cameraCapturer.switchCamera();
                    if (switchResult != 0) {
                        ToastUtils.showSingleLongToast("切换摄像头失败");
                    }
                } else {
                    ToastUtils.showSingleLongToast("切换摄像头失败");
                }
                break;
            case R.id.img_guaduan_phone:
                // isKouFei is cleared before the confirmation dialog appears, so the timer and
                // billing loops end at their next check even if the user then cancels.
                isKouFei = false;
                overVideo();
                break;
            //-----------------------------------------白板--------------------
        }
    }

    /**
     * Audio is checked first and camera second, with request codes 66 and 88. Below API 23 a
     * dialog offering the settings screen is shown before each request.
     */
    private void quanxian() {
        if (!PermissionUtils.hasPermissionsOfKitkat(this, Manifest.permission.RECORD_AUDIO)) {//没有权限
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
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
                        // On API 9 and above the app's details page is opened by package URI;
                        // older versions fall back to the InstalledAppDetails component with the
                        // package name as an extra.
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
            requestPermissions(Manifest.permission.RECORD_AUDIO, 66);
        }
        if (!PermissionUtils.hasPermissionsOfKitkat(this, Manifest.permission.CAMERA)) {//没有权限
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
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
            requestPermissions(Manifest.permission.CAMERA, 88);
        }
    }

    //设置对方的视频地址
    private void setVideoRender(boolean borl) {
        // Does nothing until onUserJoined has stored the peer account, since remote bindings are
        // keyed on it.
        if (zUserAccount == null) return;
        //切换
        if (borl) {
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
            AVChatManager.getInstance().setupRemoteVideoRender(zUserAccount, null, true, 2);

            AVChatManager.getInstance().setupLocalVideoRender(chatcall_duifang_z, false, 2);
            AVChatManager.getInstance().setupRemoteVideoRender(zUserAccount, chatcall_shipinhuabu_z, true, 2);
        } else {
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
            AVChatManager.getInstance().setupRemoteVideoRender(zUserAccount, null, true, 2);

            AVChatManager.getInstance().setupLocalVideoRender(chatcall_shipinhuabu_z, false, 2);
            AVChatManager.getInstance().setupRemoteVideoRender(zUserAccount, chatcall_duifang_z, true, 2);
        }
    }

    /**
     * Starts the RTC engine, sets up a fresh capturer, enables video and starts preview before
     * dialling; the AV calls in onDestroy undo these in reverse order.
     */
    private void sendCall() {
        // 开启音视频引擎
        AVChatManager.getInstance().enableRtc();
        cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
        AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);
        //打开视频模块
        AVChatManager.getInstance().enableVideo();
        // 开启预览
        AVChatManager.getInstance().startVideoPreview();

        // Noise suppression, echo cancellation and video quality are best-effort: any exception is
        // swallowed so the call is still placed.
        try {
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR, "audio_effect_mode_sdk_builtin_priority");
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER, "audio_effect_mode_sdk_builtin_priority");
            //设置视频质量参数
            AVChatParameters params = new AVChatParameters();
            params.setInteger(AVChatParameters.KEY_VIDEO_QUALITY, 1);
            AVChatManager.getInstance().setParameters(params);
        } catch (Exception e) {

        }
        AVChatManager.getInstance().call2(sessionId, AVChatType.VIDEO, null, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData avChatData) {
                // The ack and timeout observers are registered only here, so neither fires for a
                // call that call2 failed to start.
                isCallSuccess = true;
                ChatCallActivity_z.this.avChatData = avChatData;
                ChatCallActivity_z.this.setAckNotification(true);
                mTimeoutNotification(true);//接听超时
            }

            @Override
            public void onFailed(int code) {
                // Code 11001 gets its own status text; every other failure code is shown as a
                // number. Both branches stop the tone but leave the screen open.
                if (code == 11001) {
                    Log.e("视频呼叫失败", code + "~~~");
                    chatcall_zhuangtai_text_z.setText("对方处于离线中,本次呼叫失败");
                    stopMusic();
                } else {
                    Log.e("视频呼叫失败", code + "~~~");
                    chatcall_zhuangtai_text_z.setText("视频呼叫失败" + code);
                    stopMusic();
                }

            }

            @Override
            public void onException(Throwable throwable) {
                Log.e("视频呼叫异常", throwable.getMessage() + "~~~");
                chatcall_zhuangtai_text_z.setText("视频呼叫异常" + throwable.getMessage() + "~~~");
                stopMusic();
            }
        });
    }

    /**
     * Busy and reject set isshibai and close the screen. Agree starts the in-call work: it
     * registers for whiteboard sessions, records the chat id, starts the timer, registers the
     * state observer, starts billing and stops the tone.
     */
    Observer<AVChatCalleeAckEvent> callAckObserver = new Observer<AVChatCalleeAckEvent>() {
        @Override
        public void onEvent(AVChatCalleeAckEvent ackInfo) {
            //被叫方忙、拒绝和同意的通知，只在主叫方收到
            if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
                Log.e("AckNotification", "CALLEE_ACK_BUSY");
                chatcall_zhuangtai_text_z.setText("对方正在忙~~");
                isshibai = true;
                ToastUtils.showSingleLongToast("对方正忙~");
                stopMusic();
                finish();
            } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
                Log.e("AckNotification", "CALLEE_ACK_REJECT");
                chatcall_zhuangtai_text_z.setText("对方拒绝接听~~");
                ToastUtils.showSingleLongToast("对方拒绝接听");
                stopMusic();
                isshibai = true;
                finish();
            } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {//接收成功
                Log.e("AckNotification", "CALLEE_ACK_AGREE");
                regesterBaiBan(true);
                //记录chatid，结束白板时用它挂断
                chatId = ackInfo.getChatId();

                setTimeShow();
                mAVChatStateObserver(true);
                //每分钟请求一次扣费接口
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (isKouFei) {
                            KouFeiByTime();
                            try {
                                Thread.sleep(60000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }).start();
                stopMusic();
            }
        }
    };

    /**
     * The same callAckObserver instance is used to register and to unregister, so mHangUp and
     * onDestroy remove the registration made in sendCall.
     */
    private void setAckNotification(boolean able) {
        // 监听CALLEE_ACK事件通知

        AVChatManager.getInstance().observeCalleeAckNotification(callAckObserver, able);
    }


    /**
     * Posts one what=1 message per second while isKouFei holds; the count happens on the handler's
     * thread, not on this worker.
     */
    private void setTimeShow() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isKouFei) {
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


    Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both the call-screen and whiteboard timer labels show the same value; for example,
            // after 75 ticks both display TimeUtils.secToTime(75). Any exception from the text
            // updates is swallowed.
            if (msg.what == 1) {
                callDuration++;
                try {
                    timerText.setText(TimeUtils.secToTime(callDuration));
                    tvTime.setText(TimeUtils.secToTime(callDuration));
                } catch (Exception e) {

                }
            }
        }
    };

    /**
     * Only onLeaveChannel, onUserJoined and onUserLeave act; every other callback is empty, and
     * both frame filters return false.
     */
    AVChatStateObserver avChatStateObserver = new AVChatStateObserver() {
        public void onTakeSnapshotResult(String account, boolean success, String file) {

        }

        public void onConnectionTypeChanged(int netType) {

        }

        public void onAVRecordingCompletion(String account, String filePath) {

        }

        public void onAudioRecordingCompletion(String filePath) {

        }

        public void onLowStorageSpaceWarning(long availableSize) {

        }

        public void onAudioMixingEvent(int event) {

        }

        public void onFirstVideoFrameAvailable(String account) {

        }

        public void onVideoFpsReported(String account, int fps) {

        }

        public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
            return false;
        }

        public void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed) {

        }

        public void onLeaveChannel() {
            // Leaving the channel during a whiteboard call closes the RTS session too, and
            // closeBaiBan then finishes the activity.
            if (isBaiBanCall) {
                closeBaiBan();
            }
        }

        //通了
        public void onUserJoined(String account) {
            // The peer's arrival is what reveals the video area and stores the account that the
            // remote bindings need; setVideoRender(false) applies the default arrangement whatever
            // iszhuan currently holds.
            video_huabu_relative_z.setVisibility(View.VISIBLE);
            zUserAccount = account;
            setVideoRender(false);
        }

        public void onUserLeave(String account, int event) {
            // Only event -1 is acted on, treated as a network timeout that ends the call; other
            // leave events are ignored.
            if (event == -1) {//超时
                ToastUtils.showToast("网络超时");
                mHangUp();
            }
        }

        public void onProtocolIncompatible(int status) {

        }

        public void onDisconnectServer() {

        }

        public void onNetworkQuality(String user, int quality, AVChatNetworkStats stats) {

        }

        public void onCallEstablished() {

        }

        public void onDeviceEvent(int code, String desc) {

        }

        public void onFirstVideoFrameRendered(String user) {

        }

        public void onVideoFrameResolutionChanged(String user, int width, int height, int rotate) {

        }

        public boolean onAudioFrameFilter(AVChatAudioFrame frame) {
            return false;
        }

        public void onAudioDeviceChanged(int device) {

        }

        public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {

        }

        public void onSessionStats(AVChatSessionStats sessionStats) {

        }

        public void onLiveEvent(int event) {

        }
    };

    /**
     * Set after busy, reject or timeout so that chatcall_no_z closes the screen without calling
     * mHangUp.
     */
    boolean isshibai = false;
    Observer<AVChatCommonEvent> callHangupObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent hangUpInfo) {
            // Only a hang-up from the callee account closes the screen; events from other accounts
            // are ignored. Registered in initData and removed by onBackPressed and onDestroy.
            if (hangUpInfo.getAccount().equals(sessionId)) {
                ToastUtils.showSingleLongToast("对方结束了视频通话");
                finish();
            }
        }
    };

    Observer<Long> timeoutObserver = new Observer<Long>() {
        @Override
        public void onEvent(Long chatid) {
            // Marks the call as failed and stops the tone but leaves the screen open; the user
            // leaves through chatcall_no_z, which then just finishes.
            chatcall_zhuangtai_text_z.setText("视频呼叫失败");
            isshibai = true;
            stopMusic();
        }
    };

    private Observer<RTSTunData> receiveDataObserver = new Observer<RTSTunData>() {
        @Override
        public void onEvent(RTSTunData rtsTunData) {
            // If UTF-8 decoding throws, this placeholder is logged and forwarded in place of the
            // payload. Only the first getLength bytes of the buffer are decoded.
            String data = "[parse bytes error]";
            try {
                data = new String(rtsTunData.getData(), 0, rtsTunData.getLength(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Log.e("data=", "抛出异常");
                e.printStackTrace();
            }
            Log.e("data=", data);
            // Forwards the decoded payload with the sender account to TransactionCenter2, keyed by
            // rtsSessionId, which must already be set when this observer is registered.
            TransactionCenter2.getInstance().onReceive(rtsSessionId, rtsTunData.getAccount(), data);
        }
    };


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Receives the billing results from KouFeiByTime. 0 means the balance ran out, so the
            // call ends; 1 means the charge went through and nothing happens; 2 means the account
            // has expired, so the call ends, every activity is finished and the login screen
            // opens.
            switch (msg.what) {
                case 0:
                    ToastUtils.showSingleLongToast("您的余额不足,直播已被关闭");
                    isKouFei = false;
                    mHangUp();
                    break;
                case 1:
                    break;
                case 2:
                    isKouFei = false;
                    mHangUp();
                    ToastUtils.showSingleLongToast("您的账号过期,请重新登录(可能在其他设备上登录)");
                    ActivityManager.getInstance().finshAllActivities();
                    startActivity(new Intent(ChatCallActivity_z.this, LoginActivity.class));
                    break;
            }
        }
    };

    /**
     * Posts token, teacherid, dorder and minutes=1 to personal/finishCall, using a new
     * OkHttpClient on each call. A network failure and an unparseable reply both map to code 0, so
     * either ends the call as if the balance had run out; a reply code other than 0, 1 or 2 sends
     * nothing.
     */
    private void KouFeiByTime() {

        RequestBody formBody = new FormBody.Builder().add("token", SPUtils.getString("userToken")).add("teacherid", uiserid).add("dorder", order).add("minutes", "1").build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(Finals.HTTP_URL + "personal/finishCall").post(formBody).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                Log.e("请求扣费接口成功", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    switch (code) {
                        case "0":
                            handler.sendEmptyMessage(0);
                            break;
                        case "1":
                            handler.sendEmptyMessage(1);
                            break;
                        case "2":
                            handler.sendEmptyMessage(2);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    //-------------------------------白板------------------------------
    Observer<RTSData> observer = new Observer<RTSData>() {
        @Override
        public void onEvent(RTSData rtsData) {
            Log.e("observeIncomingSessio", "----------onEvent");
            // The whiteboard session id goes to rtsSessionId, which data registration and close
            // read; sessionId stays the callee account for the hang-up check.
            setLocalAvChat(null);
            setRemoteAvChat(null);
            // 这里为了简单便没有判断从哪个账号发过来
            //记录通话id
            rtsSessionId = rtsData.getLocalSessionId();
            // Fills the swatch maps that colorClickListener looks up, before the whiteboard UI can
            // be shown.
            initColor();
            observeReceiveData(true);
            ChatRoomMemberCache.getInstance().setRTSOpen(true);

            //接收成功进入白板
            acceptWhiteBoard(rtsData.getLocalSessionId());
        }
    };

    /*注册或注销白板会话请求的观察者，
        只有观察者注册后才会收到请求的回调，退出时要注销
     */
    private void regesterBaiBan(boolean isReGester) {
        RTSManager.getInstance().observeIncomingSession(observer, isReGester);
    }

    /**
     * Registration is keyed on rtsSessionId, so onDestroy's removal targets whatever id is stored
     * at that point.
     */
    private void observeReceiveData(boolean isRegister) {
        RTSManager.getInstance().observeReceiveData(rtsSessionId, receiveDataObserver, isRegister);
    }

    /**
     * 接受白板会话
     */
    private void acceptWhiteBoard(final String sessionId) {
        Log.e("sessionId==", sessionId + "");
        RTSOptions options = new RTSOptions().setRecordAudioTun(false);//是否录音
        RTSManager.getInstance().accept(sessionId, options, new RTSCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Log.e("accept", "----------onSuccess");
                // Layout changes only on success, in this order: init the canvas, set
                // isBaiBanCall, detach the call renderers, bind local to avchatStudent and remote
                // to avchatTeacher, then swap layouts. A failure or exception only logs, so the
                // plain call layout stays visible.
                initDoodleView(zUserAccount, sessionId);//画布初始化
                isBaiBanCall = true;
                removeAudio();
                setLocalAvChat(avchatStudent);
                setRemoteAvChat(avchatTeacher);
                video_huabu_relative_z.setVisibility(View.GONE);
                relaCallAndWhiteBoard.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed(int code) {
                Log.e("接受白板回话失败错误码=", code + "？");
            }

            @Override
            public void onException(Throwable exception) {
                Log.e("接受白板回话异常", exception.getMessage().toString() + "？");
            }

        });
    }

    /**
     * Unbinds both streams, then detaches the two call renderers from their parents and hides
     * them. The parent check skips removal when a view is already detached.
     */
    private void removeAudio() {
        //从view中删除视频
        setLocalAvChat(null);
        setRemoteAvChat(null);
        if (chatcall_shipinhuabu_z.getParent() != null) {
            ((ViewGroup) chatcall_shipinhuabu_z.getParent()).removeView(chatcall_shipinhuabu_z);
        }
        if (chatcall_duifang_z.getParent() != null) {
            ((ViewGroup) chatcall_duifang_z.getParent()).removeView(chatcall_duifang_z);
        }
        chatcall_shipinhuabu_z.setVisibility(View.GONE);
        chatcall_duifang_z.setVisibility(View.GONE);
    }

    /**
     * Hides the grid and the canvas, then rebinds the remote stream from avchatTeacher to
     * avchatFullScreen; teacherToRestore undoes each step and binds the stream back to
     * avchatTeacher.
     */
    private void teacherToFullScreen() {
        avchatStudent.setVisibility(View.GONE);
        avchatTeacher.setVisibility(View.GONE);
        doodleView.setVisibility(View.GONE);
        avchatFullScreen.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.GONE);
        setRemoteAvChat(null);
        setRemoteAvChat(avchatFullScreen);
    }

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
     * Same as teacherToFullScreen but moves the local stream; studentToRestore binds it back to
     * avchatStudent.
     */
    private void studentToFullScreen() {
        avchatStudent.setVisibility(View.GONE);
        avchatTeacher.setVisibility(View.GONE);
        doodleView.setVisibility(View.GONE);
        avchatFullScreen.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.GONE);
        setLocalAvChat(null);
        setLocalAvChat(avchatFullScreen);
    }

    private void studentToRestore() {
        avchatStudent.setVisibility(View.VISIBLE);
        avchatTeacher.setVisibility(View.VISIBLE);
        doodleView.setVisibility(View.VISIBLE);
        avchatFullScreen.setVisibility(View.GONE);
        tvTime.setVisibility(View.VISIBLE);
        setLocalAvChat(null);
        setLocalAvChat(avchatStudent);
    }

    /**
     * A null renderer clears the remote binding for zUserAccount; the full-screen methods clear
     * before rebinding.
     */
    private void setRemoteAvChat(AVChatSurfaceViewRenderer avChat) {
        AVChatManager.getInstance().setupRemoteVideoRender(zUserAccount, avChat, true, 2);
    }

    private void setLocalAvChat(AVChatSurfaceViewRenderer avChat) {
        AVChatManager.getInstance().setupLocalVideoRender(avChat, false, 2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards onResume to the doodle canvas.
        doodleView.onResume();
    }

    //-----------------------------------------白板----------
    class MyHandler extends Handler {
        private WeakReference<ChatCallActivity_z> weakReference;

        public MyHandler(ChatCallActivity_z fragment) {
            weakReference = new WeakReference<ChatCallActivity_z>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final ChatCallActivity_z fragment = weakReference.get();
            if (fragment != null) {
                switch (msg.what) {
                    case 2:
                        int currentPageNum = msg.arg1;
                        String url = (String) msg.obj;
                        Log.e("获取到课件图片2222", Finals.IMAGE_URL + url);
                        // Page index -1 is the signal to hide the page label and clear the canvas
                        // background.
                        if (currentPageNum == -1) {//清空画布
                            fragment.tvKejianPager.setVisibility(View.GONE);
                            fragment.doodleView.setImageView(null);
                            break;
                        }
                        try {
                            fragment.tvKejianPager.setVisibility(View.VISIBLE);
                            // The label is one-based over the list from geAlltKeJian; for example,
                            // index 0 in a five-item list shows 1/5. If that list has not arrived
                            // yet, size() throws and the catch skips both the label and the image.
                            fragment.tvKejianPager.setText((currentPageNum + 1) + "/" + fragment.imageKeJianList.size());
                            // Loads IMAGE_URL plus the page path as a centre-cropped bitmap and
                            // gives it to the canvas as its background once it is ready.
                            Glide.with(fragment).setDefaultRequestOptions(new RequestOptions()
                                    .centerCrop()
                            ).asBitmap().load(Finals.IMAGE_URL + url).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    fragment.doodleView.setImageView(resource);
                                }
                            });
                        } catch (Exception e) {

                        }
                        break;
                }
            }
        }
    }

    //------------------------------------白板---------------------------------

    private void myfinish() {
        finish();
    }

    /**
     * Registered only after call2 succeeds; removed by onBackPressed and onDestroy.
     */
    private void mTimeoutNotification(boolean regester) {
        //注册或注销呼叫超时通知
        AVChatManager.getInstance().observeTimeoutNotification(timeoutObserver, regester);
    }

    /**
     * Stops both loops and removes the state and ack observers before ending the call. With a live
     * call, hangUp2 uses the id from call2, and the screen finishes on success, failure or
     * exception alike; otherwise it finishes at once.
     */
    private void mHangUp() {
        isKouFei = false;
        mAVChatStateObserver(false);
        setAckNotification(false);
        //结束的逻辑
        if (isCallSuccess) {
            AVChatManager.getInstance().hangUp2(avChatData.getChatId(), new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    stopMusic();
                    chatcall_zhuangtai_text_z.setText("我结束了视频通话~");
                    myfinish();
                    ToastUtils.showSingleLongToast("我结束了视频通话");
                }

                @Override
                public void onFailed(int i) {
                    chatcall_zhuangtai_text_z.setText("结束视频通话失败~" + i);
                    myfinish();
                }

                @Override
                public void onException(Throwable throwable) {
                    chatcall_zhuangtai_text_z.setText("结束视频通话异常~" + throwable.getMessage());
                    myfinish();
                }
            });
        } else {
            myfinish();
        }
    }

    //挂断的dialog
    private void overVideo() {

        View view = LayoutInflater.from(this).inflate(R.layout.exitapp, null);
        TextView exitOk = (TextView) view.findViewById(R.id.exitOk);
        TextView exitOn = (TextView) view.findViewById(R.id.exitOn);
        TextView dialogContent = (TextView) view.findViewById(R.id.dialogContent);
        dialogContent.setText("您确定要结束本次视频通话吗?");

        final MyDialog myDialog = new MyDialog(this, 0, 0, view, R.style.dialog);
        myDialog.show();
        exitOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                if (isBaiBanCall) {
                    mHangUpBaiBan();
                } else {
                    mHangUp();
                }
            }
        });
        exitOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

    }

    /**
     * Ends the canvas, stops listening for whiteboard sessions, registers the state observer and
     * hangs up by the chat id from the agree event. On success only a toast is shown, so finishing
     * is left to onLeaveChannel, which calls closeBaiBan while isBaiBanCall is set; failure or
     * exception finishes directly.
     */
    private void mHangUpBaiBan() {
        doodleView.end();
        regesterBaiBan(false);
        mAVChatStateObserver(true);
        AVChatManager.getInstance().hangUp2(chatId, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                ToastUtils.showSingleLongToast("您挂断了视频通话");

            }

            @Override
            public void onFailed(int i) {
                Log.e("结束失败", i + "~~");
                myfinish();
            }

            @Override
            public void onException(Throwable throwable) {
                Log.e("结束异常", throwable.getMessage() + "~~");
                myfinish();
            }
        });
    }

    /**
     * Stops the loops, then closes the RTS session and finishes whatever the result.
     */
    private void closeBaiBan() {
        isKouFei = false;
        RTSManager.getInstance().close(rtsSessionId, new RTSCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.e("结束白板通话", "成功");
                myfinish();
            }

            @Override
            public void onFailed(int i) {
                Log.e("结束白板通话", "失败code=" + i);
                myfinish();
            }

            @Override
            public void onException(Throwable throwable) {
                Log.e("结束白板通话", "异常");
                myfinish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action with a confirmation dialog. Confirming first
        // unregisters the timeout and hang-up observers, so the local hang-up does not also
        // trigger their handlers, and then takes the whiteboard or plain hang-up path.
        DialogUtils.getInstance().showDialog(this, "结束通话", "您确定要结束本次通话吗?", "取消", "确定", new DialogUtils.onDialogButtonClickListener() {
            @Override
            public void onLeftClick() {
                DialogUtils.getInstance().dismissDialog();
            }

            @Override
            public void onRightClick() {
                mTimeoutNotification(false);
                mHangUpNotification(false);
                if (isBaiBanCall) {
                    mHangUpBaiBan();
                } else {
                    mHangUp();
                }
            }
        });
    }

    private void mHangUpNotification(boolean regester) {
        AVChatManager.getInstance().observeHangUpNotification(callHangupObserver, regester);
    }

    //分钟数变秒数
    private int mTos(double a) {
        return (int) (60 * a);
    }

    /**
     * Loops the raw ls resource until stopMusic; the player is created once per activity.
     */
    private void playMusic() {
        //初始化对象指向一首音乐
        mMediaPlayer = MediaPlayer.create(this, R.raw.ls);
        //设置播放器的模式，true为循环播放
        mMediaPlayer.setLooping(true);
        //开始播放
        mMediaPlayer.start();
    }

    private void stopMusic() {
        // Stops only a player that is playing, so calling it after the tone has already stopped
        // does nothing; releasing is left to onDestroy.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
    }

    private void mAVChatStateObserver(boolean regester) {
        AVChatManager.getInstance().observeAVChatState(avChatStateObserver, regester);
    }

    @Override
    protected void onDestroy() {
        // Clears isKouFei so both worker loops end, unregisters every observer, shuts the AV
        // engine down in reverse of sendCall's order, and releases the player.
        super.onDestroy();
        isKouFei = false;
        setAckNotification(false);
        mAVChatStateObserver(false);
        mHangUpNotification(false);
        mTimeoutNotification(false);
        regesterBaiBan(false);
        observeReceiveData(false);
        AVChatManager.getInstance().stopVideoPreview();
        AVChatManager.getInstance().disableVideo();
        AVChatManager.getInstance().disableRtc();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Maps each swatch id to a pen icon and to a paint colour. It runs on every incoming
     * whiteboard session; put overwrites the existing entries, so repeated calls leave the same
     * six entries.
     */
    private void initColor() {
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

}
