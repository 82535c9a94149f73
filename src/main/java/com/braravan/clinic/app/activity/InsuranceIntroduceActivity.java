/*
 * Shows an insurance product's introduction, with the title and the text both read from the intent
 * extras "insuranceName" and "remark", the same keys InsuranceSelectActivity puts in its args
 * bundle.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;

public class InsuranceIntroduceActivity extends BraraVanBaseActivity {

  @Override
  protected int getLayoutId() {
    return R.layout.act_insurance_introduce;
  }

  /** The product the insurance list names: its name as the title, its introduction below. */
  @Override
  protected void initViews() {
    titleBar.setTopTitle(getIntent().getStringExtra("insuranceName"));
    ((TextView) findViewById(R.id.tv_insurance_introduce)).setText(getIntent().getStringExtra("remark"));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
