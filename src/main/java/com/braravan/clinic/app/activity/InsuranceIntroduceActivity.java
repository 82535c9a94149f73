package com.braravan.clinic.app.activity;

import android.os.Bundle;

import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;

public class InsuranceIntroduceActivity extends BraraVanBaseActivity {

  /**
   * Resource id 0 names no layout. What is shown depends on how the base activity treats 0.
   */
  @Override
  protected int getLayoutId() {
    return 0;
  }

  @Override
  protected void initViews() {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
