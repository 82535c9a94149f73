/*
 * Lists practice places with their relation status and the actions each status allows. Data
 * arrives through setPlaces or setResult. getView then maps the status code to a label through
 * statusTexts and shows a cancel reason for code "90". Agreed codes get the show/default settings
 * block, and the action buttons are picked per status. The divider margins follow whichever
 * sections are visible. Every click is forwarded to the optional OnPlaceActionListener with the
 * row position and bean.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.MyPracticePlaceBean;
import com.braravan.clinic.app.model.response.MyPracticePlaceAllResponse;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 执业地点 适配器
 *
 */
public class MyPracticePlaceAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null before data is set, in which case getCount reports 0.
     */
    private List<MyPracticePlaceBean> places;
    /**
     * Optional. Each click handler checks it for null at click time, so it can be set or replaced
     * after rows are bound.
     */
    private OnPlaceActionListener listener;
    /**
     * Maps relation status codes to the label shown in statusView. A code with no entry falls back
     * to a fixed placeholder text.
     */
    private Map<String, String> statusTexts;

    public MyPracticePlaceAdapter(Context context) {
        this.context = context;
        initStatusTexts();
    }

    /**
     * Chains to the single-argument constructor so statusTexts is built before the listener is
     * stored.
     */
    public MyPracticePlaceAdapter(Context context, OnPlaceActionListener listener) {
        this(context);
        setListener(listener);
    }

    /**
     * Codes 01–03 and 11–13 form two parallel triples with separate labels, and 90 and 91 have
     * their own. Lookups are exact string matches, so "1" or " 01" find nothing.
     */
    private void initStatusTexts() {
        this.statusTexts = new HashMap<>();
        statusTexts.put("01", "诊所待确认");
        statusTexts.put("02", "诊所已同意");
        statusTexts.put("03", "诊所已拒绝");
        statusTexts.put("11", "待确认");
        statusTexts.put("12", "已同意");
        statusTexts.put("13", "已拒绝");
        statusTexts.put("90", "已取消关联");
        statusTexts.put("91", "已取消申请");

    }

    public void setListener(OnPlaceActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only replaces the reference. This adapter does not call notifyDataSetChanged itself.
     */
    public void setPlaces(List<MyPracticePlaceBean> places) {
        this.places = places;
    }

    /**
     * Shows the public, associated and remote clinics of the result as one list, in that order.
     */
    public void setResult(MyPracticePlaceAllResponse.MyPracticePlaceResult result) {
        // Each null group is skipped. A result with all three groups null therefore yields an
        // empty list rather than null, and getCount returns 0.
        List<MyPracticePlaceBean> all = new ArrayList<>();
        if (result.pubclinicInfo != null) {
            all.addAll(result.pubclinicInfo);
        }
        if (result.associationClinicInfo != null) {
            all.addAll(result.associationClinicInfo);
        }
        if (result.differenceClinicInfo != null) {
            all.addAll(result.differenceClinicInfo);
        }
        setPlaces(all);
    }

    @Override
    public int getCount() {
        return places == null ? 0 : places.size();
    }

    @Override
    public Object getItem(int i) {
        return places.get(i);
    }

    /**
     * The id is just the position, so ids do not stay with a place when the list changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled view is reused only if its id equals the row layout's id. This relies on the
        // inflated root carrying that id; if it does not, every row inflates anew.
        if (view == null || view.getId() != R.id.item_my_practice_place_list_layout) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_my_practice_place_list_layout, viewGroup, false);

            holder.clinicNameView = (TextView) view.findViewById(R.id.tv_clinic_name);
            holder.addressView = (TextView) view.findViewById(R.id.tv_clinic_address);
            holder.statusView = (TextView) view.findViewById(R.id.tv_status);
            holder.reasonView = (TextView) view.findViewById(R.id.tv_reason);
            holder.reasonLayout = (LinearLayout) view.findViewById(R.id.ll_reason);

            holder.bottomLayout = (RelativeLayout) view.findViewById(R.id.rl_bottom);
            holder.settingGroup = (LinearLayout) view.findViewById(R.id.ll_setting_group);
            holder.showSetLayout = (LinearLayout) view.findViewById(R.id.ll_show_set);
            holder.showSetIcon = (ImageView) view.findViewById(R.id.iv_show_set);
            holder.defaultSetLayout = (LinearLayout) view.findViewById(R.id.ll_default_set);
            holder.defaultSetIcon = (ImageView) view.findViewById(R.id.iv_default_set);
            holder.selectFirstView = (TextView) view.findViewById(R.id.tv_select1);
            holder.selectSecondView = (TextView) view.findViewById(R.id.tv_select2);
            holder.lineDivider = view.findViewById(R.id.line_divider);

            holder.settingDivider = view.findViewById(R.id.setting_divider);

            holder.lastDivider = view.findViewById(R.id.v_last_divide);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A null bean leaves the recycled row's earlier texts, visibility and listeners as they
        // were. Only the last divider below is updated.
        final MyPracticePlaceBean bean = places.get(i);
        if (bean != null) {
            holder.clinicNameView.setText(StringUtils2.nullToEmpty(bean.getClinicName()));
            holder.addressView.setText(StringUtils2.nullToEmpty(bean.getProvince())
                    + StringUtils2.nullToEmpty(bean.getCity())
                    + StringUtils2.nullToEmpty(bean.getDistrict())
                    + StringUtils2.nullToEmpty(bean.getAddress()));
            // status feeds status.equals and a string switch, both of which would throw on null.
            // That is why it is wrapped in nullToEmpty.
            final String status = StringUtils2.nullToEmpty(bean.getRelationStatus());
            final String statusText = statusTexts.get(status);

            final String reason = StringUtils2.nullToEmpty(bean.getRelationCancelRemark());
            // Only code "90" shows the reason row. An empty remark shows the fixed placeholder
            // instead of a blank.
            if ("90".equals(status)) {
                holder.reasonLayout.setVisibility(View.VISIBLE);
                holder.reasonView.setText(TextUtils.isEmpty(reason) ? "无" : reason);
            } else {
                holder.reasonLayout.setVisibility(View.GONE);
            }
            // A code missing from statusTexts, such as an unknown "05", gives null here and shows
            // the same placeholder.
            holder.statusView.setText(TextUtils.isEmpty(statusText) ? "无" : statusText);

            // Codes "12" and "02" are the two entries labelled as agreed in statusTexts.
            if (status.equals("12") || status.equals("02")) {
                // 已同意的显示设置项
                holder.settingDivider.setVisibility(View.VISIBLE);
                holder.settingGroup.setVisibility(View.VISIBLE);
                // A value of "0" in isShow or priorityShow selects icon_choose_down. Any other
                // value, null included, selects icon_choose_normal.
                holder.showSetIcon.setImageResource("0".equals(bean.isShow) ? R.drawable.icon_choose_down : R.drawable.icon_choose_normal);
                holder.defaultSetIcon.setImageResource("0".equals(bean.priorityShow) ? R.drawable.icon_choose_down : R.drawable.icon_choose_normal);
                // Listeners are reassigned on every bind so they capture this position and bean,
                // not those of the recycled row's earlier item.
                holder.showSetLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onShowSetClick(i, bean);
                        }
                    }
                });
                holder.defaultSetLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onDefaultSetClick(i, bean);
                        }
                    }
                });

            } else {
                holder.settingDivider.setVisibility(View.GONE);
                holder.settingGroup.setVisibility(View.GONE);
            }
            // Chooses the buttons. "11" shows both, with the second set to agree; the agreed codes
            // show only a cancel-association button; "01" shows only a cancel-application button;
            // every other code shows none. Text and background are set each time because a
            // recycled row may have shown another status.
            switch (status) {
                case "11":
                    holder.selectFirstView.setVisibility(View.VISIBLE);
                    holder.selectSecondView.setVisibility(View.VISIBLE);
                    holder.selectSecondView.setText(context.getString(R.string.common_agree));
                    holder.selectSecondView.setBackgroundResource(R.drawable.selector_common_orange_frame);
                    break;
                case "12":
                case "02":
                    holder.selectFirstView.setVisibility(View.GONE);
                    holder.selectSecondView.setVisibility(View.VISIBLE);
                    holder.selectSecondView.setText(context.getString(R.string.associate_cancel));
                    holder.selectSecondView.setBackgroundResource(R.drawable.selector_common_gray_frame);
                    break;
                case "01":
                    holder.selectFirstView.setVisibility(View.GONE);
                    holder.selectSecondView.setVisibility(View.VISIBLE);
                    holder.selectSecondView.setText(context.getString(R.string.apply_cancel));
                    holder.selectSecondView.setBackgroundResource(R.drawable.selector_common_gray_frame);
                    break;
                default:
                    holder.selectFirstView.setVisibility(View.GONE);
                    holder.selectSecondView.setVisibility(View.GONE);
            }

            // The bottom bar shows whenever either button is visible. The divider's left margin is
            // px28 with the bar and 0 without it, and its top margin is px30 only while the
            // settings block is hidden. For example, status "01" gives (px28, px30), "12" gives
            // (px28, 0) and "13" gives (0, px30).
            if (holder.selectFirstView.getVisibility() == View.VISIBLE || holder.selectSecondView.getVisibility() == View.VISIBLE) {
                holder.bottomLayout.setVisibility(View.VISIBLE);
                // 设置分割线边距

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.lineDivider.getLayoutParams();
                if (holder.settingGroup.getVisibility() == View.VISIBLE)
                    params.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.px28), 0, 0, 0);
                else
                    params.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.px28), context.getResources().getDimensionPixelOffset(R.dimen.px30), 0, 0);
                // The mutated params are set back so the view lays out again with the new margins.
                holder.lineDivider.setLayoutParams(params);
            } else {
                holder.bottomLayout.setVisibility(View.GONE);
                // 设置分割线边距
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.lineDivider.getLayoutParams();
                if (holder.settingGroup.getVisibility() == View.VISIBLE)
                    params.setMargins(0, 0, 0, 0);
                else
                    params.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.px30), 0, 0);
                holder.lineDivider.setLayoutParams(params);
            }

            // The first button acts only for status "11". For other statuses it is hidden, and the
            // guard still keeps a stray click from calling onRefuse.
            holder.selectFirstView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 待确认的按钮为 拒绝&同意
                    if ("11".equalsIgnoreCase(status) && listener != null) {
                        listener.onRefuse(i, bean);
                    }
                }
            });

            // Routes by the status captured at bind time: "11" agrees, "01" cancels the
            // application, and "12" or "02" cancels the association. Any other status does
            // nothing.
            holder.selectSecondView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        switch (status) {
                            case "11":
                                // 待确认的按钮为 拒绝&同意
                                listener.onAgree(i, bean);
                                break;
                            case "01":
                                // 取消申请
                                listener.onCancelApply(i, bean);
                                break;
                            case "12":
                            case "02":
                                // 取消关联
                                listener.onCancelRelation(i, bean);
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }
        // Runs even for a null bean. The last row hides its bottom divider and every other row
        // shows it, which resets whatever a recycled view carried.
        if (i == getCount() - 1) {
            holder.lastDivider.setVisibility(View.GONE);
        } else {
            holder.lastDivider.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Each callback receives the adapter position and the bean the row was bound to. The position
     * indexes the current places list.
     */
    public interface OnPlaceActionListener {
        void onShowSetClick(int i, MyPracticePlaceBean bean);

        void onDefaultSetClick(int i, MyPracticePlaceBean bean);

        void onCancelApply(int i, MyPracticePlaceBean bean);

        void onCancelRelation(int i, MyPracticePlaceBean bean);

        void onRefuse(int i, MyPracticePlaceBean bean);

        void onAgree(int i, MyPracticePlaceBean bean);
    }

    /**
     * Holds every widget getView touches, so rebinding a recycled row does no lookups.
     */
    private static class ViewHolder {
        public TextView clinicNameView;
        public TextView addressView;
        public TextView statusView;
        public TextView reasonView;
        public LinearLayout reasonLayout;
        public RelativeLayout bottomLayout;
        public LinearLayout settingGroup;
        public LinearLayout showSetLayout;
        public ImageView showSetIcon;
        public LinearLayout defaultSetLayout;
        public ImageView defaultSetIcon;
        public TextView selectFirstView;
        public TextView selectSecondView;
        public View lineDivider;
        public View settingDivider;
        public View lastDivider;
    }
}
