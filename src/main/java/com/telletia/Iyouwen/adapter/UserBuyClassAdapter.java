/*
 * Feeds a list widget with purchased-course rows, each showing a Glide-loaded picture from
 * Finals.IMAGE_URL plus the course's picture path, the title, a price after a yuan sign, a name, a
 * buyer count and up to three label slots. Rows are recycled through a holder kept in the view's
 * tag, so each bind must overwrite every field it shows.
 */
package com.telletia.Iyouwen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.bean.OtherUserBuyClass;
import com.telletia.Iyouwen.utils.Finals;

import java.util.List;

public class UserBuyClassAdapter extends BaseAdapter {

    /**
     * Backing list taken from the constructor; getCount and getView read it directly on every
     * call, so it must not be null.
     */
    List<OtherUserBuyClass.CoursesBean> coursesBeens;


    public UserBuyClassAdapter(List<OtherUserBuyClass.CoursesBean> coursesBeens) {
        this.coursesBeens = coursesBeens;
    }

    @Override
    public int getCount() {
        return coursesBeens.size();
    }

    @Override
    public Object getItem(int position) {
        return coursesBeens.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so an id follows the slot, not the course, if the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHodler viewHodler;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // child views are cached in a holder via setTag; otherwise the cached holder is reused and
        // no lookups are repeated.
        if (convertView == null) {
            viewHodler = new ViewHodler();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userdetails_buyclass, null);
            viewHodler.img_class = convertView.findViewById(R.id.img_class);
            viewHodler.tv_class_name = convertView.findViewById(R.id.tv_class_name);
            viewHodler.tv_class_price = convertView.findViewById(R.id.tv_class_price);
            viewHodler.tv_isCollection = convertView.findViewById(R.id.tv_isCollection);
            viewHodler.tv_class_buy_num = convertView.findViewById(R.id.tv_class_buy_num);

            viewHodler.grid_tag01 = convertView.findViewById(R.id.grid_tag01);
            viewHodler.grid_tag02 = convertView.findViewById(R.id.grid_tag02);
            viewHodler.grid_tag03 = convertView.findViewById(R.id.grid_tag03);
            viewHodler.bt_buy = convertView.findViewById(R.id.bt_buy);
            convertView.setTag(viewHodler);
        }else{
            viewHodler= (ViewHodler) convertView.getTag();
        }

        Glide.with(parent.getContext()).load(Finals.IMAGE_URL+coursesBeens.get(position).getPicurl()).into(viewHodler.img_class);
        viewHodler.tv_class_name.setText(coursesBeens.get(position).getTitle());
        viewHodler.tv_class_price.setText("¥"+coursesBeens.get(position).getPrice());
        // tv_class_buy_num receives the course's name, while the buyer count goes into bt_buy's
        // text on the next line.
        viewHodler.tv_class_buy_num.setText(coursesBeens.get(position).getName());
        viewHodler.bt_buy.setText("已有"+coursesBeens.get(position).getBuyers()+"人购买");
        // All three label slots are cleared first because a recycled row may still show another
        // course's labels, and the switch below writes only the slots this course fills.
        viewHodler.grid_tag01.setText("");
        viewHodler.grid_tag02.setText("");
        viewHodler.grid_tag03.setText("");
        // Labels fill slots in order: two labels put index 0 in grid_tag01 and index 1 in
        // grid_tag02, leaving grid_tag03 blank. A null or empty list, or one longer than three (no
        // case matches), leaves all slots blank.
        if (coursesBeens.get(position).getVlabel()==null||coursesBeens.get(position).getVlabel().size()==0){

        }else {
            switch (coursesBeens.get(position).getVlabel().size()){
                case 1:


                    viewHodler.grid_tag01.setText(coursesBeens.get(position).getVlabel().get(0));


                    break;
                case 2:

                    viewHodler.grid_tag02.setText(coursesBeens.get(position).getVlabel().get(1));
                    viewHodler.grid_tag01.setText(coursesBeens.get(position).getVlabel().get(0));
                    break;
                case 3:

                    viewHodler.grid_tag03.setText(coursesBeens.get(position).getVlabel().get(2));

                    viewHodler.grid_tag02.setText(coursesBeens.get(position).getVlabel().get(1));
                    viewHodler.grid_tag01.setText(coursesBeens.get(position).getVlabel().get(0));
                    break;
            }
        }

        return convertView;
    }

    /**
     * Holds the row's child views, found once when the row is inflated and reused on every later
     * bind of that row.
     */
    class ViewHodler{
        ImageView img_class;
        TextView tv_class_name;
        TextView tv_class_price;
        TextView tv_isCollection;
        TextView tv_class_buy_num;
        TextView grid_tag01;
        TextView grid_tag02;
        TextView grid_tag03;
        TextView bt_buy;
    }
}
