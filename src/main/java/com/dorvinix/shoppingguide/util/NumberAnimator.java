/*
 * Counts a text view from 0 up to a value over a given duration, rewriting the text on every
 * animation frame as a money string.
 */
package com.dorvinix.shoppingguide.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.dorvinix.shoppingguide.util.format.MoneyFormatter;

/**
 * Counts a text view up from 0 to a value.
 */
public class NumberAnimator {
    public static void animate(final TextView textView, float value, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, value);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame's float goes through MoneyFormatter, so a midway value of 3.14159
                // shows as 3.14.
                textView.setText(MoneyFormatter.format((Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
