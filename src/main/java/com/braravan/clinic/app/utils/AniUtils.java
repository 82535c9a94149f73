/*
 * Gives a pull-to-refresh list a layout animation so its rows enter one after another, either
 * fading in or sliding in from the right while fading.
 */
package com.braravan.clinic.app.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 列表项入场动画。
 */
public class AniUtils {

    public enum ListAniType {
        /** 渐显 */
        TYPE_ALPHA,
        /** 自右侧滑入并渐显 */
        TYPE_SWING_RIGHT_IN
    }

    /**
     * Length of each row's own animation.
     */
    private static final long DURATION_MS = 300L;

    /**
     * Sets the adapter on the list and makes its rows animate in, one after another, whenever the
     * list lays out its children anew.
     */
    public static void applyAnimation(PullToRefreshListView listView, ListAdapter adapter, ListAniType type) {
        Animation animation;
        if (type == ListAniType.TYPE_SWING_RIGHT_IN) {
            // true makes the slide and the fade share one interpolator.
            AnimationSet set = new AnimationSet(true);
            // The row starts one full row width to its right (1f of its own width) and ends in
            // place, with no vertical movement.
            set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f));
            set.addAnimation(new AlphaAnimation(0f, 1f));
            animation = set;
        } else {
            animation = new AlphaAnimation(0f, 1f);
        }
        animation.setDuration(DURATION_MS);
        // Each row starts 0.15 of the duration after the one before: 0.15 × 300 = 45 ms, so row 0
        // starts at 0 ms, row 1 at 45 ms and row 2 at 90 ms.
        LayoutAnimationController controller = new LayoutAnimationController(animation, 0.15f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        ListView refreshableView = listView.getRefreshableView();
        // The controller goes on the inner ListView, which lays out the rows; the adapter is set
        // after it, so the first fill of rows already animates.
        refreshableView.setLayoutAnimation(controller);
        listView.setAdapter(adapter);
    }
}
