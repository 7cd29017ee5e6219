/*
 * Fills a ListView with team system messages. Each row shows the sender's avatar and name, a line
 * naming the team with an apply or invite prefix, and either the reject/accept buttons or a status
 * label. Each button calls TeamService through statusCallback, which writes the local message
 * status only after the server succeeds, then hands off to the row's shared callback. Avatar and
 * team-name lookups are asynchronous, so each tags its TextView before the request and drops a
 * reply whose tag no longer matches the row's current content. OnSuaXinClickListener is called
 * directly from clicks and successes, so it must be set before any button is tapped.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgAdapter extends BaseAdapter {

    /**
     * Refreshed from the parent on every getView call; getUserImage passes it to Glide, so it is
     * only valid once a row has been bound.
     */
    Context context;
    /**
     * Held by reference; getCount, getItem and the click handlers all read whichever list was most
     * recently assigned.
     */
    List<SystemMessage> systemMessageList;

    public SystemMsgAdapter(List<SystemMessage> systemMessageList) {
        this.systemMessageList = systemMessageList;
    }

    /**
     * Replaces the whole list and then asks the attached view to rebind every visible row.
     */
    public void MyNotifyDataSetChanged(List<SystemMessage> systemMessageList) {
        this.systemMessageList = systemMessageList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return systemMessageList.size();
    }

    @Override
    public Object getItem(int position) {
        return systemMessageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a message when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        context = parent.getContext();
        final ViewHolder finalViewHolder;
        // A recycled row already carries its ViewHolder in its tag, so only a new row inflates the
        // layout and binds views.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_systemmsg, null);
            finalViewHolder = new ViewHolder(convertView);
            convertView.setTag(finalViewHolder);
        } else {
            finalViewHolder = (ViewHolder) convertView.getTag();
        }
        getUserImage(systemMessageList.get(position).getFromAccount(), convertView);
        // Clearing the tag makes any team-name reply still pending from this row's previous
        // message fail its key check. That matters for types below that start no new lookup.
        finalViewHolder.SysMsgContent.setTag(null);
        // Only these two types start a team-name lookup. For example, ApplyJoinTeam on team "100"
        // requests team "100" and later shows the apply prefix followed by that team's name.
        switch (systemMessageList.get(position).getType()) {
            case ApplyJoinTeam://申请加群
                getTeamNmaeById(systemMessageList.get(position).getTargetId(), convertView, "申请加入    ");
                break;
            case DeclineTeamInvite://被邀请加群
                getTeamNmaeById(systemMessageList.get(position).getTargetId(), convertView, "被邀请加入    ");
                break;
        }
        // init shows the action buttons and hides the label; passed, declined and expired hide the
        // buttons and show the matching label. Any other status keeps whatever visibility the
        // recycled row had.
        switch (systemMessageList.get(position).getStatus()) {
            case init://未处理
                Log.e("11111", "11111111");
                finalViewHolder.weichuliLay.setVisibility(View.VISIBLE);
                finalViewHolder.SysMsgType.setVisibility(View.GONE);
                break;
            case passed://已通过
                Log.e("2222222", "22222222222");
                finalViewHolder.weichuliLay.setVisibility(View.GONE);
                finalViewHolder.SysMsgType.setVisibility(View.VISIBLE);
                finalViewHolder.SysMsgType.setText("已通过");
                break;
            case declined://已拒绝
                Log.e("3333333333", "333333333");
                finalViewHolder.weichuliLay.setVisibility(View.GONE);
                finalViewHolder.SysMsgType.setVisibility(View.VISIBLE);
                finalViewHolder.SysMsgType.setText("已拒绝");
                break;
            case expired://已过期
                Log.e("444444444444", "4444444444444");
                finalViewHolder.weichuliLay.setVisibility(View.GONE);
                finalViewHolder.SysMsgType.setVisibility(View.VISIBLE);
                finalViewHolder.SysMsgType.setText("已过期");
                break;
        }
        // Both buttons of this row share this callback. It re-enables them on success, failure
        // or exception.
        final RequestCallback<Void> requestCallback = new RequestCallback<Void>() {
            // Runs after statusCallback has already written the new status locally, so the refresh
            // sees the updated message.
            @Override
            public void onSuccess(Void param) {
                // 操作成功的后续处理
                ToastUtils.showLongToast("操作成功~");
                onSuaXinClickListener.shuaxin();
                // Both buttons are re-enabled on every outcome, so a failed request does not leave
                // the row locked.
                finalViewHolder.SysMsgJujue.setEnabled(true);
               finalViewHolder. SysMsgTongti.setEnabled(true);
            }

            @Override
            public void onFailed(int code) {
                // 操作失败的后续处理 code代表失败错误码
                ToastUtils.showLongToast("操作失败~"+code);
                finalViewHolder.SysMsgJujue.setEnabled(true);
                finalViewHolder.SysMsgTongti.setEnabled(true);
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtils.showLongToast("操作失败~");
                finalViewHolder.SysMsgJujue.setEnabled(true);
                finalViewHolder.SysMsgTongti.setEnabled(true);
            }
        };
        finalViewHolder.SysMsgJujue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling both buttons before the request means a second tap cannot send a
                // duplicate reply while one is in flight.
                finalViewHolder.SysMsgJujue.setEnabled(false);
                finalViewHolder. SysMsgTongti.setEnabled(false);
                // 拒绝用户进群的申请
                // The local status is written in the callback, only once the server accepts the reply.
                SystemMessageStatus status = SystemMessageStatus.declined;
                // Arguments are the team id (the message's target), the applicant's account and an
                // empty reason. The list is read at tap time using the position captured at bind
                // time.
                NIMClient.getService(TeamService.class).rejectApply(systemMessageList.get(position).getTargetId(),
                        systemMessageList.get(position).getFromAccount(), "").setCallback(
                        statusCallback(systemMessageList.get(position).getMessageId(), status, requestCallback));
                // The host is told to refresh right away, before the server replies, and again in
                // onSuccess.
                onSuaXinClickListener.shuaxin();
            }
        });
        finalViewHolder.SysMsgTongti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalViewHolder.SysMsgJujue.setEnabled(false);
                finalViewHolder. SysMsgTongti.setEnabled(false);
                // 通过用户加群的申请
                // As with rejection, the status is set to passed locally once the server accepts.
                SystemMessageStatus status = SystemMessageStatus.passed;
                // Same flow as rejection, but passApply takes no reason.
                NIMClient.getService(TeamService.class).passApply(systemMessageList.get(position).getTargetId(), systemMessageList.get(position).getFromAccount())
                        .setCallback(statusCallback(systemMessageList.get(position).getMessageId(), status, requestCallback));
                onSuaXinClickListener.shuaxin();
            }
        });
        return convertView;
    }

    /**
     * Wraps a reply callback so that only onSuccess first writes the status to the local message
     * store. Failure and exception are passed through with no local change. For example, rejecting
     * message 42 marks it declined locally, then the toast and refresh follow.
     */
    private RequestCallback<Void> statusCallback(final long messageId, final SystemMessageStatus status,
                                                 final RequestCallback<Void> callback) {
        return new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(messageId, status);
                callback.onSuccess(param);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        };
    }

    /**
     * Looks in the local user cache first; if there is no entry or no avatar, it asks the server.
     * The account is stored as the name view's tag before any request, so a late reply can tell
     * whether the row still shows this sender.
     */
    private void getUserImage(final String account, View convertView) {
        final CircleImageView SysMsgUserPic = (CircleImageView) convertView.findViewById(R.id.SysMsgUserPic);
        final TextView textView = (TextView) convertView.findViewById(R.id.SysMsgUserName);
        textView.setTag(account);
        UserInfoProvider.UserInfo imageInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        if (imageInfo != null && imageInfo.getAvatar() != null) {

            // The avatar value is appended to Finals.IMAGE_URL to form the load address. The
            // options make Glide size the image to 200×200 for the circular view.
            Glide.with(context).setDefaultRequestOptions(new RequestOptions().override(200, 200)).load(Finals.IMAGE_URL + imageInfo.getAvatar()).into(SysMsgUserPic);
            textView.setText(imageInfo.getName());
            Log.e("本地路径", Finals.IMAGE_URL + imageInfo.getAvatar());
        } else {//本地没有缓存  那就去请求服务器拿云端
            List<String> info = new ArrayList<>();
            info.add(account);
            NIMClient.getService(UserService.class).fetchUserInfo(info).setCallback(new RequestCallback<List<NimUserInfo>>() {
                @Override
                public void onSuccess(final List<NimUserInfo> param) {
                    // An empty result, or a tag showing that the row now belongs to another
                    // sender, discards the reply. Only the first entry is used because exactly one
                    // account was requested.
                    if (param == null || param.isEmpty() || !account.equals(textView.getTag())) {
                        return;
                    }
                    Glide.with(context).setDefaultRequestOptions(new RequestOptions().override(200, 200)).load(Finals.IMAGE_URL + param.get(0).getAvatar()).into(SysMsgUserPic);
                    textView.setText(param.get(0).getName());
                }

                // Failures are ignored, so the row keeps whatever picture and name it showed
                // before.
                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        }
    }

    /**
     * The key joins the prefix and the team id. A reused row therefore rejects the reply even when
     * it shows the same team under a different message type.
     */
    private void getTeamNmaeById(String teamId, View view, final String content) {
        final TextView textView = (TextView) view.findViewById(R.id.SysMsgContent);
        final String key = content + teamId;
        textView.setTag(key);
        NIMClient.getService(TeamService.class).queryTeam(teamId).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team param) {
                if (!key.equals(textView.getTag())) {
                    return;
                }
                // A team with no name falls back to its id, for example the prefix followed by
                // "100".
                if (param.getName() == null) {
                    textView.setText(content + param.getId());
                } else {
                    textView.setText(content + param.getName());
                }
            }

            // On failure the content line is left as it was.
            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });

    }

    /**
     * Package-private fields so the ViewBinding class can assign them; bind fills all seven or
     * throws.
     */
    static class ViewHolder {
        @BindView(R.id.SysMsgUserPic)
        CircleImageView SysMsgUserPic;
        @BindView(R.id.SysMsgUserName)
        TextView SysMsgUserName;
        @BindView(R.id.SysMsgContent)
        TextView SysMsgContent;
        @BindView(R.id.SysMsgType)
        TextView SysMsgType;
        @BindView(R.id.SysMsgJujue)
        TextView SysMsgJujue;
        @BindView(R.id.SysMsgTongti)
        TextView SysMsgTongti;
        @BindView(R.id.weichuliLay)
        LinearLayout weichuliLay;

        ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }
    /**
     * Null until setOnSuaXinClickListener is called; every click and every successful reply
     * dereferences it.
     */
    OnSuaXinClickListener onSuaXinClickListener;
    public interface OnSuaXinClickListener{
        void shuaxin();
    }

    public void setOnSuaXinClickListener(OnSuaXinClickListener onSuaXinClickListener) {
        this.onSuaXinClickListener = onSuaXinClickListener;
    }
}
