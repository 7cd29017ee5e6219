/*
 * Shows a chat session's IM messages in a RecyclerView and picks a row holder for each message
 * from its direction, its message type and, for custom messages, the type field inside the
 * attachment's data object. The message list and a parallel list of image URLs are filled through
 * notifyDataSetChanged(List), addItem, disposeIMMessage and clearList, and each of these redraws
 * the whole list. Before a holder binds, onBindViewHolder stores the previous message's time in
 * imageTime, and the holder compares against it to decide whether to show its time header. Tapping
 * an avatar resolves the account through the user service and opens a profile screen. Tapping a
 * course invite enters a chat room, asks a server over HTTP whether the user is in the room, and
 * passes the reply to a Handler that starts the classroom screen from fields stored on the
 * adapter.
 */
package com.telletia.Iyouwen.ui.chat.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天消息列表适配器
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.MyViewHolder> {

    /**
     * The messages shown, in display order; getItemCount, getItemViewType and onBindViewHolder all
     * index into it. notifyDataSetChanged(List) stores the caller's list reference itself, so
     * later addItem and disposeIMMessage calls change that same list.
     */
    List<IMMessage> param = new ArrayList<>();
    /**
     * Every startActivity call in the adapter goes through this context without extra intent
     * flags, and it is also the context passed to Glide.with and to NIMClientUtil for each row.
     */
    Context context;
    /**
     * Time of the message just before the row being bound, set by onBindViewHolder. Every holder
     * type compares its message against this value, so whether a header shows depends on the
     * neighbouring message in the list.
     */
    private long imageTime;
    //进入教室
    private String videotype;
    /**
     * These fields are written only in enterRoom's success callback and read by handler when the
     * server reply arrives. They carry one course-invite tap across the two asynchronous steps, so
     * a later successful entry overwrites the values an earlier tap stored.
     */
    private String roomId;
    private String title;
    private String subvideoids;
    private String videoid;
    private String teacherid;
    private String endTime;
    private String tTeacher;
    /**
     * URLs of image messages, in the order the list methods added them. Image rows pass the whole
     * list plus the index of their own URL to the image pager. Only clearList empties it.
     */
    private ArrayList<String> imageList = new ArrayList<>();

    public ChatListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list, parses each image message's attachment JSON into ChatImageBean and
     * appends its url to imageList. The URLs go after any already collected, because imageList is
     * not reset in this method.
     */
    public void notifyDataSetChanged(List<IMMessage> param) {
        this.param = param;
        for (int i = 0; i < param.size(); i++) {
            if (param.get(i).getMsgType() == MsgTypeEnum.image) {
                ChatImageBean chatImageBean = new Gson().fromJson(param.get(i).getAttachment().toJson(true), ChatImageBean.class);
                imageList.add(chatImageBean.getUrl());
            }
        }
        // This calls RecyclerView's no-argument method; the overload above shares its name, so
        // this line is what triggers the redraw.
        this.notifyDataSetChanged();
    }

    /**
     * Appends one message at the end and, for an image, its URL to imageList. It then redraws
     * every row rather than notifying a single insert.
     */
    public void addItem(IMMessage param) {
        this.param.add(param);
        if (param.getMsgType() == MsgTypeEnum.image) {
            ChatImageBean chatImageBean = new Gson().fromJson(param.getAttachment().toJson(true), ChatImageBean.class);
            imageList.add(chatImageBean.getUrl());
        }
        this.notifyDataSetChanged();
    }

    /**
     * A fresh list is assigned instead of clearing the old one, so a list the caller passed to
     * notifyDataSetChanged(List) keeps its contents, and later addItem calls go to the new list.
     */
    public void clearList() {
        this.param = new ArrayList<>();
        this.imageList.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Matching uses contains/indexOf, i.e. IMMessage.equals. A match is replaced at the same index
     * so its row keeps its position; anything else is appended, and a new image also appends its
     * URL to imageList.
     */
    public void disposeIMMessage(IMMessage param) {
        if (this.param.contains(param)) {
            //更新消息
            int i = this.param.indexOf(param);
            // Removing and then inserting at the same index keeps the row in place; imageList is
            // left as it was for an updated message.
            this.param.remove(i);
            this.param.add(i, param);
        } else {
            //新消息
            this.param.add(param);
            if (param.getMsgType() == MsgTypeEnum.image) {
                ChatImageBean chatImageBean = new Gson().fromJson(param.getAttachment().toJson(true), ChatImageBean.class);
                imageList.add(chatImageBean.getUrl());
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Maps each view type from getItemViewType to a holder and layout. Positive numbers are
     * received rows, their negatives the sent counterparts, 6 is a notification and 9 a course
     * invite. Inflating with attachToRoot false lets RecyclerView attach the row itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = null;
        switch (viewType) {
            case 1:
                myViewHolder = new MyRecycleViewHolde1(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_image_in, parent, false));
                break;
            case -1:
                myViewHolder = new MyRecycleViewHolde2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_image_out, parent, false));
                break;
            case 2:
                myViewHolder = new MyRecycleViewHolde3(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_audio_in, parent, false));
                break;
            case -2:
                myViewHolder = new MyRecycleViewHolde4(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_audio_out, parent, false));
                break;
            case 3:
                myViewHolder = new MyRecycleViewHolde5(LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_viewolay_in, parent, false));
                break;
            case -3:
                myViewHolder = new MyRecycleViewHolde6(LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_viewolay_out, parent, false));
                break;
            case 4:
                myViewHolder = new MyRecycleViewHolde7(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weizhi_in, parent, false));
                break;
            case -4:
                myViewHolder = new MyRecycleViewHolde8(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weizhi_out, parent, false));
                break;
            case 5:
                myViewHolder = new MyRecycleViewHolde9(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_avchat_in, parent, false));
                break;
            case -5:
                myViewHolder = new MyRecycleViewHolde10(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_avchat_out, parent, false));
                break;
            case 6:
                myViewHolder = new MyRecycleViewHolde11(LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_notification, parent, false));
                break;
            case 7:
                myViewHolder = new MyRecycleViewHolde12(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_custom_mp_in, parent, false));
                break;
            case -7:
                myViewHolder = new MyRecycleViewHolde13(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_custom_mp_out, parent, false));
                break;
            case 8:
                myViewHolder = new MyRecycleViewHolde14(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_text_in, parent, false));
                break;
            case -8:
                myViewHolder = new MyRecycleViewHolde15(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_text_out, parent, false));
                break;
            case 9:
                myViewHolder = new ViewHolder16(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_custom_class, parent, false));
                break;
            default:
                // Kinds without a row of their own (tips, files, other custom data) show nothing.
                myViewHolder = new MyViewHolder(new View(parent.getContext())) {
                    @Override
                    public void bindHolder(IMMessage param, int position) {
                    }
                };
                break;
        }
        return myViewHolder;
    }

    /**
     * Received image, audio, video, location, avchat and text give 1 to 5 and 8; sent ones give
     * the negatives, and any other type starts at 0. Two checks then override that: a notification
     * becomes 6 in either direction, and a custom message is decided by its attachment. For
     * example, a sent custom message whose data.type is "0" gets -7, one with "2" gets 9 from
     * either side, and one with any other type stays 0 and gets the empty view.
     */
    @Override
    public int getItemViewType(int position) {
        // 0 has no case in onCreateViewHolder, so it falls through to the blank View holder.
        int type = 0;
        if (param.get(position).getDirect() == MsgDirectionEnum.In) {
            //接收消息
            switch (param.get(position).getMsgType()) {
                case image:
                    type = 1;
                    break;
                case audio:
                    type = 2;
                    break;
                case video:
                    type = 3;
                    break;
                case location:
                    type = 4;
                    break;
                case avchat:
                    type = 5;
                    break;
                case text:
                    type = 8;
                    break;
                default:
                    break;
            }
        } else {
            //发送消息
            switch (param.get(position).getMsgType()) {
                case image:
                    type = -1;
                    break;
                case audio:
                    type = -2;
                    break;
                case video:
                    type = -3;
                    break;
                case location:
                    type = -4;
                    break;
                case avchat:
                    type = -5;
                    break;
                case text:
                    type = -8;
                    break;
                default:
                    break;
            }
        }
        //通知消息
        if (param.get(position).getMsgType() == MsgTypeEnum.notification) {
            // This runs after the direction switch, so it replaces whatever that switch chose and
            // both directions share the single notification layout.
            type = 6;
        }

        //自定义消息
        if (param.get(position).getMsgType() == MsgTypeEnum.custom) {
            // A JSONException, for example a missing data object or type key, is only printed, and
            // type stays 0.
            try {
                if (param.get(position).getAttachment() != null){
                    // The attachment JSON must hold a data object whose type field, read as a
                    // string, selects the row.
                    JSONObject jsonObject = new JSONObject(param.get(position).getAttachment().toJson(true)).getJSONObject("data");
                    if (jsonObject.getString("type").equals("0")) {
                        //名片消息
                        if (param.get(position).getDirect() == MsgDirectionEnum.Out) {
                            //发送
                            type = -7;
                        } else {
                            //接收
                            type = 7;
                        }
                    } else if (jsonObject.getString("type").equals("2")) {
                        //邀请课程
                        type = 9;
                    }
                } else {
                    Log.e("自定义消息","-----------param.get(position).getAttachment()=null");
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        return type;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Sets the comparison time before binding: the previous message's time, or 0 for the first
        // row. For example, with messages at 1000 and at 1000 + Finals.msgTime + 1, the second row
        // sees 1000 and shows its header. Any time a holder writes back lasts only until the next
        // bind resets it.
        imageTime = position > 0 ? param.get(position - 1).getTime() : 0;
        holder.bindHolder(param.get(position), position);
    }

    @Override
    public int getItemCount() {
        return param.size();
    }

    /**
     * Synchronous lookup through UserService; the name is used directly without a fetch, and an
     * account not cached yet gives an empty name.
     */
    private String getUserName(String accid) {
        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(accid);
        return userInfo == null ? "" : userInfo.getName();
    }

    public abstract class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * RecyclerView reuses a holder for different messages of the same view type, so each call
         * must set every view state the row depends on, including visibility and click listeners.
         */
        public abstract void bindHolder(IMMessage param, int position);
    }

    //接收图片
    public class MyRecycleViewHolde1 extends MyViewHolder {
        TextView userName;
        CircleImageView imageView;
        ImageView item_msg_text_in_image;
        TextView chatTime;

        public MyRecycleViewHolde1(View view) {
            super(view);
            userName = (TextView) view.findViewById(R.id.userName);
            imageView = (CircleImageView) view.findViewById(R.id.user_pic_in);
            item_msg_text_in_image = (ImageView) view.findViewById(R.id.item_msg_text_in_image);
            chatTime = (TextView) view.findViewById(R.id.chatTime);
        }

        /**
         * Binds a received image. It shows the time header, the avatar and, outside P2P chats, the
         * sender name through NIMClientUtil, then loads the attachment url with Glide and wires
         * the avatar and image taps.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void bindHolder(IMMessage param, int position) {
            chatTime.setVisibility(View.VISIBLE);
            // The attachment JSON is parsed into ChatImageBean; its url feeds both the Glide load
            // and the lookup in imageList when the image is tapped.
            ChatImageBean chatImageBean = new Gson().fromJson(param.getAttachment().toJson(true), ChatImageBean.class);
            chatTime.setVisibility(View.VISIBLE);
            // A header appears when this message is more than Finals.msgTime away from the
            // message before it in the list.
            if (Math.abs(param.getTime() - imageTime) > Finals.msgTime) {
                chatTime.setVisibility(View.VISIBLE);
                chatTime.setText(TimeUtils.getTimeByWeek(param.getTime() + ""));
                // This message's time becomes the new reference, but onBindViewHolder overwrites
                // imageTime before the next row binds.
                imageTime = param.getTime();
            } else {
                chatTime.setVisibility(View.GONE);
            }

            NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETIMAGE, param.getFromAccount(), imageView);

            // Asks the SDK's MsgService to download this message's attachment every time the row
            // binds.
            NIMClient.getService(MsgService.class).downloadAttachment(param, true);


            // P2P chats hide the sender name; team chats show it, filled through NIMClientUtil
            // with the SETNAME flag.
            if (param.getSessionType() == SessionTypeEnum.P2P) {
                userName.setVisibility(View.GONE);
            } else {
                userName.setVisibility(View.VISIBLE);
                NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, param.getFromAccount(), userName);
            }

            // override requests the image at 150x200 dp converted to pixels by Finals.dip2px;
            // yujiazai shows while loading and pic_jiazaishibai_icon on error.
            Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                    .placeholder(R.drawable.yujiazai).override(Finals.dip2px(context, 150), Finals.dip2px(context, 200)).error(R.mipmap.pic_jiazaishibai_icon)
            ).load(chatImageBean.getUrl()).into(item_msg_text_in_image);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getUid fetches the account asynchronously and opens a profile screen only
                    // when that fetch succeeds with a usable extension.
                    getUid(param.getFromAccount());
                }
            });

            item_msg_text_in_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ChatImagePagerActivity.class);
                    // The index of this image's URL in imageList, for example 2 when it was the
                    // third URL collected. indexOf gives the first match when a URL occurs more
                    // than once and -1 when it is absent.
                    intent.putExtra("image_index", imageList.indexOf(chatImageBean.getUrl()));
                    intent.putExtra("image_urls", imageList);
                    context.startActivity(intent);
                }
            });
        }
    }

    //发送图片
    public class MyRecycleViewHolde2 extends MyViewHolder {
        TextView userName;
        ImageView item_msg_text_send_image;
        CircleImageView item_msg_image_userPic;
        TextView chatTime;
        ImageView msgSendTypeFail;
        ProgressBar msgSendType;


        public MyRecycleViewHolde2(View view) {
            super(view);
            userName = (TextView) view.findViewById(R.id.userName);
            item_msg_text_send_image = (ImageView) view.findViewById(R.id.item_msg_text_send_image);
            item_msg_image_userPic = (CircleImageView) view.findViewById(R.id.item_msg_image_userPic);
            chatTime = (TextView) view.findViewById(R.id.chatTime);
            msgSendTypeFail = (ImageView) view.findViewById(R.id.imageStudu);
            msgSendType = (ProgressBar) view.findViewById(R.id.msgSendType);
        }

        /**
         * Binds a sent image. The own avatar is the stored userPic path appended to
         * Finals.IMAGE_URL, and outside P2P the name comes from the cached user info through
         * getUserName.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void bindHolder(IMMessage param, int position) {
            chatTime.setVisibility(View.VISIBLE);
            if (Math.abs(param.getTime() - imageTime) > Finals.msgTime) {
                chatTime.setVisibility(View.VISIBLE);
                chatTime.setText(TimeUtils.getTimeByWeek(param.getTime() + ""));
                imageTime = param.getTime();
            } else {
                chatTime.setVisibility(View.GONE);
            }

            final ChatImageBean chatImageBean = new Gson().fromJson(param.getAttachment().toJson(true), ChatImageBean.class);
            // The avatar is taken from local preferences rather than from the message, because
            // every row of this type is a message the current user sent.
            Glide.with(context).load(Finals.IMAGE_URL + SPUtils.getString("userPic")).into(item_msg_image_userPic);
            if (param.getSessionType() == SessionTypeEnum.P2P) {
                userName.setVisibility(View.GONE);
            } else {
                userName.setVisibility(View.VISIBLE);
                userName.setText(getUserName(param.getFromAccount()));
            }


            NIMClient.getService(MsgService.class).downloadAttachment(param, true);

            // This first load uses the remote url. For sending, success and fail, the switch below
            // starts another load into the same view, which replaces this request; any other
            // status keeps it.
            Glide.with(context).setDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.yujiazai)
                    .override(Finals.dip2px(context, 150), Finals.dip2px(context, 200)).error(R.mipmap.pic_jiazaishibai_icon))
                    .load(chatImageBean.getUrl()).into(item_msg_text_send_image);
            item_msg_image_userPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getUid(param.getFromAccount());

                }
            });
            item_msg_text_send_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ChatImagePagerActivity.class);
                    intent.putExtra("image_index", imageList.indexOf(chatImageBean.getUrl()));
                    intent.putExtra("image_urls", imageList);
                    context.startActivity(intent);
                }
            });


            // The status selects the spinner, the fail icon and the image source: the local file
            // named by getName while sending, the remote url with the local file as placeholder
            // after success, and the local file again after failure.
            switch (param.getStatus()) {
                case sending:
                    msgSendType.setVisibility(View.VISIBLE);
                    msgSendTypeFail.setVisibility(View.GONE);
                    Glide.with(context).load(chatImageBean.getName()).into(item_msg_text_send_image);
                    break;
                case success:
                    msgSendType.setVisibility(View.GONE);
                    msgSendTypeFail.setVisibility(View.GONE);
                    try {
                        //本地图片作为占位图
                        WeakReference<Bitmap> bitmapWeakReference = new WeakReference<>(BitmapFactory.decodeFile(
                                chatImageBean.getName(), getBitmapOption(4)));
                        // decodeFile returns null for a missing or undecodable file, which takes
                        // the plain placeholder branch. The weak reference is read right away, so
                        // the bitmap only has to survive until it is wrapped in a BitmapDrawable.
                        Bitmap bitmap = bitmapWeakReference.get();
                        if (bitmap == null) {
                            Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                                    .placeholder(R.drawable.yujiazai)).load(chatImageBean.getUrl()).into(item_msg_text_send_image);
                        } else {
                            Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                                    .placeholder(new BitmapDrawable(bitmap))).load(chatImageBean.getUrl()).into(item_msg_text_send_image);
                        }
                    } catch (Exception e) {
                        // Any exception while decoding falls back to the same request as the
                        // null-bitmap case.
                        Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                                .placeholder(R.drawable.yujiazai)).load(chatImageBean.getUrl()).into(item_msg_text_send_image);
                    }


                    break;
                case fail:
                    msgSendType.setVisibility(View.GONE);
                    msgSendTypeFail.setVisibility(View.VISIBLE);
                    // After a failed send only the local copy is shown, and pic_jiazaishibai_icon
                    // appears if even that cannot be loaded.
                    Glide.with(context).setDefaultRequestOptions(new RequestOptions().error(R.mipmap.pic_jiazaishibai_icon))
                            .load(chatImageBean.getName()).into(item_msg_text_send_image);

                    break;
            }
        }
    }

    //接收语音
    public class MyRecycleViewHolde3 extends MyViewHolder {
        TextView userName;
        CircleImageView imageView;
        TextView item_msg_text_audio_image;
        ImageView item_msg_audio_in_image;
        TextView item_msg_audio_in_time;
        TextView chatTime;

        public MyRecycleViewHolde3(View view) {
            super(view);
            userName = (TextView) view.findViewById(R.id.userName);
            imageView = (CircleImageView) view.findViewById(R.id.user_pic_in);
            item_msg_text_audio_image = (TextView) view.findViewById(R.id.item_msg_audio_in_text);
            item_msg_audio_in_image = (ImageView) view.findViewById(R.id.item_msg_audio_in_image);
            item_msg_audio_in_time = (TextView) view.findViewById(R.id.item_msg_audio_in_time);
            chatTime = (TextView) view.findViewById(R.id.chatTime);
        }

        /**
         * Binds a received voice message: the duration text, a ChatOnPlay player for the
         * attachment url, and a frame animation that runs while playback does.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void bindHolder(IMMessage param, int position) {


            chatTime.setVisibility(View.VISIBLE);
            if (Math.abs(param.getTime() - imageTime) > Finals.msgTime) {
                chatTime.setVisibility(View.VISIBLE);
                chatTime.setText(TimeUtils.getTimeByWeek(param.getTime() + ""));
                imageTime = param.getTime();
            } else {
                chatTime.setVisibility(View.GONE);
            }

            NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETIMAGE, param.getFromAccount(), imageView);
            // The attachment JSON is parsed into ChatAudioBean for the duration and the url the
            // player streams.
            final ChatAudioBean chatAudioBean = new Gson().fromJson(param.getAttachment().toJson(true), ChatAudioBean.class);
            // The duration is divided by 1000 and followed by two single quotes; with integer
            // division, a dur of 4500 shows 4''.
            item_msg_audio_in_time.setText(chatAudioBean.getDur() / 1000 + "''");
            // A new player is made on each bind, so a reused row always plays the message it
            // currently shows.
            final ChatOnPlay chatOnPlay = new ChatOnPlay(context, chatAudioBean.getUrl());
            if (param.getSessionType() == SessionTypeEnum.P2P) {
                userName.setVisibility(View.GONE);
            } else {
                userName.setVisibility(View.VISIBLE);
                NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, param.getFromAccount(), userName);
            }

            // Setting the resource before getDrawable gives each bind its own copy of the
            // chat_frame_in animation; the cast requires that drawable to be an AnimationDrawable.
            item_msg_audio_in_image.setImageResource(R.drawable.chat_frame_in);
            final AnimationDrawable animationDrawable = (AnimationDrawable) item_msg_audio_in_image.getDrawable();
            // When playback completes, the animation returns to frame 0 and stops, so the icon
            // rests on its first frame.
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
                    // A tap while playing stops the animation and the playback together and resets
                    // the frame; otherwise it starts both.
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
                public void onClick(View v) {
                    getUid(param.getFromAccount());
                }
            });
        }
    }

    //发送语音
    public class MyRecycleViewHolde4 extends MyViewHolder {
        TextView userName;
        CircleImageView item_msg_audio_out_userpic;
        TextView item_msg_text_audio_image;
        TextView item_msg_audio_out_time;
        ImageView item_msg_audio_out_image;
        TextView chatTime;

        ImageView msgSendTypeFail;
        ProgressBar msgSendType;

        public MyRecycleViewHolde4(View view) {
            super(view);
            userName = (TextView) view.findViewById(R.id.userName);
            item_msg_audio_out_userpic = (CircleImageView) view.findViewById(R.id.item_msg_audio_out_userpic);
            item_msg_text_audio_image = (TextView) view.findViewById(R.id.item_msg_audio_out_text);
            item_msg_audio_out_time = (TextView) view.findViewById(R.id.item_msg_audio_out_time);
            item_msg_audio_out_image = (ImageView) view.findViewById(R.id.item_msg_audio_out_image);
            chatTime = (TextView) view.findViewById(R.id.chatTime);
            msgSendTypeFail = (ImageView) view.findViewById(R.id.msgSendTypeFail);
            msgSendType = (ProgressBar) view.findViewById(R.id.msgSendType);
        }

        /**
         * Binds a sent voice message the way the received row is bound, plus the own avatar from
         * the stored userPic and the send-status spinner or fail icon.
         */
        @Override
        public void bindHolder(final IMMessage param, int position) {


            chatTime.setVisibility(View.VISIBLE);
            if (Math.abs(param.getTime() - imageTime) > Finals.msgTime) {
                chatTime.setVisibility(View.VISIBLE);
                chatTime.setText(TimeUtils.getTimeByWeek(param.getTime() + ""));
                imageTime = param.getTime();
            } else {
                chatTime.setVisibility(View.GONE);
            }


            ChatAudioBean chatAudioBean = new Gson().fromJson(param.getAttachment().toJson(true), ChatAudioBean.class);

            Glide.with(context).load(Finals.IMAGE_URL + SPUtils.getString("userPic")).into(item_msg_audio_out_userpic);

            item_msg_audio_out_time.setText(chatAudioBean.getDur() / 1000 + "''");

            if (param.getSessionType() == SessionTypeEnum.P2P) {
                userName.setVisibility(View.GONE);
            } else {
                userName.setVisibility(View.VISIBLE);
                userName.setText(getUserName(param.getFromAccount()));
            }

            // Uses chat_frame_out, the sent-side animation, with the same reset to frame 0 on
            // completion and on stop.
            item_msg_audio_out_image.setImageResource(R.drawable.chat_frame_out);
            final AnimationDrawable animationDrawable = (AnimationDrawable) item_msg_audio_out_image.getDrawable();
            final ChatOnPlay chatOnPlay = new ChatOnPlay(context, chatAudioBean.getUrl());
            chatOnPlay.setOnCompletionLisener(new ChatOnPlay.OnCompletionLisener() {
                @Override
                public void onCompletion() {
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();
                }
            });

            // sending shows the spinner, success hides both, and fail shows only the fail icon.
            // Any other status leaves the two views as the previous bind set them.
            switch (param.getStatus()) {
                case sending:
                    msgSendType.setVisibility(View.VISIBLE);
                    msgSendTypeFail.setVisibility(View.GONE);
                    break;
                case success:
                    msgSendType.setVisibility(View.GONE);
                    msgSendTypeFail.setVisibility(View.GONE);
                    break;
                case fail:
                    msgSendType.setVisibility(View.GONE);
                    msgSendTypeFail.setVisibility(View.VISIBLE);
                    break;
            }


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
                public void onClick(View v) {
                    getUid(param.getFromAccount());
                }
            });
        }
    }

    //接收视频
    public class MyRecycleViewHolde5 extends MyViewHolder {
        TextView userName;
        CircleImageView userPic;
        ImageView itemMsgTextVideo;
        TextView videoLength;
        TextView videoTime;
        TextView chatTime;

        public MyRecycleViewHolde5(View view) {
            super(view);
            userName = (TextView) view.findViewById(R.id.userName);
            userPic = (CircleImageView) view.findViewById(R.id.userPic);
            itemMsgTextVideo = (ImageView) view.findViewById(R.id.itemMsgTextVideo);
            videoLength = (TextView) view.findViewById(R.id.videoLength);
            videoTime = (TextView) view.findViewById(R.id.videoTime);
            chatTime = (TextView) view.findViewById(R.id.chatTime);
        }

        /**
         * Binds a received video. The thumbnail is a frame Glide decodes from the video url, and
         * the duration and file size are shown as text.
         */
        public void bindHolder(final IMMessage param, int position) {
            chatTime.setVisibility(View.VISIBLE);
            if (Math.abs(param.getTime() - imageTime) > Finals.msgTime) {
                chatTime.setVisibility(View.VISIBLE);
                chatTime.setText(TimeUtils.getTimeByWeek(param.getTime() + ""));
                imageTime = param.getTime();
            } else {
                chatTime.setVisibility(View.GONE);
            }
            final MsgVideoBean msgVideoBean = GsonUtils.getInstance().fromJson(param.getAttachment().toJson(true), MsgVideoBean.class);
            // The duration goes to TimeUtils.formatTime as a Long, and the attachment's size goes
            // through AppUtils.formetFileSize.
            videoTime.setText(TimeUtils.formatTime(Long.valueOf(msgVideoBean.getDur())));
            videoLength.setText(AppUtils.formetFileSize(msgVideoBean.getSize()));
            if (param.getSessionType() == SessionTypeEnum.P2P) {
                userName.setVisibility(View.GONE);
            } else {
                NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, param.getFromAccount(), userName);
                userName.setVisibility(View.VISIBLE);
            }
            NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETIMAGE, param.getFromAccount(), userPic);
            // frame(3000) asks Glide for the frame at 3000 microseconds, that is 3 ms into the
            // video, centre-cropped into 150x200 dp.
            Glide.with(context).setDefaultRequestOptions(new RequestOptions().centerCrop().frame(3000)
                    .placeholder(R.drawable.yujiazai).override(Finals.dip2px(context, 150), Finals.dip2px(context, 200)).error(R.mipmap.pic_jiazaishibai_icon)
            ).load(msgVideoBean.getUrl()).into(itemMsgTextVideo);
            itemMsgTextVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Playback opens only for a non-null, non-empty url and passes the width and
                    // height with it; otherwise a toast reports that playback failed.
                    if (msgVideoBean.getUrl() != null && msgVideoBean.getUrl().length() != 0) {
                        context.startActivity(new Intent(context, PlayShortVideoActivity.class).
                                putExtra("path", msgVideoBean.getUrl()).putExtra("videoW", msgVideoBean.getW()).putExtra("videoH", msgVideoBean.getH()));
                    } else {
                        ToastUtils.showToast("视频播放失败");
                    }

                }
            });
        }
    }

    // 发送视频
    public class MyRecycleViewHolde6 extends MyViewHolder {
        TextView userName;
        CircleImageView userPic;
        ImageView itemMsgTextVideo;
        TextView videoLength;
        TextView videoTime;
        TextView chatTime;
        ImageView msgSendTypeFail;
        ProgressBar msgSendType;

        public MyRecycleViewHolde6(View view) {
            super(view);
            userName = (TextView) view.findViewById(R.id.userName);
            userPic = (CircleImageView) view.findViewById(R.id.userPic);
            itemMsgTextVideo = (ImageView) view.findViewById(R.id.itemMsgTextVideo);
            videoLength = (TextView) view.findViewById(R.id.videoLength);
            videoTime = (TextView) view.findViewById(R.id.videoTime);
            chatTime = (TextView) view.findViewById(R.id.chatTime);
            msgSendTypeFail = (ImageView) view.findViewById(R.id.imageStudu);
            msgSendType = (ProgressBar) view.findViewById(R.id.msgSendType);
        }

        /**
         * Binds a sent video. Unlike the received row, the thumbnail source depends on the send
         * status, and the avatar comes through NIMClientUtil for the sender account.
         */
        public void bindHolder(final IMMessage param, int position) {
            chatTime.setVisibility(View.VISIBLE);
            if (Math.abs(param.getTime() - imageTime) > Finals.msgTime) {
                chatTime.setVisibility(View.VISIBLE);
                chatTime.setText(TimeUtils.getTimeByWeek(param.getTime() + ""));
                imageTime = param.getTime();
            } else {
                chatTime.setVisibility(View.GONE);
            }
            final MsgVideoBean msgVideoBean = GsonUtils.getInstance().fromJson(param.getAttachment().toJson(true), MsgVideoBean.class);
            videoTime.setText(TimeUtils.formatTime(Long.valueOf(msgVideoBean.getDur())));
            videoLength.setText(AppUtils.formetFileSize(msgVideoBean.getSize()));

            if (param.getSessionType() == SessionTypeEnum.P2P) {
                userName.setVisibility(View.GONE);
            } else {
                NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, param.getFromAccount(), userName);
                userName.setVisibility(View.VISIBLE);
            }

            NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETIMAGE, param.getFromAccount(), userPic);
            switch (param.getStatus()) {
                case sending:
                    msgSendType.setVisibility(View.VISIBLE);
                    msgSendTypeFail.setVisibility(View.GONE);
                    // While sending, Glide loads getName, which this row uses as the local path of
                    // the video.
                    Glide.with(context).load(msgVideoBean.getName()).into(itemMsgTextVideo);
                    break;
                case success:
                    msgSendType.setVisibility(View.GONE);
                    msgSendTypeFail.setVisibility(View.GONE);
                    // After a successful send, the local file is decoded through
                    // getBitmapOption(4) to serve as placeholder while the remote frame at 3000
                    // microseconds loads.
                    try {
                        //本地图片作为占位图
                        WeakReference<Bitmap> bitmapWeakReference = new WeakReference<>(BitmapFactory.decodeFile(
                                msgVideoBean.getName(), getBitmapOption(4)));
                        Bitmap bitmap = bitmapWeakReference.get();
                        if (bitmap == null) {
                            Glide.with(context).setDefaultRequestOptions(new RequestOptions().
                                    placeholder(R.drawable.yujiazai).centerCrop().frame(3000)).load(msgVideoBean.getUrl()).into(itemMsgTextVideo);
                        } else {
                            Glide.with(context).setDefaultRequestOptions(new RequestOptions().
                                    placeholder(new BitmapDrawable(bitmap)).centerCrop().frame(3000)).load(msgVideoBean.getUrl()).into(itemMsgTextVideo);
                        }
                    } catch (Exception e) {
                        Glide.with(context).setDefaultRequestOptions(new RequestOptions().
                                placeholder(R.drawable.yujiazai).centerCrop().frame(3000)).load(msgVideoBean.getUrl()).into(itemMsgTextVideo);
                    }
                    break;
                case fail:
                    msgSendType.setVisibility(View.GONE);
                    msgSendTypeFail.setVisibility(View.VISIBLE);
                    Glide.with(context).setDefaultRequestOptions(new RequestOptions().error(R.mipmap.pic_jiazaishibai_icon)).load(msgVideoBean.getName()).into(itemMsgTextVideo);
                    break;
            }
            // The tap handling is the same as in the received video row: a non-empty url opens the
            // player, and an empty one shows a toast.
            itemMsgTextVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (msgVideoBean.getUrl() != null && msgVideoBean.getUrl().length() != 0) {
                        context.startActivity(new Intent(context, PlayShortVideoActivity.class).
                                putExtra("path", msgVideoBean.getUrl()).putExtra("videoW", msgVideoBean.getW()).putExtra("videoH", msgVideoBean.getH()));
                    } else {
                        ToastUtils.showToast("视频播放失败");
                    }

                }
            });
        }
    }

    //接收位置
    public class MyRecycleViewHolde7 extends MyViewHolder {
        TextView userName;
        CircleImageView imageView;
        LinearLayout msgWeizhi;
        TextView chat_text_weizhi_in;
        TextView chatTime;

        public MyRecycleViewHolde7(View view) {
            super(view);
            userName = (TextView) view.findViewById(R.id.userName);
            imageView = (CircleImageView) view.findViewById(R.id.user_pic_in);
            msgWeizhi = (LinearLayout) view.findViewById(R.id.msgWeizhiIn);
            chat_text_weizhi_in = (TextView) view.findViewById(R.id.chat_text_weizhi_in);
            chatTime = (TextView) view.findViewById(R.id.chatTime);
        }

        /**
         * Binds a received location. The title comes from ChatWeiZhiBean, and tapping the block
         * opens ShowMapActivity with lat under zMap_weidu, lng under zMap_jingdu and the title
         * under weizi.
         */
        @Override
        public void bindHolder(final IMMessage param, int position) {
            chatTime.setVisibility(View.VISIBLE);
            if (Math.abs(param.getTime() - imageTime) > Finals.msgTime) {
                chatTime.setVisibility(View.VISIBLE);
                chatTime.setText(TimeUtils.getTimeByWeek(param.getTime() + ""));
                imageTime = param.getTime();
            } else {
                chatTime.setVisibility(View.GONE);
            }
            NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETIMAGE, param.getFromAccount(), imageView);
            final ChatWeiZhiBean chatWeiZhiBean = new Gson().fromJson(param.getAttachment().toJson(true), ChatWeiZhiBean.class);
            chat_text_weizhi_in.setText(chatWeiZhiBean.getTitle());
            if (param.getSessionType() == SessionTypeEnum.P2P) {
                userName.setVisibility(View.GONE);
            } else {
                userName.setVisibility(View.VISIBLE);
                NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, param.getFromAccount(), userName);
            }

            // The listener captures this bind's bean, so a reused row opens the map for the
            // message it currently shows.
            msgWeizhi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, ShowMapActivity.class)
                            .putExtra("zMap_weidu", chatWeiZhiBean.getLat())
                            .putExtra("zMap_jingdu", chatWeiZhiBean.getLng())
                            .putExtra("weizi", chatWeiZhiBean.getTitle()));
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getUid(param.getFromAccount());
                }
            });
        }
    }

    //发送位置
    public class MyRecycleViewHolde8 extends MyViewHolder {
        TextView userName;
        CircleImageView chat_text_weizhi_userpic;
        LinearLayout msgWeizhi;
        TextView chat_text_weizhi;
        ImageView msgSendTypeFail;
        ProgressBar msgSendType;
        TextView chatTime;

        public MyRecycleViewHolde8(View view) {
            super(view);
            userName = (TextView) view.findViewById(R.id.userName);
            chat_text_weizhi_userpic = (CircleImageView) view.findViewById(R.id.chat_text_weizhi_userpic);
            msgWeizhi = (LinearLayout) view.findViewById(R.id.msgWeizhi);
            chat_text_weizhi = (TextView) view.findViewById(R.id.chat_text_weizhi);
            msgSendTypeFail = (ImageView) view.findViewById(R.id.msgSendTypeFail);
            msgSendType = (ProgressBar) view.findViewById(R.id.msgSendType);
            chatTime = (TextView) view.findViewById(R.id.chatTime);
        }

        /**
         * Binds a sent location with status icons and the own avatar. It parses through GsonUtils
         * and logs the raw attachment JSON on each bind.
         */
        @Override
        public void bindHolder(final IMMessage param, int position) {
            chatTime.setVisibility(View.VISIBLE);
            if (Math.abs(param.getTime() - imageTime) > Finals.msgTime) {
                chatTime.setVisibility(View.VISIBLE);
                chatTime.setText(TimeUtils.getTimeByWeek(param.getTime() + ""));
                imageTime = param.getTime();
            } else {
                chatTime.setVisibility(View.GONE);
            }
            if (param.getSessionType() == SessionTypeEnum.P2P) {
                userName.setVisibility(View.GONE);
            } else {
                userName.setVisibility(View.VISIBLE);
                userName.setText(getUserName(param.getFromAccount()));
            }

            switch (param.getStatus()) {
                case sending:
                    msgSendType.setVisibility(View.VISIBLE);
                    msgSendTypeFail.setVisibility(View.GONE);
                    break;
                case success:
                    msgSendType.setVisibility(View.GONE);
                    msgSendTypeFail.setVisibility(View.GONE);
                    break;
                case fail:
                    msgSendType.setVisibility(View.GONE);
                    msgSendTypeFail.setVisibility(View.VISIBLE);
                    break;
            }

             Glide.with(context).load(Finals.IMAGE_URL + SPUtils.getString("userPic")).into(chat_text_weizhi_userpic);
            final ChatWeiZhiBean chatWeiZhiBean = GsonUtils.getInstance().fromJson(param.getAttachment().toJson(true), ChatWeiZhiBean.class);
            chat_text_weizhi.setText(chatWeiZhiBean.getTitle());
            Log.e("位置信息", param.getAttachment().toJson(true));
            msgWeizhi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, ShowMapActivity.class)
                            .putExtra("zMap_weidu", chatWeiZhiBean.getLat())
                            .putExtra("zMap_jingdu", chatWeiZhiBean.getLng())
                            .putExtra("weizi", chatWeiZhiBean.getTitle()));
                }
            });

            chat_text_weizhi_userpic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getUid(param.getFromAccount());
                }
            });
        }
    }

    //接收视频通话
    public class MyRecycleViewHolde9 extends MyViewHolder {
        CircleImageView imageView;
        TextView chat_vido_time_in;
        TextView user_Name_in;
        TextView chatTime;

        public MyRecycleViewHolde9(View view) {
            super(view);
            imageView = (CircleImageView) view.findViewById(R.id.user_pic_in);
            chat_vido_time_in = (TextView) view.findViewById(R.id.chat_vido_time_in);
            user_Name_in = (TextView) view.findViewById(R.id.user_Name_in);
            chatTime = (TextView) view.findViewById(R.id.chatTime);
        }

        /**
         * Binds a received audio or video call record. The avatar and name are always set through
         * NIMClientUtil, even in P2P chats, and the call length comes from ChatShiPinBean's data.
         */
        @Override
        public void bindHolder(final IMMessage param, int position) {
            chatTime.setVisibility(View.VISIBLE);
            if (Math.abs(param.getTime() - imageTime) > Finals.msgTime) {
                chatTime.setVisibility(View.VISIBLE);
                chatTime.setText(TimeUtils.getTimeByWeek(param.getTime() + ""));
                imageTime = param.getTime();
            } else {
                chatTime.setVisibility(View.GONE);
            }
            NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETIMAGE, param.getFromAccount(), imageView);
            NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, param.getFromAccount(), user_Name_in);
            final ChatShiPinBean chatShiPinBean = new Gson().fromJson(param.getAttachment().toJson(true).toString(), ChatShiPinBean.class);
            // A duration of 0 shows the cancelled text; otherwise the raw duration number follows
            // the label.
            if (chatShiPinBean.getData().getDuration() == 0) {
                chat_vido_time_in.setText("已取消");
            } else {
                chat_vido_time_in.setText("聊天时长  " + chatShiPinBean.getData().getDuration());
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getUid(param.getFromAccount());
                }
            });
        }
    }

    //发送视频通话
    public class MyRecycleViewHolde10 extends MyViewHolder {

        CircleImageView chat_msg_touxian;
        TextView chat_vido_time;
        TextView chatTime;

        public MyRecycleViewHolde10(View view) {
            super(view);
            chat_msg_touxian = (CircleImageView) view.findViewById(R.id.chat_msg_touxian);
            chat_vido_time = (TextView) view.findViewById(R.id.chat_vido_time);
            chatTime = (TextView) view.findViewById(R.id.chatTime);
        }

        /**
         * Binds a sent call record. The duration is formatted by TimeUtils.secToTime, and the
         * avatar tap opens the current user's own profile instead of going through getUid.
         */
        @Override
        public void bindHolder(final IMMessage param, int position) {
            chatTime.setVisibility(View.VISIBLE);
            if (Math.abs(param.getTime() - imageTime) > Finals.msgTime) {
                chatTime.setVisibility(View.VISIBLE);
                chatTime.setText(TimeUtils.getTimeByWeek(param.getTime() + ""));
                imageTime = param.getTime();
            } else {
                chatTime.setVisibility(View.GONE);
            }
            Glide.with(context).load(Finals.IMAGE_URL + SPUtils.getString("userPic")).into(chat_msg_touxian);
            ChatShiPinBean chatShiPinBean = new Gson().fromJson(param.getAttachment().toJson(true).toString(), ChatShiPinBean.class);
            if (chatShiPinBean.getData().getDuration() == 0) {
                chat_vido_time.setText("已取消");
            } else {
                chat_vido_time.setText("聊天时长  " + TimeUtils.secToTime(chatShiPinBean.getData().getDuration()));
            }
            Log.e("adapter", param.getAttachment().toJson(true));
            chat_msg_touxian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The profile id comes from the value stored under id in SPUtils, not from the
                    // message.
                    context.startActivity(new Intent(context, UserDetailsActivity.class).putExtra("userId", SPUtils.getString("id")));
                }
            });

        }
    }

    //通知消息
    public class MyRecycleViewHolde11 extends MyViewHolder {

        TextView textNotification;
        TextView textTime;

        public MyRecycleViewHolde11(View view) {
            super(view);
            textNotification = (TextView) view.findViewById(R.id.textNotification);
            textTime = (TextView) view.findViewById(R.id.textTime);
        }

        /**
         * Builds one line of text from a team notification attachment. Notification types and
         * update fields without a case keep the empty text.
         */
        @Override
        public void bindHolder(final IMMessage param, int position) {
            String text = "";
            // TimeUtils.getTime formats the time on every notification row, without the imageTime
            // comparison the other rows use.
            textTime.setText(TimeUtils.getTime(param.getTime() + ""));

            // The cast relies on getItemViewType sending only notification messages to view type
            // 6.
            NotificationAttachment notificationAttachment = (NotificationAttachment) param.getAttachment();
            switch (notificationAttachment.getType()) {
                case InviteMember:
                    //被邀请入群的成员
                    MemberChangeAttachment memberChangeAttachment = (MemberChangeAttachment) notificationAttachment;
                    Log.e("lalal InviteMember ", memberChangeAttachment.getTargets().toString());
                    // Only the first target account is named, so three invitees show just the
                    // first one's name. getUserName yields an empty name for an account not yet
                    // cached.
                    text = getUserName(memberChangeAttachment.getTargets().get(0)) + "加入了该群~";
                    break;
                case PassTeamApply:
                    MemberChangeAttachment memberChangeAttachmentPassTeamApply = (MemberChangeAttachment) notificationAttachment;
                    Log.e("lalal InviteMember ", memberChangeAttachmentPassTeamApply.getTargets().toString());
                    text = getUserName(memberChangeAttachmentPassTeamApply.getTargets().get(0)) + "通过审核加入了该群~";
                    break;
                case LeaveTeam:
                    String leaveAccid = param.getFromAccount();
                    //离开群聊的人即消息发送方
                    text = getUserName(leaveAccid) + "离开了该群聊";

                    break;
                case DismissTeam:

                    text = "该群已被群主解散";
                    break;
                case KickMember:

                    MemberChangeAttachment memberChangeAttachment11 = (MemberChangeAttachment) notificationAttachment;
                    text = getUserName(memberChangeAttachment11.getTargets().get(0)) + "被移除该群聊";
                    break;
                case UpdateTeam:
                    UpdateTeamAttachment updateTeamAttachment = (UpdateTeamAttachment) notificationAttachment;
                    Log.e("lalal UpdateTeam ", updateTeamAttachment.getValue().toString());

                    // Each changed field gets its own sentence: Name and Introduce append the new
                    // value's toString, and the other listed fields use fixed text.
                    switch (updateTeamAttachment.getField()) {
                        case Name:
                            text = "群主把群名称改为:  " + updateTeamAttachment.getValue().toString();
                            break;
                        case ICON:
                            text = "群主修改了群头像";
                            break;
                        case Introduce:
                            text = "群主把群简介改为  :" + updateTeamAttachment.getValue().toString();
                            break;
                        case VerifyType:
                            text = "群主修改了申请入群方式";
                            break;
                        case AllMute:
                            text = "全体禁言";
                            //群主申请或解除全体禁言
                            break;
                    }
                    break;

                default:
                    break;

            }
            textNotification.setText(text);
        }
    }

    //接收自定义消息
    public class MyRecycleViewHolde12 extends MyViewHolder {
        ImageView user_pic;
        TextView userName;
        LinearLayout inUserMpLay;
        CircleImageView send_pic;
        TextView sendName;
        TextView sendId;
        TextView chatTime;

        public MyRecycleViewHolde12(View view) {
            super(view);
            user_pic = (ImageView) view.findViewById(R.id.user_pic);
            userName = (TextView) view.findViewById(R.id.userName);
            inUserMpLay = (LinearLayout) view.findViewById(R.id.inUserMpLay);
            send_pic = (CircleImageView) view.findViewById(R.id.send_pic);
            sendName = (TextView) view.findViewById(R.id.sendName);
            sendId = (TextView) view.findViewById(R.id.sendId);
            chatTime = (TextView) view.findViewById(R.id.chatTime);
        }

        /**
         * Binds a received business card. The card picture comes from data.userPic, the card name
         * from data.tnumber through NIMClientUtil, and the ID line shows tnumber. Only data.type
         * "0" fills the row, and a JSON error is printed, leaving the views as they were.
         */
        @Override
        public void bindHolder(final IMMessage param, int position) {
            chatTime.setVisibility(View.VISIBLE);
            if (Math.abs(param.getTime() - imageTime) > Finals.msgTime) {
                chatTime.setVisibility(View.VISIBLE);
                chatTime.setText(TimeUtils.getTimeByWeek(param.getTime() + ""));
                imageTime = param.getTime();
            } else {
                chatTime.setVisibility(View.GONE);
            }
            try {
                // The data object is made final so the click listener below can read userid and
                // tnumber from it when the card is tapped.
                final JSONObject jsonObject = new JSONObject(param.getAttachment().toJson(true)).getJSONObject("data");
                if (jsonObject.getString("type").equals("0")) {
                    Glide.with(context).load(Finals.IMAGE_URL + jsonObject.getString("userPic")).into(send_pic);
                    NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETIMAGE, param.getFromAccount(), user_pic);
                    NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, jsonObject.getString("tnumber"), sendName);
                    sendId.setText("ID:" + jsonObject.getString("tnumber"));
                    if (param.getSessionType() == SessionTypeEnum.P2P) {
                        userName.setVisibility(View.GONE);
                    } else {
                        userName.setVisibility(View.VISIBLE);
                        NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, param.getFromAccount(), userName);
                    }
                    inUserMpLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // A tnumber containing the letter t opens GuWenDetailsActivity
                                // with the extra id; any other opens UserDetailsActivity with
                                // userId. Both pass data.userid.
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
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    //发送自定义消息
    public class MyRecycleViewHolde13 extends MyViewHolder {
        ImageView user_pic;
        TextView userName;
        CircleImageView send_pic;
        TextView sendName;
        TextView sendId;
        TextView chatTime;
        ImageView msgSendTypeFail;
        ProgressBar msgSendType;
        LinearLayout sendMpLay;


        public MyRecycleViewHolde13(View view) {
            super(view);
            user_pic = (ImageView) view.findViewById(R.id.user_pic);
            userName = (TextView) view.findViewById(R.id.userName);
            send_pic = (CircleImageView) view.findViewById(R.id.send_pic);
            sendName = (TextView) view.findViewById(R.id.sendName);
            sendId = (TextView) view.findViewById(R.id.sendId);
            chatTime = (TextView) view.findViewById(R.id.chatTime);
            msgSendTypeFail = (ImageView) view.findViewById(R.id.msgSendTypeFail);
            msgSendType = (ProgressBar) view.findViewById(R.id.msgSendType);
            sendMpLay = (LinearLayout) view.findViewById(R.id.sendMpLay);
        }

        /**
         * Binds a sent business card with the same data fields as the received card. The
         * send-status icons are set before parsing, so they update even when the JSON cannot be
         * read.
         */
        @Override
        public void bindHolder(final IMMessage param, int position) {
            chatTime.setVisibility(View.VISIBLE);
            if (Math.abs(param.getTime() - imageTime) > Finals.msgTime) {
                chatTime.setVisibility(View.VISIBLE);
                chatTime.setText(TimeUtils.getTimeByWeek(param.getTime() + ""));
                imageTime = param.getTime();
            } else {
                chatTime.setVisibility(View.GONE);
            }

            // This uses the same status rule as the other sent rows; only the three listed
            // statuses change the icons.
            switch (param.getStatus()) {
                case sending:
                    msgSendType.setVisibility(View.VISIBLE);
                    msgSendTypeFail.setVisibility(View.GONE);
                    break;
                case success:
                    msgSendType.setVisibility(View.GONE);
                    msgSendTypeFail.setVisibility(View.GONE);
                    break;
                case fail:
                    msgSendType.setVisibility(View.GONE);
                    msgSendTypeFail.setVisibility(View.VISIBLE);
                    break;
            }

            try {
                final JSONObject jsonObject = new JSONObject(param.getAttachment().toJson(true)).getJSONObject("data");
                if (jsonObject.getString("type").equals("0")) {
                    Glide.with(context).load(Finals.IMAGE_URL + jsonObject.getString("userPic")).into(send_pic);
                    NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETIMAGE, param.getFromAccount(), user_pic);
                    NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, jsonObject.getString("tnumber"), sendName);
                    sendId.setText("ID:" + jsonObject.getString("tnumber"));
                    if (param.getSessionType() == SessionTypeEnum.P2P) {
                        userName.setVisibility(View.GONE);
                    } else {
                        userName.setVisibility(View.VISIBLE);
                        NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, param.getFromAccount(), userName);
                    }
                    sendMpLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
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
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    //接收文本消息
    public class MyRecycleViewHolde14 extends MyViewHolder {
        TextView userName;
        CircleImageView imageView;
        TextView item_msg_text_text;
        TextView chatTime;

        public MyRecycleViewHolde14(View view) {
            super(view);
            userName = (TextView) view.findViewById(R.id.userName);
            imageView = (CircleImageView) view.findViewById(R.id.user_pic_in);
            item_msg_text_text = (TextView) view.findViewById(R.id.item_msg_text_text);
            chatTime = (TextView) view.findViewById(R.id.chatTime);
        }

        /**
         * Binds a received text message: header, avatar, and the sender name outside P2P, with the
         * bubble capped at two thirds of the screen width.
         */
        @Override
        public void bindHolder(IMMessage param, int position) {
            chatTime.setVisibility(View.VISIBLE);
            if (Math.abs(param.getTime() - imageTime) > Finals.msgTime) {
                chatTime.setVisibility(View.VISIBLE);
                chatTime.setText(TimeUtils.getTimeByWeek(param.getTime() + ""));
                imageTime = param.getTime();
            } else {
                chatTime.setVisibility(View.GONE);
            }

            NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETIMAGE, param.getFromAccount(), imageView);
            if (param.getSessionType() == SessionTypeEnum.P2P) {
                userName.setVisibility(View.GONE);
            } else {
                userName.setVisibility(View.VISIBLE);
                NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, param.getFromAccount(), userName);
            }
            // Integer division runs first: a width of 1080 gives 1080 / 3 = 360, times 2 = 720,
            // and 1000 gives 333 * 2 = 666.
            item_msg_text_text.setMaxWidth(AppUtils.getDeviceWidth() / 3 * 2);
            item_msg_text_text.setText(param.getContent());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getUid(param.getFromAccount());
                }
            });
        }
    }

    //发送文本消息
    public class MyRecycleViewHolde15 extends MyViewHolder {
        TextView userName;
        CircleImageView item_msg_text_userPic;
        TextView item_msg_text_send_text;
        ImageView msgSendTypeFail;
        ProgressBar msgSendType;
        TextView chatTime;
        public MyRecycleViewHolde15(View view) {
            super(view);
            userName = (TextView) view.findViewById(R.id.userName);
            item_msg_text_userPic = (CircleImageView) view.findViewById(R.id.item_msg_text_userPic);
            item_msg_text_send_text = (TextView) view.findViewById(R.id.item_msg_text_send_text);
            msgSendTypeFail = (ImageView) view.findViewById(R.id.imageStudu);
            msgSendType = (ProgressBar) view.findViewById(R.id.msgSendType);
            chatTime = (TextView) view.findViewById(R.id.chatTime);
        }

        /**
         * Binds a sent text message with the own avatar from the stored userPic, the same width
         * cap, and the send status. The avatar tap still goes through getUid with the message's
         * from account.
         */
        @Override
        public void bindHolder(final IMMessage param, int position) {
            chatTime.setVisibility(View.VISIBLE);
            if (Math.abs(param.getTime() - imageTime) > Finals.msgTime) {
                chatTime.setVisibility(View.VISIBLE);
                chatTime.setText(TimeUtils.getTimeByWeek(param.getTime() + ""));
                imageTime = param.getTime();
            } else {
                chatTime.setVisibility(View.GONE);
            }
            Glide.with(context).load(Finals.IMAGE_URL + SPUtils.getString("userPic")).into(item_msg_text_userPic);
            item_msg_text_send_text.setMaxWidth(AppUtils.getDeviceWidth() / 3 * 2);
            item_msg_text_send_text.setText(param.getContent());

            if (param.getSessionType() == SessionTypeEnum.P2P) {
                userName.setVisibility(View.GONE);
            } else {
                userName.setVisibility(View.VISIBLE);
                userName.setText(getUserName(param.getFromAccount()));
            }
            item_msg_text_userPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getUid(param.getFromAccount());
                }
            });

            switch (param.getStatus()) {
                case sending:
                    msgSendType.setVisibility(View.VISIBLE);
                    msgSendTypeFail.setVisibility(View.GONE);
                    break;
                case success:
                    msgSendType.setVisibility(View.GONE);
                    msgSendTypeFail.setVisibility(View.GONE);
                    break;
                case fail:
                    msgSendType.setVisibility(View.GONE);
                    msgSendTypeFail.setVisibility(View.VISIBLE);
                    break;
            }

        }
    }

    //邀请课程消息
    public class ViewHolder16 extends MyViewHolder {

        @BindView(R.id.user_pic_in)
        CircleImageView user_pic_in;
        @BindView(R.id.msg_class_conten)
        TextView msg_class_conten;
        @BindView(R.id.chatTime)
        TextView chatTime;
        @BindView(R.id.item_classLay)
        LinearLayout item_classLay;

        ViewHolder16(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Binds a course-invite message. The underlined title and the click action both read from
         * the attachment's data object, and a JSON error leaves the row without a new listener.
         */
        @Override
        public void bindHolder(final IMMessage param, int position) {
            chatTime.setVisibility(View.VISIBLE);
            if (Math.abs(param.getTime() - imageTime) > Finals.msgTime) {
                chatTime.setVisibility(View.VISIBLE);
                chatTime.setText(TimeUtils.getTimeByWeek(param.getTime() + ""));
                imageTime = param.getTime();
            } else {
                chatTime.setVisibility(View.GONE);
            }

            try {
                final JSONObject jsonObject = new JSONObject(param.getAttachment().toJson(true)).getJSONObject("data");

                // setFlags replaces all paint flags with the underline flag alone, so
                // anti-aliasing is turned back on by the next call.
                msg_class_conten.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                msg_class_conten.getPaint().setAntiAlias(true);
                // data.userName is shown inside quotation marks and book-title brackets, so A
                // becomes “《A》”.
                msg_class_conten.setText("“《" + jsonObject.getString("userName") + "》”");
                NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETIMAGE, param.getFromAccount(), user_pic_in);
                item_classLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Every key is read at tap time, and any missing key throws, is
                            // logged, and skips enterRoom.
                            String userName = jsonObject.getString("userName");
                            String videotype = jsonObject.getString("bodyType");
                            String videoid = jsonObject.getString("videoid");
                            String subvideoid = jsonObject.getString("subvideoid");
                            String teacherid = jsonObject.getString("teacherid");
                            String userid = jsonObject.getString("userid");
                            String endTime = jsonObject.getString("endTime");

                            // Argument order matters: data.userid becomes the chat room id,
                            // data.userName the title, and the message's session id is passed as
                            // tTeacher, which getChatRoomState later sends as tnumber.
                            enterRoom(videotype, userid, userName, subvideoid, videoid, teacherid, param.getSessionId(), endTime);
                        } catch (JSONException e) {
                            Log.e("抛出异常", e.getMessage());
                            e.printStackTrace();
                        }

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //获取个人信息
    private void getUid(String accid) {
        // Fetches one account's user info from the server and reads the id field of its extension
        // JSON. It opens UserDetailsActivity for accounts without the letter t and
        // GuWenDetailsActivity for those with it. An empty result, a null extension, a JSON error,
        // a failure or an exception leads to no navigation, and one listed account is skipped.
        List<String> accountList = new ArrayList<>();
        accountList.add(accid);
        NIMClient.getService(UserService.class)
                .fetchUserInfo(accountList)
                .setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> param) {
                        // Only the first entry of the result is used, since the request names a
                        // single account.
                        if (!(param.size() == 0)) {
                            if (param.get(0).getExtension() != null) {

                                String uiserid;
                                try {
                                    Log.e("获取扩展字段", param.get(0).getExtension());
                                    // The extension must be a JSON object with a string id; that
                                    // value, not the account name, is what the profile screens
                                    // receive.
                                    uiserid = new JSONObject(param.get(0).getExtension()).getString("id");


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Returning here skips navigation when the extension is not
                                    // JSON or has no id.
                                    return;
                                }

                                // The listed account never opens a profile; every other account
                                // goes on to the check for the letter t.
                                if (!accid.equals("t12094754")) {
                                    if (accid.indexOf("t") == -1) {
                                        //普通用户
                                        Intent intent = new Intent(context, UserDetailsActivity.class);
                                        intent.putExtra("userId", uiserid);
                                        context.startActivity(intent);
                                    } else {
                                        //导师

                                        Intent intent = new Intent(context, GuWenDetailsActivity.class);
                                        intent.putExtra("id", uiserid);
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }


                });
    }

    //1V1进入聊天室
    private void enterRoom(String videotype, final String roomId, final String title, final String subvideoids, final String videoid, final String teacherid, final String tTeacher, final String endTime) {
        // Enters the chat room named by roomId. On success it stores all the arguments on the
        // adapter for handler and asks the server whether the user is in the room; on failure it
        // shows the SDK error code through YunXinFailedUtils.
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        AbortableFuture<EnterChatRoomResultData> enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoom(data);
        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                Log.e("课程类型=", videotype + "?????");
                Log.e("登录聊天室", "成功");
                // The fields are set before the HTTP request starts, so they hold this tap's
                // values when handler reads them.
                ChatListAdapter.this.videotype = videotype;
                ChatListAdapter.this.roomId = roomId;
                ChatListAdapter.this.title = title;
                ChatListAdapter.this.subvideoids = subvideoids;
                ChatListAdapter.this.videoid = videoid;
                ChatListAdapter.this.teacherid = teacherid;
                ChatListAdapter.this.tTeacher = tTeacher;
                ChatListAdapter.this.endTime = endTime;
                // Reached only after entering the room succeeds, so the HTTP check never runs for
                // a failed entry.
                getChatRoomState(videotype, roomId, title, subvideoids, videoid, teacherid, tTeacher);
            }

            @Override
            public void onFailed(int code) {
                //错误
                YunXinFailedUtils.showFailedMessage("登录聊天室失败", code);
                // A failed entry ends the flow here; no classroom screen is started.
                Log.e("登录聊天室", "失败" + code);
            }

            @Override
            public void onException(Throwable exception) {
                //错误
                Log.e("登录聊天室", "异常" + exception.getMessage());

            }
        });
    }

    /**
     * 查询用户是否在该房间中，结果交给 handler 处理
     * roomid:房间号
     * tnumber:老师id
     * token:用户token
     */
    private void getChatRoomState(String videoType, String id, String title, String subvideoids, String videoid, String teacherid, String tTeacher) {
        // The form carries roomid, tnumber filled from tTeacher, and the userToken kept in
        // SPUtils; the other parameters are not sent.
        RequestBody formBody = new FormBody.Builder().add("roomid", id).add("tnumber", tTeacher).add("token", SPUtils.getString("userToken")).build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder().url(Finals.HTTP_URL + "personal/queryIsInRoom").post(formBody).build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue runs the callbacks on an OkHttp worker thread, so the result goes through
        // handler instead of touching views or starting activities here.
        call.enqueue(new okhttp3.Callback() {
            // A network failure sends the empty message 10010, which handler turns into the
            // failure toast.
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败
                handler.sendEmptyMessage(10010);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //请求成功
                String result = response.body().string();
                Log.e("哈哈哈", result);
                // obtainMessage leaves what at 0, so handler treats the message as a reply and
                // reads the body string from obj.
                Message message = handler.obtainMessage();
                message.obj = result;
                handler.sendMessage(message);

            }
        });
    }

    /**
     * 进入聊天教室
     */
    Handler handler = new Handler() {
        // Runs on the looper of the thread that created the adapter, since the no-argument Handler
        // constructor binds to it. A reply code of 1 opens ClassRoom1V1Activity with the room
        // fields stored by enterRoom; any other code shows the reply's msg in a toast.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10010) {
                //请求失败
                ToastUtils.showToast("进入教室失败");
            } else {
                String s = (String) msg.obj;
                JSONObject mjson = null;
                try {
                    mjson = new JSONObject(s);
                    // The code is read as a string and then parsed, so "1" enters the classroom
                    // and, for example, "0" shows msg.
                    int code = Integer.parseInt(mjson.getString("code"));
                    if (code == 1) {
                        //进入教室
                        Intent intent = new Intent(context, ClassRoom1V1Activity.class);
                        // videotype is passed under the key classType; the other extras keep their
                        // field names as keys.
                        intent.putExtra("classType", videotype);
                        intent.putExtra("roomId", roomId);
                        intent.putExtra("title", title);
                        intent.putExtra("subvideoids", subvideoids);
                        intent.putExtra("videoid", videoid);
                        intent.putExtra("teacherid", teacherid);
                        intent.putExtra("endTime", endTime);
                        context.startActivity(intent);
                    } else {
                        ToastUtils.getSingleToast(mjson.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                super.handleMessage(msg);

            }

        }
    };

    /**
     * Builds decode options that scale the image down by inSampleSize and set the purgeable flag.
     * With 4, each side becomes a quarter and the pixel count a sixteenth, so a 4000x3000 photo
     * decodes at 1000x750.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        // System.gc only asks the VM to collect before the caller decodes a bitmap; it does not
        // wait for or guarantee a collection.
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }
}
