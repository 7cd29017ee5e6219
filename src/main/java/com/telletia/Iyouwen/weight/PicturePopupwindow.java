/*
 * A full-screen, transparent popup that offers album, camera and cancel choices for picking a
 * photo. Each choice only forwards to the matching OnTextClickListener method; none of them
 * dismisses the popup, so the listener is expected to do that. Only a tap on the view_z backdrop
 * dismisses the popup directly. The listener must be set with setOnTextClickListener before any
 * choice is tapped, because the handlers call it without a null check.
 */
package com.telletia.Iyouwen.weight;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telletia.Iyouwen.R;

/**
 * 描述：系统照片上传选择窗口
 */

public class PicturePopupwindow extends PopupWindow {

    View view;
    View view_z;
    TextView popup_text_album, popup_text_camera, popup_text_cancel;
    /**
     * Receives every option tap; null until setOnTextClickListener is called.
     */
    OnTextClickListener onTextClickListener;

    public interface OnTextClickListener {
        void albumClick();

        void cameraClick();

        void cancelClick();
    }

    public PicturePopupwindow(Context context) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.popup_choosepic, null);
        setContentView(view);
        // Full-screen size plus the transparent background lets view_z cover the area around the
        // options.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

        initview();
    }

    private void initview() {
        // Lookups use the inflated view, so the constructor must set it before calling initview.
        popup_text_album = ((TextView) view.findViewById(R.id.popup_text_album));
        popup_text_camera = ((TextView) view.findViewById(R.id.popup_text_camera));
        popup_text_cancel = ((TextView) view.findViewById(R.id.popup_text_cancel));
        view_z = view.findViewById(R.id.view_z);

        popup_text_album.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup stays open after this call; the listener decides whether to dismiss
                // it.
                onTextClickListener.albumClick();
            }
        });
        popup_text_camera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onTextClickListener.cameraClick();
            }
        });

        popup_text_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel is forwarded like the other options rather than dismissing here, so the
                // listener's cancelClick has to close the popup.
                onTextClickListener.cancelClick();
            }
        });
        view_z.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The backdrop is the only control that dismisses the popup without involving the
                // listener.
                dis();
            }
        });
    }

    private void dis() {
        dismiss();
    }

    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        this.onTextClickListener = onTextClickListener;
    }
}
