/*
 * Connects FreeMessageCreateActivity's annotated fields and click handler to views found under a
 * source view, and undoes this in unbind. The constructor fills tvEmptyTip, lvPatientChoose and
 * tvChooseComplete, sends clicks on the complete button to onClick through a debouncing listener,
 * and reads the disabled highlight color from the source's context. unbind works once; a second
 * call throws.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class FreeMessageCreateActivity_ViewBinding implements Unbinder
{
    private FreeMessageCreateActivity target;
    
    private View chooseCompleteView;
    
    
    public FreeMessageCreateActivity_ViewBinding(final FreeMessageCreateActivity target, View source)
    {
        this.target = target;
        
        View view;
        target.tvEmptyTip = Utils.findRequiredView(source, R.id.tv_empty_tip, "field 'tvEmptyTip'");
        target.lvPatientChoose = Utils.findRequiredViewAsType(source, R.id.lv_patient_choose, "field 'lvPatientChoose'",
                PullToRefreshListView.class);
        // One lookup serves both the field and the click listener. The view is also stored so
        // unbind can detach that listener.
        view = Utils.findRequiredView(source, R.id.tv_choose_complete, "field 'tvChooseComplete' and method 'onClick'");
        target.tvChooseComplete = Utils.castView(view, R.id.tv_choose_complete, "field 'tvChooseComplete'", TextView.class);
        chooseCompleteView = view;
        // The debouncing listener drops a rapid repeat click, so one tap cannot launch the
        // template chooser twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        
        Context context = source.getContext();
        // The color is copied as a plain int at bind time, so unbind does not clear it.
        target.highlightDisabledColor = ContextCompat.getColor(context, R.color.common_view_highlight_color_disable);
    }
    
    
    @Override
    public void unbind()
    {
        FreeMessageCreateActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind fails at the null check above instead of
        // running again.
        this.target = null;
        
        target.tvEmptyTip = null;
        target.lvPatientChoose = null;
        target.tvChooseComplete = null;
        
        chooseCompleteView.setOnClickListener(null);
        chooseCompleteView = null;
    }
}
