/*
 * Shows SMS templates in a list with their placeholder tokens filled in and the chosen templates
 * highlighted. The caller passes the template list and a separate list of selected templates, then
 * calls setPlaceholders before the list renders. On every bind, getView substitutes those three
 * values into the template's text and colours the row by whether the selected list contains it.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.SmsTemplateBean;

import java.util.List;

/**
 * 功能：免费短信模板适配器
 */

public class FreeMessageTemplateAdapter extends BaseListAdapter<SmsTemplateBean> {
    private String clientName;
    private String clinicName;
    private String phone;
    /**
     * The constructor stores the caller's list as given, not a copy. Membership is tested with
     * contains, so it depends on SmsTemplateBean's equals.
     */
    private List<SmsTemplateBean> selectedTemplates;

    public FreeMessageTemplateAdapter(Context context, List<SmsTemplateBean> templates,
                                      List<SmsTemplateBean> selectedTemplates) {
        super(context, templates);
        this.selectedTemplates = selectedTemplates;
    }

    /**
     * Must be called before rows are drawn, because String.replace throws on a null replacement
     * and unset values would make getView fail.
     */
    public void setPlaceholders(String clientName, String clinicName, String phone) {
        this.clientName = clientName;
        this.clinicName = clinicName;
        this.phone = phone;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TemplateHolder holder;
        if (convertView == null) {
            // The row is inflated with no parent, so the layout root's layout params are not
            // applied.
            convertView = inflater.inflate(R.layout.item_free_message_template, null);
            holder = new TemplateHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TemplateHolder) convertView.getTag();
        }
        SmsTemplateBean bean = data.get(position);

        // Fill the template's placeholders with the client, clinic and phone values
        String content = bean.smsTmplContent.replace("$client$", clientName)
                .replace("$clinicName$", clinicName)
                .replace("$phone$", phone)
                .replace("$name$", clientName)
                .replace("$name2$", clinicName)
                .replace("$name3$", clinicName)
                .replace("$telephone$", phone)
                .replace("$Telephone$", phone);
        holder.tvTemplate.setText(content);

        // Example: a bean present in selectedTemplates gets the highlight colour, and every other
        // bean gets the secondary text colour. The colour is set on each bind, which also resets
        // recycled rows.
        int colorId = selectedTemplates.contains(bean) ? R.color.common_view_highlight_color
                : R.color.common_text_color_secondary;
        holder.tvTemplate.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), colorId));
        return convertView;
    }

    public static class TemplateHolder {
        @BindView(R.id.tv_template)
        public TextView tvTemplate;

        public TemplateHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
