/*
 * Confirms how a bill's total is split across one or more payment channels and posts the outcome
 * as a ChargeResult through EventBusUtil. open() screens the request first: for some
 * single-channel cases it posts a result directly or refuses, and otherwise it stores the
 * ChargeInfo and shows the dialog. onAttachedToWindow then rebuilds the rows: a read-only total
 * row, an editable row for every entry except the last, and a read-only last row. Each edit writes
 * its amount into its ChannelItem and calls refreshTotal, which sets the last row to the remainder
 * and enables confirm. Confirming dismisses the dialog and posts the result, while cancelling
 * posts a CancelEvent.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.ChannelItem;
import com.braravan.clinic.app.utils.KeyboardUtils;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.event.EventBusUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 收款信息确认
 * </p>
 */
public class ChargeConfirmDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.charge_layout)
    ViewGroup mChargeLayout;
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;

    @BindString(R.string.total_charge)
    String sTotalCharge;
    @BindString(R.string.arrearage)
    String sArrearage;
    @BindString(R.string.change)
    String sChange;
    @BindString(R.string.charge_balance)
    String sChargeBalance;

    @BindColor(R.color.theme_orange)
    int cThemeOrange;
    @BindColor(R.color.text_color_353535)
    int cTextNormal;

    /**
     * Set by open() before show(); every later step reads totalAmount, arrearage and items from
     * it.
     */
    private ChargeInfo chargeInfo;
    /**
     * Last row built by buildChargeRows; refreshTotal rewrites its name, amount and color, so it
     * must exist before the first refreshTotal call.
     */
    private View lastItemView;
    /**
     * Holds the editable amount fields in row order; summed for the remainder and checked for any
     * input.
     */
    private ArrayList<EditText> editTexts = new ArrayList<>();
    /**
     * Copied into every ChargeResult this dialog posts; CancelEvent does not carry it.
     */
    public String reqClassName;

    /**
     * Working row list: the caller's items plus at most one added change or arrearage row. It
     * shares the caller's ChannelItem objects, so amounts typed here are written into them.
     */
    private List<ChannelItem> channelItems = new ArrayList<>();

    public ChargeConfirmDialog(Context context, String reqClassName) {
        super(context, R.style.alert_theme);
        this.reqClassName = reqClassName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_charge_confirm);
        ButterKnife.bind(this);
        // A touch outside goes through the overridden cancel(), so it also posts a CancelEvent.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Request passed to open(); arrearage decides whether a remainder row for arrearage is added.
     */
    public static class ChargeInfo {
        public List<ChannelItem> items;
        public double totalAmount;
        public boolean arrearage;

        public ChargeInfo(List<ChannelItem> items, double totalAmount, boolean arrearage) {
            this.items = items;
            this.totalAmount = totalAmount;
            this.arrearage = arrearage;
        }
    }

    /**
     * Tags the view with its item so isOverBalance can find channel "7" rows by walking the
     * layout.
     */
    private View createReadonlyItemView(ChannelItem item) {
        View view = View.inflate(getContext(), R.layout.item_charge_confirm_text, null);
        TextView name = (TextView) view.findViewById(R.id.tv_charge_name);
        TextView amount = (TextView) view.findViewById(R.id.charge_amount);
        TextView vipLeftAmount = (TextView) view.findViewById(R.id.tv_vip_left_amount);
        name.setText(item.getDictItemName());
        amount.setText(MoneyUtils.formatYuan(item.amount));
        vipLeftAmount.setText(String.format(sChargeBalance, MoneyUtils.formatYuan(item.vipLeftAmount)));
        // The balance hint shows only for channel "7" with a non-negative vipLeftAmount; a
        // negative balance hides it and also turns off the over-balance check.
        vipLeftAmount.setVisibility(item.vipLeftAmount >= 0 && item.isChannel("7") ? View.VISIBLE : View.GONE);
        view.setTag(item);
        return view;
    }

    private View createEditItemView(final ChannelItem item) {
        View view = View.inflate(getContext(), R.layout.item_charge_confirm_edit, null);
        TextView name = (TextView) view.findViewById(R.id.tv_charge_name);
        final EditText amount = (EditText) view.findViewById(R.id.charge_amount);
        TextView vipLeftAmount = (TextView) view.findViewById(R.id.tv_vip_left_amount);
        name.setText(item.getDictItemName());
        vipLeftAmount.setText(String.format(sChargeBalance, MoneyUtils.formatYuan(item.vipLeftAmount)));
        vipLeftAmount.setVisibility(item.vipLeftAmount >= 0 && item.isChannel("7") ? View.VISIBLE : View.GONE);
        // LengthFilter caps the field at 9 characters on top of the decimal filter.
        amount.setFilters(new InputFilter[]{new MoneyUtils.DecimalInputFilter(10, 2), new InputFilter.LengthFilter(9)});
        view.setTag(item);
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the item's amount in step with the text, so onClicked can read amounts
                // straight from channelItems.
                item.amount = StringUtils.toDouble(amount.getText());
                refreshTotal();
            }
        });
        // Registration order matches row order, and focusFirstEdit relies on index 0 being the
        // first editable row.
        editTexts.add(amount);
        return view;
    }

    private double sumEditedAmounts() {
        double sum = 0;
        for (EditText editText : editTexts) {
            sum += StringUtils.toDouble(editText.getText());
        }
        return sum;
    }

    private boolean hasAnyInput() {
        for (EditText editText : editTexts) {
            if (!TextUtils.isEmpty(editText.getText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The last row takes whatever the editable rows leave: with items A and B and a total of 100,
     * typing 30 into A sets B to 70.
     */
    private void refreshTotal() {
        // 最后一项金额=总额-填写项合计
        double receiveAmount2 = MoneyUtils.subtract(chargeInfo.totalAmount, sumEditedAmounts());
        int lastIndex = channelItems.size() - 1;
        ChannelItem lastItem = channelItems.get(lastIndex);
        lastItem.amount = receiveAmount2;

        // A single channel "1" turns the last row into change or arrearage. With a total of 100
        // and 120 typed, the remainder is -20: this becomes change, shown as 20, and confirm is
        // allowed. With 80 typed it is 20: with arrearage it becomes arrearage 20, and without it,
        // change of -20, which blocks confirm.
        if (chargeInfo.items.size() == 1 && channelItems.get(0).isChannel("1")) {
            String dictItemCode;
            if (chargeInfo.arrearage && receiveAmount2 > 0) {
                dictItemCode = "-2";// 欠款
            } else {
                dictItemCode = "-1";// 找零
            }
            // Zero is skipped so that negating it never yields -0.
            if ("-1".equals(dictItemCode) && receiveAmount2 != 0) {
                // 为0时维持正号
                receiveAmount2 = -receiveAmount2;
            }
            lastItem.setDictItemCode(dictItemCode);
            lastItem.setDictItemName("-2".equals(dictItemCode) ? sArrearage : sChange);
            lastItem.amount = receiveAmount2;
        }

        // 更新最后一项显示
        TextView name = (TextView) lastItemView.findViewById(R.id.tv_charge_name);
        TextView amount = (TextView) lastItemView.findViewById(R.id.charge_amount);
        name.setText(lastItem.getDictItemName());
        // The remainder stays blank until some amount has been typed.
        amount.setText(!hasAnyInput() ? "" : MoneyUtils.formatYuan(receiveAmount2));
        amount.setTextColor(lastItem.isChannel("-2") || lastItem.isChannel("-1") ? cThemeOrange : cTextNormal);

        // Confirm needs a non-negative remainder, any typed amount, and no channel "7" row above
        // its balance.
        mBtnConfirm.setEnabled(lastItem.amount >= 0 && !isOverBalance() && hasAnyInput());
    }

    private boolean isOverBalance() {
        int childCount = mChargeLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mChargeLayout.getChildAt(i);
            ChannelItem tag = (ChannelItem) childAt.getTag();
            if (null != tag && tag.isChannel("7")) {
                TextView tvAmount = (TextView) childAt.findViewById(R.id.charge_amount);
                double inputAmount = StringUtils.toDouble(tvAmount.getText());
                // Returns on the first channel "7" row found. Its amount is read from the row's
                // view, whether editable or read-only, so a computed last row is checked too.
                return inputAmount > tag.vipLeftAmount && tag.vipLeftAmount >= 0;
            }
        }
        return false;
    }

    private void focusFirstEdit() {
        // Delayed by 200 ms so the field's window is ready for the soft keyboard; callers only use
        // this when editTexts is not empty.
        mChargeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(WanjiaApplication.getAppContext(), editTexts.get(0));
            }
        }, 200);
    }

    /**
     * Empty or null items and an already-showing dialog are ignored.
     */
    public void open(ChargeInfo chargeInfo) {
        List<ChannelItem> channelItems = chargeInfo.items;
        if (null == channelItems || channelItems.size() == 0) {
            return;
        }

        if (isShowing()) {
            return;
        }

        // Only a single channel without arrearage can skip the dialog.
        if (channelItems.size() == 1 && !chargeInfo.arrearage) {
            ChannelItem item = channelItems.get(0);
            // 余额支付的不能超余额收款
            if (item.isChannel("7") && chargeInfo.totalAmount > item.vipLeftAmount) {
                Toast.makeText(getContext(), "余额不足", Toast.LENGTH_SHORT).show();
                return;
            }

            // A single channel other than "1" needs no split, so the full total is posted at once
            // and nothing is shown.
            if (!item.isChannel("1")) {
                ChargeResult result = new ChargeResult();
                result.payType1 = chargeInfo.items.get(0).getDictItemCode();
                result.receiveAmount1 = chargeInfo.totalAmount;
                result.reqClassName = reqClassName;
                EventBusUtil.post(result);
                return;
            }
        }

        // chargeInfo must be stored before show(), because onAttachedToWindow reads it to build
        // the rows.
        this.chargeInfo = chargeInfo;
        show();
    }

    public static class CancelEvent {
    }

    /**
     * Only cancelling posts CancelEvent; confirming uses dismiss() and posts a ChargeResult
     * instead.
     */
    @Override
    public void cancel() {
        super.cancel();
        EventBusUtil.post(new CancelEvent());
    }

    /**
     * Runs before each rebuild so that showing the dialog again does not duplicate rows or keep
     * stale fields.
     */
    private void clearViews() {
        editTexts.clear();
        channelItems.clear();
        mChargeLayout.removeAllViews();
    }

    /**
     * Joins item names with "+", so items A and B give the title "A+B".
     */
    private void updateTitle() {
        StringBuilder title = new StringBuilder();
        int size = chargeInfo.items.size();
        for (int i = 0; i < size; i++) {
            ChannelItem item = chargeInfo.items.get(i);
            title.append(item.getDictItemName());
            if (i < size - 1) {
                title.append("+");
            }
        }
        mTvTitle.setText(title);
    }

    private void setupItems() {
        channelItems.addAll(chargeInfo.items);

        // 总收款
        View subView = createReadonlyItemView(new ChannelItem("-3", sTotalCharge, chargeInfo.totalAmount));
        // The total row is tagged with code "-3", so isOverBalance passes over it.
        mChargeLayout.addView(subView);

        buildChargeRows();
        refreshTotal();
        // A single-item list gets no editable row, so there is nothing to focus.
        if (editTexts.size() > 0) {
            focusFirstEdit();
        }
    }

    /**
     * Adds the arrearage row when arrearage is set, or a change row for a lone channel "1";
     * otherwise the last real channel becomes the computed row.
     */
    private void buildChargeRows() {
        if (chargeInfo.arrearage) {
            channelItems.add(new ChannelItem("-2", sArrearage)); // 欠款
        } else {
            if (channelItems.size() == 1 && channelItems.get(0).isChannel("1")) {
                channelItems.add(new ChannelItem("-1", sChange)); // 找零
            }
        }

        int itemCount = channelItems.size();
        for (int i = 0; i < itemCount; i++) {
            ChannelItem item = channelItems.get(i);
            // The last row is read-only because refreshTotal fills it with the remainder.
            if (i == itemCount - 1) {
                // 最后一项是只读
                lastItemView = createReadonlyItemView(item);
                mChargeLayout.addView(lastItemView);
            } else {
                View subView = createEditItemView(item);
                mChargeLayout.addView(subView);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        // The order matters: clear, title, then rows. setupItems ends with refreshTotal, which
        // needs lastItemView and the button.
        clearViews();
        updateTitle();
        setupItems();
        super.onAttachedToWindow();
    }

    @OnClick(R.id.btn_confirm)
    public void onClicked(View view) {
        ChargeResult result = new ChargeResult();
        // The first row is always a real channel, because any added row goes at the end.
        result.payType1 = channelItems.get(0).getDictItemCode();
        result.receiveAmount1 = channelItems.get(0).amount;
        if (channelItems.size() >= 2) {
            String payType2 = channelItems.get(1).getDictItemCode();
            // The added change and arrearage rows have codes "-1" and "-2", which fail this
            // positive check, so only a real second channel fills payType2.
            if (StringUtils.toDouble((Object) payType2) > 0) {
                result.payType2 = channelItems.get(1).getDictItemCode();
                result.receiveAmount2 = channelItems.get(1).amount;
            }
        }
        // Only an arrearage last row fills reimbursementMoney; a change amount is not put into the
        // result.
        ChannelItem lastItem = channelItems.get(channelItems.size() - 1);
        if (lastItem.isChannel("-2")) {
            result.reimbursementMoney = lastItem.amount;
        }

        // 收款金额不能超过总额
        if (result.receiveAmount1 > chargeInfo.totalAmount) {
            // With a total of 100 and 120 typed for a lone channel "1", the result records 100.
            result.receiveAmount1 = chargeInfo.totalAmount;
        }

        result.reqClassName = reqClassName;
        // The dialog is dismissed before posting, so a receiver does not find it still showing.
        dismiss();
        EventBusUtil.post(result);
    }

    /**
     * Posted through EventBusUtil by open() and onClicked; the second payment fields stay at their
     * defaults for single-channel results.
     */
    public static class ChargeResult implements Serializable {
        public String payType1;
        public String payType2;
        public double receiveAmount1;// 第一笔收款
        public double receiveAmount2;// 第二笔收款
        public double reimbursementMoney;// 欠款金额
        public String reqClassName;
    }
}
