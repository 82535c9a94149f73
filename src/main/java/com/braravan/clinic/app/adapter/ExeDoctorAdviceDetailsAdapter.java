/*
 * Renders one list row per executable item of a doctor's advice, reusing rows through a ViewHolder
 * stored as the row's tag. For each item, getView maps the numeric execution type, execution
 * status and charge status to localized strings and colors. It also shows the selection icon, the
 * assigned doctor, the unit price with quantity, the total money and the executed-of-total count.
 * The last row is drawn with rounded bottom corners. Tapping a row changes nothing here: it
 * reports position, business item id and current selection to OnItemCheckListener, and getView
 * only reads isSelected.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.ExeDoctorAdviceExecItemsBean;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.List;

/**
 * 功能描述: 执行医嘱详情列表adapter
 */
public class ExeDoctorAdviceDetailsAdapter extends BaseListAdapter<ExeDoctorAdviceExecItemsBean> {
    /**
     * May be null, in which case row taps are ignored.
     */
    OnItemCheckListener listener;

    /**
     * The base class keeps data; getView reads it by position and uses its size to spot the last
     * row.
     */
    public ExeDoctorAdviceDetailsAdapter(Context context, List<ExeDoctorAdviceExecItemsBean> data, OnItemCheckListener listener) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row gets a fresh holder stored as its tag; a reused row gets its holder back from
        // the tag. Every field below is rewritten so no state leaks from the item shown before.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_doctor_advice_details, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ExeDoctorAdviceExecItemsBean exeAdvicebean = data.get(position);
        if (exeAdvicebean != null) {
            //项目类型
            String typeStr = "";
            // Reset on every bind, because a reused row may have been hidden by an earlier item
            // with an unknown type.
            holder.tvType.setVisibility(View.VISIBLE);
            switch (exeAdvicebean.executionType) {
                case 1:
                    typeStr = WanjiaApplication.getAppContext().getString(R.string.exec_type_1);
                    break;
                case 2:
                    typeStr = WanjiaApplication.getAppContext().getString(R.string.exec_type_2);
                    break;
                case 3:
                    typeStr = WanjiaApplication.getAppContext().getString(R.string.exec_type_3);
                    break;
                case 4:
                    typeStr = WanjiaApplication.getAppContext().getString(R.string.exec_type_4);
                    break;
                case 5:
                    typeStr = WanjiaApplication.getAppContext().getString(R.string.exec_type_5);
                    break;
                case 6:
                    typeStr = WanjiaApplication.getAppContext().getString(R.string.exec_type_6);
                    break;
                default:
                    // An unknown type hides the label but keeps its space, since INVISIBLE is not
                    // GONE. typeStr stays empty.
                    holder.tvType.setVisibility(View.INVISIBLE);
                    break;
            }
            // Text is set even when the label is hidden; the empty typeStr is then put into the
            // format.
            holder.tvType.setText(WanjiaApplication.getAppContext().getString(R.string.performance_type, typeStr));

            String name = exeAdvicebean.itemName;
            // Only type 3 puts its type label in front of the name. Every other type shows
            // itemName as it is.
            if (exeAdvicebean.executionType == 3) {
                name = typeStr + StringUtils2.safeText(exeAdvicebean.itemName);
            }
            holder.tvName.setText(name);//项目名称

            //执行状态
            String exeStatusStr = "";
            // Highlight is the default for every bind; only status 2 (executed) switches to gray.
            holder.tvExecStatus.setTextColor(holder.colorLight);
            // 1 means partly executed and 2 means executed. Every other value, including 0 and
            // negatives, shows not executed.
            switch (exeAdvicebean.executionStatus) {
                case 1:
                    exeStatusStr = WanjiaApplication.getAppContext().getString(R.string.advice_part_executed);
                    break;
                case 2:
                    exeStatusStr = WanjiaApplication.getAppContext().getString(R.string.advice_already_executed);
                    holder.tvExecStatus.setTextColor(holder.colorGray);
                    break;
                default:
                    exeStatusStr = WanjiaApplication.getAppContext().getString(R.string.advice_not_executed);
                    break;
            }

            holder.tvExecStatus.setText(exeStatusStr);
            // The badge is reset to the highlighted style before the switch, because only code 1
            // overrides it.
            holder.tvPayStatus.setBackgroundResource(R.drawable.bg_common_frame_highlight);
            holder.tvPayStatus.setTextColor(holder.colorLight);

            //缴费状态
            String payStatus;
            // Only code 1 turns the badge gray. Any code that is not listed, for example 0 or 6,
            // shows not paid.
            switch (exeAdvicebean.chargeStatus) {
                // 退整张
                case 2:
                    payStatus = WanjiaApplication.getAppContext().getString(R.string.advice_already_refund);
                    break;
                // 已退部分
                case 3:
                    payStatus = WanjiaApplication.getAppContext().getString(R.string.advice_part_refund);
                    break;
                // 支付中
                case 4:
                    payStatus = WanjiaApplication.getAppContext().getString(R.string.advice_paid_in_progress);
                    break;
                // 退费中
                case 5:
                    payStatus = WanjiaApplication.getAppContext().getString(R.string.advice_refund_in_progress);
                    break;
                // 已支付
                case 1:{
                    payStatus = WanjiaApplication.getAppContext().getString(R.string.advice_already_paid);
                    holder.tvPayStatus.setBackgroundResource(R.drawable.bg_common_frame_gray);
                    holder.tvPayStatus.setTextColor(holder.colorGray);
                    break;
                }
                // 部分支付
                case 99:{
                    payStatus = WanjiaApplication.getAppContext().getString(R.string.advice_part_paid);
                    break;
                }
                default:
                    payStatus = WanjiaApplication.getAppContext().getString(R.string.advice_not_paid);
                    break;
            }
            holder.tvPayStatus.setText(payStatus);


            // The icon reflects isSelected as read from the bean; nothing in this adapter changes
            // that flag.
            if (exeAdvicebean.isSelected) {
                holder.ivCheck.setImageResource(R.drawable.xuanze_2);
            } else {
                holder.ivCheck.setImageResource(R.drawable.xuanze_1);
            }
            //设置选择按钮是否可见
            holder.ivCheck.setVisibility(exeAdvicebean.isCanSelected ? View.VISIBLE : View.INVISIBLE);

            //执行医生
            if (!StringUtils.isBlank(exeAdvicebean.executeDoctorId)) {
                // The branch is chosen by whether the doctor id is set, not the name. An assigned
                // id with a missing name still uses this format, with safeText's output in place
                // of the name.
                holder.tvExecDoctor.setText(WanjiaApplication.getAppContext().getString(R.string.exec_doctor_namespace, StringUtils2.safeText(exeAdvicebean.executeDoctorName)));
            } else {
                holder.tvExecDoctor.setText(WanjiaApplication.getAppContext().getString(R.string.exec_doctor_not_assigned));
            }

            //费用、金额、执行次数
            holder.tvPrice.setText(WanjiaApplication.getAppContext().getString(R.string.exec_advice_item_price, MoneyUtils.toPlainString2(exeAdvicebean.price), exeAdvicebean.qty));
            // Both money values go through MoneyUtils.toPlainString2 before they are put into
            // their string formats.
            holder.tvTotalMoney.setText(WanjiaApplication.getAppContext().getString(R.string.exec_advice_item_total_money, MoneyUtils.toPlainString2(exeAdvicebean.totalMoney)));
            // The executed count comes first and the planned count second. For example, 2 and 5
            // fill the format in that order.
            holder.tvExecProgress.setText(WanjiaApplication.getAppContext().getString(R.string.exec_advice_item_num, exeAdvicebean.executedCount, exeAdvicebean.executionCount));

        }

        // A new listener is attached on every bind so that a reused row reports the position and
        // bean it shows now, not the ones it was created for.
        holder.rlExeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection passed on is its value before the tap. The listener decides what
                // the new state is.
                if (listener != null)
                    listener.onItemCheck(position, exeAdvicebean.bizItemId, exeAdvicebean.isSelected);
            }
        });


        // The last row is checked against the list size at bind time. The else branch restores the
        // plain background and divider on a reused row that was once last.
        if (position == (data.size() - 1)) {
            convertView.setBackgroundResource(R.drawable.bg_bottom_corner_white);
            holder.vCheckLine.setVisibility(View.GONE);
        } else {
            convertView.setBackgroundColor(Color.WHITE);
            holder.vCheckLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching ViewBinding class; each
     * lookup fails at once if the layout lacks the id.
     */
    static class ViewHolder {
        @BindView(R.id.exe_item)
        RelativeLayout rlExeItem;
        @BindView(R.id.civ_select)
        ImageView ivCheck;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_exe_pay_status)
        TextView tvPayStatus;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_total_money)
        TextView tvTotalMoney;
        @BindView(R.id.tv_exec_doctor)
        TextView tvExecDoctor;
        @BindView(R.id.tv_exec_progrss)
        TextView tvExecProgress;
        @BindView(R.id.tv_exec_status)
        TextView tvExecStatus;
        @BindView(R.id.v_check_line)
        View vCheckLine;

        /**
         * Resolved per holder so each bind can switch the status text between highlight and gray
         * without a resource lookup.
         */
        @BindColor(R.color.common_view_highlight_color)
        int colorLight;
        @BindColor(R.color.common_text_color_secondary)
        int colorGray;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped row's position, its bizItemId and whether it was selected before the
     * tap.
     */
    public interface OnItemCheckListener {
        void onItemCheck(int position, String bizItemId, boolean isCheck);
    }
}
