/*
 * Starts one-off ObjectAnimator slides of a view's translationX or translationY from a start value
 * to an end value, with a default or caller-given duration in milliseconds.
 */
package com.telletia.Iyouwen.utils;

import android.animation.ObjectAnimator;
import android.view.View;

public class AnimatorUtils {
 /**
  * The default duration is 1000 ms, and x and y are the start and end translation in pixels. A
  * null view does nothing.
  */
 public static void translationX(View view, float x, float y) {
  if (view != null) {
   ObjectAnimator.ofFloat(view, "translationX", x, y).setDuration(1000).start();
  }
 }

 public static void translationX(View view, long time, float x, float y) {
  ObjectAnimator.ofFloat(view, "translationX", x, y).setDuration(time).start();
 }

 /**
  * The vertical default is 500 ms, half the horizontal one.
  */
 public static void translationY(View view, float x, float y) {
  if (view != null) {
   ObjectAnimator.ofFloat(view, "translationY", x, y).setDuration(500).start();
  }
 }

 public static void translationY(View view, long time, float x, float y) {
  if (view != null) {
   ObjectAnimator.ofFloat(view, "translationY", x, y).setDuration(time).start();
  }
 }
}
