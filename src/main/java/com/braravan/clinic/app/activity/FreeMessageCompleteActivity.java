/*
 * Confirmation screen shown after a free message is sent. The title bar hides its left button and
 * turns its right button into a highlighted complete button that calls finish(). finish() is
 * overridden to open the free-message main screen first, so each finish path lands there,
 * including that button.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.utils.ActivityNavigator;

//发送完成界面
public class FreeMessageCompleteActivity extends PASwipeBackActivity
{
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_free_message_complete;
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    
    
    @Override
    protected void initViews()
    {
        super.initViews();
        titleBar.setLeftBtnVisibility(View.GONE);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnText(R.string.title_bar_complete);
        titleBar.setRightBtnTextColor(R.color.common_view_highlight_color);
        titleBar.setRightBtnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        
    }
    
    
    @Override
    public void finish()
    {
        // This runs before super.finish(), so every exit through finish() opens the main screen,
        // not only the title-bar button.
        ActivityNavigator.startActivity(this, FreeMessageMainActivity.class);
        super.finish();
    }
}
