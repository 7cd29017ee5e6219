/*
 * Runs a one-to-one video call together with a shared whiteboard session, using the AVChat manager
 * for camera capture and rendering and the RTS manager for whiteboard data. Call and session
 * identifiers come from the launching intent. initView turns on video and then accepts the
 * whiteboard session. The accept success callback registers the remote-hangup observer, starts a
 * per-minute billing loop and a per-second elapsed-time display, and sets up the doodle view. Both
 * background loops run while isKouFei is true, and clearing it from a button, a billing result,
 * the remote hangup observer or onDestroy stops them. A local hang-up runs mHangUp, then
 * closeBaiBan, then myfinish, which unregisters the observers before finishing.
 */
package com.telletia.Iyouwen.ui.chat;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.rts.RTSCallback;
import com.netease.nimlib.sdk.rts.RTSManager;
import com.netease.nimlib.sdk.rts.model.RTSOptions;
import com.netease.nimlib.sdk.rts.model.RTSTunData;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.ui.author.login.LoginActivity;
import com.telletia.Iyouwen.ui.main.mine.order.helper.ChatRoomMemberCache;
import com.telletia.Iyouwen.utils.ActivityManager;
import com.telletia.Iyouwen.utils.DialogUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ScreenUtil2;
import com.telletia.Iyouwen.utils.TimeUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.doodle.ActionTypeEnum;
import com.telletia.Iyouwen.weight.doodle.DoodleView2;
import com.telletia.Iyouwen.weight.doodle.SupportActionType;
import com.telletia.Iyouwen.weight.doodle.TransactionCenter2;
import com.telletia.Iyouwen.weight.doodle.action.MyPath;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 音视频通话和白板功能的类
 */

public class VideoCallAndWhiteBoardActivity extends BaseActivity implements View.OnClickListener {

    //关闭
    @BindView(R.id.img_guaduan_phone)
    ImageView imgGuaduanPhone;
    //音视频通话
    @BindView(R.id.avchat_teacher)
    AVChatSurfaceViewRenderer avchatTeacher;
    @BindView(R.id.avchat_student)
    AVChatSurfaceViewRenderer avchatStudent;
    //白板
    @BindView(R.id.doodleView)
    DoodleView2 doodleView;
    @BindView(R.id.avchat_full_screen)
    AVChatSurfaceViewRenderer avchatFullScreen;
    @BindView(R.id.palette_layout)
    LinearLayout palleteLayout;
    @BindView(R.id.purple_color_image)
    ImageView purpleColorImage;
    @BindView(R.id.blue_color_image)
    ImageView blueColorImage;
    @BindView(R.id.green_color_image)
    ImageView greenColorImage;
    @BindView(R.id.yellow_color_image)
    ImageView yellowColorImage;
    @BindView(R.id.red_color_image)
    ImageView redColorImage;
    @BindView(R.id.black_color_image)
    ImageView blackColorImage;

    //选择画笔颜色
    @BindView(R.id.img_select_panit_color)
    ImageView imgSelectPanitColor;
    //撤销上一笔
    @BindView(R.id.img_back_white_board)
    ImageView imgBackWhiteBoard;
    //删除全部
    @BindView(R.id.img_delete_white_board)
    ImageView imgDeleteWhiteBoard;
    //切换摄像头
    @BindView(R.id.img_switch_camera)
    ImageView imgSwitchCamera;

    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Account of the other party. It keys the remote video render and is handed to the doodle view
     * as the peer account.
     */
    private String remoteAccount;
    private String sessionId;
    /**
     * Read from the intent with a default of 0 and passed unchanged to hangUp2 when this side ends
     * the call.
     */
    private long chatId;
    private AVChatCameraCapturer cameraCapturer;
    /**
     * Elapsed seconds shown in tvTime. It is seeded from the intent so the clock continues from a
     * given start; for example, 90 shows 91 seconds after the first tick.
     */
    private int time;
    /**
     * At most one of these two flags is true. onClick enters full screen only when both are false,
     * and restores whichever one is set, because both share the single full-screen renderer.
     */
    private boolean isFullScreenTeacher;
    private boolean isFullScreenStudent;
    /**
     * order and uiserid are sent to the billing endpoint as dorder and teacherid on every charge.
     */
    private String order;
    private String uiserid;
    /**
     * Holds the drawable resource id shown on the pen button, not a colour value.
     */
    private int choosedColor;
    /**
     * Keyed by the six palette view ids; values are pen-icon drawables. colorMap below uses the
     * same keys and holds the paint colours.
     */
    private HashMap<Integer, Integer> colorChoosedMap = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> colorMap = new HashMap<Integer, Integer>();
    /**
     * Shared stop flag for the timer and billing threads, written from the main thread. It starts
     * true, so both loops run as soon as the whiteboard accept succeeds.
     */
    boolean isKouFei = true;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_call_and_whiteboard;
    }

    @Override
    protected void getIntents() {
        // Missing extras leave the strings null and the numbers 0.
        remoteAccount = getIntent().getStringExtra("remoteAccount");
        sessionId = getIntent().getStringExtra("sessionId");
        chatId = getIntent().getLongExtra("chatId", 0);
        time = getIntent().getIntExtra("time", 0);
        order = getIntent().getStringExtra("order");
        uiserid = getIntent().getStringExtra("uiserid");

    }

    @Override
    protected void setListener() {
        //本地画面切换到全屏监听
        avchatTeacher.setOnClickListener(this);
        //对方画面切换到全屏监听
        avchatStudent.setOnClickListener(this);
        //从全屏恢复监听
        avchatFullScreen.setOnClickListener(this);
        //选择画笔颜色监听
        imgSelectPanitColor.setOnClickListener(this);
        //撤销上一笔
        imgBackWhiteBoard.setOnClickListener(this);
        //删除全部
        imgDeleteWhiteBoard.setOnClickListener(this);
        //切换摄像头
        imgSwitchCamera.setOnClickListener(this);
        //挂断电话
        imgGuaduanPhone.setOnClickListener(this);
        //选择画笔的颜色
        blackColorImage.setOnClickListener(colorClickListener);
        redColorImage.setOnClickListener(colorClickListener);
        yellowColorImage.setOnClickListener(colorClickListener);
        greenColorImage.setOnClickListener(colorClickListener);
        blueColorImage.setOnClickListener(colorClickListener);
        purpleColorImage.setOnClickListener(colorClickListener);
    }


    /**
     * Accepts the incoming whiteboard session with audio tunnel recording turned off. All
     * call-time work starts only on success; a failure or exception ends the activity through
     * myfinish.
     */
    private void acceptWhiteBoard(String sessionId) {
        RTSOptions options = new RTSOptions().setRecordAudioTun(false);
        RTSManager.getInstance().accept(sessionId, options, new RTSCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean param) {
                Log.e("接受白板回话成功", param + "？");
                mHangUpNotification(true);
                setAckNotification();
                setTimeShow();
                // The lambda-free inner class reads the method parameter sessionId, which equals
                // the field set in getIntents.
                initDoodleView(remoteAccount, sessionId);
                // 建立会话成功
                ChatRoomMemberCache.getInstance().setRTSOpen(true);
                // 设置数据接收观察者
                RTSManager.getInstance().observeReceiveData(sessionId, receiveDataObserver, true);
            }

            @Override
            public void onFailed(int code) {
                Log.e("接受白板回话失败错误码=", code + "？");
                myfinish();
            }

            @Override
            public void onException(Throwable exception) {
                Log.e("接受白板回话异常", exception + "？");
                myfinish();
            }
        });
    }

    /**
     * A background thread posts message 1 every second so that the counter and TextView are
     * updated on the main thread. The flag is checked only after each sleep, so one more tick can
     * arrive after it is cleared. An interrupt is logged and the loop goes on.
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

    //记录时间
    Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                time++;
                // Any exception from formatting or setText is swallowed, so the counter keeps
                // advancing even if the display cannot be updated.
                try {
                    tvTime.setText(TimeUtils.secToTime(time));
                } catch (Exception e) {

                }
            }
        }
    };

    @Override
    protected void initView() {
        // The capturer is created and installed after RTC is enabled and before video is enabled
        // and the preview starts. The preview is running before the whiteboard session is
        // accepted.
        AVChatManager.getInstance().enableRtc();
        cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
        AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);
        AVChatManager.getInstance().enableVideo();
        AVChatManager.getInstance().startVideoPreview();
        // Must run before any palette click, because colorClickListener unboxes values looked up
        // in these maps.
        initColor();
        acceptWhiteBoard(sessionId);
        //设置画板可以画
        doodleView.setEnableView(true);

    }

    /**
     * Both maps share the same six palette view ids as keys, so one click can look up the pen icon
     * and the paint colour.
     */
    private void initColor() {
        //选中颜色后画笔按钮显示的图标
        colorChoosedMap.put(R.id.black_color_image, R.mipmap.bi_black_baiban);
        colorChoosedMap.put(R.id.red_color_image, R.mipmap.bi_red_baiban);
        colorChoosedMap.put(R.id.yellow_color_image, R.mipmap.bi_yellow_baiban);
        colorChoosedMap.put(R.id.green_color_image, R.mipmap.bi_green_baiban);
        colorChoosedMap.put(R.id.blue_color_image, R.mipmap.bi_blue_baiban);
        colorChoosedMap.put(R.id.purple_color_image, R.mipmap.bi_purple_baiban);
        //设置画笔的不同颜色的值
        colorMap.put(R.id.black_color_image, Color.BLACK);
        colorMap.put(R.id.red_color_image, getResources().getColor(R.color.color_red_d1021c));
        colorMap.put(R.id.yellow_color_image, getResources().getColor(R.color.color_yellow_fddc01));
        colorMap.put(R.id.green_color_image, getResources().getColor(R.color.color_green_7dd21f));
        colorMap.put(R.id.blue_color_image, getResources().getColor(R.color.color_blue_228bf7));
        colorMap.put(R.id.purple_color_image, getResources().getColor(R.color.color_purple_9b0df5));
    }

    /**
     * 初始化画板
     *
     * @param account   对方的账号
     * @param sessionId 白板的会话id
     */
    private void initDoodleView(String account, final String sessionId) {
        // 添加自定义Path
        SupportActionType.getInstance().addSupportActionType(ActionTypeEnum.Path.getValue(), MyPath.class);

        // 设置输入、显示模式
        doodleView.init(sessionId, account, DoodleView2.Mode.BOTH, Color.WHITE, Color.BLUE, this, null);
        // 设置画笔大小
        doodleView.setPaintSize(3);
        // 设置画笔种类
        doodleView.setPaintType(ActionTypeEnum.Path.getValue());

        // Deferred 50 ms on the main looper, so the view positions and the visible frame are read
        // after this callback returns rather than during it.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Rect frame = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                int statusBarHeight = frame.top;
                Log.i("Doodle", "statusBarHeight =" + statusBarHeight);

                int marginTop = doodleView.getTop();

                Log.i("Doodle", "doodleView marginTop =" + marginTop);
                int marginLeft = doodleView.getLeft();
                Log.i("Doodle", "doodleView marginLeft =" + marginLeft);

                float offsetX = marginLeft;
                // The vertical offset adds the status bar height, the doodle view's top and two
                // fixed dip heights. For example, with a 72 px status bar, a top of 0 and a
                // density of 3, it is 72 + 0 + 660 + 120 = 852. The horizontal offset is only the
                // view's left edge.
                float offsetY = statusBarHeight + marginTop + ScreenUtil2.dip2px(220) + ScreenUtil2.dip2px(40);

                doodleView.setPaintOffset(offsetX, offsetY);
                Log.i("Doodle", "client1 offsetX = " + offsetX + ", offsetY = " + offsetY);
            }
        }, 50);

    }

    /**
     * Binds the local camera to avchatTeacher and the remote account's stream to avchatStudent;
     * the full-screen toggles later move these bindings.
     */
    @Override
    protected void initData() {
        //设置本地预览的view
        setLocalAvChat(avchatTeacher);
        //设置对方的view，
        setRemoteAvChat(avchatStudent);
    }

    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

    //主动挂断电话
    private void mHangUp() {
        // Ends the call identified by chatId. All three outcomes call closeBaiBan, so the
        // whiteboard session is closed whether or not the hang-up succeeds. The success path
        // relies on closeBaiBan to finish the activity.
        AVChatManager.getInstance().hangUp2(chatId, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                closeBaiBan();
                ToastUtils.showSingleLongToast("您挂断了视频通话");
            }

            @Override
            public void onFailed(int code) {
                closeBaiBan();
                Log.e("结束失败", code + "~~");
                myfinish();
            }

            @Override
            public void onException(Throwable exception) {
                closeBaiBan();
                Log.e("结束异常", exception.getMessage() + "~~");
                myfinish();
            }
        });
    }

    //结束麦流时的白板
    private void closeBaiBan() {
        // Each of its three callbacks ends in myfinish, so the activity finishes whatever the
        // close result is.
        RTSManager.getInstance().close(sessionId, new RTSCallback<Void>() {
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

    //通话期间每分钟循环扣费
    private void setAckNotification() {

        // Billing loop that sends a charge immediately and then one every 60000 ms while isKouFei
        // holds. For example, if the session ends at 2 min 30 s, charges go out at 0, 60 and 120
        // s. The loop then exits after its 180 s wake-up, so three one-minute charges are sent.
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
    }

    //每分钟扣费
    private void KouFeiByTime() {
        // Posts the token, teacher id, order and a fixed "1" minute to the finishCall endpoint,
        // with a new OkHttpClient for each request. The callbacks run off the main thread, so
        // every outcome is passed to handler as a message code.
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("teacherid", uiserid)
                .add("dorder", order)
                .add("minutes", "1")
                .build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Finals.HTTP_URL + "personal/finishCall")
                .post(formBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is mapped to message 0, the same as a server code "0".
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                Log.e("请求扣费接口成功", data);
                try {
                    JSONObject object = new JSONObject(data);
                    String code = object.getString("code");
                    // Server codes "0", "1" and "2" become messages 0, 1 and 2. Any other code
                    // sends nothing, and billing carries on.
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
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Runs on the main thread and acts on billing results. Message 0 shows the balance toast,
     * stops the loops and hangs up without a confirmation dialog. Message 1 changes nothing.
     * Message 2 also stops and hangs up, then clears all activities and opens the login screen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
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
                    // mHangUp is asynchronous, so the activity stack is cleared and the login
                    // screen starts without waiting for the hang-up callbacks.
                    ActivityManager.getInstance().finshAllActivities();
                    startActivity(new Intent(VideoCallAndWhiteBoardActivity.this, LoginActivity.class));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avchat_teacher:
                // The teacher view opens full screen only when no stream is already in full
                // screen.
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
            case R.id.img_select_panit_color:
                //选择画笔颜色布局显示
                palleteLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.img_back_white_board:
                doodleView.paintBack();
                break;
            case R.id.img_delete_white_board:
                doodleView.clear();
                break;
            case R.id.img_switch_camera:
                // A switch is attempted only when more than one camera exists. A non-zero return
                // from switchCamera counts as failure, and both failure cases show the same toast.
                if (AVChatCameraCapturer.hasMultipleCameras()) {
                    int isSuccess = cameraCapturer.switchCamera();
                    if (isSuccess != 0) {
                        ToastUtils.showSingleLongToast("切换摄像头失败");
                    }
                } else {
                    ToastUtils.showSingleLongToast("切换摄像头失败");
                }
                break;
            case R.id.img_guaduan_phone:
                isKouFei = false;
                overVideo();
                break;
            case R.id.avchat_full_screen:
                // A tap on the full-screen renderer restores whichever stream it currently shows,
                // and then clears that stream's flag.
                if (isFullScreenTeacher && !isFullScreenStudent) {
                    teacherToRestore();
                    isFullScreenTeacher = false;
                } else if (!isFullScreenTeacher && isFullScreenStudent) {
                    studentToRestore();
                    isFullScreenStudent = false;
                }
                break;
            case R.id.palette_layout:
                palleteLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    //点击颜色
    View.OnClickListener colorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            palleteLayout.setVisibility(View.GONE);
            choosedColor = colorChoosedMap.get(view.getId());
            imgSelectPanitColor.setImageResource(choosedColor);
            doodleView.setPaintColor(colorMap.get(view.getId()));
        }
    };

    //老师点击时的全屏且隐藏掉其他的调用
    private void teacherToFullScreen() {
        avchatStudent.setVisibility(View.GONE);
        avchatTeacher.setVisibility(View.GONE);
        doodleView.setVisibility(View.GONE);
        avchatFullScreen.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.GONE);
        //先去掉原来的view
        setLocalAvChat(null);
        //设置新的
        setLocalAvChat(avchatFullScreen);
    }

    /**
     * Reverses teacherToFullScreen and rebinds the local stream to avchatTeacher.
     */
    private void teacherToRestore() {
        avchatStudent.setVisibility(View.VISIBLE);
        avchatTeacher.setVisibility(View.VISIBLE);
        doodleView.setVisibility(View.VISIBLE);
        avchatFullScreen.setVisibility(View.GONE);
        tvTime.setVisibility(View.VISIBLE);
        //先去掉原来的view
        setLocalAvChat(null);
        //设置新的
        setLocalAvChat(avchatTeacher);
    }


    //学生点击时的全屏且隐藏掉其他的调用
    private void studentToFullScreen() {
        avchatStudent.setVisibility(View.GONE);
        avchatTeacher.setVisibility(View.GONE);
        doodleView.setVisibility(View.GONE);
        avchatFullScreen.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.GONE);
        //先去掉原来的view
        setRemoteAvChat(null);
        //设置新的
        setRemoteAvChat(avchatFullScreen);
    }

    /**
     * Reverses studentToFullScreen and rebinds the remote stream to avchatStudent.
     */
    private void studentToRestore() {
        avchatStudent.setVisibility(View.VISIBLE);
        avchatTeacher.setVisibility(View.VISIBLE);
        doodleView.setVisibility(View.VISIBLE);
        avchatFullScreen.setVisibility(View.GONE);
        tvTime.setVisibility(View.VISIBLE);
        //先去掉原来的view
        setRemoteAvChat(null);
        //设置新的
        setRemoteAvChat(avchatStudent);
    }

    //设置本地音视屏的view
    private void setLocalAvChat(AVChatSurfaceViewRenderer avChat) {
        // Passing null, as the toggles do, clears the current local binding before a new one is
        // set.
        AVChatManager.getInstance().setupLocalVideoRender(avChat, false, 2);
    }

    //设置对方音视屏的view
    private void setRemoteAvChat(AVChatSurfaceViewRenderer avChat) {
        // The remote render is keyed by remoteAccount, so that field must be set before initData
        // runs.
        AVChatManager.getInstance().setupRemoteVideoRender(remoteAccount, avChat, true, 2);
    }

    //对面挂断电话
    private Observer<AVChatCommonEvent> callHangupObserver =
                new Observer<AVChatCommonEvent>() {
                    @Override
                    public void onEvent(AVChatCommonEvent hangUpInfo) {
                        ToastUtils.showSingleLongToast("对方结束了视频通话白板");
                        isKouFei = false;
                        myfinish();
                    }
                };

    /**
     * Passing true registers and false unregisters. Because callHangupObserver is a single field
     * instance, the same object is removed that was added.
     */
    private void mHangUpNotification(boolean register) {
        //注册挂断监听
        AVChatManager.getInstance().observeHangUpNotification(callHangupObserver, register);
    }

    /**
     * Unregisters the hangup and whiteboard-data observers before finishing; onDestroy then stops
     * the video.
     */
    private void myfinish() {
        mHangUpNotification(false);
        RTSManager.getInstance().observeReceiveData(sessionId, receiveDataObserver, false);
        finish();
    }

    /**
     * Decodes getLength bytes of the payload as UTF-8 and forwards the text, with the sender's
     * account, to TransactionCenter2 for this session. If decoding throws, the placeholder text is
     * forwarded instead.
     */
    private Observer<RTSTunData> receiveDataObserver = new Observer<RTSTunData>() {
        @Override
        public void onEvent(RTSTunData data) {
            String str = "[parse bytes error]";
            try {
                str = new String(data.getData(), 0, data.getLength(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Log.e("data=", "抛出异常");
                e.printStackTrace();
            }
            Log.e("data=", str);
            TransactionCenter2.getInstance().onReceive(sessionId, data.getAccount(), str);

        }
    };

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; it opens the same confirmation dialog as the
        // hang-up button.
        overVideo();
    }

    private void overVideo() {
        // The right button confirms and hangs up through mHangUp; the left button only dismisses
        // the dialog.
        DialogUtils.getInstance().showDialog(this, "结束通话", "您确定要结束本次通话吗?", "取消", "确定", new DialogUtils.onDialogButtonClickListener() {
            @Override
            public void onLeftClick() {
                DialogUtils.getInstance().dismissDialog();
            }

            @Override
            public void onRightClick() {
                DialogUtils.getInstance().dismissDialog();
                mHangUp();
            }
        });
    }

    /**
     * Clears isKouFei so both loops exit however the activity is destroyed. It then stops the
     * preview, video and RTC in the reverse order of the setup in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isKouFei = false;
        AVChatManager.getInstance().stopVideoPreview();
        AVChatManager.getInstance().disableVideo();
        AVChatManager.getInstance().disableRtc();
    }
}
