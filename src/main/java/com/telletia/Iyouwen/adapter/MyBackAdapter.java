package com.telletia.Iyouwen.adapter;

import com.telletia.Iyouwen.bean.MyBackGroundBean;
import com.telletia.Iyouwen.utils.Finals;

/**
 * The background pictures offered by common/backimgList, one per cell (Finals.IMAGE_URL + paramimg). The screen's item click opens the viewer, where one is chosen.
 */
public class MyBackAdapter extends ImageGridAdapter<MyBackGroundBean.DataBean> {

    public MyBackAdapter(MyBackGroundBean myBackGroundBean) {
        if (myBackGroundBean != null && myBackGroundBean.getData() != null) {
            this.list = myBackGroundBean.getData();
        }
    }

    @Override
    String url(MyBackGroundBean.DataBean item) {
        return Finals.IMAGE_URL + item.getParamimg();
    }
}
