package com.telletia.Iyouwen.weight.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telletia.Iyouwen.utils.SPUtils;
import com.telletia.Iyouwen.weight.doodle.action.Action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 白板 (multi-party, on TransactionCenter). Strokes drawn by touch are drawn at once and sent, a
 * few points at a time, to the other ends of the session; strokes, undos and clears received
 * from them are drawn in their colours over the courseware page (setImageView) or the plain
 * background colour. Every end keeps the strokes of each account (getUserData); the room
 * creator resends them all on request so that a late or reconnected member sees the same board.
 * Courseware page flips received from the other end are passed to onHaveKeJianListener.
 */
public class DoodleView extends View {

    public enum Mode {
        /** local drawing only */
        PAINT,
        /** shows the other ends only */
        PLAYBACK,
        BOTH
    }

    public interface onHaveKeJianListener {
        /** A courseware of pages arrived; position is the page shown first (0-based). */
        void geAlltKeJian(List<String> keJianList, int position);

        /** Show page currentPageNum whose image is imagePath; -1 means no courseware (plain board). */
        void getFanYeKeJian(String imagePath, int currentPageNum);
    }

    private static final long SEND_DELAY_MS = 60;

    private String sessionId;
    private String toAccount;
    private String selfAccount = "";
    private Mode mode = Mode.BOTH;
    private int bgColor = Color.WHITE;
    private int paintColor = Color.BLUE;
    private int paintSize = 3;
    private int paintType = ActionTypeEnum.Path.getValue();
    private float density;
    private float offsetX, offsetY;
    private boolean enableView = true;
    private int screen;
    private Bitmap background;
    private onHaveKeJianListener keJianListener;
    private List<String> keJianPages = Collections.emptyList();
    private Transaction lastFlip;

    private final Map<String, List<Transaction>> userData = new LinkedHashMap<>();
    private final List<Transaction> outBox = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable flush = new Runnable() {
        @Override
        public void run() {
            flushOutBox();
        }
    };
    private boolean flushPending;
    private List<Action> actions = new ArrayList<>();
    private boolean dirty = true;
    private final Matrix matrix = new Matrix();

    public DoodleView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    protected TransactionCenter center() {
        return TransactionCenter.getInstance();
    }

    /**
     * @param toAccount the account strokes are sent to; null sends to everyone in the session
     * @param bgColor   colour of the board where no courseware page is shown
     * @param listener  page flip listener; null keeps the one set with setOnHaveKeJianListener
     * @param screen    0 landscape (a courseware page fills the board), 1 portrait (the page fits
     *                  inside the board)
     */
    public void init(String sessionId, String toAccount, Mode mode, int bgColor, int paintColor,
                     Context context, onHaveKeJianListener listener, int screen) {
        if (this.sessionId != null) {
            center().unregisterDoodleView(this.sessionId, this);
        }
        this.sessionId = sessionId;
        this.toAccount = toAccount;
        this.mode = mode;
        this.bgColor = bgColor;
        this.paintColor = paintColor;
        this.screen = screen;
        this.density = context.getResources().getDisplayMetrics().density;
        if (listener != null) {
            keJianListener = listener;
        }
        String account = SPUtils.getString(SPUtils.YUNACCOUNT);
        selfAccount = account == null ? "" : account;
        center().registerDoodleView(sessionId, this);
        setBackgroundColor(bgColor);
        invalidate();
    }

    public void setOnHaveKeJianListener(onHaveKeJianListener listener) {
        keJianListener = listener;
    }

    /** Stroke width in dp of the strokes drawn from now on. */
    public void setPaintSize(int size) {
        paintSize = size;
    }

    /** Drawing tool (an ActionTypeEnum value registered in SupportActionType). */
    public void setPaintType(int type) {
        paintType = type;
    }

    public void setPaintColor(int color) {
        paintColor = color;
    }

    /**
     * Where the screen worked out the board sits on the screen. It is only recorded: touch points
     * are read relative to the board itself (MotionEvent.getX/getY), which is right wherever the
     * board is nested.
     */
    public void setPaintOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
    }

    /** false stops drawing by touch; received strokes are still shown. */
    public void setEnableView(boolean enable) {
        enableView = enable;
    }

    /** Courseware page shown under the strokes; null shows the plain board. */
    public void setImageView(Bitmap bitmap) {
        background = bitmap;
        invalidate();
    }

    /** A copy of the strokes on the board, per account. */
    public Map<String, List<Transaction>> getUserData() {
        Map<String, List<Transaction>> copy = new LinkedHashMap<>();
        for (Map.Entry<String, List<Transaction>> e : userData.entrySet()) {
            copy.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        return copy;
    }

    /** 撤销: takes back this end's last stroke, here and on the other ends. */
    public void paintBack() {
        if (removeLastStroke(selfAccount)) {
            send(new Transaction().makeRevokeTransaction());
            flushOutBox();
        }
    }

    /** 清除: wipes this end's strokes, here and on the other ends. */
    public void clear() {
        userData.remove(selfAccount);
        dirty = true;
        invalidate();
        send(new Transaction().makeClearSelfTransaction());
        flushOutBox();
    }

    /** Wipes every stroke on this board only (nothing is sent). */
    public void clearAll() {
        userData.clear();
        dirty = true;
        invalidate();
    }

    /** The creator tells the others to wipe their boards before it resends its own. */
    public void sendSyncPrepare() {
        send(new Transaction().makeSyncPrepareTransaction());
        flushOutBox();
    }

    /** Resends the whole board (page and every account's strokes) to account, or to everyone when null. */
    public void sendSyncData(String account) {
        List<Transaction> all = new ArrayList<>();
        if (lastFlip != null) {
            all.add(lastFlip.copyFor(null));
        }
        for (Map.Entry<String, List<Transaction>> e : userData.entrySet()) {
            for (Transaction t : e.getValue()) {
                all.add(t.copyFor(e.getKey()));
            }
        }
        if (sessionId != null && !all.isEmpty()) {
            center().sendToRemote(sessionId, account != null ? account : toAccount, all);
        }
    }

    /** Leaving the session: what is still waiting goes out, then the board stops receiving. */
    public void end() {
        flushOutBox();
        handler.removeCallbacks(flush);
        if (sessionId != null) {
            center().unregisterDoodleView(sessionId, this);
        }
    }

    /** Back on screen: the board takes the session's data again and is redrawn. */
    public void onResume() {
        if (sessionId != null) {
            center().registerDoodleView(sessionId, this);
        }
        dirty = true;
        invalidate();
    }

    /**
     * Data that came in on the channel. A packet from this end's own account is the channel
     * handing back what this board sent, which is already drawn here, so it is skipped.
     */
    void onRemoteTransaction(String account, List<Transaction> transactions) {
        if (account != null && account.equals(selfAccount)) {
            return;
        }
        onTransaction(account, transactions);
    }

    /**
     * Applies transactions of account: strokes are added to its strokes and drawn, and undo,
     * clear, sync and page flip steps are carried out.
     */
    public void onTransaction(String account, List<Transaction> transactions) {
        for (Transaction t : transactions) {
            String owner = t.uid != null ? t.uid : account;
            switch (t.step) {
                case Transaction.START:
                case Transaction.MOVE:
                case Transaction.END:
                    if (mode != Mode.PAINT) {
                        strokesOf(owner).add(t);
                    }
                    break;
                case Transaction.REVOKE:
                    removeLastStroke(owner);
                    break;
                case Transaction.CLEAR_SELF:
                    userData.remove(owner);
                    break;
                case Transaction.SYNC_PREPARE:
                    userData.clear();
                    break;
                case Transaction.SYNC_REQUEST:
                    flushOutBox();
                    List<Transaction> prepare = new ArrayList<>(1);
                    prepare.add(new Transaction().makeSyncPrepareTransaction());
                    if (sessionId != null) {
                        center().sendToRemote(sessionId, account, prepare);
                    }
                    sendSyncData(account);
                    break;
                case Transaction.FLIP:
                    onFlip(t);
                    break;
            }
        }
        dirty = true;
        invalidate();
    }

    private void onFlip(Transaction flip) {
        lastFlip = flip;
        List<String> pages = flip.docId == null || flip.docId.isEmpty()
                ? Collections.<String>emptyList() : Arrays.asList(flip.docId.split(","));
        int page = flip.currentPageNum;
        if (pages.isEmpty() || page < 0 || page >= pages.size()) {
            keJianPages = pages;
            background = null;
            if (keJianListener != null) {
                keJianListener.getFanYeKeJian("", -1);
            }
            return;
        }
        boolean newCourseware = !pages.equals(keJianPages);
        keJianPages = pages;
        if (keJianListener != null) {
            if (newCourseware) {
                keJianListener.geAlltKeJian(new ArrayList<>(pages), page);
            }
            keJianListener.getFanYeKeJian(pages.get(page), page);
        }
    }

    private List<Transaction> strokesOf(String account) {
        List<Transaction> list = userData.get(account);
        if (list == null) {
            list = new ArrayList<>();
            userData.put(account, list);
        }
        return list;
    }

    private boolean removeLastStroke(String account) {
        List<Transaction> list = userData.get(account);
        if (list == null || list.isEmpty()) {
            return false;
        }
        int i = list.size() - 1;
        while (i > 0 && list.get(i).step != Transaction.START) {
            i--;
        }
        list.subList(i, list.size()).clear();
        dirty = true;
        invalidate();
        return true;
    }

    private void send(Transaction t) {
        outBox.add(t);
    }

    private void flushOutBox() {
        handler.removeCallbacks(flush);
        flushPending = false;
        if (outBox.isEmpty()) {
            return;
        }
        List<Transaction> batch = new ArrayList<>(outBox);
        outBox.clear();
        if (sessionId != null) {
            center().sendToRemote(sessionId, toAccount, batch);
        }
    }

    private static float clamp(float v) {
        return v < 0 ? 0 : (v > 1 ? 1 : v);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableView || mode == Mode.PLAYBACK || getWidth() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        int step;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                step = Transaction.START;
                break;
            case MotionEvent.ACTION_MOVE:
                for (int h = 0; h < event.getHistorySize(); h++) {
                    addPoint(Transaction.MOVE, event.getHistoricalX(h), event.getHistoricalY(h));
                }
                step = Transaction.MOVE;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                step = Transaction.END;
                break;
            default:
                return true;
        }
        addPoint(step, event.getX(), event.getY());
        if (step == Transaction.END) {
            flushOutBox();
        } else if (!flushPending) {
            flushPending = true;
            handler.postDelayed(flush, SEND_DELAY_MS);
        }
        return true;
    }

    private void addPoint(int step, float x, float y) {
        Transaction t = Transaction.point(step, clamp(x / getWidth()), clamp(y / getHeight()), paintColor, paintSize, paintType);
        strokesOf(selfAccount).add(t);
        send(t);
        dirty = true;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        dirty = true;
    }

    private void rebuild() {
        List<Action> built = new ArrayList<>();
        int w = getWidth(), h = getHeight();
        for (List<Transaction> strokes : userData.values()) {
            Action current = null;
            for (Transaction t : strokes) {
                if (t.step == Transaction.START) {
                    current = SupportActionType.getInstance().newAction(t.type, t.x * w, t.y * h, t.rgb, Math.max(1, Math.round(t.size * density)));
                    if (current != null) {
                        built.add(current);
                    }
                } else if (current != null) {
                    current.onMove(t.x * w, t.y * h);
                    if (t.step == Transaction.END) {
                        current = null;
                    }
                }
            }
        }
        actions = built;
        dirty = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (background != null && background.getWidth() > 0 && background.getHeight() > 0) {
            float sx = getWidth() / (float) background.getWidth();
            float sy = getHeight() / (float) background.getHeight();
            float scale = screen == 0 ? Math.max(sx, sy) : Math.min(sx, sy);
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - background.getWidth() * scale) / 2, (getHeight() - background.getHeight() * scale) / 2);
            canvas.drawBitmap(background, matrix, null);
        }
        if (dirty) {
            rebuild();
        }
        for (Action action : actions) {
            action.onDraw(canvas);
        }
    }
}
