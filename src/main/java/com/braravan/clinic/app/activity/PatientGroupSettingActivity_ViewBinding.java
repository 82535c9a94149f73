/*
 * ButterKnife binding for PatientGroupSettingActivity. The constructor finds the empty-tip text
 * view and the pull-to-refresh group list in the given root and assigns both fields. Each lookup
 * fails if the view is absent or has another type.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class PatientGroupSettingActivity_ViewBinding
    implements Unbinder
{

    public PatientGroupSettingActivity_ViewBinding(PatientGroupSettingActivity patientgroupsettingactivity, View view)
    {
        target = patientgroupsettingactivity;
        patientgroupsettingactivity.tvEmptyTip = Utils.findRequiredViewAsType(view, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
        patientgroupsettingactivity.lvGroupChoose = Utils.findRequiredViewAsType(view, R.id.plv_group_choose, "field 'lvGroupChoose'", PullToRefreshListView.class);
    }

    @Override
    public void unbind()
    {
        PatientGroupSettingActivity patientgroupsettingactivity = target;
        if(patientgroupsettingactivity == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            // The target is nulled first, so a second unbind finds it missing and throws. Both
            // view fields are cleared to drop their references.
            target = null;
            patientgroupsettingactivity.tvEmptyTip = null;
            patientgroupsettingactivity.lvGroupChoose = null;
            return;
        }
    }

    private PatientGroupSettingActivity target;
}
