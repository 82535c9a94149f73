package com.braravan.clinic.app.animation;

import android.view.animation.TranslateAnimation;

/**
 * A translate animation that keeps the view where it ends, as the tab underlines need.
 */
public class FillAfterTranslateAnimation extends TranslateAnimation {

    public FillAfterTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
        super(fromXDelta, toXDelta, fromYDelta, toYDelta);
        setFillAfter(true);
        setDuration(200);
    }
}
