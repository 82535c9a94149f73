/*
 * Shows a transport insurance detail screen with one button whose label and action follow the
 * policy_type extra. A value of "2" opens GetNewInsuranceActivity for a result, passing the
 * insurance id and name; "3" opens InsuranceRecordActivity. onCreate binds views first and then
 * reads the extras, and any successful result closes this screen.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.utils.ActivityNavigator;

public class TransportInsuranceDetailActivity extends BraraVanBaseActivity {

    @BindView(R.id.btn_get_transport_insurance)
    Button btnGetInsurance;

    @BindColor(R.color.common_view_highlight_color)
    int colorOrange;

    @BindColor(R.color.white)
    int colorWhite;

    /**
     * Kept as text and compared with "2" and "3". Any other value, including null, leaves the
     * button unstyled and makes clicks do nothing.
     */
    private String policyType;

    private String insuranceId;
    private String insuranceName;

    @OnClick({R.id.btn_get_transport_insurance})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_transport_insurance:
                if ("2".equals(policyType)) {
                    Bundle args = new Bundle();
                    args.putString("policyTypeId", insuranceId);
                    args.putString("insuranceName", insuranceName);
                    // The new-insurance screen is started for result 10001 with the id under
                    // "policyTypeId", a different key from the "insurance_id" extra read here.
                    ActivityNavigator.startForResult(TransportInsuranceDetailActivity.this, GetNewInsuranceActivity.class, args, 10001);
                } else if ("3".equals(policyType)) {

                    ActivityNavigator.start(TransportInsuranceDetailActivity.this, InsuranceRecordActivity.class);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_transport_insurance_detail;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void initViews() {
        super.initViews();

        titleBar.setTopTitle(R.string.transportation_insurance);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before readIntentExtras, since applyButtonStyle uses the bound button
        // and colours.
        ButterKnife.bind(this);
        readIntentExtras();
    }

    /**
     * text is a string resource id. The highlight background and white text are applied only for
     * policy types "2" and "3".
     */
    private void applyButtonStyle(int text) {
        btnGetInsurance.setText(text);
        btnGetInsurance.setBackgroundColor(colorOrange);
        btnGetInsurance.setTextColor(colorWhite);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        try {
            policyType = intent.getStringExtra("policy_type");
            insuranceName = intent.getStringExtra("insuranceName");
            insuranceId = intent.getStringExtra("insurance_id");
            if ("3".equals(policyType)) {
                applyButtonStyle(R.string.check_insurance_detail);
            } else if ("2".equals(policyType)) {
                applyButtonStyle(R.string.get_insurance_now);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result closes the screen, whatever the request code.
        if (RESULT_OK == resultCode) {

            finish();

        }
    }
}
