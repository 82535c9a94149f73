/*
 * ButterKnife binding for the staff screen. It finds the empty tip and the pinned list by id,
 * routes the list's item clicks to the activity's onItemClick, and fills the badge dimensions and
 * the title string from resources. The list view is also kept in slvClinicStaffView so that unbind
 * can remove the click listener after clearing the activity's fields. unbind throws
 * IllegalStateException when called a second time.
 */
package com.braravan.clinic.app.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.PinnedSectionListView;

public class ClinicStaffActivity_ViewBinding implements Unbinder {
    private ClinicStaffActivity target;
    private View slvClinicStaffView;

    public ClinicStaffActivity_ViewBinding(final ClinicStaffActivity activity, View view) {
        this.target = activity;
        activity.tvEmptyTip = Utils.findRequiredViewAsType(view, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
        // Found as a plain View first so one reference can be cast to PinnedSectionListView for
        // the field and also receive the click listener; the description names both uses for the
        // error raised when the view is missing.
        View view2 = Utils.findRequiredView(view, R.id.slv_clinic_staff, "field 'slvClinicStaff' and method 'onItemClick'");
        activity.slvClinicStaff = Utils.castView(view2, R.id.slv_clinic_staff, "field 'slvClinicStaff'", PinnedSectionListView.class);
        slvClinicStaffView = view2;
        ((AdapterView) view2).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View clickedView, int position, long id) {
                activity.onItemClick(adapterView, clickedView, position, id);
            }
        });
        Resources res = view.getContext().getResources();
        // getDimensionPixelSize converts the dimension to whole pixels, used as the badge's
        // minimum width and its height.
        activity.redViewWidth = res.getDimensionPixelSize(R.dimen.px50);
        activity.redViewHeight = res.getDimensionPixelSize(R.dimen.px34);
        activity.title = res.getString(R.string.clinic_my_staff);
    }

    @Override
    public void unbind() {
        ClinicStaffActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activity.tvEmptyTip = null;
        activity.slvClinicStaff = null;
        ((AdapterView) slvClinicStaffView).setOnItemClickListener(null);
        slvClinicStaffView = null;
    }
}
