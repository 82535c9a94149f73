package com.nhaarman.listviewanimations.itemmanipulation.b.a;

import android.view.View;
import android.view.ViewGroup;

import com.b.a.j;
import com.nhaarman.listviewanimations.b.e;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Two-step dismissal: the first dismiss of a position makes it pending and swaps in the secondary
 * view. A second dismiss of the same position completes it and restores the primary view.
 */
public class b extends com.nhaarman.listviewanimations.itemmanipulation.b.c {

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
    private final c a;

    public b(e decorated, c viewProvider) {
        super(decorated, viewProvider);
        this.a = viewProvider;
    }

    @Override
    protected void a() {
        // Flushes only when b() and e() both return 0. Until then, removed views and positions
        // keep piling up in e and d_5.
        if (b() == 0 && e() == 0) {
            // Remove the views and positions which have been dismissed.
            a(e);
            a(d_5);
            // Shift the pending positions past the removed positions.
            Collection<Integer> correctPendingPositions = d.a(b, d_5);
            b.clear();
            b.addAll(correctPendingPositions);
            e.clear();
            d_5.clear();
        }
    }

    @Override
    protected void b(int position) {
        // Update the indices of pending items.
        d_5.add(position);
        a();
    }

    @Override
    protected void a(View view) {
        super.a(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // After the base handling the row collapses to zero height.
        layoutParams.height = 0;
        view.setLayoutParams(layoutParams);
    }

    @Override
    protected void a(View view, int position) {
        a();
    }

    @Override
    protected boolean b(View view, int position) {
        return b.contains(position);
    }

    @Override
    protected void c(View view, int position) {
        if (b.contains(position)) {
            // Handle pending views.
            b.remove(position);
            // Second dismiss of a pending position: it leaves the pending set and its map entry
            // before being dismissed for real.
            c.remove(position);
            d(view, position);
            d(view);
        } else {
            b.add(position);
            c.put(position, view);
            a.a(view, position);
            c(view);
            a(view);
        }
    }

    @Override
    protected void d(View view, int position) {
        super.d(view, position);
        e.add(view);
        d_5.add(position);
        a.b(view, position);
    }

    public boolean f() {
        return !b.isEmpty();
    }

    /**
     * Completes every pending dismissal at once, using the views stored in c.
     */
    public void g() {
        for (int pos : b) {
            d(c.get(pos), pos);
        }
    }

    /**
     * Hides the primary view and fades in the secondary view.
     *
     * @param view the view to reveal.
     */
    private void c(View view) {
        a.a(view).setVisibility(View.GONE);
        View undoView = a.b(view);
        undoView.setVisibility(View.VISIBLE);
        j.a(undoView, "alpha", new float[]{0.0F, 1.0F}).a();
    }

    /**
     * Shows the primary view again and hides the secondary view.
     *
     * @param view the view to reset.
     */
    private void d(View view) {
        a.a(view).setVisibility(View.VISIBLE);
        a.b(view).setVisibility(View.GONE);
    }
}
