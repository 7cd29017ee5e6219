package com.telletia.Iyouwen.ui.main.mine.note;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.BackImageView;
import com.telletia.Iyouwen.weight.PullToRefreshView;

/**
 * Connects a NoteActivity to the eight views its layout provides: the back image, the cancel, edit
 * and select-all texts, the list, the add and delete texts, and the refresh container.
 * ButterKnife.bind constructs it with the activity as target and its root view as source. The
 * constructor assigns each field by looking up its id. unbind nulls the same fields and then the
 * target, so it can run only once.
 */
public class NoteActivity_ViewBinding<T extends NoteActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NoteActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has a different class. Every id here must therefore exist in the activity's layout.
    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.mImage_back, "field 'mImageBack'", BackImageView.class);
    target.mTextviewQuxiao = Utils.findRequiredViewAsType(source, R.id.mTextview_quxiao, "field 'mTextviewQuxiao'", TextView.class);
    target.mTextviewBianji = Utils.findRequiredViewAsType(source, R.id.mTextview_bianji, "field 'mTextviewBianji'", TextView.class);
    target.mListviewNote = Utils.findRequiredViewAsType(source, R.id.mListview_note, "field 'mListviewNote'", ListView.class);
    target.addNoteText = Utils.findRequiredViewAsType(source, R.id.add_note_text, "field 'addNoteText'", TextView.class);
    target.delNoteText = Utils.findRequiredViewAsType(source, R.id.del_note_text, "field 'delNoteText'", TextView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PullToRefreshView.class);
    target.mTextviewQuanxuan = Utils.findRequiredViewAsType(source, R.id.mTextview_quanxuan, "field 'mTextviewQuanxuan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target marks bindings that are already released, so a repeated unbind fails here
    // instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageBack = null;
    target.mTextviewQuxiao = null;
    target.mTextviewBianji = null;
    target.mListviewNote = null;
    target.addNoteText = null;
    target.delNoteText = null;
    target.pullToRefresh = null;
    target.mTextviewQuanxuan = null;

    this.target = null;
  }
}
