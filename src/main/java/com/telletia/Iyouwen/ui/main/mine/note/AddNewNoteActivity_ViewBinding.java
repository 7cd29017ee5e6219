/*
 * Connects an AddNewNoteActivity to the three views of its layout and later releases them.
 * ButterKnife.bind builds one of these: the constructor looks each view up by id inside the source
 * view and stores it in the matching field. unbind sets those fields back to null and refuses a
 * second call.
 */
package com.telletia.Iyouwen.ui.main.mine.note;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.ContainsEmojiEditText;

public class AddNewNoteActivity_ViewBinding<T extends AddNewNoteActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddNewNoteActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all three ids.
    target.newnoteCommit = Utils.findRequiredViewAsType(source, R.id.newnote_commit, "field 'newnoteCommit'", TextView.class);
    target.newnoteTitle = Utils.findRequiredViewAsType(source, R.id.newnote_title, "field 'newnoteTitle'", ContainsEmojiEditText.class);
    target.newnoteContent = Utils.findRequiredViewAsType(source, R.id.newnote_content, "field 'newnoteContent'", ContainsEmojiEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newnoteCommit = null;
    target.newnoteTitle = null;
    target.newnoteContent = null;

    this.target = null;
  }
}
