package com.braravan.clinic.app.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.InventoryMedicationCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 库存查询筛选弹窗: goods category (goodsProp), stock and retail price ranges, zero-stock and
 * warning flags. The choices are handed to the FilterCallback only on confirm.
 */
public class InventoryFilterPopWindow extends PopupWindow {

    private Context context;
    private FilterCallback callback;

    private LinearLayout llCategory;
    private EditText etStockLower;
    private EditText etStockUpper;
    private EditText etRetailLower;
    private EditText etRetailUpper;
    private TextView tvZeroStock;
    private TextView tvWarnStock;

    private List<InventoryMedicationCategoryBean> categories = new ArrayList<>();
    /**
     * goodsTypeCode of the picked category, "" for none.
     */
    private String typeCode = "";

    public InventoryFilterPopWindow(Context context) {
        super(context);
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_inventory_filter, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the range fields take input; the background lets an outside tap dismiss.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        llCategory = (LinearLayout) contentView.findViewById(R.id.ll_category);
        etStockLower = (EditText) contentView.findViewById(R.id.et_stock_lower);
        etStockUpper = (EditText) contentView.findViewById(R.id.et_stock_upper);
        etRetailLower = (EditText) contentView.findViewById(R.id.et_retail_lower);
        etRetailUpper = (EditText) contentView.findViewById(R.id.et_retail_upper);
        tvZeroStock = (TextView) contentView.findViewById(R.id.tv_zero_stock);
        tvWarnStock = (TextView) contentView.findViewById(R.id.tv_warn_stock);

        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
            }
        };
        tvZeroStock.setOnClickListener(toggle);
        tvWarnStock.setOnClickListener(toggle);

        contentView.findViewById(R.id.tv_filter_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
        contentView.findViewById(R.id.tv_filter_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }

    /**
     * One option a category; tapping a picked option clears the pick.
     */
    public void setCategories(List<InventoryMedicationCategoryBean> list) {
        categories.clear();
        if (list != null) {
            categories.addAll(list);
        }
        llCategory.removeAllViews();
        for (final InventoryMedicationCategoryBean category : categories) {
            TextView option = new TextView(context);
            option.setText(category.getGoodsTypeName());
            option.setGravity(Gravity.CENTER);
            option.setTag(category.getGoodsTypeCode());
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTypeCode(v.isSelected() ? "" : category.getGoodsTypeCode());
                }
            });
            llCategory.addView(option, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        selectTypeCode(typeCode);
    }

    /**
     * Picks the category with this goodsTypeCode ("" or null for none). The code is kept even
     * while no option shows it, so a preset filter survives until the categories are loaded.
     */
    public void selectTypeCode(String code) {
        typeCode = code != null ? code : "";
        for (int i = 0; i < llCategory.getChildCount(); i++) {
            View option = llCategory.getChildAt(i);
            option.setSelected(typeCode.equals(option.getTag()));
        }
    }

    /**
     * "1" turns the zero-stock option on, anything else turns it off.
     */
    public void setZeroState(String flag) {
        tvZeroStock.setSelected("1".equals(flag));
    }

    /**
     * "1" turns the stock-warning option on, anything else turns it off.
     */
    public void setWarnState(String flag) {
        tvWarnStock.setSelected("1".equals(flag));
    }

    private void reset() {
        selectTypeCode("");
        etStockLower.setText("");
        etStockUpper.setText("");
        etRetailLower.setText("");
        etRetailUpper.setText("");
        tvZeroStock.setSelected(false);
        tvWarnStock.setSelected(false);
    }

    private void confirm() {
        if (callback != null) {
            callback.onConfirm(etStockLower.getText().toString().trim(), etStockUpper.getText().toString().trim(),
                    etRetailLower.getText().toString().trim(), etRetailUpper.getText().toString().trim(),
                    typeCode, tvZeroStock.isSelected() ? "1" : "", tvWarnStock.isSelected() ? "1" : "");
        }
        dismiss();
    }

    public interface FilterCallback {
        /**
         * Stock lower and upper limit, retail price lower and upper limit, category code, zero
         * stock flag and warning flag; each "" when not set.
         */
        void onConfirm(String inventoryLowerLimit, String inventoryUpperLimit, String retailLowerLimit,
                       String retailUpperLimit, String goodsProp, String zeroFlag, String warnFlag);
    }
}
