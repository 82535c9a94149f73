package com.nhaarman.listviewanimations.itemmanipulation.b.a;

import android.view.View;
import android.view.ViewGroup;

import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissTouchListener;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.undo.UndoCallback;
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
public class b extends SwipeDismissTouchListener {

    /**
     * The pending position dismissals.
     */
    private final Collection<Integer> b = new LinkedList<>();

    /**
     * Pending views keyed by position, kept in step with b so that g() can complete every pending
     * dismissal.
     */
    private final Map<Integer, View> c = new HashMap<>();

    /**
     * The already removed positions.
     */
    private final List<Integer> d_5 = new LinkedList<>();

    /**
     * The already removed views.
     */
    private final Collection<View> e = new LinkedList<>();

    /**
     * Supplies the views that are swapped while a dismissal is pending.
     */
    private final UndoCallback a;

    public b(ListViewWrapper decorated, UndoCallback viewProvider) {
        super(decorated, viewProvider);
        this.a = viewProvider;
    }

    @Override
    protected void finalizeDismiss() {
        // Flushes only when getActiveSwipeCount() and getActiveDismissCount() both return 0. Until then, removed views and positions
        // keep piling up in e and d_5.
        if (getActiveSwipeCount() == 0 && getActiveDismissCount() == 0) {
            // Remove the views and positions which have been dismissed.
            restoreViewPresentations(e);
            notifyCallback(d_5);
            // Shift the pending positions past the removed positions.
            Collection<Integer> correctPendingPositions = d.a(b, d_5);
            b.clear();
            b.addAll(correctPendingPositions);
            // Shift the keys of the pending views in the same way.
            Map<Integer, View> correctPendingViews = new HashMap<>();
            for (Map.Entry<Integer, View> entry : c.entrySet()) {
                Collection<Integer> shifted = d.a(new LinkedList<Integer>(Collections.singleton(entry.getKey())), d_5);
                // A pending view whose own position was removed is dropped, as its position is.
                if (!shifted.isEmpty()) {
                    correctPendingViews.put(shifted.iterator().next(), entry.getValue());
                }
            }
            c.clear();
            c.putAll(correctPendingViews);
            e.clear();
            d_5.clear();
        }
    }

    @Override
    protected void directDismiss(int position) {
        // Update the indices of pending items.
        d_5.add(position);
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
        return b.contains(position);
    }

    @Override
    protected void afterViewFling(View view, int position) {
        if (b.contains(position)) {
            // Handle pending views.
            b.remove(position);
            // Second dismiss of a pending position: it leaves the pending set and its map entry
            // before being dismissed for real.
            c.remove(position);
            performDismiss(view, position);
            d(view);
        } else {
            b.add(position);
            c.put(position, view);
            a.onUndoShown(view, position);
            c(view);
            restoreViewPresentation(view);
        }
    }

    @Override
    protected void performDismiss(View view, int position) {
        super.performDismiss(view, position);
        e.add(view);
        d_5.add(position);
        a.onDismiss(view, position);
    }

    public boolean f() {
        return !b.isEmpty();
    }

    /**
     * Completes every pending dismissal at once, using the views stored in c.
     */
    public void g() {
        for (int pos : b) {
            performDismiss(c.get(pos), pos);
        }
    }

    /**
     * Hides the primary view and fades in the secondary view.
     *
     * @param view the view to reveal.
     */
    private void c(View view) {
        a.getPrimaryView(view).setVisibility(View.GONE);
        View undoView = a.getUndoView(view);
        undoView.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(undoView, "alpha", new float[]{0.0F, 1.0F}).start();
    }

    /**
     * Shows the primary view again and hides the secondary view.
     *
     * @param view the view to reset.
     */
    private void d(View view) {
        a.getPrimaryView(view).setVisibility(View.VISIBLE);
        a.getUndoView(view).setVisibility(View.GONE);
    }
}
