/*
 * Renders a list of treatment entries as rows. Each row shows the treated teeth as tags, the
 * treatment name, a quantity stepper, and unit and total prices. getView switches between a
 * read-only look for charged entries and an editable one with click handlers, and nests a
 * ToothTagAdapter for the teeth tags. Quantity edits are written straight back into the
 * TreatmentBean held in data, the total text is recomputed in place, and the ToothHandleListener
 * is told. setListener must have been called before any quantity changes or an editable row is
 * tapped, since the handlers call the listener directly.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.TreatmentBean;
import com.braravan.clinic.app.presenter.RecipePresenter;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.BigDecimalUtils;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.widget.AddSubtractView;
import com.braravan.clinic.app.widget.cloudtab.TagCloudLayout;

import java.util.Arrays;
import java.util.List;

public class ToothHandleAdapter extends BaseListAdapter<TreatmentBean> {

    /**
     * Receives row taps and quantity changes. It is supplied through setListener, not the
     * constructor.
     */
    private ToothHandleListener listener;

    public void setListener(ToothHandleListener listener) {
        this.listener = listener;
    }

    public ToothHandleAdapter(Context context, List<TreatmentBean> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not used; a new row is inflated on every call, so no listener, watcher or
        // tag adapter is carried over from another position.
        View view = inflater.inflate(R.layout.item_tooth_handle,null);
        final ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        TreatmentBean bean = data.get(position);
        // In chain mode both the price block and its underline are hidden, but the price texts
        // below are still computed and set.
        holder.llHandlePrice.setVisibility(AppDataSync.chainMode ? View.GONE : View.VISIBLE);
        holder.vPriceULine.setVisibility(AppDataSync.chainMode ? View.GONE : View.VISIBLE);
        if (bean.isCharged()) {//已收费
            holder.tvDescriptionKey.setText(R.string.handle_project);
            // A charged row shows a status text where the delete icon would be. The text comes
            // from RecipePresenter with -1 and the bean's chargeStatus, and the icon drawable is
            // cleared.
            holder.tvDelete.setText(RecipePresenter.getRecipeStatusText(-1, bean.chargeStatus));
            holder.tvDelete.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.viewAdd.setVisibility(View.GONE);
            // The stepper is replaced by a plain count, so a charged entry's quantity is shown but
            // cannot be edited in this row.
            holder.tvCnt.setVisibility(View.VISIBLE);
            holder.tvCnt.setText(String.valueOf(bean.treatmentQty));
            holder.tvDescriptionValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {//未收费，支持编辑
            holder.tvDescriptionKey.setText(R.string.select_handle_project);
            holder.tvDelete.setText(null);
            holder.tvDelete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_delete_common_large, 0, 0, 0);
            holder.viewAdd.setVisibility(View.VISIBLE);
            holder.tvCnt.setVisibility(View.GONE);
            holder.tvDescriptionValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
            // Handlers are attached only for uncharged rows, so charged rows ignore taps on the
            // project, delete and tags. Each handler captures the position of this call.
            holder.llSelectProject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSelectProject(position);
                }
            });
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDelete(position);
                }
            });
            // The tapped tag's index is dropped; the listener receives only the row position.
            holder.tagTooth.setItemClickListener(new TagCloudLayout.OnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    listener.onTagClick(position);
                }
            });
        }
        // The unit price is built as HTML: label and currency in one font color, the amount from
        // MoneyUtils.toPlainString2 in another. Html.fromHtml turns it into styled text.
        String singlePrice = "<font color='#353535' size='20'>单价：</font>" +
                "<font color='#ff6602' size='20'>&nbsp;"+ MoneyUtils.toPlainString2(bean.treatmentPrice) +"&nbsp;&nbsp;</font>" +
                "<font color='#353535' size='20'>元</font>";
        // For a quantity of 0 or below, the total is the literal "0". Otherwise multiplyByInt gets
        // the quantity, the price and 2. For example, quantity 3 takes the multiply path, while
        // quantity 0 never calls it.
        String priceAll = "<font color='#353535' size='20'>总价：</font>" +
                "<font color='#ff6602' size='20'>&nbsp;"+(bean.treatmentQty > 0 ? BigDecimalUtils.multiplyByInt(bean.treatmentQty,bean.treatmentPrice,2).toString() : "0") +"&nbsp;&nbsp;</font>" +
                "<font color='#353535' size='20'>元</font>";
        holder.tvPriceSingle.setText(Html.fromHtml(singlePrice));
        holder.tvPriceCount.setText(Html.fromHtml(priceAll));

        // The teeth string is split on commas, one tag per piece: "11,12" gives two tags, and an
        // empty string gives one tag shown as "#". An existing tag adapter is refilled through
        // setData2; otherwise a new one is created.
        if (holder.tagTooth.getAdapter() != null) {
            ((ToothTagAdapter) holder.tagTooth.getAdapter()).setData2(Arrays.asList(bean.position.split(",")));
            holder.tagTooth.getAdapter().notifyDataSetChanged();
        } else {
            holder.tagTooth.setAdapter(new ToothTagAdapter(context,Arrays.asList(bean.position.split(","))));
        }
        holder.tvDescriptionValue.setText(bean.treatmentName);
        // The quantity is written before the watcher below is attached, so the listener created in
        // this call is not yet installed when the initial value is set.
        holder.viewAdd.setEditValue(bean.treatmentQty + "");
        // Edits update the very bean held in data, so the list itself carries the edited
        // quantities for whoever reads it later.
        holder.viewAdd.setMyTextWatcher(new AddSubtractView.TextChangeListener() {
            @Override
            public void onTextChange(String s) {
                // Empty text counts as 0, and other text is expected to parse as an int. Unlike
                // the first render, a zero quantity here still goes through multiplyByInt instead
                // of printing the literal "0".
                bean.treatmentQty = !StringUtils.isEmpty(s) ? Integer.parseInt(s) : 0;
                String priceAll = "<font color='#353535' size='20'>总价：</font>" +
                        "<font color='#ff6602' size='20'>&nbsp;"+BigDecimalUtils.multiplyByInt(bean.treatmentQty,bean.treatmentPrice,2).toString() +"&nbsp;&nbsp;</font>" +
                        "<font color='#353535' size='20'>元</font>";
                holder.tvPriceCount.setText(Html.fromHtml(priceAll));
                listener.onQuantityChanged();
            }
        });
        return view;
    }

    /**
     * ButterKnife.bind fills every annotated field inside the constructor, so the views are usable
     * as soon as the holder exists.
     */
    static class ViewHolder {
        @BindView(R.id.tag_tooth)
        TagCloudLayout tagTooth;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_description_key)
        TextView tvDescriptionKey;
        @BindView(R.id.tv_description_value)
        TextView tvDescriptionValue;
        @BindView(R.id.view_add)
        AddSubtractView viewAdd;
        @BindView(R.id.tv_price_single)
        TextView tvPriceSingle;
        @BindView(R.id.tv_price_count)
        TextView tvPriceCount;
        @BindView(R.id.ll_select_project)
        LinearLayout llSelectProject;
        @BindView(R.id.ll_handle_price)
        LinearLayout llHandlePrice;
        @BindView(R.id.v_price_u_line)
        View vPriceULine;
        @BindView(R.id.tv_cnt)
        TextView tvCnt;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Feeds the tooth strings to the TagCloudLayout. Unlike the outer adapter, it reuses
     * convertView and keeps its holder in the view's tag, so a recycled tag only has its text
     * replaced.
     */
    public static class ToothTagAdapter extends BaseListAdapter<String> {

        public ToothTagAdapter(Context context, List<String> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_tooth_tag, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String tagItem = data.get(position);
            // Each tooth entry gets a leading #; "11" becomes "#11".
            holder.tvTag.setText("#" + tagItem);
            return convertView;
        }

        static class ViewHolder {
            @BindView(R.id.tv_tag)
            TextView tvTag;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Callbacks from the rows. Each position argument is the index into data at the time the row
     * was built.
     */
    public interface ToothHandleListener {

        /**
         * Fires after the new quantity is stored in the bean and the row's total is redrawn; it
         * carries no position, and it is also wired on charged rows.
         */
        void onQuantityChanged();

        void onTagClick(int position);

        void onSelectProject(int position);

        void onDelete(int position);
    }
}
