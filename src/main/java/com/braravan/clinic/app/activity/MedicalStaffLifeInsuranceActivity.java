/*
 * Shows a life insurance page whose single button either opens NewInsurantActivity or, once the
 * policy is held, is greyed out and disabled. onCreate binds the views and resources, then sets up
 * the title bar, reads the intent extras and picks the button state. Tapping the button sends the
 * product id under request code 10001. A RESULT_OK answer to that request switches the button to
 * the held state.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.utils.ActivityNavigator;

public class MedicalStaffLifeInsuranceActivity extends BraraVanBaseActivity {

    @BindColor(value = R.color.common_view_highlight_color)
    int colorOrange;

    @BindColor(value = R.color.text_color_94)
    int colorGrey;

    @BindString(value = R.string.got_insurance_already)
    String strAlreadyGot;

    @BindView(value = R.id.get_insurance)
    Button getInsuranceView;

    /**
     * Copied from the "insurance_id" extra and forwarded as "policyTypeId"; it is null when the
     * extra is absent.
     */
    private String policyTypeId;

    @Override
    protected void onCreate(Bundle painstantState) {
        super.onCreate(painstantState);
        ButterKnife.bind(this);
        initViews();
        // initData must run after ButterKnife.bind, because it styles getInsuranceView.
        initData();
        initListeners();
    }

    @Override
    @SuppressLint(value = "ResourceAsColor")
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.medical_staff_life_insurance_title);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Like the transport insurance page: "insurance_id" names the product and "policy_type" "3"
     * means it was got already.
     */
    private void initData() {
        Intent intent = getIntent();
        policyTypeId = intent.getStringExtra("insurance_id");
        if ("3".equals(intent.getStringExtra("policy_type"))) {
            showAlreadyGot();
        } else {
            // Any other policy_type, including a missing extra, leaves the button enabled with the
            // highlight colour.
            getInsuranceView.setBackgroundColor(colorOrange);
        }
    }

    /**
     * Text, grey colour and the disabled state are set together, so the held state cannot be
     * tapped again.
     */
    private void showAlreadyGot() {
        getInsuranceView.setText(strAlreadyGot);
        getInsuranceView.setBackgroundColor(colorGrey);
        getInsuranceView.setEnabled(false);
    }

    private void initListeners() {
    }

    @OnClick(value = R.id.get_insurance)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_insurance:
                Bundle args = new Bundle();
                args.putString("policyTypeId", policyTypeId);
                // Request code 10001 must match the check in onActivityResult.
                ActivityNavigator.startForResult(this, NewInsurantActivity.class, args, 10001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The insurant screen answers RESULT_OK once a policy was taken out.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            showAlreadyGot();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_medical_staff_life_insurance;
    }
}
