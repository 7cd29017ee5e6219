/*
 * Keeps one list, contacts, which the adapter draws and the click handlers index by position.
 * loadContacts() refreshes it: it reads the system-message unread count synchronously, then
 * replaces the list from an asynchronous recent-contacts query. It runs on resume, when the
 * fragment is shown again, after a delete, and on each recent-contact change the IM reports. The
 * observer is registered in onCreateView and removed in onDestroyView, so each view lifetime holds
 * one registration.
 */
package com.telletia.Iyouwen.ui.main.message.recentContacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.ui.chat.SystemMessagwActivity;
import com.telletia.Iyouwen.ui.chat.chat.ChatActivity;
import com.telletia.Iyouwen.ui.main.message.AllLuceneActivity;
import com.telletia.Iyouwen.utils.DialogUtils;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.utils.TimeUtils;
import com.telletia.Iyouwen.weight.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息 (first page of the message tab): the conversations from the IM recent contacts, newest
 * first, each with the person's or group's avatar and name, the last message, its time and the
 * unread count. A tap opens the chat, a long press removes the conversation from the list. Above
 * the list: the search over all chat records and the system messages with their unread count.
 * The list follows the IM's recent-contact changes.
 */
public class RecentContactsFragment extends Fragment {

    /**
     * Cleared and refilled in place, never reassigned. Its indexes equal ListView positions
     * because no header views are added to the list.
     */
    private final List<RecentContact> contacts = new ArrayList<>();
    /**
     * Null until onCreateView has run; loadContacts() treats it as the sign that the views exist.
     */
    private ContactAdapter adapter;
    private TextView tvSystemCount;
    private TextView tvEmpty;

    /**
     * Ignores the changed entries and reloads everything, so order and removals come from one
     * fresh query. Kept in a field because unregistering needs the same instance that was
     * registered.
     */
    private final Observer<List<RecentContact>> contactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> changed) {
            loadContacts();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recentcontacts, container, false);
        root.findViewById(R.id.recentSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AllLuceneActivity.class));
            }
        });
        tvSystemCount = (TextView) root.findViewById(R.id.recentSystemNum);
        root.findViewById(R.id.recentSystemLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SystemMessagwActivity.class);
                // Blocking query on the UI thread for a one-entry page at offset 0. When there are
                // no system messages, the extra is left out.
                List<SystemMessage> newest = NIMClient.getService(SystemMessageService.class).querySystemMessagesBlock(0, 1);
                if (newest != null && !newest.isEmpty()) {
                    intent.putExtra("NewSystemMessage", newest.get(0));
                }
                startActivity(intent);
            }
        });
        tvEmpty = (TextView) root.findViewById(R.id.recentEmpty);
        ListView listView = (ListView) root.findViewById(R.id.recentList);
        adapter = new ContactAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RecentContact contact = contacts.get(position);
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("sessionId", contact.getContactId());
                // SessionTypeEnum is a Java enum, so it travels as a Serializable extra.
                intent.putExtra("sessionTypeEnum", contact.getSessionType());
                startActivity(intent);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Final, so the dialog callback deletes the contact pressed here even if the list
                // is reloaded while the dialog is open.
                final RecentContact contact = contacts.get(position);
                DialogUtils.getInstance().showDialog(getActivity(), "提示", "删除该聊天?", "取消", "确定",
                        new DialogUtils.onDialogButtonClickListener() {
                            @Override
                            public void onLeftClick() {
                                DialogUtils.getInstance().dismissDialog();
                            }

                            @Override
                            public void onRightClick() {
                                DialogUtils.getInstance().dismissDialog();
                                // Reloads at once rather than waiting for the observer. A further
                                // reload triggered by the observer only replaces the list again.
                                NIMClient.getService(MsgService.class).deleteRecentContact2(contact.getContactId(), contact.getSessionType());
                                loadContacts();
                            }
                        });
                // Consuming the long press keeps the item click from also opening the chat.
                return true;
            }
        });

        // true registers the observer; onDestroyView passes false with the same instance to remove
        // it.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(contactObserver, true);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up anything that changed while another screen was in front.
        loadContacts();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing and hiding through a FragmentTransaction does not call onResume, so becoming
        // visible triggers the reload here instead.
        if (!hidden) {
            loadContacts();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(contactObserver, false);
    }

    private void loadContacts() {
        // Calls that arrive before onCreateView end here, while tvSystemCount and tvEmpty would
        // still be null.
        if (adapter == null) {
            return;
        }
        // Counted synchronously. The badge is hidden at 0; otherwise it shows the TimeUtils text
        // for the count.
        int systemUnread = NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountBlock();
        tvSystemCount.setText(TimeUtils.setTextWeiDushu(systemUnread));
        tvSystemCount.setVisibility(systemUnread > 0 ? View.VISIBLE : View.GONE);
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> result) {
                contacts.clear();
                // A null result is treated as an empty list, which shows the empty text.
                if (result != null) {
                    contacts.addAll(result);
                }
                tvEmpty.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code) {
                // contacts and the adapter are left as they were, so rows from the last successful
                // load stay on screen under this message. onFailed includes the code; onException
                // does not.
                tvEmpty.setText("消息加载失败:" + code);
                tvEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onException(Throwable exception) {
                tvEmpty.setText("消息加载失败");
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The last message as a line of text; messages without text show their kind.
     */
    static String lastMessage(RecentContact contact) {
        // A null type returns an empty line here, because switching on a null enum would throw a
        // NullPointerException.
        if (contact.getMsgType() == null) {
            return "";
        }
        switch (contact.getMsgType()) {
            case image:
                return "[图片]";
            case audio:
                return "[语音]";
            case video:
                return "[视频]";
            case location:
                return "[位置]";
            case file:
                return "[文件]";
            case avchat:
                return "[音视频通话]";
            default:
                // Text and every type not listed above land here. Null or empty content becomes
                // "[消息]"; for example, a text message with content "" shows "[消息]".
                String content = contact.getContent();
                return content == null || content.length() == 0 ? "[消息]" : content;
        }
    }

    /**
     * Reads the fragment's contacts directly. getItemId returns the position, so ids change
     * whenever the list is reloaded.
     */
    private class ContactAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public Object getItem(int position) {
            return contacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            Holder holder;
            // A new row caches its views in a Holder stored on the tag; a recycled row reuses that
            // Holder instead of searching for the views again.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_recentcontacts, parent, false);
                holder = new Holder();
                holder.userPic = (CircleImageView) convertView.findViewById(R.id.recentUserPic);
                holder.tvName = (TextView) convertView.findViewById(R.id.recentName);
                holder.tvContent = (TextView) convertView.findViewById(R.id.recentContent);
                holder.tvTime = (TextView) convertView.findViewById(R.id.recentTime);
                holder.tvUnread = (TextView) convertView.findViewById(R.id.recentWeiDuNum);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            RecentContact contact = contacts.get(position);
            // The contact id is written first, so a recycled row never keeps the previous row's
            // name. The NIMClientUtil calls below are then given the same views.
            holder.tvName.setText(contact.getContactId());
            // Team sessions use the room calls; every other session type uses the user calls.
            if (contact.getSessionType() == SessionTypeEnum.Team) {
                NIMClientUtil.getInstance().setRoomData(context, NIMClientUtil.SETNAME, contact.getContactId(), holder.tvName);
                NIMClientUtil.getInstance().setRoomData(context, NIMClientUtil.SETIMAGE, contact.getContactId(), holder.userPic);
            } else {
                NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, contact.getContactId(), holder.tvName);
                NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETIMAGE, contact.getContactId(), holder.userPic);
            }
            holder.tvContent.setText(lastMessage(contact));
            // A time of 0 leaves the field blank. Otherwise the long is passed as its decimal
            // string, e.g. 1500000000000 becomes "1500000000000".
            holder.tvTime.setText(contact.getTime() == 0 ? "" : TimeUtils.getTimeByWeek(contact.getTime() + ""));
            holder.tvUnread.setText(TimeUtils.setTextWeiDushu(contact.getUnreadCount()));
            // Set on every bind, because a recycled row may still show the badge of the row it
            // held before.
            holder.tvUnread.setVisibility(contact.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }

    /**
     * Static, so the cached row views hold no reference to the fragment.
     */
    private static class Holder {
        CircleImageView userPic;
        TextView tvName, tvContent, tvTime, tvUnread;
    }
}
