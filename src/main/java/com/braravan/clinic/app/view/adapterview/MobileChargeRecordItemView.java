/*
 * Displays one row of the mobile charge history. setData copies fields from a
 * MobileChargeRecordNewBean into private fields, then refreshDisplay draws them: the name, the age
 * with a gender icon, the formatted total, the charge date, and a refund tag shown only for charge
 * flags "2" and "3". Data of any other type, or null, skips the copy. In that case refreshDisplay
 * redraws whatever the previous bind stored.
 */
package com.braravan.clinic.app.view.adapterview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.MobileChargeRecordNewBean;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.view.BaseCommonView;

/**
 * 移动收费 收费历史recyclerview item
 */
public class MobileChargeRecordItemView<T> extends BaseCommonView<T> {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.age_gender)
    TextView ageGender;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.fee)
    TextView fee;
    @BindView(R.id.des)
    TextView des;
    boolean enabled;

    public MobileChargeRecordItemView(Context context,boolean isEiable) {
        super(context);
        this.enabled = isEiable;
    }
    /**
     * These hold the last bound values and persist between setData calls. Before the first
     * MobileChargeRecordNewBean is bound they are all null.
     */
    private String gender;
    private String age;
    private String patientName;
    private String feeTotal;
    private String chargeDate;
    private String chargeFlag;

//    1 男 2 女
    private void refreshDisplay(){
        if("1".equals(gender)) {
            ageGender.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_gender_male, 0);
        }else if("2".equals(gender)){
            ageGender.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_gender_female, 0);
        }else {
            ageGender.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        name.setText(patientName);
        ageGender.setText(age);
        fee.setText(MoneyUtils.formatYuan(feeTotal));
        date.setText(chargeDate);
        // For any flag other than "2" or "3", null included, the tag text is emptied and set to
        // GONE so it takes no space in the row.
        if("2".equals(chargeFlag) || "3".equals(chargeFlag)){
            des.setBackgroundDrawable(WanjiaApplication.getAppContext().getResources().getDrawable(R.drawable.bg_common_corner_stoke_gray));
            des.setTextColor(WanjiaApplication.getAppContext().getResources().getColor(R.color.common_text_color_secondary));
            des.setText("退费");
            des.setVisibility(View.VISIBLE);
        }else {
            des.setText("");
            des.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mobile_charge_record;
    }

    @Override
    public void setData(int position, T data) {
        // instanceof is also false for null, so a null item leaves the stored values in place.
        if(data instanceof MobileChargeRecordNewBean) {
            MobileChargeRecordNewBean item = (MobileChargeRecordNewBean) data;
            patientName = item.patientName;
            age = item.age;
            gender = item.gender;
            chargeDate = item.chargeDate;
            feeTotal = item.feeTotalMoney;
            chargeFlag = item.chargeFlag;
        }
        refreshDisplay();
    }
}
