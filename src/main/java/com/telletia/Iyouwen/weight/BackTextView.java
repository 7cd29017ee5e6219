/*
 * A text view that acts as a back button: a click sets RESULT_OK with an empty Intent on the
 * hosting Activity and finishes it. The one- and two-argument constructors install this handler
 * and need the Context to be an Activity.
 */
package com.telletia.Iyouwen.weight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Toolbar上返回键
 */

public class BackTextView extends TextView {

    Context context;

    public BackTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public BackTextView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Takes its context from the third argument and does not call init, so no click handler is
     * attached.
     */
    public BackTextView(Context context, AttributeSet attrs, Context context1) {
        super(context, attrs);
        this.context = context1;


    }

    private void init() {
        // Cast once at construction; a non-Activity Context throws ClassCastException here.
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
