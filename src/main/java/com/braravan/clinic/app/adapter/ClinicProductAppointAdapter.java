/*
 * Fills a ListView with appointment rows from a list of ClinicProductAppointBean supplied through
 * setProducts. getView reuses each row's ViewHolder through the view tag. It fills the visitor
 * mobile, the formatted date and the product name. It then picks which of the status label or the
 * confirm-visit button to show from apptStatus. Taps on the confirm button or the product name go
 * to the two listener interfaces given to the constructor, with the row's bean.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.ClinicProductAppointBean;
import com.braravan.clinic.app.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class ClinicProductAppointAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stays null until setProducts is called; getCount treats null as an empty list.
     */
    private List<ClinicProductAppointBean> products;
    private ConfirmVisitListener confirmVisitListener;
    private ProductClickListener productClickListener;


    public ClinicProductAppointAdapter(Context context, ConfirmVisitListener confirmVisitListener, ProductClickListener productClickListener) {
        this.context = context;
        this.confirmVisitListener = confirmVisitListener;
        this.productClickListener = productClickListener;
    }

    /**
     * Only stores the reference and does not refresh the view, so callers redraw the list after
     * setting or changing it.
     */
    public void setProducts(List<ClinicProductAppointBean> products) {
        this.products = products;
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            // Inflates with no parent; the holder is then stored as the tag so recycled rows skip
            // the id lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_clinic_product_appoint, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listeners below capture this row's bean.
        final ClinicProductAppointBean bean = products.get(position);
        if (bean != null) {
            holder.m_tvName.setText(bean.visitMobile);
            // An addDate of 0 shows an empty date; any other value is formatted as year-month-day,
            // for example 2020-03-05.
            holder.m_tvAppointDate.setText(bean.addDate == 0L ? "" : DateUtils.formatDate(bean.addDate, new SimpleDateFormat("yyyy-MM-dd")));
            holder.m_tvProductName.setText(bean.healthProductName);
            // 0: canceled, 3: visited, 2: waiting for visit confirmation
            if (bean.apptStatus == 0) {
                holder.m_tvAppointStatus.setVisibility(View.VISIBLE);
                holder.m_tvConfirmVisit.setVisibility(View.GONE);
                holder.m_tvAppointStatus.setText(R.string.custom_appoint_has_canceled);
            } else if (3 == bean.apptStatus) {
                holder.m_tvAppointStatus.setVisibility(View.VISIBLE);
                holder.m_tvConfirmVisit.setVisibility(View.GONE);
                holder.m_tvAppointStatus.setText(R.string.custom_appoint_has_visited);
            } else if (2 == bean.apptStatus) {
                holder.m_tvAppointStatus.setVisibility(View.GONE);
                holder.m_tvConfirmVisit.setVisibility(View.VISIBLE);
            } else {
                holder.m_tvAppointStatus.setVisibility(View.GONE);
                holder.m_tvConfirmVisit.setVisibility(View.GONE);
            }
            // A new listener is attached on every bind, so a recycled row reports its current bean
            // rather than the one it first showed; a null listener makes the tap do nothing.
            holder.m_tvConfirmVisit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmVisitListener != null) {
                        confirmVisitListener.onConfirmVisit(bean);
                    }
                }
            });
            holder.m_tvProductName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (productClickListener != null) {
                        productClickListener.onProductClick(bean);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the row's views once they are bound, so later binds of a recycled row reuse them.
     */
    public static class ViewHolder {

        @BindView(R.id.tv_appoint_name)
        TextView m_tvName;

        @BindView(R.id.tv_appoint_date)
        TextView m_tvAppointDate;

        @BindView(R.id.tv_product_name)
        TextView m_tvProductName;

        @BindView(R.id.tv_appoint_status)
        TextView m_tvAppointStatus;

        @BindView(R.id.tv_confirm_visit)
        TextView m_tvConfirmVisit;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the bean of the row whose confirm-visit view was tapped; that view is only visible
     * when apptStatus is 2.
     */
    public interface ConfirmVisitListener {
        void onConfirmVisit(ClinicProductAppointBean bean);
    }

    public interface ProductClickListener {
        void onProductClick(ClinicProductAppointBean bean);
    }

}
