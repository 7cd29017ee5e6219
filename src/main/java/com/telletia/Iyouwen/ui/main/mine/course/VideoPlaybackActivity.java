/*
 * Shows the playback records of one course, given as a serialized `CoursPlayBackBean.DataBean`
 * under the intent extra "data". A preview image shows a video frame of the selected record, and
 * the list below is driven by `VideoPlaybackAdapter02` over `dataBean.records`. Tapping a list
 * item does one of two things depending on whether edit mode is on: it either changes the
 * previewed record or toggles that position in `ids`. Delete sends the record ids in `ids` to the
 * server after a confirm dialog. `onSuccess` then removes the same records locally, keeps the
 * preview on its record where possible, and marks the screen so closing it returns `RESULT_OK`.
 */
package com.telletia.Iyouwen.ui.main.mine.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.VideoPlaybackAdapter02;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.CoursPlayBackBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.weight.MyDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

/**
 * 视频播放记录
 */
public class VideoPlaybackActivity extends BaseActivity implements View.OnClickListener, VideoPlaybackAdapter02.OnItemOnClickListener {

    @BindView(R.id.videoBack)
    ImageView videoBack;
    @BindView(R.id.videoTitle)
    TextView videoTitle;
    @BindView(R.id.videoImage)
    ImageView videoImage;
    @BindView(R.id.videoEdit)
    TextView videoEdit;
    @BindView(R.id.videoCancel)
    TextView videoCancel;
    @BindView(R.id.videoDel)
    TextView videoDel;
    @BindView(R.id.videoDirectorys)
    RecyclerView videoDirectorys;
    /**
     * Positions in `dataBean.records` of the records picked for deletion, in tap order; they are
     * only valid until the list changes, so `onSuccess` clears them.
     */
    List<Integer> ids;
    VideoPlaybackAdapter02 videoPlaybackAdapter02;
    CoursPlayBackBean.DataBean dataBean;
    MyDialog dialog;
    /**
     * Position of the record shown in the preview; the play button opens this record and
     * `onSuccess` re-derives it after removals.
     */
    int index;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_videoplayback;
    }

    @Override
    protected void getIntents() {
        dataBean = (CoursPlayBackBean.DataBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void setListener() {
        videoEdit.setOnClickListener(this);
        videoCancel.setOnClickListener(this);
        videoDel.setOnClickListener(this);
        videoBack.setOnClickListener(this);
        videoImage.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        videoDirectorys.setLayoutManager(new LinearLayoutManager(this));
        videoPlaybackAdapter02 = new VideoPlaybackAdapter02(dataBean.records);
        videoPlaybackAdapter02.setOnItemOnClickListener(this);
        videoDirectorys.setAdapter(videoPlaybackAdapter02);
    }

    @Override
    protected void initData() {
        ids = new ArrayList<>();
        videoTitle.setText(dataBean.title);
        // Glide's `frame(3000)` takes the frame at 3000 microseconds of the video as the preview
        // image; `records` must hold at least one entry here because `get(0)` is read.
        Glide.with(this).setDefaultRequestOptions(new RequestOptions().centerCrop().frame(3000).placeholder(R.drawable.yujiazai).error(R.mipmap.pic_jiazaishibai_icon)).load(Finals.IMAGE_URL + dataBean.records.get(0).playurl).into(videoImage);
        videoPlaybackAdapter02.playVideoIndex(0);
    }

    @Override
    protected void onSuccess(int requestType, String data) {
        // Set before anything else so that `mfinish` reports `RESULT_OK` even if the list update
        // below fails.
        isMake=true;
        ToastUtils.showToast("操作成功");
        // collect the selected records first so removals don't shift the remaining positions
        List<Object> removed = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            Log.e("移除掉的第几个",ids.get(i)+"~~~");
            removed.add(dataBean.records.get(ids.get(i)));
        }
        // Example: with records [A,B,C,D], `index` 2 (C) and `ids` [0,2], A and C are removed,
        // leaving [B,D]. `indexOf(C)` is then -1, so `index` becomes 0. With `ids` [0] only, the
        // list becomes [B,C,D] and `index` becomes 1, still pointing at C.
        Object previewed = dataBean.records.get(index);
        for (Object record : removed) {
            dataBean.records.remove(record);
        }
        index = Math.max(dataBean.records.indexOf(previewed), 0);
        // The preview only reloads when its own record was deleted; it is skipped on an empty list
        // so `get(0)` is not reached.
        if (removed.contains(previewed) && !dataBean.records.isEmpty())
            Glide.with(this).setDefaultRequestOptions(new RequestOptions().centerCrop().frame(3000).placeholder(R.drawable.yujiazai).error(R.mipmap.pic_jiazaishibai_icon)).load(Finals.IMAGE_URL + dataBean.records.get(0).playurl).into(videoImage);
        videoPlaybackAdapter02.notifyDataSetChanged(dataBean.records);
        videoPlaybackAdapter02.playVideoIndex(index);
        // Cleared because the stored positions no longer match the shortened list.
        ids.clear();
    }

    @Override
    protected void onFail(int requestTyep) {
        // Records and `ids` are left untouched on failure, so the same selection can be deleted
        // again.
        ToastUtils.showToast("操作失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.videoImage:
                //播放课程
                if (dataBean.records.isEmpty()) break;
                Intent intent = new Intent(this, CoursePlayActivity.class);
                intent.putExtra("path", Finals.IMAGE_URL + dataBean.records.get(index).playurl);
                intent.putExtra("videoName", dataBean.title);
                startActivity(intent);
                break;
            case R.id.videoBack:
                mfinish();
                break;
            case R.id.videoEdit:
                //编辑
                viewVisibility();
                videoPlaybackAdapter02.isDelItem(true);
                break;
            case R.id.videoCancel:
                //取消编辑
                videoPlaybackAdapter02.isDelItem(false);
                viewVisibility();
                break;
            case R.id.videoDel:
                //删除
                if (ids==null||ids.size() == 0) ToastUtils.showToast("删除失败,数据不可为空");
                else warningDel();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        mfinish();
    }
    boolean isMake=false;
    /**
     * `RESULT_OK` is set only after at least one delete succeeded; otherwise no result is set
     * before finishing.
     */
    private void mfinish(){
        if (isMake){
            Intent intent=new Intent();
            setResult(Activity.RESULT_OK,intent);
        }
        finish();
    }
    @Override
    public void OnItemOnClick(int position) {
        // A GONE `videoEdit` button means edit mode is on, so taps select items instead of playing
        // them.
        if (videoEdit.getVisibility() == View.GONE) {
            // `ids.indexOf` returns an int, so `remove` here drops by list position rather than by
            // value; tapping position 3 twice adds and then removes it.
            if (ids.indexOf(position) != -1)
                ids.remove(ids.indexOf(position));
            else
                ids.add(position);
            videoPlaybackAdapter02.delVideo(ids);
        } else {
            //播放
            Glide.with(this).setDefaultRequestOptions(new RequestOptions().centerCrop().frame(3000).placeholder(R.drawable.yujiazai).error(R.mipmap.pic_jiazaishibai_icon)).load(Finals.IMAGE_URL + dataBean.records.get(position).playurl).into(videoImage);
            // The adapter, the preview and `index` are updated together so the play button opens
            // the record that is highlighted.
            videoPlaybackAdapter02.playVideoIndex(position);
            index=position;
        }
    }

    private void viewVisibility() {
        // Each button flips on its own, so the three stay consistent only if they start in
        // matching states.
        videoEdit.setVisibility(videoEdit.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        videoCancel.setVisibility(videoCancel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        videoDel.setVisibility(videoDel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    //删除视频
    private void warningDel() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_warning_del, null);
        dialog = new MyDialog(this, view, R.style.dialog);
        dialog.show();
        TextView warningCancel = (TextView) view.findViewById(R.id.warningCancel);
        TextView warningOk = (TextView) view.findViewById(R.id.warningOk);
        warningContent = (TextView) view.findViewById(R.id.warningContent);
        warningCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        warningOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < ids.size(); i++) {
                    // Positions are turned into server record ids as strings; for example,
                    // positions [0,2] holding ids 11 and 15 give ["11","15"].
                    jsonArray.put("" + dataBean.records.get(ids.get(i)).id);
                }
                delVideoById(jsonArray.toString());
            }
        });
    }

    private void delVideoById(String ids) {
        RequestBody formBody = new FormBody.Builder()
                .add("token", SPUtils.getString("userToken"))
                .add("ids", ids)
                .build();
        // Request type 0 is passed, but `onSuccess` ignores the type and always treats the reply
        // as a completed delete.
        postAsynHttp(0, Finals.HTTP_URL + "personal/delRecord", formBody);
    }

    TextView warningContent;
}
