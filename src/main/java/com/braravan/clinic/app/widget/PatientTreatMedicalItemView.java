package com.braravan.clinic.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One field of a treatment record (diagnosis, chief complaint, ...) as written in the western,
 * Chinese and mouth records: one line each, e.g. "西医：头痛". A record that has no such field
 * (null) gets no line; an empty field reads "无".
 */
public class PatientTreatMedicalItemView extends LinearLayout {

    private static final String[] LABELS = {"西医：", "中医：", "口腔："};

    private final TextView[] contentViews = new TextView[LABELS.length];

    public PatientTreatMedicalItemView(Context context) {
        this(context, null);
    }

    public PatientTreatMedicalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        for (int i = 0; i < LABELS.length; i++) {
            TextView view = new TextView(context);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setTextColor(0xFF333333);
            view.setPadding(0, padding, 0, padding);
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            contentViews[i] = view;
        }
    }

    /**
     * The field's text in the western, Chinese and mouth records, in that order; null where that
     * record has no such field.
     */
    public void setContent(String western, String chinese, String mouth) {
        String[] contents = {western, chinese, mouth};
        for (int i = 0; i < contents.length; i++) {
            TextView view = contentViews[i];
            if (contents[i] == null) {
                view.setVisibility(GONE);
            } else {
                view.setText(LABELS[i] + (TextUtils.isEmpty(contents[i]) ? "无" : contents[i]));
                view.setVisibility(VISIBLE);
            }
        }
    }
}
