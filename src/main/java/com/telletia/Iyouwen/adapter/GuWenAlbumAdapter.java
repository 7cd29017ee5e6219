package com.telletia.Iyouwen.adapter;

import com.telletia.Iyouwen.bean.AlbumBean;
import com.telletia.Iyouwen.utils.Finals;

import java.util.ArrayList;
import java.util.List;

/**
 * An advisor's album (homepage/otherPhoto): one picture per cell from Finals.IMAGE_URL + photourl. The screen's item click opens the viewer.
 */
public class GuWenAlbumAdapter extends ImageGridAdapter<AlbumBean.DataBean> {

    /**
     * Keeps the caller's list; null shows an empty album.
     */
    public void onRefresh(List<AlbumBean.DataBean> list) {
        this.list = list == null ? new ArrayList<AlbumBean.DataBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    String url(AlbumBean.DataBean item) {
        return Finals.IMAGE_URL + item.photourl;
    }
}
