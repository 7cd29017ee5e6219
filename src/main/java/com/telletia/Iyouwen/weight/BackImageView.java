/*
 * An image view showing the back icon; a click sets RESULT_OK with an empty Intent on the hosting
 * Activity and finishes it. Only the one- and two-argument constructors install the icon and the
 * listener, and they need the Context to be an Activity, because init casts it.
 */
package com.telletia.Iyouwen.weight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.telletia.Iyouwen.R;

/**
 * Toolbar上返回键
 */

public class BackImageView extends ImageView {

    Context context;

    public BackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public BackImageView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Stores the third argument as the context but skips init, so a view built this way has no
     * icon and no click handler.
     */
    public BackImageView(Context context, AttributeSet attrs, Context context1) {
        super(context, attrs);
        this.context = context1;


    }

    private void init() {
        setImageResource(R.mipmap.fanhui_icon);
        // The cast is done once, when the view is built, and throws ClassCastException if the view
        // is inflated with a non-Activity Context.
        final Activity activity = (Activity) context;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.setResult(Activity.RESULT_OK, new Intent());
                activity.finish();
            }
        });
    }
}
