/*
 * Feeds a pinned-section list with two row kinds drawn from one list of
 * AppointmentPatientInfoBean. Type 1 rows show a section title with its count. Type 0 rows show
 * one appointment with an action button whose label, background and handler follow the item's
 * STATUS string. Taps are not handled here but passed out through five optional listener
 * interfaces, each set by its own setter and checked for null before use. The list is shared
 * state: a row's "more" link inserts its parent's child items into it, refreshes the list and then
 * reports the grown list to the section-expand listener.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.AppointmentPatientInfoBean;
import com.braravan.clinic.app.widget.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约管理列表
 */
public class AppointmentAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    /**
     * Holds section rows and appointment rows together in display order. The constructor and
     * setItems replace it with the caller's list, which the expand handler later inserts into.
     */
    private List<AppointmentPatientInfoBean> items = new ArrayList<>();
    private Context context;
    /**
     * These backgrounds serve only as templates whose constant state is copied for each bound
     * button.
     */
    private Drawable confirmBackground;
    private Drawable uploadBackground;
    private Drawable disabledBackground;
    /**
     * Each listener may stay null, and every click handler checks for that before calling it.
     */
    private OnConfirmAppointListener confirmListener;
    private OnVisitConfirmListener visitListener;
    private OnItemClickListener itemClickListener;
    private OnSectionExpandListener expandListener;
    private OnUploadVoucherListener uploadListener;

    public AppointmentAdapter(Context context, List<AppointmentPatientInfoBean> items) {
        this.context = context;
        this.items = items;
        // The three button backgrounds are loaded once here; each row gets its own copy from their
        // constant state rather than loading them in getView.
        confirmBackground = context.getResources().getDrawable(R.drawable.selector_common_orange_bg_2dp_radius);
        uploadBackground = context.getResources().getDrawable(R.drawable.bg_appoint_upload);
        disabledBackground = context.getResources().getDrawable(R.drawable.bg_appoint_confirm_disable);
    }

    public void setConfirmListener(OnConfirmAppointListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setVisitListener(OnVisitConfirmListener visitListener) {
        this.visitListener = visitListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setExpandListener(OnSectionExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public void setUploadListener(OnUploadVoucherListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    /**
     * Swaps the list without notifying, so the caller must call notifyDataSetChanged for the
     * change to show.
     */
    public void setItems(List<AppointmentPatientInfoBean> items) {
        this.items = items;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return false;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so getView is not asked for any position.
        if (items == null || items.size() == 0) return 0;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list. Otherwise the position must lie inside the list,
        // or get throws.
        if (items == null || items.size() == 0) return null;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // ITEM_TYPE picks the layout in getView: 0 for an appointment row, 1 for a section row.
        // Android needs it between 0 and getViewTypeCount() - 1, which here means 0 or 1.
        return this.items.get(position).ITEM_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is final so that the click handlers created below can read it when tapped.
        final AppointmentPatientInfoBean item = this.items.get(position);
        AppointmentViewHolder viewHolder = null;
        TypeViewHolder typeViewHolder = null;
        // Both cases reuse a recycled row through the holder kept in its tag, and inflate a new
        // row only when none is given.
        switch (getItemViewType(position)) {
            case 0:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_appoint_manage_doc, null);
                    viewHolder = new AppointmentViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (AppointmentViewHolder) convertView.getTag();
                }

                // canExpand shows the "more" link and its line. The link's handler clears the
                // flag, then inserts parent.child into items starting at indexOf(parent) + 3. For
                // example, a parent at index 4 puts its children from index 7 on.
                if (item.canExpand) {
                    viewHolder.moreView.setVisibility(View.VISIBLE);
                    viewHolder.moreLine.setVisibility(View.VISIBLE);

                    viewHolder.moreView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            item.canExpand = false;
                            AppointmentPatientInfoBean parent = item.parent;
                            // Without a parent nothing is inserted or reported, although canExpand
                            // has already been set to false.
                            if (parent == null) return;
                            int parentIndex = items.indexOf(parent);
                            if (parent.child != null) {
                                items.addAll(parentIndex + 3, parent.child);
                                // Refreshes the list so the inserted rows and the cleared
                                // canExpand flag are drawn.
                                notifyDataSetChanged();
                            }
                            if (expandListener != null) {
                                expandListener.onSectionExpand(item.apptDate, items, parent.ITEM_SECTION_NAME);
                            }
                        }
                    });
                } else {
                    viewHolder.moreView.setVisibility(View.GONE);
                    viewHolder.moreLine.setVisibility(View.GONE);
                }

                // STATUS is first turned into a code from 0 to 5, and the code then picks the
                // button. For example, "2" becomes 1, which shows confirm_visit and reports to
                // visitListener. An unknown value becomes -1 and matches no case below, while an
                // empty or null STATUS skips the whole block; in both cases the button is not
                // touched.
                final String status = item.STATUS;
                if (!TextUtils.isEmpty(status)) {
                    int statusCode;
                    switch (status) {
                        case "1": //未确认
                            statusCode = 0;
                            break;
                        case "2": //已确认
                            statusCode = 1;
                            break;
                        case "3":
                            statusCode = 2;
                            break;
                        case "4": //已就诊
                            statusCode = 3;
                            break;
                        case "5": //已取消
                            statusCode = 4;
                            break;
                        case "6": //预约超时
                            statusCode = 5;
                            break;
                        default:
                            statusCode = -1;
                            break;
                    }
                    switch (statusCode) {
                        case 0:
                            // Each case gives the button its own drawable built from the shared
                            // constant state, so rows do not share one drawable instance or its
                            // state.
                            viewHolder.actionButton.setBackgroundDrawable(confirmBackground.getConstantState().newDrawable());
                            viewHolder.actionButton.setText(R.string.confirm_appoint);
                            viewHolder.actionButton.setEnabled(true);
                            viewHolder.actionButton.setClickable(true);
                            // The handler is set again on every bind because a recycled button may
                            // still hold a listener for another row's order.
                            viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (confirmListener != null) {
                                        confirmListener.onConfirmAppoint(item.getAPPT_ORDER_CODE());
                                    }
                                }
                            });
                            break;
                        case 1:
                            viewHolder.actionButton.setBackgroundDrawable(confirmBackground.getConstantState().newDrawable());
                            viewHolder.actionButton.setText(R.string.confirm_visit);
                            viewHolder.actionButton.setEnabled(true);
                            viewHolder.actionButton.setClickable(true);
                            viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (visitListener != null) {
                                        // Each flag is true only when its field equals "1"; null
                                        // or any other value gives false.
                                        visitListener.onVisitConfirm(item.getAPPT_ORDER_CODE()
                                                , "1".equals(item.getCLINIC_CREATE_FLAG())
                                                , "1".equals(item.getEXPIRED())
                                                , "1".equals(item.getDEPOSIT_FLAG()));
                                    }
                                }
                            });
                            break;

                        case 2:
                            viewHolder.actionButton.setBackgroundDrawable(uploadBackground.getConstantState().newDrawable());
                            viewHolder.actionButton.setText(R.string.upload_voucher_title);
                            viewHolder.actionButton.setEnabled(true);
                            viewHolder.actionButton.setClickable(true);
                            viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (uploadListener != null) {
                                        uploadListener.onUploadVoucher(item.getAPPT_ORDER_CODE());
                                    }
                                }
                            });
                            break;

                        case 3: //已就诊
                            // The disabled states set enabled and clickable to false, so a
                            // recycled button that had a handler no longer fires it.
                            viewHolder.actionButton.setBackgroundDrawable(disabledBackground.getConstantState().newDrawable());
                            // Status code 3 shows one of two labels: visited when
                            // getReservationStatus() is "3", otherwise confirmed.
                            viewHolder.actionButton.setText("3".equals(item.getReservationStatus()) ?
                                    R.string.visited: R.string.confirmed);
                            viewHolder.actionButton.setEnabled(false);
                            viewHolder.actionButton.setClickable(false);
                            break;
                        case 4: //已取消
                            viewHolder.actionButton.setBackgroundDrawable(disabledBackground.getConstantState().newDrawable());
                            viewHolder.actionButton.setEnabled(false);
                            viewHolder.actionButton.setClickable(false);
                            viewHolder.actionButton.setText(R.string.canceled);
                            break;
                        case 5: //预约超时
                            viewHolder.actionButton.setBackgroundDrawable(disabledBackground.getConstantState().newDrawable());
                            viewHolder.actionButton.setEnabled(false);
                            viewHolder.actionButton.setClickable(false);
                            viewHolder.actionButton.setText(R.string.missed);
                            break;
                    }
                }
                // bind runs for every appointment row, including rows whose STATUS skipped the
                // button setup.
                viewHolder.bind(item);
                break;

            case 1:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_appoint_type, null);
                    typeViewHolder = new TypeViewHolder(convertView);
                    convertView.setTag(typeViewHolder);
                } else {
                    typeViewHolder = (TypeViewHolder) convertView.getTag();
                }
                // The section title is the appoint_manage_info format string filled with the
                // section name and its count.
                typeViewHolder.setStatus(context.getString(
                        R.string.appoint_manage_info, item.ITEM_SECTION_NAME, item.ITEM_CNT));
                break;
        }
        // Set on both row kinds, so a tapped section row also reports its own APPT_ORDER_CODE.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item.getAPPT_ORDER_CODE());
                }
            }
        });
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Two kinds, 0 and 1, so the list keeps separate recycling pools and a convertView always
        // carries the holder type that its case casts to.
        return 2;
    }

    private static class TypeViewHolder {
        public TextView statusView;

        public TypeViewHolder(View rootView) {
            statusView = (TextView) rootView.findViewById(R.id.tv_appoint_status);
        }

        public void setStatus(String status) {
            statusView.setText(status);
        }
    }

    /**
     * Caches an appointment row's child views once per inflated row, so rebinding does no view
     * lookups.
     */
    private static class AppointmentViewHolder {
        public ImageView avatar; //用户头像
        public TextView nameView; //用户姓名
        public TextView typeView; //预约类型
        public TextView ageView; //年龄
        public ImageView genderIcon; //性别
        public TextView actionButton; //操作按钮
        public TextView timeSpanView; //预约区间
        public TextView moreView; //查看更多
        public View moreLine; //分割线
        public TextView doctorView; //医生姓名

        public AppointmentViewHolder(View rootView) {
            avatar = (ImageView) rootView.findViewById(R.id.civ_appoint_management_doctor_header);
            nameView = (TextView) rootView.findViewById(R.id.tv_appoint_management_doctor_name);
            typeView = (TextView) rootView.findViewById(R.id.tv_appoint_managment_type);
            ageView = (TextView) rootView.findViewById(R.id.tv_appoint_management_doctor_age);
            genderIcon = (ImageView) rootView.findViewById(R.id.tv_appoint_doctor_gender);
            actionButton = (TextView) rootView.findViewById(R.id.tv_new_appoint_operation);
            timeSpanView = (TextView) rootView.findViewById(R.id.tv_appoint_time_span);
            doctorView = (TextView) rootView.findViewById(R.id.tv_appoint_management_name);
            moreView = (TextView) rootView.findViewById(R.id.more);
            moreLine = rootView.findViewById(R.id.more_line);
        }

        /**
         * Fills the row's texts from the bean. Gender "1" or "3" shows the male icon, "2" shows
         * the female one, and any other value hides the icon.
         */
        public void bind(AppointmentPatientInfoBean bean) {
            ageView.setText(bean.getPATIENT_BIRTH_DATE());
            String gender = bean.getPATIENT_GENDER();
            genderIcon.setVisibility(View.VISIBLE);
            if ("1".equals(gender) || "3".equals(gender)) { //先生
                genderIcon.setImageResource(R.drawable.icon_gender_male);
            } else if ("2".equals(gender)) { //小姐
                genderIcon.setImageResource(R.drawable.icon_gender_female);
            } else {
                genderIcon.setVisibility(View.GONE);
            }
            // When APPT_FLAG is "1", the type label is shown, and a clinic-created order ("1" in
            // CLINIC_CREATE_FLAG) shows the visit phone instead of the patient name. Otherwise the
            // label is made invisible but keeps its space.
            if ("1".equals(bean.getAPPT_FLAG())) {
                typeView.setVisibility(View.VISIBLE);
                typeView.setText("1".equals(bean.getCLINIC_CREATE_FLAG())
                                ? R.string.custom_appoint_title_clinic_product
                                : R.string.custom_appoint_title_health_product
                );
                nameView.setText("1".equals(bean.getCLINIC_CREATE_FLAG())
                        ? bean.getVISIT_MOBILE_PHONE() : bean.getPATIENT_NAME());
            } else {
                typeView.setVisibility(View.INVISIBLE);
                nameView.setText(bean.getPATIENT_NAME());
            }
            // With start "09:00" and end "09:30" this shows "09:00-09:30". With no end it shows
            // only the start, and with no start the text is left unchanged.
            if (!TextUtils.isEmpty(bean.getRECORD_START_TIME())) {
                timeSpanView.setText(TextUtils.isEmpty(bean.getRECORD_END_TIME()) ?
                        String.format("%s", bean.getRECORD_START_TIME())
                        : String.format("%s-%s", bean.getRECORD_START_TIME(), bean.getRECORD_END_TIME()));
            }
            if (TextUtils.isEmpty(bean.getDOCTOR_NAME())) {
                doctorView.setVisibility(View.GONE);
            } else {
                doctorView.setVisibility(View.VISIBLE);
                doctorView.setText(bean.getDOCTOR_NAME());
            }
        }
    }

    public interface OnConfirmAppointListener {
        void onConfirmAppoint(String orderCode);
    }

    public interface OnVisitConfirmListener {
        void onVisitConfirm(String orderCode, boolean isCreatedByClinic, boolean isExpired, boolean isDepositPaid);
    }

    public interface OnItemClickListener {
        void onItemClick(String orderCode);
    }

    /**
     * getView calls this with the tapped row's apptDate, the whole item list after insertion, and
     * the parent's ITEM_SECTION_NAME, in that order.
     */
    public interface OnSectionExpandListener {
        void onSectionExpand(String type, List<AppointmentPatientInfoBean> expandName, String status);
    }

    public interface OnUploadVoucherListener {
        void onUploadVoucher(String orderCode);
    }

}
