/*
 * Lists the entries of a GuwenSousuoBean's data list as rows with avatar, name and signature text.
 * Each getView call inflates item_expandablelist_child and binds it through
 * GuwenSousuoAdapter.ViewHolder. It then hides the overlay image, has NIMClientUtil write the name
 * from the entry's tnumber, and loads the avatar with Glide.
 */
package com.telletia.Iyouwen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.GuwenSousuoBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.NIMClientUtil;
import com.telletia.Iyouwen.weight.CircleImageView;

public class MingPianWodeGuwenAdapter extends BaseAdapter {
    GuwenSousuoBean guwenSousuoBean;

    /**
     * The bean is kept as given; its getData must not return null, or getCount throws.
     */
    public MingPianWodeGuwenAdapter(GuwenSousuoBean guwenSousuoBean) {
        this.guwenSousuoBean = guwenSousuoBean;
    }

    @Override
    public int getCount() {
        return guwenSousuoBean.getData().size();
    }

    @Override
    public Object getItem(int i) {
        return guwenSousuoBean.getData().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The recycled view is replaced by a fresh inflation on every call, so earlier tags and
        // lookups are not reused.
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_expandablelist_child, null);
        GuwenSousuoAdapter.ViewHolder viewHolder = new GuwenSousuoAdapter.ViewHolder(view);
        view.setTag(viewHolder);
        viewHolder.childImageMengBan.setVisibility(View.GONE);
        // The name view is handed to NIMClientUtil in SETNAME mode, so its text comes from that
        // call rather than from this bean.
        NIMClientUtil.getInstance().setUserData(viewGroup.getContext(), NIMClientUtil.SETNAME, guwenSousuoBean.getData().get(position).getTnumber(), viewHolder.childTextUserName);
        viewHolder.childTextUserJianjie.setText(guwenSousuoBean.getData().get(position).getTsign());
        Glide.with(viewGroup.getContext())
                .setDefaultRequestOptions(new RequestOptions().override(80, 80).error(R.mipmap.pic_jiazaishibai_icon))
                .load(Finals.IMAGE_URL + guwenSousuoBean.getData().get(position).getPicurl())
                .into(viewHolder.childImageUserPic);
        return view;
    }

    /**
     * Its fields and ids match the binding class; getView above builds GuwenSousuoAdapter's holder
     * instead of this one.
     */
    static class ViewHolder {
        @BindView(R.id.child_image_userPic)
        CircleImageView childImageUserPic;
        @BindView(R.id.child_text_userName)
        TextView childTextUserName;
        @BindView(R.id.child_text_userJianjie)
        TextView childTextUserJianjie;
        @BindView(R.id.child_image_mengban)
        ImageView child_image_mengban;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
