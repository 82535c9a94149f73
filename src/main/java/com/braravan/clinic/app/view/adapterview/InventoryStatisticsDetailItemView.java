/*
 * Displays one drug row of an inventory in/out statistics list. setData casts its untyped data to
 * InventoryInOutDetailBean and writes the drug name, package spec, plain quantity and formatted
 * total price into the four bound text views.
 */
package com.braravan.clinic.app.view.adapterview;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.InventoryInOutDetailBean;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view.BaseCommonView;

public class InventoryStatisticsDetailItemView extends BaseCommonView{

    @BindView(R.id.drag_name)
    TextView dragName;
    @BindView(R.id.drag_specifications)
    TextView dragSpecifications;
    @BindView(R.id.drag_amount)
    TextView dragAmount;
    @BindView(R.id.drag_money)
    TextView dragMoney;

    public InventoryStatisticsDetailItemView(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_inventory_statistics_detail;
    }

    @Override
    public void setData(int position, Object data) {
        // This cast throws ClassCastException if the adapter passes any other type.
        InventoryInOutDetailBean inventoryInOutDetailBeanBean= (InventoryInOutDetailBean) data;
        StringUtils.setTextOrEmpty(dragName,inventoryInOutDetailBeanBean.DRUG_NAME);
        StringUtils.setTextOrEmpty(dragAmount, MoneyUtils.toPlainNumber(inventoryInOutDetailBeanBean.TOTAL_QTY));
        StringUtils.setTextOrEmpty(dragSpecifications,inventoryInOutDetailBeanBean.DRUG_PACKAGE_SPEC);
        // An empty total price shows blank text and is never passed to formatYuan. The quantity
        // has no such check and goes straight to toPlainNumber.
        if(StringUtils.isEmpty(inventoryInOutDetailBeanBean.TOTAL_PRICE)){
            StringUtils.setTextOrEmpty(dragMoney,"");
        }else {
            StringUtils.setTextOrEmpty(dragMoney, MoneyUtils.formatYuan(inventoryInOutDetailBeanBean.TOTAL_PRICE));
        }
    }
}
