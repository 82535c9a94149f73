/*
 * Lists the insurance products the presenter loads as cards and opens a screen for the one tapped.
 * Each onResume calls loadInsurances, and the presenter answers through this InsuranceView.
 * showInsuranceList rebuilds the cards from the list or shows the empty tip, while
 * onInsuranceRefresh shows an error view whose tap loads again. A card's click and its button's
 * click share one listener that picks the next screen by the product name, falling back to a web
 * page when the product has a forwardUrl.
 */
package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.bean.FreeInsuranceRecordBean;
import com.braravan.clinic.app.utils.ActivityNavigator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.InsuranceBeanViaCMS;
import com.braravan.clinic.app.presenter.InsurancePresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ErrorViewUtils;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.view2.InsuranceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 保险选择Activity
 */
public class InsuranceSelectActivity extends PASwipeBackActivity implements InsuranceView {
  @BindView(R.id.ll_insurance_container) LinearLayout llContainer;
  @BindView(R.id.tv_empty_tip) TextView tvNoData;
  @BindView(R.id.scroll_content) ScrollView scrollContent;
  @BindString(R.string.share_unit) String shareUnit;
  @BindString(R.string.insurance_type_detail) String insuranceProductTitle;
  @BindString(R.string.month) String strMonth;
  @BindString(R.string.ge_unit) String strUnit;

  //保险内容列表
  private List<InsuranceBeanViaCMS> insurances = new ArrayList<>();

  private InsurancePresenter presenter;

  @Override
  protected int getLayoutId() {
    return R.layout.act_insurance_select;
  }

  @SuppressLint("ResourceAsColor") @Override protected void initViews() {
    super.initViews();
    titleBar.setTopTitle(R.string.wabx_title);
    titleBar.setRightBtnVisibility(View.VISIBLE);
    titleBar.setRightBtnTextColor(R.color.common_view_highlight_color);
    titleBar.setRightBtnText(R.string.insurance_record);
    titleBar.setRightBtnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        ActivityNavigator.startActivity(InsuranceSelectActivity.this, InsuranceRecordActivity.class);
      }
    });
  }

  @Override protected String getTitleText() {
    return "app_WP_clinicInsurance";
  }

  //显示保险列表
  @Override
  public void showInsuranceList(List<InsuranceBeanViaCMS> insuranceList, String msg) {
    // Switches scrollContent back to its content view first, so a list that arrives after an error
    // is visible.
    ErrorViewUtils.showContentView(scrollContent);
    insurances = insuranceList;
    // A null or empty list clears the cards and reveals the empty tip.
    if (insurances != null && insurances.size() > 0) {
      tvNoData.setVisibility(View.GONE);
      renderInsuranceCards();
    } else {
      llContainer.removeAllViews();
      tvNoData.setVisibility(View.VISIBLE);
    }
  }

  //渲染保险卡片
  private void renderInsuranceCards() {
    LayoutInflater inflater = LayoutInflater.from(this);
    // Cleared first because the list is reloaded on every onResume; without it each return to this
    // screen would add another set of cards.
    llContainer.removeAllViews();
    for (int i = 0; i < insurances.size(); i++) {
      InsuranceBeanViaCMS bean = insurances.get(i);
      // Null entries are skipped and get no card.
      if (bean != null) {
        final InsuranceBeanViaCMS insuranceBeanViaCMS = bean;
        CardView cardView = (CardView) inflater.inflate(
            R.layout.item_insurance_card, null);
        TextView tvInsuranceName = (TextView) cardView.findViewById(R.id.tv_insurance_name);
        TextView time = (TextView) cardView.findViewById(R.id.tv_insurance_time_limit_num);
        TextView orderNum = (TextView) cardView.findViewById(R.id.tv_insurance_order_num);
        TextView button = (Button) cardView.findViewById(R.id.btn_get_insurance);
        TextView description = (TextView) cardView.findViewById(R.id.tv_insurance_card_hint);
        ImageView insuranceLogo = (ImageView) cardView.findViewById(R.id.iv_insurance_type);
        tvInsuranceName.setText(insuranceBeanViaCMS.insuranceName);
        // The period reads as number then unit. With 12 and a unit equal to strMonth it shows 12
        // followed by strUnit and strMonth; any other unit is appended as it is.
        time.setText(insuranceBeanViaCMS.guaranteePeriodNum + (strMonth.equals(insuranceBeanViaCMS.guaranteePeriodUnit) ? strUnit + strMonth : insuranceBeanViaCMS.guaranteePeriodUnit));
        orderNum.setText(insuranceBeanViaCMS.purchaseCount + ""+shareUnit+"");
        description.setText(insuranceBeanViaCMS.remark);
        // The logo URL is the session's image root followed by listImg, with img_banner_default
        // passed as the default image.
        ImageLoader.loadImageDefault(UserSession.getInstance().getImageRootUrl() + insuranceBeanViaCMS.listImg,
            insuranceLogo, R.drawable.img_banner_default);

        button.setText(R.string.buy_insurance_now);
        View.OnClickListener showDetailClickListener = new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The kinds the records know (FreeInsuranceRecordBean) have screens of their own: the
            // two free covers are got for the clinic's staff, the liability cover needs the
            // clinic's certification first; a product with no page of its own is introduced.
            String name = insuranceBeanViaCMS.insuranceName;
            // Example: a product whose name is none of the three record constants and whose
            // forwardUrl is empty goes to InsuranceIntroduceActivity. If it has a forwardUrl,
            // screen stays null and the web page opens below.
            Class<?> screen = FreeInsuranceRecordBean.INSURANCE_DOCTOR.equals(name) ? MedicalStaffLifeInsuranceActivity.class
                : FreeInsuranceRecordBean.INSURANCE_COMMON.equals(name) ? TransportInsuranceDetailActivity.class
                : FreeInsuranceRecordBean.INSURANCE_PAYZ.equals(name) ? WJCertificationActivity.class
                : TextUtils.isEmpty(insuranceBeanViaCMS.forwardUrl) ? InsuranceIntroduceActivity.class : null;
            if (screen != null) {
              // All four screens get the same args, including the name and remark that
              // InsuranceIntroduceActivity reads.
              Bundle args = new Bundle();
              args.putString("insurance_id", insuranceBeanViaCMS.id);
              args.putString("insuranceName", name);
              args.putString("policy_type", "2");
              args.putString("remark", insuranceBeanViaCMS.remark);
              ActivityNavigator.startActivity(InsuranceSelectActivity.this, screen, args);
              return;
            }
            // The insurance's own page (its details and how to get it) is a web page.
            CommonWebViewBean webViewBean = new CommonWebViewBean();
            webViewBean.webviewTitle = insuranceBeanViaCMS.insuranceName;
            webViewBean.webviewURL = insuranceBeanViaCMS.forwardUrl;
            CommonWebViewActivity.startActivityNotFinish(InsuranceSelectActivity.this, webViewBean);
          }
        };
        cardView.setOnClickListener(showDetailClickListener);
        // The card and its button share the listener, so both open the same screen.
        button.setOnClickListener(showDetailClickListener);
        llContainer.addView(cardView);
      }
    }
  }

  private void showEmptyTip(String content) {
    // Tapping the empty view reloads through the presenter, whose answer again goes to
    // showInsuranceList or onInsuranceRefresh.
    ErrorViewUtils.showEmptyView(this, scrollContent, new View.OnClickListener() {
      @Override public void onClick(View v) {
        loadInsurances();
      }
    }, content, "");
  }

  @Override public void onInsuranceRefresh() {
    showEmptyTip(getString(R.string.get_server_data_failed));
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    // The presenter is created here but first asked to load in onResume. onResume also runs after
    // returning from any screen opened here, so the list is fetched again each time.
    presenter = new InsurancePresenter(this);
  }

  @Override public void onResume() {
    super.onResume();
    loadInsurances();
  }

  private void loadInsurances() {
    presenter.loadInsuranceList();
  }
}
