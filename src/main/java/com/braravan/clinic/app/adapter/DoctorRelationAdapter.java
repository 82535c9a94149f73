/*
 * Lists doctor relation requests, with each row showing a photo, name, title, masked mobile number
 * and one or two action labels. Rows in status "01" show agree and refuse buttons. Every other
 * status shows a single status label from relationStatusLabels, and the row's button listeners are
 * removed. Both buttons share one click listener, which reads the row position from a view tag and
 * forwards it to OnRelationOperateListener, so getView stores the position tags on every bind.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.DoctorRelationApplyBean;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述： 关联的医生信息项 Adapter
 */

public class DoctorRelationAdapter extends BaseAdapter {

    private List<DoctorRelationApplyBean> items;

    /**
     * Maps two-character status codes to display labels and is filled once from the constructor. A
     * code that is not in the map yields no label.
     */
    private Map<String, String> relationStatusLabels;

    private OnRelationOperateListener listener;

    private Context context;

    /**
     * One instance is shared by every row's buttons. It tells them apart by which tag key is set,
     * not by view identity.
     */
    private View.OnClickListener clickListener;

    /**
     * Applied to the left button at the start of each bind, because the status-only branch zeroes
     * the padding on the same recycled view.
     */
    private int horizontalPadding = WanjiaApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.px24);

    private int verticalPadding = WanjiaApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.px10);


    public interface OnRelationOperateListener {
        void onAgree(int position);

        void onRefuse(int position);
    }

    public DoctorRelationAdapter(Context context, List<DoctorRelationApplyBean> items, OnRelationOperateListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clicks are ignored while no listener is set.
                if (DoctorRelationAdapter.this.listener == null) {
                    return;
                }

                // The left button is the refuse one and the right the agree one, as getView labels
                // them.
                if (view.getTag(R.id.tag_item_relation_apply_left) != null) {
                    // The tag holds the row position as an Integer, written at the end of getView.
                    DoctorRelationAdapter.this.listener.onRefuse(((Integer) view
                            .getTag(R.id.tag_item_relation_apply_left)).intValue());
                } else if (view.getTag(R.id.tag_item_relation_apply_right) != null) {
                    DoctorRelationAdapter.this.listener.onAgree(((Integer) view
                            .getTag(R.id.tag_item_relation_apply_right)).intValue());
                }
            }
        };
        // Must run here so that the map exists before getView looks up any label.
        initStatusLabels();
    }

    private void initStatusLabels() {
        relationStatusLabels = new HashMap<String, String>(8);
        relationStatusLabels.put("01", "待确认");
        relationStatusLabels.put("02", "已同意");
        relationStatusLabels.put("03", "已拒绝");
        relationStatusLabels.put("11", "医生待确认");
        relationStatusLabels.put("12", "医生已同意");
        relationStatusLabels.put("13", "医生已拒绝");
        relationStatusLabels.put("90", "已取消关联");
        relationStatusLabels.put("91", "已取消申请");
    }

    @Override
    public int getCount() {
        // There is no null guard, so the list given to the constructor must be non-null.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelationViewHolder holder;

        if (convertView == null) {
            // Inflated with a null parent, so the row root's layout attributes have no parent to
            // resolve against.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_doctor_relation_apply, null);

            holder = new RelationViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (RelationViewHolder) convertView.getTag();
        }

        DoctorRelationApplyBean bean = items.get(position);

        // Listeners are attached before the status check because the status-only branch removes
        // them. A row recycled from that state back to "01" gets them back here.
        holder.rightButton.setOnClickListener(clickListener);
        holder.leftButton.setOnClickListener(clickListener);

        ImageLoader.loadImageNoFade(UserSession.getInstance().getImageRootUrl() + bean.doctorPhoto,
                holder.logoView, R.drawable.icon_user_logo_default);

        holder.nameView.setText(bean.doctorName);
        holder.titleView.setText(bean.medicineTitle);
        // The mobile number is shown through StringUtils.maskPhoneNumber rather than raw.
        holder.mobileView.setText(StringUtils.maskPhoneNumber(bean.mobile));

        // Stays null for an unknown code, and setText(null) then shows an empty label.
        String tipText = null;
        if (relationStatusLabels.containsKey(bean.relationStatus)) {
            tipText = relationStatusLabels.get(bean.relationStatus);
        }

        // Reset on every bind because the other branch zeroes this padding on the same recycled
        // view.
        holder.leftButton.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        // Calling equals on the literal means a null status does not throw; it goes to the
        // status-only branch instead.
        if ("01".equals(bean.relationStatus)) {
            holder.rightButton.setVisibility(View.VISIBLE);
            holder.rightButton.setText(R.string.relation_apply_agree);
            holder.rightButton.setBackgroundResource(R.drawable.selector_common_orange_frame);

            holder.leftButton.setVisibility(View.VISIBLE);
            holder.leftButton.setText(R.string.relation_apply_refuse);
            holder.leftButton.setBackgroundResource(R.drawable.selector_common_gray_frame);
        } else {
            // Zero padding and a removed background make the left button look like plain text.
            holder.leftButton.setPadding(0, 0, 0, 0);
            //其他状态作为readonly状态对待
            holder.leftButton.setText(tipText);
            holder.leftButton.setVisibility(View.VISIBLE);
            holder.leftButton.setBackgroundResource(0);

            holder.rightButton.setVisibility(View.GONE);
            // Removing both listeners stops these rows from reaching onAgree or onRefuse, even
            // though their position tags are still written below.
            holder.rightButton.setOnClickListener(null);
            holder.leftButton.setOnClickListener(null);
        }

        // Positions are tagged on every bind, including status-only rows, so the shared listener
        // reads the current position of a recycled button.
        holder.leftButton.setTag(R.id.tag_item_relation_apply_left, Integer.valueOf(position));
        holder.rightButton.setTag(R.id.tag_item_relation_apply_right, Integer.valueOf(position));

        return convertView;
    }

    public static class RelationViewHolder {
        public ImageView logoView;
        public TextView nameView;
        public TextView titleView;
        public TextView mobileView;
        public TextView leftButton;
        public TextView rightButton;

        public RelationViewHolder(View view) {
            logoView = (ImageView) view.findViewById(R.id.iv_doctor_logo);
            nameView = (TextView) view.findViewById(R.id.tv_doctor_name);
            titleView = (TextView) view.findViewById(R.id.tv_doctor_title);
            mobileView = (TextView) view.findViewById(R.id.tv_doctor_mobile);
            leftButton = (TextView) view.findViewById(R.id.tv_operate_left);
            rightButton = (TextView) view.findViewById(R.id.tv_operate_right);
        }
    }

}
