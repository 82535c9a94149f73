/*
 * Shows a doctor's schedule as a row of day cells, each with a date label and morning and
 * afternoon slots. Each slot's fee, type label and colors come from a DayScheduleInfo. The caller
 * passes two parallel lists to setData, where index i of dates pairs with index i of
 * scheduleInfos, and sets a listener; setData itself does not call notifyDataSetChanged. getView
 * binds each cell's ViewHolder to its day and the listener. A tap on a slot comes back through the
 * holder to the listener with that half-day's info.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.DayScheduleInfo;
import com.braravan.clinic.app.bean.HalfDayScheduleInfo;
import com.braravan.clinic.app.session.AppConstants;
import com.braravan.clinic.app.utils.DateUtils;

import java.util.List;

public class DateSelectInDetailListAdapter extends BaseAdapter {
    /**
     * Span instances are created once and reused for the date label of every cell.
     */
    private ForegroundColorSpan secondaryColorSpan;
    private ForegroundColorSpan highlightColorSpan;
    private Context context;
    /**
     * Minimum width applied to every cell in getView.
     */
    private int itemWidth;

    private List<String> dates;
    private List<DayScheduleInfo> scheduleInfos;

    private OnScheduleClickListener listener;

    /**
     * For a pageSize of 1080 and a px110 dimension of 110 pixels, itemWidth is 970 / 7 = 138 after
     * integer division. pageSize is read only here, so later changes to it do not affect an
     * existing adapter.
     */
    public DateSelectInDetailListAdapter(Context context) {
        this.context = context;
        this.secondaryColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.common_text_color_secondary));
        this.highlightColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.common_view_highlight_color));
        // each item takes a seventh of the remaining width
        this.itemWidth = (AppConstants.pageState.pageSize - context.getResources().getDimensionPixelOffset(R.dimen.px110)) / 7;
    }

    /**
     * Builds a two-line label: the week-day text from DateUtils, a newline, then everything after
     * the first hyphen, so a yyyy-MM-dd string yields MM-dd. With no hyphen, indexOf gives -1 and
     * substring(0) keeps the whole string.
     */
    private String formatDateLabel(String date) {
        return DateUtils.getWeekDay(date) + "\n" + date.substring(date.indexOf("-") + 1);
    }

    public void setOnScheduleClickListener(OnScheduleClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both lists are stored as given, not copied. scheduleInfos must be at least as long as dates,
     * because getCount uses dates alone and getView reads scheduleInfos at the same index.
     */
    public void setData(List<String> dates, List<DayScheduleInfo> scheduleInfos) {
        this.dates = dates;
        this.scheduleInfos = scheduleInfos;
    }

    @Override
    public int getCount() {
        // Before setData, or after it is given null dates, the list is empty.
        if (dates == null) {
            return 0;
        }
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        // Nothing is exposed through getItem or getItemId; getView builds each cell straight from
        // the two lists.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated and its holder stored in the tag; a reused row gives its holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_doctor_schedule_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // If either entry is null, the date is cleared and both slots are hidden.
        if (dates.get(position) != null && scheduleInfos.get(position) != null) {
            DayScheduleInfo dayScheduleInfo = scheduleInfos.get(position);
            // Rebinding on every call ties click handling to the day now shown, not the day the
            // reused view held before.
            viewHolder.bind(dayScheduleInfo, listener);
            String dateStr = formatDateLabel(dates.get(position));
            SpannableStringBuilder builder = new SpannableStringBuilder(dateStr);
            // The colors split at the fixed index 2: the first two characters get the secondary
            // color, and the rest, newline and month-day included, get the highlight color.
            builder.setSpan(secondaryColorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(highlightColorSpan, 2, dateStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvDate.setText(builder);

            // clinic_type 1 shows the expert label in highlight colors, and 2 shows the special
            // label in blue. Any other value shows an empty type label and sets no colors here.
            if (dayScheduleInfo.am != null) {
                String strType = "";
                if (dayScheduleInfo.am.clinic_type == 1) {
                    strType = viewHolder.strExpert;
                    viewHolder.tvMorningType.setTextColor(viewHolder.colorHighlight);
                    viewHolder.tvMorning.setTextColor(viewHolder.colorHighlight);
                    viewHolder.tvMorningLabel.setTextColor(viewHolder.colorHighlight);
                    viewHolder.llMorningSchedule.setBackgroundColor(viewHolder.bgColorHighlight);
                } else if (dayScheduleInfo.am.clinic_type == 2) {
                    strType = viewHolder.strSpecial;
                    viewHolder.tvMorningType.setTextColor(viewHolder.colorBlue);
                    viewHolder.tvMorning.setTextColor(viewHolder.colorBlue);
                    viewHolder.tvMorningLabel.setTextColor(viewHolder.colorBlue);
                    viewHolder.llMorningSchedule.setBackgroundColor(viewHolder.bgColorBlue);
                }
                viewHolder.tvMorningType.setText(strType);
                // reg_fee is shown as it is, as the slot's text.
                viewHolder.tvMorning.setText(dayScheduleInfo.am.reg_fee);
                viewHolder.llMorningSchedule.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the slot's space in the cell's layout.
                viewHolder.llMorningSchedule.setVisibility(View.INVISIBLE);
            }

            // The afternoon slot follows the same clinic_type rules as the morning slot.
            if (dayScheduleInfo.pm != null) {
                String strType = "";
                if (dayScheduleInfo.pm.clinic_type == 1) {
                    strType = viewHolder.strExpert;
                    viewHolder.tvAfternoonType.setTextColor(viewHolder.colorHighlight);
                    viewHolder.tvAfternoon.setTextColor(viewHolder.colorHighlight);
                    viewHolder.tvAfternoonLabel.setTextColor(viewHolder.colorHighlight);
                    viewHolder.llAfternoonSchedule.setBackgroundColor(viewHolder.bgColorHighlight);
                } else if (dayScheduleInfo.pm.clinic_type == 2) {
                    strType = viewHolder.strSpecial;
                    viewHolder.tvAfternoonType.setTextColor(viewHolder.colorBlue);
                    viewHolder.tvAfternoon.setTextColor(viewHolder.colorBlue);
                    viewHolder.tvAfternoonLabel.setTextColor(viewHolder.colorBlue);
                    viewHolder.llAfternoonSchedule.setBackgroundColor(viewHolder.bgColorBlue);
                }
                viewHolder.tvAfternoonType.setText(strType);
                viewHolder.tvAfternoon.setText(dayScheduleInfo.pm.reg_fee);
                viewHolder.llAfternoonSchedule.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llAfternoonSchedule.setVisibility(View.INVISIBLE);
            }
        } else {
            // Binding null makes onViewClicked ignore taps on this cell.
            viewHolder.bind(null, listener);
            viewHolder.tvDate.setText("");
            viewHolder.llMorningSchedule.setVisibility(View.INVISIBLE);
            viewHolder.llAfternoonSchedule.setVisibility(View.INVISIBLE);
        }

        // Only the last cell hides its divider, and GONE also removes the divider's space.
        if (position == getCount() - 1) {
            viewHolder.vDivider.setVisibility(View.GONE);
        } else {
            viewHolder.vDivider.setVisibility(View.VISIBLE);
        }

        convertView.setMinimumWidth(itemWidth);
        return convertView;
    }

    /**
     * Holds one cell's views and the colors and strings bound from resources. It also holds the
     * day and listener from the latest bind call, which onViewClicked reads.
     */
    public static class ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.ll_morning_schedule)
        LinearLayout llMorningSchedule;
        @BindView(R.id.ll_afternoon_schedule)
        LinearLayout llAfternoonSchedule;
        @BindView(R.id.tv_morning_type)
        TextView tvMorningType;
        @BindView(R.id.tv_afternoon_type)
        TextView tvAfternoonType;
        @BindView(R.id.tv_morning)
        TextView tvMorning;
        @BindView(R.id.tv_afternoon)
        TextView tvAfternoon;
        @BindView(R.id.tv_morning_label)
        TextView tvMorningLabel;
        @BindView(R.id.tv_afternoon_label)
        TextView tvAfternoonLabel;
        @BindView(R.id.v_divider)
        View vDivider;

        @BindColor(R.color.common_view_highlight_color)
        int colorHighlight;
        @BindColor(R.color.color_fae1d1)
        int bgColorHighlight;
        @BindColor(R.color.color_00a3ff)
        int colorBlue;
        @BindColor(R.color.color_c3ecfa)
        int bgColorBlue;
        @BindString(R.string.reg_type_expert)
        String strExpert;
        @BindString(R.string.reg_type_special)
        String strSpecial;

        private DayScheduleInfo scheduleInfo;
        private OnScheduleClickListener listener;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(DayScheduleInfo info, OnScheduleClickListener l) {
            this.scheduleInfo = info;
            listener = l;
        }

        /**
         * Does nothing without a listener or a day. Otherwise the clicked view's id picks the
         * half, and a half with no info sends no callback.
         */
        @OnClick({R.id.ll_morning_schedule, R.id.ll_afternoon_schedule})
        public void onViewClicked(View view) {
            if (listener != null && scheduleInfo != null) {
                switch (view.getId()) {
                    case R.id.ll_morning_schedule:
                        if (scheduleInfo.am != null) {
                            listener.onMorningClicked(scheduleInfo.am);
                        }
                        break;
                    case R.id.ll_afternoon_schedule:
                        if (scheduleInfo.pm != null) {
                            listener.onAfternoonClicked(scheduleInfo.pm);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Receives the info of the tapped half-day slot; only non-null halves are passed to it.
     */
    public interface OnScheduleClickListener {
        public void onMorningClicked(HalfDayScheduleInfo scheduleInfo);

        public void onAfternoonClicked(HalfDayScheduleInfo scheduleInfo);
    }

}
