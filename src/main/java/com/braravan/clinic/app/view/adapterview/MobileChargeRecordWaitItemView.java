/*
 * Displays one mobile charge that is waiting to be paid, using the same layout as the charge
 * history row. The constructor prepares sized gender icons. setData casts its data to
 * MobileChargeWaittingPayBean and fills the name, age, fee and entity date. The des view from the
 * shared layout is bound but not set here.
 */
package com.braravan.clinic.app.view.adapterview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.MobileChargeWaittingPayBean;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.view.BaseCommonView;

/**
 * 移动收费 待收费列表view
 */
@SuppressLint("ViewConstructor")
public class MobileChargeRecordWaitItemView extends BaseCommonView{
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

    /**
     * Bounds are set once in the constructor because setCompoundDrawables only draws a drawable
     * within the bounds it already has.
     */
    Drawable femaleIcon;
    Drawable maleIcon;
    boolean selectable;
    public MobileChargeRecordWaitItemView(Context context,boolean selectable) {
        super(context);
        femaleIcon = context.getResources().getDrawable(R.drawable.icon_gender_female);
        maleIcon = context.getResources().getDrawable(R.drawable.icon_gender_male);
        maleIcon.setBounds(0, 0, maleIcon.getMinimumWidth(), maleIcon.getMinimumHeight());
        femaleIcon.setBounds(0, 0, femaleIcon.getMinimumWidth(), femaleIcon.getMinimumHeight());
        this.selectable = selectable;
    }

    @Override
    public int getItemLayoutId() {
        // This layout is shared with MobileChargeRecordItemView, so both classes bind the same
        // five ids.
        return R.layout.item_mobile_charge_record;
    }

    @Override
    public void setData(int pos, Object data) {
        MobileChargeWaittingPayBean mobileChargeWaittingPayBean = (MobileChargeWaittingPayBean) data;

        // Reset before the checks, so an empty gender or any code other than "1" or "2" shows no
        // icon instead of one left from earlier.
        ageGender.setCompoundDrawables(null, null, null, null);
        if (!TextUtils.isEmpty(mobileChargeWaittingPayBean.gender)) {
            if (mobileChargeWaittingPayBean.gender.equals("1")) {
                ageGender.setCompoundDrawables(null, null, maleIcon, null);
            } else if (mobileChargeWaittingPayBean.gender.equals("2")) {
                ageGender.setCompoundDrawables(null, null, femaleIcon, null);
            }
        }
        name.setText(mobileChargeWaittingPayBean.patientName);
        ageGender.setText(mobileChargeWaittingPayBean.age);
        // formatYuan formats feeTotalMoney for display.
        fee.setText(MoneyUtils.formatYuan(mobileChargeWaittingPayBean.feeTotalMoney));
        date.setText(mobileChargeWaittingPayBean.entityDate);
    }
}
