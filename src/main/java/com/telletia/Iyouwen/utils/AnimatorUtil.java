/*
 * Shakes a view by rotating it back and forth around its centre.
 */
package com.telletia.Iyouwen.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;

public class AnimatorUtil {
    /**
     * 使用Animation达到抖动效果
     *
     * @param mDegrees  表示晃动角度
     * @param mDuration 表示晃动的持续时间
     */
    public static void startShakeByViewAnim(View view, float mDegrees, long mDuration) {
        if (view != null) {
            Animation smallShake = new RotateAnimation(-mDegrees, mDegrees,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // Each swing lasts a tenth of mDuration, and repeat count 10 makes the rotation run 11
            // times. So mDuration 1000 gives eleven 100 ms swings, about 1100 ms in all. REVERSE
            // makes alternate swings run from +mDegrees back to -mDegrees.
            smallShake.setDuration(mDuration / 10);
            smallShake.setRepeatMode(Animation.REVERSE);
            smallShake.setRepeatCount(10);

            AnimationSet smallAnimationSet = new AnimationSet(false);
            smallAnimationSet.addAnimation(smallShake);
            view.startAnimation(smallAnimationSet);
        }
    }
}
