/*
 * A popup listing a course's videos, as wide as the screen and as tall as Finals.hScreen, with the
 * list inside a pull-to-refresh layout. A pull calls OnMyRefreshListener. The caller is expected
 * to load new data and pass it to onRefreshList, which installs a fresh adapter and stops the
 * refresh spinner. The close image, the only view wired to onClick, dismisses the popup. The
 * constructor reads courseBean.data at once, so it needs a non-null bean.
 */
package com.telletia.Iyouwen.weight;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.adapter.CourseVideoAdapter;
import com.telletia.Iyouwen.bean.CourseVideoBean;
import com.telletia.Iyouwen.utils.Finals;

import java.util.List;

/**
 * 描述：PopupWindow课程列表框
 */

public class PopupwindowClassList extends PopupWindow implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Inflated layout that holds the list, the close image and the refresh layout.
     */
    private View mContentView;
    private int mWidth, mHeight;

    Context context;
    private ListView classList;
    ImageView closeImage;
    SwipeRefreshLayout classListSwipeRefreshLayout;
    CourseVideoAdapter videoAdapter;
    CourseVideoBean courseBean;
    OnMyRefreshListener onMyRefreshListener;


    public PopupwindowClassList(Context context, CourseVideoBean courseBean) {
        super(context);
        this.courseBean = courseBean;
        this.context = context;
        // Sizes are computed before setWidth and setHeight read mWidth and mHeight.
        calWidthAndHeight(context);
        setWidth(mWidth);
        setHeight(mHeight);
        mContentView = LayoutInflater.from(context).inflate(R.layout.activity_classlist, null);
        classList = ((ListView) mContentView.findViewById(R.id.classList));
        closeImage = ((ImageView) mContentView.findViewById(R.id.closeImage));
        classListSwipeRefreshLayout = ((SwipeRefreshLayout) mContentView.findViewById(R.id.classListSwipeRefreshLayout));

        // Throws if courseBean is null; an empty data list is passed on to the adapter as is.
        List<CourseVideoBean.DataBean> data = courseBean.data;
        videoAdapter = new CourseVideoAdapter(data);
        classList.setAdapter(videoAdapter);

        setContentView(mContentView);
        setFocusable(true);
        setTouchable(true);
        setTouchable(true);
        // Popup show and hide use the take_photo_anim style.
        setAnimationStyle(R.style.take_photo_anim);


        // This class is the close image's click listener, and onClick dismisses unconditionally.
        closeImage.setOnClickListener(this);
        classListSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 刷新数据（下拉刷新）
     *
     * @param courseBean 课程列表
     */

    public void onRefreshList(CourseVideoBean courseBean) {
        this.courseBean = courseBean;
        // Replaces the adapter rather than updating the old one, so the list shows courseBean.data
        // from the new bean.
        videoAdapter = new CourseVideoAdapter(courseBean.data);
        classList.setAdapter(videoAdapter);
        videoAdapter.notifyDataSetChanged();
        // Ends the spinner that the pull started; until this method runs after onRefresh, the
        // spinner keeps showing.
        classListSwipeRefreshLayout.setRefreshing(false);   //下拉刷新取消显示

    }

    private void calWidthAndHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        mWidth = metrics.widthPixels;
        // Height comes from the stored Finals.hScreen value, not from the display metrics used for
        // the width.
        mHeight = Finals.hScreen;
    }

    @Override
    public void onClick(View v) {
        // Only the close image is registered here, so any call closes the popup.
        dismiss();
    }


    @Override
    public void onRefresh() {
        // Needs setOnMyRefreshListener to have been called, since this call has no null check.
        onMyRefreshListener.onMyRefresh();

    }


    public interface OnMyRefreshListener {
        void onMyRefresh();
    }
    public void setOnMyRefreshListener(OnMyRefreshListener onMyRefreshListener) {
        this.onMyRefreshListener = onMyRefreshListener;
    }
}
