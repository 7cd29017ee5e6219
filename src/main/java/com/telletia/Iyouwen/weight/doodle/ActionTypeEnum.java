package com.telletia.Iyouwen.weight.doodle;

/**
 * Drawing tools of the whiteboard; the value is what a stroke carries on the wire and what
 * SupportActionType maps to an Action class.
 */
public enum ActionTypeEnum {
    Path(1);

    private final int value;

    ActionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
