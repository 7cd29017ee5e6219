package com.telletia.Iyouwen.ui.main.mine.order.classroom.MemberFrgment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.telletia.Iyouwen.ui.main.mine.order.classroom.ClassRoomContract;
import com.telletia.Iyouwen.ui.main.mine.order.classroom.ClassRoomPresenter;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.util.List;

/**
 * 成员 tab of the classroom: the people in the room's chat room (online members and guests,
 * through ClassRoomPresenter) under the number online. The list is fetched again each time the
 * tab is shown. Built in code.
 */
public class MemberFragment extends Fragment implements ClassRoomContract.View {

    private static final String ROOM_INFO = "roomInfo";

    private ChatRoomInfo roomInfo;
    private ClassRoomPresenter presenter;
    private RecyclerView recyclerView;
    private TextView tvLineNum;
    private TextView tvEmpty;

    public static MemberFragment getInstence(ChatRoomInfo roomInfo) {
        MemberFragment fragment = new MemberFragment();
        Bundle args = new Bundle();
        args.putSerializable(ROOM_INFO, roomInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        roomInfo = getArguments() == null ? null : (ChatRoomInfo) getArguments().getSerializable(ROOM_INFO);
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = Finals.dip2px(context, 12);
        tvLineNum = new TextView(context);
        tvLineNum.setTextColor(Color.parseColor("#666666"));
        tvLineNum.setPadding(pad, pad, pad, pad);
        root.addView(tvLineNum);
        tvEmpty = new TextView(context);
        tvEmpty.setText("教室里还没有人");
        tvEmpty.setTextColor(Color.parseColor("#999999"));
        tvEmpty.setGravity(Gravity.CENTER);
        tvEmpty.setPadding(pad, pad * 3, pad, pad * 3);
        tvEmpty.setVisibility(View.GONE);
        root.addView(tvEmpty);
        recyclerView = new RecyclerView(context);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        presenter = new ClassRoomPresenter(getActivity());
        presenter.attachView(this);
        presenter.getChatRoomMemberList(new ClassRoomPresenter.OnChatRoomMemberList() {
            @Override
            public void getChatRoomMembers(List<ChatRoomMember> member) {
                tvEmpty.setVisibility(member.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        loadMembers();
        return root;
    }

    private void loadMembers() {
        if (roomInfo == null) {
            tvLineNum.setText("教室信息获取失败");
            return;
        }
        // Dark text (mode 1) on this white page.
        presenter.initData(roomInfo, 1);
        presenter.getLineUserNum(roomInfo.getRoomId());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && presenter != null) {
            loadMembers();
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setLineUserNum(int size) {
        if (tvLineNum != null) {
            tvLineNum.setText("在线人数: " + size);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showLongToast(String msg) {
        ToastUtils.showLongToast(msg);
    }
}
