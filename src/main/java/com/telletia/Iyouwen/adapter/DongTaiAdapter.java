/*
 * Feeds a ListView of posts (DongTaiBean) and handles liking them. getView builds each row from
 * scratch: one sized picture or an image grid, the liker names, avatar, name, text, time and
 * location. It also sets click listeners that open the image viewer, the map or the detail screen.
 * The action button opens a popup whose like or cancel entry posts to the server through
 * OkHttpUtils. The response comes back as a Message to the handler field, which dismisses the
 * popup held in popu, updates the bean and redraws.
 */
package com.telletia.Iyouwen.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.DongTaiBean;
import com.telletia.Iyouwen.ui.amap.ShowMapActivity;
import com.telletia.Iyouwen.ui.image.ImagePagerActivity;
import com.telletia.Iyouwen.ui.main.message.DongTaiDataActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.utils.OkHttpUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.weight.CircleImageView;
import com.telletia.Iyouwen.weight.MyGrideView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DongTaiAdapter extends BaseAdapter {

    /**
     * Held by reference. The two-argument constructor and onRefresh keep the caller's own list,
     * and onLoadMore appends to whichever list is held.
     */
    List<DongTaiBean> dongTaiBeanList;
    Context context;
    /**
     * The most recent action popup. showActionPopu replaces it on every call, and the handler
     * dismisses it when a like request answers.
     */
    private PopupWindow popu;



    public DongTaiAdapter(Context context) {
        this.context = context;
        dongTaiBeanList = new ArrayList<>();
    }


    public DongTaiAdapter(List<DongTaiBean> dongTaiBeanList, Context context) {
        this.dongTaiBeanList = dongTaiBeanList;
        this.context = context;
    }

    public void onRefresh(List<DongTaiBean> dongTaiBeanList) {
        this.dongTaiBeanList = dongTaiBeanList;
        notifyDataSetChanged();
    }

    /**
     * Appends the next page to the held list, so after onRefresh(list) the caller's list grows
     * too.
     */
    public void onLoadMore(List<DongTaiBean> dongTaiBeanList) {
        this.dongTaiBeanList.addAll(dongTaiBeanList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dongTaiBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return dongTaiBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Every call inflates a new row and ignores convertView, so nothing carries over from a
        // recycled row. Each listener below captures this row's position and views.
        final DongTaiBean dongTaiBean = dongTaiBeanList.get(position);
        final ViewHodler viewHodler = new ViewHodler();
        convertView = LayoutInflater.from(context).inflate(R.layout.item_dongtai, null);
        viewHodler.item_dondtai_grid_images = convertView.findViewById(R.id.item_dondtai_grid_images);
        viewHodler.item_dondtai_image_userPic = convertView.findViewById(R.id.item_dondtai_image_userPic);
        viewHodler.item_dondtai_text_userName = convertView.findViewById(R.id.item_dondtai_text_userName);
        viewHodler.item_dondtai_text_content = convertView.findViewById(R.id.item_dondtai_text_content);
        viewHodler.tv_zan_humans = convertView.findViewById(R.id.tv_zan_humans);
        viewHodler.item_dondtai_text_time = convertView.findViewById(R.id.item_dondtai_text_time);
        viewHodler.item_dondtai_text_weizhi = convertView.findViewById(R.id.item_dondtai_text_weizhi);
        viewHodler.img_dongtai_action = convertView.findViewById(R.id.img_dongtai_action);
        viewHodler.item_dongtai_image = convertView.findViewById(R.id.item_dongtai_image);
        viewHodler.itemLayPingLung = convertView.findViewById(R.id.itemLayPingLung);
        viewHodler.gridviewTag = position;
        viewHodler.item_dondtai_grid_images.setTag(viewHodler.gridviewTag);
        // The comment area is always hidden in this list.
        viewHodler.itemLayPingLung.setVisibility(View.GONE);
        convertView.setTag(viewHodler);

        if (viewHodler.gridviewTag != position) {
            viewHodler.item_dondtai_grid_images.setVisibility(View.GONE);
        }


        /**
         * 图片不为空时按逗号分隔字符串；
         * 只有一张且含 hhh 时，从 hhh 与最后一个 kkk 之间取出宽高属性
         */
        String[] imageUrls;
        // Example: ",a.jpg,b.jpg" loses its leading comma and splits into a.jpg and b.jpg. Without
        // the strip, split would yield an empty first entry.
        if (dongTaiBean.getImgurl() != null && dongTaiBean.getImgurl().length()!= 0) {
            if (dongTaiBean.getImgurl().substring(0, 1).equals(",")) {
                imageUrls = dongTaiBean.getImgurl().substring(1, dongTaiBean.getImgurl().length()).split(",");
            }else {
                imageUrls = dongTaiBean.getImgurl().split(",");
            }
            final String [] finalImageUrls = imageUrls;
            /**
             * 单张图片的宽高属性串
             */
            String imagesAttribute = "";


            // Example: the single entry "p.jpghhh800kkk600kkk" contains hhh. The text between hhh
            // and the last kkk, "800kkk600", splits into width 800 and height 600. The entry must
            // hold a kkk after hhh, because the substring ends at the last kkk.
            if (imageUrls.length == 1 && imageUrls[0].indexOf("hhh")!=-1) {
                viewHodler.item_dongtai_image.setVisibility(View.VISIBLE);
                viewHodler.item_dondtai_grid_images.setVisibility(View.GONE);
                imagesAttribute = imageUrls[0];
                //这个最重要，属性集提取
                imagesAttribute = imagesAttribute.substring(imagesAttribute.indexOf("hhh") + 3, imagesAttribute.lastIndexOf("kkk")).toString();
                //需要把图片属性分割开来：宽度、高度
                String[] imgAttr = imagesAttribute.split("kkk");

                viewHodler.item_dongtai_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The viewer receives the raw entry at index 0 as a one-item list,
                        // starting at index 0.
                        Intent intent = new Intent(parent.getContext(), ImagePagerActivity.class);
                        ArrayList<String> imageList = new ArrayList<>();
                        imageList.add(finalImageUrls[0]);
                        intent.putExtra("image_urls", imageList);
                        intent.putExtra("image_index", 0);
                        parent.getContext().startActivity(intent);
                    }
                });

                // Images wider than half the screen are scaled to half the screen width while
                // keeping the aspect ratio. With wScreen 1080 and an 800x600 image, the override
                // is 540 by 600*540/800 = 405. Narrower images keep their stated size.
                try {
                    if (Integer.parseInt(imgAttr[0].toString()) > Finals.wScreen / 2) {
                        Glide.with(context)
                                .setDefaultRequestOptions(new RequestOptions()
                                        .placeholder(R.drawable.yujiazai)
                                        .override(Finals.wScreen / 2, (int) (Integer.parseInt(imgAttr[1]) * ((float) (Finals.wScreen / 2) / (float) Integer.parseInt(imgAttr[0]))))
                                        .error(R.mipmap.pic_jiazaishibai_icon)
                                )
                                .load(Finals.IMAGE_URL + finalImageUrls[0])
                                .into(viewHodler.item_dongtai_image);
                    } else {
                        Glide.with(context)
                                .setDefaultRequestOptions(new RequestOptions()
                                        .override(Integer.parseInt(imgAttr[0].toString()), Integer.parseInt(imgAttr[1]))
                                        .error(R.mipmap.pic_jiazaishibai_icon)
                                )
                                .load(Finals.IMAGE_URL + finalImageUrls[0])
                                .into(viewHodler.item_dongtai_image);
                    }
                }catch (Exception e){
                    // A width or height that is not a number, or a missing height, lands here, and
                    // the image loads at a fixed 400x400.
                    Glide.with(context)
                            .setDefaultRequestOptions(new RequestOptions()
                                    .override(400,400)
                                    .error(R.mipmap.pic_jiazaishibai_icon)
                            )
                            .load(Finals.IMAGE_URL+finalImageUrls[0])
                            .into(viewHodler.item_dongtai_image);
                }
            } else {
                // Every other case, including a single entry without hhh, shows all entries in a
                // grid through GridImageAdapter.
                viewHodler.item_dondtai_grid_images.setVisibility(View.VISIBLE);
                viewHodler.item_dongtai_image.setVisibility(View.GONE);
                viewHodler.item_dondtai_grid_images.setClickable(false);
                viewHodler.item_dondtai_grid_images.setPressed(false);
                viewHodler.item_dondtai_grid_images.setEnabled(false);
                viewHodler.item_dondtai_grid_images.setAdapter(new GridImageAdapter(imageUrls, context));
            }
        }else {
            // With no image string, only the grid is hidden; the single-image view keeps the
            // visibility the layout inflates it with.
            viewHodler.item_dondtai_grid_images.setVisibility(View.GONE);
        }
        Log.e("1111111111111111",(dongTaiBean.getLikelist() == null ? 0 : dongTaiBean.getLikelist().size())+"");
         if (dongTaiBean.getLikelist()!=null&& dongTaiBean.getLikelist().size()>0) {
             viewHodler.tv_zan_humans.setVisibility(View.VISIBLE);
             String info="";
             // The account list (likenumber) and the name list (likelist) are read in parallel by
             // index k, so name k must belong to account k. Example: names A and B build "A、B、",
             // and the substring below cuts the trailing 、 to give "A、B".
             for (int k=0;k<dongTaiBean.getLikenumber().size();k++) {
                 String likeAccount = dongTaiBean.getLikenumber().get(k);
                 Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(likeAccount);
                 //自己的备注名
                 if (friend != null) {
                     String Alias = friend.getAlias();
                     if (Alias != null && Alias.length() > 0) {
                         info=info+Alias + "、";
                     } else {
                         info=info+dongTaiBean.getLikelist().get(k) + "、";
                     }
                 } else {
                     info=info+dongTaiBean.getLikelist().get(k) + "、";
                 }
             }
             viewHodler.tv_zan_humans.setText(info.substring(0,info.length()-1));
         }else {
             viewHodler.tv_zan_humans.setVisibility(View.GONE);
         }



        // The popup acts on the post at this row's captured position.
        viewHodler.img_dongtai_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActionPopu(viewHodler.img_dongtai_action, position);
            }
        });
        //设置头像
        Log.e("自己的头像路径", Finals.IMAGE_URL + dongTaiBean.getSenderpic());
        Glide.with(context).load(Finals.IMAGE_URL + dongTaiBean.getSenderpic()).into(viewHodler.item_dondtai_image_userPic);
        //设置昵称
        NIMClientUtil.getInstance().setUserData(context, NIMClientUtil.SETNAME, dongTaiBean.getSender(), viewHodler.item_dondtai_text_userName);
        //设置内容
        viewHodler.item_dondtai_text_content.setText(dongTaiBean.getContent());
        //设置发布时间
        viewHodler.item_dondtai_text_time.setText(dongTaiBean.getSendtime());
        //设置发布位置
        if (dongTaiBean.getSenaddress().toString() != null && dongTaiBean.getSenaddress().toString().trim().length()!=0) {
            viewHodler.item_dondtai_text_weizhi.setVisibility(View.VISIBLE);
            viewHodler.item_dondtai_text_weizhi.setEnabled(true);
            viewHodler.item_dondtai_text_weizhi.setText(dongTaiBean.getSenaddress().toString());
            // Latitude and longitude are parsed while the row is built, so both must be numeric
            // strings whenever the address is not blank.
            final Double zMap_weidu = Double.parseDouble(dongTaiBean.getLat());
            final Double zMap_jingdu = Double.parseDouble(dongTaiBean.getLng());
            viewHodler.item_dondtai_text_weizhi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A zero latitude or longitude is treated as having no coordinates, and the
                    // tap then does nothing.
                    if (zMap_weidu!=0&&zMap_jingdu!=0){
                        context.startActivity(new Intent(context, ShowMapActivity.class)
                                .putExtra("zMap_weidu", zMap_weidu)
                                .putExtra("zMap_jingdu", zMap_jingdu)
                                .putExtra("weizi", dongTaiBean.getSenaddress().toString())
                        );
                    }
                }
            });

        } else {
            viewHodler.item_dondtai_text_weizhi.setVisibility(View.GONE);
        }
        //点击进详情
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent detailIntent = new Intent(context, DongTaiDataActivity.class);
                detailIntent.putExtra("dongtaiid", dongTaiBeanList.get(position).getId() + "");
                ((Activity) context).startActivityForResult(detailIntent, 10010);
            }
        });
        return convertView;
    }

    /**
     * 展示点赞，评论的弹起窗
     */
    private void showActionPopu(final ImageView imgage, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.include_action_layout, null);
        final TextView text=view.findViewById(R.id.tv_dianzan);
        // A new popup is built on every call and kept in popu so the handler can close it once the
        // server answers.
        popu = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup is focusable, has a background and is outside-touchable, so a touch outside it
        // or the back key closes it.
        popu.setBackgroundDrawable(new BitmapDrawable());
        popu.setOutsideTouchable(true);
        popu.setAnimationStyle(R.style.dynamicByLike);
        // The label doubles as the like state: islike "1" shows 取消 (cancel), anything else shows
        // 点赞 (like). The click handler below chooses the request by reading this label.
        text.setText(dongTaiBeanList.get(position).getIslike().equals("1")?"取消":"点赞");
        view.findViewById(R.id.tv_dianzan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(text.getText().toString().equals("点赞")){
                    zan(position,text);
                }else if(text.getText().toString().equals("取消")){
                    cancalZan(position,text);
                }
            }
        });
        view.findViewById(R.id.item_dondtai_text_ping).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same detail screen as a row tap, then closes the popup.
                Intent detailIntent = new Intent(context, DongTaiDataActivity.class);
                detailIntent.putExtra("dongtaiid", dongTaiBeanList.get(position).getId() + "");
                ((Activity) context).startActivityForResult(detailIntent, 10010);
                popu.dismiss();
            }
        });
        // measure(0, 0) passes unspecified specs, so the content reports its natural size before
        // it is shown. The negative offsets then place the popup left of the button and raise it
        // by its own height plus 8dp from the drop-down position.
        view.measure(0, 0);
        int mShowMorePopupWindowWidth = -view.getMeasuredWidth();
        int mShowMorePopupWindowHeight = -view.getMeasuredHeight();
        popu.showAsDropDown(imgage, mShowMorePopupWindowWidth, mShowMorePopupWindowHeight - Finals.dip2px(context, 8f));
    }

    /**
     * Posts the token and post id to personal/likeBlog, registering the response callback before
     * the request is sent. Code 1 sends what=2 with the label view and position; any other code
     * sends what=3, which only closes the popup. A JSON parse failure sends nothing, so the popup
     * stays open.
     */
    private void zan(final int position, final TextView dianzan) {
        RequestBody requestBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("blogid", dongTaiBeanList.get(position).getId() + "")
                .build();
        OkHttpUtils.getInstence().getOnResponse(new OkHttpUtils.OnResponse() {
            @Override
            public void getData(String result) {
                try {
                    if(new JSONObject(result).getInt("code")==1){
                        Message msg = new Message();
                        msg.obj=dianzan;
                        msg.arg1 = position;
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }else{
                        Message msg = new Message();
                        msg.what = 3;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        OkHttpUtils.getInstence().postAsynHttp(Finals.HTTP_URL + "personal/likeBlog", requestBody, (Activity) context);
    }

    /**
     * Mirrors zan for personal/dislikeBlog; on success it sends what=1 so the handler clears the
     * like.
     */
    private void cancalZan(final int position, final TextView dianzan) {
        RequestBody requestBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("blogid", dongTaiBeanList.get(position).getId() + "")
                .build();
        OkHttpUtils.getInstence().getOnResponse(new OkHttpUtils.OnResponse() {
            @Override
            public void getData(String result) {
                try {
                    if(new JSONObject(result).getInt("code")==1){
                        Message msg = handler.obtainMessage();
                        msg.obj=dianzan;
                        msg.arg1 = position;
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }else{
                        Message msg = new Message();
                        msg.what = 3;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        OkHttpUtils.getInstence().postAsynHttp(Finals.HTTP_URL + "personal/dislikeBlog", requestBody, (Activity) context);
    }


    /**
     * A plain view holder, filled anew on every getView call.
     */
    class ViewHodler {
        CircleImageView item_dondtai_image_userPic;
        TextView item_dondtai_text_content;
        TextView item_dondtai_text_userName;
        TextView tv_zan_humans;
        ImageView img_dongtai_action;

        TextView item_dondtai_text_time;
        TextView item_dondtai_text_weizhi;
        MyGrideView item_dondtai_grid_images;
        ImageView item_dongtai_image;
        LinearLayout itemLayPingLung;
        int gridviewTag; // 图片集合所在的列表位置
    }

    /**
     * Built with no Looper argument, so messages run on the thread that created the adapter. The
     * response callbacks change the list and views only through this handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // obj is null for what=3, and that case never reads it.
            TextView dianzan= (TextView) msg.obj;
            switch (msg.what) {
                case 1:
                    popu.dismiss();
                    int position1 = msg.arg1;
                    // islike and the name and account lists are updated here. The current user's
                    // name and account are removed so the liker line redraws without a reload.
                    dongTaiBeanList.get(position1).setIslike("0");
                    dianzan.setText("点赞");
                    // List.remove(Object) drops only the first matching name and account.
                    dongTaiBeanList.get(position1).getLikelist().remove(SPUtils.getString("username"));
                    dongTaiBeanList.get(position1).getLikenumber().remove(SPUtils.getString(SPUtils.YUNACCOUNT));
                    // notifyDataSetChanged rebuilds every row, so the liker line and the like
                    // state reflect the changed bean.
                    notifyDataSetChanged();
                    break;
                case 2:
                    popu.dismiss();
                    int position2 = msg.arg1;
                    dongTaiBeanList.get(position2).setIslike("1");
                    dianzan.setText("取消");
                    // Adds the current user's name and account so they show in the liker line at once.
                    dongTaiBeanList.get(position2).getLikelist().add(SPUtils.getString("username"));
                    dongTaiBeanList.get(position2).getLikenumber().add(SPUtils.getString(SPUtils.YUNACCOUNT));
                    // The next popup for this post reads islike "1" and offers cancel.
                    notifyDataSetChanged();
                    break;

                case 3:
                    popu.dismiss();
                    break;
            }
        }
    };
}
