/*
 * Shows a two-button confirmation dialog from one shared instance and forwards button taps to a
 * caller-supplied listener. showDialog builds a new dialog on each call and dims the host
 * Activity's window while it is up. Its dismiss listener restores the window and releases the
 * dialog and listener, and dismissDialog closes the dialog from outside. Tapping a button does not
 * close the dialog.
 */
package com.telletia.Iyouwen.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.telletia.Iyouwen.R;

public class DialogUtils implements View.OnClickListener {

  private Dialog dialog;
  private static DialogUtils dialogUtils;
  private onDialogButtonClickListener listener;

  /**
   * The single instance is created lazily without locking, so callers stay on one thread, the UI
   * thread.
   */
  public static DialogUtils getInstance() {
    if (dialogUtils == null) {
      dialogUtils = new DialogUtils();
    }
    return dialogUtils;
  }

  /**
   * context must be an Activity, because its window is cast and adjusted. An empty btLeft hides
   * the left button together with its divider, so only the right one remains.
   */
  public void showDialog(final Context context, String title, String content, String btLeft, String btRight, onDialogButtonClickListener listener) {
    this.listener = listener;
    dialog = new Dialog(context, R.style.Theme_AudioDialog);
    View layout = LayoutInflater.from(context).inflate(R.layout.alertdialog_layout, null);
    TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
    TextView text_line = (TextView) layout.findViewById(R.id.text_line);
    TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);
    Button bt_left = (Button) layout.findViewById(R.id.bt_left);
    Button bt_right = (Button) layout.findViewById(R.id.bt_right);
    dialog.setCanceledOnTouchOutside(false);
    tv_title.setText(title);
    tv_content.setText(content);
    if (TextUtils.isEmpty(btLeft)) {
      bt_left.setVisibility(View.GONE);
      text_line.setVisibility(View.GONE);
    }
    bt_left.setText(btLeft);
    bt_right.setText(btRight);
    bt_left.setOnClickListener(this);
    bt_right.setOnClickListener(this);
    dialog.setContentView(layout);
    dialog.show();
    WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
    // The host window's alpha drops to 0.6 with dimming behind, and the dismiss listener below
    // sets alpha back to 1.0 and clears the flag.
    lp.alpha = 0.6f;
    ((Activity) context).getWindow().setAttributes(lp);
    ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 1.0f;
        ((Activity) context).getWindow().setAttributes(lp);
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The fields are cleared only while they still point at this dialog. If a newer dialog has
        // replaced it, the newer dialog and its listener stay in place.
        if (DialogUtils.this.dialog == dialog) {
          DialogUtils.this.dialog = null;
          DialogUtils.this.listener = null;
        }
      }
    });
  }

  public void dismissDialog() {
    // Does nothing if no dialog is currently held.
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  @Override
  public void onClick(View view) {
    // Taps are routed by view id to the listener given in the latest showDialog call.
    switch (view.getId()) {
      case R.id.bt_left:
        listener.onLeftClick();
        break;
      case R.id.bt_right:
        listener.onRightClick();
        break;
    }
  }

  public interface onDialogButtonClickListener {
    void onLeftClick();

    void onRightClick();
  }
}
