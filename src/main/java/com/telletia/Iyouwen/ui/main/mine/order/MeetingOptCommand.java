package com.telletia.Iyouwen.ui.main.mine.order;

/**
 * Classroom control commands, sent between the members of a class either as a P2P custom
 * notification or as a custom message in the class chat room (see helper.MsgHelper for the
 * format and helper.ChatRoomMemberCache for what each one triggers on arrival).
 */
public enum MeetingOptCommand {
    /** Room broadcast: uids = every account that may speak (互动权限) now. */
    ALL_STATUS(1),
    /** Asks the members that hold permission to report it (answered with STATUS_RESPONSE). */
    GET_STATUS(2),
    /** Answer to GET_STATUS: uids = the answering account(s) holding permission. */
    STATUS_RESPONSE(3),
    /** To one member: uids = the full permission list, to replace the member's own copy. */
    PERMISSION_SYNC(4),
    /** Student to teacher: hand raised (举手). */
    SPEAK_REQUEST(10),
    /** Teacher to student: may speak. */
    SPEAK_ACCEPT(11),
    /** Teacher to student: interaction ended. */
    SPEAK_REJECT(12),
    /** Student to teacher: hand lowered. */
    SPEAK_REQUEST_CANCEL(13),
    /** Room broadcast: the sender's interaction (互动) state, state = "1" on or "0" off. */
    HUDONG(20);

    private final int value;

    MeetingOptCommand(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The command with this value, or null for an unknown one. */
    public static MeetingOptCommand statusOf(int value) {
        for (MeetingOptCommand command : values()) {
            if (command.value == value) {
                return command;
            }
        }
        return null;
    }
}
