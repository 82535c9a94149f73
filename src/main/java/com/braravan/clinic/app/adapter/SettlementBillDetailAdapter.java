/*
 * Drives a two-level expandable list of settlement details, where each group is a named settlement
 * group and its children are that group's detail records. getGroupView shows the group name, its
 * child count and the sum of the children's actual expense. getChildView renders one patient
 * record per row and, on a group's last child only, an invoice footer that can open
 * SettlementBillInfoActivity. Both methods reuse recycled rows by keeping a holder, filled through
 * ButterKnife bindings, in the row's tag. The group list is shared by reference and swapped
 * through setGroups, which makes the list refresh.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.SettlementBillInfoActivity;
import com.braravan.clinic.app.bean.VOPrdFinStlDetailForClincBean;
import com.braravan.clinic.app.model.response.SettlementDetailResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.List;

/**
 * class desc:自定义Adapter
 */
public class SettlementBillDetailAdapter extends BaseExpandableListAdapter {

    /**
     * Used to inflate rows and, captured in the footer click listener, to start the invoice
     * screen.
     */
    private
    Context context;
    /**
     * Held by reference, not copied; every count and view lookup reads it live, so it must not be
     * null when the list asks for counts.
     */
    private
    List<SettlementDetailResponse.VOPrdFinSettlementDetailGroupForClinic> groups;

    public SettlementBillDetailAdapter(Context context, List<SettlementDetailResponse.VOPrdFinSettlementDetailGroupForClinic> groups) {
        this.context = context;
        this.groups = groups;
    }

    /**
     * Replacing the list and then calling notifyDataSetChanged makes the list requery counts and
     * rebuild the visible rows from the new data.
     */
    public void setGroups(List<SettlementDetailResponse.VOPrdFinSettlementDetailGroupForClinic> groups) {
        this.groups = groups;
        this.notifyDataSetChanged();
    }

    // 返回父列表个数
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    // 返回子列表个数
    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose detail list is null reports no children, so it shows as a header that
        // expands to nothing.
        if (groups.get(groupPosition).prdFinSettlementDetailForClinicList == null) {
            return 0;
        }
        return groups.get(groupPosition).prdFinSettlementDetailForClinicList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groups.get(groupPosition).prdFinSettlementDetailForClinicList == null) {
            return 0;
        }
        return groups.get(groupPosition).prdFinSettlementDetailForClinicList.get(childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * 获取显示指定组的视图对象
     *
     * @param groupPosition 组位置
     * @param isExpanded    该组是展开状态还是伸缩状态
     * @param convertView   重用已有的视图(View)对象
     * @param parent        返回的视图(View)对象始终依附于的视图组
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A newly inflated row gets its holder stored as the view tag; a recycled row reuses that
        // holder, so views are looked up only once per row.
        StlGroupHolder groupHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_settlement_bill_group, null);
            groupHolder = new StlGroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (StlGroupHolder) convertView.getTag();
        }
        // A group with a null or empty detail list shows its name with zero services and income.
        if (groups.get(groupPosition).prdFinSettlementDetailForClinicList == null || groups.get(groupPosition).prdFinSettlementDetailForClinicList.size() <=
                0) {
            // The early return skips the summing loop below, which could not read an absent list.
            groupHolder.tvProdtName.setText(groups.get(groupPosition).prdNameStrInGroup);
            groupHolder.tvallInService.setText(WanjiaApplication.getAppContext().getString(R.string.all_service, 0));
            groupHolder.tvallInCome.setText(Html.fromHtml(groupHolder.allIncomeStr + "<font color='#FF6602'>" + 0 + "</font>"));
            return convertView;
        }
        int itemCount = groups.get(groupPosition).prdFinSettlementDetailForClinicList.size();//组下子items
        groupHolder.tvProdtName.setText(groups.get(groupPosition).prdNameStrInGroup);//产品名称
        groupHolder.tvallInService.setText(WanjiaApplication.getAppContext().getString(R.string.all_service, itemCount));
        // Adds up each child's actual expense. For children with 10, 20 and 30, the header shows
        // the all_service text formatted with 3, and the income label followed by 60 in a colored
        // font tag, rendered through Html.fromHtml.
        int count = 0;
        for (int i = 0; i < itemCount; i++) {
            count += groups.get(groupPosition).prdFinSettlementDetailForClinicList.get(i).getActualExpense();
        }
        groupHolder.tvallInCome.setText(Html.fromHtml(groupHolder.allIncomeStr + "<font color='#FF6602'>" + count + "</font>"));
        return convertView;
    }

    /**
     * 获取一个视图对象，显示指定组中的指定子元素数据。
     *
     * @param groupPosition 组位置
     * @param childPosition 子元素位置
     * @param isLastChild   子元素是否处于组中的最后一个
     * @param convertView   重用已有的视图(View)对象
     * @param parent        返回的视图(View)对象始终依附于的视图组
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        StlItemHolder itemHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_settlement_bill_child, null);
            itemHolder = new StlItemHolder(convertView);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (StlItemHolder) convertView.getTag();
        }

        //组合item
        final int itemCount = groups.get(groupPosition).prdFinSettlementDetailForClinicList.size();//组下子items
        final VOPrdFinStlDetailForClincBean preItem = groups.get(groupPosition).prdFinSettlementDetailForClinicList.get(childPosition);
        final Context context = this.context;
        final SettlementDetailResponse.VOPrdFinSettlementDetailGroupForClinic group = groups.get(groupPosition);
        // Group and child positions are stored under separate tag keys, which leaves the plain tag
        // holding the holder.
        convertView.setTag(R.id.tag_item_group_position, groupPosition);
        convertView.setTag(R.id.tag_item_child_position, childPosition);
        // Row numbers are one-based: child 0 shows 1.
        itemHolder.tvNum.setText(String.valueOf(childPosition + 1));
        // StringUtils2.format is applied to each field before it fills its string resource
        // placeholder.
        itemHolder.tvPatientName.setText(WanjiaApplication.getAppContext().getString(R.string.stl_patient_name, StringUtils2.format(preItem.getPatient())));
        itemHolder.tvPatientItem.setText(WanjiaApplication.getAppContext().getString(R.string.stl_patient_item, StringUtils2.format(preItem.getPrdItem())));
        itemHolder.tvPatientVisitTime.setText(WanjiaApplication.getAppContext().getString(R.string.patient_time, StringUtils2.format(preItem.getConfirmScheduleDate())));
        itemHolder.tvActualExpense.setText(Html.fromHtml(itemHolder.actIncomeStr + "<font color='#FF6602'>" + String.valueOf(preItem.getActualExpense()) + "</font>"));
        // Only the group's last child carries the invoice footer. With three children, child 2
        // matches itemCount - 1 and shows it, while children 0 and 1 hide it.
        if (childPosition == itemCount - 1) {    //最后一个商品
            itemHolder.rlInvoiceBottom.setVisibility(View.VISIBLE);
            itemHolder.mInvoiceTitle.setText(WanjiaApplication.getAppContext().getString(R.string.text_invoice_title, StringUtils2.format(groups.get(groupPosition).invoiceTitle)));
            // The listener captures this group and context, and a new one replaces the previous
            // listener each time a recycled row becomes a last child; a blank invoice title makes
            // the tap do nothing.
            itemHolder.rlInvoiceBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isBlank(group.invoiceTitle)) {
                        Bundle bundle = new Bundle();
                        // The keys src and invoice_title and the value 2 are what
                        // SettlementBillInfoActivity receives, so changing them here changes what
                        // that screen is given.
                        bundle.putInt("src", 2);
                        bundle.putSerializable("invoice_title", group.invoiceTitle);
                        ActivityNavigator.startActivity(context, SettlementBillInfoActivity.class, bundle);
                    }
                }
            });
            // The first section appears only when detailNum is non-empty; its income line shows
            // actualExpenseSum turned into a string by concatenation.
            if (!TextUtils.isEmpty(group.detailNum)) {
                itemHolder.llInvoice1.setVisibility(View.VISIBLE);
                itemHolder.viewInvoice1.setVisibility(View.VISIBLE);
                itemHolder.tvInvoice1ServiceCnt.setText(WanjiaApplication.getAppContext().getString(R.string.invoice_service_cnt, group.detailNum));
                itemHolder.tvInvoice1Income.setText(WanjiaApplication.getAppContext().getString(R.string.invoice_income_cnt, group.actualExpenseSum + ""));
            } else {
                itemHolder.llInvoice1.setVisibility(View.GONE);
                itemHolder.viewInvoice1.setVisibility(View.GONE);
            }
            // The second section is driven the same way by the free-card fields, so either
            // section, both or neither can show.
            if (!TextUtils.isEmpty(group.detailNumForFreeCard)) {
                itemHolder.llInvoice2.setVisibility(View.VISIBLE);
                itemHolder.viewInvoice2.setVisibility(View.VISIBLE);
                itemHolder.tvInvoice2ServiceCnt.setText(WanjiaApplication.getAppContext().getString(R.string.invoice_service_cnt, group.detailNumForFreeCard));
                itemHolder.tvInvoice2Income.setText(WanjiaApplication.getAppContext().getString(R.string.invoice_income_cnt, group.actualExpenseSumForFreeCard + ""));
            } else {
                itemHolder.llInvoice2.setVisibility(View.GONE);
                itemHolder.viewInvoice2.setVisibility(View.GONE);
            }
        } else {
            // Every footer part is hidden explicitly because a recycled view may have been the
            // last child of some group and still be showing them.
            itemHolder.rlInvoiceBottom.setVisibility(View.GONE);
            itemHolder.llInvoice1.setVisibility(View.GONE);
            itemHolder.llInvoice2.setVisibility(View.GONE);
            itemHolder.viewInvoice1.setVisibility(View.GONE);
            itemHolder.viewInvoice2.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Ids are simply positions, so a child's id is only unique within its group.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Delegates to the base class, keeping a single child row type so any recycled child row can
     * be reused for any child.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return super.getChildType(groupPosition, childPosition);
    }

    /**
     * Caches the group row's views plus the total-income label that prefixes the summed amount.
     */
    public static class StlGroupHolder {
        @BindView(R.id.tv_group_name)
        public TextView tvProdtName;
        @BindView(R.id.tv_allinservice)
        public TextView tvallInService;
        @BindView(R.id.tv_allincome)
        public TextView tvallInCome;
        @BindView(R.id.img_arrow_group)
        public ImageView imgArrow;

        @BindString(R.string.all_income)
        public String allIncomeStr;

        public StlGroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Caches a child row's patient fields and its invoice footer views. The two plain View fields
     * are package-private, unlike the rest, and are only shown or hidden.
     */
    public static class StlItemHolder {

        @BindView(R.id.tv_num)
        public TextView tvNum;
        @BindView(R.id.tv_patient_group)
        public TextView tvPatientName;
        @BindView(R.id.tv_item_group)
        public TextView tvPatientItem;
        @BindView(R.id.tv_time_group)
        public TextView tvPatientVisitTime;
        @BindView(R.id.tv_allincome_group)
        public TextView tvActualExpense;
        @BindView(R.id.rl_invoice_bottom)
        public RelativeLayout rlInvoiceBottom;
        @BindView(R.id.tv_invoice_title)
        public TextView mInvoiceTitle;
        @BindView(R.id.ll_invoice1)
        public LinearLayout llInvoice1;
        @BindView(R.id.ll_invoice2)
        public LinearLayout llInvoice2;
        @BindView(R.id.tv_invoice1_service_cnt)
        public TextView tvInvoice1ServiceCnt;
        @BindView(R.id.tv_invoice2_service_cnt)
        public TextView tvInvoice2ServiceCnt;
        @BindView(R.id.tv_invoice1_income)
        public TextView tvInvoice1Income;
        @BindView(R.id.tv_invoice2_income)
        public TextView tvInvoice2Income;
        @BindView(R.id.view_invoice1)
        View viewInvoice1;
        @BindView(R.id.view_invoice2)
        View viewInvoice2;

        @BindString(R.string.real_income)
        public String actIncomeStr;

        /**
         * Binding fills every annotated field and the label string, so a missing id in the row
         * layout fails here, when the holder is created.
         */
        public StlItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
