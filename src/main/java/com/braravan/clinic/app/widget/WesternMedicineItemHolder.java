/*
 * Looks up the views of one medicine row once, in the constructor, and exposes them as public
 * fields that WesternMedicineItem reads through its cast holder.
 */
package com.braravan.clinic.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.template.ViewHolder;

public class WesternMedicineItemHolder extends ViewHolder{
    public TextView totalText;
    public TextView doseText;
    public TextView nameText;
    public TextView usageText;
    public TextView frequencyText;
    public TextView dayText;
    public ImageView deleteIcon;
    public TextView groupText;

    /**
     * Each id is looked up in the row's layout, and a missing id leaves its field null. The dose,
     * group, day, frequency, usage and delete ids are also the ones WesternMedicineItem.onClick
     * switches on.
     */
    public WesternMedicineItemHolder(View itemView) {
        super(itemView);
        totalText = (TextView) itemView.findViewById(R.id.tv_total);
        doseText = (TextView) itemView.findViewById(R.id.tv_dose);
        nameText = (TextView) itemView.findViewById(R.id.tv_medicine_name);
        usageText = (TextView) itemView.findViewById(R.id.tv_usage);
        frequencyText = (TextView) itemView.findViewById(R.id.tv_frequency);
        dayText = (TextView) itemView.findViewById(R.id.tv_day);
        deleteIcon = (ImageView) itemView.findViewById(R.id.iv_delete);
        groupText = (TextView) itemView.findViewById(R.id.tv_group);
    }
}
