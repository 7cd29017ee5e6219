/*
 * Lets the banner library's ImageLoader load slides with Glide from a URL, showing
 * iv_banner_default while loading and on error.
 */
package com.telletia.Iyouwen.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;
import com.telletia.Iyouwen.R;

//banner图片加载
public class PiccsoImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path is cast to String, so banner items must be URL strings; any other type throws
        // ClassCastException.
        Glide.with(context).setDefaultRequestOptions(
                new RequestOptions()
                        .error(R.mipmap.iv_banner_default)
                        .placeholder(R.mipmap.iv_banner_default))
                .load((String) path).into(imageView);

    }
}
