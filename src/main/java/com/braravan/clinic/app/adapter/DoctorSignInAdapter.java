/*
 * Renders doctor sign-in records as rows that show the sign-in time with a dot icon to its left.
 * Rows are recycled through the holder stored in the view tag, and the data list is handed to the
 * base adapter at construction.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.DoctorSignInBean;
import com.braravan.clinic.app.utils.DateUtils;

import java.util.List;

public class DoctorSignInAdapter extends BaseListAdapter<DoctorSignInBean> {
    public DoctorSignInAdapter(Context context, List<DoctorSignInBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SignInHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_doctor_sign_in, null);
            holder = new SignInHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SignInHolder) convertView.getTag();
        }
        // Position 0 gets the orange dot and every other row the gray one. The dot is set on every
        // bind, so a recycled view takes the dot that matches its new position.
        holder.tvSignTime.setCompoundDrawablesWithIntrinsicBounds(position == 0 ? R.drawable.img_orange_dot : R.drawable.img_gray_dot, 0, 0, 0);
        DoctorSignInBean bean = data.get(position);
        holder.tvSignTime.setText(DateUtils.formatDate(bean.signTime, DateUtils.SIGN_IN_PATTERN, DateUtils.DISPLAY_PATTERN));
        return convertView;
    }

    static class SignInHolder {
        @BindView(R.id.tv_sign_time) TextView tvSignTime;
        public SignInHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
