/*
 * Binds the twelve view fields of RTSFragment from the inflated layout by id, and sets them back
 * to null on unbind. The constructor fails if any of these views is absent or of another type, and
 * unbind may run only once because target is cleared afterwards.
 */
package com.telletia.Iyouwen.ui.main.mine.order.classroom.RTSFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.doodle.DoodleView;

/**
 * 白板RTS界面
 */
public class RTSFragment_ViewBinding<T extends RTSFragment> implements Unbinder {
    /**
     * Null after unbind, which doubles as the already-cleared marker checked there.
     */
    protected T target;

    @UiThread
    public RTSFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is not
        // found or the view has a different type.
        target.doodleView = Utils.findRequiredViewAsType(source, R.id.doodleView, "field 'doodleView'", DoodleView.class);
        target.palleteLayout = Utils.findRequiredViewAsType(source, R.id.palette_layout, "field 'palleteLayout'", LinearLayout.class);
        target.chooseColorBtn = Utils.findRequiredViewAsType(source, R.id.choose_color_btn, "field 'chooseColorBtn'", ImageView.class);
        target.playBackBtn = Utils.findRequiredViewAsType(source, R.id.play_back_btn, "field 'playBackBtn'", ImageView.class);
        target.blackImage = Utils.findRequiredViewAsType(source, R.id.black_color_image, "field 'blackImage'", ImageView.class);
        target.redImage = Utils.findRequiredViewAsType(source, R.id.red_color_image, "field 'redImage'", ImageView.class);
        target.yellowImage = Utils.findRequiredViewAsType(source, R.id.yellow_color_image, "field 'yellowImage'", ImageView.class);
        target.greenImage = Utils.findRequiredViewAsType(source, R.id.green_color_image, "field 'greenImage'", ImageView.class);
        target.blueImage = Utils.findRequiredViewAsType(source, R.id.blue_color_image, "field 'blueImage'", ImageView.class);
        target.purpleImage = Utils.findRequiredViewAsType(source, R.id.purple_color_image, "field 'purpleImage'", ImageView.class);
        target.imgLoadKejian = Utils.findRequiredViewAsType(source, R.id.img_load_kejian, "field 'imgLoadKejian'", ImageView.class);
        target.tvKejianPager = Utils.findRequiredViewAsType(source, R.id.tv_kejian_pager, "field 'tvKejianPager'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields drops the fragment's references to the layout's views.
        target.doodleView = null;
        target.palleteLayout = null;
        target.chooseColorBtn = null;
        target.playBackBtn = null;
        target.blackImage = null;
        target.redImage = null;
        target.yellowImage = null;
        target.greenImage = null;
        target.blueImage = null;
        target.purpleImage = null;
        target.imgLoadKejian = null;
        target.tvKejianPager = null;

        this.target = null;
    }
}
