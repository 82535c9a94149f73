/*
 * Draws one cell of the scrolling calendar grid. Next-month padding cells are hidden. Other cells
 * get day-number and background colours depending on whether the cell is the adapter's selected
 * day, a past day, today or a later day. A state label shows for only one state value. Clicking a
 * cell sets the inherited selectedDay and lastClickedDay, redraws every cell and passes the day to
 * the registered item listener.
 */
package com.braravan.clinic.app.widget.scrollcalendar;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.utils.LogUtils;

public class AttendanceCalendarAdapter extends WJCalendar.CalendarAdapter {


    /**
     * Picks one of two drawable sets for the today and selected backgrounds. Only 1 and 2 are
     * handled; any other value leaves the background the recycled view already had.
     */
    private int mode;

    public AttendanceCalendarAdapter(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_calendar_attendance;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewHolder viewHolder) {
        final CalendarData data = (CalendarData) getItem(position);
        TextView day = viewHolder.findView(R.id.tv_calendar_day);
        TextView state = viewHolder.findView(R.id.tv_state);
        LinearLayout ll_day = viewHolder.findView(R.id.ll_day);
        // INVISIBLE keeps the cell's slot in the seven-column grid. Returning here skips text,
        // colours and the click listener. Previous-month padding cells fall through and are drawn
        // like ordinary days.
        if (data.isNextMonthDay) {
            ll_day.setVisibility(View.INVISIBLE);
            return convertView;
        } else {
            ll_day.setVisibility(View.VISIBLE);
        }
        day.setText(String.valueOf(data.day));
        // The selected day is tested first, so a selected cell gets white text and the selection
        // background even when it is today or in the past.
        if (!data.isSameDay(selectedDay)) {
            if (data.isBeforeToday(todayDate)) {
                day.setTextColor(context.getResources().getColor(R.color.color_gray_text));
                state.setTextColor(context.getResources().getColor(R.color.color_gray_text));
                ll_day.setBackgroundResource(R.color.color_white);
            } else if (data.isSameDay(todayDate)) {
                day.setTextColor(context.getResources().getColor(R.color.color_black_text));
                state.setTextColor(context.getResources().getColor(R.color.color_gray_text));
                if (mode == 1) {
                    ll_day.setBackgroundResource(R.drawable.img_calendar_today_bg);
                } else if (mode == 2) {
                    ll_day.setBackgroundResource(R.drawable.img_calendar_today_bg_blue);
                }

            } else {
                day.setTextColor(context.getResources().getColor(R.color.color_black_text));
                state.setTextColor(context.getResources().getColor(R.color.color_gray_text));
                ll_day.setBackgroundResource(R.color.color_white);
            }
        } else {
            day.setTextColor(context.getResources().getColor(R.color.color_white));
            state.setTextColor(context.getResources().getColor(R.color.color_white));
            if (mode == 1) {
                ll_day.setBackgroundResource(R.drawable.img_calendar_select_bg);
            } else if (mode == 2) {
                ll_day.setBackgroundResource(R.drawable.img_calendar_select_bg_blue);
            }
        }

        // 自定义状态值
        if (data.getState() == 3) {
            // INVISIBLE rather than GONE keeps the label's space, so day numbers stay aligned
            // across cells.
            state.setVisibility(View.VISIBLE);
        } else {
            state.setVisibility(View.INVISIBLE);
        }
        ll_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read again from datas by the captured position. notifyDataSetChanged
                // then rebinds every cell against the new selectedDay, which moves the highlight.
                selectedDay = datas.get(position);
                lastClickedDay = datas.get(position);
                notifyDataSetChanged();
                LogUtils.log("myCalender", data.year + "年" + data.month + "月" + data.day);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data);
                }
            }
        });
        return convertView;

    }




}
