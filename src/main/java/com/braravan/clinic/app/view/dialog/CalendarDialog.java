/*
 * Shows a month calendar in a dialog and reacts to day taps. CalendarDayAdapter draws each day
 * cell. On a tap it moves selectedDay to that cell, redraws the grid and passes the day to the
 * click listener, which onCreateDialog sets to this dialog. onItemClick then counts the tap,
 * records and logs the date and shows a toast.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.utils.LogUtils;
import com.braravan.clinic.app.widget.scrollcalendar.CalendarData;
import com.braravan.clinic.app.widget.scrollcalendar.WJCalendar;

public class CalendarDialog extends DialogFragment implements WJCalendar.OnItemClickListener{
    @BindView(R.id.calendar)
    WJCalendar calendar;
    private int clickCount = 0;
    /**
     * Holds the date string of the most recently tapped day and is replaced on each tap.
     */
    private String startDate;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){

        Dialog dialog = new Dialog(getContext(), R.style.alert_theme);
        dialog.setContentView(R.layout.dialog_calendar);
        // Binding must come before setCalendarAdapter below, because calendar is null until
        // ButterKnife fills it.
        ButterKnife.bind(this,dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        calendar.setCalendarAdapter(new CalendarDayAdapter(getContext()));
        // With this dialog registered, each day tap reaches onItemClick after the adapter has
        // already updated its selection.
        calendar.setOnItemClickLitener(this);

        return dialog;
    }

    @Override
    public void onItemClick(CalendarData day) {

        clickCount++;

        startDate = day.getDate();

        LogUtils.log("startday--" +startDate );

        Toast.makeText(WanjiaApplication.getAppContext(),"请选择结束日期", Toast.LENGTH_SHORT).show();
    }

    class CalendarDayAdapter extends WJCalendar.CalendarAdapter {

        public CalendarDayAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_calendar;
        }

        @Override
        public View getItemView(final int position,View convertView, ViewHolder itemHolder) {
            final CalendarData day = (CalendarData) getItem(position);
            final TextView tvDay = (TextView) itemHolder.findView(R.id.tv_calendar_day);
            final LinearLayout ll = (LinearLayout) itemHolder.findView(R.id.ll_day);
            tvDay.setText(String.valueOf(day.day));
            ll.setSelected(false);
            // Cells are styled in priority order. The selected day wins over everything, then days
            // of the previous or next month are greyed, then today gets its own background, and
            // all other days are plain. For example, a selected today shows the selected
            // background, not the today one.
            if (!day.isSameDay(selectedDay)) {
                if (day.isLastMonthDay || day.isNextMonthDay) {
                    tvDay.setTextColor(this.context.getResources().getColor(R.color.color_gray_text));
                    ll.setBackgroundResource(R.color.color_white);
                } else if (day.isSameDay(todayDate)) {
                    tvDay.setTextColor(this.context.getResources().getColor(R.color.color_black_text));
                    ll.setBackgroundResource(R.drawable.img_calendar_today_bg);
                } else {
                    tvDay.setTextColor(this.context.getResources().getColor(R.color.color_black_text));
                    ll.setBackgroundResource(R.color.color_white);
                }
            } else {
                tvDay.setTextColor(context.getResources().getColor(R.color.color_white));
                ll.setBackgroundResource(R.drawable.img_calendar_select_bg);
            }
            // The listener is set again on each getItemView call because cell views can be reused;
            // the captured position decides which day is selected.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedDay = datas.get(position);
                    lastClickedDay = datas.get(position);
                    notifyDataSetChanged();
                    LogUtils.logWithTag("myCalender",day.year + "年" + day.month + "月" + day.day);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(day);
                    }
                }
            });
            return convertView;
        }
    }
}
