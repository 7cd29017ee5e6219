package com.telletia.Iyouwen.weight.doodle;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 点对点白板: the DoodleView of a one-to-one call, on TransactionCenter2 (the P2P RTS session);
 * strokes go to the other party's account.
 */
public class DoodleView2 extends DoodleView {

    public DoodleView2(Context context) {
        super(context);
    }

    public DoodleView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected TransactionCenter center() {
        return TransactionCenter2.getInstance();
    }

    /** As DoodleView.init, in landscape (a courseware page fills the board). */
    public void init(String sessionId, String toAccount, Mode mode, int bgColor, int paintColor,
                     Context context, onHaveKeJianListener listener) {
        init(sessionId, toAccount, mode, bgColor, paintColor, context, listener, 0);
    }
}
