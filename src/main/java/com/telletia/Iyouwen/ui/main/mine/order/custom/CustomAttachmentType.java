/*
 * Integer constants, 0x1 and 0xA, that tell custom attachment kinds apart.
 */
package com.telletia.Iyouwen.ui.main.mine.order.custom;

public interface CustomAttachmentType {


    /**
     * 竞猜
     */
    int Guess = 0x1;

    int Permission = 0xA;
}
