package com.telletia.Iyouwen.adapter;

import com.telletia.Iyouwen.bean.AttentionGuWenBean;

import java.util.List;

/**
 * The advisors another user follows (personal/followTeachers): shown as the user's own followed advisors are.
 */
public class OtherAttentionGwAdapter extends Attention_Guwen_Adapter {

    public OtherAttentionGwAdapter(List<AttentionGuWenBean> list) {
        super(list);
    }
}
