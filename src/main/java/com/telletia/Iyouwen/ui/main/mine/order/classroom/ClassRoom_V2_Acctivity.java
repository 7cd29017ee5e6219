/*
 * Runs a live class screen on top of the NIM chat room, multi-party video and RTS whiteboard
 * services. Setup is a chain of callbacks: initView starts the end-of-class timer and enters the
 * chat room, whose success joins the video room, whose success joins the whiteboard session, whose
 * success sets sessionId, registers observers and shows the whiteboard tab. Video tiles depend on
 * userJoinedList and on a slot-to-account map kept per room in ChatRoomMemberCache, with the room
 * creator's stream in its own layout. Chat commands from the creator, the exit dialog and a
 * connection-type change lead to goOut, which undoes this setup.
 */
package com.telletia.Iyouwen.ui.main.mine.order.classroom;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.rts.RTSCallback;
import com.netease.nimlib.sdk.rts.RTSManager2;
import com.netease.nimlib.sdk.rts.model.RTSData;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.ui.main.mine.order.MeetingOptCommand;
import com.telletia.Iyouwen.ui.main.mine.order.OrderPingjiaActivity;
import com.telletia.Iyouwen.ui.main.mine.order.classroom.AvchatFrgment.AvchatFragment;
import com.telletia.Iyouwen.ui.main.mine.order.classroom.MemberFrgment.MemberFragment;
import com.telletia.Iyouwen.ui.main.mine.order.classroom.RTSFragment.RTSFragment;
import com.telletia.Iyouwen.ui.main.mine.order.helper.ChatRoomMemberCache;
import com.telletia.Iyouwen.ui.main.mine.order.helper.MsgHelper;
import com.telletia.Iyouwen.utils.DateUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.PopuUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.utils.YunXinFailedUtils;
import com.telletia.Iyouwen.weight.doodle.OnlineStatusObserver;
import com.telletia.Iyouwen.weight.doodle.TransactionCenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for all six clickable views and as the AVChatStateObserver that
 * registerObservers hands to AVChatManager, so the video engine callbacks further down arrive on
 * this object once the whiteboard join has succeeded.
 */
public class ClassRoom_V2_Acctivity extends BaseActivity implements View.OnClickListener, AVChatStateObserver {

    private final String TAG = "ClassRoom_V2_Acctivity";
    @BindView(R.id.img_classroom_back)
    ImageView imgClassroomBack;
    @BindView(R.id.tv_classroom_name)
    TextView tvClassroomName;
    @BindView(R.id.master_video_layout)
    ViewGroup masterVideoLayout;
    @BindView(R.id.img_classroom_set)
    ImageView imgClassroomSet;
    @BindView(R.id.img_classroom_swicth_camera)
    ImageView imgClassroomSwicthCamera;
    @BindView(R.id.first_video_layout)
    ViewGroup firstRightVideoLayout;
    @BindView(R.id.radio_group_classroom_tab)
    RadioGroup radioGroupClassroomTab;
    @BindView(R.id.lin_video)
    LinearLayout linVideo;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.rela_group)
    RelativeLayout relaGroup;
    @BindView(R.id.full_screen_layout)
    ViewGroup full_screen_layout;
    /**
     * Taken when the activity object is built, before any lifecycle call; changeFragmet opens
     * every tab transaction on it.
     */
    FragmentManager fragmentManager = getSupportFragmentManager();
    RTSFragment rtsFragment;
    AvchatFragment avchatFragment;
    MemberFragment memberFragment;
    /**
     * Set only in enterRoom's success callback. The video callbacks, the permission handlers and
     * the message observer all read getCreator() or getRoomId() from it, so they rely on the chat
     * room having been entered first.
     */
    private ChatRoomInfo roomInfo;
    /**
     * Becomes true on the creator's first video frame and false when the creator leaves; a tap on
     * the master layout goes full screen only while it is true.
     */
    private boolean masterIsCanShow = false;//老师是否可以显示
    /**
     * Tracks the local account the same way and gates the full-screen view of the first slot.
     */
    private boolean studentIsCanShow = false;//学生是否可以显示

    //记录加入到音视频互动房间成功的用户id，用于显示
    private List<String> userJoinedList = new ArrayList<>();
    /**
     * Stays null until joinRTSSession succeeds, then holds the room id. goOut uses null here to
     * tell whether the whiteboard session was joined and therefore which leave path to take.
     */
    private String sessionId;
    /**
     * masterRender carries the creator's stream in masterVideoLayout or full_screen_layout;
     * firstmasterRender carries the local camera in full_screen_layout after a tap on the first
     * slot.
     */
    private AVChatSurfaceViewRenderer masterRender, firstmasterRender;
    /**
     * Maps slot index to layout. The integer keys of the cached image map index into this array,
     * which has one slot, filled with firstRightVideoLayout in initView.
     */
    private ViewGroup[] viewLayouts = new ViewGroup[1];
    /**
     * Set by the full-screen taps and cleared by the tap on full_screen_layout, which is the only
     * path back to the normal layout.
     */
    private boolean isFullScreen = false;
    private RadioGroup rgDefinition;
    private String classType = "";
    private String roomId = "";
    private String subvideoids = "";
    private String teacherid;
    private String classRommTitle = "";
    private String videoid;
    private String endTime = "";
    /**
     * Read by the timer thread and cleared once the 15-minute warning is posted or the screen is
     * destroyed.
     */
    private volatile boolean isLoopTime = true;
    private PopupWindow setPopu;
    /**
     * Built together with the activity on the main thread, so its messages run on the UI thread;
     * the timer thread posts to it instead of touching views itself.
     */
    private MyHandler handler = new MyHandler(this);
    /**
     * Assigned in initAVChatManager; until the video room join starts it is null and camera-switch
     * taps do nothing.
     */
    private AVChatCameraCapturer cameraCapturer;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_classroom_v2;
    }

    /**
     * Reads every launch extra; getStringExtra returns null for a missing key, which replaces the
     * empty-string defaults above.
     */
    @Override
    protected void getIntents() {
        classType = getIntent().getStringExtra("classType");
        roomId = getIntent().getStringExtra("roomId");
        teacherid = getIntent().getStringExtra("teacherid");
        classRommTitle = getIntent().getStringExtra("title");
        videoid = getIntent().getStringExtra("videoid");
        endTime = getIntent().getStringExtra("endTime");
        subvideoids = getIntent().getStringExtra("subvideoids");
    }

    @Override
    protected void setListener() {
        full_screen_layout.setOnClickListener(this);
        imgClassroomBack.setOnClickListener(this);
        imgClassroomSwicthCamera.setOnClickListener(this);
        firstRightVideoLayout.setOnClickListener(this);
        masterVideoLayout.setOnClickListener(this);
        imgClassroomSet.setOnClickListener(this);
        // Each tab change goes through changeFragmet, which ignores the change until the chat room
        // has been entered.
        radioGroupClassroomTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                changeFragmet(i);
            }
        });
    }

    @Override
    protected void initView() {
        tvClassroomName.setText(classRommTitle);
        // The slot layout must be in place before any showView call, and enterRoom, the start of
        // every path that renders video, runs only after this line.
        viewLayouts[0] = firstRightVideoLayout;
        // Unlike the other two fragments, this one needs only the room id, so it exists before the
        // chat room is entered.
        avchatFragment = AvchatFragment.getAvChat(roomId);
        // The timer starts before the room join and runs regardless of whether the join succeeds.
        time15Listener();
        enterRoom();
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.master_video_layout:
                // Only one full-screen view at a time; the creator's stream must have produced a
                // frame before it can be enlarged.
                if (masterIsCanShow && !isFullScreen) {
                    full_screen_layout.setVisibility(View.VISIBLE);
                    isFullScreen = true;
                    doFullScreen();
                }
                break;
            case R.id.first_video_layout:
                // Enlarges the local camera rather than the slot's current contents, and does not
                // check isFullScreen first.
                if (studentIsCanShow) {
                    full_screen_layout.setVisibility(View.VISIBLE);
                    isFullScreen = true;
                    // Slot layouts are emptied and both renderers detached so the local stream is
                    // not bound to two visible surfaces at once.
                    removeViews();
                    firstmasterRender = new AVChatSurfaceViewRenderer(this);
                    try {
                        AVChatManager.getInstance().setupLocalVideoRender(firstmasterRender, false, 2);
                    } catch (Exception e) {
                        // A failed local render setup is only logged; the new renderer is still
                        // added to the full-screen layout below.
                        Log.e("异常", e.getMessage());
                    }
                    full_screen_layout.addView(firstmasterRender);
                    firstmasterRender.setZOrderMediaOverlay(true);
                }
                break;
            case R.id.img_classroom_back:
                closeJiaoShi();
                break;
            case R.id.img_classroom_swicth_camera:
                // With a single camera the toast is shown and the capturer is left unchanged.
                if (AVChatCameraCapturer.hasMultipleCameras()) {
                    if (cameraCapturer != null) {
                        cameraCapturer.switchCamera();
                    }
                } else {
                    Toast.makeText(ClassRoom_V2_Acctivity.this, "未找到其它摄像头~", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_classroom_set:
                showSetingLayout();
                break;
            case R.id.full_screen_layout:
                Log.e("取消全屏", "0000");
                // The overlay is hidden and the normal layout rebuilt only when a full-screen view
                // is active, so a stray tap does nothing.
                if (isFullScreen) {
                    Log.e("取消全屏", "1111");
                    full_screen_layout.setVisibility(View.GONE);
                    isFullScreen = false;
                    cancelFullScreen();
                }
                break;
        }
    }

    /**
     * Adds the chosen fragment on first use, then hides the other two and shows it. rtsFragment
     * and memberFragment are built only in enterRoom's success callback, so this does nothing
     * before that.
     */
    private void changeFragmet(int id) {
        if (rtsFragment == null || memberFragment == null) {
            return;
        }
        // A fresh transaction is opened per call; for an id other than the three tabs it is never
        // committed.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (id) {
            case R.id.radio_classroom_rts:
                // Each fragment is added to frameLayout once; later switches only hide and show,
                // so a fragment keeps its state between tab changes.
                if (!rtsFragment.isAdded()) {
                    transaction.add(R.id.frameLayout, rtsFragment);
                }
                transaction.hide(avchatFragment);
                transaction.hide(memberFragment);
                transaction.show(rtsFragment).commit();
                break;
            case R.id.radio_classroom_avchat:
                if (!avchatFragment.isAdded()) {
                    transaction.add(R.id.frameLayout, avchatFragment);
                }
                transaction.hide(rtsFragment);
                transaction.hide(memberFragment);
                transaction.show(avchatFragment).commit();
                break;
            case R.id.radio_classroom_member:

                if (!memberFragment.isAdded()) {
                    transaction.add(R.id.frameLayout, memberFragment);
                }
                transaction.hide(rtsFragment);
                transaction.hide(avchatFragment);
                transaction.show(memberFragment).commit();
                break;
            default:
                break;
        }
    }

    /**
     * Starts a background thread that checks the clock once per second and posts message 10 to the
     * UI handler for the 15-minute warning. The loop ends when the warning fires or when onDestroy
     * sets isLoopTime false.
     */
    private void time15Listener() {
        // A plain thread rather than the handler, so the one-second sleep never blocks the UI
        // thread.
        Thread thread = new Thread() {
            @Override
            public void run() {
                while (isLoopTime) {
                    try {
                        sleep(1000);
                        long nowTime = System.currentTimeMillis() / 1000;
                        // Fires once the current epoch second reaches the parsed end time minus
                        // 900. 900 seconds is 15 minutes, so an end of 1,000,900 fires from
                        // 1,000,000.
                        if (nowTime >= Long.parseLong(DateUtils.dataToTimeStamp(endTime)) - 900) {
                            // Cleared before posting so the loop ends after this pass and the
                            // warning is posted at most once.
                            isLoopTime = false;
                            // MyHandler maps what == 10 to show15View on the UI thread.
                            handler.sendEmptyMessage(10);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        thread.start();
    }

    private void show15View() {
        ToastUtils.showToast("距离课程结束还剩15分钟");
    }


    private void enterRoom() {
        // Entering the chat room is the first step of the setup chain; nothing video- or
        // whiteboard-related starts until its success callback.
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        AbortableFuture<EnterChatRoomResultData> enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoom(data);
        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                Log.e("聊天室--", "登录聊天室成功");
                // From here on roomInfo is non-null, which every later callback in the chain
                // depends on.
                roomInfo = result.getRoomInfo();
                // The observer goes in before the video join so creator commands sent while
                // joining are still received.
                registerMessageObserver(true);
                // Both fragments need the creator and room info, so they can only be built now;
                // before this changeFragmet returns early.
                rtsFragment = RTSFragment.getInstence(roomId, roomInfo.getCreator(), classRommTitle);
                memberFragment = MemberFragment.getInstence(roomInfo);
                ChatRoomMemberUpdate update = new ChatRoomMemberUpdate();
                // Pushes the stored username as this member's nickname in the room; the result
                // callback is null, so failures go unreported.
                update.setNick(SPUtils.getString("username"));
                //更新自己在聊天室中的昵称
                NIMClient.getService(ChatRoomService.class).updateMyRoomRole(roomInfo.getRoomId(), update, true, null)
                        .setCallback(null);

                ChatRoomMember member = result.getMember();
                // The member returned by the service is tagged with the room id before it is
                // cached, so cache lookups by room find it.
                member.setRoomId(roomInfo.getRoomId());

                // The cached member keeps its server nickname when no username is stored locally.
                if (!TextUtils.isEmpty(SPUtils.getString("username"))) {
                    member.setNick(SPUtils.getString("username"));
                }

                // Stored as this user's member record for the room; the fragments and permission
                // helpers read it back from ChatRoomMemberCache.
                ChatRoomMemberCache.getInstance().saveMyMember(member);
                //初始化音视频互动相关内容

                joinAVChatRoom();
            }

            @Override
            public void onFailed(int code) {
                Log.e("聊天室--", "登录聊天室失败" + code);
                // Shows the failure to the user; nothing retries, so video and whiteboard never
                // start on this path.
                YunXinFailedUtils.showFailedMessage("登录聊天室失败", code);
            }

            @Override
            public void onException(Throwable exception) {
                Log.e("聊天室--", "登录聊天室异常" + exception.getMessage());
            }
        });
    }

    private void createRoom() {
        // Reached only when joining fails with code 404. On success it calls joinAVChatRoom again,
        // which repeats initAVChatManager before the second join.
        AVChatManager.getInstance().createRoom(roomId, "多人会话测试", new AVChatCallback<AVChatChannelInfo>() {
            @Override
            public void onSuccess(AVChatChannelInfo avChatChannelInfo) {
                joinAVChatRoom();
                Log.e("创建多人会话房间", "onSuccess");
            }

            @Override
            public void onFailed(int code) {
                Log.e("创建多人会话房间", "onFailed/code=" + code);
            }

            @Override
            public void onException(Throwable exception) {
                Log.e("创建多人会话房间", "onException");
            }
        });
    }

    /**
     * Prepares the video engine for a join: RTC is enabled before the capturer and parameters are
     * set, and the video module is enabled last.
     */
    public void initAVChatManager() {
        //开启rtc
        AVChatManager.getInstance().enableRtc();

        //设置自定义摄像头
        cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
        // The same capturer is kept in cameraCapturer so the switch-camera button can reach it.
        AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);

        //设置用户角色
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);

        //回声抵消和噪声抑制
        try {
            // These audio, rotation and quality settings share one try; any exception is ignored
            // so setup still reaches DTX and video enabling.
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR, "audio_effect_mode_sdk_builtin_priority");
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER, "audio_effect_mode_sdk_builtin_priority");
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_DEVICE_DEFAULT_ROTATION, 3);
            //设置视频清晰度
            AVChatParameters params2 = new AVChatParameters();
            // Quality 1 matches the value the standard-definition button in the settings popup
            // sets.
            params2.setInteger(AVChatParameters.KEY_VIDEO_QUALITY, 1);
            AVChatManager.getInstance().setParameters(params2);
        } catch (Exception e) {

        }

        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_DTX_ENABLE, true);

        //开启视频模块
        AVChatManager.getInstance().enableVideo();
        // Preview starts first and muteLocalVideo(true) follows, so the camera runs locally while
        // the local video stream is muted.
        AVChatManager.getInstance().startVideoPreview();
        AVChatManager.getInstance().muteLocalVideo(true);
    }

    private void joinAVChatRoom() {
        // The engine is reconfigured on every join attempt, including the retries from onFailed
        // and the call from createRoom.
        initAVChatManager();
        AVChatManager.getInstance().joinRoom2(roomId, AVChatType.VIDEO, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData avChatData) {
                // The whiteboard join follows straight away; the creator-only session creation in
                // initRTSSession is not part of this chain.
                joinRTSSession();
                // Own account goes into userJoinedList first, because showView places a tile only
                // for accounts in that list.
                if (!userJoinedList.contains(SPUtils.getString("yunAccount"))) {
                    Log.e("33333", "斤来了");
                    userJoinedList.add(SPUtils.getString("yunAccount"));
                }
                // A non-creator user gets the local camera in slot 0 through showView; for the
                // creator showView declines and the image map is saved back as loaded.
                onVideoOn(SPUtils.getString("yunAccount"));

                Log.e("加入多人会话", "onSuccess");
            }

            @Override
            public void onFailed(int code) {
                // Code 404 leads to creating the room and joining again; code 417 retries the join
                // at once; every other code is only logged and ends the chain.
                if (code == 404) {
                    createRoom();
                } else if (code == 417) {
                    joinAVChatRoom();
                }
                Log.e("加入多人会话", "onFailed=" + code);
            }

            @Override
            public void onException(Throwable exception) {
                Log.e("加入多人会话", "onException");
            }
        });
    }

    /**
     * The creator creates the whiteboard session before joining it, and any other account joins
     * directly. A create failure with 417 still moves on to joining.
     */
    private void initRTSSession() {
        if (roomInfo.getCreator().equalsIgnoreCase(SPUtils.getString("yunAccount"))) {
            RTSManager2.getInstance().createSession(roomInfo.getRoomId(), "test", new RTSCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.e(TAG, "创建多人白板房间成功");
                    joinRTSSession();
                }

                @Override
                public void onFailed(int i) {
                    Log.e("1111", "onFailed");
                    //已经被预定
                    if (i == 417) {
                        Log.e(TAG, "多人白板房间已经被预定");
                        joinRTSSession();
                    }
                }

                @Override
                public void onException(Throwable throwable) {
                    Log.e("1111", "onException");
                }
            });
        } else {
            joinRTSSession();
        }
    }


    private void joinRTSSession() {
        // ready to open rts session
        RTSManager2.getInstance().joinSession(roomInfo.getRoomId(), true, new RTSCallback<RTSData>() {
            @Override
            public void onSuccess(RTSData rtsData) {
                // 自己这端可以渲染老师的视频流
                onVideoOn(roomInfo.getCreator());
                // Setting sessionId marks the whiteboard as joined, which goOut checks, and
                // registerObservers needs it for the online-status registration.
                sessionId = roomInfo.getRoomId();
                registerObservers(true);
                // Selects the whiteboard tab directly; the fragments exist because this is reached
                // only after the chat room success callback built them.
                changeFragmet(R.id.radio_classroom_rts);
                ChatRoomMemberCache.getInstance().setRTSOpen(true);
                Log.e(TAG, "加入多人白板房间成功");
            }

            @Override
            public void onFailed(int i) {
                Log.e(TAG, "加入多人白板会议失败 错误码=" + i);
                // Code 417 retries the join at once with the same callback; other codes are only
                // logged.
                if (i == 417) {
                    Log.e(TAG, "多人白板房间已经被预定");
                    joinRTSSession();
                }

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    /**
     * One flag registers or unregisters the video state, meeting-control and member-cache
     * observers together; the online-status observer is registered under sessionId, so sessionId
     * must be set before the first call.
     */
    private void registerObservers(boolean register) {
        // 处理连接通知
        AVChatManager.getInstance().observeAVChatState(this, register);
        TransactionCenter.getInstance().registerOnlineStatusObserver(sessionId, onlineStatusObserver);
        ChatRoomMemberCache.getInstance().registerMeetingControlObserver(meetingControlObserver, register);
        ChatRoomMemberCache.getInstance().registerObservers(register);
    }

    /**
     * Receives meeting-control notifications through ChatRoomMemberCache after
     * registerObservers(true). Most handlers drop events for other rooms through checkRoom;
     * onStatusNotify and onReject compare against roomInfo instead.
     */
    ChatRoomMemberCache.MeetingControlObserver meetingControlObserver = new ChatRoomMemberCache.MeetingControlObserver() {
        @Override
        public void onAccept(String roomID) {
            if (!checkRoom(roomID)) {
                Log.e("666666666--", "老师同意了你的举手请求");
            }
        }

        @Override
        public void onHandsUp(String roomID, String account) {
            Log.e("666666666--onHandsUp", "有人举手了");
            if (!checkRoom(roomID)) {
                // Marks the account as having raised a hand in the cache under this screen's
                // roomId.
                ChatRoomMemberCache.getInstance().saveMemberHandsUpDown(roomId, account, true);
            }
        }

        @Override
        public void onHuDongIng(String isState, String account) {

        }

        @Override
        public void onHandsDown(String roomID, String account) {
            Log.e("666666666--onHandsDown", "有人取消举手了");
            if (!checkRoom(roomID)) {
                // Lowering a hand clears the flag, and if the account still held permission,
                // removeMemberPermission revokes it and takes its tile down.
                ChatRoomMemberCache.getInstance().saveMemberHandsUpDown(roomID, account, false);
                if (ChatRoomMemberCache.getInstance().hasPermission(roomID, account)) {
                    removeMemberPermission(account);
                }
            }
        }

        @Override
        public void onStatusNotify(String roomID, List<String> accounts) {
            // The notification is applied only when roomInfo exists and its id matches, ignoring
            // case; onPermissionChange then reconciles tiles with the account list.
            if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getRoomId())
                    && roomInfo.getRoomId().equalsIgnoreCase(roomID)) {
                Log.e("666666666--", "onStatusNotify");
                if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getRoomId())
                        && roomInfo.getRoomId().equalsIgnoreCase(roomID)) {
                    onPermissionChange(accounts);
                }
            }

        }

        @Override
        public void onPermissionResponse(String roomId, List<String> accounts) {
            Log.e("666666666--", "onPermissionResponse");
            if (!checkRoom(roomId)) {
                // Every account in the response is stored as permitted and offered to showView,
                // which still applies its own join and slot rules.
                for (String a : accounts) {
                    ChatRoomMemberCache.getInstance().savePermissionMemberbyId(roomId, a);
                    onVideoOn(a);
                }
            }
        }

        @Override
        public void onSaveMemberPermission(String roomID, List<String> accounts) {
            Log.e("666666666--", "onSaveMemberPermission");
            if (!checkRoom(roomID)) {
                saveMemberPermission(accounts);
            }
        }

        @Override
        public void onSendMyPermission(String roomID, String toAccount) {
            Log.e("666666666--", "onSendMyPermission");
            if (!checkRoom(roomID)) {
                // Replies only when this user holds permission: a point-to-point STATUS_RESPONSE
                // to the requesting account that lists this user's own account.
                if (ChatRoomMemberCache.getInstance().hasPermission(roomID, SPUtils.getString("yunAccount"))) {
                    List<String> accounts = new ArrayList<>(1);
                    accounts.add(SPUtils.getString("yunAccount"));
                    MsgHelper.getInstance().sendP2PCustomNotification(roomID, MeetingOptCommand.STATUS_RESPONSE.getValue(), toAccount, accounts);
                }
            }
        }

        @Override
        public void onReject(String roomID) {
            Log.e("666666666--", "onReject");
            // Reads roomInfo directly and matches the room id ignoring case before marking the
            // whiteboard closed.
            if (roomID.equalsIgnoreCase(roomInfo.getRoomId())) {
                ChatRoomMemberCache.getInstance().setRTSOpen(false);
            }
        }
    };

    // 返回 true 表示通知不属于当前房间
    private boolean checkRoom(String roomID) {
        // Also true when roomId is empty, so every notification is treated as foreign if the
        // screen was opened without a room id. Example: roomId "r1" with roomID "r1" gives false,
        // with "r2" gives true.
        return TextUtils.isEmpty(roomId) || !roomId.equals(roomID) ? true : false;
    }

    private void removeMemberPermission(String account) {
        // Permission is dropped from the cache first, then the account's tile is removed.
        ChatRoomMemberCache.getInstance().removePermissionMem(roomId, account);
        onVideoOff(account);
        // Only the creator broadcasts ALL_STATUS after revoking someone else; a creator revoking
        // itself and any other user send nothing.
        if ((SPUtils.getString("yunAccount").equals(roomInfo.getCreator()) && !account.equals(SPUtils.getString("yunAccount")))) {
            MsgHelper.getInstance().sendCustomMsg(roomId, MeetingOptCommand.ALL_STATUS);
        }
    }

    private void saveMemberPermission(List<String> accounts) {
        onPermissionChange(accounts);
    }

    /**
     * Reconciles cached permissions with the new list. Example: cached [creator, A, B] and new [A,
     * C]: the creator is skipped, A is saved again and shown, B is removed, its tile dropped and
     * RTS marked closed; then the list becomes [C] and C is saved and shown.
     */
    public void onPermissionChange(List<String> accounts) {
        // A snapshot taken before the loop edits the cached permission list; a null cache entry
        // leaves it empty, so every new account counts as added.
        List<String> oldAccounts = new ArrayList<>();
        if (ChatRoomMemberCache.getInstance().getPermissionMems(roomId) != null)
            oldAccounts.addAll(ChatRoomMemberCache.getInstance().getPermissionMems(roomId));

        for (String a : oldAccounts) {
            // The creator keeps permission here regardless of the new list and never gets a slot
            // tile.
            if (a.equals(roomInfo.getCreator())) {
                continue;
            }
            if (accounts.contains(a)) {
                Log.e(TAG, "on permission change, add:" + a);
                // add account's permission
                ChatRoomMemberCache.getInstance().savePermissionMemberbyId(roomId, a);
                // start to preview
                onVideoOn(a);
            } else {
                Log.e(TAG, "on permission change, remove:" + a);
                ChatRoomMemberCache.getInstance().removePermissionMem(roomId, a);
                onVideoOff(a);
                // Any removal marks the whiteboard closed in the cache.
                ChatRoomMemberCache.getInstance().setRTSOpen(false);
            }
        }
        // Removes the old accounts from the caller's own list object, leaving only newly permitted
        // accounts.
        accounts.removeAll(oldAccounts);
        for (String a : accounts) {
            ChatRoomMemberCache.getInstance().savePermissionMemberbyId(roomId, a);
            // The creator is saved as permitted but skipped before onVideoOn, since its stream
            // goes to the master layout instead.
            if (a.equals(roomInfo.getCreator())) {
                continue;
            }
            onVideoOn(a);
        }

    }

    /**
     * Handles the creator only, and only after the creator is in userJoinedList; any other account
     * passes through untouched.
     */
    private void onMasterJoin(String s) {
        if (userJoinedList != null && userJoinedList.contains(s) && s.equals(roomInfo.getCreator())) {
            // The renderer is reused across calls, so a second join of the creator rebinds the
            // same surface rather than creating another.
            if (masterRender == null) {
                masterRender = new AVChatSurfaceViewRenderer(this);
            }
            boolean isSetup = setupMasterRender(s, 2);
            // The creator is recorded as permitted only after its stream is bound; a failed setup
            // leaves the layout and cache unchanged.
            if (isSetup && masterRender != null) {
                addIntoMasterPreviewLayout(masterRender);
                ChatRoomMemberCache.getInstance().savePermissionMemberbyId(roomId, roomInfo.getCreator());
            }
        }
    }

    public void onVideoOn(String account) {
        // The per-room slot map comes from the cache, or a new empty map when none exists yet.
        Map<Integer, String> imageMap = ChatRoomMemberCache.getInstance().getImageMap(roomId);
        if (null == imageMap) {
            imageMap = new HashMap<>();
        }
        showView(imageMap, account);
        // Saved back even when showView placed nothing, so the first call for a room always stores
        // a map.
        ChatRoomMemberCache.getInstance().saveImageMap(roomId, imageMap);
    }

    /**
     * Places account a in the lowest free slot key that viewLayouts holds. This happens only if a is in
     * userJoinedList, is not the creator, is not already shown and fewer than 3 slots are used.
     */
    private void showView(Map<Integer, String> imageMap, String a) {
        if (userJoinedList != null && userJoinedList.contains(a)
                //自己不是老师
                && !roomInfo.getCreator().equals(a) &&
                //不包含此人时
                !imageMap.containsValue(a) && imageMap.size() < 3) {
            Log.e("成立", "成立");
            for (int i = 0; i < viewLayouts.length; i++) {

                // The first key missing from the map wins; with one layout only key 0 is checked,
                // so once slot 0 is taken a further account gets no tile.
                if (!imageMap.containsKey(i)) {
                    AVChatSurfaceViewRenderer render = new AVChatSurfaceViewRenderer(this);
                    boolean isSetup = false;
                    try {
                        // This device's account binds the local camera; any other account binds
                        // that account's remote stream.
                        if (SPUtils.getString("yunAccount").equals(a)) {
                            isSetup = AVChatManager.getInstance().setupLocalVideoRender(render, false, 2);
                        } else {
                            isSetup = AVChatManager.getInstance().setupRemoteVideoRender(a, render, false, 2);
                        }
                        Log.e(TAG, "setup render, creator account:" + roomInfo.getCreator() + ", render account:" + a + ", isSetup:" + isSetup);
                    } catch (Exception e) {
                        Log.e(TAG, "set up video render error:" + e.getMessage());
                        e.printStackTrace();
                    }
                    // The map entry and view are added only on a successful setup; on failure the
                    // slot stays free, and the break still ends the search.
                    if (isSetup && render != null) {
                        imageMap.put(i, a);
                        addIntoPreviewLayout(render, viewLayouts[i]);
                    }
                    break;
                }
            }
        }
    }


    private void addIntoPreviewLayout(SurfaceView surfaceView, ViewGroup viewLayout) {
        if (surfaceView != null) {
            // A View can have only one parent, so the surface is detached first; addView would
            // throw IllegalStateException for a view that still has a parent.
            if (surfaceView.getParent() != null) {
                ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
            }
            viewLayout.addView(surfaceView);
            // Puts this surface above other video surfaces so a tile stays visible over the layout
            // beneath it.
            surfaceView.setZOrderMediaOverlay(true);
        }
    }


    private boolean setupMasterRender(String s, int mode) {
        boolean isSetup = false;
        // An empty account skips setup and returns false; exceptions from setup are logged and
        // also end as false.
        if (!TextUtils.isEmpty(s)) {
            try {
                // Same local-or-remote choice as showView, always targeting masterRender.
                if (s.equals(SPUtils.getString("yunAccount"))) {
                    isSetup = AVChatManager.getInstance().setupLocalVideoRender(masterRender, false, mode);
                } else {
                    isSetup = AVChatManager.getInstance().setupRemoteVideoRender(s, masterRender, false, mode);
                }
            } catch (Exception e) {
                Log.e(TAG, "set up video render error:" + e.getMessage());
                e.printStackTrace();
            }
        }
        return isSetup;
    }

    private void addIntoMasterPreviewLayout(SurfaceView surfaceView) {
        // Detached first for the same one-parent reason, since masterRender moves between the
        // master and full-screen layouts.
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        masterVideoLayout.addView(surfaceView);
        surfaceView.setZOrderMediaOverlay(true);
    }

    private void cancelFullScreen() {
        // Restoring runs only when masterRender exists; otherwise the overlay is hidden and the
        // layouts are left as they are.
        if (masterRender != null) {
            if (masterRender.getParent() != null) {
                ((ViewGroup) masterRender.getParent()).removeView(masterRender);
            }
            if (firstmasterRender != null) {
                if (firstmasterRender.getParent() != null) {
                    ((ViewGroup) firstmasterRender.getParent()).removeView(firstmasterRender);
                }
            }
            // Rebinds the creator's stream to masterRender before moving it back, then showView()
            // refills the slots that removeViews emptied.
            setupMasterRender(roomInfo.getCreator(), 2);
            addIntoMasterPreviewLayout(masterRender);
            showView();
        }
    }

    /**
     * Rebuilds every slot tile from the cached map with new renderers; setup results are not
     * checked and the map itself is left as it is.
     */
    private void showView() {
        Map<Integer, String> map = ChatRoomMemberCache.getInstance().getImageMap(roomId);
        AVChatSurfaceViewRenderer render;
        if (map != null) {
            for (Map.Entry<Integer, String> entry : map.entrySet()) {
                render = new AVChatSurfaceViewRenderer(this);
                if (SPUtils.getString("yunAccount").equals(entry.getValue())) {
                    AVChatManager.getInstance().setupLocalVideoRender(render, false, 2);
                } else {
                    AVChatManager.getInstance().setupRemoteVideoRender(entry.getValue(), render, false, 2);
                }
                addIntoPreviewLayout(render, viewLayouts[entry.getKey()]);
            }
        }
    }

    private void doFullScreen() {
        // Slot tiles are cleared first so the full-screen view is the only visible video.
        removeViews();
        if (masterRender == null) {
            masterRender = new AVChatSurfaceViewRenderer(this);
        }
        if (masterRender.getParent() != null) {
            Log.e("是否等于空", "1111");
            ((ViewGroup) masterRender.getParent()).removeView(masterRender);
        }
        // Looks at the most recently joined account; when it is empty the method returns after
        // clearing the tiles, with the overlay already visible.
        if (TextUtils.isEmpty(userJoinedList.get(userJoinedList.size() - 1))) {
            Log.e("是否等于空", "2222");
            return;
        } else {


            // Binds the creator's stream no matter which account joined last.
            setupMasterRender(roomInfo.getCreator(), 2);
            full_screen_layout.addView(masterRender);
            masterRender.setZOrderMediaOverlay(true);
        }
    }


    private void removeViews() {
        try {
            // Slot layouts are emptied first, then both renderers are detached. One try covers all
            // steps, so the first exception, for example from a renderer not yet created, skips
            // the rest and is only logged.
            for (int i = 0; i < viewLayouts.length; i++) {
                viewLayouts[i].removeAllViews();
            }

            if (masterRender.getParent() != null) {
                ((ViewGroup) masterRender.getParent()).removeView(masterRender);
            }
            if (firstmasterRender.getParent() != null) {
                ((ViewGroup) firstmasterRender.getParent()).removeView(firstmasterRender);
            }
        } catch (Exception ec) {
            Log.e("removeViews的时候", ec.getMessage() + "异常");
        }
    }

    public void onVideoOff(String account) {
        Map<Integer, String> imageMap = ChatRoomMemberCache.getInstance().getImageMap(roomId);
        // Without a cached map there is no tile to remove.
        if (imageMap != null) {
            removeView(imageMap, account);
        }
    }

    private void removeView(Map<Integer, String> imageMap, String account) {
        Iterator<Map.Entry<Integer, String>> it = imageMap.entrySet().iterator();
        // Uses the iterator so the entry can be removed during the walk without
        // ConcurrentModificationException.
        while (it.hasNext()) {
            Map.Entry<Integer, String> entry = it.next();
            if (entry.getValue().equals(account)) {
                viewLayouts[entry.getKey()].removeAllViews();
                it.remove();
                // Stops at the first match; showView never stores the same account under two keys.
                break;
            }
        }
    }

    @Override
    public void onTakeSnapshotResult(String s, boolean b, String s1) {

    }

    @Override
    public void onConnectionTypeChanged(int i) {
        // Any connection type other than 20 shows the toast, tears the room down and closes the
        // screen.
        if (i != 20) {
            ToastUtils.showLongToast("当前没有连接到WIFI,请稍后再试");
            goOut();
            finish();
        }
    }

    @Override
    public void onAVRecordingCompletion(String s, String s1) {

    }

    @Override
    public void onAudioRecordingCompletion(String s) {
        Log.e("结束录音", "地址 =" + s);
    }

    @Override
    public void onLowStorageSpaceWarning(long l) {

    }

    @Override
    public void onFirstVideoFrameAvailable(String account) {
        Log.e("获取到用户第一帧", account);
        // The creator's first frame enables the master full-screen tap; this device's first frame
        // enables the first slot's tap.
        if (account.equals(roomInfo.getCreator())) {
            Log.e("顾问", "1111");
            masterIsCanShow = true;
        }
        if (account.equals(SPUtils.getString("yunAccount"))) {
            Log.e("用户", "1111");
            studentIsCanShow = true;
        }

        // Every first frame is offered to showView, which applies the same join, creator and slot
        // rules as elsewhere.
        onVideoOn(account);
    }

    @Override
    public void onVideoFpsReported(String s, int i) {

    }

    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame avChatVideoFrame, boolean b) {
        return false;
    }

    @Override
    public void onLeaveChannel() {
        // RTC is switched off and this device's account dropped, so a later showView for it no
        // longer passes the joined check.
        AVChatManager.getInstance().disableRtc();
        userJoinedList.remove(SPUtils.getString("yunAccount"));

    }

    @Override
    public void onJoinedChannel(int i, String s, String s1, int i1) {

    }

    @Override
    public void onUserJoined(String s) {
        Log.e("有人加入", s);
        // Duplicate join events leave a single entry in the list.
        if (!userJoinedList.contains(s)) {
            userJoinedList.add(s);
        }

        // Places the creator in the master layout; for other accounts it does nothing.
        onMasterJoin(s);

        // Non-creators go to the slot layouts instead.
        if (!s.equals(roomInfo.getCreator())) {
            onVideoOn(s);
        }
    }

    @Override
    public void onUserLeave(String account, int i) {
        Log.e("有人离开", "onUserLeave" + account);
        // The full-screen flags are cleared as soon as the owning account leaves.
        if (account.equals(SPUtils.getString("yunAccount"))) {
            Log.e("用户", "1111");
            studentIsCanShow = false;
        }
        if (account.equals(roomInfo.getCreator())) {
            Log.e("顾问", "1111");
            masterIsCanShow = false;
        }
        // The leaving account loses cached permission and leaves userJoinedList, so it cannot be
        // shown again until it rejoins.
        ChatRoomMemberCache.getInstance().removePermissionMem(roomId, account);
        userJoinedList.remove(account);

        // A leaving student only loses its tile. When the creator leaves, this client also leaves
        // the video room and clears the master layout.
        if (!account.equals(roomInfo.getCreator())) {
            onVideoOff(account);
        }else if (account.equals(roomInfo.getCreator())){
            Log.e("创建者离开房间","11111");
            AVChatManager.getInstance().leaveRoom2(roomId,null);
            masterVideoLayout.removeAllViews();
        }
    }

    @Override
    public void onProtocolIncompatible(int i) {

    }

    @Override
    public void onDisconnectServer() {

    }

    @Override
    public void onNetworkQuality(String s, int i, AVChatNetworkStats avChatNetworkStats) {

    }

    @Override
    public void onCallEstablished() {
        //自己加入成功后回调
        if (!userJoinedList.contains(SPUtils.getString("yunAccount"))) {
            userJoinedList.add(SPUtils.getString("yunAccount"));
            onMasterJoin(SPUtils.getString("yunAccount"));
        }
    }

    @Override
    public void onDeviceEvent(int i, String s) {

    }

    @Override
    public void onFirstVideoFrameRendered(String s) {

    }

    @Override
    public void onVideoFrameResolutionChanged(String s, int i, int i1, int i2) {

    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame avChatAudioFrame) {
        return false;
    }

    @Override
    public void onAudioDeviceChanged(int i) {

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> map, int i) {

    }

    @Override
    public void onSessionStats(AVChatSessionStats avChatSessionStats) {

    }

    @Override
    public void onLiveEvent(int i) {

    }

    @Override
    public void onAudioMixingEvent(int i) {

    }

    /**
     * Leaves the chat room and unregisters observers first. RTC is disabled, the room cache
     * cleared and the RTS and video rooms left only when the RTS join succeeded, meaning sessionId
     * is set. Otherwise the video room is left and RTC disabled if the video join succeeded.
     */
    private void goOut() {
        if (!TextUtils.isEmpty(roomId)) {
            NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
        }
        // Views are cleared before unregistering so no renderer stays bound during teardown.
        removeViews();
        registerMessageObserver(false);
        registerObservers(false);
        ChatRoomMemberCache.getInstance().registerObservers(false);
        AVChatManager.getInstance().observeAVChatState(this, false);
        if (sessionId != null) {
            AVChatManager.getInstance().disableRtc();
            ChatRoomMemberCache.getInstance().clearRoomCache(roomId);
            // The whiteboard leave runs asynchronously and its callbacks only log; goOut does not
            // wait for it before returning.
            RTSManager2.getInstance().leaveSession(sessionId, new RTSCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    AVChatManager.getInstance().disableRtc();
                    Log.e("离开多人通话的房间RTS", "成功");
                }

                @Override
                public void onFailed(int i) {
                    Log.e("离开多人通话的房间RTS", "失败code=" + i);
                }

                @Override
                public void onException(Throwable throwable) {
                    Log.e("离开多人通话的房间RTS", "onException");
                }
            });
            // sessionId equals the chat room id set in joinRTSSession, so this leaves the video
            // room joined under roomId.
            AVChatManager.getInstance().leaveRoom2(sessionId, new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.e("离开AVChat", "onSuccess");

                }

                @Override
                public void onFailed(int i) {
                    Log.e("离开AVChat", "onFailed  code=" + i);
                }

                @Override
                public void onException(Throwable throwable) {
                    Log.e("离开AVChat", "exception");
                }
            });

        } else if (userJoinedList.contains(SPUtils.getString("yunAccount"))) {
            AVChatManager.getInstance().leaveRoom2(roomId, null);
            AVChatManager.getInstance().disableRtc();
        }

    }

    /**
     * Asks for confirmation; only the right button tears down and finishes, the left one only
     * closes the dialog.
     */
    private void closeJiaoShi() {
        PopuUtils.getInstance().showPopu(relaGroup, this, "提示", "您确定要退出教室吗？", "取消", "确定", new PopuUtils.onPopuButtonClickListener() {
            @Override
            public void onLeftClick() {
                PopuUtils.getInstance().dismissDialog();
            }

            @Override
            public void onRightClick() {
                goOut();
                PopuUtils.getInstance().dismissDialog();
                finish();
            }
        });
    }


    private void showSetingLayout() {
        // A new view and popup are built on every tap; the group listener is attached to that
        // fresh copy.
        View view = LayoutInflater.from(this).inflate(R.layout.include_layout_setting, null);
        rgDefinition = view.findViewById(R.id.rg_definition);
        // Full-screen and focusable, so it takes touches until dismissed by a tap on rela_popu.
        setPopu = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        view.findViewById(R.id.rela_popu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopu.dismiss();
            }
        });
        setPopu.setOutsideTouchable(false);
        setPopu.showAtLocation(relaGroup, Gravity.CENTER, 0, 0);
        rgDefinition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The three options set KEY_VIDEO_QUALITY to 1, 2 and 5, applied at once to the
                // running engine.
                switch (checkedId) {
                    case R.id.rb_standard_def:
                        AVChatParameters params = new AVChatParameters();
                        params.setInteger(AVChatParameters.KEY_VIDEO_QUALITY, 1);
                        AVChatManager.getInstance().setParameters(params);
                        break;
                    case R.id.rb_high_def:
                        AVChatParameters params2 = new AVChatParameters();
                        params2.setInteger(AVChatParameters.KEY_VIDEO_QUALITY, 2);
                        AVChatManager.getInstance().setParameters(params2);
                        break;
                    case R.id.rb_super_def:
                        AVChatParameters params3 = new AVChatParameters();
                        params3.setInteger(AVChatParameters.KEY_VIDEO_QUALITY, 5);
                        AVChatManager.getInstance().setParameters(params3);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Looks only at batches whose last message has a non-null remote extension and content. Each
     * content is compared with the command constants, and the last matching command that the room's
     * creator sent in the batch is acted on.
     */
    Observer<List<ChatRoomMessage>> incomingMessageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            if (messages.size() > 0) {
                // Only the last message decides whether the batch is looked at; earlier messages
                // may lack an extension and still be scanned below.
                Map<String, Object> remoteExtension = messages.get(messages.size() - 1).getRemoteExtension();
                if (remoteExtension != null) {//判断是否不为空
                    if (messages.get(messages.size() - 1).getContent() != null) {//不为空
                        String content = "";
                        for (int i = 0; i < messages.size(); i++) {
                            String c = messages.get(i).getContent();
                            // A match needs non-null content, the creator as sender and one of the
                            // two commands, and later matches overwrite earlier ones. Example:
                            // creator sends OVER_COURSE then OUT_CHAT_ROOM in one batch, so
                            // outChatRoom runs.
                            if (c != null && roomInfo.getCreator().equals(messages.get(i).getFromAccount())
                                    && (c.equals(Finals.OUT_CHAT_ROOM) || c.equals(Finals.OVER_COURSE))) {
                                content = c;
                            }
                        }
                        // When no message matched, content stays empty and neither dialog opens.
                        if (content.equals(Finals.OUT_CHAT_ROOM)) {
                            outChatRoom();
                        } else if (content.equals(Finals.OVER_COURSE)) {
                            overCourseRoom();
                        }
                    }
                }
            }
        }
    };
    OnlineStatusObserver onlineStatusObserver = new OnlineStatusObserver() {
        @Override
        public boolean onNetWorkChange(boolean hasNet) {
            // Returns true without acting on the network change.
            return true;
        }
    };

    private void registerMessageObserver(boolean register) {
        // The same flag registers or unregisters the observer; goOut passes false.
        NIMClient.getService(ChatRoomServiceObserver.class).
                observeReceiveMessage(incomingMessageObserver, register);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it always goes through the confirm dialog.
        closeJiaoShi();
    }

    private void outChatRoom() {
        // The empty left label leaves only the confirm button as an action; confirming tears down
        // and closes the screen.
        PopuUtils.getInstance().showPopu(relaGroup, this, "提示", "老师已退出教室,待调整后重新进入", "", "确定", new PopuUtils.onPopuButtonClickListener() {
            @Override
            public void onLeftClick() {
                PopuUtils.getInstance().dismissDialog();
            }

            @Override
            public void onRightClick() {
                goOut();
                PopuUtils.getInstance().dismissDialog();
                finish();
            }
        });
    }

    private void overCourseRoom() {
        PopuUtils.getInstance().showPopu(relaGroup, this, "提示", "本次课程已结束", "", "确定", new PopuUtils.onPopuButtonClickListener() {
            @Override
            public void onLeftClick() {
                PopuUtils.getInstance().dismissDialog();
            }

            @Override
            public void onRightClick() {
                // Teardown happens before the rating screen opens; the intent carries the three
                // course extras and isShouldHint true.
                goOut();
                PopuUtils.getInstance().dismissDialog();
                Intent intent = new Intent(ClassRoom_V2_Acctivity.this, OrderPingjiaActivity.class);
                intent.putExtra("videoid", videoid);
                intent.putExtra("teacherid", teacherid);
                intent.putExtra("subvideoids", subvideoids);
                intent.putExtra("isShouldHint", true);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Rooms and observers are released in goOut, which the dialog paths and a connection-type
     * change reach. The timer thread is stopped here.
     */
    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestroy");
        isLoopTime = false;
        super.onDestroy();

    }

    class MyHandler extends Handler {

        /**
         * Holds the activity weakly and drops messages once it has been collected.
         */
        private WeakReference<ClassRoom_V2_Acctivity> weakReference;

        public MyHandler(ClassRoom_V2_Acctivity fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ClassRoom_V2_Acctivity fragment = weakReference.get();
            if (fragment != null) {
                // Only what == 10 is handled; any other message is ignored.
                switch (msg.what) {
                    case 10:
                        show15View();
                        break;
                }
            }

        }
    }
}
