/*
 * Shows the details of one insurance record passed in the intent extra
 * "intent_insuranceRecordBean". onCreate creates the presenter with this screen as its
 * EmptyMarkerView, binds the views and then reads the record, and bindRecordToViews fills every
 * field from it. The policy name picks the icon, whether the llNotYZContent block is shown and
 * whose name appears as insurant. The status text is derived from policyStatus, policyNo and
 * paymentState.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.FreeInsuranceRecordBean;
import com.braravan.clinic.app.presenter.InsurancePresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.view2.EmptyMarkerView;

/**
 * 保险详情页
 */
public class InsuranceDetailActivity extends PASwipeBackActivity implements EmptyMarkerView{
  @BindView(R.id.tv_insurant_name) TextView tvInsurantName;
  @BindView(R.id.tv_insurant_gender) TextView tvInsurantGender;
  @BindView(R.id.tv_insurant_birthday) TextView tvInsurantBirthday;
  @BindView(R.id.tv_insurant_identity_type) TextView tvInsurantIdentityType;
  @BindView(R.id.tv_insurant_identity_num) TextView tvInsurantIdentityNum;
  @BindView(R.id.tv_insurant_phone_num) TextView tvInsurantPhoneNum;
  @BindView(R.id.tv_insurance_num) TextView tvInsuranceNum;
  @BindView(R.id.tv_insurance_valid_date) TextView tvInsuranceValidDate;
  @BindView(R.id.tv_insurance_entry_date) TextView tvInsuranceEntryDate;
  @BindView(R.id.tv_insurance_status) TextView tvInsuranceStatus;
  @BindView(R.id.tv_insurance_name) TextView tvInsuranceName;
  @BindView(R.id.tv_insurance_type) TextView tvInsuranceType;
  @BindView(R.id.iv_insurance_type) ImageView ivInsuranceType;
  @BindView(R.id.ll_not_yz_content) LinearLayout llNotYZContent;
  /**
   * Null until loadRecordFromIntent finds the extra; bindRecordToViews is only called after it is
   * set.
   */
  FreeInsuranceRecordBean record;

  InsurancePresenter presenter;

  @Override
  protected int getLayoutId() {
    return R.layout.act_insure_detail;
  }

  @Override
  protected void initViews() {
    super.initViews();
    titleBar.setTopTitle(R.string.insurance_details);
    titleBar.setLeftBtnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter = new InsurancePresenter(this);
    // Views must be bound before loadRecordFromIntent, which writes to them.
    ButterKnife.bind(this);
    loadRecordFromIntent();
  }

  @Override protected String getTitleText() {
    return "app_mine_clinicInsurance_details";
  }

  private void loadRecordFromIntent() {
    // Without the extra nothing is bound and the views keep their layout text.
    if (getIntent().getSerializableExtra("intent_insuranceRecordBean") != null) {
      record = (FreeInsuranceRecordBean) getIntent().getSerializableExtra("intent_insuranceRecordBean");
      bindRecordToViews();
    }
  }


  private void bindRecordToViews() {
    tvInsuranceType.setText(record.policyName);
    // The three names are compared exactly. Any other policy name leaves the icon and the block's
    // visibility as the layout has them.
    if ("医护人员意外险".equals(record.policyName)){
      ivInsuranceType.setImageResource(R.drawable.icon_insurance_yh);
      llNotYZContent.setVisibility(View.VISIBLE);
    }else if ("公共交通意外险".equals(record.policyName)){
      ivInsuranceType.setImageResource(R.drawable.icon_insurance_gg);
      llNotYZContent.setVisibility(View.VISIBLE);
    }else if ("平安医疗责任保险".equals(record.policyName)){
      ivInsuranceType.setImageResource(R.drawable.icon_insurance_yz);
      llNotYZContent.setVisibility(View.GONE);
    }
    if ("平安医疗责任保险".equals(record.policyName)) {
      //医疗责任保险被保险人是用户使用的诊所名称
      tvInsurantName.setText(UserSession.getInstance().getClinicName());
    } else {
      tvInsurantName.setText(record.policyOwnerName);
    }

    tvInsurantGender.setText(record.parseGender());
    tvInsurantBirthday.setText(record.birthday);
    tvInsurantIdentityType.setText(record.parseInsurantIdentityType());
    tvInsurantIdentityNum.setText(record.policyOwnerId);
    tvInsurantPhoneNum.setText(record.mobile);
    tvInsuranceNum.setText(record.policyNo);

    // Both dates are needed; if either is null the valid-date view keeps its layout text.
    if (record.policyValidBeginDate != null && record.policyValidEndDate != null) {
      tvInsuranceValidDate.setText(getResources().
          getString(R.string.insurance_valid_date_value, DateUtils.formatDate("yyyy.MM.dd", record.policyValidBeginDate),
              DateUtils.formatDate("yyyy.MM.dd", record.policyValidEndDate)));
    }

    // policyStatus为空时按是否有保单号判断是否购买成功，否则按paymentState判断
    if (TextUtils.isEmpty(record.policyStatus)) {
      if (TextUtils.isEmpty(record.policyNo)) {
        tvInsuranceStatus.setText(R.string.insurace_ing);
      } else {
        tvInsuranceStatus.setText(R.string.insurace_success);
      }
    } else {
      // With a non-empty policyStatus the policy number plays no part: a record with a policyNo
      // but a paymentState other than PAY_SUCCESS still shows the in-progress text.
      if (FreeInsuranceRecordBean.PAY_SUCCESS.equals(record.paymentState)) {
        tvInsuranceStatus.setText(R.string.insurace_success);
      } else {
        tvInsuranceStatus.setText(R.string.insurace_ing);
      }
    }

    // A null createDate shows empty text rather than a formatted date.
    tvInsuranceEntryDate.setText(record.createDate != null ? DateUtils.formatDate("yyyy.MM.dd", record.createDate) : "");
    tvInsuranceName.setText(record.insuranceName);
  }
}
