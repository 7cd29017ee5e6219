package com.telletia.Iyouwen.adapter;

import com.telletia.Iyouwen.bean.OtherPicsBean;
import com.telletia.Iyouwen.utils.Finals;

import java.util.List;

/**
 * Another user's photos: one picture per cell from Finals.IMAGE_URL + photourl. The screen's item click opens the viewer.
 */
public class OtherImagesAdapter extends ImageGridAdapter<OtherPicsBean.DataBean> {

    public OtherImagesAdapter(List<OtherPicsBean.DataBean> list) {
        if (list != null) {
            this.list = list;
        }
    }

    @Override
    String url(OtherPicsBean.DataBean item) {
        return Finals.IMAGE_URL + item.getPhotourl();
    }
}
