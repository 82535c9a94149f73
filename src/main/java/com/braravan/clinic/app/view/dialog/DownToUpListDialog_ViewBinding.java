/*
 * Binds the dialog's listView field to the ListView with id listview inside the given root view,
 * failing if that view is missing or of another type, and clears the field again on unbind.
 */
package com.braravan.clinic.app.view.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class DownToUpListDialog_ViewBinding implements Unbinder {
    private DownToUpListDialog target;

    public DownToUpListDialog_ViewBinding(DownToUpListDialog target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        DownToUpListDialog target = this.target;
        // A second unbind call finds target already nulled and throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
