/*
 * Lists western drugs as formatted lines of name, total quantity and unit. The constructor first
 * computes two split flags on every bean, and getView then uses one of them to pick which unit
 * name to show.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.WesternMedicineBean;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.List;

public class WesternMedicineAdapter2 extends BaseListAdapter<WesternMedicineBean> {

    public WesternMedicineAdapter2(Context context, List<WesternMedicineBean> data) {
        super(context, data);
        // The flags are written into the beans of the list given here, once. An item with store
        // unit box and dispense unit tablet gets isDrugUnitCanSplit 1, while an empty store unit
        // gives 0 for both flags.
        for (WesternMedicineBean item : data) {
            item.isDrugUnitCanSplit = !TextUtils.isEmpty(item.storeUnitName) &&
                    !item.storeUnitName.equals(item.dispenseUnitName) ? 1 : 0;
            item.drugSplit = !TextUtils.isEmpty(item.storeUnitName) &&
                    !item.storeUnitName.equals(item.recipeUnit) ? 1 : 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView)convertView;
        if (view == null) {
            view = new TextView(context);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.common_text_color_primary));
        }
        WesternMedicineBean drug = data.get(position);
        // When drugSplit is 1 the dispense unit is shown, otherwise the store unit. For example,
        // store unit box with recipe unit tablet gives drugSplit 1, so the dispense unit name is
        // shown.
        String drugUnitName = drug.drugSplit == 1 ? drug.dispenseUnitName : drug.storeUnitName;
        view.setText(String.format(context.getResources().getString(R.string.western_medicine_item_name), drug.getDrugName(), String.valueOf(drug.getTotalQty()), StringUtils2.toSafeString(drugUnitName)));

        return view;
    }
}
