/*
 * Hosts the public-class screen: a doodle board plus teacher and student video frames. It reads
 * launch extras, builds a PublicClassPresener by passing itself for both constructor arguments,
 * and asks it to enter the chat room for roomId. On destroy it asks the presenter to exit that
 * room. Video surfaces are created on demand from the IPublicClass callbacks: after a successful
 * join, the local camera goes into the student frame, and a joined creator's stream goes into the
 * teacher frame.
 */
package com.telletia.Iyouwen.ui.main.mine.order.classroom.publicClass;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.weight.doodle.DoodleView;

public class PublicClassActivity extends BaseActivity implements IPublicClass{


    @BindView(R.id.doodleViewOfPubluic)
    DoodleView doodleViewOfPubluic;
    @BindView(R.id.avchatTeacher)
    FrameLayout avchatTeacher;
    @BindView(R.id.avchatStudent)
    FrameLayout avchatStudent;
    @BindView(R.id.iv_control_full_back)
    ImageView ivControlFullBack;
    @BindView(R.id.tv_control_full_title)
    TextView tvControlFullTitle;
    @BindView(R.id.tv_control_full_user_num)
    TextView tvControlFullUserNum;
    @BindView(R.id.iv_control_full_user_num)
    ImageView ivControlFullUserNum;
    @BindView(R.id.iv_control_full_down)
    ImageView ivControlFullDown;
    @BindView(R.id.iv_control_full_video)
    ImageView ivControlFullVideo;
    @BindView(R.id.iv_control_full_camera)
    ImageView ivControlFullCamera;
    @BindView(R.id.iv_control_full_set)
    ImageView ivControlFullSet;
    @BindView(R.id.iv_control_full_share)
    ImageView ivControlFullShare;
    @BindView(R.id.layout_full_control_top)
    LinearLayout layoutFullControlTop;
    @BindView(R.id.tv_control_last_talk)
    TextView tvControlLastTalk;
    @BindView(R.id.iv_control_full_hand)
    ImageView ivControlFullHand;
    @BindView(R.id.iv_control_full_keyboard)
    ImageView ivControlFullKeyboard;
    @BindView(R.id.layout_full_control_bottom)
    LinearLayout layoutFullControlBottom;
    /**
     * Built in initView, then used by initData and onDestroy, so initView must come first.
     */
    PublicClassPresener publicClassPresener;

    String roomId;
    String teacherid;
    String videoid;
    String endTime;
    String classRommTitle;



    @Override
    protected int getLayoutID() {
        return R.layout.activity_publicclass;
    }

    @Override
    protected void getIntents() {
        // A missing extra comes back as null. roomId is passed unchanged to enterChatRoom and
        // exitRoom.
        roomId = getIntent().getStringExtra("roomId");
        teacherid = getIntent().getStringExtra("teacherid");
        classRommTitle = getIntent().getStringExtra("title");
        videoid = getIntent().getStringExtra("videoid");
        endTime = getIntent().getStringExtra("endTime");

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        // This activity is both an Activity and the IPublicClass receiver, so the same object
        // fills both arguments.
        publicClassPresener = new PublicClassPresener(this, this);

    }

    @Override
    protected void initData() {
        publicClassPresener.enterChatRoom(roomId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        publicClassPresener.exitRoom(roomId);
    }


    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }


    @Override
    public void enterChatRoomSuccess() {

    }

    @Override
    public void enterChatRoomFail() {

    }

    @Override
    public void joinRoomSuccess() {
        // Each call builds a new renderer, adds it to the student frame and binds it as the local
        // camera surface. The true and 1 are passed to setupLocalVideoRender exactly as
        // MiniClassPresenter.setLocalVideo passes them.
        AVChatSurfaceViewRenderer avChatSurfaceViewRenderer = new AVChatSurfaceViewRenderer(this);
        avchatStudent.addView(avChatSurfaceViewRenderer);
        AVChatManager.getInstance().setupLocalVideoRender(avChatSurfaceViewRenderer, true, 1);
}

    @Override
    public void joinRoomFail() {

    }

    @Override
    public void onUserJoinedIsCreator(String account) {
        // Only the creator's account gets a view: a new renderer is added to the teacher frame and
        // bound to that account's remote stream. Audience joins and every leave are ignored here.
        AVChatSurfaceViewRenderer avChatSurfaceViewRenderer = new AVChatSurfaceViewRenderer(this);
        avchatTeacher.addView(avChatSurfaceViewRenderer);
        AVChatManager.getInstance().setupRemoteVideoRender(account, avChatSurfaceViewRenderer, true, 2);
    }

    @Override
    public void onUserJoinedIsAudience(String account) {


    }

    @Override
    public void onUserLeaveIsCreator(String account) {

    }

    @Override
    public void onUserLeaveIsAudience(String account) {

    }
}
