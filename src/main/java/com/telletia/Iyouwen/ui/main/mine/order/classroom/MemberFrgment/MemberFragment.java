/*
 * Shows the people in the classroom's chat room. The fragment reads the room info from its
 * arguments and creates a ClassRoomPresenter attached to itself as the view, which reaches the
 * list through getRecyclerView and reports the online count back through setLineUserNum. An
 * empty-list label follows the presenter's member-list callback. Loading runs once at view
 * creation and again each time the fragment is unhidden.
 */
package com.telletia.Iyouwen.ui.main.mine.order.classroom.MemberFrgment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.main.mine.order.classroom.ClassRoomContract;
import com.telletia.Iyouwen.ui.main.mine.order.classroom.ClassRoomPresenter;
import com.telletia.Iyouwen.utils.ToastUtils;

import java.util.List;

/**
 * 成员 tab of the classroom: the people in the room's chat room (online members and guests,
 * through ClassRoomPresenter) under the number online. The list is fetched again each time the
 * tab is shown.
 */
public class MemberFragment extends Fragment implements ClassRoomContract.View {

    private static final String ROOM_INFO = "roomInfo";

    private ChatRoomInfo roomInfo;
    private ClassRoomPresenter presenter;
    private RecyclerView recyclerView;
    private TextView tvLineNum;
    private TextView tvEmpty;

    /**
     * The room info travels in the argument bundle as a Serializable, so it stays available when
     * the fragment is rebuilt from its arguments.
     */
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
        // A missing bundle leaves roomInfo null, which loadMembers reports instead of loading.
        roomInfo = getArguments() == null ? null : (ChatRoomInfo) getArguments().getSerializable(ROOM_INFO);
        View root = inflater.inflate(R.layout.fragment_member, container, false);
        tvLineNum = (TextView) root.findViewById(R.id.tv_member_linenum);
        tvEmpty = (TextView) root.findViewById(R.id.tv_member_empty);
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_member);

        presenter = new ClassRoomPresenter(getActivity());
        presenter.attachView(this);
        // The callback only toggles the empty label: visible for an empty list, gone otherwise.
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
        // The online count arrives later through setLineUserNum.
        presenter.getLineUserNum(roomInfo.getRoomId());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The presenter check skips calls made before onCreateView has run, when the views don't
        // exist yet.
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
        // Replaces any earlier text, including the room-info error message.
        tvLineNum.setText("在线人数: " + size);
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
