/*
 * Binds the chat screen's widgets from an inflated layout into fields of a ChatActivity, then
 * releases them again. The constructor looks up views under the given root by resource id and
 * assigns them, typed, to the activity's fields. unbind() nulls those same fields and clears the
 * stored target, so the class moves from bound to cleared exactly once.
 */
package com.telletia.Iyouwen.ui.chat.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletia.Iyouwen.R;
import com.telletia.Iyouwen.weight.AudioRecorderview.AudioRecorderButton;
import com.telletia.Iyouwen.weight.ChatRecyclerView;

/**
 * The type parameter lets the binder accept ChatActivity or any subclass while writing to the
 * fields declared on ChatActivity.
 */
public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  /**
   * Holds the activity while bound; unbind() sets it to null and uses that null as its
   * already-cleared marker.
   */
  protected T target;

  /**
   * Must run on the UI thread; source is the root view that contains all of the listed ids,
   * typically the activity's content view after setContentView.
   */
  @UiThread
  public ChatActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType searches source for the id and casts the result, failing with an
    // exception if the view is absent or not of the requested class; the quoted string names the
    // field in that error message.
    target.chatUserName = Utils.findRequiredViewAsType(source, R.id.chatUserName, "field 'chatUserName'", TextView.class);
    target.chatUserInfoImage = Utils.findRequiredViewAsType(source, R.id.chatUserInfoImage, "field 'chatUserInfoImage'", ImageView.class);
    target.chatInfoList = Utils.findRequiredViewAsType(source, R.id.chatInfoList, "field 'chatInfoList'", ChatRecyclerView.class);
    target.chatAudioImage = Utils.findRequiredViewAsType(source, R.id.chatAudioImage, "field 'chatAudioImage'", ImageView.class);
    target.chatSendAudioButton = Utils.findRequiredViewAsType(source, R.id.chatSendAudioButton, "field 'chatSendAudioButton'", AudioRecorderButton.class);
    target.chatSendTextEditText = Utils.findRequiredViewAsType(source, R.id.chatSendTextEditText, "field 'chatSendTextEditText'", EditText.class);
    target.chaEmojImage = Utils.findRequiredViewAsType(source, R.id.chaEmojImage, "field 'chaEmojImage'", ImageView.class);
    target.chatSendTextButton = Utils.findRequiredViewAsType(source, R.id.chatSendTextButton, "field 'chatSendTextButton'", Button.class);
    target.chatMoreImage = Utils.findRequiredViewAsType(source, R.id.chatMoreImage, "field 'chatMoreImage'", ImageView.class);
    target.chatHandleLay = Utils.findRequiredViewAsType(source, R.id.chatHandleLay, "field 'chatHandleLay'", LinearLayout.class);
    target.chatMoreZb = Utils.findRequiredViewAsType(source, R.id.chatMoreZb, "field 'chatMoreZb'", TextView.class);
    target.chatMorePz = Utils.findRequiredViewAsType(source, R.id.chatMorePz, "field 'chatMorePz'", TextView.class);
    target.chatMoreZp = Utils.findRequiredViewAsType(source, R.id.chatMoreZp, "field 'chatMoreZp'", TextView.class);
    target.chatMoreWz = Utils.findRequiredViewAsType(source, R.id.chatMoreWz, "field 'chatMoreWz'", TextView.class);
    target.chatMoreMp = Utils.findRequiredViewAsType(source, R.id.chatMoreMp, "field 'chatMoreMp'", TextView.class);
    // Resource ids and field names need not match, as here where the id chat_liner_more fills the
    // field chatLinerMore.
    target.chatLinerMore = Utils.findRequiredViewAsType(source, R.id.chat_liner_more, "field 'chatLinerMore'", LinearLayout.class);
    target.chatEmojicons = Utils.findRequiredViewAsType(source, R.id.chatEmojicons, "field 'chatEmojicons'", FrameLayout.class);
    target.chatTeamInfoImage = Utils.findRequiredViewAsType(source, R.id.chatTeamInfoImage, "field 'chatTeamInfoImage'", ImageView.class);
    target.chatBack = Utils.findRequiredViewAsType(source, R.id.chatBack, "field 'chatBack'", ImageView.class);
    target.chat_more_zsk = Utils.findRequiredViewAsType(source, R.id.chat_more_zsk, "field 'chat_more_zsk'", TextView.class);
  }

  /**
   * CallSuper forces overriding subclasses to call this method so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind(), or a call after construction failed to set target, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references lets the destroyed activity's view tree be garbage-collected
    // even if the activity object itself lingers.
    target.chatUserName = null;
    target.chatUserInfoImage = null;
    target.chatInfoList = null;
    target.chatAudioImage = null;
    target.chatSendAudioButton = null;
    target.chatSendTextEditText = null;
    target.chaEmojImage = null;
    target.chatSendTextButton = null;
    target.chatMoreImage = null;
    target.chatHandleLay = null;
    target.chatMoreZb = null;
    target.chatMorePz = null;
    target.chatMoreZp = null;
    target.chatMoreWz = null;
    target.chatMoreMp = null;
    target.chatLinerMore = null;
    target.chatEmojicons = null;
    target.chatTeamInfoImage = null;
    target.chatBack = null;
    target.chat_more_zsk = null;

    // Clearing target last makes the guard above reject any later unbind() call.
    this.target = null;
  }
}
