/*
 * Shows a grid of another user's photos and opens a full-screen pager when one is tapped. The user
 * number comes from the intent extra and is sent with the stored token in a request tagged 0. The
 * response both feeds the grid adapter and fills urls. A tap hands the whole url list plus the
 * tapped position to ImagePagerActivity, so the pager can start at that photo and page through the
 * rest.
 */
package com.telletia.Iyouwen.ui.main.mine.userdetails;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.OtherImagesAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.OtherPicsBean;
import com.telletia.Iyouwen.ui.image.ImagePagerActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;

import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class OtherPics extends BaseActivity {
    @BindView(R.id.photo_grid)
    GridView photoGrid;
    OtherPicsBean otherPicsBean;
    /**
     * Photo URLs in the same order as the adapter's items, so a grid position doubles as an index
     * into this list.
     */
    ArrayList<String> urls;
    String number;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_userpics;
    }

    @Override
    protected void getIntents() {
        number = getIntent().getStringExtra("number");
    }

    @Override
    protected void setListener() {
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OtherPics.this, ImagePagerActivity.class);
                intent.putExtra("image_urls", urls);
                intent.putExtra("image_index", position);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        urls=new ArrayList<>();
    }

    @Override
    protected void initData() {
        httpGetPicById();
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            case 0:
                otherPicsBean = GsonUtils.getInstance().fromJson(data, OtherPicsBean.class);
                OtherImagesAdapter otherImagesAdapter = new OtherImagesAdapter(otherPicsBean.getData());
                photoGrid.setAdapter(otherImagesAdapter);
                // Copies each item's photo URL in list order, keeping urls aligned with the
                // adapter; an empty data list leaves urls empty and gives the grid no cells to
                // tap.
                for (int i=0;i<otherPicsBean.getData().size();i++){
                    urls.add(otherPicsBean.getData().get(i).getPhotourl());
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {

    }


    private void httpGetPicById() {
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("number", number)
                .build();
        // Request code 0 is the value onSuccess switches on to parse this response into the grid.
        postAsynHttp(0, Finals.HTTP_URL + "homepage/otherPhoto", formBody);
    }
}
