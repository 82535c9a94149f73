/*
 * Displays one arrears repayment record. setData casts its data to ArrearageAndRepairBean, writes
 * the operation date, and shows the total through formatAbsYuan in the orange colour. The bound
 * name view is not written here.
 */
package com.braravan.clinic.app.view.adapterview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.ArrearageAndRepairBean;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view.BaseCommonView;

/**
 * 欠费补缴 补缴记录item
 */

public class MobileChargeAfterPayItemView extends BaseCommonView {
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.name)
    TextView name;

    public MobileChargeAfterPayItemView(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mobile_charge_pay_detail;
    }

    @Override
    public void setData(int position, Object bean) {
        ArrearageAndRepairBean item = (ArrearageAndRepairBean) bean;
        // An empty date clears the time text.
        if(!StringUtils.isEmpty(item.bizOptDate)){
            time.setText(item.bizOptDate);
        }else {
            time.setText("");
        }

        String moneyStr = item.totalMoney;
        // pickValidAmount returns its first argument unless that is empty or exactly "0", in which
        // case it returns the second. Here both arguments are totalMoney.
        moneyStr = pickValidAmount(moneyStr,item.totalMoney);
        money.setText(MoneyUtils.formatAbsYuan(moneyStr));
        // The colour is set again on every bind, so the amount is always orange whatever the
        // layout specifies.
        money.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(),R.color.color_orange));
    }

    /**
     * Falls back to hicMoney when hisMoney is null, empty or exactly "0". A value like "0.00" does
     * not match and is returned unchanged.
     */
    private String pickValidAmount(String hisMoney,String hicMoney){
        if(!TextUtils.isEmpty(hisMoney) && !hisMoney.equals("0")){
            return hisMoney;
        }else {
            return hicMoney;
        }
    }
}
