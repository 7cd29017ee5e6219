/*
 * Shows an array of image paths as grid cells. Each cell loads Finals.IMAGE_URL plus its path
 * through Glide. A tap opens ImagePagerActivity with every path and the tapped index.
 */
package com.telletia.Iyouwen.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.weight.photoview.view.ImagePagerActivity;

import java.util.ArrayList;

public class GridImageAdapter extends BaseAdapter{
    String[] images;
    Context context;
    /**
     * Copies images into an ArrayList so they can be passed as an Intent extra. It holds the raw
     * paths without the IMAGE_URL prefix.
     */
    ArrayList<String> uels;
    public GridImageAdapter(String[] images, Context context) {
        this.images = images;
        this.context = context;
        uels = new ArrayList<>();
        // An empty array gives an empty list and a grid with no cells.
        for(int i=0;i<images.length;i++){
            uels.add(images[i]);
        }
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated for each call, and convertView is never reused.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gridview_images_http, null);
        ImageView item_grid_image = (ImageView) view.findViewById(R.id.item_grid_image);
        // override(430, 335) asks Glide for an image of that size. thumbnail(0.1f) first shows the
        // same image loaded at a tenth of that size.
        Glide.with(context).setDefaultRequestOptions(new RequestOptions().override(430, 335))
                .load(Finals.IMAGE_URL + images[position]).thumbnail(0.1f).into(item_grid_image);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ImagePagerActivity.class);
                // The pager receives the unprefixed paths and the tapped position. For example,
                // tapping the third cell sends image_index 2.
                intent.putExtra("image_urls", uels);
                intent.putExtra("image_index", position);
                context.startActivity(intent);
            }
        });
        return view;
    }

}
