/*
 * STAND-IN for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
 * Written from the calls the app makes; only those members exist. Not the library.
 */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * Easing curves for Chart.animateXY.
 */
public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }

    public static TimeInterpolator getEasingFunctionFromOption(EasingOption easing) {
        return new TimeInterpolator() {
            @Override
            public float getInterpolation(float t) {
                // EaseInOutQuad
                float p = t * 2f;
                if (p < 1f) {
                    return 0.5f * p * p;
                }
                p -= 1f;
                return -0.5f * (p * (p - 2f) - 1f);
            }
        };
    }
}
