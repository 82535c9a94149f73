package com.braravan.clinic.app.widget.scaleimageview;

import android.view.View;

/**
 * Callbacks of ScaleView.
 */
public final class ScaleViewListeners {

    private ScaleViewListeners() {
    }

    /**
     * A single tap on the view; x and y are where it was tapped, in the view's pixels.
     */
    public interface ViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
