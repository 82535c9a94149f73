/*
 * Connects FreeMessagePatientSearchActivity's search view, next-step button, result list and empty
 * tip to views found under a source view. It also reads the disabled color from the source's
 * context. Two events are routed: debounced clicks on the next-step button go to onClick, and item
 * clicks on the result list go to onItemClick with all four arguments passed unchanged. unbind
 * nulls the fields, detaches both listeners and throws on a second call.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.TopSearchView;

public class FreeMessagePatientSearchActivity_ViewBinding implements Unbinder
{
    private FreeMessagePatientSearchActivity target;
    
    private View nextStepView;
    
    /**
     * Stored as a plain View and cast back to AdapterView in unbind so its item listener can be
     * removed.
     */
    private View searchPatientListView;
    
    
    public FreeMessagePatientSearchActivity_ViewBinding(final FreeMessagePatientSearchActivity target, View source)
    {
        this.target = target;
        
        View view;
        target.svSearch = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'svSearch'", TopSearchView.class);
        // The same view fills tvNextStep and carries the click listener.
        view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onClick'");
        target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
        nextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        // The list gets a plain item listener with no debouncing, so every tap reaches onItemClick
        // and toggles a patient.
        view = Utils.findRequiredView(source, R.id.lv_search_patient, "field 'lvSearchPatient' and method 'onItemClick'");
        target.lvSearchPatient = Utils.castView(view, R.id.lv_search_patient, "field 'lvSearchPatient'", ListView.class);
        searchPatientListView = view;
        ((AdapterView<?>)view).setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3)
            {
                // Passed through unchanged. position therefore counts from the first result row,
                // with no header offset.
                target.onItemClick(p0, p1, p2, p3);
            }
        });
        target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
        
        Context context = source.getContext();
        // Copied as an int at bind time, so unbind leaves it alone.
        target.highlightDisabledColor =
                ContextCompat.getColor(context, R.color.common_view_highlight_color_disable);
    }
    
    
    @Override
    public void unbind()
    {
        FreeMessagePatientSearchActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.svSearch = null;
        target.tvNextStep = null;
        target.lvSearchPatient = null;
        target.tvEmptyTip = null;
        
        // Removing both listeners drops the anonymous classes that capture target, so the views
        // stop calling into the activity.
        nextStepView.setOnClickListener(null);
        nextStepView = null;
        ((AdapterView<?>)searchPatientListView).setOnItemClickListener(null);
        searchPatientListView = null;
    }
}
