/*
 * Connects FactorySearchActivity's list and search fields to the views with ids ptr_factory and
 * tsv_factory under the given root, and clears those fields on unbind. target is nulled on the
 * first unbind, so a second call throws IllegalStateException.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.TopSearchView;

public class FactorySearchActivity_ViewBinding implements Unbinder {
    private FactorySearchActivity target;

    public FactorySearchActivity_ViewBinding(FactorySearchActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the id is absent or the view has a
        // different type.
        target.ptrFactory = Utils.findRequiredViewAsType(source, R.id.ptr_factory, "field 'ptrFactory'", PullToRefreshListView.class);
        target.factorySearchViewe = Utils.findRequiredViewAsType(source, R.id.tsv_factory, "field 'factorySearchViewe'", TopSearchView.class);
    }

    @Override
    public void unbind() {
        FactorySearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrFactory = null;
        target.factorySearchViewe = null;
    }
}
