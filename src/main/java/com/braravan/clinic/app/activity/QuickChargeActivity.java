/*
 * Calculator-style keypad for entering a quick charge amount. amountBuilder holds the displayed
 * text: one currency-symbol character followed by the amount. Each key edits it under the digit
 * rules in appendDigit, and refreshDisplay renders it. The charge key validates the text, strips
 * the symbol and calls the presenter's createQuickCharge; the answer arrives in onDualResult,
 * which opens the QR charge screen. onCreate must lay out the keypad and call initAmount before
 * any key is used.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PAMVPBaseActivity;
import com.braravan.clinic.app.presenter.QuickChargePresenter;
import com.braravan.clinic.app.presenter.WeakViewPresenter;
import com.braravan.clinic.app.view2.DualResultCallback;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.ActivityNavigator;

public class QuickChargeActivity extends PAMVPBaseActivity implements DualResultCallback {

    @BindView(R.id.tv_cal_back)     ImageView mTvCalBack;
    @BindView(R.id.tv_cal_ac)       TextView mTvCalAc;
    @BindView(R.id.tv_cal_0)        TextView mTvCal0;
    @BindView(R.id.tv_cal_1)        TextView mTvCal1;
    @BindView(R.id.tv_cal_2)        TextView mTvCal2;
    @BindView(R.id.tv_cal_3)        TextView mTvCal3;
    @BindView(R.id.tv_cal_4)        TextView mTvCal4;
    @BindView(R.id.tv_cal_5)        TextView mTvCal5;
    @BindView(R.id.tv_cal_6)        TextView mTvCal6;
    @BindView(R.id.tv_cal_7)        TextView mTvCal7;
    @BindView(R.id.tv_cal_8)        TextView mTvCal8;
    @BindView(R.id.tv_cal_9)        TextView mTvCal9;
    @BindView(R.id.tv_cal_spot)     TextView mTvCalSpot;
    @BindView(R.id.tv_charge)       TextView mTvCalCharge;
    @BindView(R.id.tv_charge_money) TextView mTvChargeMoney;

    @BindString(R.string.money_symbol)      String mMoneySymbol;
    @BindString(R.string.money_symbol_0)    String mMoneySymbol0;
    @BindString(R.string.quick_spot)        String mSpot;
    @BindString(R.string.quick_pls_correct) String plsCorrectMoney;
    @BindString(R.string.quick_after_point) String afertPointStr;
    @BindString(R.string.quick_limit_digit) String limitDigitStr;

    /**
     * Index 0 is always the symbol, so a length of 2 with "0" at index 1 is the zero amount.
     */
    StringBuilder amountBuilder; // 当前 录入的内容
    /**
     * Matches the 11-character cap in appendDigit: symbol, 7 digits, point and 2 decimals.
     */
    static double maxAmount = 9999999.99; // limit 9999999.99
    String chargedAmount; // 录入的内容

    // ------------------------------------ method ------------------------------------
    @OnClick({R.id.tv_cal_back, R.id.tv_cal_spot, R.id.tv_cal_0,
            R.id.tv_cal_1, R.id.tv_cal_2, R.id.tv_cal_3, R.id.tv_cal_4, R.id.tv_cal_5,
            R.id.tv_cal_6, R.id.tv_cal_7, R.id.tv_cal_8, R.id.tv_cal_9, R.id.tv_cal_ac, R.id.tv_charge})
    void onClick(View v) {
        // Stays null for charge, AC and back, so only digit and point keys reach appendDigit.
        String digit = null;
        switch (v.getId()) {
            case R.id.tv_cal_spot :	digit = mSpot;					break;
            case R.id.tv_cal_0 :	digit = numberLabels[0];		break;
            case R.id.tv_cal_1 :	digit = numberLabels[1];		break;
            case R.id.tv_cal_2 : 	digit = numberLabels[2];		break;
            case R.id.tv_cal_3 :	digit = numberLabels[3];		break;
            case R.id.tv_cal_4 :	digit = numberLabels[4];		break;
            case R.id.tv_cal_5 :	digit = numberLabels[5];		break;
            case R.id.tv_cal_6 :	digit = numberLabels[6];		break;
            case R.id.tv_cal_7 :	digit = numberLabels[7];		break;
            case R.id.tv_cal_8 :	digit = numberLabels[8];		break;
            case R.id.tv_cal_9 :	digit = numberLabels[9];		break;
            case R.id.tv_charge :

                AppDataSync.trackEvent(this, "app_WP_fastCharging_toll");

                submitCharge();
                break;
            case R.id.tv_cal_ac:
                // AC resets the text to the zero-amount string and disables the charge key.
                amountBuilder.delete(0, amountBuilder.length());
                amountBuilder.append(mMoneySymbol0);
                refreshDisplay();
                // 确定按钮
                mTvCalCharge.setBackgroundResource(R.drawable.bg_common_orange_disable_bg_10dp_radius);
                mTvCalCharge.setEnabled(false);
                break;
            case R.id.tv_cal_back:
                // Longer than two characters: drop the last one. If that leaves the zero amount,
                // e.g. "￥0." becomes "￥0", charge is disabled.
                if (amountBuilder.length() > 2) {
                    amountBuilder.deleteCharAt(amountBuilder.length() - 1);
                    // ￥0 时禁用确定按钮
                    if (amountBuilder.length() == 2 && amountBuilder.lastIndexOf("0") == 1) {
                        mTvCalCharge.setBackgroundResource(R.drawable.bg_common_orange_disable_bg_10dp_radius);
                        mTvCalCharge.setEnabled(false);
                    }
                } else if (amountBuilder.length() == 2 && amountBuilder.lastIndexOf("0") != 1) {
                    amountBuilder.deleteCharAt(amountBuilder.length() - 1);
                    amountBuilder.append(0);
                    mTvCalCharge.setBackgroundResource(R.drawable.bg_common_orange_disable_bg_10dp_radius);
                    mTvCalCharge.setEnabled(false);
                } else return;
                refreshDisplay();
                break;
        }
        if (digit != null) {
            appendDigit(digit);
        }
    }

    // 'indexed' string array
    String[] numberLabels;

    private boolean appendDigit(String digit) {
        // A point cannot follow the bare symbol.
        if (amountBuilder.length() == 1 && mSpot.equals(digit))   {
            return false;
        }
        // A point is refused if one is already present; indexOf is > 0 because index 0 holds the
        // symbol.
        if (mSpot.equals(digit) && amountBuilder.indexOf(mSpot) > 0)  {
            return false;
        }  // only once Spot
        // On the zero amount a second "0" is refused. Another digit replaces the zero ("￥0" + "5"
        // gives "￥5"), while a point keeps it ("￥0.").
        if (amountBuilder.length() == 2 && amountBuilder.lastIndexOf(numberLabels[0]) == 1) {
            //if enter '0' return (前一位确保不为 0, 防止 0000.1, 01234.5）
            if ("0".equals(digit)) return false;
            // delete the first zero.
            if (!mSpot.equals(digit)) amountBuilder.deleteCharAt(amountBuilder.length() - 1);
        }

        // 小数点后 不能超过2位
        if (amountBuilder.indexOf(mSpot) > 0 && amountBuilder.indexOf(mSpot) + 2 < amountBuilder.length()) {
            showToast(afertPointStr);
            return false;
        }

        amountBuilder.append(digit);
        // At most 11 characters. Without a point that still allows 10 integer digits, which
        // submitCharge then rejects against maxAmount.
        if (amountBuilder.length() > 11) { // 9999999.99
            amountBuilder.deleteCharAt(amountBuilder.length() - 1);
            showToast(limitDigitStr);
        }
        // 当长度>2 或长度 ==2 且不为 0 时启用确定按钮
        if (amountBuilder.length() > 2 || amountBuilder.length() == 2 && amountBuilder.lastIndexOf("0") != 1) {
            mTvCalCharge.setBackgroundResource(R.drawable.selector_common_orange_bg_10dp_radius);
            mTvCalCharge.setEnabled(true);
        } else {
            mTvCalCharge.setBackgroundResource(R.drawable.selector_common_gray_frame_10dp_radius);
            mTvCalCharge.setEnabled(false);
        }
        refreshDisplay();
        return true;
    }

    /** 收款请求结果. 成功时跳转到扫码收款页 */
    @Override
    public void onDualResult(boolean isSuccess, String errorMessage, String orderQRCode) {
        hideProgress();
        if (isSuccess) {
            // chargedAmount is the symbol-free text saved in submitCharge when the request was
            // sent.
            ChargeByYZTscanActivity.relaunch(this, chargedAmount, orderQRCode, ChargeByYZTscanActivity.payTypeOtherScan);
        } else {
            showToast(errorMessage);
        }
    }

    private boolean submitCharge() {
        // A trailing point, e.g. "￥12.", is refused before parsing.
        if (amountBuilder.lastIndexOf(mSpot) == amountBuilder.length() - 1) {
            showToast(plsCorrectMoney);
            return false;
        }
        // Removes the symbol from the builder itself; it is put back at the end of every path
        // below.
        String chargeAmount = amountBuilder.deleteCharAt(0).toString(); // ￥ remove from the head,.
        double chargeAmountDougle = Double.parseDouble(chargeAmount);
        // Zero ("0.00" parses to 0) and anything above 9999999.99 are refused with different
        // messages.
        if (chargeAmountDougle != 0 && chargeAmountDougle <= maxAmount) {
            ((QuickChargePresenter) presenter).createQuickCharge(chargeAmount);
            chargedAmount = chargeAmount;
        } else if (chargeAmountDougle > maxAmount) {
            showToast(R.string.quick_charge_max_amt_valid);
        } else {
            showToast(plsCorrectMoney);
        }
        // Restores the symbol-first shape that the key handlers and refreshDisplay rely on.
        amountBuilder.insert(0, mMoneySymbol);
        return true;
    }

    /** 显示金额. 货币符号字号小, 金额字号大 */
    private void refreshDisplay() {
        final Spannable spannable = new SpannableString(amountBuilder);
        // first
        final TextAppearanceSpan span1 = new TextAppearanceSpan(this, R.style.cal_display_text_small);
        // The first character, the symbol, gets the small style and the rest the large one; this
        // needs at least one character.
        spannable.setSpan(span1, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // after
        final TextAppearanceSpan span = new TextAppearanceSpan(this, R.style.cal_display_text_large);
        spannable.setSpan(span, 1, amountBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvChargeMoney.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    // ------------------------------------ life ------------------------------------
    @Override
    protected int getLayoutId() {
        return R.layout.act_quick_charge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before adjustKeypadLayout and initAmount touch them.
        ButterKnife.bind(this);

        adjustKeypadLayout();
        initAmount();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // titleBar is provided by the base activity; its right button opens the charge records and
        // its left button closes this screen.
        titleBar.setTopTitle(R.string.quick_charge_title);
        titleBar.setRightBtnEnabled(true);
        titleBar.setRightBtnText(R.string.quick_charge_right_btn);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnTextColor(R.color.color_353535);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startActivity(QuickChargeActivity.this, QuickChargeRecordActivity.class);
            }
        });
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected String getPageName() {
        return null;
    }

    protected QuickChargePresenter creatPresenter() {
        return new QuickChargePresenter(this);
    }

    @Override
    protected WeakViewPresenter createPresenter() {
        return creatPresenter();
    }

    /**
     * Sizes keys so that four square cells plus five px24 gaps span the screen width. For example,
     * width 1080 with px24 = 24 gives cells of (1080 − 120) / 4 = 240. The zero key spans two
     * cells plus one gap (504) in width, and the charge key the same in height.
     */
    public void adjustKeypadLayout() {
        // calculate the measure of keypad cell.
        int px25 = (int) getResources().getDimension(R.dimen.px24);
        int px12 = (int) getResources().getDimension(R.dimen.px12);
        // define cell arrange rule .
        LinearLayout.LayoutParams iconParam = new LinearLayout.LayoutParams((StringUtils2.getScreenWidth(this) - px25 * 5)/4, (StringUtils2.getScreenWidth(this) - px25 * 5)/4);
        // px12 margins on each side give two neighbouring cells a px24 gap between them.
        iconParam.setMargins(px12, px12, px12, px12);

        mTvCalSpot.setLayoutParams(iconParam);
        mTvCal1.setLayoutParams(iconParam);
        mTvCal2.setLayoutParams(iconParam);
        mTvCal3.setLayoutParams(iconParam);
        mTvCal4.setLayoutParams(iconParam);
        mTvCal5.setLayoutParams(iconParam);
        mTvCal6.setLayoutParams(iconParam);
        mTvCal7.setLayoutParams(iconParam);
        mTvCal8.setLayoutParams(iconParam);
        mTvCal9.setLayoutParams(iconParam);
        mTvCalAc.setLayoutParams(iconParam);
        mTvCalBack.setLayoutParams(iconParam);

        LinearLayout.LayoutParams iconParam2 = new LinearLayout.LayoutParams((StringUtils2.getScreenWidth(this) - px25 * 5)/2 + px25, (StringUtils2.getScreenWidth(this) - px25 * 5)/4);
        iconParam2.setMargins(px12, px12, px12, px12);
        mTvCal0.setLayoutParams(iconParam2);

        LinearLayout.LayoutParams iconParam3 = new LinearLayout.LayoutParams((StringUtils2.getScreenWidth(this) - px25 * 5)/4, (StringUtils2.getScreenWidth(this) - px25 * 5)/2 + px25);
        iconParam3.setMargins(px12, px12, px12, px12);
        mTvCalCharge.setLayoutParams(iconParam3);
        mTvCalCharge.setBackgroundResource(R.drawable.bg_common_orange_disable_bg_10dp_radius);
        mTvCalCharge.setEnabled(false);//默认为0 ￥0.00.
    }

    public void initAmount() {
        // Seeds the builder from the amount view's initial text, so that text must start with a
        // one-character symbol.
        amountBuilder = new StringBuilder(mTvChargeMoney.getText());
        refreshDisplay();
        // Loaded here, after binding. onClick indexes it 0 to 9 by key.
        numberLabels =  WanjiaApplication.getAppContext().getResources().getStringArray(R.array.cal_num);
    }
}
