/*
 * Binds the header and list views of an AllConsultantActivity through ButterKnife and sends taps
 * on the back image to target.backClick(). The constructor finds each view in source and stores it
 * on the target. unbind() undoes this once: it nulls the fields and removes the click listener,
 * and a second call throws.
 */
package com.telletia.Iyouwen.ui.main.consultant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

public class AllConsultantActivity_ViewBinding<T extends AllConsultantActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view apart from target.ivHeaderBack, so unbind() can still reach it to remove
   * the listener after that field has been nulled.
   */
  private View view2131296757;

  @UiThread
  public AllConsultantActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'ivHeaderBack' and method 'backClick'");
    target.ivHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'ivHeaderBack'", ImageView.class);
    view2131296757 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap runs backClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeaderBack = null;
    target.tvHeaderTitle = null;
    target.layoutHeader = null;
    target.recyclerView = null;

    // The anonymous listener captures the target activity. Clearing it stops the view from holding
    // the activity after unbinding.
    view2131296757.setOnClickListener(null);
    view2131296757 = null;

    this.target = null;
  }
}
