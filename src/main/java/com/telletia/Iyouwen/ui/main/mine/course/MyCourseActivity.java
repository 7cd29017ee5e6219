/*
 * Shows the user's course lists on one screen. Radio tabs switch between all courses, live,
 * on-demand, playback records, locally cached videos and cached courseware. Network tabs post form
 * requests through the base activity's postAsynHttp helpers, and each request carries a tag that
 * onSuccess switches on to either replace or append list data. The local tabs read the download
 * folder or a JSON string kept in preferences. The pull listeners, the poll thread and
 * onActivityResult all route by the shared pageindex, requestType and queryType, so these must be
 * set before each fetch; while resumed, a background thread reposts the first page every three
 * seconds.
 */
package com.telletia.Iyouwen.ui.main.mine.course;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.CourseVideoAdapter;
import com.telletia.Iyouwen.adapter.KeJianListAdapter;
import com.telletia.Iyouwen.adapter.VideoCacheAdapter;
import com.telletia.Iyouwen.adapter.VideoPlayBackAdapter;
import com.telletia.Iyouwen.base.BaseActivity;
import com.telletia.Iyouwen.bean.CoursPlayBackBean;
import com.telletia.Iyouwen.bean.CourseVideoBean;
import com.telletia.Iyouwen.bean.KeJianBean;
import com.telletia.Iyouwen.utils.Finals;
import com.telletia.Iyouwen.utils.GsonUtils;
import com.telletia.Iyouwen.utils.SDCardUtils;
import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.utils.TimeUtils;
import com.telletia.Iyouwen.utils.ToastUtils;
import com.telletia.Iyouwen.utils.VideoUtils;
import com.telletia.Iyouwen.weight.MyDialog;
import com.telletia.Iyouwen.weight.PullToRefreshView;
import com.telletia.Iyouwen.weight.xlistview.XListView2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class MyCourseActivity extends BaseActivity {

    @BindView(R.id.radio_group)
    RadioGroup              radioGroup;
    @BindView(R.id.listview_back_play)
    XListView2              listViewBackPlay;
    @BindView(R.id.refreshView)
    PullToRefreshView       refreshView;
    @BindView(R.id.list_course)
    ListView                listCourse;
    @BindView(R.id.tv_header_title)
    TextView                tvHeaderTitle;
    @BindView(R.id.img_my_course)
    ImageView               imgMyCourse;
    private CourseVideoAdapter  videoAdapter;
    private CourseVideoBean     courseBean;
    /**
     * Zero-based page sent as pageindex with a fixed page size of 10. It is reset to 0 on a tab
     * change or header refresh and incremented on a footer pull or load-more.
     */
    private int                 pageindex   = 0;
    /**
     * Tag passed to postAsynHttp for course lists: 1 makes onSuccess build a new
     * CourseVideoAdapter, and 2 makes it append through onLoadMore.
     */
    private int                 requestType = 1;
    private VideoPlayBackAdapter    playBackAdapter;
    private CoursPlayBackBean   playBackBean;
    private VideoCacheAdapter   videoCacheAdapter;
    KeJianListAdapter           kejianAdapter;
    /**
     * Selected tab: -1 all, 1 live, 2 on-demand, 3 playback, 4 video cache, 5 courseware. The
     * refresh paths, onActivityResult and the listCourse click listeners all branch on it.
     */
    private int queryType = -1;
    /**
     * Volatile because the poll thread reads it while onStop clears it on the UI thread; once
     * false, the loop exits at its next check.
     */
    private volatile boolean isShouldRefresh = true;
    /**
     * Lets the first poll after a resume run at once instead of after the three-second sleep.
     */
    private volatile boolean isFirst = true;
    /**
     * The current poll thread. A running loop ends once this field points to a newer thread, so a
     * later onResume takes over from the earlier poller.
     */
    private volatile Thread pollThread;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_course;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every tab switch starts as a replacing request, even if the last gesture was a
                // footer load.
                requestType = 1;
                switch (checkedId){
                    case R.id.radio_all: // 全部
                        refreshView.setVisibility(View.VISIBLE);
                        listViewBackPlay.setVisibility(View.GONE);
                        listCourse.setVisibility(View.VISIBLE);
                        pageindex = 0;
                        queryType = -1;
                        // The all tab uses initDatas, which sends no queryType field. initRefresh
                        // would post nothing for queryType -1.
                        initDatas();
                        break;
                    case R.id.radio_zhibo:
                        refreshView.setVisibility(View.VISIBLE);
                        listViewBackPlay.setVisibility(View.GONE);
                        listCourse.setVisibility(View.VISIBLE);
                        pageindex = 0;
                        queryType = 1;
                        initRefresh();
                        break;
                    case R.id.radio_dianbo: // 点播
                        refreshView.setVisibility(View.VISIBLE);
                        listViewBackPlay.setVisibility(View.GONE);
                        listCourse.setVisibility(View.VISIBLE);
                        pageindex = 0;
                        queryType = 2;
                        initRefresh();
                        break;
                    case R.id.radio_playback:  // 回放
                        // The hint image appears on the playback tab until the user taps it, which
                        // stores isMyCourse as true.
                        if (!SPUtils.getBoolean(SPUtils.isMyCourse, false)){
                            imgMyCourse.setVisibility(View.VISIBLE);
                        }
                        // Playback uses its own XListView2 with built-in refresh and load-more, so
                        // the pull-to-refresh wrapper is hidden.
                        refreshView.setVisibility(View.GONE);
                        listViewBackPlay.setVisibility(View.VISIBLE);
                        pageindex = 0;
                        queryType = 3;
                        getVideoPlayback(3);
                        break;
                    case R.id.radio_cache:
                        refreshView.setVisibility(View.VISIBLE);
                        listViewBackPlay.setVisibility(View.GONE);
                        listCourse.setVisibility(View.VISIBLE);
                        // The local tabs leave pageindex alone because they read everything at
                        // once with no paging.
                        queryType = 4;
                        videoCache();
                        break;
                    case R.id.radio_kejian:
                        refreshView.setVisibility(View.VISIBLE);
                        listViewBackPlay.setVisibility(View.GONE);
                        listCourse.setVisibility(View.VISIBLE);
                        queryType = 5;
                        imageCache();
                        break;
                    default:
                        break;
                }
            }
        });

        // A footer pull asks for the next page. Network tabs append: requestType 2 for courses,
        // tag 4 for playback. The local tabs simply rebuild their whole list.
        refreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                pageindex ++;
                requestType = 2;
                if (queryType == -1){
                    initDatas();
                }else if (queryType == 3){
                    getVideoPlayback(4);
                }else if (queryType == 4){
                    videoCache();
                }else if (queryType == 5){
                    imageCache();
                }else {
                    initRefresh();
                }

            }
        });

        // A header pull reloads page 0 of the current tab, using the same routing by queryType as
        // the footer listener.
        refreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                pageindex = 0;
                requestType = 1;
                if (queryType == -1){
                    initDatas();
                }else if (queryType == 3){
                    getVideoPlayback(3);
                }else if (queryType == 4){
                    videoCache();
                }else if (queryType == 5){
                    imageCache();
                }else {
                    initRefresh();
                }
            }
        });

        listViewBackPlay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions are one ahead of playBackBean.data, so position 1 opens item 0
                // and position 3 opens item 2.
                if (playBackBean.data.get(position - 1).playurl == null){
                    ToastUtils.showLongToast("播放地址为空");
                }else {
                    // Request code 10010 is checked in onActivityResult, which reloads the current
                    // tab when the player returns RESULT_OK with data.
                    startActivityForResult(new Intent(MyCourseActivity.this, VideoPlaybackActivity.class)
                            .putExtra("data", playBackBean.data.get(position - 1)),10010);
                }
            }
        });

        // Gestures on the playback list bypass requestType, because getVideoPlayback takes its own
        // tag: 3 replaces the list, 4 appends to it.
        listViewBackPlay.setXListViewListener(new XListView2.IXListViewListener() {
            @Override
            public void onRefresh() {
                pageindex = 0;
                getVideoPlayback(3);
            }

            @Override
            public void onLoadMore() {
                pageindex ++;
                getVideoPlayback(4);
            }
        });

        imgMyCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.saveBoolean(SPUtils.isMyCourse, true);
                imgMyCourse.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onStop() {
        // Ends the poll loop. isFirst is reset so that the next onResume fetches without the
        // initial wait.
        this.isShouldRefresh = false;
        this.isFirst = true;
        super.onStop();
    }

    /**
     * Sends the ids as one JSON array string in the ids field, so a single id 42 becomes ["42"].
     * Tag 11 makes onSuccess reload playback page 0 afterwards.
     */
    private void deleteBackPlay(List<String> ids){
        Map<String, String> map = new HashMap<>();
        map.put("ids", GsonUtils.getInstance().toJson(ids));
        postAsynHttp2(11, Finals.HTTP_URL + "personal/delRecord", map);
    }


    // 获取视频缓存
    private void videoCache(){
        // Cached videos are read from the YWDownLoad/video folder under the SD card path. Each
        // file name is appended to this directory to form its full path.
        String mVideoPath = SDCardUtils.getSDCardPath() + File.separator + "YWDownLoad" + File.separator + "video" +
                File.separator;
        Vector<String> videoFile = VideoUtils.GetVideoFileName(mVideoPath);
        // A fresh list on every call, so the cache tab is rebuilt from disk on each refresh or
        // footer pull.
        listCacher = new ArrayList<>();
        // With no files, the list is hidden and both refresh indicators are closed; otherwise a
        // pull gesture would keep its indicator open.
        if (videoFile == null || videoFile.size() == 0){
            listCourse.setVisibility(View.GONE);
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }else {
            listCourse.setVisibility(View.VISIBLE);
            for (int i = 0; i < videoFile.size(); i++) {
                // Empty names are skipped, so listCacher can be shorter than videoFile.
                if (!TextUtils.isEmpty(videoFile.get(i))){
                    String videoPath = mVideoPath + videoFile.get(i);
                    VideoCache cache = new VideoCache();
                    cache.videoName = videoFile.get(i);
                    cache.videoPath = videoPath;
                    // Duration and thumbnail are read per file while the list is built, so the
                    // cost grows with the number of cached videos.
                    cache.videoTime = TimeUtils.getMinute(videoPath);
                    cache.videoThumbnail = VideoUtils.getVideoThumbnail(videoPath);
                    listCacher.add(cache);
                }
            }

            videoCacheAdapter = new VideoCacheAdapter(listCacher);
            listCourse.setAdapter(videoCacheAdapter);
            // the shared listener below is set only by the courseware tab; cached videos need one too
            listCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The queryType check stops this listener from opening a cached path after a
                    // network tab puts its own adapter into listCourse.
                    if (queryType == 4) startActivity(new Intent(MyCourseActivity.this, CoursePlayActivity.class)
                            .putExtra("path", listCacher.get(position).videoPath).putExtra("videoName", listCacher.get(position).videoName));
                }
            });
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }
    }



    /**
     * One row of the cache tab, built from a single file in the download folder.
     */
    public class VideoCache{
        public String videoName; // 文件名
        public String videoPath; // 文件路径
        public String videoTime; // 视频时长
        public Bitmap videoThumbnail; // 视频缩略图
    }

    /**
     * Filled by videoCache and indexed by click position, so its order must match the adapter's
     * rows.
     */
    private List<VideoCache> listCacher;

    // 获取课件缓存数据
    private void imageCache(){
        // Courseware JSON is stored per user, under the saved id value followed by "kejian". An
        // empty value hides the list.
        String kejianUrl = SPUtils.getString(SPUtils.getString("id")+"kejian");
        if (TextUtils.isEmpty(kejianUrl)){
            listCourse.setVisibility(View.GONE);
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }else {
            listCourse.setVisibility(View.VISIBLE);
            // The parsed keJian is captured by the click and delete listeners below, which index,
            // change and save this same object.
            final KeJianBean keJian = GsonUtils.getInstance().fromJson(SPUtils.getString(SPUtils.getString("id")+"kejian"),KeJianBean.class);
            Log.e("课件路径", SPUtils.getString(SPUtils.getString("id")+"kejian"));
            List<KeJianBean.KeJianData> keJianFile = keJian.keJianFile;

            kejianAdapter = new KeJianListAdapter();
            listCourse.setAdapter(kejianAdapter);
            // A null or empty file list leaves the new adapter without rows.
            if (keJianFile != null && keJianFile.size() != 0){
                kejianAdapter.notifyDataSetChanged(keJianFile);
            }

            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();

            // This listener replaces any earlier one on listCourse and branches on queryType, so
            // it serves both the courseware tab and the video cache tab.
            listCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Log.e("11111","12212312312312");
                    if (queryType == 5){
                        KeJianBean.KeJianData keJianData = keJian.keJianFile.get(position);
                        Intent i = new Intent(MyCourseActivity.this, KeJianDetailsActivity.class);
                        i.putExtra("kejian",keJianData);
                        startActivity(i);
                    }else if (queryType == 4){
                        Intent intent = new Intent(MyCourseActivity.this, CoursePlayActivity.class);
                        intent.putExtra("path", listCacher.get(position).videoPath);
                        intent.putExtra("videoName", listCacher.get(position).videoName);
                        startActivity(intent);
                    }

                }
            });

            // Only the courseware tab offers deletion through a confirmation dialog.
            listCourse.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    if (queryType == 5){
                        View _dialog = LayoutInflater.from(MyCourseActivity.this).inflate(R.layout.dialog_delkejian, null);
                        TextView exitOk = (TextView) _dialog.findViewById(R.id.exitOk);
                        TextView exitOn = (TextView) _dialog.findViewById(R.id.exitOn);
                        final MyDialog myDialog = new MyDialog(MyCourseActivity.this, 0, 0, _dialog, R.style.dialog);
                        myDialog.show();

                        exitOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                myDialog.dismiss();
                                // Removes the entry and writes the reduced bean back under the
                                // same key, so the deletion survives the next imageCache call.
                                keJian.keJianFile.remove(position);
                                kejianAdapter.notifyDataSetChanged();
                                SPUtils.saveString(SPUtils.getString("id")+"kejian", GsonUtils.getInstance().toJson(keJian));
                            }
                        });

                        exitOn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                myDialog.dismiss();
                            }
                        });
                    }

                    // Returning true consumes the long press on every tab, so the item click does
                    // not also fire.
                    return true;
                }
            });

        }
    }

    @Override
    protected void initView() {
        tvHeaderTitle.setText("课程");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        isShouldRefresh = true;
        // The poll thread calls refreshData directly on each pass, off the UI thread.
        Thread t = new Thread(){
            @Override
            public void run() {
                super.run();
                // The loop stops when onStop clears isShouldRefresh or when a newer onResume
                // replaces pollThread.
                while (isShouldRefresh && pollThread == this){
                    try {
                        if (isFirst){
                            isFirst = false;
                            refreshData();
                        }else {
                            // 3 * 1000 ms gives one poll every three seconds after the immediate
                            // first one.
                            sleep(3 * 1000);
                            refreshData();
                        }

                    } catch (InterruptedException e) {
                        // An interrupt lands here. The loop then re-checks pollThread, and a
                        // replaced thread ends.
                        e.printStackTrace();
                    }
                }
            }
        };
        // The new thread is published before the old one is interrupted, so when the old thread's
        // sleep throws, it already sees that it is no longer pollThread.
        Thread old = pollThread;
        pollThread = t;
        if (old != null) old.interrupt();
        t.start();

        super.onResume();
    }

    /**
     * Posts the all-tab query for the current page. requestType decides whether onSuccess replaces
     * the list or appends to it.
     */
    private void initDatas(){
        RequestBody body = new FormBody.Builder().add("token", SPUtils.getString("userToken"))
                .add("pagesize", "10").add("pageindex", pageindex+"").build();

        postAsynHttp(requestType, Finals.HTTP_URL + "personal/queryMyVideo", body);
    }

    /**
     * Maps queryType 1 or 2 to the server's queryType field. Any other tab posts nothing here.
     */
    private void initRefresh(){
        int type = 0;
        if (queryType == 1)type = 1;
        else if (queryType == 2)type = 2;
        if (type != 0){
            RequestBody body = new FormBody.Builder().add("token", SPUtils.getString("userToken"))
                    .add("pagesize", "10").add("pageindex", pageindex+"").add("queryType",type+"").build();
            postAsynHttp(requestType, Finals.HTTP_URL + "personal/queryMyVideo", body);
        }

    }

    /**
     * Polling always fetches page 0 without a progress dialog. It only posts when queryType is -1
     * or 1, and it sets the shared requestType to 1 so the response replaces the list.
     */
    private void refreshData(){
        int type = 0;
        if (queryType == 1)type = 1;
        else if (queryType == -1)type = -1;
        if (type != 0){
            requestType = 1;
            if (type == -1){
                RequestBody body = new FormBody.Builder().add("token", SPUtils.getString("userToken"))
                        .add("pagesize", "10").add("pageindex", 0+"").build();
                postAsynHttpNoDialog(1, Finals.HTTP_URL + "personal/queryMyVideo", body);
            }else if (type == 3){
                RequestBody body = new FormBody.Builder().add("token", SPUtils.getString("userToken"))
                        .add("pagesize", "10").add("pageindex", 0+"").build();
                postAsynHttpNoDialog(3, Finals.HTTP_URL + "personal/queryRecordByVideo", body);
            }else {
                RequestBody body = new FormBody.Builder().add("token", SPUtils.getString("userToken"))
                        .add("pagesize", "10").add("pageindex", 0+"").add("queryType",type+"").build();
                postAsynHttpNoDialog(requestType, Finals.HTTP_URL + "personal/queryMyVideo", body);
            }
        }

    }

    // 回放
    private void getVideoPlayback(int type){
        RequestBody body = new FormBody.Builder().add("token", SPUtils.getString("userToken"))
                .add("pagesize", "10").add("pageindex", pageindex+"").build();

        postAsynHttp(type, Finals.HTTP_URL + "personal/queryRecordByVideo", body);
    }

    @Override
    protected void onSuccess(int requestTyep, String response) {
        switch (requestTyep){
            case 1: // 获取课程列表
                try {
                    refreshView.onHeaderRefreshComplete();
                    // A course response that arrives while a local tab is shown is dropped, so the
                    // cache or courseware adapter stays in place.
                    if (queryType == 4 || queryType == 5) break;
                    courseBean = GsonUtils.getInstance().fromJson(response, CourseVideoBean.class);
                    List<CourseVideoBean.DataBean> data = courseBean.data;
                    videoAdapter = new CourseVideoAdapter(data);
                    listCourse.setAdapter(videoAdapter);
                }catch (Exception e){

                }

                break;
            case 2: // 点播和视频直播上拉加载更多
                try {
                    refreshView.onFooterRefreshComplete();
                    courseBean = GsonUtils.getInstance().fromJson(response, CourseVideoBean.class);
                    // Appending needs the videoAdapter created by an earlier tag-1 response.
                    videoAdapter.onLoadMore(courseBean.data);
                }catch (Exception e){

                }

                break;
            case 3: // 回放
                listViewBackPlay.stopRefresh();
                try {
                    playBackBean = GsonUtils.getInstance().fromJson(response, CoursPlayBackBean.class);
                    playBackAdapter = new VideoPlayBackAdapter(playBackBean.data);
                    listViewBackPlay.setAdapter(playBackAdapter);
                    // The delete callback indexes playBackBean.data by the adapter's own position,
                    // without the click offset.
                    playBackAdapter.setOnDeleteListener(new VideoPlayBackAdapter.onDeleteListener() {
                        @Override
                        public void onDelete(int position) {
                            List<String>ids = new ArrayList<>();
                            ids.add(playBackBean.data.get(position).id + "");
                            deleteBackPlay(ids);
                        }
                    });
                }catch (Exception e){

                }

                break;
            case 4: // 回放加载更多
                listViewBackPlay.stopLoadMore();
                try {
                    CoursPlayBackBean bean = GsonUtils.getInstance().fromJson(response, CoursPlayBackBean.class);
                    // Adding the new page to playBackBean.data keeps click and delete lookups in
                    // line with the adapter after load-more.
                    playBackBean.data.addAll(bean.data);
                    playBackAdapter.onLoadMore(bean.data);
                }catch (Exception e){

                }

                break;
            case 11:// 删除回放
                // After a delete, playback reloads from page 0, so the list shows the server's
                // remaining records.
                pageindex = 0;
                getVideoPlayback(3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFail(int requestTyep) {
        // Closes every refresh indicator on failure so that no pull gesture stays open. The null
        // check skips this when the views are not bound.
        if (refreshView != null){
            listViewBackPlay.stopRefresh();
            listViewBackPlay.stopLoadMore();
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the player launched with code 10010 triggers a reload, and only when it returns
        // RESULT_OK with an intent. The reload goes through the same routing by queryType as a
        // header pull.
        if (requestCode == 10010 && resultCode == Activity.RESULT_OK && data != null){
            pageindex = 0;
            requestType = 1;
            if (queryType == -1){
                initDatas();
            }else if (queryType == 3){
                getVideoPlayback(3);
            }else if (queryType == 4){
                videoCache();
            }else if (queryType == 5){
                imageCache();
            }else {
                initRefresh();
            }
        }
    }


}
