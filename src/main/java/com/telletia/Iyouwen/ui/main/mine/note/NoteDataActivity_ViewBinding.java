package com.telletia.Iyouwen.ui.main.mine.note;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;

/**
 * Connects a NoteDataActivity to its edit button and its title, time and content texts. The
 * constructor reads each one from the source view by id. unbind sets them to null and then drops
 * the target, so a second call throws.
 */
public class NoteDataActivity_ViewBinding<T extends NoteDataActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NoteDataActivity_ViewBinding(T target, View source) {
    this.target = target;

    // All four views are looked up as TextView, so each id must be a TextView or a subclass, or
    // the lookup throws.
    target.newnoteXiugai = Utils.findRequiredViewAsType(source, R.id.newnote_xiugai, "field 'newnoteXiugai'", TextView.class);
    target.newnoteTitle = Utils.findRequiredViewAsType(source, R.id.newnote_title, "field 'newnoteTitle'", TextView.class);
    target.newnoteShijian = Utils.findRequiredViewAsType(source, R.id.newnote_shijian, "field 'newnoteShijian'", TextView.class);
    target.newnoteContent = Utils.findRequiredViewAsType(source, R.id.newnote_content, "field 'newnoteContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared last, so only the first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newnoteXiugai = null;
    target.newnoteTitle = null;
    target.newnoteShijian = null;
    target.newnoteContent = null;

    this.target = null;
  }
}
