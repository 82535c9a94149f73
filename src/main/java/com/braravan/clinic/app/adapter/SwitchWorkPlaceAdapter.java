/*
 * Lists the practice places the user can switch to, showing each clinic's name and full address.
 * It marks the place whose id matches the clinic currently held in the user session. getView
 * reuses a recycled row's tagged holder, or inflates and tags a new row, then binds the item at
 * that position from the inherited data list. The marker reads session state at bind time, so rows
 * reflect a changed clinic only once they are redrawn.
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
import com.braravan.clinic.app.bean.MyPracticePlaceBean;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.StringUtils2;

public class SwitchWorkPlaceAdapter extends BaseListAdapter<MyPracticePlaceBean> {

    public SwitchWorkPlaceAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder(R.layout.item_work_place);
            convertView = viewHolder.getRootView();
            convertView.setTag(viewHolder);
        }
        viewHolder.bindPlace(data.get(position));
        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.tv_clinic_name)
        TextView tvClinicName;

        @BindView(R.id.tv_clinic_address)
        TextView tvClinicAddress;

        @BindView(R.id.iv_default_clinic)
        ImageView ivDefaultClinic;

        View rootView;

        public ViewHolder(int layoutID) {
            rootView = inflater.inflate(layoutID, null);
            ButterKnife.bind(this, rootView);
        }

        public View getRootView() {
            return rootView;
        }

        public void bindPlace(MyPracticePlaceBean bean) {

            // Province, city, district and street address are each passed through nullToEmpty and
            // then joined directly, with no separator between the parts.
            tvClinicAddress.setText(StringUtils2.nullToEmpty(bean.getProvince()) + StringUtils2.nullToEmpty(bean.getCity()) + StringUtils2.nullToEmpty(bean.getDistrict()) + StringUtils2.nullToEmpty(bean.getAddress()));

            tvClinicName.setText(bean.getClinicName());

            String clinicId = UserSession.getInstance().getClinicId();
            // The marker shows only when the session holds a non-empty clinic id equal to this
            // place's id; an empty session id hides it on every row. Setting both branches
            // matters, because a recycled row may still carry the previous row's visibility.
            if (!TextUtils.isEmpty(clinicId) && clinicId.equals(bean.getId())) {
                ivDefaultClinic.setVisibility(View.VISIBLE);
            } else {
                ivDefaultClinic.setVisibility(View.GONE);
            }
        }
    }
}
