package com.telletia.Iyouwen.adapter;

import com.telletia.Iyouwen.bean.AttentionXueshengBean;

import java.util.List;

/**
 * The students another user follows (personal/followUsers): shown as the user's own followed students are.
 */
public class OtherAttentionXsAdapter extends Attention_xuesherng_Adapter {

    public OtherAttentionXsAdapter(List<AttentionXueshengBean> list) {
        super(list);
    }
}
