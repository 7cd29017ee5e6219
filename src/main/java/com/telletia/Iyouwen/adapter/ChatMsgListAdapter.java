/*
 * Turns a list of NetEase IM messages into rows for a ListView. The layout is chosen by message
 * type (call record, team notification, text, image, video, tip, location, audio, custom card or
 * course) and by direction. Row taps lead to other screens: avatars go through getUid to a profile
 * screen, and images open a pager fed by refreshImgList. A course card runs enterRoom, then
 * getChatRoomState over HTTP, then the Handler, which opens the classroom. enterRoom's success
 * callback stores the course values in fields that the Handler reads later, so that chain has to
 * run in that order.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.ChatAudioBean;
import com.telletia.Iyouwen.bean.ChatImageBean;
import com.telletia.Iyouwen.bean.ChatShiPinBean;
import com.telletia.Iyouwen.bean.ChatWeiZhiBean;
import com.telletia.Iyouwen.bean.MsgVideoBean;
import com.telletia.Iyouwen.ui.amap.ShowMapActivity;
import com.telletia.Iyouwen.ui.author.login.LoginPresenter;
import com.telletia.Iyouwen.ui.chat.chat.PlayShortVideoActivity;
import com.telletia.Iyouwen.ui.image.ChatImagePagerActivity;
import com.telletia.Iyouwen.ui.main.find.guwen.GuWenDetailsActivity;
import com.telletia.Iyouwen.ui.main.mine.order.classroom.ClassRoom1V1Activity;
import com.telletia.Iyouwen.ui.main.mine.userdetails.UserDetailsActivity;
import com.telletia.Iyouwen.utils.AppUtils;
import com.telletia.Iyouwen.utils.ChatOnPlay;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.TimeUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.utils.YunXinFailedUtils;
import com.telletia.Iyouwen.weight.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the caller's message list directly in getCount, getItem and getView, so messages the
 * caller adds or removes appear once the ListView asks the adapter again.
 */
public class ChatMsgListAdapter extends BaseAdapter {

    /**
     * Stored by reference, not copied. getView indexes straight into it and also reads the element
     * before the current one for the duplicate-uuid check, so positions must match this list
     * exactly.
     */
    List<IMMessage> msgBeanList;
    Context context;
    //对方的名字
    String duifangName;
    /**
     * Flat list of image URLs in message order, rebuilt by refreshImgList. It is declared as an
     * ArrayList so it can be put into the pager Intent as a Serializable extra.
     */
    ArrayList<String> imgList = new ArrayList<>();
    /**
     * Overwritten with the uuid of each regular (non-call, non-notification, non-duplicate)
     * message as getView renders it, so it holds whichever such row was built last.
     */
    String msguid;

    /**
     * Keeps the list, context and peer name as given; nothing here copies or checks them for null.
     */
    public ChatMsgListAdapter(List<IMMessage> msgBeanList, Context context, String duifangName) {
        this.msgBeanList = msgBeanList;
        this.context = context;
        this.duifangName = duifangName;
        // imgList is filled here, from the messages present at construction, and refilled before
        // the pager opens. For the list [text, image A, audio, image B], imgList is [A, B], and
        // tapping B opens the pager at index 1.
        refreshImgList();
    }

    @Override
    public int getCount() {
        return msgBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return msgBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift whenever messages are inserted ahead of a row.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Works in three stages: call records and team notifications first, then a blank row for a
        // repeated uuid, then a switch on message type. Call records and notifications skip both
        // the duplicate check and the read receipt. Each path assigns a freshly inflated or blank
        // view, or returns a blank one, so the recycled view argument is never reused.
        final IMMessage imMessage = msgBeanList.get(i);
        //音视频通话消息
        if (imMessage.getMsgType() == MsgTypeEnum.avchat) {
            // Outgoing call record: the avatar is the logged-in user's bitmap, and the label shows
            // either the cancelled text or the call length.
            if (imMessage.getDirect() == MsgDirectionEnum.Out) {
                view = LayoutInflater.from(context).inflate(R.layout.item_msg_avchat_out, null);
                TextView chat_vido_time = view.findViewById(R.id.chat_vido_time);//时间
                CircleImageView chat_msg_touxian = view.findViewById(R.id.chat_msg_touxian);//图片
                chat_msg_touxian.setImageBitmap(LoginPresenter.userPic);
                // The attachment JSON is parsed into ChatShiPinBean. A duration of exactly 0
                // selects the cancelled label, and any other value is formatted by
                // TimeUtils.secToTime after the "聊天时长" prefix.
                ChatShiPinBean bean = new Gson().fromJson(imMessage.getAttachment().toJson(true).toString(), ChatShiPinBean.class);
                if (bean.getData().getDuration() == 0) {
                    chat_vido_time.setText("已取消");
                } else
                    chat_vido_time.setText("聊天时长  " + TimeUtils.secToTime(bean.getData().getDuration()));
                Log.e("adapter", imMessage.getAttachment().toJson(true));
                // On the user's own call record the avatar opens the profile with the id stored in
                // SPUtils directly. No user-info fetch is made, unlike the getUid path used by
                // other rows.
                chat_msg_touxian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, UserDetailsActivity.class);
                        intent.putExtra("userId", SPUtils.getString("id"));
                        context.startActivity(intent);
                    }
                });
            } else {
                final CircleImageView imageView;
                TextView chat_vido_time_in;
                view = LayoutInflater.from(context).inflate(R.layout.item_msg_avchat_in, null);
                imageView = view.findViewById(R.id.user_pic_in);
                chat_vido_time_in = view.findViewById(R.id.chat_vido_time_in);//时间
                TextView user_Name_in = view.findViewById(R.id.user_Name_in);//名字
                // For incoming calls, NIMClientUtil fills the avatar and name from the sender's
                // account; the same zero-duration rule picks the label below.
                NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETIMAGE, imMessage.getFromAccount(), imageView);
                NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, imMessage.getFromAccount(), user_Name_in);
                ChatShiPinBean bean = new Gson().fromJson(imMessage.getAttachment().toJson(true).toString(), ChatShiPinBean.class);
                if (bean.getData().getDuration() == 0) {
                    chat_vido_time_in.setText("已取消");
                } else
                    chat_vido_time_in.setText("聊天时长  " + TimeUtils.secToTime(bean.getData().getDuration()));

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Resolves the sender's app-side id through getUid before any screen
                        // opens, so a tap does nothing until that fetch succeeds.
                        getUid(imMessage.getFromAccount());
                    }
                });
            }


        } else if (imMessage.getMsgType() == MsgTypeEnum.notification) {
            view = LayoutInflater.from(context).inflate(R.layout.msg_notification, null);
            TextView textNotification = view.findViewById(R.id.textNotification);
            TextView textTime = view.findViewById(R.id.textTime);
            // The message time is turned into a string by concatenation and then formatted by
            // TimeUtils.getTime.
            textTime.setText(TimeUtils.getTime(imMessage.getTime() + ""));
            // Starts blank; notification types with no case below, and team-update fields with no
            // case, leave the label blank.
            String targets = "";
            NotificationAttachment notificationAttachment = (NotificationAttachment) imMessage.getAttachment();
            switch (notificationAttachment.getType()) {
                case DismissTeam:  //解散群组
                    targets = "该群已被群主解散";
                    break;
                case InviteMember:  //邀请他人入群
                    // The attachment is cast to MemberChangeAttachment for this type; only the
                    // first target is named, so inviting three members shows just the first one's
                    // name.
                    MemberChangeAttachment m = (MemberChangeAttachment) notificationAttachment;
                    Log.e("lalal InviteMember ", m.getTargets().toString());
                    targets = getUserName(m.getTargets().get(0)) + "加入了该群~";
                    break;
                case KickMember:    //踢他人出群
                    MemberChangeAttachment m1 = (MemberChangeAttachment) notificationAttachment;
                    targets = getUserName(m1.getTargets().get(0)) + "被移除该群聊";
                    break;
                case LeaveTeam:     //离开群组
                    // Leaving is reported by the message's sender, not by a target list, so the
                    // name comes from getFromAccount.
                    targets = getUserName(imMessage.getFromAccount()) + "离开了该群聊";
                    break;
                case UpdateTeam:    //更新群资料
                    UpdateTeamAttachment u = (UpdateTeamAttachment) notificationAttachment;
                    Log.e("lalal UpdateTeam ", u.getValue().toString());
                    // Only name, icon, introduction, verify type and all-mute changes produce
                    // text. The name and introduction cases append the new value's toString.
                    switch (u.getField()) {
                        case Name:
                            targets = "群主把群名称改为:  " + u.getValue().toString();
                            break;
                        case ICON:
                            targets = "群主修改了群头像";
                            break;
                        case Introduce:
                            targets = "群主把群简介改为  :" + u.getValue().toString();
                            break;
                        case VerifyType:
                            targets = "群主修改了申请入群方式";
                            break;
                        case AllMute:
                            targets = "全体禁言";
                            break;
                        default:
                            break;
                    }
                    break;
                // Uses the same first-target rule as InviteMember, with the text for joining after
                // approval.
                case PassTeamApply:
                    MemberChangeAttachment t = (MemberChangeAttachment) notificationAttachment;
                    Log.e("lalal InviteMember ", t.getTargets().toString());
                    targets = getUserName(t.getTargets().get(0)) + "通过审核加入了该群~";
                    break;
                default:
                    break;
            }
            textNotification.setText(targets);
        }
        //其他消息
        else if (i > 0 && imMessage.getUuid().equals(msgBeanList.get(i - 1).getUuid())) {
            view = new View(context);
        } else {
            msguid = imMessage.getUuid();
            // A read receipt is sent for each incoming message that reaches this branch, and again
            // every time getView rebuilds that row while scrolling.
            if (imMessage.getDirect() == MsgDirectionEnum.In) {
                NIMClient.getService(MsgService.class).sendMessageReceipt(imMessage.getSessionId(), imMessage);
            }
            switch (imMessage.getMsgType()) {
                case text:
                    if (imMessage.getDirect() == MsgDirectionEnum.Out) {
                        view = LayoutInflater.from(context).inflate(R.layout.item_msg_text_out, null);

                        TextView item_msg_text_send_text = view.findViewById(R.id.item_msg_text_send_text);
                        CircleImageView item_msg_text_userPic = view.findViewById(R.id.item_msg_text_userPic);
                        ImageView imageStudu = view.findViewById(R.id.imageStudu);
                        // Outgoing rows take the avatar from the static LoginPresenter.userPic
                        // bitmap rather than looking up the account.
                        item_msg_text_userPic.setImageBitmap(LoginPresenter.userPic);
                        // Caps bubble width at two thirds of the device width using integer steps.
                        // For example, a width of 1000 gives 1000 / 3 = 333, then 333 * 2 = 666
                        // pixels.
                        item_msg_text_send_text.setMaxWidth(AppUtils.getDeviceWidth() / 3 * 2);
                        item_msg_text_send_text.setText(imMessage.getContent());
                        final TextView userName = view.findViewById(R.id.userName);
                        // Sender names appear only outside P2P sessions. Outgoing rows use
                        // getUserName, which falls back to the raw account id when no user info is
                        // found.
                        if (imMessage.getSessionType()==SessionTypeEnum.P2P){
                            userName.setVisibility(View.GONE);
                        }else {
                            userName.setVisibility(View.VISIBLE);
                            userName.setText(getUserName(imMessage.getFromAccount()));
                        }

                        item_msg_text_userPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getUid(imMessage.getFromAccount());
                            }
                        });

                        // The status icon is shown only for messages whose status is fail; its
                        // click listener below does nothing.
                        if (imMessage.getStatus() == MsgStatusEnum.fail) {
                            imageStudu.setVisibility(View.VISIBLE);
                        } else {
                            imageStudu.setVisibility(View.GONE);
                        }
                        imageStudu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                    } else {
                        view = LayoutInflater.from(context).inflate(R.layout.item_msg_text_in, null);
                        TextView item_msg_text_text = view.findViewById(R.id.item_msg_text_text);
                        final CircleImageView imageView = view.findViewById(R.id.user_pic_in);
                        final TextView userName = view.findViewById(R.id.userName);
                        NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETIMAGE, imMessage.getFromAccount(), imageView);
                        if (imMessage.getSessionType()==SessionTypeEnum.P2P){
                            userName.setVisibility(View.GONE);
                        }else {
                            userName.setVisibility(View.VISIBLE);
                            NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, imMessage.getFromAccount(), userName);
                        }
                        item_msg_text_text.setMaxWidth(AppUtils.getDeviceWidth() / 3 * 2);
                        item_msg_text_text.setText(imMessage.getContent());
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getUid(imMessage.getFromAccount());
                            }
                        });
                    }
                    break;
                case image:
                    // The image attachment JSON is parsed into ChatImageBean. A null URL returns a
                    // blank view before any layout is inflated or download is requested.
                    final ChatImageBean chatImageBean = new Gson().fromJson(imMessage.getAttachment().toJson(true), ChatImageBean.class);
                    if (chatImageBean.getUrl() == null) {
                        return new View(context);
                    }
                    if (imMessage.getDirect() == MsgDirectionEnum.Out) {
                        view = LayoutInflater.from(context).inflate(R.layout.item_msg_image_out, null);
                        ImageView item_msg_text_send_image = view.findViewById(R.id.item_msg_text_send_image);//图片
                        CircleImageView item_msg_image_userPic = view.findViewById(R.id.item_msg_image_userPic);
                        final TextView userName = view.findViewById(R.id.userName);
                        item_msg_image_userPic.setImageBitmap(LoginPresenter.userPic);
                        if (imMessage.getSessionType()==SessionTypeEnum.P2P){
                            userName.setVisibility(View.GONE);
                        }else {
                            userName.setVisibility(View.VISIBLE);
                            userName.setText(getUserName(imMessage.getFromAccount()));
                        }

                        // Asks the SDK to download this message's attachment on every bind. Glide
                        // then loads the bean's URL into a fixed 150×200 dp box converted by
                        // Finals.dip2px, showing the placeholder while loading and the error image
                        // on failure.
                        NIMClient.getService(MsgService.class).downloadAttachment(imMessage, true);

                        //加载图片
                        Glide.with(context)
                                .setDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.yujiazai)
                                        .override(Finals.dip2px(context, 150), Finals.dip2px(context, 200)).error(R.mipmap.pic_jiazaishibai_icon))
                                .load(chatImageBean.getUrl())
                                .into(item_msg_text_send_image);
                        item_msg_image_userPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getUid(imMessage.getFromAccount());
                            }
                        });
                        item_msg_text_send_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The URL list is rebuilt right before opening the pager so images
                                // received after construction are included. indexOf returns the
                                // first match, so if one URL appears twice, tapping either copy
                                // opens the pager at the first copy's index.
                                refreshImgList();
                                Intent intent = new Intent(context, ChatImagePagerActivity.class);
                                intent.putExtra("image_index", imgList.indexOf(chatImageBean.getUrl()));
                                intent.putExtra("image_urls", imgList);
                                context.startActivity(intent);
                            }
                        });


                    } else {
                        view = LayoutInflater.from(context).inflate(R.layout.item_msg_image_in, null);
                        final CircleImageView imageView = view.findViewById(R.id.user_pic_in);
                        // Incoming image rows fill the avatar (and, in group sessions, the name)
                        // through NIMClientUtil from the sender's account. The download request
                        // and Glide options match the outgoing branch.
                        NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETIMAGE, imMessage.getFromAccount(), imageView);
                        ImageView item_msg_text_in_image = view.findViewById(R.id.item_msg_text_in_image);//图片
                        NIMClient.getService(MsgService.class).downloadAttachment(imMessage, true);
                        final TextView userName = view.findViewById(R.id.userName);
                        if (imMessage.getSessionType()==SessionTypeEnum.P2P){
                            userName.setVisibility(View.GONE);
                        }else {
                            userName.setVisibility(View.VISIBLE);
                            NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, imMessage.getFromAccount(), userName);
                        }
                        //加载图片
                        Glide.with(context)
                                .setDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.yujiazai)
                                        .override(Finals.dip2px(context, 150), Finals.dip2px(context, 200)).error(R.mipmap.pic_jiazaishibai_icon))
                                .load(chatImageBean.getUrl())
                                .into(item_msg_text_in_image);


                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getUid(imMessage.getFromAccount());
                            }
                        });
                        // Same pager launch as the outgoing branch, including the refresh before
                        // indexOf.
                        item_msg_text_in_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                refreshImgList();
                                Intent intent = new Intent(context, ChatImagePagerActivity.class);
                                intent.putExtra("image_index", imgList.indexOf(chatImageBean.getUrl()));
                                intent.putExtra("image_urls", imgList);
                                context.startActivity(intent);
                            }
                        });

                    }

                    break;
                case video: {
                    Log.e("短视频文件", imMessage.getAttachment().toJson(true));
                    // One video layout handles both directions; only the inflated file differs,
                    // and the view ids below are the same in both.
                    final MsgVideoBean msgVideoBean = GsonUtils.getInstance().fromJson(imMessage.getAttachment().toJson(true), MsgVideoBean.class);
                    if (imMessage.getDirect() == MsgDirectionEnum.Out) {
                        view = LayoutInflater.from(context).inflate(R.layout.msg_viewolay_out, null);
                    } else {
                        view = LayoutInflater.from(context).inflate(R.layout.msg_viewolay_in, null);
                    }
                    ImageView itemMsgTextVideo = view.findViewById(R.id.itemMsgTextVideo);
                    CircleImageView userPic = view.findViewById(R.id.userPic);
                    final TextView userName = view.findViewById(R.id.userName);
                    TextView videoLength = view.findViewById(R.id.videoLength);
                    TextView videoTime = view.findViewById(R.id.videoTime);
                    // The duration goes through Long.valueOf before TimeUtils.formatTime, and the
                    // file size is formatted by AppUtils.formetFileSize.
                    videoTime.setText(TimeUtils.formatTime(Long.valueOf(msgVideoBean.getDur())));
                    videoLength.setText(AppUtils.formetFileSize(msgVideoBean.getSize()));
                    if (imMessage.getSessionType()==SessionTypeEnum.P2P){
                        userName.setVisibility(View.GONE);
                    }else {
                        // In group sessions the name is filled before it is made visible; the
                        // avatar is filled below for both session types.
                        NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, imMessage.getFromAccount(), userName);
                        userName.setVisibility(View.VISIBLE);
                    }
                    NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETIMAGE, imMessage.getFromAccount(), userPic);

                    // The thumbnail is a video frame decoded by Glide: frame(3000L) asks for the
                    // frame 3000 microseconds in, center-cropped into the same fixed 150×200 dp
                    // box.
                    Glide.with(context)
                            .setDefaultRequestOptions(new RequestOptions()
                                    .centerCrop()
                                    .frame(3000L)
                                    .placeholder(R.drawable.yujiazai)
                                    .override(Finals.dip2px(context, 150), Finals.dip2px(context, 200)).error(R.mipmap.pic_jiazaishibai_icon))
                            .load(msgVideoBean.getUrl())
                            .into(itemMsgTextVideo);

                    // Tapping the thumbnail passes the URL and the bean's width and height to the
                    // player activity; nothing is downloaded here.
                    itemMsgTextVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(new Intent(context, PlayShortVideoActivity.class)
                                    .putExtra("path", msgVideoBean.getUrl())
                                    .putExtra("videoW", msgVideoBean.getW())
                                    .putExtra("videoH", msgVideoBean.getH()));
                        }
                    });


                    break;
                }
                case tip:
                    // Tip messages reuse the notification layout, but only the text view is set;
                    // the content string is passed through TimeUtils.getTime02 first.
                    view = LayoutInflater.from(context).inflate(R.layout.msg_notification, null);
                    TextView textNotification = view.findViewById(R.id.textNotification);
                    textNotification.setText(TimeUtils.getTime02(imMessage.getContent()));
                    break;
                case location:
                    if (imMessage.getDirect() == MsgDirectionEnum.Out) {
                        view = LayoutInflater.from(context).inflate(R.layout.item_weizhi_out, null);
                        TextView chat_text_weizhi = view.findViewById(R.id.chat_text_weizhi);
                        CircleImageView chat_text_weizhi_userpic = view.findViewById(R.id.chat_text_weizhi_userpic);
                        LinearLayout msgWeizhi = view.findViewById(R.id.msgWeizhi);
                        chat_text_weizhi_userpic.setImageBitmap(LoginPresenter.userPic);
                        TextView userName = view.findViewById(R.id.userName);
                        if (imMessage.getSessionType()==SessionTypeEnum.P2P){
                            userName.setVisibility(View.GONE);
                        }else {
                            userName.setVisibility(View.VISIBLE);
                            userName.setText(getUserName(imMessage.getFromAccount()));
                        }
                        // The location attachment is parsed into ChatWeiZhiBean for the title
                        // label and the map extras.
                        final ChatWeiZhiBean chatWeiZhiBean = GsonUtils.getInstance().fromJson(imMessage.getAttachment().toJson(true), ChatWeiZhiBean.class);
                        chat_text_weizhi.setText(chatWeiZhiBean.getTitle());
                        Log.e("位置信息", imMessage.getAttachment().toJson(true));

                        // Latitude, longitude and title go to ShowMapActivity under the extra keys
                        // it reads. The incoming branch sends the same three extras.
                        msgWeizhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                context.startActivity(new Intent(context, ShowMapActivity.class)
                                        .putExtra("zMap_weidu", chatWeiZhiBean.getLat())
                                        .putExtra("zMap_jingdu", chatWeiZhiBean.getLng())
                                        .putExtra("weizi", chatWeiZhiBean.getTitle()));
                            }
                        });

                        chat_text_weizhi_userpic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getUid(imMessage.getFromAccount());
                            }
                        });
                    } else {
                        // Incoming location rows fill the avatar and, in group sessions, the name
                        // through NIMClientUtil; the bean parsing and map launch mirror the
                        // outgoing branch.
                        view = LayoutInflater.from(context).inflate(R.layout.item_weizhi_in, null);
                        final CircleImageView imageView = view.findViewById(R.id.user_pic_in);
                        TextView userName = view.findViewById(R.id.userName);
                        NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETIMAGE, imMessage.getFromAccount(), imageView);
                        TextView chat_text_weizhi_in = view.findViewById(R.id.chat_text_weizhi_in);
                        LinearLayout msgWeizhi = view.findViewById(R.id.msgWeizhiIn);
                        final ChatWeiZhiBean chatWeiZhiBean = new Gson().fromJson(imMessage.getAttachment().toJson(true), ChatWeiZhiBean.class);
                        chat_text_weizhi_in.setText(chatWeiZhiBean.getTitle());
                        Log.e("位置信息", imMessage.getAttachment().toJson(true));
                        if (imMessage.getSessionType() == SessionTypeEnum.P2P) {
                            userName.setVisibility(View.GONE);
                        } else {
                            userName.setVisibility(View.VISIBLE);
                            NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, imMessage.getFromAccount(), userName);

                        }
                        msgWeizhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                context.startActivity(new Intent(context, ShowMapActivity.class)
                                        .putExtra("zMap_weidu", chatWeiZhiBean.getLat())
                                        .putExtra("zMap_jingdu", chatWeiZhiBean.getLng())
                                        .putExtra("weizi", chatWeiZhiBean.getTitle()));
                            }
                        });
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getUid(imMessage.getFromAccount());
                            }
                        });
                    }

                    break;
                case audio:
                    Log.e("语音文件路径", imMessage.getAttachment().toJson(true));
                    // Only outgoing messages that did not fail use the outgoing layout. The else
                    // branch gets incoming messages of any status plus failed outgoing ones, and
                    // inside it any failed message becomes a blank view.
                    if (imMessage.getDirect() == MsgDirectionEnum.Out && imMessage.getStatus() != MsgStatusEnum.fail) {
                        view = LayoutInflater.from(context).inflate(R.layout.item_msg_audio_out, null);
                        CircleImageView item_msg_audio_out_userpic = view.findViewById(R.id.item_msg_audio_out_userpic);
                        item_msg_audio_out_userpic.setImageBitmap(LoginPresenter.userPic);
                        TextView item_msg_text_audio_image = view.findViewById(R.id.item_msg_audio_out_text);
                        TextView item_msg_audio_out_time = view.findViewById(R.id.item_msg_audio_out_time);
                        ImageView item_msg_audio_out_image = view.findViewById(R.id.item_msg_audio_out_image);
                        ChatAudioBean chatAudioBean = new Gson().fromJson(imMessage.getAttachment().toJson(true), ChatAudioBean.class);
                        // An outgoing audio attachment with no URL returns a blank view; the
                        // incoming branch below has no such check.
                        if (chatAudioBean.getUrl() == null) {
                            return new View(context);
                        }
                        // The label is the attachment's duration divided by 1000 with two
                        // apostrophes appended as the seconds mark.
                        item_msg_audio_out_time.setText(chatAudioBean.getDur() / 1000 + "''");
                        Log.e("音频路径", chatAudioBean.getUrl());
                        final TextView userName = view.findViewById(R.id.userName);
                        if (imMessage.getSessionType() == SessionTypeEnum.P2P) {
                            userName.setVisibility(View.GONE);
                        } else {
                            userName.setVisibility(View.VISIBLE);
                            userName.setText(getUserName(imMessage.getFromAccount()));
                        }
                        // The drawable set here is cast to AnimationDrawable on the next line, so
                        // that resource must stay an animation list or the cast fails.
                        item_msg_audio_out_image.setImageResource(R.drawable.chat_frame_out);
                        final AnimationDrawable animationDrawable = (AnimationDrawable) item_msg_audio_out_image.getDrawable();
                        // Each bind creates a new ChatOnPlay for this row's URL, and the click and
                        // completion listeners capture that instance.
                        final ChatOnPlay chatOnPlay = new ChatOnPlay(context, chatAudioBean.getUrl());
                        // When playback ends, the animation is reset to frame 0 and stopped so the
                        // icon returns to its idle frame.
                        chatOnPlay.setOnCompletionLisener(new ChatOnPlay.OnCompletionLisener() {
                            @Override
                            public void onCompletion() {
                                animationDrawable.selectDrawable(0);
                                animationDrawable.stop();
                            }
                        });
                        // Tapping toggles playback: while playing, it resets the animation and
                        // stops; otherwise it starts both the animation and playback.
                        item_msg_text_audio_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (chatOnPlay.isPlaying()) {
                                    animationDrawable.selectDrawable(0);
                                    animationDrawable.stop();
                                    chatOnPlay.chatPlayStop();
                                } else {
                                    animationDrawable.start();
                                    chatOnPlay.chatPlayStart();
                                }
                            }
                        });
                        item_msg_audio_out_userpic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getUid(imMessage.getFromAccount());
                            }
                        });

                    } else {
                        // Incoming audio with a non-failed status uses the incoming layout, with
                        // the same player, animation and toggle wiring as the outgoing branch.
                        if (imMessage.getStatus() != MsgStatusEnum.fail) {
                            view = LayoutInflater.from(context).inflate(R.layout.item_msg_audio_in, null);
                            CircleImageView imageView = view.findViewById(R.id.user_pic_in);
                            NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETIMAGE, imMessage.getFromAccount(), imageView);
                            TextView item_msg_text_audio_image = view.findViewById(R.id.item_msg_audio_in_text);
                            TextView item_msg_audio_in_time = view.findViewById(R.id.item_msg_audio_in_time);
                            ImageView item_msg_audio_in_image = view.findViewById(R.id.item_msg_audio_in_image);
                            ChatAudioBean chatAudioBean = new Gson().fromJson(imMessage.getAttachment().toJson(true), ChatAudioBean.class);
                            item_msg_audio_in_time.setText(chatAudioBean.getDur() / 1000 + "''");
                            final ChatOnPlay chatOnPlay = new ChatOnPlay(context, chatAudioBean.getUrl());
                            final TextView userName = view.findViewById(R.id.userName);
                            if (imMessage.getSessionType() == SessionTypeEnum.P2P) {
                                userName.setVisibility(View.GONE);
                            } else {
                                userName.setVisibility(View.VISIBLE);
                                NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, imMessage.getFromAccount(), userName);
                            }
                            item_msg_audio_in_image.setImageResource(R.drawable.chat_frame_in);
                            final AnimationDrawable animationDrawable = (AnimationDrawable) item_msg_audio_in_image.getDrawable();
                            chatOnPlay.setOnCompletionLisener(new ChatOnPlay.OnCompletionLisener() {
                                @Override
                                public void onCompletion() {
                                    animationDrawable.selectDrawable(0);
                                    animationDrawable.stop();
                                }
                            });
                            item_msg_text_audio_image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (chatOnPlay.isPlaying()) {
                                        animationDrawable.selectDrawable(0);
                                        animationDrawable.stop();
                                        chatOnPlay.chatPlayStop();
                                    } else {
                                        animationDrawable.start();
                                        chatOnPlay.chatPlayStart();
                                    }
                                }
                            });
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getUid(imMessage.getFromAccount());
                                }
                            });
                        } else {
                            // Failed messages in this branch, incoming or outgoing, render as an
                            // empty View.
                            view = new View(context);
                        }

                    }

                    break;
                case custom:
                    try {
                        // The custom attachment must contain a "data" object with a "type" string.
                        // A missing key or bad JSON throws JSONException, which the catch below
                        // turns into a blank view.
                        JSONObject jsonObjecty = new JSONObject(imMessage.getAttachment().toJson(true));
                        final JSONObject jsonObject = jsonObjecty.getJSONObject("data");
                        // Type "0" is a contact card, type "2" is a course card, and any other
                        // type is rendered blank.
                        if (jsonObject.getString("type").equals("0")) {
                            if (imMessage.getDirect() == MsgDirectionEnum.Out) {
                                view = LayoutInflater.from(context).inflate(R.layout.item_msg_custom_mp_out, null);
                            } else {
                                view = LayoutInflater.from(context).inflate(R.layout.item_msg_custom_mp_in, null);
                            }
                            //名片
                            CircleImageView send_pic = view.findViewById(R.id.send_pic);
                            TextView sendName = view.findViewById(R.id.sendName);
                            TextView sendId = view.findViewById(R.id.sendId);
                            ImageView user_pic = view.findViewById(R.id.user_pic);
                            // The card picture is Finals.IMAGE_URL followed by the card's userPic
                            // value. The sender avatar and the card name are filled by
                            // NIMClientUtil, the name from the card's tnumber account.
                            Glide.with(context).load(Finals.IMAGE_URL + jsonObject.getString("userPic")).into(send_pic);
                            NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETIMAGE, imMessage.getFromAccount(), user_pic);
                            NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, jsonObject.getString("tnumber"), sendName);
                            sendId.setText("ID:" + jsonObject.getString("tnumber"));
                            final TextView userName = view.findViewById(R.id.userName);
                            if (imMessage.getSessionType() == SessionTypeEnum.P2P) {
                                userName.setVisibility(View.GONE);
                            } else {
                                userName.setVisibility(View.VISIBLE);
                                NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, imMessage.getFromAccount(), userName);
                            }
                            // The whole card is clickable. Its target is chosen from the card's
                            // tnumber at tap time, reading from the JSON object captured here.
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        // A tnumber with no "t" anywhere opens the user profile,
                                        // and one containing "t" opens GuWenDetailsActivity. For
                                        // example, "t100" goes to the latter; both receive the
                                        // card's userid.
                                        if (jsonObject.getString("tnumber").indexOf("t") == -1) {
                                            Intent intent = new Intent(context, UserDetailsActivity.class);
                                            intent.putExtra("userId", jsonObject.getString("userid"));
                                            context.startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(context, GuWenDetailsActivity.class);
                                            intent.putExtra("id", jsonObject.getString("userid"));
                                            context.startActivity(intent);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else if (jsonObject.getString("type").equals("2")) {
                            //课程信息

                            view = LayoutInflater.from(context).inflate(R.layout.item_msg_custom_class, null);
                            LinearLayout item_classLay = view.findViewById(R.id.item_classLay);
                            CircleImageView user_pic_in = view.findViewById(R.id.user_pic_in);
                            final TextView msg_class_conten = view.findViewById(R.id.msg_class_conten);
                            // The underline flag is set on the text's paint, and the label wraps
                            // the course name from "userName" in quotation and title marks.
                            msg_class_conten.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                            msg_class_conten.getPaint().setAntiAlias(true);
                            msg_class_conten.setText("“《" + jsonObject.getString("userName") + "》”");
                            NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETIMAGE, imMessage.getFromAccount(), user_pic_in);
                            // Any missing field throws before enterRoom runs, so nothing is
                            // entered and the exception is only logged.
                            item_classLay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        String userName = jsonObject.getString("userName");
                                        String videotype = jsonObject.getString("bodyType");
                                        String videoid = jsonObject.getString("videoid");
                                        String subvideoid = jsonObject.getString("subvideoid");
                                        String teacherid = jsonObject.getString("teacherid");
                                        String userid = jsonObject.getString("userid");
                                        String endTime = jsonObject.getString("endTime");
                                        // Argument mapping: bodyType becomes the class type, the
                                        // card's userid becomes the chat room id, userName the
                                        // title, and the current session id is passed as tTeacher.
                                        enterRoom(videotype, userid, userName, subvideoid, videoid, teacherid, imMessage.getSessionId(), endTime);
                                    } catch (JSONException e) {
                                        Log.e("抛出异常", e.getMessage());
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            view = new View(context);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view = new View(context);
                    }
                    break;
                default:
                    view = new View(context);
            }
        }
        return view;
    }

    /**
     * Builds an avatar URL from Finals.IMAGE_URL and the looked-up user's avatar; when no user
     * info is returned, only the base prefix is returned.
     */
    private String getUserImage(String accid) {
        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(accid);
        return Finals.IMAGE_URL + (userInfo != null ? userInfo.getAvatar() : "");
    }

    /**
     * Synchronous lookup through UserService.getUserInfo. When it returns null, the account id
     * itself is used as the display name.
     */
    private String getUserName(String accid) {
        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(accid);
        return userInfo != null ? userInfo.getName() : accid;

    }

    /**
     * Clears the list and re-adds every image message's URL in list order, parsing each attachment
     * again. For [text, image A, audio, image B] the result is [A, B]; a null URL is added as
     * null.
     */
    private void refreshImgList() {
        imgList.clear();
        for (IMMessage imMessage : msgBeanList) {
            if (imMessage.getMsgType() == MsgTypeEnum.image) {
                ChatImageBean chatImageBean = new Gson().fromJson(imMessage.getAttachment().toJson(true), ChatImageBean.class);
                imgList.add(chatImageBean.getUrl());
            }
        }
    }



    /**
     * Fetches the account's user info from the SDK asynchronously, reads the app-side id from its
     * extension JSON, and opens a profile screen. If the fetch fails, returns nothing, or the
     * extension is missing or unparsable, the tap has no effect.
     */
    private void getUid(final String accid) {
        List<String> accounts = new ArrayList<>();
        accounts.add(accid);
        NIMClient.getService(UserService.class).fetchUserInfo(accounts)
                .setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> param) {
                        // Only the first returned entry is used, since exactly one account was
                        // requested.
                        if (param.size() != 0) {
                            if (param.get(0).getExtension() != null) {
                                String uiserid = null;
                                try {
                                    Log.e("获取扩展字段", param.get(0).getExtension());
                                    JSONObject jsonObject = new JSONObject(param.get(0).getExtension());
                                    // The extension must be a JSON object with an "id" string; a
                                    // parse failure returns early and no screen opens.
                                    uiserid = jsonObject.getString("id");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    return;
                                }
                                // For the one account id compared here, no screen is opened at
                                // all.
                                if (!accid.equals("t12094754")) {
                                    // Same rule as contact cards: an account id without "t" opens
                                    // UserDetailsActivity with "userId", and one containing "t"
                                    // opens GuWenDetailsActivity with "id".
                                    if (accid.indexOf("t") == -1) {
                                        Intent intent = new Intent(context, UserDetailsActivity.class);
                                        intent.putExtra("userId", uiserid);
                                        context.startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, GuWenDetailsActivity.class);
                                        intent.putExtra("id", uiserid);
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        }
                    }

                    // Failures and exceptions from the fetch are dropped, so the user sees no
                    // feedback.
                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });

    }

    /**
     * Course values saved by enterRoom's success callback and read later by the Handler to build
     * the classroom Intent. They hold the values from the most recent successful entry.
     */
    private String roomId;
    private String title;
    private String subvideoids;
    private String videoid;
    private String teacherid;
    private String tTeacher;
    private String endTime;
    private String videotype;

    /**
     * Enters the NetEase chat room whose id came from the course card, and on success hands over
     * to getChatRoomState. On failure the SDK error code is shown through YunXinFailedUtils, and
     * exceptions are only logged.
     */
    private void enterRoom(final String videotype, final String roomId, final String title, final String subvideoids,
                           final String videoid, final String teacherid, final String tTeacher, final String endTime) {
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        AbortableFuture<EnterChatRoomResultData> enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoom(data);
        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData param) {
                //登录成功
                Log.e("课程类型=", videotype + "?????");
                Log.e("登录聊天室", "成功");
                // The fields must be written before getChatRoomState runs, because the Handler
                // reads them when the HTTP reply arrives; endTime reaches the Handler only through
                // its field.
                ChatMsgListAdapter.this.videotype = videotype;
                ChatMsgListAdapter.this.roomId = roomId;
                ChatMsgListAdapter.this.title = title;
                ChatMsgListAdapter.this.subvideoids = subvideoids;
                ChatMsgListAdapter.this.videoid = videoid;
                ChatMsgListAdapter.this.teacherid = teacherid;
                ChatMsgListAdapter.this.tTeacher = tTeacher;
                ChatMsgListAdapter.this.endTime = endTime;
                getChatRoomState(videotype, roomId, title, subvideoids, videoid, teacherid, tTeacher);

            }

            @Override
            public void onFailed(int code) {
                YunXinFailedUtils.showFailedMessage("登录聊天室失败", code);
                Log.e("登录聊天室", "失败" + code);
            }

            @Override
            public void onException(Throwable exception) {
                Log.e("登录聊天室", "异常" + exception.getMessage());
            }
        });
    }


    /**
     * Posts roomid, tnumber and the stored user token to the personal/queryIsInRoom endpoint. The
     * reply, or the failure marker, is passed to the Handler, which decides whether the classroom
     * opens.
     */
    private void getChatRoomState(final String videotype, String roomId, String bodyName, final String subvideoids, final String videoid, String teacherid, String tnumber) {
        String URL = Finals.HTTP_URL + "personal/queryIsInRoom";
        // The tnumber field receives the value passed as tTeacher, which is the chat session id.
        // The bodyName and teacherid parameters are not sent.
        RequestBody formBody = new FormBody.Builder()
                .add("roomid", roomId)
                .add("tnumber", tnumber)
                .add("token", SPUtils.getString("userToken"))
                .build();
        // A new OkHttpClient is built for each call, so no client state is shared between
        // requests.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(URL).post(formBody).build();

        Call call = mOkHttpClient.newCall(request);
        // enqueue runs the request off the calling thread, and its callbacks run on an OkHttp
        // worker thread, so results go through the Handler before any UI is touched.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure sends an empty message with what = 10010, which the Handler
                // turns into the enter-failed toast.
                handler.sendEmptyMessage(10010);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // obtainMessage leaves what at 0, which routes the reply to the Handler's parsing
                // branch.
                Message msg = handler.obtainMessage();
                // The response body is read once into a string here; the body cannot be read a
                // second time.
                String re = response.body().string();
                Log.e("哈哈哈", re);
                msg.obj = re;
                handler.sendMessage(msg);

            }
        });


    }

    /**
     * Created with the no-argument constructor during construction, so it is bound to the Looper
     * of the thread that builds the adapter, and handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10010) {
                ToastUtils.showToast("进入教室失败");
            } else {
                String re = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(re);
                    // The reply's "code" string is parsed as an int; 1 opens the classroom, and
                    // any other value shows the reply's "msg" text as a short toast.
                    if (Integer.parseInt(jsonObject.getString("code")) == 1) {
                        // All extras come from the fields saved by enterRoom, not from the
                        // message, so they reflect the most recent successful room entry.
                        Intent intent = new Intent(context, ClassRoom1V1Activity.class);
                        intent.putExtra("classType", videotype);
                        intent.putExtra("roomId", roomId);
                        intent.putExtra("title", title);
                        intent.putExtra("subvideoids", subvideoids);
                        intent.putExtra("videoid", videoid);
                        intent.putExtra("teacherid", teacherid);
                        intent.putExtra("endTime", endTime);
                        context.startActivity(intent);
                    } else {
                        ToastUtils.getSingleToast(jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON, or lacks "code" or "msg", is only logged and
                    // nothing opens.
                    e.printStackTrace();
                }
                // The base handleMessage is called only on this branch, after the reply has been
                // handled; the failure branch returns without it.
                super.handleMessage(msg);
            }
        }
    };


}
