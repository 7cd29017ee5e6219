/*
 * Hosts the mini-class video room. It reads its launch extras, then has MiniClassPresenter start
 * the audio-video engine and camera preview, draw the local camera into the first renderer view,
 * and join the room named by the roomId extra. A failed join shows a toast and finishes the
 * screen. On destroy the presenter leaves that room and shuts the engine down. Of the extras, only
 * roomId is handed to the presenter; the rest are kept in fields.
 */
package com.telletia.Iyouwen.ui.main.mine.order.classroom.miniclass;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;

public class MiniClassActivity extends BaseActivity  {

    @BindView(R.id.masterVideoLayoutMiniClass)
    AVChatSurfaceViewRenderer masterVideoLayoutMiniClass;
    @BindView(R.id.firstVideoLayoutMiniClass)
    AVChatSurfaceViewRenderer firstVideoLayoutMiniClass;
    @BindView(R.id.linVideoMiniClass)
    LinearLayout linVideoMiniClass;
    @BindView(R.id.imgClassRoomBack)
    ImageView imgClassRoomBack;
    @BindView(R.id.tvClassRoomName)
    TextView tvClassRoomName;
    @BindView(R.id.imgClassRoomSwicthCamera)
    ImageView imgClassRoomSwicthCamera;
    @BindView(R.id.imgClassRoomSet)
    ImageView imgClassRoomSet;
    @BindView(R.id.radioClassRoomRts)
    RadioButton radioClassRoomRts;
    @BindView(R.id.radioClassRoomAvchat)
    RadioButton radioClassRoomAvchat;
    @BindView(R.id.radioClassRoomMember)
    RadioButton radioClassRoomMember;
    @BindView(R.id.radioGroupClassRoomTab)
    RadioGroup radioGroupClassRoomTab;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.fullScreenLayout)
    FrameLayout fullScreenLayout;
    @BindView(R.id.rela_group)
    RelativeLayout relaGroup;
    @BindView(R.id.linearTeacherAndMe)
    LinearLayout linearTeacherAndMe;
    @BindView(R.id.secondVideoLayoutMiniClass)
    AVChatSurfaceViewRenderer secondVideoLayoutMiniClass;
    @BindView(R.id.thirdVideoLayoutMiniClass)
    AVChatSurfaceViewRenderer thirdVideoLayoutMiniClass;
    @BindView(R.id.linearOthers)
    LinearLayout linearOthers;
    private String classType = "";//微分课的类型
    private String roomId = "";//网易云信的房间id
    private String videoid;//点播的recordId
    private String teacherid;//老师的id
    private String subvideoids = "";//人员的id
    private String classRommTitle = "";//房间的标题
    private String endTime = "";//点播的时间

    /**
     * Created in initView, then used by initData and onDestroy, so initView must run before either
     * of them.
     */
    MiniClassPresenter miniClassPresenter;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_miniclass;
    }

    @Override
    protected void getIntents() {
        // getStringExtra returns null for a missing key, so these assignments replace the "" field
        // defaults with null. A null roomId is passed unchanged to joinRoom and exitRoom.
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

    }

    @Override
    protected void initView() {
        // initAVChatManager enables the engine and video, installs an autofocus camera capturer
        // and starts the preview. The local render and the join in initData rely on that setup.
        miniClassPresenter = new MiniClassPresenter(this);
        miniClassPresenter.initAVChatManager();
    }

    @Override
    protected void initData() {

        miniClassPresenter.setLocalVideo(firstVideoLayoutMiniClass);

        // The join is asynchronous. On success nothing happens here; a failure or an exception
        // shows a toast and calls finish on this activity.
        miniClassPresenter.joinRoom(roomId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including after a failed join has finished the screen, so
        // exitRoom is called even when the room was never entered.
        miniClassPresenter.exitRoom(roomId);
    }

    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }

}
