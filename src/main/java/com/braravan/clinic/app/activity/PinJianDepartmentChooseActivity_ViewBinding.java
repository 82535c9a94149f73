/*
 * Wires PinJianDepartmentChooseActivity's two department lists and two empty-state texts from the
 * root view. Item taps on both lists are forwarded to the activity's single onItemClick, which
 * tells them apart by the parent's id. unbind clears the fields and detaches both item listeners,
 * and it may run only once.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class PinJianDepartmentChooseActivity_ViewBinding implements Unbinder {

    private PinJianDepartmentChooseActivity target;
    private View lvFirstDepView;
    private View lvSecondDepView;

    public PinJianDepartmentChooseActivity_ViewBinding(final PinJianDepartmentChooseActivity target, View view) {
        this.target = target;
        // Each list is found once as a plain View, cast for the field, and kept raw so unbind can
        // remove its item listener. The AdapterView cast is needed because setOnItemClickListener
        // lives there, not on View.
        View findRequiredView = Utils.findRequiredView(view, R.id.lv_first_dep, "field 'lvFirstDep' and method 'onItemClick'");
        target.lvFirstDep = Utils.castView(findRequiredView, R.id.lv_first_dep, "field 'lvFirstDep'", ListView.class);
        this.lvFirstDepView = findRequiredView;
        ((AdapterView) findRequiredView).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view2, int i, long j) {
                target.onItemClick(adapterView, view2, i, j);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.lv_second_dep, "field 'lvSecondDep' and method 'onItemClick'");
        target.lvSecondDep = Utils.castView(findRequiredView2, R.id.lv_second_dep, "field 'lvSecondDep'", ListView.class);
        this.lvSecondDepView = findRequiredView2;
        ((AdapterView) findRequiredView2).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view2, int i, long j) {
                target.onItemClick(adapterView, view2, i, j);
            }
        });
        // The empty-state texts take no listeners, so only their fields are set.
        target.tvSecondEmpty = Utils.findRequiredViewAsType(view, R.id.tv_second_empty, "field 'tvSecondEmpty'", TextView.class);
        target.tvEmptyTip = Utils.findRequiredViewAsType(view, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    }

    @Override
    public void unbind() {
        PinJianDepartmentChooseActivity target = this.target;
        // A target that is already cleared means unbind ran before, and a second call is refused
        // with an exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.lvFirstDep = null;
        target.lvSecondDep = null;
        target.tvSecondEmpty = null;
        target.tvEmptyTip = null;
        ((AdapterView) this.lvFirstDepView).setOnItemClickListener(null);
        this.lvFirstDepView = null;
        ((AdapterView) this.lvSecondDepView).setOnItemClickListener(null);
        this.lvSecondDepView = null;
    }
}
