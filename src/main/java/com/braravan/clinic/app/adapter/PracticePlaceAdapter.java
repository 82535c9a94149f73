/*
 * Lists practice places, one row each with the clinic name, a full address and an apply button.
 * setPlaces only swaps the list, so the caller must refresh the view itself. Until a list is set,
 * getCount returns zero. Tapping apply hands the row's bean to the optional OnApplyClickListener.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.MyPracticePlaceBean;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.List;

/**
 * 我的执业地点适配器
 */
public class PracticePlaceAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until setPlaces is called; getCount then returns 0, so no row is requested.
     */
    private List<MyPracticePlaceBean> places;
    private OnApplyClickListener listener;

    public PracticePlaceAdapter(Context context) {
        this.context = context;
    }
    public void setListener(OnApplyClickListener listener) {
        this.listener = listener;
    }

    public void setPlaces(List<MyPracticePlaceBean> places) {
        this.places = places;
    }

    @Override
    public int getCount() {
        return null == places ? 0 : places.size();
    }

    @Override
    public Object getItem(int position) {
        return places.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PracticePlaceViewHolder holder = null;
        // A recycled view is reused only if its id is item_associate_clinic_list_layout. Any other
        // view is dropped, and a new row is inflated with parent's layout params but not attached,
        // with its holder stored in the tag.
        if (null != convertView && convertView.getId() == R.id.item_associate_clinic_list_layout) {
            holder = (PracticePlaceViewHolder) convertView.getTag();
        } else {
            holder = new PracticePlaceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_associate_clinic_list_layout, parent, false);
            holder.logoView = (ImageView) convertView.findViewById(R.id.iv_clinic_logo);
            holder.clinicName = (TextView) convertView.findViewById(R.id.tv_clinic_name);
            holder.clinicType = (TextView) convertView.findViewById(R.id.tv_clinic_type);
            holder.clinicAddress = (TextView) convertView.findViewById(R.id.tv_clinic_address);
            holder.onlineTag = (TextView) convertView.findViewById(R.id.tv_tag_online);
            holder.medicareTag = (TextView) convertView.findViewById(R.id.tv_tag_medicare);
            holder.bottomLayout = (RelativeLayout) convertView.findViewById(R.id.rl_bottom);
            holder.applyButton = (TextView) convertView.findViewById(R.id.tv_apply);
            holder.dividerView = convertView.findViewById(R.id.v_last_divide);
            convertView.setTag(holder);
        }
        // A null entry skips the text and handler binding but still gets its divider set below.
        final MyPracticePlaceBean place = places.get(position);
        if (place != null) {
            holder.clinicName.setText(StringUtils2.safeString(place.getClinicName()));
            // The address joins province, city, district and street with no separator, each passed
            // through StringUtils2.safeString.
            holder.clinicAddress.setText(
                    StringUtils2.safeString(place.getProvince()) +
                            StringUtils2.safeString(place.getCity()) +
                            StringUtils2.safeString(place.getDistrict()) +
                            StringUtils2.safeString(place.getAddress())
            );

            // The listener field is read at tap time, so a listener set after binding still gets
            // the call.
            holder.applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onApply(place);
                    }
                }
            });
        }
        // Only the last row hides its divider: with three places, position 2 hides it and
        // positions 0 and 1 show it. Both branches are needed because rows are recycled.
        if (position == getCount() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Receives the bean of the row whose apply button was tapped.
     */
    public interface OnApplyClickListener {
        void onApply(MyPracticePlaceBean clinicBean);
    }

    /**
     * Holds a row's child views, looked up once when the row is inflated and kept in its tag.
     */
    private static class PracticePlaceViewHolder {
        public ImageView logoView;
        public TextView clinicName;
        public TextView clinicType;
        public TextView clinicAddress;
        public TextView onlineTag;
        public TextView medicareTag;
        public RelativeLayout bottomLayout;
        public TextView applyButton;
        public View dividerView;
    }
}
