package com.telletia.Iyouwen.adapter;

import com.telletia.Iyouwen.utils.Finals;

import java.util.List;

/**
 * The pages of one saved courseware, one picture per cell. The screen's item click opens the viewer at that page.
 */
public class KeJianGridAdapter extends ImageGridAdapter<String> {

    public KeJianGridAdapter(List<String> list) {
        if (list != null) {
            this.list = list;
        }
    }

    @Override
    String url(String path) {
        return imageUrl(path);
    }

    /**
     * Courseware pages are stored as the classroom gave them: a full address, a local file, or a
     * path under Finals.IMAGE_URL.
     */
    static String imageUrl(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://") || path.startsWith("/")
                || path.startsWith("file:")) {
            return path;
        }
        return Finals.IMAGE_URL + path;
    }
}
