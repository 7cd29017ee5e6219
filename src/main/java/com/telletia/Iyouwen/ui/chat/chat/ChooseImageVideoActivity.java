/*
 * Lets the user pick up to nine items from the device's videos and images, shown in a three-column
 * grid, and returns the picks to the calling screen. initView creates mapList and the adapter, and
 * setListener registers on that adapter, so it needs initView to have run first. initData fills
 * mapList with all videos and then all images, and hands the same list object to the adapter, so
 * an adapter position is also an index into mapList. The adapter reports selected positions back
 * through OnItemClick. The send button turns those positions back into beans and returns them with
 * setResult.
 */
package com.telletia.Iyouwen.ui.chat.chat;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseImageVideoActivity extends BaseActivity implements View.OnClickListener, ChossImageRecyclerViewAdapter.OnItemOnClickListener {

    @BindView(R.id.chooseImageTitle)
    TextView chooseImageTitle;
    @BindView(R.id.chossImageSend)
    TextView chossImageSend;
    @BindView(R.id.chossImageRecyclerView)
    RecyclerView chossImageRecyclerView;
    ChossImageRecyclerViewAdapter chossImageRecyclerViewAdapter;
    /**
     * This is the same list object the adapter holds, with videos first and images after. A
     * position string from the adapter indexes it directly.
     */
    List<ImageVideoBean> mapList;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_choose_image_video;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        chooseImageTitle.setOnClickListener(this);
        chossImageSend.setOnClickListener(this);
        chossImageRecyclerViewAdapter.setOnItemOnClickListener(this);
    }

    @Override
    protected void initView() {
        mapList=new ArrayList<>();
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,3);
        chossImageRecyclerView.setLayoutManager(gridLayoutManager);
        chossImageRecyclerViewAdapter=new ChossImageRecyclerViewAdapter(this);
        chossImageRecyclerView.setAdapter(chossImageRecyclerViewAdapter);
    }

    @Override
    protected void initData() {
        getVideo();
        getImage();
    }

    @Override
    protected void onSuccess(int requestType, String data) {

    }

    @Override
    protected void onFail(int requestTyep) {

    }
    /**
     * Holds the adapter's own list of selected positions as strings, in the order they were
     * picked. It stays null until the first toggle.
     */
    List<String>isChackItem;
    @Override
    public void OnItemClick(List<String> isChackItem) {
      this.isChackItem=isChackItem;
       // Shows the selection count out of the adapter's cap of nine. For example, three picks read
       // "发送(3/9)".
       chossImageSend.setText("发送("+isChackItem.size()+"/9)");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.chossImageSend:
                // Sending with nothing selected does nothing and keeps the screen open.
                if(isChackItem==null||isChackItem.size()==0){
                }else{
                    ArrayList<ImageVideoBean> imageVideoBeen=new ArrayList<>();
                    for(int i=0;i<isChackItem.size();i++){
                        // Each entry is a position string, so "4" returns mapList.get(4). The
                        // result keeps the order of selection.
                        imageVideoBeen.add(mapList.get(Integer.parseInt(isChackItem.get(i))));
                    }
                    Intent intent=new Intent();
                    // The caller reads the picked beans from the "listData" extra when it gets
                    // RESULT_OK.
                    intent.putExtra("listData",imageVideoBeen);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }
    private void getVideo() {
        Cursor cursor = null;
        // Queries every external video, sorted by title. The DATA and DURATION column names are
        // shared across MediaStore media tables, so the Audio constants also resolve in this
        // cursor.
        cursor = this.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media.TITLE);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ImageVideoBean imageVideoBean=new ImageVideoBean();
                imageVideoBean.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
                // Stores the duration in milliseconds as a string. For example, 8500 becomes
                // "8500", and the adapter later compares this value with 10000.
                String videotime=cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))+"";
                imageVideoBean.setTime(videotime);
                imageVideoBean.setType("video");
                // "0" marks an item as unselected, and the adapter switches it to "1" when it is
                // picked.
                imageVideoBean.setIschack("0");
                mapList.add(imageVideoBean);
                cursor.moveToNext();
            }
            // Redraws the grid with the videos alone; getImage appends the images and redraws
            // again.
            chossImageRecyclerViewAdapter.mNotifyDataSetChanged(mapList);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not reading a row threw, so the cursor is always released.
            cursor.close();
        }
    }
    private void getImage() {
        Cursor cursor = null;
        // Queries every external image, grouped in order of its bucket (folder) display name.
        // Images get an empty time, which the adapter reads as "no duration".
        cursor = this.getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                        null, null,    MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ImageVideoBean imageVideoBean=new ImageVideoBean();
                imageVideoBean.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
                imageVideoBean.setTime("");
                imageVideoBean.setType("image");
                imageVideoBean.setIschack("0");
                mapList.add(imageVideoBean);
                cursor.moveToNext();
            }
            Log.e("getImage",mapList.toString());
            chossImageRecyclerViewAdapter.mNotifyDataSetChanged(mapList);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
    }

}
