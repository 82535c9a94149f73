/*
 * Lists clinics by name and combined address, and marks the one whose id matches the clinic id
 * held in the user session. getView reuses the tagged holder of a recycled row or builds a new one
 * with the adapter's inflater. bind() then fills every widget from the bean at that position.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.InnerStaffClinicInfoBean;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.StringFormatUtils;

public class InnerStaffSwitchClinicAdapter extends BaseListAdapter<InnerStaffClinicInfoBean> {

    public InnerStaffSwitchClinicAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder(R.layout.item_work_place);
            convertView = holder.getItemView();
            convertView.setTag(holder);
        }

        holder.bind(data.get(position));

        return convertView;
    }

    /**
     * Non-static because its constructor inflates with the outer adapter's inflater.
     */
    class ViewHolder {
        View itemView;

        @BindView(R.id.tv_clinic_name) TextView tvClinicName;
        @BindView(R.id.tv_clinic_address) TextView tvClinicAddress;
        @BindView(R.id.iv_default_clinic) ImageView ivDefaultClinic;

        public ViewHolder(int layoutId) {
            itemView = inflater.inflate(layoutId, null);
            ButterKnife.bind(this, itemView);
        }

        public View getItemView() {
            return itemView;
        }

        public void bind(InnerStaffClinicInfoBean clinicInfoBean) {
            // Province, city and address each pass through StringFormatUtils.format and are then
            // joined with no separator.
            tvClinicAddress.setText(StringFormatUtils.format(clinicInfoBean.province)
                    + StringFormatUtils.format(clinicInfoBean.city) + StringFormatUtils.format(clinicInfoBean.address));
            tvClinicName.setText(clinicInfoBean.clinicName);
            // The session is read on every bind, so rows reflect the current clinic whenever the
            // list redraws. An empty session id marks no row.
            String selectedClinicId = UserSession.getInstance().getClinicId();
            if (!TextUtils.isEmpty(selectedClinicId) && selectedClinicId.equals(clinicInfoBean.clinicId)) {
                ivDefaultClinic.setVisibility(View.VISIBLE);
            } else {
                ivDefaultClinic.setVisibility(View.GONE);
            }
        }
    }
}
