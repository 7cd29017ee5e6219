/*
 * Reads the URL list and start index from the intent, builds a PagerAdapter that makes one
 * PhotoView per page and loads it with Glide through fullUrl, and keeps the indicator text in step
 * with the selected page. getLayoutID is the hook for a subclass's own layout, which must still
 * contain both view ids.
 */
package com.telletia.Iyouwen.weight.photoview.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.weight.photoview.PhotoView;

import java.util.ArrayList;

/**
 * 图片浏览: pages through the images of the extra "image_urls" (paths under Finals.IMAGE_URL,
 * or full http / file paths), starting at "image_index", each in a zoomable PhotoView, with "n/total"
 * below. A tap on an image closes the viewer.
 */
public class ImagePagerActivity extends Activity {

    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> extra = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        // Without the extra, the list is empty and the pager has no pages.
        final ArrayList<String> urls = extra != null ? extra : new ArrayList<String>();
        // Clamps the index: with 5 URLs, 9 becomes 4 and a negative value becomes 0. With an empty
        // list, min gives -1 and max turns it into 0.
        int index = Math.max(0, Math.min(urls.size() - 1, getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0)));

        setContentView(getLayoutID());
        ViewPager pager = (ViewPager) findViewById(R.id.viewPager);
        final TextView indicator = (TextView) findViewById(R.id.tv_indicator);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its view itself, as instantiateItem returns it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(ImagePagerActivity.this);
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A single tap on any page closes the whole viewer.
                        finish();
                    }
                });
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(ImagePagerActivity.this).load(fullUrl(urls.get(position))).into(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        pager.setCurrentItem(index);
        // Set here because the page-change listener is not called when the pager is already on
        // that page, as for index 0; an empty list shows no text.
        indicator.setText(urls.isEmpty() ? "" : (index + 1) + "/" + urls.size());
    }

    /**
     * The layout with the pager (viewPager) and the "n/total" text (tv_indicator); the subclasses
     * name their own.
     */
    protected int getLayoutID() {
        return R.layout.activity_photopager;
    }

    static String fullUrl(String path) {
        // null, http(s) URLs, absolute paths and file: URIs pass through unchanged. Anything else
        // is appended to Finals.IMAGE_URL, so "a/b.jpg" becomes Finals.IMAGE_URL + "a/b.jpg".
        if (path == null || path.startsWith("http://") || path.startsWith("https://") || path.startsWith("/") || path.startsWith("file:")) {
            return path;
        }
        return Finals.IMAGE_URL + path;
    }
}
