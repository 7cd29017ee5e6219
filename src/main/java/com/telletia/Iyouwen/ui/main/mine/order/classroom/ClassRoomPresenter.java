/*
 * Connects the classroom view to ClasRoomModel and shows chat room members in the view's
 * RecyclerView. attachView must come first: it takes the RecyclerView from the view and creates
 * and attaches the model. initData then builds the adapter over chatRoomMemberList and asks the
 * model for members. refreshRoomMemberSuccess replaces the contents of that shared list, then
 * passes the member count to the view and the list to the listener set by getChatRoomMemberList.
 */
package com.telletia.Iyouwen.ui.main.mine.order.classroom;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.telletia.Iyouwen.adapter.UserListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClassRoomPresenter implements ClassRoomContract.Presenter<ClassRoomContract.View> {
    private ClassRoomContract.View view;//View实例
    private ClasRoomModel model;//model实例
    private Activity activity;
    private RecyclerView recyclerView;
    private List<ChatRoomMember> chatRoomMemberList;
    private UserListAdapter mAdapter;
    OnChatRoomMemberList onChatRoomMemberList;
    public ClassRoomPresenter(Activity activity){
        this.activity=activity;
    }
    @Override
    public void initData(ChatRoomInfo roomInfo,int scrren) {
        initChatRoomUserLayout(scrren);
        Log.e("哈哈哈哈哈哈","MVP模式开启"+scrren);
        this.model.getChatRoomMember(roomInfo);//聊天室在线人员

    }
    @Override
    public void initChatRoomUserLayout(int scrren) {
        // The adapter holds this list instance, which is why refreshRoomMemberSuccess clears and
        // refills it instead of assigning a new list.
        chatRoomMemberList = new ArrayList<>();
        mAdapter = new UserListAdapter(chatRoomMemberList,activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged(scrren);
    }
    /**
     * Must be called before the first member result arrives, since refreshRoomMemberSuccess calls
     * the listener without a null check.
     */
    public void getChatRoomMemberList(OnChatRoomMemberList onChatRoomMemberList){
        this.onChatRoomMemberList=onChatRoomMemberList;
    }
    @Override
    public void refreshRoomMemberSuccess(List<ChatRoomMember> member) {
            chatRoomMemberList.clear();
            chatRoomMemberList.addAll(member);
            mAdapter.notifyDataSetChanged();
            // The count shown is the size of the merged member list, not the room's online count
            // fetched by getLineUserNum.
            view.setLineUserNum(chatRoomMemberList.size());
            onChatRoomMemberList.getChatRoomMembers(member);
    }

    @Override
    public void getLineUserNum(String roomId) {
        model.getLineUserNum(roomId);
    }

    @Override
    public void setLineUserNum(int size) {
        view.setLineUserNum(size);
    }

    @Override
    public void detachView() {

        // Only activity and view are cleared; the model keeps its presenter reference.
        this.activity = null;
        this.view = null;
    }

    @Override
    public void attachView(ClassRoomContract.View view) {
        this.view = view;
        this.recyclerView = this.view.getRecyclerView();
        this.model = new ClasRoomModel();
        this.model.attachPresenter(this);
    }

    public interface OnChatRoomMemberList{
        void getChatRoomMembers(List<ChatRoomMember> member);//获取聊天室人员
    }
}
