/*
 * Shows a BGABanner carousel of images. loadBannerImage gives the banner its adapter and the list
 * of image paths. The banner then calls fillBannerItem for each page, which has Glide load
 * Finals.IMAGE_URL followed by that path into the page view. If loading fails, the page shows a
 * fallback image. The lifecycle hooks and request callbacks are left empty.
 */
package com.telletia.Iyouwen.ui.video.banner;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseFragment;
import com.telletia.Iyouwen.utils.Finals;

import java.util.List;

public class BannerFragment extends BaseFragment {
    private static BannerFragment instance;
    @BindView(R.id.banner)
    BGABanner banner;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_banner;
    }


    /**
     * Each call builds a new fragment and overwrites the static field, so callers get a fresh
     * instance every time.
     */
    public static BannerFragment getInstance() {
        instance = new BannerFragment();
        return instance;
    }


    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Needs the bound banner view, so call it only after the view has been created. The adapter is
     * set before the data so that pages can be filled as soon as the list arrives.
     */
    public void loadBannerImage(final List<String> bannerImages) {
        banner.setAdapter(bgaAdapter);
        banner.setData(bannerImages, null);
    }

    //获取图片的Adapter
    BGABanner.Adapter bgaAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {

            // The model is one entry of the list passed to setData, appended to the URL prefix as
            // a string. itemView is cast directly, so each banner item must be an ImageView.
            Glide.with(activity).setDefaultRequestOptions(
                    new RequestOptions()
                            .error(R.mipmap.pic_jiazaishibai_icon))
                    .load(Finals.IMAGE_URL + model)
                    .into((ImageView) itemView);

        }
    };

    @Override
    protected void onSuccess(int requestTyep, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }
}
