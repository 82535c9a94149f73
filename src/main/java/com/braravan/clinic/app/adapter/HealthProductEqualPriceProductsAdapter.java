/*
 * Shows equal-price services as selectable rows, with one row highlighted. getSelectedPosition
 * finds the row whose serviceId matches the id given at construction. setSelectedPosition passes
 * the index to the base adapter and reports that row's bean to the listener. getView draws the row
 * at selectedPosition with the highlight frame and text colour, and draws the other rows plain.
 * Each label is the service name, optionally followed by a count.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.HealthProductEqualPriceProductBean;

public class HealthProductEqualPriceProductsAdapter extends BaseListAdapter<HealthProductEqualPriceProductBean> {
    private Context adapterContext;
    private ProductSelectListener listener;
    private String selectedServiceId;

    public interface ProductSelectListener {
        void onProductSelected(HealthProductEqualPriceProductBean productItemBean);
    }

    public HealthProductEqualPriceProductsAdapter(Context context, ProductSelectListener listener,
                                                  String selectedServiceId) {
        super(context);
        this.adapterContext = context;
        this.listener = listener;
        this.selectedServiceId = selectedServiceId;
    }

    // Last index whose serviceId matches the preselected one, 0 if none matches
    public int getSelectedPosition() {
        // Example: ids [A, B, A] with A preselected give 2, because later matches overwrite
        // earlier ones. An empty list also gives 0. selectedServiceId must not be null, because
        // equals is called on it.
        int selectedPosition = 0;
        for (int index = 0; index < data.size(); index++) {
            HealthProductEqualPriceProductBean bean = data.get(index);
            if (selectedServiceId.equals(bean.serviceId)) {
                selectedPosition = index;
            }
        }
        return selectedPosition;
    }

    @Override
    public void setSelectedPosition(int selectedPosition) {
        super.setSelectedPosition(selectedPosition);
        if (listener != null) {
            // An index outside data makes data.get throw here, so the listener is not called. This
            // includes 0 on an empty list.
            listener.onProductSelected(data.get(selectedPosition));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder(R.layout.item_health_product_equal_price_product, inflater, adapterContext);
            convertView = holder.getItemView();
            convertView.setTag(holder);
        }
        holder.bind(data.get(position));

        // Both branches set the background and the text colour, so a recycled row that was
        // highlighted is reset once it is no longer selected.
        if (selectedPosition == position) {
            holder.tvEqualPriceService.setBackgroundDrawable(adapterContext.getResources()
                    .getDrawable(R.drawable.bg_common_frame_stroke_highlight_corner));
            holder.tvEqualPriceService.setTextColor(adapterContext.getResources().getColor(R.color.text_color_ff6602));
        } else {
            holder.tvEqualPriceService.setBackgroundDrawable(adapterContext.getResources()
                    .getDrawable(R.drawable.bg_common_frame_stroke_no_highlight_corner));
            holder.tvEqualPriceService.setTextColor(adapterContext.getResources().getColor(R.color.color_5a5a5a));
        }
        return convertView;
    }

    /**
     * Non-static so that bind can read the outer adapter's context for the count suffix.
     */
    class ViewHolder {

        @BindView(R.id.tv_health_product_equal_price_service) TextView tvEqualPriceService;

        View itemView;
        Context context;

        public ViewHolder(int layoutId, LayoutInflater inflater, Context context) {
            this.itemView = inflater.inflate(layoutId, null);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        public View getItemView() {
            return itemView;
        }

        public void bind(HealthProductEqualPriceProductBean equalPriceProductBean) {
            // Cleared first, so a null bean or an empty name leaves the row blank instead of
            // showing a recycled row's text.
            tvEqualPriceService.setText("");
            if (equalPriceProductBean == null) return;
            String name = equalPriceProductBean.serviceName;
            if (TextUtils.isEmpty(name)) return;
            StringBuilder sb = new StringBuilder(name);
            // Example: name "Cleaning", isUnlimite "1" and serviceCount "3" give "Cleaning  (3"
            // followed by the times string and ")". Any other isUnlimite value, or an empty count,
            // shows the name alone.
            if ("1".equals(equalPriceProductBean.isUnlimite) && !TextUtils.isEmpty(equalPriceProductBean.serviceCount)) {
                sb.append("  ");
                sb.append("(");
                sb.append(equalPriceProductBean.serviceCount);
                sb.append(adapterContext.getString(R.string.times));
                sb.append(")");
            }
            tvEqualPriceService.setText(sb.toString());
        }
        
    }
}
