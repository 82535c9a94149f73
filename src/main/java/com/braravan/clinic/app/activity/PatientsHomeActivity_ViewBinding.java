/*
 * Connects PatientsHomeActivity to its layout. The constructor finds the required elv_my_patients
 * view, casts it into the activity's elvMyPatients field, and forwards item clicks and long clicks
 * to the activity's handlers. unbind detaches both listeners and drops the stored references.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class PatientsHomeActivity_ViewBinding implements Unbinder {
    private PatientsHomeActivity target;
    private View elvMyPatientsView;

    public PatientsHomeActivity_ViewBinding(final PatientsHomeActivity target, View source) {
        this.target = target;
        // The description string is placed in the error raised when the view is missing or has the
        // wrong type.
        View view = Utils.findRequiredView(source, R.id.elv_my_patients, "field 'elvMyPatients', method 'onItemClick', and method 'onItemLongClick'");
        target.elvMyPatients = Utils.castView(view, R.id.elv_my_patients, "field 'elvMyPatients'", ExpandableListView.class);
        this.elvMyPatientsView = view;
        ((AdapterView) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onItemClick(parent, itemView, position, id);
            }
        });
        ((AdapterView) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
                return target.onItemLongClick(parent, itemView, position, id);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling the target and both listeners stops the view from calling back into the activity
        // after unbinding.
        this.target = null;
        ((AdapterView) this.elvMyPatientsView).setOnItemClickListener(null);
        ((AdapterView) this.elvMyPatientsView).setOnItemLongClickListener(null);
        this.elvMyPatientsView = null;
    }
}
