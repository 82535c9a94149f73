/*
 * Card for one charge project: a header numbered with the caller's index and one row per sub-item
 * with name, unit and quantity, total and an optional member discount. setData picks one of two
 * binders by the runtime type of its argument. Both binders clear old rows first, so a card can be
 * rebound, and both skip sub-items whose total is negative.
 */
package com.braravan.clinic.app.view.adapterview;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.MobileChargeBean;
import com.braravan.clinic.app.bean.MobileChargeDetailNewBean;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils;

/**
 * desc:收费项目界面
 */

public class ChargeItemView<T> extends FrameLayout {

    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.ll_charge_items)
    ViewGroup mLlChargeItems;

    public ChargeItemView(Context context) {
        this(context, null);
    }

    public ChargeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChargeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the card layout into this frame before binding, so the bound views exist by the
     * time setData runs.
     */
    private void initView() {
        LayoutInflater from = LayoutInflater.from(getContext());
        from.inflate(R.layout.charge_item, this);
        ButterKnife.bind(this);
    }

    private void bindDateSource(MobileChargeBean.DateSource source, int mIndex) {
        // Clearing first keeps rows from a previous bind from piling up.
        mLlChargeItems.removeAllViews();
        // Only the index label sits inside the font tag and takes the accent color; the project
        // type name follows after a space.
        mTvProjectName.setText(Html.fromHtml("<font color=\"#ff6602\">项目" + mIndex + "</font> " + source.getAcographyTypeName()));
        for (MobileChargeBean.DataItem item : source.getItems()) {
            double totalMoney = item.getTotalMoney();
            // Negative totals get no row; zero totals still do.
            if (totalMoney >= 0) {
                // Inflated without a parent, so addView later gives the row the container's
                // default layout params.
                View itemView = View.inflate(getContext(), R.layout.charge_sub_item, null);

                TextView tvItemName = (TextView) itemView.findViewById(R.id.tv_item_name);
                TextView tvQuantity = (TextView) itemView.findViewById(R.id.tv_quantity);
                TextView tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);

                tvItemName.setText(item.getItemName());

                //会员折扣
                View mem_rel = itemView.findViewById(R.id.member_rel);
                TextView mem_discount = (TextView) itemView.findViewById(R.id.mem_discount);
                // ChargeItemViews fills discountMoneyForMember from matching member items; a zero
                // keeps the discount row hidden.
                if (item.discountMoneyForMember != 0) {
                    mem_rel.setVisibility(View.VISIBLE);
                    MoneyUtils.setAmountText(mem_discount, item.discountMoneyForMember);
                } else {
                    mem_rel.setVisibility(View.GONE);
                }

                // A null or empty unit becomes "" so the format string always gets text, and the
                // quantity goes in after it as a plain number.
                String unit = TextUtils.isEmpty(item.getItemUnit()) ? "" : item.getItemUnit();
                tvQuantity.setText(String.format(getContext().getString(R.string.charge_item_unit),
                        unit, MoneyUtils.toPlainNumber(item.getItemAmount())));
                tvAmount.setText(MoneyUtils.formatYuan(totalMoney));

                mLlChargeItems.addView(itemView);
            }
        }
    }

    private void bindDetailBean(MobileChargeDetailNewBean bean, int mIndex) {
        mLlChargeItems.removeAllViews();
        mTvProjectName.setText(Html.fromHtml("<font color=\"#ff6602\">项目" + mIndex + "</font> " + bean.acographyTypeName));
        // A null or empty item list leaves just the header and no rows.
        if (bean.items == null || bean.items.isEmpty()) {
            return;
        }
        for (MobileChargeDetailNewBean.MobileChargeDetailNewItemBean item : bean.items) {
            // Amounts arrive as strings. Anything StringUtils.parseDoubleOrDefault can't parse
            // counts as 0.0, so that item is still shown, with a zero total and no discount row.
            double totalMoney = StringUtils.parseDoubleOrDefault(item.totalMoney, 0.0);
            double totalMoneyMember = StringUtils.parseDoubleOrDefault(item.discountMoneyMember, 0.0);
            if (totalMoney >= 0) {
                View itemView = View.inflate(getContext(), R.layout.charge_sub_item, null);

                TextView tvItemName = (TextView) itemView.findViewById(R.id.tv_item_name);
                TextView tvQuantity = (TextView) itemView.findViewById(R.id.tv_quantity);
                TextView tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);

                tvItemName.setText(item.itemName);

                View mem_rel = itemView.findViewById(R.id.member_rel);
                TextView mem_discount = (TextView) itemView.findViewById(R.id.mem_discount);
                if (totalMoneyMember != 0) {
                    mem_rel.setVisibility(View.VISIBLE);
                    MoneyUtils.setAmountText(mem_discount, totalMoneyMember);
                } else {
                    mem_rel.setVisibility(View.GONE);
                }

                String unit = TextUtils.isEmpty(item.itemUnit) ? "" : item.itemUnit;
                tvQuantity.setText(String.format(getContext().getString(R.string.charge_item_unit),
                        unit, MoneyUtils.toPlainNumber(item.itemAmount)));
                tvAmount.setText(MoneyUtils.formatYuan(totalMoney));

                mLlChargeItems.addView(itemView);
            }
        }
    }

    /**
     * Arguments of any other type, including null, are ignored, and the card keeps whatever it
     * showed before.
     */
    public void setData(T t, int mIndex) {
        if (t instanceof MobileChargeBean.DateSource) {
            bindDateSource((MobileChargeBean.DateSource) t, mIndex);
        } else if (t instanceof MobileChargeDetailNewBean) {
            bindDetailBean((MobileChargeDetailNewBean) t, mIndex);
        }
    }


}
