/*
 * Renders one row per patient in the executed-advice list, reusing rows through a ViewHolder kept
 * as the row's tag. Each bind writes the patient name, the formatted date and the formatted total
 * fee. It then maps the numeric execute state and charge state to localized labels, with gray used
 * for the finished cases and the highlight color otherwise. Rows have no click handling here.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.ExeDoctorAdviceDetailBean;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.MoneyUtils;

import java.util.List;

/**
 * 功能描述: 执行医嘱adapter
 */
public class ExeDoctorAdvicePatientAdapter extends BaseListAdapter<ExeDoctorAdviceDetailBean> {

    public ExeDoctorAdvicePatientAdapter(Context context, List<ExeDoctorAdviceDetailBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row creates its holder and tags the view with it; a reused row reads the holder
        // back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_exe_doctor_advice_patient, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExeDoctorAdviceDetailBean bean = data.get(position);
        if (bean != null) {
            holder.tvPatientName.setText(bean.patientName);
            // acographyDate and totalFeeAmount are formatted through DateUtils and MoneyUtils
            // before display.
            holder.tvRegDate.setText(DateUtils.formatDate(bean.acographyDate));
            holder.tvToatalMoney.setText(MoneyUtils.formatYuan(bean.totalFeeAmount));
            //执行状态
            String exeStatusStr = "";
            // Reset on each bind so a reused row that last showed executed does not stay gray.
            holder.tvExecStatus.setTextColor(holder.colorLight);
            // 1 means partly executed and 2 means executed. Any other value shows not executed.
            switch (bean.executeState) {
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
            // The badge is reset to the highlighted style first, because only code 1 switches it
            // to gray.
            holder.tvPayStatus.setBackgroundResource(R.drawable.bg_common_frame_highlight);
            holder.tvPayStatus.setTextColor(holder.colorLight);


            //缴费状态
            String payStatus;
            // Only codes 1, 2 and 99 get their own labels. Codes 3 to 5, which the detail list
            // tells apart, show not paid here, as do all other values.
            switch (bean.chargeState) {
                // 已支付
                case 1: {
                    payStatus = WanjiaApplication.getAppContext().getString(R.string.advice_already_paid);
                    holder.tvPayStatus.setBackgroundResource(R.drawable.bg_common_frame_gray);
                    holder.tvPayStatus.setTextColor(holder.colorGray);
                    break;
                }
                // 退整张
                case 2: {
                    payStatus = WanjiaApplication.getAppContext().getString(R.string.advice_already_refund);
                    break;
                }
                // 部分支付
                case 99: {
                    payStatus = WanjiaApplication.getAppContext().getString(R.string.advice_part_paid);
                    break;
                }
                default:
                    payStatus = WanjiaApplication.getAppContext().getString(R.string.advice_not_paid);
                    break;
            }
            holder.tvPayStatus.setText(payStatus);
        }
        // The returned row is the recycled view when one was passed in.
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_patient_name)
        TextView tvPatientName;
        @BindView(R.id.tv_exe_pay_status)
        TextView tvPayStatus;
        @BindView(R.id.tv_exec_status)
        TextView tvExecStatus;
        @BindView(R.id.tv_total_money)
        TextView tvToatalMoney;
        @BindView(R.id.tv_reg_date)
        TextView tvRegDate;

        @BindColor(R.color.common_view_highlight_color)
        int colorLight;
        @BindColor(R.color.common_text_color_secondary)
        int colorGray;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
