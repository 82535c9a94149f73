/*
 * Lets a chain account open either patient statistics or fee statistics from two rows, recording
 * an analytics event before it starts the chosen activity.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;

/*连锁店账号业绩与统计页面*/
public class ChainStatementActivity extends PASwipeBackActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.act_chain_statement;
    }

    /**
     * @method: initViews
     * @desc: 初始化标题
     */
    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.chain_statement);
    }

    /**
     * Both rows share this handler. The view id picks both the event name and the activity to
     * open.
     */
    @OnClick({R.id.rl_patient_statistic,R.id.rl_charge_statistic})
    void onClick(View view) {
        Class<?> targetClass;
        switch (view.getId()) {
           case R.id.rl_patient_statistic:
               AppDataSync.trackEvent(this, "app_WP_linkageChart_patients");
               targetClass = ChainPatientStatisticsActivity.class;
               break;
           case R.id.rl_charge_statistic:
                AppDataSync.trackEvent(this, "app_WP_linkageChart_chargeStatistics");
               targetClass = ChainClinicFeeStatisticsActivity.class;
               break;
           // Returning here for any other id keeps targetClass assigned before the navigation
           // call, so an unknown view opens nothing.
           default:
               return;
       }
        ActivityNavigator.startActivity(this, targetClass);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding is what attaches both row clicks to onClick. Without it the rows do nothing.
        ButterKnife.bind(this);
    }
}
