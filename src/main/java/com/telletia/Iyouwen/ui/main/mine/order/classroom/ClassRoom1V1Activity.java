/*
 * Runs a live classroom screen that joins a chat room, a multi-party video room and a shared
 * whiteboard session for one room id, and lays out the creator's video, three small video slots,
 * chat lists and drawing controls. Joining is chained: enterRoom, then on success joinAVChatRoom,
 * then joinRTSSession, which sets sessionId and initialises the whiteboard. Control commands, chat
 * messages and whiteboard data arrive through observers and update speaking permissions, video
 * slots and the DoodleView. ChatRoomMemberCache holds the shared permission list and slot map
 * keyed by room id, and goOut tears everything down.
 */
package com.telletia.Iyouwen.ui.main.mine.order.classroom;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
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
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.rts.RTSCallback;
import com.netease.nimlib.sdk.rts.RTSChannelStateObserver;
import com.netease.nimlib.sdk.rts.RTSManager2;
import com.netease.nimlib.sdk.rts.constant.RTSTunnelType;
import com.netease.nimlib.sdk.rts.model.RTSData;
import com.netease.nimlib.sdk.rts.model.RTSTunData;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.ChatRoomChatlistAdapter;
import com.telletia.Iyouwen.adapter.ChatRoomMemberAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.KeJianBean;
import com.telletia.Iyouwen.bean.RoomUserBean;
import com.telletia.Iyouwen.ui.main.mine.order.MeetingOptCommand;
import com.telletia.Iyouwen.ui.main.mine.order.OrderPingjiaActivity;
import com.telletia.Iyouwen.ui.main.mine.order.helper.ChatRoomMemberCache;
import com.telletia.Iyouwen.ui.main.mine.order.helper.MsgHelper;
import com.telletia.Iyouwen.utils.AppUtils;
import com.telletia.Iyouwen.utils.Constant;
import com.telletia.Iyouwen.utils.DateUtils;
import com.telletia.Iyouwen.utils.DialogUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.PermissionUtils;
import com.telletia.Iyouwen.utils.PopuUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ScreenUtil;
import com.telletia.Iyouwen.utils.TimeUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.utils.UMengShareUtils;
import com.telletia.Iyouwen.utils.YunXinFailedUtils;
import com.telletia.Iyouwen.weight.MyDialog;
import com.telletia.Iyouwen.weight.doodle.ActionTypeEnum;
import com.telletia.Iyouwen.weight.doodle.DoodleView;
import com.telletia.Iyouwen.weight.doodle.OnlineStatusObserver;
import com.telletia.Iyouwen.weight.doodle.SupportActionType;
import com.telletia.Iyouwen.weight.doodle.Transaction;
import com.telletia.Iyouwen.weight.doodle.TransactionCenter;
import com.telletia.Iyouwen.weight.doodle.action.MyPath;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements the presenter's view callbacks, the video-room state callbacks and the click listener
 * for most buttons. classType picks the behaviour: "0" and "4" draw freely and render the local
 * camera on join, "6" and "1" keep the local camera muted on join, and for any code other than "0"
 * and "4" another account gets a video slot only while it holds a cached permission.
 */
public class ClassRoom1V1Activity extends BaseActivity implements ClassRoomContract.View, AVChatStateObserver, View.OnClickListener {

    /**
     * Lets the presenter reach the user list bound by findIds; after an orientation switch this
     * returns the list from the new layout.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return recyclerUserList;
    }

    /**
     * Posting to textHandler, which runs on the main looper, lets this be called from any thread.
     * Both the full-screen label and the list header show the same count, so a count of 3 appears
     * in both. Exceptions from posting are swallowed.
     */
    @Override
    public void setLineUserNum(int userNum) {
        try {
            textHandler.post(new Runnable() {
                @Override
                public void run() {
                    tvControlFullUserNum.setText(userNum + "人在线");
                    tvControlNumLineUser.setText("在线人数(" + userNum + ")");
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showSingleToast(msg);
    }

    @Override
    public void showLongToast(String msg) {
        ToastUtils.showSingleLongToast(msg);
    }

    /**
     * Saves the whiteboard strokes of the page being left, nowPagerPosition, before a change to
     * currentPageNum. Only accounts with more than one transaction are kept, and nothing is saved
     * when the target equals the current page. All kept accounts share one map stored under
     * nowPagerPosition. Example: on page 0 with account A holding 4 transactions, a flip to page 2
     * stores page 0 mapped to A and its 4 transactions.
     */
    private void storageTrace(int currentPageNum) {
        Map<String, List<Transaction>> dd = doodleView.getUserData();
        if (dd != null && dd.size() > 0) {
            Log.e("存储当前白板痕迹", dd.size() + "????");
            Map<String, List<Transaction>> userDataMap = new HashMap<>();
            // The JSON built here is only logged; the stored data comes from dd itself.
            String s = GsonUtils.getInstance().toJson(doodleView.getUserData());
            Log.e("阿斯頓", s);
            for (Map.Entry<String, List<Transaction>> entry : dd.entrySet()) {
                if (entry.getValue().size() > 1 && nowPagerPosition != currentPageNum) {
                    userDataMap.put(entry.getKey(), entry.getValue());
                    stringMapMap.put(nowPagerPosition, userDataMap);
                }
            }
        }
    }

    /**
     * Clears the board and replays whatever storageTrace saved for pageNum, account by account,
     * through doodleView.onTransaction; a page never saved comes back blank. The caller updates
     * nowPagerPosition between storageTrace and this call, so strokes drawn after the flip are
     * later filed under the new page.
     */
    private void setTrace(int pageNum) {
        doodleView.clearAll();
        // The Integer key is unboxed and compared by value with the int pageNum, so only the
        // matching page's entry passes.
        for (Map.Entry<Integer, Map<String, List<Transaction>>> map : stringMapMap.entrySet()) {
            if (map.getKey() == pageNum) {
                if (map.getValue() != null && map.getValue().size() > 0) {
                    if (stringMapMap.get(pageNum) != null) {
                        Map<String, List<Transaction>> stringListMap = stringMapMap.get(pageNum);
                        if (stringListMap != null && stringListMap.size() > 0) {
                            for (Map.Entry<String, List<Transaction>> entry : stringListMap.entrySet()) {
                                doodleView.onTransaction(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                }
            }
        }
    }


    ViewGroup video_fullScreen;
    TextView tvControlFullTitle;
    LinearLayout layoutUserList;
    ViewGroup masterVideoLayout;
    ViewGroup firstRightVideoLayout;
    View viewLine;
    ImageView ivControlFullUserNum;
    ImageView ivControlFullDown;
    ImageView ivControlFullVideo;
    ImageView ivControlFullCamera;
    ImageView ivControlFullSet;
    ImageView ivControlFullShare;
    LinearLayout layoutFullControlTop;
    RelativeLayout layoutSetting;
    TextView tvControlLastTalk;
    ImageView ivControlFullHand;
    ImageView ivControlFullKeyboard;
    LinearLayout layoutFullControlBottom;
    LinearLayout layoutSharePengyouquan;
    LinearLayout layoutShareWeixin;
    LinearLayout layoutShareKongjian;
    LinearLayout layoutShareQq;
    LinearLayout layoutShareWeibo;
    Button btnCancelShare;
    LinearLayout layoutShare;
    EditText edtSendMsg;
    Button btnSendMsg;
    LinearLayout layoutFullSendMsg;
    /**
     * Holds the page count once the course images are known; the page-flip callback uses its own
     * parameter with the same name.
     */
    int currentPage;
    ViewGroup full_screen_layout;
    AVChatSurfaceViewRenderer masterRender;
    ViewGroup secondLeftVideoLayout;
    ViewGroup thirdRightVideoLayout;
    TextView switchScreen;
    LinearLayout roomTopLay;
    LinearLayout roomBoomLay;
    ListView chatRoomVerticalChat;
    ListView newRoomChatList;
    RadioGroup radio_group_classroom_tab;
    ListView chatRoomVerticalUsers;
    RecyclerView recyclerUserList;
    LinearLayout chatRoomLay;
    LinearLayout usersLay;
    ImageView ivControlFullBack;
    TextView tvControlFullUserNum;
    TextView tvControlNumLineUser;
    TextView doodleViewBgNum;
    /**
     * Course-type code copied from the intent in getIntents; every branch in this class compares
     * it with the literal codes "0", "1", "4" and "6".
     */
    private String classType = "";
    RadioButton rbStandardDef;
    RadioButton rbHighDef;
    RadioButton rbSuperDef;
    RadioGroup rgDefinition;

    CheckBox cbBeauty;
    /**
     * Chat lines shown by both chat lists. It is created in initView before findIds, and local
     * sends and incoming messages append to it, so its last index is where the lists scroll.
     */
    List<RoomUserBean> messagesActivity;
    List<ChatRoomMember> memberListActivity;
    private boolean isUserListShow = false;
    private boolean isSendViewShow = false;
    private boolean isFullControlShow = false;
    private boolean isFullScreen = false;
    ChatRoomMemberAdapter chatRoomMemberAdapter;
    /**
     * The three small video slots, filled in initView02; their indexes 0 to 2 are the keys of the
     * slot map kept in ChatRoomMemberCache.
     */
    private ViewGroup[] viewLayouts = new ViewGroup[3];
    /**
     * Set when the creator or this user joins or delivers a first frame and cleared when they
     * leave; the click handlers enlarge a video only while the matching flag is true.
     */
    private boolean masterIsCanShow = false;
    private boolean studentIsCanShow = false;
    ChatRoomChatlistAdapter chatRoomChatlistAdapter;
    ImageView chooseColorBtn;
    DoodleView doodleView;
    ImageView clearAllBtn;
    ImageView playbackBtn;
    private String teacherid;
    private String videoid;
    private String endTime = "";
    ImageView iv_control_full_msg;
    LinearLayout baiban;
    // 是否显示视频画面
    private boolean isShowVideoView = true;
    /**
     * Accounts known to be in the video or whiteboard room, kept without duplicates; onMasterJoin
     * and showView render an account only if it is listed here.
     */
    private List<String> userJoinedList = new ArrayList<>();
    private ClassRoomPresenter presenter;
    private ChatRoomInfo roomInfo;
    private boolean isPermissionInit = false;
    /**
     * Hand-raise state: 0 after a rejection, 1 after speakRequestCancel sends a request, 2 after
     * onAcceptActivity. setHandImage and colorClickListener read it.
     */
    private int isHandOk = 0;
    LinearLayout palleteLayout;
    // 颜色选择
    ImageView guanbi_color_image;
    ImageView blackImage;
    ImageView redImage;
    ImageView yellowImage;
    ImageView greenImage;
    ImageView blueImage;
    ImageView purpleImage;
    /**
     * Both maps are keyed by the palette view ids filled in initColor: colorChoosedMap gives the
     * pen icon for chooseColorBtn, colorMap the paint colour. choosedColor holds the last picked
     * view id and stays 0 until a pick.
     */
    private HashMap<Integer, Integer> colorChoosedMap = new HashMap<>();
    private int choosedColor;
    private HashMap<Integer, Integer> colorMap = new HashMap<>();
    private String classRommTitle = "";
    /**
     * Set true when the creator rejects, false when the creator accepts or joins; for classType
     * "4" it alone decides whether setHandImage shows the hand button.
     */
    private boolean isJushouState = false;
    private String subvideoids = "";//子课程id
    /**
     * bgNum is the page index behind the counter, which shows bgNum + 1 over bgNumZ;
     * imageKeJianList holds every page image path and must be non-empty for the save button to
     * store anything.
     */
    private int bgNum;//第几页
    private int bgNumZ;//一共几页
    private List<String> imageKeJianList;//当前课程所有图片数组
    TextView tv_avchat_sendmessage;
    EditText edit_avchat_message;
    /**
     * Created once in initAVChatManager and kept so the camera button can call switchCamera on the
     * same capturer the video room uses.
     */
    private AVChatCameraCapturer cameraCapturer;
    // 每页课件对应的白板痕迹
    Map<Integer, Map<String, List<Transaction>>> stringMapMap = new HashMap<>();
    /**
     * Page whose strokes are on the board now; storageTrace files the board under this key in
     * stringMapMap, which maps page index to account to that account's transactions.
     */
    int nowPagerPosition = 0;
    /**
     * Static, so it outlives this activity instance; getLayoutID resets it on each start and
     * setHorizontalScreen flips it. Pen offsets, hand icons and the chat panels all branch on it.
     */
    public static int screen = 0; // 0为横屏，1为竖屏

    @Override
    protected int getLayoutID() {
        screen = 0;
        return R.layout.activity_course_room;
    }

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

    /**
     * Binds every view field from the current content view and wires fresh adapters. It runs again
     * after setHorizontalScreen swaps the layout, so members and messages already held are pushed
     * into the new adapters. One chat adapter serves both chat lists, so they always show the same
     * lines.
     */
    private void findIds() {
        edit_avchat_message = (EditText) findViewById(R.id.edit_avchat_message);
        tv_avchat_sendmessage = (TextView) findViewById(R.id.tv_avchat_sendmessage);
        chatRoomVerticalUsers = (ListView) findViewById(R.id.chatRoomVerticalUsers);
        chatRoomVerticalChat = (ListView) findViewById(R.id.chatRoomVerticalChat);
        radio_group_classroom_tab = (RadioGroup) findViewById(R.id.radio_group_classroom_tab);
        full_screen_layout = (ViewGroup) findViewById(R.id.full_screen_layout);
        doodleView = (DoodleView) findViewById(R.id.doodleView);
        baiban = (LinearLayout) findViewById(R.id.baiban);
        usersLay = (LinearLayout) findViewById(R.id.usersLay);
        chatRoomLay = (LinearLayout) findViewById(R.id.chatRoomLay);
        tvControlFullUserNum = (TextView) findViewById(R.id.tv_control_full_user_num);
        tvControlNumLineUser = (TextView) findViewById(R.id.tv_control_num_line_user);
        doodleViewBgNum = (TextView) findViewById(R.id.doodleViewBgNum);
        switchScreen = (TextView) findViewById(R.id.switchScreen);
        recyclerUserList = (RecyclerView) findViewById(R.id.recycler_user_list);
        newRoomChatList = (ListView) findViewById(R.id.newRoomChatList);
        layoutUserList = (LinearLayout) findViewById(R.id.layout_user_list);
        masterVideoLayout = (ViewGroup) findViewById(R.id.master_video_layout);
        firstRightVideoLayout = (ViewGroup) findViewById(R.id.first_video_layout);
        secondLeftVideoLayout = (ViewGroup) findViewById(R.id.second_video_layout);
        thirdRightVideoLayout = (ViewGroup) findViewById(R.id.third_video_layout);
        video_fullScreen = (ViewGroup) findViewById(R.id.video_fullScreen);
        ivControlFullBack = (ImageView) findViewById(R.id.iv_control_full_back);
        tvControlFullTitle = (TextView) findViewById(R.id.tv_control_full_title);
        viewLine = findViewById(R.id.view_line);
        ivControlFullUserNum = (ImageView) findViewById(R.id.iv_control_full_user_num);
        ivControlFullDown = (ImageView) findViewById(R.id.iv_control_full_down);
        ivControlFullVideo = (ImageView) findViewById(R.id.iv_control_full_video);
        ivControlFullCamera = (ImageView) findViewById(R.id.iv_control_full_camera);
        ivControlFullSet = (ImageView) findViewById(R.id.iv_control_full_set);
        ivControlFullShare = (ImageView) findViewById(R.id.iv_control_full_share);
        iv_control_full_msg = (ImageView) findViewById(R.id.iv_control_full_msg);
        layoutFullControlTop = (LinearLayout) findViewById(R.id.layout_full_control_top);
        roomBoomLay = (LinearLayout) findViewById(R.id.roomBoomLay);
        rbStandardDef = (RadioButton) findViewById(R.id.rb_standard_def);
        rbHighDef = (RadioButton) findViewById(R.id.rb_high_def);
        rbSuperDef = (RadioButton) findViewById(R.id.rb_super_def);
        rgDefinition = (RadioGroup) findViewById(R.id.rg_definition);
        cbBeauty = (CheckBox) findViewById(R.id.cb_beauty);
        layoutSetting = (RelativeLayout) findViewById(R.id.rela_popu);
        tvControlLastTalk = (TextView) findViewById(R.id.tv_control_last_talk);
        ivControlFullHand = (ImageView) findViewById(R.id.iv_control_full_hand);
        ivControlFullKeyboard = (ImageView) findViewById(R.id.iv_control_full_keyboard);
        layoutFullControlBottom = (LinearLayout) findViewById(R.id.layout_full_control_bottom);
        layoutSharePengyouquan = (LinearLayout) findViewById(R.id.layout_share_pengyouquan);
        layoutShareWeixin = (LinearLayout) findViewById(R.id.layout_share_weixin);
        layoutShareKongjian = (LinearLayout) findViewById(R.id.layout_share_kongjian);
        layoutShareQq = (LinearLayout) findViewById(R.id.layout_share_qq);
        layoutShareWeibo = (LinearLayout) findViewById(R.id.layout_share_weibo);
        btnCancelShare = (Button) findViewById(R.id.btn_cancel_share);
        layoutShare = (LinearLayout) findViewById(R.id.layout_share);
        edtSendMsg = (EditText) findViewById(R.id.edt_send_msg);
        btnSendMsg = (Button) findViewById(R.id.btn_send_msg);
        layoutFullSendMsg = (LinearLayout) findViewById(R.id.layout_full_send_msg);
        palleteLayout = (LinearLayout) findViewById(R.id.palette_layout);
        roomTopLay = (LinearLayout) findViewById(R.id.roomTopLay);
        chooseColorBtn = (ImageView) findViewById(R.id.choose_color_btn);
        clearAllBtn = (ImageView) findViewById(R.id.clear_all_btn);
        playbackBtn = (ImageView) findViewById(R.id.play_back_btn);
        guanbi_color_image = (ImageView) findViewById(R.id.guanbi_color_image);
        blackImage = (ImageView) findViewById(R.id.black_color_image);
        redImage = (ImageView) findViewById(R.id.red_color_image);
        yellowImage = (ImageView) findViewById(R.id.yellow_color_image);
        greenImage = (ImageView) findViewById(R.id.green_color_image);
        blueImage = (ImageView) findViewById(R.id.blue_color_image);
        purpleImage = (ImageView) findViewById(R.id.purple_color_image);
        chatRoomMemberAdapter = new ChatRoomMemberAdapter(this);
        chatRoomVerticalUsers.setAdapter(chatRoomMemberAdapter);
        if (memberListActivity != null) {
            chatRoomMemberAdapter.notifyDataSetChanged(memberListActivity);
        }
        // 聊天室消息列表
        chatRoomChatlistAdapter = new ChatRoomChatlistAdapter(this);
        chatRoomVerticalChat.setAdapter(chatRoomChatlistAdapter);
        newRoomChatList.setAdapter(chatRoomChatlistAdapter);
        if (messagesActivity != null) {
            chatRoomChatlistAdapter.notifyDataSetChanged(messagesActivity);
        }
        // The compact chat list stays hidden until there is at least one message; the send and
        // receive paths make it visible later.
        if (chatRoomChatlistAdapter.getCount() == 0) {
            newRoomChatList.setVisibility(View.GONE);
        } else {
            newRoomChatList.setVisibility(View.VISIBLE);
        }
        // Called last because setHandImage needs ivControlFullHand and doodleView bound above.
        setHandImage();
    }


    /**
     * Fills both colour maps before setListener runs, since colorClickListener and initDoodleView
     * look ids up in them; the guanbi_color_image entry maps to white.
     */
    private void initColor() {
        colorChoosedMap.put(R.id.guanbi_color_image, R.mipmap.huabi_guan);
        colorChoosedMap.put(R.id.black_color_image, R.mipmap.bi_black_baiban);
        colorChoosedMap.put(R.id.red_color_image, R.mipmap.bi_red_baiban);
        colorChoosedMap.put(R.id.yellow_color_image, R.mipmap.bi_yellow_baiban);
        colorChoosedMap.put(R.id.green_color_image, R.mipmap.bi_green_baiban);
        colorChoosedMap.put(R.id.blue_color_image, R.mipmap.bi_blue_baiban);
        colorChoosedMap.put(R.id.purple_color_image, R.mipmap.bi_purple_baiban);

        colorMap.put(R.id.guanbi_color_image, Color.WHITE);
        colorMap.put(R.id.black_color_image, Color.BLACK);
        colorMap.put(R.id.red_color_image, getResources().getColor(R.color.color_red_d1021c));
        colorMap.put(R.id.yellow_color_image, getResources().getColor(R.color.color_yellow_fddc01));
        colorMap.put(R.id.green_color_image, getResources().getColor(R.color.color_green_7dd21f));
        colorMap.put(R.id.blue_color_image, getResources().getColor(R.color.color_blue_228bf7));
        colorMap.put(R.id.purple_color_image, getResources().getColor(R.color.color_purple_9b0df5));
    }

    /**
     * Derives hand-button visibility and whether drawing is allowed. For classType "4" the button
     * follows isJushouState and "0" hides it; any other code uses isHandOk, showing the plain icon
     * at 0, the selected icon at 1 and hiding it at 2. Drawing is always on for "0" and "4"; for
     * other codes it is on only when the button ended up hidden, which here means isHandOk is 2.
     */
    private void setHandImage() {
        if (classType.equals("4")) { //小班课
            ivControlFullHand.setVisibility(isJushouState ? View.VISIBLE : View.GONE);
        } else {
            if (classType.equals("0")) {
                ivControlFullHand.setVisibility(View.GONE);
            } else {
                ivControlFullHand.setVisibility(classType.equals("0") ? View.GONE : View.VISIBLE);
                switch (isHandOk) {
                    //没举手
                    case 0:
                        ivControlFullHand.setVisibility(View.VISIBLE);
                        ivControlFullHandImage(false);
                        break;
                    //举手申请中
                    case 1:
                        ivControlFullHand.setVisibility(View.VISIBLE);
                        ivControlFullHandImage(true);
                        break;
                    //被允许后按钮隐藏
                    case 2:
                        ivControlFullHand.setVisibility(View.GONE);
                        break;
                }
            }
        }
        if (classType.equals("0") || classType.equals("4")) {//一对一，小班课
            doodleView.setEnableView(true);
        } else {
            if (ivControlFullHand.getVisibility() == View.VISIBLE) {
                doodleView.setEnableView(false);
            } else {
                doodleView.setEnableView(true);
            }
        }
    }

    @Override
    protected void setListener() {
        setListener02();
    }


    /**
     * Attaches every listener; setHorizontalScreen calls it again after a new layout is bound,
     * because the old listeners belonged to the replaced views.
     */
    public void setListener02() {
        full_screen_layout.setOnClickListener(this);
        switchScreen.setOnClickListener(this);
        clearAllBtn.setOnClickListener(this);
        ivControlFullHand.setOnClickListener(this);//举手
        playbackBtn.setOnClickListener(this);
        masterVideoLayout.setOnClickListener(this);
        firstRightVideoLayout.setOnClickListener(this);
        secondLeftVideoLayout.setOnClickListener(this);
        thirdRightVideoLayout.setOnClickListener(this);
        btnSendMsg.setOnClickListener(this);
        tvControlFullUserNum.setOnClickListener(this);
        ivControlFullVideo.setOnClickListener(this);
        chooseColorBtn.setOnClickListener(this);
        palleteLayout.setOnClickListener(this);
        roomTopLay.setOnClickListener(this);
        iv_control_full_msg.setOnClickListener(this);
        guanbi_color_image.setOnClickListener(colorClickListener);
        blackImage.setOnClickListener(colorClickListener);
        redImage.setOnClickListener(colorClickListener);
        yellowImage.setOnClickListener(colorClickListener);
        greenImage.setOnClickListener(colorClickListener);
        blueImage.setOnClickListener(colorClickListener);
        purpleImage.setOnClickListener(colorClickListener);
        video_fullScreen.setOnClickListener(this);
        ivControlFullShare.setOnClickListener(this);
        btnCancelShare.setOnClickListener(this);
        ivControlFullDown.setOnClickListener(this);
        layoutShareKongjian.setOnClickListener(this);
        layoutSharePengyouquan.setOnClickListener(this);
        layoutShareQq.setOnClickListener(this);
        layoutShareWeibo.setOnClickListener(this);
        layoutShareWeixin.setOnClickListener(this);
        ivControlFullSet.setOnClickListener(this);
        ivControlFullCamera.setOnClickListener(this);
        ivControlFullKeyboard.setOnClickListener(this);
        tv_avchat_sendmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit_avchat_message.getText().length() == 0) {
                    ToastUtils.showToast("请输入内容");
                } else {
                    // Empty text only shows a toast. Otherwise the message goes to sessionId,
                    // which equals the room id once joinRTSSession has succeeded, carrying the
                    // stored username as nick in the remote extension that incomingMessageObserver
                    // reads. The local copy is appended with the yunAccount value as its name.
                    ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(sessionId,
                            edit_avchat_message.getText().toString());
                    // 扩展字段中附带昵称
                    Map<String, Object> map = new HashMap<>();
                    map.put("nick", SPUtils.getString("username"));
                    message.setRemoteExtension(map);
                    NIMClient.getService(ChatRoomService.class).sendMessage(message, true);
                    RoomUserBean roomUserBean = new RoomUserBean();
                    roomUserBean.setContent(edit_avchat_message.getText().toString());
                    roomUserBean.setName(SPUtils.getString("yunAccount"));
                    messagesActivity.add(roomUserBean);
                    chatRoomChatlistAdapter.notifyDataSetChanged(messagesActivity);
                    edit_avchat_message.setText("");
                    // Both lists scroll to the new last line and the compact list is revealed, as
                    // happens when a message arrives in portrait.
                    chatRoomVerticalChat.setSelection(messagesActivity.size() - 1);
                    newRoomChatList.setSelection(messagesActivity.size() - 1);
                    newRoomChatList.setVisibility(View.VISIBLE);
                }
            }
        });

        // The back arrow uses the same confirmation dialog as the back key.
        ivControlFullBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });

        // 清晰度选择事件
        rgDefinition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Maps the three radio buttons to definition 0, 1 and 2 and to video quality values 1,
            // 2 and 5, applied at once to the running engine. showHideSettingLayout re-checks the
            // button from definition; initAVChatManager starts at quality 1, matching definition
            // 0.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_standard_def:
                        definition = 0;
                        AVChatParameters params01 = new AVChatParameters();
                        params01.setInteger(AVChatParameters.KEY_VIDEO_QUALITY, 1);
                        AVChatManager.getInstance().setParameters(params01);
                        break;
                    case R.id.rb_high_def:
                        definition = 1;
                        AVChatParameters params02 = new AVChatParameters();
                        params02.setInteger(AVChatParameters.KEY_VIDEO_QUALITY, 2);
                        AVChatManager.getInstance().setParameters(params02);
                        break;
                    case R.id.rb_super_def:
                        definition = 2;
                        AVChatParameters params03 = new AVChatParameters();
                        params03.setInteger(AVChatParameters.KEY_VIDEO_QUALITY, 5);
                        AVChatManager.getInstance().setParameters(params03);
                        break;
                }

            }
        });

        // 美颜事件
        cbBeauty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }

        });
        // 画板touch事件
        doodleView.setOnTouchListener(new View.OnTouchListener() {
            // Detects a tap: the finger must move under 10 pixels on both axes between down and
            // up. A tap closes the first open panel in the order share, settings, user list, send
            // box, and toggles the control bars only when none is open. Returning false leaves the
            // event to the DoodleView, so drawing still works.
            private float startX, startY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = motionEvent.getX();
                        startY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float endX = motionEvent.getX();
                        float endY = motionEvent.getY();

                        if (Math.abs(endX - startX) < 10.0f && Math.abs(endY - startY) < 10.0f) {
                            if (isShareShow) {
                                showHideShareLayout();
                            } else if (isSetingShow) {
                                showHideSettingLayout();
                            } else if (isUserListShow) {
                                showHideUserListLayout();
                            } else if (isSendViewShow) {
                                showHideSendLayout();
                            } else {
                                showControl();
                            }
                        }
                        break;
                }
                return false;
            }
        });

        // 设置是否有课件
        doodleView.setOnHaveKeJianListener(new DoodleView.onHaveKeJianListener() {
            // Called once the course images are known, with position as the zero-based current
            // page. Example: position 0 of a 4-image list gives bgNum 1, nowPagerPosition 0,
            // currentPage 4 and bgNumZ 4. The list is kept for the save button.
            @Override
            public void geAlltKeJian(List<String> list, int position) {
                Log.e("获取到课件角标", position + "");

                bgNum = position + 1;
                nowPagerPosition = position;
                currentPage = list.size();
                bgNumZ = list.size();

                imageKeJianList = list; //当前课件的图片list
            }

            // A page of -1 removes the board background. Any other page is posted as message 2
            // with the page in arg1 and the path in obj, so saving and replaying strokes and
            // loading the image happen in MyHandler rather than inside this callback.
            @Override
            public void getFanYeKeJian(String imagePath, int currentPage) {
                // 翻页
                if (currentPage == -1) {
                    doodleView.setImageView(null);
                } else {
                    Message keJian = handler.obtainMessage();
                    keJian.what = 2;
                    keJian.arg1 = currentPage;
                    keJian.obj = imagePath;
                    handler.sendMessage(keJian);
                }
            }
        });

        // The whiteboard panel and the member list share one space: the checked tab shows one and
        // hides the other.
        radio_group_classroom_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_classroom_rts:
                        baiban.setVisibility(View.VISIBLE);
                        usersLay.setVisibility(View.GONE);
                        break;
                    case R.id.radio_classroom_member:
                        baiban.setVisibility(View.GONE);
                        usersLay.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    /**
     * Asks for confirmation; only the confirm button runs goOut and finish, while cancel just
     * closes the dialog. onDestroy also calls goOut, so leaving this way runs it twice.
     */
    private void exitActivity() {
        View view = LayoutInflater.from(ClassRoom1V1Activity.this).inflate(R.layout.exitapp, null);
        TextView exitOk = (TextView) view.findViewById(R.id.exitOk);
        TextView exitOn = (TextView) view.findViewById(R.id.exitOn);
        TextView content = (TextView) view.findViewById(R.id.dialogContent);
        content.setText("您确定要退出教室吗？");
        final MyDialog myDialog = new MyDialog(ClassRoom1V1Activity.this, 0, 0, view, R.style.dialog);
        myDialog.show();
        exitOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                goOut();
                finish();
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
     * Toggles both control bars. Pending message 0 is removed first so an older auto-hide cannot
     * fire early; when the bars appear, message 0 is queued for 5000 ms and its arrival calls this
     * again to hide them. Exceptions are swallowed.
     */
    private void showControl() {
        try {
            handler.removeMessages(0);
            if (!isFullControlShow) {
                layoutFullControlBottom.setVisibility(View.VISIBLE);
                layoutFullControlTop.setVisibility(View.VISIBLE);
                isFullControlShow = true;
                handler.sendEmptyMessageDelayed(0, 5000);
            } else {
                layoutFullControlBottom.setVisibility(View.GONE);
                layoutFullControlTop.setVisibility(View.GONE);
                isFullControlShow = false;

            }
        } catch (Exception e) {

        }
    }

    /**
     * Forcing isFullControlShow to true before showControl makes that call always hide the bars.
     * The send box then toggles, and while it is open the keyboard and hand buttons stop taking
     * clicks.
     */
    private void showHideSendLayout() {
        isFullControlShow = true;
        showControl();
        if (!isSendViewShow) {
            layoutFullSendMsg.setVisibility(View.VISIBLE);
            isSendViewShow = true;
            ivControlFullKeyboard.setClickable(false);
            ivControlFullHand.setClickable(false);
        } else {
            layoutFullSendMsg.setVisibility(View.GONE);
            isSendViewShow = false;
            ivControlFullKeyboard.setClickable(true);
            ivControlFullHand.setClickable(true);

        }
    }

    /**
     * Toggles the online-user panel. Opening queues message 1, which after 5000 ms calls this
     * method again and so closes the panel; any queued message 1 is removed on entry, so a manual
     * close is not followed by a stray reopen.
     */
    private void showHideUserListLayout() {
        handler.removeMessages(1);
        if (!isUserListShow) {
            layoutUserList.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(1, 5000);
        } else {
            layoutUserList.setVisibility(View.GONE);
        }
        isUserListShow = !isUserListShow;
    }

    /**
     * Only in landscape with classType "4": resizes the creator container and all three small
     * slots to 60 dp squares through their existing layout params. setHorizontalScreen calls it
     * again because a new layout starts from its own sizes.
     */
    private void setSmallClassView() {
        //小班课
        if (screen == 0 && classType.equals("4")) {
            ViewGroup.LayoutParams layoutParams = masterVideoLayout.getLayoutParams();
            layoutParams.height = AppUtils.dpToPx(getResources(), 60);
            layoutParams.width = AppUtils.dpToPx(getResources(), 60);
            masterVideoLayout.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams1 = firstRightVideoLayout.getLayoutParams();
            layoutParams1.height = AppUtils.dpToPx(getResources(), 60);
            layoutParams1.width = AppUtils.dpToPx(getResources(), 60);
            firstRightVideoLayout.setLayoutParams(layoutParams1);

            ViewGroup.LayoutParams layoutParams2 = secondLeftVideoLayout.getLayoutParams();
            layoutParams2.height = AppUtils.dpToPx(getResources(), 60);
            layoutParams2.width = AppUtils.dpToPx(getResources(), 60);
            secondLeftVideoLayout.setLayoutParams(layoutParams2);

            ViewGroup.LayoutParams layoutParams3 = thirdRightVideoLayout.getLayoutParams();
            layoutParams3.height = AppUtils.dpToPx(getResources(), 60);
            layoutParams3.width = AppUtils.dpToPx(getResources(), 60);
            thirdRightVideoLayout.setLayoutParams(layoutParams3);
        }
    }

    @Override
    protected void initView() {
        initColor();
        quanxian();
        messagesActivity = new ArrayList<>();
        initView02();
        setSmallClassView();
        time15Listener();
        initAVChatManager();
        enterRoom();
    }

    /**
     * Checks the microphone first, then the camera. Below API 23 a missing permission shows a
     * dialog whose right button opens this app's system settings page; from API 23 it asks at
     * runtime, for both permissions with request code 66 when audio is missing, or for the camera
     * alone with code 88.
     */
    private void quanxian() {
        if (!PermissionUtils.hasPermissionsOfKitkat(this, Manifest.permission.RECORD_AUDIO)) {
            if (Build.VERSION.SDK_INT < 23) {
                DialogUtils.getInstance().showDialog(this, "权限申请",
                        "在设置-应用-个问-顾问端的权限中开启录音、拍照和录像权限，以正常上课试听！",
                        "取消", "去设置", new DialogUtils.onDialogButtonClickListener() {
                            @Override
                            public void onLeftClick() {
                                DialogUtils.getInstance().dismissDialog();
                            }

                            @Override
                            public void onRightClick() {
                                DialogUtils.getInstance().dismissDialog();
                                Intent localIntent = new Intent();
                                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // API 9 and later open the app-details settings action with a
                                // package URI; the older branch names the legacy settings
                                // component directly.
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
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 66);
            }
        } else if (!PermissionUtils.hasPermissionsOfKitkat(this, Manifest.permission.CAMERA)) {
            if (Build.VERSION.SDK_INT < 23) {
                DialogUtils.getInstance().showDialog(this, "权限申请",
                        "在设置-应用-个问-顾问端的权限中开启录音、拍照和录像权限，以正常上课试听！",
                        "取消", "去设置", new DialogUtils.onDialogButtonClickListener() {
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
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 88);
            }
        }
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

    /**
     * Builds a new presenter and member-list callback on every run, fills viewLayouts and replaces
     * mapAccountId. On first start roomInfo is still null, since enterRoom sets it later, so
     * presenter.initData and the online count run here only after an orientation switch.
     */
    private void initView02() {
        findIds();
        tvControlFullTitle.setText(classRommTitle);

        if (classType.equals("4")) {
            //小班课

        }
        presenter = new ClassRoomPresenter(this);
        presenter.getChatRoomMemberList(new ClassRoomPresenter.OnChatRoomMemberList() {
            @Override
            public void getChatRoomMembers(List<ChatRoomMember> members) {
                // The member list is kept so findIds can refill a new adapter after a layout
                // switch.
                memberListActivity = members;
                chatRoomMemberAdapter.notifyDataSetChanged(memberListActivity);
            }
        });
        presenter.attachView(this);
        viewLayouts[0] = firstRightVideoLayout;
        viewLayouts[1] = secondLeftVideoLayout;
        viewLayouts[2] = thirdRightVideoLayout;
        mapAccountId = new HashMap<Integer, String>(viewLayouts.length);
        if (roomInfo != null) {
            presenter.initData(roomInfo, screen);
            presenter.getLineUserNum(roomInfo.getRoomId());
            presenter.attachView(this);
        }

    }

    //进入聊天室
    private void enterRoom() {
        // First step of the join chain. On success it stores roomInfo, updates this member's nick,
        // saves the member in ChatRoomMemberCache, registers a room-message observer and only then
        // calls joinAVChatRoom. Failure or exception shows a message and closes the activity.
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        AbortableFuture<EnterChatRoomResultData> enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoom(data);
        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                Log.e("登录聊天室", "成功");
                roomInfo = result.getRoomInfo();
                // 更新自己的昵称
                ChatRoomMemberUpdate mMember = new ChatRoomMemberUpdate();
                mMember.setNick(SPUtils.getString("username"));
                // The nick comes from the stored username; the update's result is not awaited.
                NIMClient.getService(ChatRoomService.class).updateMyRoomRole(roomInfo.getRoomId(), mMember, true, null).setCallback(null);
                presenter.initData(roomInfo, screen);
                ChatRoomMember member = result.getMember();
                member.setRoomId(roomInfo.getRoomId());

                // The cached copy of this member also takes the stored username, unless that is
                // empty.
                if (!TextUtils.isEmpty(SPUtils.getString("username"))) {
                    member.setNick(SPUtils.getString("username"));
                }

                ChatRoomMemberCache.getInstance().saveMyMember(member);
                ChatRoomMemberCache.getInstance().registerRoomMsgObserver(new ChatRoomMemberCache.RoomMsgObserver() {
                    @Override
                    public void onMsgIncoming(List<String> permissionMems) {
                        // Every incoming account is saved as a permitted member. For classType "4"
                        // each pass also compares with the cached list: when the cache holds more
                        // accounts, those missing from the incoming list lose their slot;
                        // otherwise the current account is rendered. Example: cache a, b, c with
                        // incoming a, b turns off c, once per incoming entry; cache a with
                        // incoming a, b renders a, then b.
                        for (int i = 0; i < permissionMems.size(); i++) {
                            if (classType.equals("4")) {
                                List<String> notOnLine = new ArrayList<>();
                                List<String> permissionMemsNew = ChatRoomMemberCache.getInstance().getPermissionMems(roomId);
                                if (permissionMemsNew.size() > permissionMems.size()) {
                                    for (String mem : permissionMemsNew) {
                                        if (!permissionMems.contains(mem)) {
                                            notOnLine.add(mem);
                                        }
                                    }
                                    for (String mems : notOnLine) {
                                        onVideoOff(mems);
                                    }
                                    Log.e("在线权限人数", GsonUtils.getInstance().toJson(permissionMemsNew));
                                } else {
                                    onVideoOn(permissionMems.get(i));
                                }

                            }
                            ChatRoomMemberCache.getInstance().savePermissionMemberbyId(roomId, permissionMems.get(i));
                        }
                    }
                }, true);
                // 进入聊天室成功后再加入音视频房间
                joinAVChatRoom();
            }

            @Override
            public void onFailed(int code) {
                Log.e("登录聊天室", "失败" + code);
                YunXinFailedUtils.showFailedMessage("登录聊天室失败", code);
                finish();
            }

            @Override
            public void onException(Throwable exception) {
                Log.e("登录聊天室", "异常" + exception.getMessage());
                ToastUtils.showToast("教室进入失败,请重新进入");
                finish();

            }
        });
    }

    /**
     * 加入房间
     */
    private void joinAVChatRoom() {
        // Second step of the chain. Success registers every observer, starts the whiteboard join,
        // refreshes the count and records this account as joined. Code 404 creates the room, whose
        // success calls this again; code 417 retries at once; any other code closes the activity;
        // an exception is only logged.
        AVChatManager.getInstance().joinRoom2(roomId, AVChatType.VIDEO, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData avChatData) {
                Log.e("1111111111", "joinAVChatRoom  成功");
                ClassRoom1V1Activity.this.registerObservers(true);

                joinRTSSession();
                presenter.getLineUserNum(roomInfo.getRoomId());

                if (!userJoinedList.contains(SPUtils.getString("yunAccount"))) {
                    userJoinedList.add(SPUtils.getString("yunAccount"));
                }
                if (classType.equals("0") || classType.equals("4")) {
                    //一对一和小班课自己渲染自己的头像
                    studentIsCanShow = true;
                    // studentIsCanShow is set first so a tap on the new slot can enlarge it.
                    onVideoOn(SPUtils.getString("yunAccount"));
                }
                if (classType.equals("6") || classType.equals("1")) {
                    //大班和讲座无需打开本地渲染
                    AVChatManager.getInstance().enableAudienceRole(false);
                    AVChatManager.getInstance().muteLocalVideo(true);
                    AVChatManager.getInstance().muteLocalAudio(false);
                    ChatRoomMemberCache.getInstance().setRTSOpen(false);
                    Log.e("发送本地视频吗？", AVChatManager.getInstance().isLocalVideoMuted() + "??");
                }
            }

            @Override
            public void onFailed(int code) {
                Log.e("1111111111", "joinAVChatRoom  失败" + code);
                if (code == 404) {
                    createRoom();
                } else if (code == 417) {
                    joinAVChatRoom();
                } else {
                    ToastUtils.showToast("教室进入失败,请重新进入");
                    finish();
                }
            }

            @Override
            public void onException(Throwable exception) {
                Log.e("1111111111", "joinAVChatRoom   异常" + exception.getMessage());

            }
        });
    }

    /**
     * Creates the video room under roomId with a fixed name and rejoins on success; a failure
     * closes the activity and an exception is only logged.
     */
    private void createRoom() {
        AVChatManager.getInstance().createRoom(roomId, "多人会话测试", new AVChatCallback<AVChatChannelInfo>() {

            @Override
            public void onSuccess(AVChatChannelInfo avChatChannelInfo) {
                joinAVChatRoom();
                Log.e("创建多人会话房间", "onSuccess");
            }

            @Override
            public void onFailed(int code) {
                Log.e("创建多人会话房间", "onFailed/code=" + code);
                Toast.makeText(ClassRoom1V1Activity.this, "加入音视频失败，请退出重新加入", Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onException(Throwable exception) {
                Log.e("创建多人会话房间", "onException");
            }
        });
    }

    /**
     * Configures the engine before any room is joined: enableRtc comes first, then audio
     * processing, rotation, starting quality 1, DTX, the video channel and a camera capturer, and
     * finally the local preview, which goOut stops. Only "0" and "4" set the multi-mode user role
     * to 0.
     */
    private void initAVChatManager() {

        AVChatManager.getInstance().enableRtc();

        if (classType.equals("0") || classType.equals("4")) {//一对一 小班课
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
        }

        // 设置降噪和回声消除方案
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR,
                "audio_effect_mode_sdk_builtin_priority");
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER,
                "audio_effect_mode_sdk_builtin_priority");

        // 视频参数设置
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_DEVICE_DEFAULT_ROTATION, 3);

        AVChatParameters params02 = new AVChatParameters();
        params02.setInteger(AVChatParameters.KEY_VIDEO_QUALITY, 1);
        AVChatManager.getInstance().setParameters(params02);

        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_DTX_ENABLE, true);
        // 打开视频通道
        AVChatManager.getInstance().enableVideo();

        cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
        // 设置采集源
        AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);

        AVChatManager.getInstance().setVideoQualityStrategy(false);

        // 开启本地预览
        AVChatManager.getInstance().startVideoPreview();
    }

    /**
     * Third step of the chain. Only on success does sessionId become the room id, the board get
     * initialised and the channel and data observers get registered; for "0" and "4" the cache
     * marks the whiteboard open. Code 417 retries at once, code 404 closes the activity, and other
     * codes and exceptions are only logged.
     */
    private void joinRTSSession() {
        RTSManager2.getInstance().joinSession(roomInfo.getRoomId(), false, new RTSCallback<RTSData>() {
            @Override
            public void onSuccess(RTSData data) {
                Log.e("111111111", "joinRTSSession 成功~~~");
                sessionId = roomInfo.getRoomId();
                // 初始化白板
                initDoodleView(null);
                ClassRoom1V1Activity.this.registerRTSObservers(roomInfo.getRoomId(), true);
                //一对一 小班课
                if (classType.equals("0") || classType.equals("4")) {
                    ChatRoomMemberCache.getInstance().setRTSOpen(true);

                }

            }

            @Override
            public void onFailed(int code) {
                Log.e("111111111", "joinRTSSession 失败~~~" + code);
                if (code == 417) {
                    Log.e("ContentValues", "多人白板房间已经被预定");
                    joinRTSSession();
                } else if (code == 404) {
                    Toast.makeText(ClassRoom1V1Activity.this, "加入音视频失败，请退出重新加入", Toast.LENGTH_LONG).show();
                    finish();
                }
            }

            @Override
            public void onException(Throwable throwable) {
                Log.e("111111111", "joinRTSSession 异常~~~" + throwable.getMessage());

            }
        });

    }

    /**
     * Registers MyPath as the class for path actions before DoodleView.init, then sets pen size 3
     * and the path type. A colour picked earlier is re-applied, which matters after
     * setHorizontalScreen rebuilds the board. act goes straight to init, and every call in this
     * class passes null.
     */
    private void initDoodleView(String act) {
        Log.e("开始初始化白板", "~~~~~~~~~~~~~~~~~");
        SupportActionType.getInstance().addSupportActionType(ActionTypeEnum.Path.getValue(), MyPath.class);
        doodleView.init(sessionId, act,
                DoodleView.Mode.BOTH,
                Color.WHITE, Color.BLUE, ClassRoom1V1Activity.this,
                null,
                screen
        );
        doodleView.setPaintSize(3);
        doodleView.setPaintType(ActionTypeEnum.Path.getValue());
        if (choosedColor != 0) {
            chooseColorBtn.setImageResource(colorChoosedMap.get(choosedColor));
            doodleView.setPaintColor(colorMap.get(choosedColor));
        }

        // 获取到白板真实位置
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            // Runs 50 ms later so the layout has placed the board. The offset handed to
            // setPaintOffset is the board's left for x; y is the status-bar height plus the
            // board's top, plus in portrait 220 + 40 - 97 = 163 dp more. Example: a 24 px status
            // bar and a top of 0 in landscape give offsetY 24.
            @Override
            public void run() {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int statusBarHeight = rect.top;
                Log.i("Doodle", "statusBarHeight =" + statusBarHeight);

                int marginTop = doodleView.getTop();
                Log.i("Doodle", "doodleView marginTop =" + marginTop);

                int marginLeft = doodleView.getLeft();
                Log.i("Doodle", "doodleView marginLeft =" + marginLeft);

                float offsetX = marginLeft;
                float offsetY = 0;
                if (screen == 0) {
                    offsetY = statusBarHeight + marginTop;
                } else {
                    offsetY = statusBarHeight + marginTop + ScreenUtil.dip2px(220) + ScreenUtil.dip2px(40) - ScreenUtil.dip2px(97);
                }

                doodleView.setPaintOffset(offsetX, offsetY);
                Log.i("Doodle", "client1 offsetX = " + offsetX + ", offsetY = " + offsetY);
            }
        }, 50);
    }

    //RTS加入房间监听事件
    //true注册 false注销
    private void registerRTSObservers(String sessionId, boolean register) {
        // One flag registers or unregisters both the channel-state and the data observer for the
        // session, so true and false calls should pair up per session.
        RTSManager2.getInstance().observeChannelState(sessionId, channelStateObserver, register);
        RTSManager2.getInstance().observeReceiveData(sessionId, receiveDataObserver, register);
    }

    // 注册、注销一切观察者
    private void registerObservers(boolean register) {

        //白板
        TransactionCenter.getInstance().registerOnlineStatusObserver(sessionId, onlineStatusObserver);
        //音视频会议相关命令
        ChatRoomMemberCache.getInstance().registerMeetingControlObserver(meetingControlObserver, register);
        //添加音视频状态回调
        AVChatManager.getInstance().observeAVChatState(this, register);
        // The same flag covers control commands, video-room state, the cache's own observers and
        // chat messages. The whiteboard online-status observer is registered on every call with no
        // flag, including the call with false from goOut.
        ChatRoomMemberCache.getInstance().registerObservers(register);
        NIMClient.getService(ChatRoomServiceObserver.class)
                .observeReceiveMessage(incomingMessageObserver, register);
    }

    // 控制指令回调
    ChatRoomMemberCache.MeetingControlObserver meetingControlObserver = new ChatRoomMemberCache.MeetingControlObserver() {
        // Commands reach this observer through ChatRoomMemberCache. checkRoom returns true for a
        // room other than roomId, so each handler acts only when it returns false. Acceptance
        // hides the hand button and turns this user into a speaker.
        @Override
        public void onAccept(String roomID) {
            //老师同意了举手申请
            Log.e("666666666--", roomID + "老师同意了你的举手请求" + checkRoom(roomID));
            if (!checkRoom(roomID)) {
                isJushouState = false;
                ivControlFullHand.setVisibility(View.GONE);
                onAcceptActivity(roomID);
            }
        }

        @Override
        public void onReject(String roomID) {
            //老师取消了互动
            if (roomID.equalsIgnoreCase(roomInfo.getRoomId())) {
                // Matches roomInfo's id ignoring case instead of using checkRoom, shows the hand
                // button again and turns this user back into a listener.
                isJushouState = true;
                ivControlFullHand.setVisibility(View.VISIBLE);
                Log.e("666666666--", roomID + "````老师取消了和你的互动`````classType:" + classType);
                onRejectActivity(roomID);
                ToastUtils.showToast("老师取消了和你的互动");
            }
        }

        @Override
        public void onPermissionResponse(String roomId, List<String> accounts) {
            //list为有权限的人的account
            Log.e("666666666--", "onPermissionResponse");
            // Each account in the reply is cached as permitted and given a free slot if one
            // exists.
            if (!checkRoom(roomId)) {
                for (String rtsMember : accounts) {
                    ChatRoomMemberCache.getInstance().savePermissionMemberbyId(roomId, rtsMember);
                    onVideoOn(rtsMember);
                }
            }
        }

        @Override
        public void onSaveMemberPermission(String roomID, List<String> permissionList) {
            // 同步权限账号列表
            Log.e("666666666--", "onSaveMemberPermission");
            // Replaces the local permission picture through onPermissionChange.
            if (!checkRoom(roomID)) {
                saveMemberPermission(permissionList);
            }
        }

        @Override
        public void onSendMyPermission(String roomID, String operatorAccount) {
            // 自己有权限时，通知对方自己的权限状态
            Log.e("666666666--", "onSendMyPermission");
            // Replies only while this account holds a cached permission, with a one-item list
            // naming itself, sent directly to the account that asked.
            if (!checkRoom(roomID) && ChatRoomMemberCache.getInstance().hasPermission(roomID, SPUtils.getString("yunAccount"))) {
                List<String> permissionList = new ArrayList<>(1);
                permissionList.add(SPUtils.getString("yunAccount"));
                MsgHelper.getInstance().sendP2PCustomNotification(roomID, MeetingOptCommand.STATUS_RESPONSE.getValue(), operatorAccount, permissionList);
            }
        }

        @Override
        public void onHandsUp(String roomID, String account) {
            //有人举手
            Log.e("666666666--onHandsUp", "有人举手了");
            // Hand state is kept in the cache only; no view changes here.
            if (!checkRoom(roomID)) {
                ChatRoomMemberCache.getInstance().saveMemberHandsUpDown(roomId, account, true);
            }
        }

        @Override
        public void onHandsDown(String roomID, String account) {
            // 有人取消举手
            Log.e("666666666--onHandsDown", "有人取消举手了");
            // Lowering a hand also revokes any permission the account held, which frees its slot.
            if (!checkRoom(roomID)) {
                ChatRoomMemberCache.getInstance().saveMemberHandsUpDown(roomID, account, false);
                if (ChatRoomMemberCache.getInstance().hasPermission(roomID, account)) {
                    removeMemberPermission(account);
                }
            }
        }

        @Override
        public void onStatusNotify(String roomID, List<String> accounts) {
            //房间权限合集
            Log.e("666666666--", "onStatusNotify");
            // Needs roomInfo to be set, unlike the other handlers, and compares ignoring case.
            if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getRoomId()) && roomInfo.getRoomId().equalsIgnoreCase(roomID)) {
                onPermissionChange(accounts);
            }
        }

        @Override
        public void onHuDongIng(String isState, String account) {
            // State "0" drops the account from the joined list and frees its slot; "1" adds it and
            // renders it; any other value is ignored. Adding before onVideoOn matters because
            // showView renders only listed accounts.
            Log.e("666666666--", "onHuDongIng");
            Log.e("isState=" + isState, "---account=" + account);
            if (isState.equals("0")) {
                if (userJoinedList.contains(account)) {
                    userJoinedList.remove(account);
                }
                onVideoOff(account);
            } else if (isState.equals("1")) {
                if (!userJoinedList.contains(account)) {
                    userJoinedList.add(account);
                }
                onVideoOn(account);
            }

        }
    };

    // 白板网络变化通知
    OnlineStatusObserver onlineStatusObserver = new OnlineStatusObserver() {
        @Override
        public boolean onNetWorkChange(boolean isCreator) {
            // The creator announces a sync and sends its full board 50 ms later; any other user
            // clears its board, and onConnectResult asks the creator for the sync. Returns true in
            // both cases.
            if (isCreator) {
                doodleView.sendSyncPrepare();
                // 创建者延迟发送同步数据
                ClassRoom1V1Activity.this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("重新请求数据", "重新请求数据");
                        doodleView.sendSyncData(null);
                    }
                }, 50);

            } else {
                // 非创建者清空白板
                doodleView.clearAll();
            }
            return true;
        }
    };


    // 处理白板服务器连接情况
    private RTSChannelStateObserver channelStateObserver = new RTSChannelStateObserver() {

        @Override
        public void onConnectResult(String localSessionId, RTSTunnelType type, long channelId, int code, String recordFilePath) {

            // Any code other than 200 shows a message and disables the video engine.
            Log.e("服务器连接成功code=" + code, "录制路径=" + recordFilePath);
            Log.e("服务器连接成功code=" + code, "会话类型=" + type.toString());
            if (code != 200) {
                ToastUtils.showToast("白板链接失败.");
                AVChatManager.getInstance().disableRtc();
            } else {
                // The creator, on its first connection only, sends a clear of its own strokes plus
                // a page flip to every member through a null target; later connections go through
                // onNetWorkChange(true). Other users reset through onNetWorkChange(false) and send
                // a sync request addressed to the creator.
                List<Transaction> transcation = new ArrayList<>(1);
                // 如果是创建者走这里
                if (roomInfo.getCreator().equalsIgnoreCase(SPUtils.getString("yunAccount"))) {
                    // 第一次进来时走这里
                    if (isFirstComing) {
                        // Cleared before sending, so any reconnect takes the onNetWorkChange
                        // branch.
                        isFirstComing = false;
                        transcation.add(new Transaction().makeClearSelfTransaction());
                        transcation.add(new Transaction().makeFlipTranscation("", 0, 0, 1));
                        TransactionCenter.getInstance().sendToRemote(sessionId, null, transcation);
                    } else {
                        TransactionCenter.getInstance().onNetWorkChange(sessionId, true);
                    }
                    // 如果是非创建者走这里
                } else {
                    TransactionCenter.getInstance().onNetWorkChange(sessionId, false);
                    // 向创建者请求同步
                    transcation.add(new Transaction().makeSyncRequestTransaction());
                    // 根据创建者的account 发送交易
                    TransactionCenter.getInstance().sendToRemote(sessionId, roomInfo.getCreator(), transcation);
                }
            }
        }

        @Override
        public void onChannelEstablished(String sessionId, RTSTunnelType type) {
            Log.e("白板", "双方通道连接建立");
        }

        @Override
        public void onUserJoin(String sessionId, RTSTunnelType type, String account) {

            // Records the account, lets onMasterJoin render the creator, and gives any other
            // account a slot unless classType is "6" or "1".
            Log.e("ContentValues", "On User Join, account:" + account);
            Log.e("白板", "用户加入");

            if (!userJoinedList.contains(account)) {
                userJoinedList.add(account);
            }
            onMasterJoin(account);
            if (account.equals(roomInfo.getCreator()) || classType.equals("6") || classType.equals("1")) {
            } else {
                onVideoOn(account);
            }
        }

        @Override
        public void onUserLeave(String sessionId, RTSTunnelType type, String account, int event) {
        }

        @Override
        public void onDisconnectServer(String sessionId, RTSTunnelType tunType) {
            // Unregisters first so the rejoin's success path can register again without doubling
            // the observers; that rejoin also reinitialises the board.
            Log.e("1111111111111", "onDisconnectServer   TCP通道断开");
            ClassRoom1V1Activity.this.registerRTSObservers(roomInfo.getRoomId(), false);
            ClassRoom1V1Activity.this.joinRTSSession();
        }

        @Override
        public void onError(String id, RTSTunnelType tunType, int error) {
            Log.e("onError", "onError, tunType=" + tunType.toString() + ", error=" + error);

        }

        @Override
        public void onNetworkStatusChange(String sessionId, RTSTunnelType tunType, int value) {
            Log.e("ContentValues", "network status:" + value);
        }
    };

    // 接收通道数据回调
    private Observer<RTSTunData> receiveDataObserver = new Observer<RTSTunData>() {
        @Override
        public void onEvent(RTSTunData data) {
            // Only the first getLength bytes are decoded. UTF-8 is a charset every Java platform
            // supports, so the placeholder string is passed on only if decoding still throws.
            String raw = "[parse bytes error]";
            try {
                raw = new String(data.getData(), 0, data.getLength(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            TransactionCenter.getInstance().onReceive(sessionId, data.getAccount(), raw);
        }
    };

    // 是否是第一次进来
    private boolean isFirstComing = true;


    // 顾问加入时显示其画面
    private void onMasterJoin(String account) {
        // 进来的人是顾问，且在通话人列表里面
        if (userJoinedList != null && userJoinedList.contains(account) && account.equals(roomInfo.getCreator())) {
            // Acts only for the creator and only once the account is in userJoinedList. The single
            // masterRender is created once and reused; after a mode-2 setup succeeds it goes into
            // the master container and the creator is cached as permitted.
            boolean isSetup = false;
            if (masterRender == null) {
                masterRender = new AVChatSurfaceViewRenderer(this);
            }
            isSetup = setupMasterRender(account, 2);
            if (isSetup && masterRender != null) {
                addIntoMasterPreviewLayout(masterRender);
                ChatRoomMemberCache.getInstance().savePermissionMemberbyId(roomId, roomInfo.getCreator());
            }
        }
    }

    //添加指定成员的画面
    public void onVideoOn(String account) {
        // Loads the room's slot map, slot index to account, from the cache, starts an empty one if
        // none exists, lets showView place the account, and saves the map back so later calls see
        // the new slot.
        Map<Integer, String> imageMap = ChatRoomMemberCache.getInstance().getImageMap(roomId);
        if (imageMap == null) {
            imageMap = new HashMap<Integer, String>();
        }
        showView(imageMap, account);
        ChatRoomMemberCache.getInstance().saveImageMap(roomId, imageMap);
    }

    /**
     * Renders an account only if it has joined, is not the creator, has no slot yet and fewer than
     * three slots are used. It takes the lowest free key; for codes other than "0" and "4",
     * another account without a cached permission gets nothing. It returns after the first free
     * key either way, so a failed render leaves the account without a slot. Example: slots 0 to a,
     * and account b with permission, gives b key 1.
     */
    private void showView(Map<Integer, String> imageMap, String account) {
        if (userJoinedList != null) {
            Log.e("成立", "111111");
        }
        if (userJoinedList.contains(account)) {//入会人数集合中包含该人
            Log.e("成立", "222222");
        }
        if (!roomInfo.getCreator().equals(account)) {//该人非创建者
            Log.e("成立", "333333");
        }
        if (!imageMap.containsValue(account)) {//该人未显示画面
            Log.e("成立", "444444");
        }
        if (imageMap.size() < 3) {//画面集合小于3
            Log.e("成立", "555555");
        }
        if (userJoinedList != null && userJoinedList.contains(account) && !roomInfo.getCreator().equals(account) && !imageMap.containsValue(account) && imageMap.size() < 3) {
            Log.e("成立", "成立");
            for (int i = 0; i < 4; i++) {
                if (!imageMap.containsKey(i)) {
                    AVChatSurfaceViewRenderer textTure = new AVChatSurfaceViewRenderer(this);
                    boolean isSetup = false;
                    Log.e("不成立哦", "111111111");
                    // The own account passes this check whatever its cached permission, so its
                    // slot never waits on the cache.
                    if (!classType.equals("0") && !classType.equals("4") && //一对一 和 小班课不用进行权限处理
                            !ChatRoomMemberCache.getInstance().hasPermission(roomId, account)
                            && !account.equals(SPUtils.getString("yunAccount"))
                            ) {
                        Log.e("成立哦" + !account.equals(SPUtils.getString("yunAccount")), "111111111" + !ChatRoomMemberCache.getInstance().hasPermission(roomId, account));
                        return;
                    } else{
                        try {
                            if (SPUtils.getString("yunAccount").equals(account)) {//自己则渲染本地画面
                                isSetup = AVChatManager.getInstance().setupLocalVideoRender(textTure, false, 2);
                            } else {
                                //渲染远端画面
                                isSetup = AVChatManager.getInstance().setupRemoteVideoRender(account, textTure, false, 2);
                            }
                            Log.e("ContentValues", "setup render, creator account:" + roomInfo.getCreator() + ", render account:" + account + ", isSetup:" + isSetup);
                        } catch (Exception e) {
                            Log.e("ContentValues", "set up video render error:" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                    if (isSetup && textTure != null) {
                        viewLayouts[i].setVisibility(View.VISIBLE);
                        mapAccountId.put(viewLayouts[i].getId(), account);
                        imageMap.put(i, account);
                        addIntoPreviewLayout(textTure, viewLayouts[i]);
                    }
                    return;
                }
            }
        }
    }

    /*
     * 添加视频画面到容器里面，方便管理ViewGroup
     */
    private void addIntoPreviewLayout(AVChatSurfaceViewRenderer surfaceView, ViewGroup previewLayout) {
        // A view can have only one parent, so the renderer is detached before being added;
        // setZOrderMediaOverlay(true) places its surface above other surfaces in the window.
        if (surfaceView != null) {
            if (surfaceView.getParent() != null) {
                ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
            }
            previewLayout.addView(surfaceView);
            previewLayout.setVisibility(View.VISIBLE);
            surfaceView.setZOrderMediaOverlay(true);
        }
    }

    /**
     * 主要的画面
     */
    private void addIntoMasterPreviewLayout(SurfaceView surfaceView) {
        // Same detach-then-add as the slot version but without a null check, so callers pass a
        // created renderer.
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        masterVideoLayout.setVisibility(View.VISIBLE);
        masterVideoLayout.addView(surfaceView);
        surfaceView.setZOrderMediaOverlay(true);
    }

    /**
     * Binds masterRender to the local camera for this account or to the remote stream otherwise.
     * An empty account or a thrown exception returns false, and callers then skip adding the view.
     */
    private boolean setupMasterRender(final String account, int mode) {
        boolean isSetup = false;
        AVChatManager renderer = AVChatManager.getInstance();
        if (!TextUtils.isEmpty(account)) {
            try {
                if (account.equals(SPUtils.getString("yunAccount"))) {
                    isSetup = renderer.setupLocalVideoRender(masterRender, false, mode);
                } else {
                    isSetup = renderer.setupRemoteVideoRender(account, masterRender, false, mode);
                }
            } catch (Exception e) {
                Log.e("ContentValues", "set up video render error:" + e.getMessage());
                e.printStackTrace();
            }
        }
        return isSetup;
    }

    /**
     * Maps a slot's view id to the account shown there; the click handlers read it to know whose
     * stream to enlarge. initView02 replaces it and showView() refills it from the cache.
     */
    private Map<Integer, String> mapAccountId;

    @Override
    public void onUserJoined(String account) {
        Log.e("33333", "onUserJoined");
        Log.e("有人加入", account);
        if (!userJoinedList.contains(account)) {
            userJoinedList.add(account);
        }
        presenter.getLineUserNum(roomInfo.getRoomId());
        if (account.equals(SPUtils.getString("yunAccount"))) {
            studentIsCanShow = true;
        }
        if (account.equals(roomInfo.getCreator())) {
            masterIsCanShow = true;
            isJushouState = false;
            ChatRoomMemberCache.getInstance().savePermissionMemberbyId(roomId, account);
        }
        if (!account.equals(roomInfo.getCreator()) && !classType.equals("6") && !classType.equals("1")) {
            onVideoOn(account);
        } else {
            masterIsCanShow = true;
            onMasterJoin(account);
        }
    }

    @Override
    public void onUserLeave(String account, int event) {
        Log.e("有人离开", "onUserLeave" + account);

        if (account.equals(SPUtils.getString("yunAccount"))) {
            Log.e("用户", "1111");
            studentIsCanShow = false;
        }

        if (account.equals(roomInfo.getCreator())) {
            Log.e("顾问", "1111");
            masterIsCanShow = false;
        }

        // 刷新在线人数
        presenter.getLineUserNum(roomInfo.getRoomId());

        // The count refresh above and these removals happen for every leaving account, creator
        // included.
        ChatRoomMemberCache.getInstance().removePermissionMem(roomId, account);
        userJoinedList.remove(account);
        if (!account.equals(roomInfo.getCreator())) {
            onVideoOff(account);
        } else if (account.equals(roomInfo.getCreator())) {
            Log.e("创建者离开房间", "11111");
            AVChatManager.getInstance().leaveRoom2(roomId, null);
            masterVideoLayout.removeAllViews();
        }
    }

    /**
     * Last loaded page image, kept so setHorizontalScreen can put it back on the new board without
     * reloading.
     */
    Bitmap dangqiankejain;

    //移除指定成员的画面
    public void onVideoOff(String account) {
        // Does nothing when the room has no slot map yet; after a slot is freed the board is
        // refreshed through onResume.
        Map<Integer, String> imageMap = ChatRoomMemberCache.getInstance().getImageMap(roomId);
        if (imageMap != null) {
            removeView(imageMap, account);
            // 刷新白板
            doodleView.onResume();
        }
    }

    /**
     * Frees only the first slot holding the account. The container is emptied and set INVISIBLE
     * rather than GONE, so the layout keeps its space; the iterator's remove is used because the
     * map changes during the loop.
     */
    private void removeView(Map<Integer, String> imageMap, String account) {
        Iterator<Map.Entry<Integer, String>> it = imageMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, String> entry = it.next();
            if (entry.getValue().equals(account)) {
                viewLayouts[entry.getKey()].removeAllViews();
                viewLayouts[entry.getKey()].setVisibility(View.INVISIBLE);
                it.remove();
                break;
            }
        }
    }

    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile, int i) {

    }


    @Override
    public void onLeaveChannel() {
        Log.e("33333", "onLeaveChannel");
        userJoinedList.remove(SPUtils.getString("yunAccount"));
        // 刷新在线人数
        presenter.getLineUserNum(roomInfo.getRoomId());
    }

    @Override
    public void onProtocolIncompatible(int status) {
        Log.e("33333", "onProtocolIncompatible");

    }

    @Override
    public void onDisconnectServer() {
        Log.e("33333", "onDisconnectServer");
        ToastUtils.getSingleToast("当前无网络连接,请检查网络后再试", 0).show();
        goOut();
        finish();
    }

    @Override
    public void onNetworkQuality(String account, int average, AVChatNetworkStats last) {
    }

    @Override
    public void onCallEstablished() {
        Log.e("33333", "onCallEstablished");
    }

    @Override
    public void onDeviceEvent(int code, String desc) {
        Log.e("33333", "onDeviceEvent");
    }

    // 截图回调
    @Override
    public void onTakeSnapshotResult(String path, boolean success, String errorCode) {
        Log.e("33333", "onTakeSnapshotResult");
    }

    @Override
    public void onConnectionTypeChanged(int netType) {
        // Any type other than 20 produces the disconnection toast.
        if (netType != 20) {
            ToastUtils.showLongToast("WIFI链接已断开");
        }
        Log.e("33333", "onConnectionTypeChanged");
    }

    @Override
    public void onAVRecordingCompletion(String account, String filePath) {
        Log.e("33333", "onAVRecordingCompletion");

    }

    @Override
    public void onAudioRecordingCompletion(String filePath) {
        Log.e("33333", "onAudioRecordingCompletion");

    }

    @Override
    public void onLowStorageSpaceWarning(long remaintime) {
        Log.e("33333", "onLowStorageSpaceWarning");

    }

    @Override
    public void onFirstVideoFrameAvailable(String user) {

        // A first frame from this account or from the creator enables tapping to enlarge that
        // video.
        Log.e("获取到用户第一帧", user);

        if (user.equals(SPUtils.getString("yunAccount"))) {
            Log.e("用户", "1111");

            studentIsCanShow = true;
        }

        if (user.equals(roomInfo.getCreator())) {
            Log.e("顾问", "1111");

            masterIsCanShow = true;
        }
    }

    @Override
    public void onFirstVideoFrameRendered(String user) {
        Log.e("33333", "onFirstVideoFrameRendered");

    }

    @Override
    public void onVideoFrameResolutionChanged(String user, int width, int height, int rotate) {
        Log.e("33333", "onVideoFrameResolutionChanged");

    }

    @Override
    public void onVideoFpsReported(String user, int fps) {
        Log.e("33333", "onVideoFpsReported");

    }

    // 音频前处理回调
    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame avChatAudioFrame) {
        Log.e("33333", "onAudioFrameFilter");
        return false;
    }

    @Override
    public void onAudioDeviceChanged(int device) {
        Log.e("33333", "onAudioDeviceChanged");

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {
        Log.e("33333", "onReportSpeaker");

    }

    @Override
    public void onSessionStats(AVChatSessionStats stats) {
    }

    // 视频前处理回调
    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
        return false;
    }

    // 直播相关
    @Override
    public void onLiveEvent(int event) {
    }

    @Override
    public void onAudioMixingEvent(int event) {
        Log.e("33333", "onAudioMixingEvent");
    }

    @Override
    public void onResume() {
        super.onResume();
        doodleView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * roomId comes from the intent and keys every cache call; sessionId stays empty until
     * joinRTSSession succeeds and then equals roomInfo's room id, which chat sends, whiteboard
     * sync and goOut use.
     */
    private String sessionId = "";
    private String roomId = "";

    /**
     * Controls the time15Listener loop; the loop clears it after firing once, and goOut clears it
     * so the thread ends within about a second.
     */
    private boolean isLoopTime = true;

    @Override
    public void onBackPressed() {
        if (chatRoomLay.getVisibility() == View.VISIBLE && screen == 1) {
            dimssChatList();
        } else {
            exitActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        goOut();
        finish();

    }

    /**
     * Tears down in order: ends the board, stops the timer, removes renderers, unregisters
     * observers, stops the preview and clears the cache. Then, unless sessionId or roomId is null,
     * it leaves the chat room, the whiteboard session and the video room, and disables the engine
     * last, mirroring initAVChatManager. The leave callbacks only log.
     */
    private void goOut() {
        if (doodleView != null) {
            doodleView.end();
        }

        // 停止计时
        isLoopTime = false;
        removeViews();
        registerRTSObservers(roomId, false);
        registerObservers(false);
        // 停止预览
        AVChatManager.getInstance().stopVideoPreview();
        // 清空缓存数据
        ChatRoomMemberCache.getInstance().clear();
        //离开音视频通话
        if (sessionId == null || roomId == null) {
            //do nothing
        } else {
            ChatRoomMemberCache.getInstance().clearRoomCache(roomId);

            //离开聊天室
            NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);

            RTSManager2.getInstance().leaveSession(sessionId, new RTSCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.e("离开多人通话的房间RTS", "成功");
                }

                @Override
                public void onFailed(int code) {
                    Log.e("离开多人通话的房间RTS", "失败code=" + code);
                }

                @Override
                public void onException(Throwable exception) {
                    Log.e("离开多人通话的房间RTS", "onException");
                }
            });

            AVChatManager.getInstance().leaveRoom2(sessionId, new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.e("离开AVChat", "onSuccess");
                }

                @Override
                public void onFailed(int code) {
                    Log.e("离开AVChat", "onFailed  code=" + code);
                }

                @Override
                public void onException(Throwable exception) {
                    Log.e("离开AVChat", "exception");
                }
            });
            AVChatManager.getInstance().disableRtc();
        }
    }

    private void onAcceptActivity(String roomID) {
        // Caches this account as permitted before chooseSpeechType, which checks that very
        // permission, so the call that follows turns on the microphone, the camera and the own
        // slot.
        isHandOk = 2;
        // 获取到本地的权限
        ChatRoomMemberCache.getInstance().savePermissionMemberbyId(roomID, SPUtils.getString("yunAccount"));
        //允许涂画板
        doodleView.setEnableView(true);
        //取消举手状态
        ivControlFullHand.setVisibility(View.GONE);
        //去打开音频或者音视频
        chooseSpeechType();
    }

    private void onRejectActivity(String roomID) {
        // Undoes acceptance: isHandOk 0, permission removed, drawing off, hand button shown with
        // its plain icon, listener role with muted microphone, whiteboard marked closed and the
        // own slot freed.
        isHandOk = 0;
        ChatRoomMemberCache.getInstance().removePermissionMem(roomID, SPUtils.getString("yunAccount"));
        // 不允许画板涂抹
        doodleView.setEnableView(false);
        //恢复举手按钮
        ivControlFullHand.setVisibility(View.VISIBLE);
        ivControlFullHandImage(false);
        // 设置为听众
        AVChatManager.getInstance().enableAudienceRole(true);
        AVChatManager.getInstance().muteLocalAudio(true);
        ChatRoomMemberCache.getInstance().setRTSOpen(false);
        // 关闭本地的音频或者音视频
        onVideoOff(SPUtils.getString("yunAccount"));
    }

    private void ivControlFullHandImage(boolean albe) {
        // Selected or plain icon, each with a landscape and a portrait variant picked by screen.
        if (albe) {
            if (screen == 0) {
                ivControlFullHand.setImageResource(R.mipmap.chioce_hand);
            } else {
                ivControlFullHand.setImageResource(R.mipmap.shupin_jvshou_c);
            }

        } else {
            if (screen == 0) {
                ivControlFullHand.setImageResource(R.mipmap.iv_control_full_hand);
            } else {
                ivControlFullHand.setImageResource(R.mipmap.shupin_jvshou_n);
            }

        }
    }

    /**
     * Acts only with a cached permission for this account: speaker role, own slot, microphone and
     * camera unmuted, and the whiteboard marked open.
     */
    private void chooseSpeechType() {
        // 如果用户有了权限，开启音视频
        if (ChatRoomMemberCache.getInstance().hasPermission(roomId, SPUtils.getString("yunAccount"))) {
            // 设置为说话者
            AVChatManager.getInstance().enableAudienceRole(false);
            onVideoOn(SPUtils.getString("yunAccount"));
            AVChatManager.getInstance().muteLocalAudio(false);//开启本地的音频或者音视频
            AVChatManager.getInstance().muteLocalVideo(false);
            ChatRoomMemberCache.getInstance().setRTSOpen(true);
        }
    }


    /**
     * Drops the permission and the slot. Only when this device is the creator and the account is
     * someone else is ALL_STATUS sent to the room.
     */
    private void removeMemberPermission(String account) {
        ChatRoomMemberCache.getInstance().removePermissionMem(roomId, account);
        onVideoOff(account);
        // 管理员取消了某人的互动
        if (SPUtils.getString("yunAccount").equals(roomInfo.getCreator()) && !account.equals(SPUtils.getString("yunAccount"))) {
            MsgHelper.getInstance().sendCustomMsg(roomId, MeetingOptCommand.ALL_STATUS);
        }
    }

    /**
     * Returns true when roomId is empty or differs from roomID, so callers go ahead only on false.
     */
    private boolean checkRoom(String roomID) {
        if (TextUtils.isEmpty(roomId) || !roomId.equals(roomID)) {
            return true;
        }
        return false;
    }

    /**
     * Marks the permission list as initialised, then applies it like any status update.
     */
    private void saveMemberPermission(List<String> permissionList) {
        isPermissionInit = true;
        // 同步所有的状态
        onPermissionChange(permissionList);
    }

    /**
     * Reconciles cached permissions with a new list. Old entries other than the creator stay and
     * are shown if still listed, otherwise they are removed and hidden unless classType is "0".
     * New entries are then cached and shown unless they are the creator or self. Example: old T,
     * a, b with T the creator, new a, c: a stays and is shown, b is removed, c is added and shown.
     */
    public void onPermissionChange(List<String> permissionList) {
        // 修改本地权限列表
        List<String> oldTempList = new ArrayList<>();
        // A copy is taken because the loop below adds and removes cache entries.
        if (ChatRoomMemberCache.getInstance().getPermissionMems(roomId) != null) {
            oldTempList.addAll(ChatRoomMemberCache.getInstance().getPermissionMems(roomId));
        }
        // 遍历原权限列表中所有人员
        for (String account : oldTempList) {
            if (!account.equals(roomInfo.getCreator())) {
                if (permissionList.contains(account)) {
                    // 本地保存该人权限
                    Log.e("ContentValues", "on permission change, add:" + account);
                    ChatRoomMemberCache.getInstance().savePermissionMemberbyId(roomId, account);
                    // 打开该人的音频或者音视频
                    if (!account.equals(SPUtils.getString("yunAccount"))) {
                        onVideoOn(account);
                    }
                } else {
                    Log.e("ContentValues", "on permission change, remove:" + account);
                    // For "0" an unlisted entry keeps its permission and video; each removal also
                    // marks the whiteboard closed.
                    if (!classType.equals("0")) {
                        // 本地移除该人权限
                        ChatRoomMemberCache.getInstance().removePermissionMem(roomId, account);
                        // 关闭该人的音频或者音视频
                        onVideoOff(account);
                        ChatRoomMemberCache.getInstance().setRTSOpen(false);
                    }
                }
            }
        }
        // Save
        permissionList.removeAll(oldTempList);
        // removeAll above changes the caller's list in place, leaving only the accounts that were
        // not permitted before.
        for (String account : permissionList) {
            // 本地保存该人权限
            ChatRoomMemberCache.getInstance().savePermissionMemberbyId(roomId, account);
            // 打开该人的音频或者音视频
            if (!account.equals(roomInfo.getCreator()) && !account.equals(SPUtils.getString("yunAccount"))) {
                onVideoOn(account);
            }
        }

    }

    /**
     * Shown when the creator sends the leave-room text; only the right button tears down and
     * closes, the left one just dismisses.
     */
    private void outChatRoom() {
        PopuUtils.getInstance().showPopu(doodleView, ClassRoom1V1Activity.this, "提示",
                "老师已退出教室,待调整后重新进入", "", "确定", new PopuUtils.onPopuButtonClickListener() {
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

    /**
     * Background thread that wakes each second and compares now, in epoch seconds, with the end
     * time converted by DateUtils minus 900 seconds. Example: an end of 10,000 s fires at 9,100 s
     * or later. It fires once: the flag is cleared and message 10 hands the toast to the handler.
     */
    private void time15Listener() {
        new Thread() {
            @Override
            public void run() {
                while (isLoopTime) {
                    try {
                        sleep(1000);
                        long nowTime = System.currentTimeMillis() / 1000;
                        //距离结束15分钟
                        if (nowTime >= Long.parseLong(DateUtils.dataToTimeStamp(endTime)) - 15 * 60) {
                            isLoopTime = false;
                            handler.sendEmptyMessage(10);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    private void show15View() {
        ToastUtils.showToast("距离课程结束还剩15分钟");
    }

    /**
     * Shown when the creator sends the course-over text; the right button tears down, opens
     * OrderPingjiaActivity with the course ids, classType and isShouldHint true, and finishes.
     */
    private void overCourseRoom() {
        PopuUtils.getInstance().showPopu(doodleView, ClassRoom1V1Activity.this, "提示",
                "本次课程已结束", "", "确定", new PopuUtils.onPopuButtonClickListener() {
                    @Override
                    public void onLeftClick() {
                        PopuUtils.getInstance().dismissDialog();
                    }

                    @Override
                    public void onRightClick() {
                        goOut();
                        PopuUtils.getInstance().dismissDialog();
                        Intent intent = new Intent(ClassRoom1V1Activity.this, OrderPingjiaActivity.class);
                        intent.putExtra("videoid", videoid);
                        intent.putExtra("teacherid", teacherid);
                        intent.putExtra("subvideoids", subvideoids);
                        intent.putExtra("classType", classType);
                        intent.putExtra("isShouldHint", true);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * Runs UI work queued by timers and callbacks: 0 toggles the control bars, 1 toggles the user
     * list, 2 changes the course page, 10 shows the fifteen-minute toast. The activity is read
     * from a weak reference and nothing runs once it is gone.
     */
    class MyHandler extends Handler {
        private WeakReference<ClassRoom1V1Activity> fragmentWeakReference;

        public MyHandler(ClassRoom1V1Activity fragmentWeakReference) {
            this.fragmentWeakReference = new WeakReference<ClassRoom1V1Activity>(fragmentWeakReference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final ClassRoom1V1Activity activity = fragmentWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 10:
                        show15View();
                        break;
                    case 0:
                        showControl();
                        break;
                    case 1:
                        showHideUserListLayout();
                        break;
                    case 2:
                        // Order: store the old page's strokes, make the new page current, replay
                        // its stored strokes, update the counter, then load the image. Example:
                        // arg1 2 with bgNumZ 5 shows 3/5. The path is appended to Finals.IMAGE_URL
                        // and loaded centre-cropped; the bitmap becomes the board background and
                        // is kept in dangqiankejain. Load exceptions are swallowed.
                        String imagePath = (String) msg.obj;
                        Log.e("获取到课件图片2222", Finals.IMAGE_URL + imagePath);
                        Log.e("地几张", msg.arg1 + "");
                        bgNum = msg.arg1;
                        storageTrace(bgNum);
                        nowPagerPosition = bgNum;
                        setTrace(bgNum);
                        doodleViewBgNum.setText((bgNum + 1) + "/" + bgNumZ);
                        try {
                            Glide.with(ClassRoom1V1Activity.this)
                                    .setDefaultRequestOptions(new RequestOptions().centerCrop())
                                    .asBitmap()
                                    .load(Finals.IMAGE_URL + imagePath)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> arg1) {
                                            dangqiankejain = resource;
                                            doodleView.setImageView(resource);
                                        }
                                    });
                        } catch (Exception e) {

                        }
                        break;
                }
            }
        }
    }

    /**
     * handler is created while the activity is constructed, so it uses that thread's looper;
     * textHandler names the main looper explicitly.
     */
    private MyHandler handler = new MyHandler(this);
    private Handler textHandler = new Handler(Looper.getMainLooper());

    /**
     * Most slot taps first close an open portrait chat panel; otherwise they enlarge a stream into
     * full_screen_layout, which a tap on that layout reverses.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.palette_layout:
                palleteLayout.setVisibility(View.GONE);
                break;
            case R.id.master_video_layout: // 顾问画面
                // Enlarges the creator only when its video is available, videos are shown and
                // nothing is enlarged yet.
                if (chatRoomLay.getVisibility() == View.VISIBLE) {
                    dimssChatList();
                } else {
                    if (masterIsCanShow && isShowVideoView) {
                        if (!isFullScreen) {
                            full_screen_layout.setVisibility(View.VISIBLE);
                            isFullScreen = true;
                            doFullScreen();
                        }
                    }
                }
                break;
            case R.id.first_video_layout: // 用户画面01
                if (chatRoomLay.getVisibility() == View.VISIBLE) {
                    dimssChatList();
                } else {
                    if (studentIsCanShow) {
                        // A fresh renderer is made for each enlargement and kept in a field so
                        // removeViews and cancelFullScreen can detach it later; the account comes
                        // from mapAccountId by the slot's view id.
                        firstmasterRender = new AVChatSurfaceViewRenderer(this);
                        String accountFirst = mapAccountId.get(R.id.first_video_layout);
                        getAccountFull(accountFirst, firstmasterRender);
                    }
                }
                break;
            case R.id.full_screen_layout: // 全屏画面
                Log.e("取消全屏", "0000");
                // Only a tap on the full-screen layout ends enlargement; cancelFullScreen puts the
                // master and slot views back.
                if (isFullScreen) {
                    Log.e("取消全屏", "1111");
                    full_screen_layout.setVisibility(View.GONE);
                    isFullScreen = false;
                    cancelFullScreen();
                }
                break;
            case R.id.second_video_layout:// 用户画面02
                if (chatRoomLay.getVisibility() == View.VISIBLE) {
                    dimssChatList();
                } else {
                    if (studentIsCanShow && isShowVideoView) {
                        secondmasterRender = new AVChatSurfaceViewRenderer(this);
                        String accountSecond = mapAccountId.get(R.id.second_video_layout);
                        getAccountFull(accountSecond, secondmasterRender);
                    }
                }
                break;
            case R.id.third_video_layout:// 用户画面03
                if (chatRoomLay.getVisibility() == View.VISIBLE) {
                    dimssChatList();
                } else {
                    if (studentIsCanShow && isShowVideoView) {
                        thirdmasterRender = new AVChatSurfaceViewRenderer(this);
                        String accountThird = mapAccountId.get(R.id.third_video_layout);
                        getAccountFull(accountThird, thirdmasterRender);
                    }
                }
                break;
            case R.id.choose_color_btn:// 选择颜色
                palleteLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.clear_all_btn:// 清除
                doodleView.clear();
                break;
            case R.id.play_back_btn:// 撤销
                doodleView.paintBack();
                break;
            case R.id.roomTopLay:
                if (chatRoomLay.getVisibility() == View.VISIBLE) {
                    dimssChatList();
                }
                break;
            case R.id.iv_control_full_msg:
                showChatList();
                break;
            case R.id.iv_control_full_hand:// 举手
                speakRequestCancel();
                break;
            case R.id.iv_control_full_down:
                // Needs a loaded image list. Appends an entry with the title, all page paths and
                // the current time to a JSON list stored under the stored id followed by "kejian",
                // and starts a new list when none can be read or it has no keJianFile.
                if (imageKeJianList == null || imageKeJianList.size() == 0) {
                    ToastUtils.showLongToast("暂无课件");
                    return;
                }

                // 保存课件
                KeJianBean keJian = GsonUtils.getInstance().fromJson(SPUtils.getString(SPUtils.getString("id") + "kejian"), KeJianBean.class);

                // KeJianData is an inner class, so it needs an enclosing KeJianBean instance,
                // created here just for that.
                KeJianBean.KeJianData kj = new KeJianBean().new KeJianData();
                kj.fileName = classRommTitle;
                kj.keJianImage = imageKeJianList;
                kj.time = TimeUtils.getNowString();
                if (keJian != null && keJian.keJianFile != null) {
                    keJian.keJianFile.add(kj);
                    String optString = GsonUtils.getInstance().toJson(keJian);
                    SPUtils.saveString(SPUtils.getString("id") + "kejian", optString);
                } else {
                    KeJianBean newkeJian = new KeJianBean();
                    List<KeJianBean.KeJianData> keJianDatas = new ArrayList<>();
                    keJianDatas.add(kj);
                    newkeJian.keJianFile = keJianDatas;
                    String optString = GsonUtils.getInstance().toJson(newkeJian);
                    SPUtils.saveString(SPUtils.getString("id") + "kejian", optString);
                }
                ToastUtils.showLongToast("课件下载成功!");
                break;
            case R.id.switchScreen:
                setHorizontalScreen();
                break;
            case R.id.iv_control_full_camera:// 切换摄像头
                // Switching is offered only when the device reports more than one camera.
                if (AVChatCameraCapturer.hasMultipleCameras()) {
                    cameraCapturer.switchCamera();
                } else {
                    ToastUtils.showToast("未找到更多摄像头");
                }
                break;
            case R.id.iv_control_full_set:// 设置
                showHideSettingLayout();
                break;
            case R.id.btn_send_msg:// 发送消息
                // Trimmed text is sent like the other send path but is not added to
                // messagesActivity; it appears on the last-talk line with the stored username.
                // showHideSendLayout hides the bars and closes the box, then showControl shows the
                // bars again with a fresh five-second hide.
                String content = edtSendMsg.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(sessionId, content);
                    // 扩展字段中附带昵称
                    Map<String, Object> map = new HashMap<>();
                    map.put("nick", SPUtils.getString("username"));
                    message.setRemoteExtension(map);
                    NIMClient.getService(ChatRoomService.class).sendMessage(message, true);
                    edtSendMsg.setText("");
                    showHideSendLayout();
                    showControl();
                    tvControlLastTalk.setText(SPUtils.getString("username") + ":" + content);
                }
                break;
            case R.id.iv_control_full_share:// 分享
                showHideShareLayout();
                break;
            case R.id.layout_share_pengyouquan:// 分享到朋友圈
                // Each share target first closes the share panel, then shares the fixed link,
                // title and text from Constant.
                showHideShareLayout();
                UMengShareUtils.getInstence().shareWeb(UMengShareUtils.ShareType.WeiXin_Circle, this,
                        Constant.shareURL, Constant.shareTitle,
                        Constant.shareContent);
                break;
            case R.id.layout_share_weixin:// 分享到微信
                showHideShareLayout();
                UMengShareUtils.getInstence().shareWeb(UMengShareUtils.ShareType.WeiXin, this,
                        Constant.shareURL, Constant.shareTitle,
                        Constant.shareContent);
                break;
            case R.id.layout_share_kongjian:// 分享到空间
                showHideShareLayout();
                UMengShareUtils.getInstence().shareWeb(UMengShareUtils.ShareType.QZone, this,
                        Constant.shareURL, Constant.shareTitle,
                        Constant.shareContent);
                break;
            case R.id.layout_share_qq:// 分享到qq
                showHideShareLayout();
                UMengShareUtils.getInstence().shareWeb(UMengShareUtils.ShareType.QQ, this,
                        Constant.shareURL, Constant.shareTitle,
                        Constant.shareContent);
                break;
            case R.id.layout_share_weibo:// 分享到微博
                showHideShareLayout();
                UMengShareUtils.getInstence().shareWeb(UMengShareUtils.ShareType.Sina, this,
                        Constant.shareURL, Constant.shareTitle,
                        Constant.shareContent);
                break;
            case R.id.btn_cancel_share:// 取消分享
                if (isShareShow) {
                    showHideShareLayout();
                }
                break;
            case R.id.iv_control_full_keyboard:// 键盘
                showHideSendLayout();
                break;
            case R.id.tv_control_full_user_num:// 在线用户列表
                // Opening the user list also toggles the control bars.
                showHideUserListLayout();
                showControl();
                break;
            case R.id.iv_control_full_video:// 开启关闭视频按钮
                // isShowVideoView chooses the direction, and each branch flips it.
                if (isShowVideoView) {
                    yincangshipin();
                } else {
                    xianshishipin();
                }
                break;
        }

    }


    private boolean isShareShow = false;
    private boolean isSetingShow = false;

    /**
     * The flag is read before it flips, so a shown panel hides and a hidden one shows.
     */
    private void showHideShareLayout() {
        layoutShare.setVisibility(isShareShow ? View.GONE : View.VISIBLE);
        isShareShow = !isShareShow;
    }

    private void showHideSettingLayout() {
        // Opening or closing re-checks the radio button for the stored definition; checking a
        // button not yet checked fires rgDefinition's listener, which applies the same quality
        // again.
        layoutSetting.setVisibility(isSetingShow ? View.GONE : View.VISIBLE);
        isSetingShow = !isSetingShow;
        switch (definition) {
            case 0:
                rbStandardDef.setChecked(true);
                break;
            case 1:
                rbHighDef.setChecked(true);
                break;
            case 2:
                rbSuperDef.setChecked(true);
                break;
        }
    }

    private int definition = 0;

    // 移除全部页面
    private void removeViews() {
        // Empties and hides the three slots and detaches the master and the three enlarged
        // renderers from their parents without unbinding their streams. The cached slot map is
        // untouched, so showView() can rebuild the slots later. Exceptions are swallowed.
        try {
            for (int i = 0; i < viewLayouts.length; i++) {
                viewLayouts[i].removeAllViews();
                viewLayouts[i].setVisibility(View.INVISIBLE);
            }

            if (masterRender != null && masterRender.getParent() != null) {
                ((ViewGroup) (masterRender.getParent())).removeView(masterRender);
            }

            if (firstmasterRender != null && firstmasterRender.getParent() != null) {
                ((ViewGroup) (firstmasterRender.getParent())).removeView(firstmasterRender);
            }
            if (secondmasterRender != null && secondmasterRender.getParent() != null) {
                ((ViewGroup) (secondmasterRender.getParent())).removeView(secondmasterRender);
            }
            if (thirdmasterRender != null && thirdmasterRender.getParent() != null) {
                ((ViewGroup) (thirdmasterRender.getParent())).removeView(thirdmasterRender);
            }
        } catch (Exception e) {

        }
    }

    //重新展示画面
    private void showView() {
        // Rebuilds every slot from the cached slot map with new renderers, local for this account
        // and remote for others, and refreshes mapAccountId. Unlike showView(map, account) it
        // checks no permission and ignores render results.
        Map<Integer, String> mapId;
        mapId = ChatRoomMemberCache.getInstance().getImageMap(roomId);
        if (mapId != null) {
            for (Map.Entry<Integer, String> entry : mapId.entrySet()) {
                AVChatSurfaceViewRenderer findView = new AVChatSurfaceViewRenderer(this);
                if (SPUtils.getString("yunAccount").equals(entry.getValue())) {//自己则渲染本地画面
                    AVChatManager.getInstance().setupLocalVideoRender(findView, false, 2);
                } else {
                    //渲染远端画面
                    AVChatManager.getInstance().setupRemoteVideoRender(entry.getValue(), findView, false, 2);
                }
                viewLayouts[entry.getKey()].setVisibility(View.VISIBLE);
                mapAccountId.put(viewLayouts[entry.getKey()].getId(), entry.getValue());
                addIntoPreviewLayout(findView,
                        viewLayouts[entry.getKey()]);
            }
        }
    }

    // 举手申请
    private void speakRequestCancel() {
        // Only raises the hand: isHandOk becomes 1, a SPEAK_REQUEST notification goes to the
        // creator, the cache records this hand as up and the icon turns selected. onAcceptActivity
        // and onRejectActivity later move isHandOk to 2 or 0.
        Log.e("6666-", "申请互动");
        isHandOk = 1;
        MsgHelper.getInstance().sendP2PCustomNotification(roomId, MeetingOptCommand.SPEAK_REQUEST.getValue(), roomInfo.getCreator(), null);
        ChatRoomMemberCache.getInstance().saveMyHandsUpDown(roomId, true);
        ToastUtils.showToast("举手成功,请稍等!");
        ivControlFullHandImage(true);
    }

    //设置全屏观看顾问资源
    private void doFullScreen() {
        // Clears the small slots, reuses or makes masterRender and detaches it before adding it to
        // the full-screen layout. When the last joined account is an empty string nothing is
        // added; an empty joined list still renders the creator.
        removeViews();
        if (masterRender == null) {
            masterRender = new AVChatSurfaceViewRenderer(this);
        }
        if (masterRender.getParent() != null) {
            Log.e("是否等于空", "1111");
            ((ViewGroup) (masterRender.getParent())).removeView(masterRender);
        }

        if (userJoinedList.size() > 0 && TextUtils.isEmpty(userJoinedList.get(userJoinedList.size() - 1))) {
            Log.e("是否等于空", "2222");
        } else {
            setupMasterRender(roomInfo.getCreator(), 2);
            full_screen_layout.addView(masterRender);
            masterRender.setZOrderMediaOverlay(true);
        }
    }

    //取消全屏观看，返回正常模式
    private void cancelFullScreen() {
        // Only runs when masterRender exists: detaches it and the enlarged renderers, rebinds the
        // creator's stream, returns it to the master container and rebuilds the slots from the
        // cache.
        if (masterRender != null) {
            if (masterRender.getParent() != null) {
                ((ViewGroup) (masterRender.getParent())).removeView(masterRender);
            }

            if (firstmasterRender != null && firstmasterRender.getParent() != null) {
                ((ViewGroup) (firstmasterRender.getParent())).removeView(firstmasterRender);
            }

            if (thirdmasterRender != null && thirdmasterRender.getParent() != null) {
                ((ViewGroup) (thirdmasterRender.getParent())).removeView(thirdmasterRender);
            }

            if (secondmasterRender != null && secondmasterRender.getParent() != null) {
                ((ViewGroup) (secondmasterRender.getParent())).removeView(secondmasterRender);
            }

            setupMasterRender(roomInfo.getCreator(), 2);
            addIntoMasterPreviewLayout(masterRender);
            showView();
        }

    }

    /**
     * Binds the renderer to the account, local or remote, then opens the full-screen layout.
     * removeViews runs before the add because the caller has already stored this renderer in a
     * field that removeViews detaches, so adding first would detach it again.
     */
    private void getAccountFull(String account, AVChatSurfaceViewRenderer user) {
        try {
            if (account.equals(SPUtils.getString("yunAccount"))) {
                AVChatManager.getInstance().setupLocalVideoRender(user, false, 2);
            } else {
                AVChatManager.getInstance().setupRemoteVideoRender(account, user, false, 2);
            }
        } catch (Exception e) {
            Log.e("异常", e.getMessage());
        }
        full_screen_layout.setVisibility(View.VISIBLE);
        isFullScreen = true;
        removeViews();
        full_screen_layout.addView(user);
        user.setZOrderMediaOverlay(true);
    }

    /**
     * One per small slot, replaced on every enlargement of that slot.
     */
    AVChatSurfaceViewRenderer firstmasterRender;
    AVChatSurfaceViewRenderer secondmasterRender;
    AVChatSurfaceViewRenderer thirdmasterRender;


    /**
     * 隐藏视频窗口
     */
    private void yincangshipin() {
        // Hides all videos: swaps the icon, clears the flag that gates enlarging, empties the
        // slots and detaches the creator's view. Streams stay bound and the cached slot map
        // survives for the reverse.
        ivControlFullVideo.setImageResource(R.mipmap.guanbishexiangtou);
        isShowVideoView = false;
        removeViews();
        if (masterRender != null && masterRender.getParent() != null) {
            ((ViewGroup) (masterRender.getParent())).removeView(masterRender);
        }
    }

    /**
     * 显示视频窗口
     */
    private void xianshishipin() {
        // Rebuilds the slots from the cache and puts masterRender back if one exists;
        // setHorizontalScreen uses it to repopulate a fresh layout.
        ivControlFullVideo.setImageResource(R.mipmap.dakaishexiangtou);
        isShowVideoView = true;
        showView();
        if (masterRender != null) {
            addIntoMasterPreviewLayout(masterRender);
        }
    }

    //显示聊天窗口
    private void showChatList() {
        // Portrait only: the chat panel replaces the whiteboard, the colour controls, the bottom
        // bar and the tabs.
        if (screen == 1) {
            chooseColorBtn.setVisibility(View.GONE);
            palleteLayout.setVisibility(View.GONE);
            baiban.setVisibility(View.GONE);
            chatRoomLay.setVisibility(View.VISIBLE);
            roomBoomLay.setVisibility(View.GONE);
            radio_group_classroom_tab.setVisibility(View.GONE);
        }
    }

    //隐藏聊天窗口
    private void dimssChatList() {
        // Portrait only: hides the soft keyboard and restores what showChatList hid, except the
        // palette, which stays closed.
        if (screen == 1) {
            chooseColorBtn.setVisibility(View.VISIBLE);
            AppUtils.GoneKeyView(this);
            baiban.setVisibility(View.VISIBLE);
            chatRoomLay.setVisibility(View.GONE);
            roomBoomLay.setVisibility(View.VISIBLE);
            radio_group_classroom_tab.setVisibility(View.VISIBLE);
        }
    }

    //切换横竖屏
    private void setHorizontalScreen() {
        // Toggles between the portrait and landscape layouts; any requested orientation other than
        // landscape leads to landscape. setContentView replaces every view, so the method rebinds
        // views, presenter and listeners, resizes slots, re-renders videos and reinitialises the
        // board. It then asks the creator for a full board sync and restores the page counter and
        // last background image locally.
        AppUtils.GoneKeyView(this);

        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_course_room02);
            screen = 1;
        } else {
            screen = 0;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_course_room);
        }
        initView02();
        setListener02();
        setSmallClassView();
        xianshishipin();
        initDoodleView(null);
        List<Transaction> transcation = new ArrayList<>(1);
        TransactionCenter.getInstance().onNetWorkChange(sessionId, false);
        // 向创建者请求同步白板数据
        transcation.add(new Transaction().makeSyncRequestTransaction());
        // 根据创建者的account 发送交易
        TransactionCenter.getInstance().sendToRemote(sessionId, roomInfo.getCreator(), transcation);

        doodleViewBgNum.setText((bgNum + 1) + "/" + bgNumZ);

        if (dangqiankejain != null) {
            doodleView.setImageView(dangqiankejain);
        }
    }

    //聊天列表接收消息的监听
    Observer<List<ChatRoomMessage>> incomingMessageObserver = new Observer<List<ChatRoomMessage>>() {
        // Messages lacking a remote extension or content are dropped. From the creator, the two
        // control texts in Finals end or close the class instead of being listed. Others join
        // messagesActivity; landscape shows the control bars and puts the nick, or the sender
        // account when the nick is empty, on the last-talk line, while portrait scrolls both lists
        // to the end.
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            for (int i = 0; i < messages.size(); i++) {
                Map<String, Object> nick = messages.get(i).getRemoteExtension();
                if (nick != null && messages.get(i).getContent() != null) {
                    String shownames = (String) nick.get("nick");
                    String content = messages.get(i).getContent();
                    String sender = messages.get(i).getFromAccount();
                    // roomInfo is already set here, because this observer is registered only after
                    // the chat room was entered.
                    boolean fromCreator = roomInfo.getCreator().equals(sender);
                    Log.e("接收到聊天室数据==", content);
                    if (fromCreator && content.equals(Finals.OUT_CHAT_ROOM)) {
                        outChatRoom();
                    } else if (fromCreator && content.equals(Finals.OVER_COURSE)) {
                        overCourseRoom();
                    } else {
                        RoomUserBean roomUserBean = new RoomUserBean();
                        roomUserBean.setContent(content);
                        roomUserBean.setName(sender);
                        messagesActivity.add(roomUserBean);
                        chatRoomChatlistAdapter.notifyDataSetChanged(messagesActivity);
                        if (screen == 0) {
                            showControl();
                            if (TextUtils.isEmpty(shownames)) {
                                tvControlLastTalk.setText(sender + " : " + content);
                            } else {
                                tvControlLastTalk.setText(shownames + " : " + content);
                            }

                        } else {
                            chatRoomVerticalChat.setSelection(messagesActivity.size() - 1);
                            newRoomChatList.setSelection(messagesActivity.size() - 1);
                            newRoomChatList.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    };

    View.OnClickListener colorClickListener = new View.OnClickListener() {
        // Closes the palette and shows the picked pen icon. The guanbi_color_image entry turns
        // drawing off and keeps the previous colour; any other colour turns drawing on only for
        // isHandOk 2 or classType "0" or "4", then sets the paint colour.
        @Override
        public void onClick(View v) {
            palleteLayout.setVisibility(View.GONE);
            choosedColor = v.getId();
            chooseColorBtn.setImageResource(colorChoosedMap.get(choosedColor));
            if (choosedColor == R.id.guanbi_color_image) {
                doodleView.setEnableView(false);
            } else {

                if (isHandOk == 2 || classType.equals("0") || classType.equals("4")) {
                    doodleView.setEnableView(true);
                } else {
                    doodleView.setEnableView(false);
                }

                doodleView.setPaintColor(colorMap.get(choosedColor));
            }
        }
    };
}
