/*
 * Builds the consult product list rows from the adapter's data list, reusing each row's ViewHolder
 * through the view tag. Each row shows the product and package names, and the validity period from
 * the bean's begin and end date strings.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.model.response.ConsultDetailServiceResponse;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.StringUtils;

/**
 * 健康资讯服务套余-适应器
 */
public class ConsultProAdapter extends BaseListAdapter<ConsultDetailServiceResponse.ProBean> {

    public ConsultProAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_consult_product, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // data and context are inherited from BaseListAdapter; position is expected to lie within
        // data.
        ConsultDetailServiceResponse.ProBean bean = data.get(position);
        // The consult_product_name format takes two arguments: the product name and the package
        // name.
        holder.mProName.setText(String.format(context.getString(R.string.consult_product_name),
                bean.prdName,
                bean.packageName));
        // Both dates arrive as strings, are parsed to long by StringUtils.parseLong, and are then
        // formatted with DateUtils.DATE_FORMAT.
        String startTime = DateUtils.formatDate(StringUtils.parseLong(bean.validBeginDate),
                DateUtils.DATE_FORMAT);
        String endTime = DateUtils.formatDate(StringUtils.parseLong(bean.validEndDate),
                DateUtils.DATE_FORMAT);
        holder.mTime.setText(String.format(context.getString(R.string.consult_service_time_format), startTime, endTime));
        return view;
    }

    public static class ViewHolder {

        @BindView(R.id.tv_product_name)
        TextView mProName;

        @BindView(R.id.tv_time)
        TextView mTime;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

}
