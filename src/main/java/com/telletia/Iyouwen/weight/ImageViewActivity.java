/*
 * Shows a single image in a zoomable PhotoView, loading it with Glide from the "data" string extra
 * of the launching Intent.
 */
package com.telletia.Iyouwen.weight;

import android.app.Activity;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.photoview.PhotoView;

public class ImageViewActivity extends Activity {

    PhotoView ll_photoview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageview);


        ll_photoview = ((PhotoView) findViewById(R.id.ll_photoview));

        // Glide.with(activity) ties the load to this activity's lifecycle, so the request stops
        // when the activity is destroyed.
        Glide.with(ImageViewActivity.this)
                .load(getIntent().getStringExtra("data"))
                .into(ll_photoview);
    }
}
