package com.telletia.Iyouwen.weight.doodle;

import java.io.Serializable;

/**
 * One whiteboard event as it travels between the two ends: a point of a stroke (start, move,
 * end; coordinates as fractions of the board's width and height, so boards of any size agree),
 * an undo, a clear of the sender's strokes, a sync request / sync start, or a page flip of the
 * courseware. TransactionCenter packs a list of them into the data string of one RTS packet.
 */
public class Transaction implements Serializable {

    static final int START = 1, MOVE = 2, END = 3, REVOKE = 4, CLEAR_SELF = 5,
            SYNC_REQUEST = 6, SYNC_PREPARE = 7, FLIP = 8;

    int step;
    float x, y;
    int rgb;
    int size;
    int type;
    /** Whose stroke this is, set only when a board is resent to others in a sync. */
    String uid;
    /** Courseware of a flip: the page image paths joined by ','; empty for a plain board. */
    String docId;
    int currentPageNum;
    int pageCount;
    int flipType;

    static Transaction point(int step, float x, float y, int rgb, int size, int type) {
        Transaction t = new Transaction();
        t.step = step;
        t.x = x;
        t.y = y;
        t.rgb = rgb;
        t.size = size;
        t.type = type;
        return t;
    }

    Transaction copyFor(String owner) {
        Transaction t = point(step, x, y, rgb, size, type);
        t.docId = docId;
        t.currentPageNum = currentPageNum;
        t.pageCount = pageCount;
        t.flipType = flipType;
        t.uid = owner;
        return t;
    }

    Transaction makeRevokeTransaction() {
        step = REVOKE;
        return this;
    }

    /** The sender's strokes are wiped on every board. */
    public Transaction makeClearSelfTransaction() {
        step = CLEAR_SELF;
        return this;
    }

    /** Asks the receiver (the room creator) to send its whole board back. */
    public Transaction makeSyncRequestTransaction() {
        step = SYNC_REQUEST;
        return this;
    }

    Transaction makeSyncPrepareTransaction() {
        step = SYNC_PREPARE;
        return this;
    }

    /**
     * Shows page currentPageNum (0-based) of the courseware docId (page paths joined by ','), which
     * has pageCount pages; an empty docId shows the plain board.
     */
    public Transaction makeFlipTranscation(String docId, int currentPageNum, int pageCount, int type) {
        step = FLIP;
        this.docId = docId;
        this.currentPageNum = currentPageNum;
        this.pageCount = pageCount;
        this.flipType = type;
        return this;
    }

    boolean isPaint() {
        return step == START || step == MOVE || step == END;
    }
}
