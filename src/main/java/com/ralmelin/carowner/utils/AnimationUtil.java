/*
 * Runs short 200 ms property animations on a view: horizontal scaling, rotation, and a fade played
 * together with a rotation.
 */
package com.ralmelin.carowner.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimationUtil {

    public static void Scale(View view,float from,float to) {
        // Only scaleX is animated, so the view's height never changes.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", from, to);
        scaleXAnimator.setDuration(200);
        scaleXAnimator.start();
    }

    public static void Rotation(View view,float from){
        // Given a single value, ObjectAnimator treats it as the end value and reads the start from
        // the view's current rotation, so from is the target angle in degrees.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "rotation", from);

        scaleXAnimator.setDuration(200);
        scaleXAnimator.start();
    }

    public static void set(View v,float from ,float start,float end) {
        ObjectAnimator nopAnimator = ObjectAnimator.ofFloat(v, "alpha", start, end);
        ObjectAnimator nopAnimator2 = ObjectAnimator.ofFloat(v, "rotation", from);
        AnimatorSet as=new AnimatorSet();
        // The set's duration applies to both children, so the fade and the rotation finish
        // together.
        as.setDuration(200);
        as.playTogether(nopAnimator,nopAnimator2);
        as.start();
    }
}
