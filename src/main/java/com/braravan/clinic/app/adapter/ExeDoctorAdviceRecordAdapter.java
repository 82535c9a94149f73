/*
 * Renders executed advice records as rows showing item name, type label, operator, date, count and
 * an optional cancel card. getView inflates a row or reuses a recycled one, fills each view from
 * the bean, and wires the cancel card to the OnCancelListener with the row position and the
 * record's EXECUTION_ID. The showCancel flag is shared by all rows and read on every bind.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.ExeDoctorAdviceRecordBean;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.List;

public class ExeDoctorAdviceRecordAdapter extends BaseListAdapter<ExeDoctorAdviceRecordBean> {

    /**
     * Applies to every row at once; getView shows the cancel card when true and removes it from
     * layout when false.
     */
    boolean showCancel = false;
    /**
     * May be null, in which case taps on the cancel card do nothing.
     */
    OnCancelListener listener;

    public ExeDoctorAdviceRecordAdapter(Context context, List<ExeDoctorAdviceRecordBean> data, OnCancelListener listener) {
        super(context, data);
        this.listener = listener;
    }

    /**
     * Does not refresh the list, so visible rows change only when they are next bound.
     */
    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent, so the item root's layout params are not resolved against
            // the list.
            convertView = inflater.inflate(R.layout.item_exe_doctor_advice_record, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row carries the holder that was stored in its tag when it was first
            // inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ExeDoctorAdviceRecordBean itemData = data.get(position);
        // For a null entry the row is not rewritten and keeps whatever it showed before.
        if (itemData != null) {
            String value = "";
            // Visibility is reset on every bind because the default branch hides the label, and a
            // recycled row would otherwise stay hidden.
            viewHolder.tvExecType.setVisibility(View.VISIBLE);
            switch (itemData.EXECUTION_TYPE) {
                case 1:
                    value = WanjiaApplication.getAppContext().getString(R.string.exec_type_1);
                    break;
                case 2:
                    value = WanjiaApplication.getAppContext().getString(R.string.exec_type_2);
                    break;
                case 3:
                    value = WanjiaApplication.getAppContext().getString(R.string.exec_type_3);
                    break;
                case 4:
                    value = WanjiaApplication.getAppContext().getString(R.string.exec_type_4);
                    break;
                case 5:
                    value = WanjiaApplication.getAppContext().getString(R.string.exec_type_5);
                    break;
                case 6:
                    value = WanjiaApplication.getAppContext().getString(R.string.exec_type_6);
                    break;
                default:
                    // INVISIBLE keeps the label's space in the layout; value stays at its initial
                    // empty-string value.
                    viewHolder.tvExecType.setVisibility(View.INVISIBLE);
                    break;

            }
            // Set even when the label is hidden, so performance_type is formatted with the empty
            // value.
            viewHolder.tvExecType.setText(WanjiaApplication.getAppContext().getString(R.string.performance_type, value));

            // For type 3 the name is the type label followed by ITEM_NAME, and a null ITEM_NAME
            // leaves just the label. For every other type it is ITEM_NAME alone, and null clears
            // the text.
            if (itemData.EXECUTION_TYPE == 3) {
                value = value + StringUtils2.nullToEmpty(itemData.ITEM_NAME);
            } else {
                value = itemData.ITEM_NAME;
            }
            viewHolder.tvExecName.setText(value);

            viewHolder.tvExecDoctor.setText(WanjiaApplication.getAppContext().getString(R.string.performance_operator, StringUtils2.nullToEmpty(itemData.EXECUTE_EMPLOYEE_NAME)));

            viewHolder.tvExecDate.setText(DateUtils.formatDate(itemData.ADD_DATE, DateUtils.DATE_PATTERN));

            // EXECUTE_COUNT is passed as the format argument of the performance_num string.
            viewHolder.tvExecNum.setText(WanjiaApplication.getAppContext().getString(R.string.performance_num, itemData.EXECUTE_COUNT));
            if (showCancel) {
                viewHolder.cvCancel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.cvCancel.setVisibility(View.GONE);
            }
            // A new listener is set on every bind so that a click reports this row's position and
            // record, not those of the row the view was recycled from.
            viewHolder.cvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCancel(position, itemData.EXECUTION_ID);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Fields are filled through ButterKnife.bind in the constructor and must exist under these ids
     * in item_exe_doctor_advice_record.
     */
    static class ViewHolder {
        @BindView(R.id.tv_performance_method)
        TextView tvExecName;
        @BindView(R.id.tv_performance_type)
        TextView tvExecType;
        @BindView(R.id.tv_performance_operator)
        TextView tvExecDoctor;
        @BindView(R.id.tv_performance_date)
        TextView tvExecDate;
        @BindView(R.id.tv_performance_num)
        TextView tvExecNum;
        @BindView(R.id.cv_cancel_exe)
        CardView cvCancel;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }

    /**
     * Called with the adapter position and the EXECUTION_ID of the row whose cancel card was
     * tapped.
     */
    public interface OnCancelListener {
        void onCancel(int position, String id);
    }


}
