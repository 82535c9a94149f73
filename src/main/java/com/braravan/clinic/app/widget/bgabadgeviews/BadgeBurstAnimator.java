/*
 * Animates a badge bursting into coloured dots. The constructor samples a 15×15 grid of pixel
 * colours from the badge bitmap and turns each into a particle with a random size, speed, start
 * point and timing. The animator runs from 0 to 1.4 over 300 ms on an accelerating curve. On each
 * frame, draw must be called from the view's drawing pass. It moves every particle to the current
 * animated value, paints the visible ones as circles, and posts an invalidate of the enlarged
 * burst area so the next frame follows. start() posts the first invalidate.
 */
package com.braravan.clinic.app.widget.bgabadgeviews;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.Random;

public class BadgeBurstAnimator extends ValueAnimator {
    private static final Interpolator interpolator = new AccelerateInterpolator(0.6f);
    private static final float END_VALUE = 1.4f;
    /**
     * The bitmap is divided into 17 steps per axis and only the 15 inner grid points are sampled,
     * which gives 225 particles.
     */
    private static final int BURST_PIECE_LEN = 17;
    private static final int BURST_PIECE_LEN_COUNT = BURST_PIECE_LEN - 2;
    private static final int BURST_PIECE_COUNT = BURST_PIECE_LEN_COUNT * BURST_PIECE_LEN_COUNT;
    /**
     * These radii and distances are static, so every constructor call overwrites them from its own
     * view's density, and all live instances use the latest values.
     */
    private static float spreadDistance;
    private static float maxRadius;
    private static float minRadius;
    private static float baseRadius;
    private Rect burstBounds;
    private Rect badgeBounds;
    private BadgeView badgeView;
    private Particle[] particles;
    private Paint paint;

    public BadgeBurstAnimator(BadgeView view, Rect bounds, Bitmap bitmap) {
        setFloatValues(0f, END_VALUE);
        setDuration(300);
        setInterpolator(interpolator);
        maxRadius = DpUtil.dpToPx(view.getContext(), 5f);
        spreadDistance = DpUtil.dpToPx(view.getContext(), 20f);
        minRadius = DpUtil.dpToPx(view.getContext(), 2f);
        baseRadius = DpUtil.dpToPx(view.getContext(), 1f);
        paint = new Paint();
        badgeView = view;
        badgeBounds = bounds;
        // Redraw area is the badge rect grown by three widths left and right and three heights up
        // and down; a 20×10 badge gives 140×70.
        burstBounds = new Rect(badgeBounds.left - badgeBounds.width() * 3,
                badgeBounds.top - badgeBounds.height() * 3,
                badgeBounds.right + badgeBounds.width() * 3,
                badgeBounds.bottom + badgeBounds.height() * 3);

        particles = new Particle[BURST_PIECE_COUNT];
        Random random = new Random(System.currentTimeMillis());
        // Sample x is (j+1)*pickX for j in 0..14, so a 34 px wide bitmap gives pickX 2 and samples
        // at x = 2..30, inside the bitmap.
        int pickX = bitmap.getWidth() / BURST_PIECE_LEN;
        int pickY = bitmap.getHeight() / BURST_PIECE_LEN;
        for (int i = 0; i < BURST_PIECE_LEN_COUNT; i++) {
            for (int j = 0; j < BURST_PIECE_LEN_COUNT; j++) {
                int pickColor = bitmap.getPixel((j + 1) * pickX, (i + 1) * pickY);
                particles[i * BURST_PIECE_LEN_COUNT + j] = createParticle(pickColor, random);
            }
        }
    }

    private Particle createParticle(int pickColor, Random random) {
        Particle p = new Particle();

        p.color = pickColor;
        p.radius = minRadius;
        // About one particle in five grows to between minRadius and maxRadius (2–5 dp); the rest
        // grow to between 1 and 2 dp.
        p.targetRadius = random.nextFloat() < 0.2f ? minRadius + (maxRadius - minRadius) * random.nextFloat() : baseRadius + (minRadius - baseRadius) * random.nextFloat();

        float radio = random.nextFloat();
        // Rise height is 0.2–0.38 badge heights; when radio is at least 0.2, up to 20% more is
        // added on the next line.
        p.initialVelocity = badgeBounds.height() * (0.2f + 0.18f * random.nextFloat());
        p.initialVelocity += (radio < 0.2f) ? 0 : p.initialVelocity * 0.2f * random.nextFloat();
        p.velocityX = badgeBounds.height() * (random.nextFloat() - 0.5f) * 1.8f;
        // Horizontal speed is kept at full, 60% or 30% depending on which band radio falls in.
        p.velocityX *= (radio < 0.2f) ? 1 : radio < 0.8f ? 0.6f : 0.3f;
        // With B = -A/velocityX, the y formula in update reduces to originY -
        // 4·initialVelocity·x·(1 - x): the particle peaks initialVelocity above its origin at x =
        // 0.5, is back at originY at x = 1, and falls below it up to x = 1.4.
        p.parabolaA = 4 * p.initialVelocity / p.velocityX;
        p.parabolaB = -p.parabolaA / p.velocityX;
        // Origin is the badge's right edge at its vertical centre, jittered by up to half of
        // spreadDistance (±10 dp) on each axis.
        p.originX = badgeBounds.centerX() + spreadDistance * (random.nextFloat() - 0.5f) + badgeBounds.width() / 2;
        p.x = p.originX;
        p.originY = badgeBounds.centerY() + spreadDistance * (random.nextFloat() - 0.5f);
        p.y = p.originY;
        // Each particle appears up to 14% into the run and disappears up to 40% before its end.
        p.startDelay = 0.14f * random.nextFloat();
        p.endDelay = 0.4f * random.nextFloat();
        p.alpha = 1f;

        return p;
    }

    private void invalidateBurst() {
        badgeView.postInvalidate(burstBounds.left, burstBounds.top, burstBounds.right, burstBounds.bottom);
    }

    public void draw(Canvas canvas) {
        if (!isStarted()) return;
        for (Particle p : particles) {
            float value = (Float) getAnimatedValue();
            p.update(value);
            // Particles outside their delay window get alpha 0 from update and are not painted.
            if (p.alpha > 0) {
                paint.setColor(p.color);
                paint.setAlpha((int) (Color.alpha(p.color) * p.alpha));
                canvas.drawCircle(p.x, p.y, p.radius, paint);
            }
        }

        // Posting the invalidate from draw keeps frames coming. Once the animator is no longer
        // started, draw returns early and the loop stops.
        invalidateBurst();
    }

    @Override
    public void start() {
        super.start();
        invalidateBurst();
    }

    private class Particle {
        float x;
        float y;
        float originX;
        float originY;
        float initialVelocity;
        float velocityX;
        float parabolaA;
        float parabolaB;
        float radius;
        float targetRadius;
        float alpha;
        float startDelay;
        float endDelay;
        int color;

        public void update(float value) {
            // percent is the fraction of the whole run. Inside the particle's window it is
            // remapped to 0..1; for example, startDelay 0.1, endDelay 0.2 and percent 0.45 give
            // 0.35 / 0.7 = 0.5.
            float percent = value / END_VALUE;
            if (percent < startDelay || percent > 1 - endDelay) {
                alpha = 0;
                return;
            }
            percent = (percent - startDelay) / (1 - startDelay - endDelay);
            // Local time runs 0..1.4, which lets the parabola go past its return point at 1.
            float x = (percent * END_VALUE);
            float alphaPercent = percent;
            // Fully opaque for the first 70% of the window, then fading linearly; at 0.85 alpha is
            // 0.5.
            alpha = 1 - (alphaPercent < 0.7f ? 0 : (alphaPercent - 0.7f) / (1 - 0.7f));
            this.x = originX + velocityX * x;
            y = (float) (originY - parabolaB * Math.pow(velocityX * x, 2)) - velocityX * x * parabolaA;
            // Radius moves from minRadius toward targetRadius and goes 40% past it at x = 1.4;
            // when targetRadius is below minRadius it shrinks instead.
            this.radius = minRadius + (targetRadius - minRadius) * x;
        }
    }
}
