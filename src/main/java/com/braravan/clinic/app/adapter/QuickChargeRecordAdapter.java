/*
 * Builds the rows of a list of quick-charge payment records, each showing a payment icon, a signed
 * amount, a status text and a time. getView reuses recycled rows through a ViewHolder kept in the
 * view tag. It takes the status label, amount colour and sign from the record's orderStatus and
 * the icon from its realPayTypeCode. The last row swaps its bottom divider for a separate bottom
 * view.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.QuickChargeRecordBean;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.List;

public class QuickChargeRecordAdapter extends BaseListAdapter<QuickChargeRecordBean> {

    public QuickChargeRecordAdapter(Context context, List<QuickChargeRecordBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int currentPosition, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row stores its holder as the tag so that recycled views can skip the lookups. The
        // else branch assumes any passed-in view came from here and carries that tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_quick_charge_record, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The two bottom views mirror each other: on the last record the divider is GONE and
        // viewLastBottom is shown, and on every other record it is the reverse.
        viewHolder.lineBottom.setVisibility(currentPosition == data.size() - 1 ? View.GONE : View.VISIBLE);
        viewHolder.viewLastBottom.setVisibility(currentPosition == data.size() - 1 ? View.VISIBLE : View.GONE);
        QuickChargeRecordBean bean = data.get(currentPosition);
        if (bean != null) {
            viewHolder.tvPayTime.setText(bean.payDate);
            String orderStatus = bean.orderStatus;
            // The sign stays empty unless the status is a success or a refund, so pending and
            // failed amounts show without a plus or minus.
            String modifier = "";
            if (!StringUtils.isEmpty(orderStatus)) {
                viewHolder.tvPayStatus.setText(getPayStatusText(orderStatus));
                // Statuses 1, 4 and 5 all count as success and get the highlight colour and a plus
                // sign, so status 4 puts "+" before the formatted amount.
                if (TextUtils.equals(orderStatus, "1") || TextUtils.equals(orderStatus, "4") || TextUtils.equals(orderStatus, "5")) {
                    // 交易成功
                        viewHolder.tvPayMoney.setTextColor(ContextCompat.getColor(context, R.color.common_view_highlight_color));
                        modifier = "+";
                } else if (TextUtils.equals(orderStatus, "2")) {
                        viewHolder.tvPayMoney.setTextColor(ContextCompat.getColor(context, R.color.common_text_color_primary));
                        modifier = "-";
                } else if (TextUtils.equals(orderStatus, "3") || TextUtils.equals(orderStatus, "0")) {
                    viewHolder.tvPayMoney.setTextColor(ContextCompat.getColor(context, R.color.common_text_color_secondary));
                }
            } else {
                // An empty status is shown with the pending label, as if it were "0", in the
                // secondary colour.
                viewHolder.tvPayStatus.setText(getPayStatusText("0"));
                viewHolder.tvPayMoney.setTextColor(ContextCompat.getColor(context, R.color.common_text_color_secondary));
            }
            viewHolder.tvPayMoney.setText(String.format("%s%s", modifier, MoneyUtils.formatYuan(bean.payMoney)));
            viewHolder.ivPayIcon.setImageResource(getPayIconRes(StringUtils2.valueOf(bean.realPayTypeCode)));
        }
        return view;
    }

    /**
     * Only codes 4, 5 and 6 get their own icon, while 3 and every other code share the default. A
     * null code would throw, since a switch on a null String does.
     */
    private int getPayIconRes(String payType) {
        switch (payType) {
            case "3":
                return R.drawable.icon_quick_charge_default;
            case "4": // 微信
                return R.drawable.ic_wx;
            case "5": // 支付宝
                return R.drawable.ic_zfb;
            case "6": // 银联
                return R.drawable.ic_yl;
            default:
                return R.drawable.icon_quick_charge_default;
        }
    }

    /**
     * Several statuses share one label, and an unknown code yields an empty string rather than an
     * error.
     */
    private String getPayStatusText(String orderStatus) {
        switch (orderStatus) {
            case "0": // 待支付
                return WanjiaApplication.getAppContext().getString(R.string.quick_charge_pay_pending);
            case "1": // 成功
            case "4":
            case "5":
                return WanjiaApplication.getAppContext().getString(R.string.quick_charge_success);
            case "2": // 已退款
                return WanjiaApplication.getAppContext().getString(R.string.quick_charge_refund);
            case "3": // 失败
                return WanjiaApplication.getAppContext().getString(R.string.quick_charge_failed);
            default:
                return "";
        }
    }

    public static class ViewHolder {
        @BindView(R.id.iv_pay_icon)
        ImageView ivPayIcon;
        @BindView(R.id.tv_pay_money)
        TextView tvPayMoney;
        @BindView(R.id.tv_pay_status)
        TextView tvPayStatus;
        @BindView(R.id.tv_pay_time)
        TextView tvPayTime;
        @BindView(R.id.line_bottom)
        View lineBottom;
        @BindView(R.id.view_last_bottom)
        View viewLastBottom;

        /**
         * Binding here means the record row layout must contain all six annotated ids.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
