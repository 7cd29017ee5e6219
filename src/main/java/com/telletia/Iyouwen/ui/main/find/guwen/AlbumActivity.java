/*
 * Shows a grid of photos for the record whose id arrives in the launching Intent, and opens a
 * full-screen pager on the tapped photo. initData posts the id as number to homepage/otherPhoto.
 * onSuccess hands the parsed list to the grid adapter and copies each photourl into urls2. A tap
 * passes the whole urls2 list and the tapped position to ImagePagerActivity.
 */
package com.telletia.Iyouwen.ui.main.find.guwen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.GuWenAlbumAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.AlbumBean;
import com.telletia.Iyouwen.ui.image.ImagePagerActivity;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class AlbumActivity extends BaseActivity {

    private GridView grid_album;
    private TextView tv_header_title;
    private String id;
    private AlbumBean albumBean;
    private GuWenAlbumAdapter albumAdapter;
    /**
     * Photo URLs in the same order as the list given to the adapter, so a grid position is used
     * directly as an index into it. It is created in initView and only ever appended to.
     */
    ArrayList<String> urls2;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_album;
    }

    @Override
    protected void getIntents() {
        // Sent to the server as the number field, not as id.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void setListener() {
        grid_album.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AlbumActivity.this, ImagePagerActivity.class);
                intent.putExtra("image_urls",urls2);
                intent.putExtra("image_index", position);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initView() {

        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        grid_album = (GridView) findViewById(R.id.grid_album);

        tv_header_title.setText("相册");
        albumAdapter = new GuWenAlbumAdapter();
        grid_album.setAdapter(albumAdapter);
        urls2 = new ArrayList<>();

    }

    @Override
    protected void initData() {

        RequestBody body = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("number", id)
                .build();
        postAsynHttp(1, Finals.HTTP_URL + "homepage/otherPhoto", body);

    }

    @Override
    protected void onSuccess(int requestType, String data) {
        switch (requestType) {
            case 1:
                albumBean = GsonUtils.getInstance().fromJson(data, AlbumBean.class);
                List<AlbumBean.DataBean> data1 = albumBean.data;
                albumAdapter.onRefresh(data1);
                // The loop walks albumBean.data, the same list just passed to the adapter, so
                // index i here matches grid position i.
                for (int i = 0 ; i < albumBean.data.size() ; i ++){
                    urls2.add(albumBean.data.get(i).photourl);
                }



                break;
        }
    }

    /**
     * A failed load is ignored: the grid and urls2 stay empty and no retry is made.
     */
    @Override
    protected void onFail(int requestTyep) {

    }


}
