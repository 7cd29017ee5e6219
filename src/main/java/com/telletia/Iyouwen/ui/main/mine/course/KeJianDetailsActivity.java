/*
 * Shows a grid of courseware images taken from an intent extra and opens a full-screen image pager
 * at the tapped picture. getIntents reads the serialized "kejian" extra into keJianData. initData
 * builds the grid adapter from its image list, and onItemClick passes that same list and the
 * clicked position on to ImagePagerActivity. initData and onItemClick both read keJianData, so
 * getIntents must run before them.
 */
package com.telletia.Iyouwen.ui.main.mine.course;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.KeJianGridAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.KeJianBean;
import com.telletia.Iyouwen.ui.image.ImagePagerActivity;

import java.util.ArrayList;

/**
 * 课件详情
 */
public class KeJianDetailsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.grid_kejian)
    GridView gridKejian;

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    private KeJianBean.KeJianData keJianData;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_kejian_details;
    }

    @Override
    protected void getIntents() {
        Intent intent = getIntent();
        // If the extra is absent, getSerializableExtra returns null and keJianData stays null.
        keJianData= (KeJianBean.KeJianData) intent.getSerializableExtra("kejian");
    }

    @Override
    protected void setListener() {
        gridKejian.setOnItemClickListener(this);

    }

    @Override
    protected void initView() {
        tvHeaderTitle.setText("课件");
    }

    @Override
    protected void initData() {
        KeJianGridAdapter gridAdapter=new KeJianGridAdapter(keJianData.keJianImage);
        gridKejian.setAdapter(gridAdapter);


    }

    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An ArrayList is Serializable, so the list can go into the intent as one extra under
        // "image_urls".
        ArrayList<String> urls = (ArrayList<String>)keJianData.keJianImage;


        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls",urls);
        // Grid positions line up with urls because the adapter was built from the same list:
        // tapping the third cell sends index 2, the third url.
        intent.putExtra("image_index", position);

        startActivity(intent);
    }
}
