/*
 * Shows each herbal drug as one middle-ellipsized line of name, dose with unit, and an optional
 * footnote. When the constructor flag equals "1" and the drug's package spec is not blank, the
 * spec is inserted in parentheses after the name.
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
import com.braravan.clinic.app.bean.HerbalMedicineBean;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils;

import java.util.List;

public class HerbalMedicineAdapter extends BaseListAdapter<HerbalMedicineBean> {

    /**
     * Only the exact string "1" turns package spec display on; any other value, including null,
     * leaves it off.
     */
    private String showPackageSpec;

    public HerbalMedicineAdapter(Context context, List<HerbalMedicineBean> data, String showPackageSpec) {
        super(context, data);
        this.showPackageSpec = showPackageSpec;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView)convertView;
        if (view == null) {
            view = new TextView(context);
            view.setSingleLine();
            // Horizontal padding comes from dimens, but the vertical padding is a raw 15 pixels.
            view.setPadding((int)context.getResources().getDimension(R.dimen.px10), 15,
                    (int) context.getResources().getDimension(R.dimen.px6), 15);
            view.setBackgroundResource(R.drawable.bg_comments_f4f4_4radius);
            view.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            view.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.common_text_color_primary));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        HerbalMedicineBean drug = data.get(position);
        // An empty or null footnote becomes "", so no "null" is printed; the separating space
        // before it still remains at the end of the line.
        String footnote = TextUtils.isEmpty(drug.footnoteName) ? "" : drug.footnoteName;
        if("1".equals(showPackageSpec) && !StringUtils.isBlank(drug.drugPackageSpec)) {
            // With name X, spec S, a dose rendered as 5, unit g and no footnote, this gives "X (S)
            // 5g " with a trailing space.
            view.setText(String.format("%s %s %s%s %s", drug.drugName, "(" + drug.drugPackageSpec + ")", MoneyUtils.toPlainNumber(drug.drugDose), drug.drugUnitName, footnote));
        } else {
            view.setText(String.format("%s %s%s %s", drug.drugName, MoneyUtils.toPlainNumber(drug.drugDose), drug.drugUnitName, footnote));
        }

        return view;
    }
}
