/*
 * Shows a user's points summary with two tabs, one for earning points and one for converting them,
 * under a collapsing header. The header's title bar fades from transparent to white as the header
 * scrolls away. Clinic users get a header with clinic, personal and wlt scores plus convert and
 * redeem buttons, while other users get one balance and a redeem button. loadCreditsOverview fills
 * the scores and stores the exchange switch and wlt status, which onClick reads to choose between
 * a notice dialog, the convert dialog and a binding web page. A confirmed conversion calls one of
 * two endpoints chosen by exchangeType, then reloads the summary and both tab fragments.
 */
package com.braravan.clinic.app.activity;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.TabPagerAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.event.CreditsChangeEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.fragment.CreditsConvertFragment;
import com.braravan.clinic.app.fragment.CreditsGetFragment;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.CreditsOverrideResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.HashUtils;
import com.braravan.clinic.app.utils.UserStatusUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.ConfirmDialog;
import com.braravan.clinic.app.view.dialog.CreditsConvertDialog;

public class CreditsSummaryActivity extends PASwipeBackActivity implements View.OnClickListener {

  @BindView(R.id.tablayout) TabLayout mTab;
  @BindView(R.id.viewpager) ViewPager CreditsViewPager;

  /**
   * Only one set of these header views is found after initViews, either the clinic stub's or the
   * person stub's, and the other set stays null.
   */
  TextView clinicCreditScore;
  TextView wltCreditScore;
  TextView creditScoreWan;
  TextView personalCreditScore;
  TextView personalScoreWan;
  TextView wltScoreWan;
  TextView myCreditsNum;
  LinearLayout headerLayout;
  TextView convertNowButton;
  TextView redeemNowButton;
  TextView redeemNowPersonButton;
  ViewStub clinicStub;
  ViewStub personStub;

  String exchangeStatus;//兑换开关 0 是关闭 1是打开
  /**
   * Set from the overview response. onClick shows a ConfirmDialog for "2", goes straight to the
   * convert dialog for "0", and opens the binding page for any other non-empty value.
   */
  String wltStatus;//状态
  @BindString(R.string.num_fen) String mNumFen;
  @BindString(R.string.credit_wanlitong_error_msg) String wltErrorMsg;
  @BindString(R.string.authorization_binding) String authorizationBinding;

  @BindString(R.string.credits_mall) String creditsMall;
  @BindView(R.id.app_bar) AppBarLayout appBar;

  /**
   * The last app bar offset seen, so a repeated callback with the same offset does no work.
   */
  private int lastOffset;
  private ArgbEvaluator colorEvaluator;


  AppFragment creditsGetFragment;
  AppFragment convertFragment;
  /**
   * Field initializers run when the activity object is created, so both values are read from the
   * session at that moment.
   */
  final String userKey = UserSession.getInstance().getClinicId();
  final String casUuid = UserSession.getInstance().getLoginInfo().casUuid;

  /**
   * 0 sends conversions to the clinic endpoint and any other value to the personal one. The button
   * tapped last sets it.
   */
  int exchangeType = 0;

  /**
   * With onlyConfirm, the dialog has a single confirm button and no cancel. Otherwise the confirm
   * button is labelled go_qualificate.
   */
  private void showCommonDialog(int contentRes, boolean onlyConfirm) {
    CommonDialog commonDialog = CommonDialog.newInstance();
    commonDialog.setContentRes(contentRes);

    if (onlyConfirm) {
      commonDialog.setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
        @Override public void onClick(CommonDialog dialog) {

        }
      }).setHideCancel(true);
    } else {
      commonDialog.setConfirmButtonRes(R.string.go_qualificate, new CommonDialog.ButtonClickListener() {
        @Override public void onClick(CommonDialog dialog) {

        }
      });
    }
    commonDialog.showInActivity((FragmentActivity) this);
  }

  /**
   * Only an error text equal to credit_wanlitong_error_msg raises the ConfirmDialog, and other
   * errors pass without a dialog.
   */
  private void handleWltError(String errMsg) {
    if (TextUtils.equals(errMsg, wltErrorMsg)) {
      ConfirmDialog dialog = new ConfirmDialog(this);
      dialog.show();
    }
  }

  /**
   * The order must match the addFragment calls in initViews: the earn tab first, then the convert
   * tab.
   */
  private final int[] tabTitles = new int[] {
      R.string.credit_get,
      R.string.credit_convert,
  };
  /**
   * When true, onResume reloads the overview once and clears the flag.
   */
  boolean needsRefresh = false;

  @Override protected void initViews() {

    // Only the stub for this user kind is inflated, which is why later code checks isClinicUser
    // before touching the header views.
    if (UserSession.getInstance().isClinicUser()) {
      clinicStub = (ViewStub) findViewById(R.id.viewstub_credit_clinic);
      clinicStub.inflate();
      wltCreditScore = (TextView) findViewById(R.id.wlt_credit_score);
      clinicCreditScore = (TextView) findViewById(R.id.clinic_credit_score);
      personalCreditScore = (TextView) findViewById(R.id.personal_credit_score);
      creditScoreWan = (TextView) findViewById(R.id.tv_credit_score_wan);
      personalScoreWan = (TextView) findViewById(R.id.tv_personal_score_wan);
      wltScoreWan = (TextView) findViewById(R.id.tv_wlt_score_wan);
      redeemNowButton = (TextView) findViewById(R.id.redeem_now);
      redeemNowButton.setOnClickListener(this);
      convertNowButton = (TextView) findViewById(R.id.convert_now);
      convertNowButton.setOnClickListener(this);

      headerLayout = (LinearLayout) findViewById(R.id.ll_header_credit_summary);
    } else {
      personStub = (ViewStub) findViewById(R.id.viewstub_credit_person);
      personStub.inflate();
      myCreditsNum = (TextView) findViewById(R.id.tv_my_credits_num);
      redeemNowPersonButton = (TextView) findViewById(R.id.redeem_now_person);
      redeemNowPersonButton.setOnClickListener(this);
    }
    creditsGetFragment = new CreditsGetFragment();
    convertFragment = new CreditsConvertFragment();

    Bundle bundle = new Bundle();
    // Each fragment gets its own Bundle carrying the same flag, which is true for non-clinic
    // users.
    bundle.putBoolean("from_source_credit", !UserSession.getInstance().isClinicUser());
    convertFragment.setArguments(bundle);

    Bundle bundle1 = new Bundle();
    bundle1.putBoolean("from_source_credit", !UserSession.getInstance().isClinicUser());
    creditsGetFragment.setArguments(bundle1);


    TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles);
    adapter.addFragment(creditsGetFragment);
    adapter.addFragment(convertFragment);
    CreditsViewPager.setAdapter(adapter);
    CreditsViewPager.setCurrentItem(0);
    // With two tabs the limit is 1, which keeps the other page's fragment attached while one page
    // is shown.
    CreditsViewPager.setOffscreenPageLimit(tabTitles.length - 1);

    mTab.setupWithViewPager(CreditsViewPager);
    mTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {
        // Tab taps move the pager with a smooth scroll.
        CreditsViewPager.setCurrentItem(tab.getPosition(), true);

        if (tab.getPosition() == 0) {
        } else if (tab.getPosition() == 1) {
        }
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override public void onTabReselected(TabLayout.Tab tab) {
      }
    });

    colorEvaluator = new ArgbEvaluator();

    appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (lastOffset == i) {
          return;
        }
        lastOffset = i;

        // Fully expanded at offset 0: the bar is transparent with a white title and the light back
        // icon.
        if (i == 0) {
          titleBar.setTopTitleTextColor(R.color.white);
          titleBar.setBackgroundColorRes(R.color.color_00ffffff);
          titleBar.setLeftBtnDrawable(R.drawable.icon_right_left);
          return;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
          titleBar.setTopTitleTextColor(R.color.black);
          titleBar.setBackgroundColorRes(R.color.white);
          titleBar.setLeftBtnDrawable(R.drawable.icon_title_bar_back);
          return;
        }

        // percent is 1 when expanded and falls to 0 when collapsed. For example, offset -150 with
        // a range of 300 gives 0.5, which is not above 0.5, so the dark back icon is used.
        float percent = 1 - Math.abs(i / (float) appBarLayout.getTotalScrollRange());

        if (percent > 0.5) {
          titleBar.setLeftBtnDrawable(R.drawable.icon_right_left);
        } else {
          titleBar.setLeftBtnDrawable(R.drawable.icon_title_bar_back);
        }

        // evaluate returns the first color at fraction 0 and the second at 1. A percent near 1,
        // close to expanded, therefore gives a near-transparent background and a white title.
        titleBar.setBackgroundColorInt((Integer) colorEvaluator.evaluate(percent, ContextCompat.getColor(CreditsSummaryActivity.this, R.color.white), ContextCompat.getColor(CreditsSummaryActivity.this, R.color.color_00ffffff)));
        titleBar.getTvTitle().setTextColor((Integer) colorEvaluator.evaluate(percent, ContextCompat.getColor(CreditsSummaryActivity.this, R.color.black), ContextCompat.getColor(CreditsSummaryActivity.this, R.color.white)));
      }
    });
  }

  /**
   * The amount entered in the dialog goes to exchangeCredits. Whatever exchangeType holds at that
   * moment picks the endpoint.
   */
  private void showConvertDialog() {
    CreditsConvertDialog dialog = CreditsConvertDialog.newInstance();
    dialog.setFocusOnShow(true);
    dialog.setListener(new CreditsConvertDialog.CreditsConvertConfirmListener() {
      @Override public void onConfirm(CreditsConvertDialog dialog) {
        exchangeCredits(dialog.getPoints());
      }
    });
    dialog.showDialog(this);
  }

  /**
   * On a true result this shows a toast, posts a CreditsChangeEvent on the event bus, and reloads
   * the header scores and both tabs. An error shows its message and may raise the wlt
   * ConfirmDialog.
   */
  void exchangeCredits(String creditNum) {
    ResponseCallback<BaseResponse<Boolean>> callback = new ResponseCallback<BaseResponse<Boolean>>() {
      @Override protected void onSuccess(BaseResponse<Boolean> response) {
        if (response.getResult()) {
          showToast(response.getSuccessMsg());

          EventBusUtil.post(new CreditsChangeEvent(true));
          loadCreditsOverview();
          refreshFragments();
        }
      }

      @Override protected void onError(String errCode, String errMsg, boolean isTimeOutError) {
        showToast(errMsg);
        handleWltError(errMsg);
      }
    };
    (exchangeType == 0
        ? ClinicApiRequests.convertClinicCredits(userKey, casUuid, creditNum)
        : ClinicApiRequests.convertCredits(casUuid, creditNum)).enqueue(callback);
  }

  private void showExchangeRequiredDialog() {
    CommonDialog dialog = CommonDialog.newInstance();
    dialog.setContentRes(R.string.doctor_exchanged_required).setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
      @Override public void onClick(CommonDialog dialog) {

      }
    });
    dialog.showInActivity((FragmentActivity) this);
  }

  @Override protected int getLayoutId() {
    return R.layout.act_credits_summary;
  }

  @Override protected void initTitleBar() {
    super.initTitleBar();
    titleBar.setBackgroundColorRes(R.color.color_00ffffff);
    titleBar.setTopTitleTextColor(R.color.white);
    titleBar.setTopTitle(R.string.credits_overview);
    titleBar.setLeftBtnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressed();
      }
    });
    titleBar.setLeftBtnDrawable(R.drawable.icon_right_left);
  }

  /**
   * 获取积分管理信息
   */
  void refreshData() {
    loadCreditsOverview();
  }

  /**
   * The casts hold because initViews creates these fields as CreditsGetFragment and
   * CreditsConvertFragment.
   */
  void refreshFragments() {
    ((CreditsGetFragment) creditsGetFragment).refreshCredits();
    ((CreditsConvertFragment) convertFragment).refresh();
  }

  /** Scores above 9999 are shown in ten thousands, with the unit mark beside them. */
  private void showScore(TextView score, TextView wan, int value) {
    boolean inWan = value > 9999;
    // Divides by 10000 to two decimals, rounding down, so 123456 shows 12.34 with the unit mark. A
    // value of 9999 shows as is with the mark hidden.
    score.setText(inWan ? new java.math.BigDecimal(value).divide(new java.math.BigDecimal(10000), 2, java.math.BigDecimal.ROUND_DOWN).toString()
        : String.valueOf(value));
    wan.setVisibility(inWan ? View.VISIBLE : View.GONE);
  }

  void loadCreditsOverview() {
    ResponseCallback<CreditsOverrideResponse> callback = new ResponseCallback<CreditsOverrideResponse>() {
      @Override protected void onSuccess(CreditsOverrideResponse response) {
        CreditsOverrideResponse.Result result = response.getResult();
        if (result == null) {
          return;
        }
        // Both statuses are stored for onClick. Until this succeeds they are null, and a redeem
        // tap then stops after the earlier checks without opening anything.
        wltStatus = result.getCasUserWanlitongStatus();
        exchangeStatus = result.getIsOpenExchange();
        if (UserSession.getInstance().isClinicUser()) {
          showScore(clinicCreditScore, creditScoreWan, result.getClinicPointBalance());
          showScore(personalCreditScore, personalScoreWan, result.getIntegralAvai());
          showScore(wltCreditScore, wltScoreWan, result.getWltPoint());
        } else {
          // The person view shows the raw number, with no ten-thousand formatting.
          myCreditsNum.setText(String.valueOf(result.getIntegralAvai()));
        }
      }

      @Override protected void onError(String errCode, String errMsg, boolean isTimeOutError) {
        handleWltError(errMsg);
      }
    };
    ClinicApiRequests.queryCreditOverview(casUuid, userKey).enqueue(callback);
  }

  /**
   * A RESULT_OK result, whatever the request code, reloads the scores and opens the convert
   * dialog. A result code of 101 shows the ConfirmDialog instead.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      loadCreditsOverview();

      showConvertDialog();

    }

    if (resultCode == 101) {
      ConfirmDialog confirmDialog = new ConfirmDialog(this);
      confirmDialog.show();
    }
  }

  /**
   * Redeem checks run in this order: visitor, doctor review, clinic review, exchange switch, then
   * wlt status. Each failed check shows a dialog and stops.
   */
  @Override public void onClick(View v) {
    needsRefresh = false;
    switch (v.getId()) {
      case R.id.redeem_now:
      case R.id.redeem_now_person: {

        // Set before the checks, so a conversion that starts from this path uses the personal
        // endpoint.
        exchangeType = 1;
        //游客模式下，提示禁用功能
        if (UserStatusUtils.isVisitor()) {
          showCommonDialog(R.string.visitor_func_disabled, true);
          return;
        }
        if (UserSession.getInstance().isDoctorUser()) {
          if (!"1".equals(UserSession.getInstance().getDoctorInfo().getIsView())) {//医生不等于通过
            // A doctor who is not yet approved may still go on when linked to a clinic that has
            // hasClinicView set.
            if (!TextUtils.isEmpty(UserSession.getInstance().getDoctorInfo().clinicId) && UserSession.getInstance().getDoctorInfo().hasClinicView) {

            } else {
              showExchangeRequiredDialog();
              return;
            }
          }
        } else if (UserSession.getInstance().isClinicUser()) {
          // After formatViewState, only states "1" and "4" count as normal. Any other state blocks
          // redeem with a qualification dialog.
          String clinicState = UserStatusUtils.formatViewState(UserSession.getInstance().getClinicInfo().getIsView());
          boolean clinicIsNormal = "4".equals(clinicState) || "1".equals(clinicState);
          if (!clinicIsNormal) {
            showCommonDialog(R.string.clinic_qualification_check_required, false);
            return;
          }
        }

        // A missing switch value does not block redeem.
        if (!TextUtils.isEmpty(exchangeStatus) && exchangeStatus.equals("0")) {
          showCommonDialog(R.string.credit_exchange_coming_soon, true);
          return;
        }

        if (TextUtils.equals("2", wltStatus)) {
          //弹出自定义dialog
          ConfirmDialog confirmDialog = new ConfirmDialog(this);
          confirmDialog.show();
          return;
        } else if (!TextUtils.isEmpty(wltStatus) && wltStatus.equals("0")) {
          showConvertDialog();
        } else if (!TextUtils.isEmpty(wltStatus)) {
          // The binding page is opened for request code 1, and its outcome returns through
          // onActivityResult.
          CommonWebViewBean bean = new CommonWebViewBean();
          String mp = UserSession.getInstance().getLoginInfo().mobile;
          if (mp != null) {
            // The mobile number is Base64 encoded without line breaks, then URL-encoded for the
            // query. A null number is concatenated as the text null.
            mp = Uri.encode(Base64.encodeToString(mp.getBytes(), Base64.NO_WRAP));
          }
          String s = "z" + "-" + casUuid + "-2-e";
          // The str parameter is the MD5 digest of s as produced by HashUtils.
          bean.webviewURL = "https://m.points-portal.example/point/binding/wanlitong.do?&flag=2&mp=" + mp + "&str=" + HashUtils.digestWithAlgorithm(s, "MD5");
          bean.webviewTitle = authorizationBinding;
          Bundle data = new Bundle();
          data.putSerializable("WANLITONG_WEBVIEW_BEAN", bean);
          ActivityNavigator.startActivityForResult(this, WanLiTongWebViewActivity.class, data, 1);
          return;
        }

        break;
      }
      case R.id.convert_now:
        // The clinic convert button skips every redeem check and uses the clinic endpoint.
        exchangeType = 0;
        showConvertDialog();
        break;

      default:
        break;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ButterKnife.bind(this);

    // Only the header scores are requested here.
    refreshData();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloads once after returning to this screen, then clears the flag so later resumes skip the
    // reload.
    if (needsRefresh) {
      needsRefresh = false;
      loadCreditsOverview();
    }
  }
}
