/*
 * Shows a row of day cells for a search result. Each cell has a date label and morning and
 * afternoon slots, and a slot reads as bookable when that half has schedule info. setData takes
 * the title dates and the filtered schedules from a DayScheduleResult as two parallel lists.
 * getView binds each filled cell's holder to its day and the listener. A tap on a slot that has
 * info reaches the SearchScheduleClickListener with that half-day's info.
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
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.DayScheduleInfo;
import com.braravan.clinic.app.bean.HalfDayScheduleInfo;
import com.braravan.clinic.app.session.AppConstants;
import com.braravan.clinic.app.model.response.DayScheduleResponse;
import com.braravan.clinic.app.utils.DateUtils;

import java.util.List;

public class DateSelectInSearchListAdapter extends BaseAdapter {
    private ForegroundColorSpan secondaryColorSpan;
    private ForegroundColorSpan highlightColorSpan;
    private Context context;
    /**
     * Minimum cell width, applied in getView.
     */
    private int itemWidth;

    private List<String> dates;
    private List<DayScheduleInfo> scheduleInfos;

    private SearchScheduleClickListener listener;

    /**
     * For a pageSize of 1080 and a px110 dimension of 110 pixels, itemWidth is (1080 - 110) / 7 =
     * 138 after integer division. It is computed once per adapter.
     */
    public DateSelectInSearchListAdapter(Context context) {
        this.context = context;
        this.secondaryColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.common_text_color_secondary));
        this.highlightColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.common_view_highlight_color));
        // each item takes a seventh of the remaining width
        this.itemWidth = (AppConstants.pageState.pageSize - context.getResources().getDimensionPixelOffset(R.dimen.px110)) / 7;
    }

    /**
     * Week-day text, a newline, then the part after the first hyphen, so a yyyy-MM-dd string
     * becomes MM-dd.
     */
    private String formatDateLabel(String date) {
        return DateUtils.getWeekDay(date) + "\n" + date.substring(date.indexOf("-") + 1);
    }

    public void setOnScheduleClickListener(SearchScheduleClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null result is ignored and the previous lists stay in place. The lists are stored, not
     * copied, and filterDates must cover every index of titleDates.
     */
    public void setData(DayScheduleResponse.DayScheduleResult dayScheduleResult) {
        if (dayScheduleResult != null) {
            this.dates = dayScheduleResult.titleDates;
            this.scheduleInfos = dayScheduleResult.filterDates;
        }
    }

    @Override
    public int getCount() {
        // Without dates the list is empty.
        if (dates == null) {
            return 0;
        }
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_date_selelct_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only cells with both a date and a schedule entry are filled and rebound to the listener.
        if (dates.get(position) != null && scheduleInfos.get(position) != null) {
            DayScheduleInfo dayScheduleInfo = scheduleInfos.get(position);
            viewHolder.bind(dayScheduleInfo, listener);
            String dateStr = formatDateLabel(dates.get(position));
            SpannableStringBuilder builder = new SpannableStringBuilder(dateStr);
            // The colors split at index 2: the first two characters are secondary and the rest are
            // highlight.
            builder.setSpan(secondaryColorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(highlightColorSpan, 2, dateStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvDate.setText(builder);

            // A present half shows the can_order text on the highlight background. An absent half
            // goes INVISIBLE, so it keeps its space in the layout.
            if (dayScheduleInfo.am != null) {
                viewHolder.tvMorning.setText(R.string.can_order);
                viewHolder.tvMorning.setBackgroundColor(viewHolder.bgColorHighlight);
                viewHolder.tvMorning.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvMorning.setVisibility(View.INVISIBLE);
            }

            if (dayScheduleInfo.pm != null) {
                viewHolder.tvAfternoon.setText(R.string.can_order);
                viewHolder.tvAfternoon.setBackgroundColor(viewHolder.bgColorHighlight);
                viewHolder.tvAfternoon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvAfternoon.setVisibility(View.INVISIBLE);
            }
        }

        // Only the last cell hides its divider.
        if (position == getCount() - 1) {
            viewHolder.vDivider.setVisibility(View.GONE);
        } else {
            viewHolder.vDivider.setVisibility(View.VISIBLE);
        }

        convertView.setMinimumWidth(itemWidth);
        return convertView;
    }

    /**
     * Holds one cell's views and two colors from resources, plus the day and listener that
     * onViewClicked reads.
     */
    public static class ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_morning)
        TextView tvMorning;
        @BindView(R.id.tv_afternoon)
        TextView tvAfternoon;
        @BindView(R.id.v_divider)
        View vDivider;

        @BindColor(R.color.common_view_highlight_color)
        int colorHighlight;
        @BindColor(R.color.color_fae1d1)
        int bgColorHighlight;

        private DayScheduleInfo scheduleInfo;
        private SearchScheduleClickListener listener;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(DayScheduleInfo info, SearchScheduleClickListener l) {
            this.scheduleInfo = info;
            listener = l;
        }

        /**
         * Ignores taps until bind has supplied both a listener and a day. The view id picks the
         * half, and a null half sends nothing.
         */
        @OnClick({R.id.tv_morning, R.id.tv_afternoon})
        public void onViewClicked(View view) {
            if (listener != null && scheduleInfo != null) {
                switch (view.getId()) {
                    case R.id.tv_morning:
                        if (scheduleInfo.am != null) {
                            listener.onMorningClicked(scheduleInfo.am);
                        }
                        break;
                    case R.id.tv_afternoon:
                        if (scheduleInfo.pm != null) {
                            listener.onAfternoonClicked(scheduleInfo.pm);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Receives the info of the tapped half-day, which is never null.
     */
    public interface SearchScheduleClickListener {
        public void onMorningClicked(HalfDayScheduleInfo scheduleInfo);

        public void onAfternoonClicked(HalfDayScheduleInfo scheduleInfo);
    }

}
