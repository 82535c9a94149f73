/*
 * Renders one saved delivery address as a selectable list row. The constructor keeps a
 * CreditAddressView callback. setData fills the consignee name, phone and a joined address, and
 * sets the selection icon from info.isSelect. Tapping the icon of an unselected row passes its
 * position to showAddressIndex, while a tap on a selected row does nothing. The selection itself
 * changes only when the handler of that callback updates the data and the row is bound again.
 */
package com.braravan.clinic.app.view.adapterview;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.CreditAddressInfo;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view.BaseCommonView;
import com.braravan.clinic.app.view2.CreditAddressView;

public class CreditsAddressSelectItemView extends BaseCommonView<CreditAddressInfo> {
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Called with the row position when an unselected icon is tapped. It is never null-checked, so
     * a null listener given to the constructor would throw on the first such tap.
     */
    private CreditAddressView selectListener;

    public CreditsAddressSelectItemView(Context context,CreditAddressView listener) {
        super(context);
        this.selectListener = listener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_credit_address_select;
    }

    /**
     * Joins the province, city, district and street fields with no separators, skipping empty
     * ones, then removes newlines so the text stays on one line. It returns an empty string for
     * null info or when isTrue() is false. Example: province "A", city "", district "C" and
     * address "D\n" give "ACD".
     */
    private String buildFullAddress(final CreditAddressInfo info){
        StringBuilder sb = null;

        if(info != null){
            if(!info.isTrue()){
                return "";
            }
            sb = new StringBuilder();

            if(!TextUtils.isEmpty(info.provinceName)){
                sb.append(info.provinceName);
            }

            if(!TextUtils.isEmpty(info.cityName)){
                sb.append(info.cityName);
            }

            if(!TextUtils.isEmpty(info.disTrictName)){
                sb.append(info.disTrictName);
            }

            if(!TextUtils.isEmpty(info.address)){
                sb.append(info.address);
            }
            return sb.toString().replaceAll("\n","");
        }
        return "";
    }


    @Override
    public void setData(final int position, final CreditAddressInfo info) {
        StringUtils.setTextOrEmpty(tvName, info.consignee);
        StringUtils.setTextOrEmpty(tvPhone, info.consigneeMobile);
        if(!TextUtils.isEmpty(info.address)) {
            String addr = "";
            // The default marker is written as HTML so that Html.fromHtml below can colour it.
            // isEmpty screens out a null isDefault before equals is called on it.
            if (!TextUtils.isEmpty(info.isDefault) && info.isDefault.equals("1")) {
                addr = "<font color='#468CE5'>[默认地址]</font>"+buildFullAddress(info);
            }else {
                addr = buildFullAddress(info);
            }
            tvAddress.setText(Html.fromHtml(addr));
        }
        // Both branches set the background, so the icon always matches the current isSelect
        // whatever the view showed before.
        if(info.isSelect){
            ivSelect.setBackgroundResource(R.drawable.xuanze_2);
        }else {
            ivSelect.setBackgroundResource(R.drawable.xuanze_1);
        }

        ivSelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!info.isSelect) {
                    selectListener.showAddressIndex(position);
                }
            }
        });


    }
}
