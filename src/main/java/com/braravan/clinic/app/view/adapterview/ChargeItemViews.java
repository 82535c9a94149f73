/*
 * Vertical list that rebuilds one ChargeItemView card per charge project, numbered from 1, with a
 * 10 dp gap above every card after the first. It hides itself when given no projects. One overload
 * first copies member discounts onto the charge beans, matching them by pending item id.
 */
package com.braravan.clinic.app.view.adapterview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.braravan.clinic.app.bean.MobileChargeBean;
import com.braravan.clinic.app.bean.QuickBuyMedFeeBean;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargeItemViews<T> extends LinearLayout {

    public ChargeItemViews(Context context) {
        this(context, null);
    }

    public ChargeItemViews(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChargeItemViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setData(ArrayList<MobileChargeBean.DateSource> chargeItems, ArrayList<QuickBuyMedFeeBean.Item> chargeMembItems) {
        // Keys are pending item ids; when ids repeat, the last member item's discount wins.
        Map<String, Double> map = new HashMap<>();
        for (QuickBuyMedFeeBean.Item item : chargeMembItems) {
            map.put(item.pendItemId, item.discountMoneyMember);
        }

        for (MobileChargeBean.DateSource dateSource : chargeItems) {
            for (MobileChargeBean.DataItem dataItem : dateSource.getItems()) {
                // Writes into the caller's DataItem objects, which ChargeItemView reads when
                // binding; items with no matching id keep their existing value.
                if (map.containsKey(dataItem.pendItemId)) {
                    dataItem.discountMoneyForMember = map.get(dataItem.pendItemId);
                }
            }
        }
        // Old cards are dropped, so repeated calls replace the list instead of appending to it.
        removeAllViews();
        int size = chargeItems.size();
        for (int i = 0; i < size; i++) {
            // Three projects give top margins of 0, 10 dp and 10 dp and are labelled 1, 2 and 3.
            int topMargin = i > 0 ? StringUtils2.dpToPx(getContext(), 10.0F) : 0;
            LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, topMargin, 0, 0);
            ChargeItemView<MobileChargeBean.DateSource> chargeItemView = new ChargeItemView<>(getContext());
            chargeItemView.setData(chargeItems.get(i), i + 1);
            addView(chargeItemView, layoutParams);
        }
        // With zero projects the whole view is GONE and takes no space.
        setVisibility(size <= 0 ? GONE : VISIBLE);
    }

    /**
     * Same layout without the discount merge; each element goes to ChargeItemView.setData, which
     * ignores types it doesn't bind.
     */
    public void setData(List<T> chargeItems) {
        removeAllViews();
        int size = chargeItems.size();
        for (int i = 0; i < size; i++) {
            int topMargin = i > 0 ? StringUtils2.dpToPx(getContext(), 10.0F) : 0;
            LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, topMargin, 0, 0);
            ChargeItemView<T> chargeItemView = new ChargeItemView<>(getContext());
            chargeItemView.setData(chargeItems.get(i), i + 1);
            addView(chargeItemView, layoutParams);
        }
        setVisibility(size <= 0 ? GONE : VISIBLE);
    }


}
