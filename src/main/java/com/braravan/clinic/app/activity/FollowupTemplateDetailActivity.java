/*
 * Shows one follow-up template passed as a serializable extra: its name, days after, type, method
 * and content. onCreate binds views and string resources, reads the bean in initData, then fills
 * the views in showTemplet. showTemplet turns the stored type and method codes into localized
 * labels.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.FollowUpTempletBean;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class FollowupTemplateDetailActivity extends PASwipeBackActivity {

    @BindView(R.id.follow_type)
    TextView followTypeView;
    @BindView(R.id.call_type)
    TextView callTypeView;
    @BindView(R.id.template_name)
    TextView templateNameView;
    @BindView(R.id.after_day)
    TextView afterDayView;
    @BindView(R.id.follow_content)
    TextView followContentView;
    @BindString(R.string.followup_by_wechat)
    String   strFollowupByWechat;
    @BindString(R.string.followup_by_phone)
    String   strFollowupByPhone;
    @BindString(R.string.followup_at_home)
    String   strFollowupAtHome;
    @BindString(R.string.treatment_followup)
    String   strTreatmentFollowup;
    @BindString(R.string.satification_followup)
    String   strSatificationFollowup;
    int                     satisfactionFollowupValue   = 1;
    int                     treatmentFollowupValue      = 2;
    FollowUpTempletBean     templetBean;
    List<String>            followUpTypes               = new ArrayList<>();
    List<String>            followUpMethods             = new ArrayList<>();
    public static int       TYPE_SATISFACTION_FOLLOWUP  = 1;
    public static int       TYPE_TREATMENT_FOLLOWUP     = 2;


    @Override
    protected int getLayoutId() {
        return R.layout.act_followup_template_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.template_detail);
    }

    /**
     * The bean is passed on as given. Callers must pass a non-null bean, because showTemplet reads
     * its fields without a check.
     */
    public static void start(Context context, FollowUpTempletBean followUpTempletBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("followup_templet_bean", followUpTempletBean);
        ActivityNavigator.startActivity(context, FollowupTemplateDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        showTemplet();
    }

    private void initData() {

        templetBean = (FollowUpTempletBean) getIntent().getSerializableExtra("followup_templet_bean");

    }

    private void showTemplet() {

        templateNameView.setText(StringUtils2.nullToEmpty(templetBean.getTemplateName()));
        // The day suffix is appended before nullToEmpty is called; for example, 3 becomes "3天".
        afterDayView.setText(StringUtils2.nullToEmpty(templetBean.getPlanDaysAfter() + "天"));
        // A switch on a null String throws, so the code goes through nullToEmpty first. An empty
        // code falls to the default and shows no label.
        followTypeView.setText(getFollowUpTypeName(StringUtils2.nullToEmpty(templetBean.getFollowUpType())));
        callTypeView.setText(getFollowUpMethodName(StringUtils2.nullToEmpty(templetBean.getFollowUpMethod())));
        followContentView.setText(StringUtils2.nullToEmpty(templetBean.getFollowUpContent()));
    }

    /**
     * Maps type code "1" to the satisfaction label and "2" to the treatment label; any other code
     * gives an empty label.
     */
    private String getFollowUpTypeName(String value) {

        switch (value) {
            case "1": {
                return strSatificationFollowup;
            }
            case "2": {
                return strTreatmentFollowup;
            }
            default: {
                return "";
            }
        }
    }

    /**
     * Maps method code "1" to the at-home string, "2" to the by-phone string and "3" to the
     * by-WeChat string; anything else gives an empty label.
     */
    private String getFollowUpMethodName(String value) {

        switch (value) {
            case "1": {
                return strFollowupAtHome;
            }
            case "2": {
                return strFollowupByPhone;
            }
            case "3": {
                return strFollowupByWechat;
            }
            default: {
                return "";
            }
        }
    }

}
