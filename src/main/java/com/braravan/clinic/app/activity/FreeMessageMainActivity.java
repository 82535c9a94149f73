/*
 * Entry screen for free messages. The title bar's right button opens the send history and its left
 * button closes the screen. Tapping the add-message view logs a tracking event and opens the
 * patient picker. Views are bound in onCreate, and the binding class routes taps on tvAddMessage
 * to onClick.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;

//免费消息首页
public class FreeMessageMainActivity extends PASwipeBackActivity
{
    /**
     * Holds the activity so the anonymous right-button listener has a Context to navigate with.
     */
    private Context selfContext;
    
    @BindView(R.id.tv_add_message)
    TextView tvAddMessage;
    
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.act_main_free_message;
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        selfContext = this;
        ButterKnife.bind(this);
    }
    
    
    @Override
    protected void initViews()
    {
        super.initViews();
        // Sets the title and turns the right title-bar button into an orange history link.
        titleBar.setTopTitle(R.string.free_message_title);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnTextColor(R.color.color_orange);
        titleBar.setRightBtnText(R.string.free_message_send_history);
        titleBar.setRightBtnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                // Opens the send-history list, which loads its first page as soon as it is
                // created.
                ActivityNavigator.startActivity(selfContext, FreeMessageSendRecordsActivity.class);
            }
        });
        titleBar.setLeftBtnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                FreeMessageMainActivity.this.finish();
            }
        });
    }
    
    
    /**
     * The binding class calls this with no arguments after a debounced tap on tvAddMessage.
     */
    @OnClick(R.id.tv_add_message)
    public void onClick()
    {
        AppDataSync.trackEvent(this, "app_WP_freeMSG_new");
        // Opens the patient picker, which starts loading patients for the session's clinic right
        // away.
        ActivityNavigator.startActivity(this, FreeMessageCreateActivity.class);
    }
    
    
    @Override
    protected String getTitleText()
    {
        return "app_WP_freeMSG";
    }
    
}
