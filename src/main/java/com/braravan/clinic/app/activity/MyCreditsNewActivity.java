/*
 * Displays a user's credit balance, points balance, a sign-in calendar and a task list, and routes
 * the screen's buttons to the points web pages. The activity creates a CreditsPresenter that loads
 * credits and sign-in records for the session's casUuid. The presenter reports back through the
 * CreditsCallback methods, which fill the views and store the exchange and points-account status
 * strings. Those stored strings then decide what the mall and redeem buttons do. Coming back from
 * a launched page, or resuming after the mall was opened, reloads the credits so the balance stays
 * current.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.bean.CreditSignInRecordBean;
import com.braravan.clinic.app.presenter.CreditsPresenter;
import com.braravan.clinic.app.view2.CreditsCallback;
import com.braravan.clinic.app.fragment.CreditTaskFragment;
import com.braravan.clinic.app.model.response.CreditsOverrideResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.HashUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.ConfirmDialog;
import com.braravan.clinic.app.view.dialog.CreditsConvertDialog;
import com.braravan.clinic.app.widget.calendarview.CalendarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCreditsNewActivity
extends PASwipeBackActivity
implements CreditsCallback {

    /**
     * Points-account status from the last credits result, and null until onOverrideResult runs.
     * "2" opens a ConfirmDialog, "0" opens the convert dialog on redeem, and any other non-empty
     * value lets redeem open the binding web page.
     */
    String wltStatus;
    @BindString(R.string.authorization_binding)
    String authorizationBinding;
    @BindColor(R.color.text_color_353535)
    int color35;
    @BindColor(R.color.text_color_ff6602)
    int colorOranage;
    @BindString(R.string.credits_mall)
    String creditsMall;
    /**
     * Exchange switch from the last credits result; "0" makes redeem show a coming-soon dialog
     * before any account status is checked.
     */
    String isOpenExchange;
    @BindView(R.id.ll_credit_task_container)
    FrameLayout llCreditTaskContainer;
    @BindView(R.id.img_credit_rule)
    ImageView mCreditRule;
    @BindView(R.id.mdv_my_sign_in_records)
    CalendarView mdvSignInRecords;
    @BindView(R.id.tv_calendar_month)
    TextView tvCalendarMonth;
    @BindView(R.id.tv_calendar_year)
    TextView tvCalendarYear;
    @BindView(R.id.tv_my_credits_num)
    TextView tvMyCredits;
    @BindView(R.id.redeem_now)
    TextView tvRedeemNow;
    @BindView(R.id.tv_sign_in_credit_hint)
    TextView tvSignInCreditHint;
    @BindString(R.string.credit_wanlitong_error_msg)
    String wltErrorMsg;
    @BindView(R.id.integral_avai)
    TextView tvWltPoint;
    @BindString(R.string.credits)
    String strCredits;
    @BindString(R.string.your_credits_beat)
    String strCreditsRank;
    @BindString(R.string.only_once)
    String strOnlyOnce;
    private CreditsPresenter presenter;
    /**
     * Maps a log day to its calendar label, so a record with integral 5 is stored as "+5". Entries
     * accumulate across loads, and a repeated day keeps the later value.
     */
    private Map<String, String> dateIntegralMap = new HashMap<>();
    /**
     * Read once when the activity object is built, so every presenter call and URL signature uses
     * the account that was logged in at that moment.
     */
    String casUuid = UserSession.getInstance().getLoginInfo().casUuid;
    /**
     * Armed by the credit-mall click and consumed by onResume, so the balance reloads once after
     * the mall page is left.
     */
    boolean needRefresh = false;
    /**
     * Request code for the mall page, while redeem uses 1; onActivityResult looks only at the
     * result code, so both pages get the same handling.
     */
    private int webviewRequestCode = 100;

    /**
     * Shows msgRes with a single confirm button whose listener adds no action, and the cancel
     * button is hidden.
     */
    private void showDialogWithMessage(int msgRes) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContentRes(msgRes).setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(CommonDialog dialog) {

            }
        }).setHideCancel(true);
        dialog.showInActivity(this);

    }

    /**
     * Shows the hint text, with the part between the highlight tags drawn bold, larger and orange.
     */
    private void showHighlightHint(String strHight) {
        SpannableString sb;
        if (!TextUtils.isEmpty(strHight)) {
            String content = "";
            // firstPosition is taken before the opening tag is removed and secondPosition after,
            // so both are offsets into the final tagless text. For example, "Get
            // <highlight>5</highlight> now" gives firstPosition 4, then "Get 5</highlight> now"
            // gives secondPosition 5, and content "Get 5 now" highlights only "5".
            int firstPosition = 0;
            int secondPosition = -1;
            if (strHight.contains("<highlight>")) {
                firstPosition = strHight.indexOf("<highlight>");
                if (-1 != firstPosition) {
                    strHight = strHight.replace("<highlight>", "");
                    if (strHight.contains("</highlight>")) {
                        secondPosition = strHight.indexOf("</highlight>");
                        if (-1 != secondPosition) {
                            content = strHight.replace("</highlight>", "");
                        }
                    }
                }
                sb = new SpannableString(content);
                // The text before and after the tagged range gets color35, while the tagged range
                // gets three stacked spans: orange color, a style span and a 16sp size converted
                // to pixels for this context.
                sb.setSpan(new ForegroundColorSpan(this.color35), 0, firstPosition, 34);
                sb.setSpan(new ForegroundColorSpan(this.colorOranage), firstPosition, secondPosition, 34);
                sb.setSpan(new StyleSpan(1), firstPosition, secondPosition, 33);
                sb.setSpan(new AbsoluteSizeSpan(StringUtils2.spToPx(this, 16.0f)), firstPosition, secondPosition, 33);
                sb.setSpan(new ForegroundColorSpan(this.color35), secondPosition, content.length(), 34);
                if (sb != null) {
                    this.tvSignInCreditHint.setText(sb);
                    return;
                }
            } else {
                // Text without an opening tag is shown as is, with no spans; an empty hint leaves
                // the previous text in place.
                this.tvSignInCreditHint.setText(strHight);
            }
        }
    }

    private void updateCalendarMarks() {
        // Pushes the whole accumulated map, so the calendar shows every day loaded so far and not
        // only the latest batch.
        mdvSignInRecords.setDateBgCircleMap(this.dateIntegralMap);
    }

    /**
     * Must run after ButterKnife.bind, because it configures mdvSignInRecords. The two loads
     * started here are answered later through onOverrideResult and showSignInRecords.
     */
    private void initView() {
        this.presenter = new CreditsPresenter(this);
        this.presenter.loadCredits(casUuid);
        this.presenter.loadSignInRecords(casUuid);
        this.mdvSignInRecords.setDateClick(false);
        this.mdvSignInRecords.setDecorBg(true);
        this.mdvSignInRecords.setTodayDisplay(false);
        this.mdvSignInRecords.setSelectedDateEff(false);
        switchFragment(R.id.ll_credit_task_container, new CreditTaskFragment());
    }

    /**
     * Opens the convert dialog; its confirm listener is empty, so confirming triggers no further
     * action from this activity.
     */
    private void showConvertDialog() {
        CreditsConvertDialog dialog = CreditsConvertDialog.newInstance();
        dialog.setFocusOnShow(true);
        dialog.setListener(new CreditsConvertDialog.CreditsConvertConfirmListener() {
            @Override
            public void onConfirm(CreditsConvertDialog dialog) {
            }
        });
        dialog.showDialog(this);
    }

    /**
     * Shown by redeem when a doctor account lacks the required clinic access; its confirm listener
     * is empty.
     */
    private void showDoctorRequiredDialog() {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContentRes(R.string.doctor_exchanged_required).setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(CommonDialog dialog) {

            }
        });
        dialog.showInActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_credits_new;
    }

    @Override
    public void onOverrideResult(CreditsOverrideResponse.Result result) {
        // Both balances pass through StringUtils2.formatNumber before display. The status strings
        // are kept for the button handlers, so clicks made before this result arrives see them as
        // null.
        int integral = result.getIntegralAvai();
        int wltpoint = result.getWltPoint();
        this.tvMyCredits.setText(StringUtils2.formatNumber(String.valueOf(integral)));
        this.tvWltPoint.setText(StringUtils2.formatNumber(String.valueOf(wltpoint)));
        String strHight = result.getHintInfo();
        this.wltStatus = result.getCasUserWanlitongStatus();
        this.isOpenExchange = result.getIsOpenExchange();
        this.showHighlightHint(strHight);
    }

    @Override
    public void showMessage(String msg) {
        // Only the points-account error message triggers a reaction, a ConfirmDialog; every other
        // message is ignored here.
        if (TextUtils.equals(msg, wltErrorMsg)) {
            ConfirmDialog cfmDlg = new ConfirmDialog(this);
            cfmDlg.show();
        }
    }

    @Override
    public void showSignInRecords(List<CreditSignInRecordBean> signInRecords) {
        // A null list leaves the map and calendar untouched. Null records and records without a
        // log day are skipped one by one, and the rest are still added.
        if (signInRecords == null) {
            return;
        }
        for (int i = 0; i < signInRecords.size(); ++i) {
            CreditSignInRecordBean bean = signInRecords.get(i);
            if (bean == null) continue;
            String day = bean.getLogDay();
            if (TextUtils.isEmpty(day)) continue;
            this.dateIntegralMap.put(day, "+" + bean.getIntegral());
        }
        this.updateCalendarMarks();
    }

    @Override
    public void showLoading(boolean finished) {
        // Reports the outcome of an exchange. true shows a success toast and reloads credits so
        // the balance updates; false only shows a failure toast.
        if (finished) {
            this.showToast(R.string.exchange_success);
            this.presenter.loadCredits(casUuid);
            return;
        }
        this.showToast(R.string.exchange_failed);
    }

    @Override
    @SuppressLint(value={"ResourceAsColor"})
    protected void initTitleBar() {
        super.initTitleBar();
        // The right button opens the credit details screen, and the left button finishes this
        // activity.
        this.titleBar.setTopTitle(R.string.my_credits);
        this.titleBar.setRightBtnText(R.string.credits_detailed);
        this.titleBar.setRightBtnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(MyCreditsNewActivity.this, CreditsDetailActivity.class);
            }
        });
        this.titleBar.setLeftBtnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                MyCreditsNewActivity.this.finish();
            }
        });
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from either launched page reloads credits and then opens the convert dialog,
        // while result code 101 opens a ConfirmDialog instead. The two checks are independent, but
        // a single result code matches at most one of them.
        if (resultCode == RESULT_OK) {
            this.presenter.loadCredits(this.casUuid);
            showConvertDialog();
        }
        if (resultCode == 101) {
            ConfirmDialog cfmDlg = new ConfirmDialog(this);
            cfmDlg.show();
        }
    }

    @OnClick(value={2131297863, 2131297780, 2131296810})
    public void onClicked(View view) {
        // Cleared on every click so that only the mall branch arms the refresh. It is set before
        // the visitor check, so even a blocked visitor tap leaves it armed for the next onResume.
        needRefresh = false;
        switch (view.getId()) {
            case R.id.rl_credit_mall: {
                needRefresh = true;
                // The mall guards run in order: a visitor gets the disabled-feature dialog, status
                // "2" gets a ConfirmDialog, and otherwise the mall web page opens.
                if (StringUtils2.isVisitor()) {
                    this.showDialogWithMessage(R.string.visitor_func_disabled);
                    return;
                }
                if (TextUtils.equals("2", this.wltStatus)) {
                    ConfirmDialog cfmDlg = new ConfirmDialog(this);
                    cfmDlg.show();
                    return;
                }
                String flag = "1";
                // The request signature joins "z-", casUuid, the flag and "-e", then MD5-hashes
                // the result; casUuid "abc" gives "z-abc-1-e". The Base64-encoded mobile and this
                // hash both go into the query string.
                String content = "z-" + this.casUuid + "-" + flag + "-e";
                CommonWebViewBean bean = new CommonWebViewBean();
                String mobile = UserSession.getInstance().getLoginInfo().mobile;
                String encodeMobile = mobile != null ? Base64.encodeToString(mobile.getBytes(), 0) : mobile;
                bean.webviewURL = "https://m.points-portal.example/point/binding/wanlitong.do?flag=1" + "&mp=" + encodeMobile + "&str=" + HashUtils.digestWithAlgorithm(content, "MD5");
                bean.webviewTitle = this.creditsMall;
                Bundle bundle = new Bundle();
                bundle.putSerializable("WANLITONG_WEBVIEW_BEAN", bean);
                ActivityNavigator.startActivityForResult(this, WanLiTongWebViewActivity.class, bundle, this.webviewRequestCode);
                return;
            }
            case R.id.redeem_now: {
                if (StringUtils2.isVisitor()) {
                    this.showDialogWithMessage(R.string.visitor_func_disabled);
                    return;
                }
                // A doctor account is blocked when its isView is not "1" and it either has no
                // clinicId or lacks hasClinicView.
                if (UserSession.getInstance().isDoctorUser() && !"1".equals(UserSession.getInstance().getDoctorInfo().getIsView())
                        && (TextUtils.isEmpty(UserSession.getInstance().getDoctorInfo().clinicId) || !UserSession.getInstance().getDoctorInfo().hasClinicView)) {
                    this.showDoctorRequiredDialog();
                    return;
                }
                // The remaining checks run in this order, so a closed exchange wins over any
                // account status. Then "2" and "0" pick their dialogs, an empty status (for
                // example, before credits have loaded) does nothing, and any other value opens the
                // binding page.
                if (!TextUtils.isEmpty(this.isOpenExchange) && this.isOpenExchange.equals("0")) {
                    this.showDialogWithMessage(R.string.credit_exchange_coming_soon);
                    return;
                }
                if (TextUtils.equals("2", this.wltStatus)) {
                    ConfirmDialog cfmDlg = new ConfirmDialog(this);
                    cfmDlg.show();
                    return;
                }
                if (!TextUtils.isEmpty(this.wltStatus) && this.wltStatus.equals("0")) {
                    showConvertDialog();
                    return;
                }
                if (TextUtils.isEmpty(this.wltStatus)) return;
                String flag2 = "2";
                // Uses the same signature scheme as the mall but with flag "2", for example
                // "z-abc-2-e". The page starts with request code 1, and its result comes back
                // through onActivityResult.
                String content2 = "z-" + this.casUuid + "-" + flag2 + "-e";
                CommonWebViewBean bean2 = new CommonWebViewBean();
                String mobile2 = UserSession.getInstance().getLoginInfo().mobile;
                String encodeMobile2 = mobile2 != null ? Base64.encodeToString(mobile2.getBytes(), 0) : mobile2;
                bean2.webviewURL = "https://m.points-portal.example/point/binding/wanlitong.do?&flag=2" + "&mp=" + encodeMobile2 + "&str=" + HashUtils.digestWithAlgorithm(content2, "MD5");
                bean2.webviewTitle = this.authorizationBinding;
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("WANLITONG_WEBVIEW_BEAN", bean2);
                ActivityNavigator.startActivityForResult(this, WanLiTongWebViewActivity.class, bundle2, 1);
                return;
            }
            case R.id.img_credit_rule:
                // The rule icon opens the credit rule screen with no guards.
                ActivityNavigator.startActivity(this, CreditRuleActivity.class);
        return;
    }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because it fills the views, colors and strings that initView
        // and the callbacks use.
        ButterKnife.bind(this);
        this.initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter exists by now, because onCreate always runs initView before the first
        // onResume.
        if (needRefresh) {
            needRefresh = false;
            this.presenter.loadCredits(this.casUuid);
        }
    }
}
