/*
 * ButterKnife binding for PatientGroupDivideActivity. The constructor finds the group list view in
 * the given root and assigns it, failing if the view is absent or has another type.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class PatientGroupDivideActivity_ViewBinding
    implements Unbinder
{

    public PatientGroupDivideActivity_ViewBinding(PatientGroupDivideActivity patientgroupdivideactivity, View view)
    {
        activity = patientgroupdivideactivity;
        patientgroupdivideactivity.lvDividedGroup = Utils.findRequiredViewAsType(view, R.id.lv_divided_group, "field 'lvDividedGroup'", ListView.class);
    }

    @Override
    public void unbind()
    {
        PatientGroupDivideActivity patientgroupdivideactivity = activity;
        if(patientgroupdivideactivity == null)
        {
            // Unbind is allowed once. It clears the field and the stored activity, so a second
            // call throws.
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            activity = null;
            patientgroupdivideactivity.lvDividedGroup = null;
            return;
        }
    }

    private PatientGroupDivideActivity activity;
}
