package com.braravan.clinic.app.widget.bgabadgeviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Transparent view that plays the burst of a dismissed badge: startBurst breaks the badge's
 * picture into particles flying out from where the badge was (see BadgeBurstAnimator). Lay it over
 * the area around the badge; bounds are in this view's pixels.
 */
public class BadgeView extends View {

    private BadgeBurstAnimator burstAnimator;

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startBurst(Rect badgeBounds, Bitmap badgeBitmap) {
        if (burstAnimator != null) {
            burstAnimator.cancel();
        }
        burstAnimator = new BadgeBurstAnimator(this, badgeBounds, badgeBitmap);
        burstAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (burstAnimator != null) {
            burstAnimator.draw(canvas);
        }
    }
}
