/*
 * Fills RecipeMedicineSearchActivity's search box and result list by view id from source, and its
 * no-data text from resources. unbind clears only the two view fields and can run once.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.TopSearchView;

public class RecipeMedicineSearchActivity_ViewBinding implements Unbinder {
    private RecipeMedicineSearchActivity target;

    public RecipeMedicineSearchActivity_ViewBinding(RecipeMedicineSearchActivity target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks that id or holds a view of another type there.
        target.tsvSearch = Utils.findRequiredViewAsType(source, R.id.tsv_search, "field 'tsvSearch'", TopSearchView.class);
        target.lvMedicines = Utils.findRequiredViewAsType(source, R.id.lv_medicines, "field 'lvMedicines'", PullToRefreshListView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.noDataStr = res.getString(R.string.common_is_no_data);
    }

    @Override
    public void unbind() {
        RecipeMedicineSearchActivity target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tsvSearch = null;
        target.lvMedicines = null;
    }
}
