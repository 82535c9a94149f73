/*
 * Binds DepartmentSelectDialog's list view by id and clears the reference on unbind. A layout
 * without that id, or with a view there that is not a ListView, makes the constructor throw with
 * the field name in the message. Calling unbind twice also throws.
 */
package com.braravan.clinic.app.view.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

/**
 * 科室选择
 */
public class DepartmentSelectDialog_ViewBinding implements Unbinder {
    private DepartmentSelectDialog target;

    public DepartmentSelectDialog_ViewBinding(DepartmentSelectDialog target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        DepartmentSelectDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
