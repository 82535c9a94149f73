/*
 * Row of an editable address list showing consignee, phone and a one-line address, tagged when it
 * is the default. Taps on the select icon and the edit and delete texts go to the listener with
 * the row position. The click handlers are replaced on every setData, so they carry the current
 * position and info.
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

public class CreditsAddressModItemView extends BaseCommonView<CreditAddressInfo> {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Assigned only after the base constructor has inflated the layout, so it is null during
     * inflation and used only from click handlers.
     */
    private CreditAddressView listener;

    public CreditsAddressModItemView(Context context, CreditAddressView listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Returns "" for null info or when isTrue() is false. Otherwise it joins the non-empty
     * province, city, district and detail parts with no separators and strips newlines.
     */
    private String formatAddress(CreditAddressInfo addressInfo) {
        if (addressInfo == null) return "";
        if (!addressInfo.isTrue()) return "";
        StringBuilder address = new StringBuilder();
        if (!TextUtils.isEmpty(addressInfo.provinceName))
            address.append(addressInfo.provinceName);
        if (!TextUtils.isEmpty(addressInfo.cityName))
            address.append(addressInfo.cityName);
        if (!TextUtils.isEmpty(addressInfo.disTrictName))
            address.append(addressInfo.disTrictName);
        if (!TextUtils.isEmpty(addressInfo.address))
            address.append(addressInfo.address);

        return address.toString().replaceAll("\n", "");
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_credit_address_mod;
    }

    @Override
    public void setData(final int position, final CreditAddressInfo info) {
        StringUtils.setTextOrEmpty(tvName, info.consignee);
        StringUtils.setTextOrEmpty(tvPhone, info.consigneeMobile);

        if (!TextUtils.isEmpty(info.address)) {
            // An isDefault of "1" adds a colored default-address tag in front. The whole string is
            // parsed as HTML, so the address text goes through the same parsing.
            String address = (!TextUtils.isEmpty(info.isDefault) && info.isDefault.equals("1")) ? "<font color='#468CE5'>[默认地址]</font>" + formatAddress(info) : formatAddress(info);
            tvAddress.setText(Html.fromHtml(address));
        }

        //选择默认地址
        if (info.isDefault != null && info.isDefault.equals("1")) {
            // The default row shows the selected drawable and is made non-focusable; every other
            // row shows the unselected one.
            ivSelect.setBackgroundResource(R.drawable.xuanze_2);
            ivSelect.setFocusable(false);
        } else {
            ivSelect.setBackgroundResource(R.drawable.xuanze_1);
            ivSelect.setFocusable(true);
        }
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on a default row do nothing; on any other row they call onAddressEdit, not
                // onAddressSelect.
                if (info.isDefault == null || !info.isDefault.equals("1"))
                    listener.onAddressEdit(position);
            }
        });

        //修改
        tvEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit text calls onAddressSelect with this row's position.
                listener.onAddressSelect(position);
            }
        });
        tvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is left entirely to the listener; the row itself changes nothing.
                listener.onAddressDelete(position);
            }
        });
    }
}
