/*
 * Empty interface for the mini class; it declares no methods.
 */
package com.telletia.Iyouwen.ui.main.mine.order.classroom.miniclass;

public interface IMiniClass {
}
