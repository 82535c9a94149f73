/*
 * Points lvConfig at the ListView with id lv_config, which must exist in the given view tree.
 * unbind clears that reference, and a second call throws.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class UserAppConfigActivity_ViewBinding implements Unbinder {
    private UserAppConfigActivity target;

    public UserAppConfigActivity_ViewBinding(UserAppConfigActivity target, View source) {
        this.target = target;

        target.lvConfig = Utils.findRequiredViewAsType(source, R.id.lv_config, "field 'lvConfig'", ListView.class);
    }

    @Override
    public void unbind() {
        UserAppConfigActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvConfig = null;
    }
}
