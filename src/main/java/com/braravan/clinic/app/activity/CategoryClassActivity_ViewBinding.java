/*
 * Finds the left and right list views by id and stores them in mLvLeft and mLvRight.
 * findRequiredViewAsType throws if either view is missing or of another type, and unbind only
 * clears the reference to the activity.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class CategoryClassActivity_ViewBinding implements Unbinder {
    private CategoryClassActivity target;

    public CategoryClassActivity_ViewBinding(CategoryClassActivity target, View source) {
        this.target = target;

        target.mLvLeft = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'mLvLeft'", ListView.class);
        target.mLvRight = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'mLvRight'", ListView.class);
    }

    @Override
    public void unbind() {
        this.target = null;
    }
}
