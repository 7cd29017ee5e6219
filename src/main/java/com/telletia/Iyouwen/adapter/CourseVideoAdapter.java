/*
 * Backs a list of course rows: each row shows a course's teacher, thumbnail, type, room status and
 * either times or lesson counts. Taps are routed to teacher details, a classroom, a player, a
 * chapter list or the course page. getView inflates or reuses a row, reads its bean from the
 * shared list by position, fills the ViewHolder, picks one of four style sets, and installs click
 * listeners that read the list again by position when tapped. A status of "进入教室" goes through
 * enterRoom, which enters the chat room through NIMClient and opens the classroom only from its
 * success callback. onLoadMore appends to the same list and refreshes.
 */
package com.telletia.Iyouwen.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.CourseVideoBean;
import com.telletia.Iyouwen.ui.main.find.guwen.GuWenDetailsActivity;
import com.telletia.Iyouwen.ui.main.mine.course.CourseListActivity;
import com.telletia.Iyouwen.ui.main.mine.course.CoursePlayActivity;
import com.telletia.Iyouwen.ui.main.mine.order.classroom.ClassRoom1V1Activity;
import com.telletia.Iyouwen.ui.video.VideoActivity;
import com.telletia.Iyouwen.ui.video.intro.ClassChapterActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.utils.YunXinFailedUtils;
import com.telletia.Iyouwen.weight.CircleImageView;
import com.yyx.beautifylib.utils.DisplayUtils;

import java.util.List;

public class CourseVideoAdapter extends BaseAdapter {
    /**
     * The adapter keeps the caller's list reference and the click listeners index into it at tap
     * time, so removing or reordering items while rows are shown would make a pending tap read a
     * different item.
     */
    private List<CourseVideoBean.DataBean> list;

    public CourseVideoAdapter(List<CourseVideoBean.DataBean> list) {
        this.list = list;
    }

    /**
     * Appends to the existing list, so earlier positions keep their items, then asks the list view
     * to redraw.
     */
    public void onLoadMore(List<CourseVideoBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id keeps naming the same item only while the list
        // is appended to.
        return i;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        // A recycled row reuses the holder stored in its tag. All text, visibility, colours and
        // listeners are set again below, so nothing from the previous item stays on the row.
        final ViewHolder holder;
        if (view == null) {
            // The holder is created once per new row view and bound through the generated
            // ViewBinding.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_video, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // videotype and roomstatus must be non-null, because equals is called on them directly
        // throughout this method.
        final String videotype = list.get(position).videotype;
        // The teacher name goes through NIMClientUtil with the row's tnumber and the name view.
        // Both images load from Finals.IMAGE_URL followed by the bean's path.
        NIMClientUtil.getInstance().setUserData(parent.getContext(), NIMClientUtil.SETNAME, list.get(position).tnumber, holder.userNmae);
        Glide.with(parent.getContext()).load(Finals.IMAGE_URL + list.get(position).tpicurl).into(holder.userPic);
        //公开课不显示课程列表按钮
        holder.btCourseList.setVisibility(list.get(position).videotype.equals("公开课") ? View.GONE : View.VISIBLE);
        holder.tvCourseType.setText(list.get(position).videotype);
        // The shown status is the same text the tvType and btCourseList listeners compare against
        // later. "准备中" gets "..." appended, so it never matches. "进入教室" and "开始学习" are shown as
        // is. Any other status shows empty text. Only "进入教室" shows the status icon.
        if (list.get(position).roomstatus.equals("准备中")) {
            holder.tvType.setText(list.get(position).roomstatus + "...");
            holder.tv_type_icon.setVisibility(View.GONE);
        } else if (list.get(position).roomstatus.equals("进入教室")) {
            holder.tvType.setText(list.get(position).roomstatus);
            holder.tv_type_icon.setVisibility(View.VISIBLE);
        } else if (list.get(position).roomstatus.equals("开始学习")) {
            holder.tvType.setText(list.get(position).roomstatus);
            holder.tv_type_icon.setVisibility(View.GONE);
        } else {
            holder.tvType.setText("");
            holder.tv_type_icon.setVisibility(View.GONE);
        }
        holder.tvVideoName.setText(list.get(position).title);
        Glide.with(parent.getContext()).load(Finals.IMAGE_URL + list.get(position).picurl).into(holder.imgVideoThumbnail);
        // '公开课' shows its start and end times. The three live types show used and remaining
        // lessons: coursesum "10" and lastcoursesum "3" give used 7, remaining 3. Every other type
        // clears the line, so a recycled row keeps no old text.
        if (list.get(position).videotype.equals("公开课")) {
            holder.tv_video_time.setText("时间:" + list.get(position).starttime + "至" + list.get(position).endtime);
        } else if (videotype.equals("小班课") || videotype.equals("一对一") || videotype.equals("大班课")) {
            holder.tv_video_time.setText("消耗课时:" + getClassTime(list.get(position).coursesum, list.get(position).lastcoursesum) + "    剩余课时:" + list.get(position).lastcoursesum);
        } else {
            holder.tv_video_time.setText("");
        }
        //点击个人头像跳转到专家详情页面
        holder.userPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending to an empty string makes the id extra a String whatever the bean
                // field's type.
                Intent intent = new Intent(parent.getContext(), GuWenDetailsActivity.class);
                intent.putExtra("id", list.get(position).teacherid + "");
                parent.getContext().startActivity(intent);
            }
        });
        //进入教室
        holder.tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts on the shown status, not the bean, so "准备中..." and the empty status do
                // nothing. "进入教室" enters the chat room first. "开始学习" opens the player with the
                // row's play URLs and looping on.
                if (holder.tvType.getText().toString().equals("进入教室")) {
                    enterRoom(list.get(position).videotype, list.get(position).roomid,position,parent.getContext());
                } else if (holder.tvType.getText().toString().equals("开始学习")) {//进入视频播放页面
                    Intent intent=new Intent(parent.getContext(), CoursePlayActivity.class);
                    intent.putStringArrayListExtra("playurl", list.get(position).playurl);
                    intent.putExtra("videoName",list.get(position).title);
                    intent.putExtra("isLoopPlay", true);//视频是否循环播放
                    parent.getContext().startActivity(intent);
                }
            }
        });
        //第一项按教室状态设置样式，其余按课程类型添加或去掉蒙版
        if (position == 0 && list.get(0).roomstatus.equals("进入教室")) {
            holder.userPic_mengban.setVisibility(View.GONE);
            holder.tvType.setTextColor(Color.WHITE);
            holder.img_video_thumbnail_mengban.setVisibility(View.GONE);
            holder.tvType.setBackgroundResource(R.drawable.shpe_course_label);
            // The cast needs tvType to sit directly in a RelativeLayout in item_course_video;
            // another parent type would throw ClassCastException here and in addMask and
            // recoveryStyle.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvType.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            holder.tvType.setLayoutParams(layoutParams);
            holder.btCourseList.setBackgroundResource(R.mipmap.kechengmulu_kuang);
            holder.tvVideoName.setTextColor(Color.parseColor("#333333"));
            holder.tv_video_time.setTextColor(Color.parseColor("#333333"));
            holder.btCourseList.setTextColor(Color.parseColor("#333333"));
            holder.userNmae.setTextColor(Color.parseColor("#58729b"));
        } else if (position == 0 && list.get(0).roomstatus.equals("准备中")) {
            holder.userPic_mengban.setVisibility(View.VISIBLE);
            holder.tvVideoName.setTextColor(Color.parseColor("#999999"));
            holder.tv_video_time.setTextColor(Color.parseColor("#999999"));
            holder.btCourseList.setTextColor(Color.parseColor("#999999"));
            holder.userNmae.setTextColor(Color.parseColor("#999999"));
            holder.btCourseList.setBackgroundResource(R.mipmap.gewenmulu_mengban);
            holder.img_video_thumbnail_mengban.setVisibility(View.VISIBLE);
            holder.tvType.setTextColor(Color.parseColor("#999999"));
            holder.tvType.setBackgroundColor(Color.WHITE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvType.getLayoutParams();
            layoutParams.setMargins(0, 0, DisplayUtils.dip2px(parent.getContext(), 15), 0);
            holder.tvType.setLayoutParams(layoutParams);
        } else if (videotype.equals("大班课") || videotype.equals("一对一") || videotype.equals("小班课") || videotype.equals("公开课")) {
            addMask(holder,parent.getContext());
        } else {
            recoveryStyle(holder,parent.getContext());
        }
        //课程目录跳转
        holder.btCourseList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Also keyed on the shown status. "开始学习" opens the chapter list for the course id.
                // Otherwise the course list opens with queryType "2" for '视频课' and "3" for any
                // other type.
                if(holder.tvType.getText().toString().equals("开始学习")){
                    Intent intent=new Intent(parent.getContext(), ClassChapterActivity.class);
                    intent.putExtra("videoid",list.get(position).id+"");
                    parent.getContext().startActivity(intent);
                }else {
                    Intent intent = new Intent(parent.getContext(), CourseListActivity.class);
                    if (list.get(position).videotype.equals("视频课"))
                        intent.putExtra("queryType", "2");
                    else
                        intent.putExtra("queryType", "3");
                    intent.putExtra("videoid", list.get(position).id + "");
                    parent.getContext().startActivity(intent);
                }
            }
        });
        //整个布局跳转
        holder.linear_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every type sends id, coursesum and beforeprice. The switch adds coursetype by
                // videotype ('一对一' 0, '公开课' 1, '视频课' and '服务' 2, '小班课' 4, '大班课' 5, anything else
                // -1) and always sets isbuy "1".
                Intent intent = new Intent(parent.getContext(), VideoActivity.class);
                intent.putExtra("id",list.get(position).id + "");
                intent.putExtra("coursesum", list.get(position).coursesum);
                intent.putExtra("beforeprice", list.get(position).beforeprice);
                //判断视频的类型
                switch (list.get(position).videotype) {
                    case "公开课":
                        intent.putExtra("coursetype", "1");
                        intent.putExtra("isbuy", "1");
                        break;
                    case "一对一":
                        intent.putExtra("coursetype", "0");
                        intent.putExtra("isbuy", "1");

                        break;
                    case "视频课":
                        intent.putExtra("coursetype", "2");
                        intent.putExtra("beforeprice", list.get(position).beforeprice);
                        intent.putExtra("isbuy", "1");
                        break;
                    case "服务":
                        intent.putExtra("coursetype", "2");
                        intent.putExtra("isbuy", "1");
                        break;
                    case "小班课":
                        intent.putExtra("coursetype", "4");
                        intent.putExtra("isbuy", "1");
                        break;
                    case "大班课":
                        intent.putExtra("coursetype", "5");
                        intent.putExtra("isbuy", "1");
                        break;
                    default:
                        intent.putExtra("coursetype", "-1");
                        intent.putExtra("isbuy", "1");
                        break;
                }
                ((Activity) parent.getContext()).startActivityForResult(intent, 111);
            }
        });
        return view;
    }

    /**
     * Greyed style: shows both mask overlays, turns the texts #999999, uses the masked list-button
     * image, and gives tvType a white background with a right margin of dip2px of 15.
     */
    private void addMask(ViewHolder holder,Context context) {
        holder.userPic_mengban.setVisibility(View.VISIBLE);
        holder.tvType.setTextColor(Color.parseColor("#999999"));
        holder.tvType.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvType.getLayoutParams();
        layoutParams.setMargins(0, 0, DisplayUtils.dip2px(context, 15), 0);
        holder.tvType.setLayoutParams(layoutParams);
        holder.tvVideoName.setTextColor(Color.parseColor("#999999"));
        holder.tv_video_time.setTextColor(Color.parseColor("#999999"));
        holder.btCourseList.setBackgroundResource(R.mipmap.gewenmulu_mengban);
        holder.img_video_thumbnail_mengban.setVisibility(View.VISIBLE);
        holder.btCourseList.setTextColor(Color.parseColor("#999999"));
        holder.userNmae.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Normal style: hides both overlays and restores the dark texts, the red list-button text and
     * the framed button image. It keeps the same white background and right margin as addMask, so
     * switching between the two changes only colours, images and masks.
     */
    private void recoveryStyle(ViewHolder holder,Context context) {
        holder.userPic_mengban.setVisibility(View.GONE);
        holder.tvType.setTextColor(Color.parseColor("#333333"));
        holder.tvType.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvType.getLayoutParams();
        layoutParams.setMargins(0, 0,DisplayUtils.dip2px(context, 15), 0);
        holder.tvType.setLayoutParams(layoutParams);
        holder.tvVideoName.setTextColor(Color.parseColor("#333333"));
        holder.tv_video_time.setTextColor(Color.parseColor("#333333"));
        holder.btCourseList.setBackgroundResource(R.mipmap.kechengmulu_kuang);
        holder.img_video_thumbnail_mengban.setVisibility(View.GONE);
        holder.btCourseList.setTextColor(Color.parseColor("#f35757"));
        holder.userNmae.setTextColor(Color.parseColor("#58729b"));
    }

    /**
     * 计算课程时间
     */
    private String getClassTime(String num01, String mum02) {
        // Returns num01 minus mum02 as text, so "10" and "3" give "7". A non-numeric or null
        // argument makes parseInt throw, and the catch returns the preset "无法计算". A remaining
        // count above the total yields a negative number, not the fallback.
        String sNum = "无法计算";
        try {
            int zNum = Integer.parseInt(num01);
            int yNum = Integer.parseInt(mum02);
            int cNum = zNum - yNum;
            sNum = cNum + "";
        } catch (Exception e) {
            return sNum;
        }
        return sNum;
    }

    /**
     * 进入云信聊天室
     */
    private void enterRoom(final String videotype,String roomId, final int position,final Context context) {
        Log.e("登录聊天室","0000000000000000");
        // Entering is asynchronous: the callback runs later, and only onSuccess opens a classroom,
        // so a failed entry leaves the user on this list.
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        AbortableFuture<EnterChatRoomResultData> enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoom(data);
        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData param) {
                Log.e("登录聊天室","11111111111111111111");
                // A class other than '公开课' needs at least one sub-video id; with none, the success
                // is ignored and no screen opens.
                if (!videotype.equals("公开课")) {
                    // position is read when the callback fires. Because the list is only appended
                    // to, the index still names the course that was tapped.
                    if (list.get(position).subvideoids == null || list.get(position).subvideoids.size() <= 0)
                        return;
                    Log.e("登录聊天室","222222222222222222222");
                    Intent intent = new Intent(context, ClassRoom1V1Activity.class);
                    // Two-step mapping: the type picks classType, then classType picks the extra.
                    // '小班课' maps to 3 and then "4"; '大班课' maps to 4 and then "6". A type not
                    // listed, such as '服务', leaves -1 and adds no classType extra.
                    int classType = -1;
                    switch (videotype) {
                        case "一对一":
                            classType = 0;
                            break;
                        case "公开课":
                            classType = 1;
                            break;
                        case "视频课":
                            classType = 2;
                            break;
                        case "小班课":
                            classType = 3;
                            break;
                        case "大班课":
                            classType = 4;
                            break;
                    }
                    switch (classType) {
                        case 0:
                            intent.putExtra("classType", "0");
                            break;
                        case 1:
                            intent.putExtra("classType", "1");
                            break;
                        case 2:
                            intent.putExtra("classType", "2");
                            break;
                        case 3:
                            intent.putExtra("classType", "4");
                            break;
                        case 4:
                            intent.putExtra("classType", "6");
                            break;
                    }
                    intent.putExtra("roomId", list.get(position).roomid);
                    intent.putExtra("title", list.get(position).title);
                    intent.putExtra("endTime", list.get(position).endtime);
                    // The sub-video ids travel as one JSON string built by GsonUtils.
                    intent.putExtra("subvideoids", GsonUtils.getInstance().toJson(list.get(position).subvideoids));
                    intent.putExtra("videoid", list.get(position).id + "");
                    intent.putExtra("teacherid", list.get(position).teacherid);
                    context.startActivity(intent);
                } else {
                    // '公开课' skips the sub-video check and passes no subvideoids. Its switch sets
                    // classType "1".
                    Log.e("登录聊天室","333333333333333333");
                    Intent intent = new Intent(context, ClassRoom1V1Activity.class);
                    switch (videotype) {
                        case "公开课":
                            intent.putExtra("classType", "1");
                            break;
                        case "视频课":
                            intent.putExtra("classType", "2");
                            break;
                        case "小班课":
                            intent.putExtra("classType", "4");
                            break;
                        case "大班课":
                            intent.putExtra("classType", "6");
                            break;
                    }
                    intent.putExtra("roomId", list.get(position).roomid);
                    intent.putExtra("teacherid", list.get(position).teacherid);
                    intent.putExtra("title", list.get(position).title);
                    intent.putExtra("videoid", list.get(position).id + "");
                    intent.putExtra("endTime", list.get(position).endtime);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onFailed(int code) {
                // A failure shows a message through YunXinFailedUtils with the error code. An
                // exception below is only logged, so the user sees nothing.
                YunXinFailedUtils.showFailedMessage("登录聊天室失败",code);
                Log.e("登录聊天室", "失败" + code);
            }

            @Override
            public void onException(Throwable exception) {
                Log.e("登录聊天室", "异常" + exception.getMessage());
            }
        });
    }

    static class ViewHolder {
        @BindView(R.id.tv_course_type)
        TextView tvCourseType;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.img_video_thumbnail)
        ImageView imgVideoThumbnail;
        @BindView(R.id.tv_video_name)
        TextView tvVideoName;
        @BindView(R.id.tv_video_time)
        TextView tv_video_time;
        @BindView(R.id.bt_course_list)
        Button btCourseList;
        @BindView(R.id.userPic)
        CircleImageView userPic;
        @BindView(R.id.userNmae)
        TextView userNmae;
        @BindView(R.id.linear_course)
        LinearLayout linear_course;
        @BindView(R.id.tv_type_icon)
        ImageView tv_type_icon;
        @BindView(R.id.img_video_thumbnail_mengban)
        ImageView img_video_thumbnail_mengban;
        @BindView(R.id.userPic_mengban)
        CircleImageView userPic_mengban;

        ViewHolder(View view) {
            // ButterKnife.bind runs the generated CourseVideoAdapter$ViewHolder_ViewBinding to
            // fill the fields. The returned Unbinder is discarded, so the views stay bound for the
            // life of the row.
            ButterKnife.bind(this, view);
        }
    }
}
