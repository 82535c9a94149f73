/*
 * One editable row of a stock-in list for a drug, holding a selection checkbox, the name, the
 * package spec, a quantity stepper, the purchase price, a batch number and a validity date.
 * setDrugBean copies a StockInDrugBean into these widgets. Edits flow back only through listeners
 * the caller registers: the price through OnPriceChangeListener, the batch through a TextWatcher,
 * the quantity through the AddSubtractView listener, and the checkbox and date click through
 * standard listeners. The price field's after-text callback switches the price prefix and passes
 * on the trimmed text.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.StockInDrugBean;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils;

/**
 * 入库确认药品信息显示条目
 */

public class StockInDrugItemView extends LinearLayout {
    @BindView(R.id.ckb_select)
    CheckBox ckbSelect;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.add_count)
    AddSubtractView addCount;
    @BindView(R.id.tv_price_tip)
    TextView tvPriceTip;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_batch)
    EditText etBatch;
    @BindView(R.id.tv_invalide_date)
    TextView tvInvalideDate;
    private StockInDrugBean drugBean;
    private OnPriceChangeListener priceChangeListener;

    public StockInDrugItemView(Context context) {
        this(context, null);
    }

    public StockInDrugItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StockInDrugItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_stock_in_drug, this, true);
        setOrientation(VERTICAL);
        LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
        setBackgroundResource(R.color.white);
        ButterKnife.bind(this);
    }

    public CheckBox getCkbSelect() {
        return ckbSelect;
    }

    public TextView getTvInvalideDate() {
        return tvInvalideDate;
    }

    /**
     * This runs after every price edit, including the setText in setDrugBean, so a listener set
     * before setDrugBean receives the bean's price. Empty or blank text shows the "* " marker, and
     * any other text shows the currency sign.
     */
    @OnTextChanged(value = R.id.et_price, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPriceTextChange(Editable s) {
        String s1 = s.toString().trim();
        if (TextUtils.isEmpty(s1)) {
            tvPriceTip.setText("* ");
        } else {
            tvPriceTip.setText("￥");
        }
        if (priceChangeListener != null) {
            priceChangeListener.onPriceChanged(s1);
        }
    }

    /**
     * addTextChangedListener adds rather than replaces, so each call registers one more watcher on
     * the batch field.
     */
    public void setBatchEditTextWatcher(TextWatcher watcher) {
        etBatch.addTextChangedListener(watcher);
    }


    /**
     * setChecked fires an already registered checkbox listener if the state changes. Batch and
     * date are written only when non-empty, so otherwise those fields keep their current text.
     */
    public void setDrugBean(StockInDrugBean drugBean) {
        this.drugBean = drugBean;
        ckbSelect.setChecked(drugBean.isSelected);
        tvName.setText(drugBean.getDrugName());
        tvUnit.setText(drugBean.getDrugPackageSpec());
        // An empty quantity is shown as "0"; any other value is first passed through
        // MoneyUtils.toPlainString.
        String qty = StringUtils.isEmpty(drugBean.getInQty()) ? "0" : MoneyUtils.toPlainString(drugBean.getInQty());
        addCount.setEditValue(qty);
        etPrice.setText(MoneyUtils.toPlainString(drugBean.getDrugPurchaseStorePrice()));
        if (!StringUtils.isEmpty(drugBean.getBatchNum())) {
            etBatch.setText(drugBean.getBatchNum());
        }
        if (!StringUtils.isEmpty(drugBean.getValidDate())) {
            tvInvalideDate.setText(drugBean.getValidDate());
        }
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        ckbSelect.setOnCheckedChangeListener(listener);
    }

    public void setOnPriceChangeListener(OnPriceChangeListener listener) {
        this.priceChangeListener = listener;
    }

    public void setQuanityTextWatcher(AddSubtractView.TextChangeListener listener) {
        addCount.setMyTextWatcher(listener);
    }

    public void setValidateListener(View.OnClickListener listener) {
        tvInvalideDate.setOnClickListener(listener);
    }

    public interface OnPriceChangeListener {
        void onPriceChanged(String price);
    }
}
