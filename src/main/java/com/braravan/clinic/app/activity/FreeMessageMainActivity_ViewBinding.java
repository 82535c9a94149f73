/*
 * Connects FreeMessageMainActivity's tvAddMessage field to its view and sends debounced clicks on
 * it to onClick. unbind clears the field and the listener, and throws if called a second time.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class FreeMessageMainActivity_ViewBinding implements Unbinder
{
    private FreeMessageMainActivity target;
    
    private View addMessageView;
    
    
    public FreeMessageMainActivity_ViewBinding(final FreeMessageMainActivity target, View source)
    {
        this.target = target;
        
        View view;
        view = Utils.findRequiredView(source, R.id.tv_add_message, "field 'tvAddMessage' and method 'onClick'");
        target.tvAddMessage = Utils.castView(view, R.id.tv_add_message, "field 'tvAddMessage'", TextView.class);
        // Kept so unbind can remove the click listener, because the field itself is nulled.
        addMessageView = view;
        // The debouncing listener drops a rapid repeat click, so a double tap opens one create
        // screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick();
            }
        });
    }
    
    
    @Override
    public void unbind()
    {
        FreeMessageMainActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the null check.
        this.target = null;
        
        target.tvAddMessage = null;
        
        addMessageView.setOnClickListener(null);
        addMessageView = null;
    }
}
