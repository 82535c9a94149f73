package com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.undo;

import android.view.View;
import android.view.ViewGroup;

import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissTouchListener;
import com.nhaarman.listviewanimations.util.ListViewWrapper;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Two-step dismissal: the first dismiss of a position makes it pending and swaps in the secondary
 * view. A second dismiss of the same position completes it and restores the primary view.
 */
public class PendingSwipeUndoTouchListener extends SwipeDismissTouchListener {

    /**
     * The pending position dismissals.
     */
    private final Collection<Integer> mUndoPositions = new LinkedList<>();

    /**
     * Pending views keyed by position, kept in step with mUndoPositions so that dismissPending()
     * can complete every pending dismissal.
     */
    private final Map<Integer, View> mUndoViews = new HashMap<>();

    /**
     * The already removed positions.
     */
    private final List<Integer> mDismissedPositions = new LinkedList<>();

    /**
     * The already removed views.
     */
    private final Collection<View> mDismissedViews = new LinkedList<>();

    /**
     * Supplies the views that are swapped while a dismissal is pending.
     */
    private final UndoCallback mCallback;

    public PendingSwipeUndoTouchListener(ListViewWrapper decorated, UndoCallback viewProvider) {
        super(decorated, viewProvider);
        this.mCallback = viewProvider;
    }

    @Override
    protected void finalizeDismiss() {
        // Flushes only when getActiveSwipeCount() and getActiveDismissCount() both return 0. Until then, removed views and positions
        // keep piling up in mDismissedViews and mDismissedPositions.
        if (getActiveSwipeCount() == 0 && getActiveDismissCount() == 0) {
            // Remove the views and positions which have been dismissed.
            restoreViewPresentations(mDismissedViews);
            notifyCallback(mDismissedPositions);
            // Shift the pending positions past the removed positions.
            Collection<Integer> correctPendingPositions = PendingPositions.processDeletions(mUndoPositions, mDismissedPositions);
            mUndoPositions.clear();
            mUndoPositions.addAll(correctPendingPositions);
            // Shift the keys of the pending views in the same way.
            Map<Integer, View> correctPendingViews = new HashMap<>();
            for (Map.Entry<Integer, View> entry : mUndoViews.entrySet()) {
                Collection<Integer> shifted = PendingPositions.processDeletions(new LinkedList<Integer>(Collections.singleton(entry.getKey())), mDismissedPositions);
                // A pending view whose own position was removed is dropped, as its position is.
                if (!shifted.isEmpty()) {
                    correctPendingViews.put(shifted.iterator().next(), entry.getValue());
                }
            }
            mUndoViews.clear();
            mUndoViews.putAll(correctPendingViews);
            mDismissedViews.clear();
            mDismissedPositions.clear();
        }
    }

    @Override
    protected void directDismiss(int position) {
        // Update the indices of pending items.
        mDismissedPositions.add(position);
        finalizeDismiss();
    }

    @Override
    protected void restoreViewPresentation(View view) {
        super.restoreViewPresentation(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // After the base handling the row collapses to zero height.
        layoutParams.height = 0;
        view.setLayoutParams(layoutParams);
    }

    @Override
    protected void afterCancelSwipe(View view, int position) {
        finalizeDismiss();
    }

    @Override
    protected boolean willLeaveDataSetOnFling(View view, int position) {
        return mUndoPositions.contains(position);
    }

    @Override
    protected void afterViewFling(View view, int position) {
        if (mUndoPositions.contains(position)) {
            // Handle pending views.
            mUndoPositions.remove(position);
            // Second dismiss of a pending position: it leaves the pending set and its map entry
            // before being dismissed for real.
            mUndoViews.remove(position);
            performDismiss(view, position);
            hideUndoView(view);
        } else {
            mUndoPositions.add(position);
            mUndoViews.put(position, view);
            mCallback.onUndoShown(view, position);
            showUndoView(view);
            restoreViewPresentation(view);
        }
    }

    @Override
    protected void performDismiss(View view, int position) {
        super.performDismiss(view, position);
        mDismissedViews.add(view);
        mDismissedPositions.add(position);
        mCallback.onDismiss(view, position);
    }

    public boolean hasPendingItems() {
        return !mUndoPositions.isEmpty();
    }

    /**
     * Completes every pending dismissal at once, using the views stored in mUndoViews.
     */
    public void dismissPending() {
        for (int pos : mUndoPositions) {
            performDismiss(mUndoViews.get(pos), pos);
        }
    }

    /**
     * Hides the primary view and fades in the secondary view.
     *
     * @param view the view to reveal.
     */
    private void showUndoView(View view) {
        mCallback.getPrimaryView(view).setVisibility(View.GONE);
        View undoView = mCallback.getUndoView(view);
        undoView.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(undoView, "alpha", new float[]{0.0F, 1.0F}).start();
    }

    /**
     * Shows the primary view again and hides the secondary view.
     *
     * @param view the view to reset.
     */
    private void hideUndoView(View view) {
        mCallback.getPrimaryView(view).setVisibility(View.VISIBLE);
        mCallback.getUndoView(view).setVisibility(View.GONE);
    }
}
