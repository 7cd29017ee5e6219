package com.telletia.Iyouwen.weight.doodle;

/**
 * Told by TransactionCenter when the whiteboard channel of a session (re)connects.
 */
public interface OnlineStatusObserver {
    /**
     * @param isCreator true on the room creator's side, which then resends the board to the others
     * @return true when the change was handled
     */
    boolean onNetWorkChange(boolean isCreator);
}
