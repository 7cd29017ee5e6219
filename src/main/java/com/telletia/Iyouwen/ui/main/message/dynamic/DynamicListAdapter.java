/*
 * Shows a social feed of posts in a RecyclerView, with a footer row after the last post, and
 * handles likes and comments on each post. The host fills the list through onRefresh or
 * onLoadMore, and each bind fills a post row from its DynamicEntity. The action button opens a
 * popup that either toggles a like or opens the row's comment box. A like changes the entity and
 * the row at once, then posts to the server. Footer clicks and comment submissions go to the
 * OnFootClickListener, which must be set before any such click.
 */
package com.telletia.Iyouwen.ui.main.message.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.telletia.Iyouwen.adapter.GridImageAdapter;
import com.telletia.Iyouwen.ui.amap.ShowMapActivity;
import com.telletia.Iyouwen.ui.main.message.DongTaiDataActivity;
import com.telletia.Iyouwen.utils.AppUtils;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.utils.OkHttpUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.CircleImageView;
import com.telletia.Iyouwen.weight.MyGrideView;
import com.telletia.Iyouwen.weight.photoview.view.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 动态
 */
public class DynamicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the post rows; the footer is one extra row after the last post, so adapter positions
     * 0..size-1 are posts and position size is the footer.
     */
    List<DynamicEntity> dynamicEntities = new ArrayList<>();
    /**
     * Used for Glide, inflation and starting activities; several handlers cast it to Activity, so
     * the adapter must be built with an Activity.
     */
    Context context;

    public DynamicListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list object itself rather than a copy, so a later onLoadMore appends into
     * the caller's list.
     */
    public void onRefresh(List<DynamicEntity> dynamicEntities) {
        this.dynamicEntities = dynamicEntities;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and rebinds every row; a null list passed here throws from
     * addAll.
     */
    public void onLoadMore(List<DynamicEntity> dynamicEntities) {
        this.dynamicEntities.addAll(dynamicEntities);
        notifyDataSetChanged();
    }

    /**
     * The comment box opened from the action popup, kept so onScrollChangeList can close it; null
     * when none is open.
     */
    LinearLayout editLayout;

    /**
     * Closes an open comment box when the list scrolls, clears the reference and rebinds so the
     * row returns to its collapsed state.
     */
    public void onScrollChangeList() {
        if (editLayout != null && editLayout.getVisibility() == View.VISIBLE) {
            editLayout.setVisibility(View.GONE);
            editLayout = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 inflates a post row and any other value inflates the footer, matching
        // getItemViewType.
        return viewType == 0 ?
                new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dongtai, parent, false))
                :
                new MyFootViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_footerview, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to the list size is the footer (type 1); every lower position is
        // a post (type 0).
        return position==dynamicEntities.size()?1:0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder hodler, final int position) {
        // The footer position is checked first because it has no entity behind it, and get(size)
        // would be out of range.
        if (position == dynamicEntities.size()) {
            MyFootViewHolder myFootViewHolder = (MyFootViewHolder) hodler;
            myFootViewHolder.footText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks the listener to load more; it throws if setOnFootClickListener was
                    // never called.
                    onFootClickListener.OnFootClick();
                }
            });
        } else {
            final MyViewHolder viewHodler = (MyViewHolder) hodler;
            // The shown name comes from NIMClientUtil.setUserAlias, given the sender account and
            // the sender name.
            viewHodler.item_dondtai_text_userName.setText(NIMClientUtil.setUserAlias(dynamicEntities.get(position).getSender(),dynamicEntities.get(position).getSendername()));
            // The avatar path is appended to Finals.IMAGE_URL and loaded at a fixed 200 by 200
            // size.
            Glide.with(context).setDefaultRequestOptions(new RequestOptions().override(200, 200)).load(Finals.IMAGE_URL + dynamicEntities.get(position).getSenderpic())
                    .into(viewHodler.item_dondtai_image_userPic);
            viewHodler.item_dondtai_text_content.setText(Finals.toURLDecoded(dynamicEntities.get(position).getContent()));
            viewHodler.item_dondtai_text_time.setText(dynamicEntities.get(position).getSendtime());
            viewHodler.img_dongtai_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this row's comment box, edit field and liker line so the popup can
                    // change them directly.
                    showActionPopu(viewHodler.img_dongtai_action, position, viewHodler.itemLayPingLung,
                            viewHodler.dongtaiPinglunEdit, viewHodler.tv_zan_humans);
                }
            });
            //地理位置
            if (dynamicEntities.get(position).getSenaddress().toString() != null && dynamicEntities.get(position).getSenaddress().toString().trim().length() != 0) {
                // Reached only when the address is not blank, and enabled again because a recycled
                // holder may have been used for another row.
                viewHodler.item_dondtai_text_weizhi.setVisibility(View.VISIBLE);
                viewHodler.item_dondtai_text_weizhi.setEnabled(true);
                viewHodler.item_dondtai_text_weizhi.setText(dynamicEntities.get(position).getSenaddress().toString());
                viewHodler.item_dondtai_text_weizhi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The map opens only when latitude is present; both latitude and longitude
                        // are parsed with Double.parseDouble and passed as doubles.
                        if (dynamicEntities.get(position).getLat() != null && dynamicEntities.get(position).getLat().length() != 0 ) {
                            context.startActivity(new Intent(context, ShowMapActivity.class).putExtra("zMap_weidu", Double.parseDouble(dynamicEntities.get(position).getLat())).putExtra("zMap_jingdu", Double.parseDouble(dynamicEntities.get(position).getLng()))
                                    .putExtra("weizi", dynamicEntities.get(position).getSenaddress().toString()));
                        }

                    }
                });
            }else{
                // Hidden for blank addresses so a recycled holder does not show another post's
                // location.
                viewHodler.item_dondtai_text_weizhi.setVisibility(View.GONE);
            }
            //点赞
            if (dynamicEntities.get(position).getLikenumber() != null && dynamicEntities.get(position).getLikenumber().size() > 0) {
                // Builds a line of liker names, with each friend's alias preferred over the name
                // stored on the post.
                viewHodler.tv_zan_humans.setVisibility(View.VISIBLE);
                String info = "";
                // getLikenumber holds accounts and getLikelist holds names at the same indexes, so
                // index i must refer to the same person in both lists.
                for (int i = 0; i < dynamicEntities.get(position).getLikenumber().size(); i++) {
                    String string = dynamicEntities.get(position).getLikenumber().get(i);
                    // Friend lookup by account through the NIM FriendService; a null result means
                    // the account is not a friend and the stored name is used.
                    Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(string);
                    if (friend != null) {
                        String Alias = friend.getAlias();
                        if (Alias != null && Alias.length() > 0) {
                            info += (Alias + "、");
                        } else {
                            info += (dynamicEntities.get(position).getLikelist().get(i) + "、");
                        }
                    } else {
                        info += (dynamicEntities.get(position).getLikelist().get(i) + "、");
                    }
                }
                // Drops the trailing separator; for two likers, one friend with alias A and one
                // other named B, info is "A、B、" and the shown text is "A、B".
                viewHodler.tv_zan_humans.setText(info.substring(0, info.length() - 1));
            } else {
                viewHodler.tv_zan_humans.setVisibility(View.GONE);
            }
            // Opens the post detail with the id as a string, through startActivityForResult with
            // request code 10010 so the host activity gets the result.
            viewHodler.lin_lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(context, DongTaiDataActivity.class);
                    intent1.putExtra("dongtaiid", "" + dynamicEntities.get(position).getId());
                    ((Activity) context).startActivityForResult(intent1, 10010);
                }
            });
            //评论编辑器
            viewHodler.itemLayPingLung.setVisibility(View.GONE);
            // The send button works only on non-empty input; blank text shows a prompt and nothing
            // is sent.
            viewHodler.dongtaiPinglunText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewHodler.dongtaiPinglunEdit.getText().toString().length() == 0) {
                        ToastUtils.showToast("请输入评论内容~");
                    } else {
                        // Sending itself is the listener's job; this adapter only passes the
                        // entity and the typed text.
                        onFootClickListener.OnPinglun(dynamicEntities.get(position), viewHodler.dongtaiPinglunEdit.getText().toString());
                        viewHodler.dongtaiPinglunEdit.setText("");
                        // Rebinding collapses the comment box, because each bind sets the box to
                        // GONE.
                        notifyDataSetChanged();
                        AppUtils.GoneKeyView((Activity) context);
                        ToastUtils.showToast("评论成功");
                    }
                }
            });


            // Both image views start hidden on every bind since holders are reused; the branches
            // below show the one that applies.
            viewHodler.item_dondtai_grid_images.setVisibility(View.GONE);
            viewHodler.item_dongtai_image.setVisibility(View.GONE);
            if (dynamicEntities.get(position).getImgurl() != null && dynamicEntities.get(position).getImgurl().length() != 0) {
                final String imgurls[];
                // A leading comma is stripped before splitting, so ",a,b" gives ["a","b"] instead
                // of an empty first entry.
                if (dynamicEntities.get(position).getImgurl().substring(0, 1).equals(",")) {
                    imgurls = dynamicEntities.get(position).getImgurl().substring(1, dynamicEntities.get(position).getImgurl().length()).split(",");
                } else {
                    imgurls = dynamicEntities.get(position).getImgurl().split(",");
                }
                // A single URL that contains the "hhh" marker is drawn in the large single image
                // view; every other case goes to the grid.
                if (imgurls.length == 1 && imgurls[0].indexOf("hhh") != -1) {
                    viewHodler.item_dongtai_image.setVisibility(View.VISIBLE);
                    viewHodler.item_dondtai_grid_images.setVisibility(View.GONE);
                    String str = imgurls[0];
                    // Takes the text between the first "hhh" and the last "kkk", split on "kkk";
                    // strs[0] and strs[1] feed the width and height given to override.
                    String[] strs = str.substring(str.indexOf("hhh") + 3, str.lastIndexOf("kkk")).split("kkk");
                    viewHodler.item_dongtai_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(context, ImagePagerActivity.class);
                            ArrayList<String> strings = new ArrayList<>();
                            // The viewer gets a list holding just this one URL, opened at index 0.
                            strings.add(imgurls[0]);
                            // 图片网络地址
                            i.putExtra("image_urls", strings);
                            // 图片当前位置
                            i.putExtra("image_index", 0);
                            context.startActivity(i);
                        }
                    });
                    try {
                        // Wide images are capped at half the screen width with the height scaled
                        // to match; for example, 1080 by 720 on a 1080 screen gives override(540,
                        // 360).
                        if (Integer.parseInt(strs[0]) > Finals.wScreen / 2) {
                            Glide.with(context).setDefaultRequestOptions(new RequestOptions().override(Finals.wScreen / 2, (int) (Integer.parseInt(strs[1]) * ((float) (Finals.wScreen / 2) / Integer.parseInt(strs[0])))).error(R.mipmap.pic_jiazaishibai_icon))
                                    .load(Finals.IMAGE_URL + imgurls[0]).into(viewHodler.item_dongtai_image);
                        } else {

                            // Images at most half the screen width load at their given size.
                            Glide.with(context).setDefaultRequestOptions(new RequestOptions().override(Integer.parseInt(strs[0]), Integer.parseInt(strs[1])).error(R.mipmap.pic_jiazaishibai_icon))
                                    .load(Finals.IMAGE_URL + imgurls[0]).into(viewHodler.item_dongtai_image);
                        }
                    } catch (Exception e) {

                        // Any failure above, such as non-numeric size text or missing parts, falls
                        // back to a 400 by 400 load.
                        Glide.with(context).setDefaultRequestOptions(new RequestOptions().override(400, 400).error(R.mipmap.pic_jiazaishibai_icon))
                                .load(Finals.IMAGE_URL + imgurls[0]).into(viewHodler.item_dongtai_image);
                    }
                } else {
                    viewHodler.item_dondtai_grid_images.setVisibility(View.VISIBLE);
                    viewHodler.item_dongtai_image.setVisibility(View.GONE);
                    // The grid is made non-clickable and disabled so it does not react to touches
                    // as a whole.
                    viewHodler.item_dondtai_grid_images.setClickable(false);
                    viewHodler.item_dondtai_grid_images.setPressed(false);

                    viewHodler.item_dondtai_grid_images.setEnabled(false);
                    // A new GridImageAdapter is made on every bind from the split URL list.
                    viewHodler.item_dondtai_grid_images.setAdapter(new GridImageAdapter(imgurls, context));
                }
            } else {
                viewHodler.item_dondtai_grid_images.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        // One more than the post count, for the footer; an empty list still shows the footer.
        return dynamicEntities.size() + 1;
    }

    /**
     * Holds the views of one post row, found once when the row is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        MyGrideView item_dondtai_grid_images;
        CircleImageView item_dondtai_image_userPic;
        TextView item_dondtai_text_userName;
        TextView item_dondtai_text_content;
        TextView tv_zan_humans;
        TextView item_dondtai_text_time;
        TextView item_dondtai_text_weizhi;
        ImageView img_dongtai_action;
        ImageView item_dongtai_image;
        LinearLayout lin_lin;
        LinearLayout itemLayPingLung;
        EditText dongtaiPinglunEdit;
        TextView dongtaiPinglunText;

        public MyViewHolder(View view) {
            super(view);
            item_dondtai_grid_images = (MyGrideView) view.findViewById(R.id.item_dondtai_grid_images);
            item_dondtai_image_userPic = (CircleImageView) view.findViewById(R.id.item_dondtai_image_userPic);
            item_dondtai_text_userName = (TextView) view.findViewById(R.id.item_dondtai_text_userName);
            item_dondtai_text_content = (TextView) view.findViewById(R.id.item_dondtai_text_content);
            tv_zan_humans = (TextView) view.findViewById(R.id.tv_zan_humans);
            item_dondtai_text_time = (TextView) view.findViewById(R.id.item_dondtai_text_time);
            item_dondtai_text_weizhi = (TextView) view.findViewById(R.id.item_dondtai_text_weizhi);
            img_dongtai_action = (ImageView) view.findViewById(R.id.img_dongtai_action);
            item_dongtai_image = (ImageView) view.findViewById(R.id.item_dongtai_image);
            lin_lin = (LinearLayout) view.findViewById(R.id.lin_lin);
            itemLayPingLung = (LinearLayout) view.findViewById(R.id.itemLayPingLung);
            dongtaiPinglunEdit = (EditText) view.findViewById(R.id.dongtaiPinglunEdit);
            dongtaiPinglunText = (TextView) view.findViewById(R.id.dongtaiPinglunText);
        }
    }

    /**
     * Holds the footer's clickable text.
     */
    class MyFootViewHolder extends RecyclerView.ViewHolder {
        TextView footText;

        public MyFootViewHolder(View itemView) {
            super(itemView);
            footText = (TextView) itemView.findViewById(R.id.footText);
        }
    }

    /**
     * The last popup shown; zan and cancalZan dismiss it, so they rely on showActionPopu having
     * set it.
     */
    private PopupWindow popu;

    /**
     * Builds a fresh popup on each click, anchored to the row's action button.
     */
    private void showActionPopu(ImageView imgage, final int position, LinearLayout linerpinglun, EditText editpinglun, final TextView tv_zan_humans) {
        View view = LayoutInflater.from(context).inflate(R.layout.include_action_layout, null);
        final TextView text = (TextView) view.findViewById(R.id.tv_dianzan);
        // Both -2 values are WRAP_CONTENT and true makes the popup focusable.
        popu = new PopupWindow(view, -2, -2, true);
        // A background drawable together with outside touch lets a tap outside the popup close it.
        popu.setBackgroundDrawable(new BitmapDrawable());
        popu.setOutsideTouchable(true);
        popu.setAnimationStyle(R.style.dynamicByLike);
        // The label starts as "取消" when the post is already liked ("1") and as "点赞" otherwise.
        text.setText(dynamicEntities.get(position).getIslike().equals("1") ? "取消" : "点赞");
        view.findViewById(R.id.tv_dianzan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label text is the state that picks like or unlike, so it must match the
                // strings set in zan and cancalZan.
                if (text.getText().toString().equals("点赞")) {
                    zan(position, text, tv_zan_humans);
                } else if (text.getText().toString().equals("取消")) {
                    cancalZan(position, text, tv_zan_humans);
                }
            }
        });
        view.findViewById(R.id.item_dondtai_text_ping).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens this row's comment box and records it, so a later scroll can close it
                // through onScrollChangeList.
                linerpinglun.setVisibility(View.VISIBLE);
                editLayout = linerpinglun;
                editpinglun.requestFocus();
                popu.dismiss();
            }
        });

        // Measuring with zero specs gives the content's natural size before the popup is shown.
        view.measure(0, 0);
        int mShowMorePopupWindowWidth = -view.getMeasuredWidth();
        int mShowMorePopupWindowHeight = -view.getMeasuredHeight();
        // Negative offsets move the popup left by its own width and up by its height plus 8dp, so
        // it sits beside the action button instead of below it.
        popu.showAsDropDown(imgage, (mShowMorePopupWindowWidth), mShowMorePopupWindowHeight - Finals.dip2px(context, 8));
    }

    /**
     * 点赞
     *
     * @param position
     * @param text
     */
    private void zan(final int position, TextView text, TextView tv_zan) {
        // Changes the post locally first, so the row shows the like before the server answers.
        popu.dismiss();
        dynamicEntities.get(position).setIslike("1");
        text.setText("取消");
        if (tv_zan.getVisibility() == View.GONE) {
            tv_zan.setVisibility(View.VISIBLE);
        }
        // Name and account are added together to keep the two liker lists aligned by index.
        dynamicEntities.get(position).getLikelist().add(SPUtils.getString("username"));
        dynamicEntities.get(position).getLikenumber().add(SPUtils.getString("userBianMa"));
        notifyDataSetChanged();
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("blogid", dynamicEntities.get(position).getId() + "")
                .build();
        // The reply handler is registered before the post and ignores the response data.
        OkHttpUtils.getInstence().getOnResponse(new OkHttpUtils.OnResponse() {
            @Override
            public void getData(String data) {

            }
        });
        // Posts the token and post id to personal/likeBlog.
        OkHttpUtils.getInstence().postAsynHttp(Finals.HTTP_URL + "personal/likeBlog", body, (Activity) context);
    }

    /**
     * 取消点赞
     *
     * @param position
     * @param text
     */
    private void cancalZan(int position, TextView text, TextView tv_zan) {
        // Reverses zan locally before the server request.
        popu.dismiss();
        dynamicEntities.get(position).setIslike("0");
        text.setText("点赞");
        // List.remove(Object) drops the first entry equal to the current user's name or account,
        // which keeps the lists aligned only if both entries sit at the same index.
        dynamicEntities.get(position).getLikelist().remove(SPUtils.getString("username"));
        dynamicEntities.get(position).getLikenumber().remove(SPUtils.getString("userBianMa"));
        if (tv_zan.getVisibility() == View.VISIBLE) {
            // Hidden at once, but the rebind below shows the line again if other likers remain.
            tv_zan.setVisibility(View.GONE);
        }
        notifyDataSetChanged();
        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("blogid", dynamicEntities.get(position).getId() + "")
                .build();
        OkHttpUtils.getInstence().getOnResponse(new OkHttpUtils.OnResponse() {
            @Override
            public void getData(String data) {

            }
        });
        // Posts the token and post id to personal/dislikeBlog.
        OkHttpUtils.getInstence().postAsynHttp(Finals.HTTP_URL + "personal/dislikeBlog", body, (Activity) context);
    }

    /**
     * Callbacks to the host: loading more from the footer and sending a comment for a post.
     */
    public interface OnFootClickListener {
        void OnFootClick();

        void OnPinglun(DynamicEntity dynamicEntity, String content);
    }

    OnFootClickListener onFootClickListener;

    /**
     * Must be called before the footer or a comment send button is clicked.
     */
    public void setOnFootClickListener(OnFootClickListener onFootClickListener) {
        this.onFootClickListener = onFootClickListener;
    }
}
