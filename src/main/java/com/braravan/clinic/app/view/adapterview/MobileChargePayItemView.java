/*
 * Displays one patient who owes charges. The constructor loads and sizes the male and female icons
 * once. setData writes the name, age and owed amount as formatted by formatYuan, then puts a
 * gender icon to the right of the age text.
 */
package com.braravan.clinic.app.view.adapterview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.MobileChargeNotPayMemberBean;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.view.BaseCommonView;

public class MobileChargePayItemView extends BaseCommonView {
  @BindView(R.id.name)
  TextView name;
  @BindView(R.id.age)
  TextView age;
  @BindView(R.id.fee)
  TextView fee;

  /**
   * These drawables are given bounds in the constructor because setCompoundDrawables draws them at
   * the bounds they already have.
   */
  Drawable femaleIcon;
  Drawable maleIcon;
  Context hostContext;
  String sourceTag;

  /***
   * @param context 宿主环境
   * @param entry   入口
   */
  public MobileChargePayItemView(Context context,String entry) {
    super(context);
    hostContext = context;
    sourceTag = entry;
    femaleIcon = context.getResources().getDrawable(R.drawable.icon_gender_female);
    maleIcon = context.getResources().getDrawable(R.drawable.icon_gender_male);
    maleIcon.setBounds(0, 0, maleIcon.getMinimumWidth(), maleIcon.getMinimumHeight());
    femaleIcon.setBounds(0, 0, femaleIcon.getMinimumWidth(), femaleIcon.getMinimumHeight());
  }

  @Override
  public int getItemLayoutId() {
    return R.layout.item_mobile_charge_pay;
  }

  @Override
  public void setData(int position, Object data) {
    MobileChargeNotPayMemberBean patientBean = (MobileChargeNotPayMemberBean) data;
    name.setText(patientBean.patientName);
    age.setText(patientBean.age);
    // Clearing first keeps a previous icon off the row when gender is empty or a code other than
    // "1", "2" or "3".
    age.setCompoundDrawables(null,null,null,null);
    fee.setText(MoneyUtils.formatYuan(patientBean.oweMoney));
    if (!TextUtils.isEmpty(patientBean.gender)) {
      // "1" shows the male icon, "2" the female icon, and "3" explicitly shows none.
      if (patientBean.gender.equals("1")) {
        age.setCompoundDrawables(null, null, maleIcon, null);
      } else if (patientBean.gender.equals("2")) {
        age.setCompoundDrawables(null, null, femaleIcon, null);
      }else if(patientBean.gender.equals("3")){
        age.setCompoundDrawables(null,null,null,null);
      }
    }
  }
}
