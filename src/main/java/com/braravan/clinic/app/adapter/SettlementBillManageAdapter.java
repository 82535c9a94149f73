/*
 * Lists settlement bills as rows with a name, a formatted month, a coloured status, service count,
 * income, settle date and up to two action buttons. getView reuses a ViewHolder stored as the
 * row's tag and writes the row position into a tag on each button. One shared click listener reads
 * those tags back and forwards the position to OnBillActionListener, which tells agreement clicks
 * apart from bill-check clicks. The bill list is read directly by getCount, getItem and getView.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.model.response.SettlementBillOverallResponse;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class SettlementBillManageAdapter extends BaseAdapter {
    private Context context;
    /**
     * Listener positions index into this list; getCount, getItem and getView read it without a
     * null check, so it needs to be non-null.
     */
    private List<SettlementBillOverallResponse.SettlementBill> bills = new ArrayList<>();
    private OnBillActionListener listener;
    /**
     * One instance is shared by both buttons of every row; it tells the buttons apart by which tag
     * they carry, not by the view itself.
     */
    private View.OnClickListener clickListener;

    public SettlementBillManageAdapter(Context context,
                                       List<SettlementBillOverallResponse.SettlementBill> bills,
                                       OnBillActionListener listener) {
        this.context = context;
        this.bills = bills;
        this.listener = listener;

        //初始化ClickListener
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener passed in, clicks do nothing.
                if (SettlementBillManageAdapter.this.listener == null) return;

                // The left tag is set only on the agreement button and the right tag only on the
                // check button, so the presence of the left tag picks the agreement callback. The
                // tag holds the row position, unboxed here by the int cast.
                final Object tag1 = v.getTag(R.id.tag_item_settlement_bill_left);
                if (tag1 != null) {
                    // 查看代理协议点击事件
                    SettlementBillManageAdapter.this.listener.onAgreementCheck((int) tag1);
                } else {
                    // 核对按钮点击事件
                    final Object tag2 = v.getTag(R.id.tag_item_settlement_bill_right);
                    if (tag2 != null) {
                        SettlementBillManageAdapter.this.listener.onBillCheck((int) tag2);
                    }
                }
            }
        };
    }

    /**
     * Shows the given bills; like the constructor, the list is kept as passed.
     */
    public void setSource(List<SettlementBillOverallResponse.SettlementBill> bills) {
        this.bills = bills;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.bills.size();
    }

    @Override
    public Object getItem(int position) {
        return this.bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillManageViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_settlement_bill,
                    null);
            viewHolder = new BillManageViewHolder(convertView);
            // Storing the holder on the row lets a recycled convertView return it in the else
            // branch without new view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BillManageViewHolder) convertView.getTag();
        }

        final SettlementBillOverallResponse.SettlementBill bill = this.bills.get(position);

        viewHolder.tvSettlementBillAgreementCheck.setOnClickListener(clickListener);
        viewHolder.tvSettlementBillCheck.setOnClickListener(clickListener);

        // Every dot in settleMonth is replaced by the year string, since String.replace replaces
        // all matches. For example, a value of the form X.Y shows as X, the year string, Y, then
        // the month suffix. A null or empty month clears the text.
        if (!TextUtils.isEmpty(bill.settleMonth)) {
            viewHolder.tvSettlementBillDate.setText(bill.settleMonth.replace(".",
                    this.context.getString(R.string.year)) + this.context.getString(R.string
                    .settlement_bill_month_suffix));
        } else {
            viewHolder.tvSettlementBillDate.setText("");
        }

        viewHolder.tvSettlementBillStatus.setText(bill.statusDesc);
        // Only BILL_STATUS03 gets the highlight colour. The constant is the receiver of equals, so
        // a null status safely takes the secondary colour.
        viewHolder.tvSettlementBillStatus.setTextColor(SettlementBillOverallResponse.BILL_STATUS03
                .equals(bill.status) ? viewHolder.colorBillCheck :
                viewHolder.colorBillView);
        viewHolder.tvSettlementBillName.setText(bill.prdNameStr); // 品项名称
        viewHolder.tvSettlementBillServiceNum.setText(bill.serviceNum); // 服务数量
        viewHolder.tvSettlementBillIncomeNum.setText(this.context.getString(R.string
                .settlement_bill_service_income_num, StringUtils2.toDisplayString(bill.totalExpense))); // 服务收入
        // Dots in the displayed settle date become dashes before the date fills the format string.
        viewHolder.tvSettlementBillSettleDate.setText(this.context.getString(R.string
                        .settlement_bill_settle_date,
                StringUtils2.toDisplayString(bill.settleDate).replace(".", "-"))); // 结算日期


        // There are three cases. A null status, BILL_STATUS01 or BILL_STATUS02 hides the button.
        // BILL_STATUS03 shows it with the highlight style and the reconciliation text. Any other
        // status shows it in the view style with the checked text. The null test comes first, so
        // the equals calls never run on null.
        if (bill.status == null ||
                bill.status.equals(SettlementBillOverallResponse.BILL_STATUS01) ||
                bill.status.equals(SettlementBillOverallResponse.BILL_STATUS02)) {
            viewHolder.tvSettlementBillCheck.setVisibility(View.GONE);
        } else {
            viewHolder.tvSettlementBillCheck.setVisibility(View.VISIBLE);
            if (bill.status.equals(SettlementBillOverallResponse.BILL_STATUS03)) {
                // 核对按钮
                viewHolder.tvSettlementBillCheck.setBackgroundResource(R.drawable
                        .bg_settlement_bill_check);
                viewHolder.tvSettlementBillCheck.setTextColor(viewHolder.colorBillCheck);
                viewHolder.tvSettlementBillCheck.setText(R.string.settlement_bill_reconciliation);
            } else {
                //查看按钮
                viewHolder.tvSettlementBillCheck.setBackgroundResource(R.drawable
                        .bg_settlement_bill_view);
                viewHolder.tvSettlementBillCheck.setTextColor(viewHolder.colorBillView);
                viewHolder.tvSettlementBillCheck.setText(R.string.settlement_bill_checked);
            }
        }

        // The agreement button shows only when both the agreement number and the JSON list field
        // are non-empty; TextUtils.isEmpty treats null and the empty string alike.
        if (TextUtils.isEmpty(bill.agreementNo) || TextUtils.isEmpty(bill.subAgreementNoListJson)) {
            //主代理协议编号不存在 || 服务商签约合同编号列表为空
            viewHolder.tvSettlementBillAgreementCheck.setVisibility(View.GONE);
        } else {
            viewHolder.tvSettlementBillAgreementCheck.setVisibility(View.VISIBLE);
        }

        // Tags are rewritten on every bind because recycled rows move between positions; a stale
        // position would send the click for one bill to another.
        viewHolder.tvSettlementBillAgreementCheck.setTag(R.id.tag_item_settlement_bill_left,
                position);
        viewHolder.tvSettlementBillCheck.setTag(R.id.tag_item_settlement_bill_right, position);

        return convertView;
    }

    /**
     * Holds one row's views and the two status colours. ButterKnife.bind in the constructor fills
     * them through the matching _ViewBinding class.
     */
    static class BillManageViewHolder {
        @BindColor(R.color.common_text_color_secondary)
        int colorBillView;

        @BindColor(R.color.common_view_highlight_color)
        int colorBillCheck;

        @BindView(R.id.tv_settlement_bill_name)
        TextView tvSettlementBillName; // 品项名称

        @BindView(R.id.tv_settlement_bill_date)
        TextView tvSettlementBillDate; //账单日期

        @BindView(R.id.tv_settlement_bill_status)
        TextView tvSettlementBillStatus; //核对状态

        @BindView(R.id.tv_settlement_bill_service_num)
        TextView tvSettlementBillServiceNum; //服务数量

        @BindView(R.id.tv_settlement_bill_income_num)
        TextView tvSettlementBillIncomeNum; //服务收入

        @BindView(R.id.tv_settlement_bill_settle_date)
        TextView tvSettlementBillSettleDate; //结算日期

        @BindView(R.id.tv_settlement_bill_agreement_check)
        TextView tvSettlementBillAgreementCheck; //查看代理协议

        @BindView(R.id.tv_settlement_bill_check)
        TextView tvSettlementBillCheck; //核对/查看


        public BillManageViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each callback receives the adapter position stored in the clicked view's tag.
     * onAgreementCheck comes from the left button and onBillCheck from the right.
     */
    public interface OnBillActionListener {
        void onBillCheck(int position);

        void onAgreementCheck(int position);
    }
}
