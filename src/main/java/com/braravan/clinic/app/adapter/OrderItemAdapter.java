/*
 * Renders one row per order for one of several order tabs, choosing the status label and the
 * action buttons from the tab type fixed at construction and, on ORDER_TYPE_5, from each order's
 * status code. getView reuses a recycled row's holder or inflates a new one, and bindItem then
 * fills patient, phone, schedule and hospital text and routes each button to a method on the
 * shared listener. On ORDER_TYPE_1 each row's schedule date is compared with currentDate, so
 * setCurrentDate should run before rows bind. Expired orders are relabelled, and their status
 * field is overwritten in the adapter's data.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.PJOrderListBean;
import com.braravan.clinic.app.fragment.OrderManagementItemFragment;
import com.braravan.clinic.app.utils.Base64Validator;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.view2.OrderListCallback;

import java.util.List;

public class OrderItemAdapter extends BaseListAdapter<PJOrderListBean> {

    /**
     * Receives every row's button and content clicks, with the bean of the row that was tapped.
     */
    OrderListCallback listener;
    /**
     * Selects one visibility branch in bindItem. A value matching none of the five ORDER_TYPE
     * constants leaves each view as it was inflated or as a recycled row left it.
     */
    int                       tabType;
    /**
     * Stays null until setCurrentDate is called and is compared against each order's schedule_date
     * on ORDER_TYPE_1.
     */
    String currentDate;

    public OrderItemAdapter(Context context, List<PJOrderListBean> data, OrderListCallback listener, int tabType) {
        super(context, data);
        this.listener = listener;
        this.tabType = tabType;
    }

    /**
     * Stores the value normalised by DateUtils.toDateString. Rows that are already bound keep
     * their expired state until they are bound again.
     */
    public void setCurrentDate(String currentDate) {
        this.currentDate = DateUtils.toDateString(currentDate);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A non-null convertView was created in the else branch below, so its tag is always this
        // adapter's ViewHolder.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder(R.layout.item_order_list, inflater);
            // The fields must be bound before setTag and bindItem, or bindItem would meet null
            // views.
            convertView = holder.bindViews();
            convertView.setTag(holder);
        }
        // Everything is rebound on each call, because a recycled row still carries the previous
        // order's text, visibility and listeners.
        holder.bindItem(data.get(position), position);
        return convertView;
    }

    /**
     * Not static, so bindItem can read the adapter's data, tabType, currentDate and listener.
     */
    public class ViewHolder {
        View itemView;
        @BindView(R.id.v_top_line)
        View        vTopLine;
        @BindView(R.id.tv_refund_state)
        TextView    tvRefundState;
        @BindView(R.id.tv_name)
        TextView    tvName;
        @BindView(R.id.tv_phone)
        TextView    tvPhone;
        @BindView(R.id.tv_time)
        TextView    tvTime;
        @BindView(R.id.tv_hospital_name)
        TextView    tvHospitalName;
        @BindView(R.id.tv_hospital_department)
        TextView    tvHospitalDepartment;
        @BindView(R.id.tv_refund)
        TextView    tvRefund;
        @BindView(R.id.tv_delete)
        TextView    tvDelete;
        @BindView(R.id.tv_pay)
        TextView    tvPay;
        @BindView(R.id.ll_down_view)
        LinearLayout llDownView;
        @BindView(R.id.v_down_line)
        View        vDownLine;
        @BindView(R.id.v_divide_line)
        View        vDivideLine;
        @BindView(R.id.ll_order_content)
        LinearLayout llOrderContent;
        @BindView(R.id.tv_contact_help)
        TextView    tvContactHelp;

        public ViewHolder(int layoutId, LayoutInflater inf) {
            // Inflated with no parent, so layout params on the item layout's root are not applied
            // against the list.
            itemView = inf.inflate(layoutId, null);
        }

        public View bindViews() {
            ButterKnife.bind(this, itemView);
            return itemView;
        }

        public void bindItem(final PJOrderListBean bean, int position) {

            // Only the last row hides its divider. For example, with 5 orders the row at position
            // 4 hides it and positions 0 to 3 show it.
            if (position == data.size() - 1) {
                vDivideLine.setVisibility(View.GONE);
            } else {
                vDivideLine.setVisibility(View.VISIBLE);
            }

            tvName.setText(bean.patientName);
            // A number accepted by Base64Validator is decoded and turned into a String with the
            // platform default charset; any other value is shown unchanged.
            tvPhone.setText(Base64Validator.isValidBase64(bean.mobilePhoneNumber) ? new String(Base64.decode(bean.mobilePhoneNumber, Base64.DEFAULT)) : bean.mobilePhoneNumber);

            // apm 1 appends the morning label and 2 the afternoon label; any other value shows the
            // date alone.
            if (bean.apm == 1) {
                tvTime.setText(bean.schedule_date + "  上午");
            } else if (bean.apm == 2) {
                tvTime.setText(bean.schedule_date + "  下午");
            } else {
                tvTime.setText(bean.schedule_date);
            }
            tvHospitalName.setText(bean.hosp_name);
            tvHospitalDepartment.setText(bean.dept_name);

            if (tabType == OrderManagementItemFragment.ORDER_TYPE_1) {

                llDownView.setVisibility(View.VISIBLE);
                vDownLine.setVisibility(View.VISIBLE);

                tvRefund.setVisibility(View.GONE);
                tvContactHelp.setVisibility(View.GONE);

                // Delete is always shown on this tab. The next check counts an order as expired
                // when its schedule date is empty or when getDateValue(currentDate) is greater
                // than or equal to getDateValue(schedule_date), so an order dated the same day as
                // currentDate is already expired.
                tvDelete.setVisibility(View.VISIBLE);
                // 过期
                if (TextUtils.isEmpty(bean.schedule_date) || (DateUtils.getDateValue(currentDate) >= DateUtils.getDateValue(bean.schedule_date))) {
                    vTopLine.setVisibility(View.VISIBLE);
                    tvRefundState.setVisibility(View.VISIBLE);
                    tvRefundState.setText("已过期");
                    // Written into the bean held in the data list, so later callbacks and rebinds
                    // of this order see ORDER_CODE_MINUS_10.
                    bean.status = OrderManagementItemFragment.ORDER_CODE_MINUS_10;
                    tvPay.setVisibility(View.GONE);
                } else {
                    // The expired label is hidden explicitly, because a recycled row may still
                    // show it from an expired order.
                    vTopLine.setVisibility(View.GONE);
                    tvRefundState.setVisibility(View.GONE);
                    tvPay.setVisibility(View.VISIBLE);
                }

            } else if (tabType == OrderManagementItemFragment.ORDER_TYPE_2) {
                // ORDER_TYPE_2 shows only the refund button in the bottom bar.
                vTopLine.setVisibility(View.GONE);
                tvRefundState.setVisibility(View.GONE);

                llDownView.setVisibility(View.VISIBLE);
                vDownLine.setVisibility(View.VISIBLE);

                tvRefund.setVisibility(View.VISIBLE);
                tvContactHelp.setVisibility(View.GONE);

                tvDelete.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
            } else if (tabType == OrderManagementItemFragment.ORDER_TYPE_3) {
                vTopLine.setVisibility(View.GONE);
                tvRefundState.setVisibility(View.GONE);

                // ORDER_TYPE_3 hides the whole bottom bar, so the button visibilities inside it
                // are left untouched.
                llDownView.setVisibility(View.GONE);
                vDownLine.setVisibility(View.GONE);
            } else if (tabType == OrderManagementItemFragment.ORDER_TYPE_4) {
                // ORDER_TYPE_4 shows only the delete button.
                vTopLine.setVisibility(View.GONE);
                tvRefundState.setVisibility(View.GONE);

                llDownView.setVisibility(View.VISIBLE);
                vDownLine.setVisibility(View.VISIBLE);

                tvRefund.setVisibility(View.GONE);
                tvContactHelp.setVisibility(View.GONE);

                tvDelete.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.GONE);
            } else if (tabType == OrderManagementItemFragment.ORDER_TYPE_5) {
                // ORDER_TYPE_5 always shows the status label. A status matching none of the five
                // codes below keeps the label text and buttons a recycled row had.
                vTopLine.setVisibility(View.VISIBLE);
                tvRefundState.setVisibility(View.VISIBLE);

                if (bean.status == OrderManagementItemFragment.ORDER_CODE_51) {
                    // Refund is offered only for ORDER_CODE_51.
                    tvRefundState.setText(R.string.back_and_no_refund);

                    llDownView.setVisibility(View.VISIBLE);
                    vDownLine.setVisibility(View.VISIBLE);

                    tvRefund.setVisibility(View.VISIBLE);
                    tvContactHelp.setVisibility(View.GONE);

                    tvDelete.setVisibility(View.GONE);
                    tvPay.setVisibility(View.GONE);
                } else if (bean.status == OrderManagementItemFragment.ORDER_CODE_52) { // 退款中
                    tvRefundState.setText(R.string.refunding);

                    // For ORDER_CODE_52 the whole bottom bar is hidden, so no action is offered.
                    llDownView.setVisibility(View.GONE);
                    vDownLine.setVisibility(View.GONE);
                } else if (bean.status == OrderManagementItemFragment.ORDER_CODE_53) { // 退款已完成
                    tvRefundState.setText(R.string.had_refunded);

                    llDownView.setVisibility(View.VISIBLE);
                    vDownLine.setVisibility(View.VISIBLE);

                    tvRefund.setVisibility(View.GONE);
                    tvContactHelp.setVisibility(View.GONE);

                    tvDelete.setVisibility(View.VISIBLE);
                    tvPay.setVisibility(View.GONE);
                } else if (bean.status == OrderManagementItemFragment.ORDER_CODE_98) {
                    // ORDER_CODE_98 and ORDER_CODE_99 both show only the contact-help button, and
                    // differ only in the label.
                    tvRefundState.setText(R.string.refund_back);

                    llDownView.setVisibility(View.VISIBLE);
                    vDownLine.setVisibility(View.VISIBLE);

                    tvRefund.setVisibility(View.GONE);
                    tvContactHelp.setVisibility(View.VISIBLE);

                    tvDelete.setVisibility(View.GONE);
                    tvPay.setVisibility(View.GONE);
                } else if (bean.status == OrderManagementItemFragment.ORDER_CODE_99) { // 信息有误
                    tvRefundState.setText(R.string.order_error);

                    llDownView.setVisibility(View.VISIBLE);
                    vDownLine.setVisibility(View.VISIBLE);

                    tvRefund.setVisibility(View.GONE);
                    tvContactHelp.setVisibility(View.VISIBLE);

                    tvDelete.setVisibility(View.GONE);
                    tvPay.setVisibility(View.GONE);
                }
            }

            // Listeners are replaced on every bind so that each one captures the current bean
            // rather than the order this recycled row showed before.
            tvRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onOrderRefund(bean);
                }
            });
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onOrderCancelled(bean);
                }
            });

            tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onOrderPaid(bean);
                }
            });

            // The contact-help button reports through onOrderCompleted.
            tvContactHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onOrderCompleted(bean);
                }
            });

            // Tapping the order content opens the detail view, whatever the tab or status.
            llOrderContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.showOrderDetail(bean);
                }
            });
        }
    }
}
