/*
 * Declares the roles of the classroom member screen: members flow from Model to
 * Presenter.refreshRoomMemberSuccess, and online counts go from Model through
 * Presenter.setLineUserNum to View.setLineUserNum. Presenter and Model are generic over what they
 * are attached to.
 */
package com.telletia.Iyouwen.ui.main.mine.order.classroom;

import android.support.v7.widget.RecyclerView;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.telletia.Iyouwen.base.BaseContract;

import java.util.List;

public interface ClassRoomContract {


    public interface View extends BaseContract.BaseView {
        /**
         * The presenter places the member list into the RecyclerView returned here.
         */
        RecyclerView getRecyclerView();
        void setLineUserNum(int size);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {

         void initData(ChatRoomInfo roomInfo,int scrren);
         void initChatRoomUserLayout(int scrren);
         void refreshRoomMemberSuccess(List<ChatRoomMember> member);
         void getLineUserNum(String roomId);
        void setLineUserNum(int size);

    }

    public interface Model<T> extends BaseContract.Model<T> {

        void getChatRoomMember(ChatRoomInfo roomInfo);
        void getLineUserNum(String roomId);
    }

}
