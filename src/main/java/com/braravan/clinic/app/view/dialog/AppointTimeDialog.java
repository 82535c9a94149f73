/*
 * Shows a bottom sheet where the user picks a day from a scrolling calendar and a one-hour slot
 * from one of three periods, then reports the choice. onCreateDialog sets the layout and binds the
 * views before it calls configureDialog, setupButtons and setupContent, in that order, since the
 * last two use the bound views. The calendar adapter and the list click handler write
 * selectedDate, selectedSlot, startTime and endTime, and onClick reads them. The tabs swap the
 * list data and clear the slot, cancel clears and dismisses, and confirm needs a slot before it
 * passes date, start and end to the listener.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.adapter.BaseListAdapter;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.widget.scrollcalendar.CalendarData;
import com.braravan.clinic.app.widget.scrollcalendar.WJCalendar;

import java.util.Arrays;

public class AppointTimeDialog extends DialogFragment {
    @BindView(R.id.calendar)
    WJCalendar calendar;
    @BindView(R.id.tv_morning)
    TextView tvMorning;
    @BindView(R.id.tv_afternoon)
    TextView tvAfternoon;
    @BindView(R.id.tv_night)
    TextView tvNight;
    @BindView(R.id.lv_time)
    ListView lvTime;
    @BindView(R.id.btn_left)
    TextView btnLeft;
    @BindView(R.id.btn_right)
    TextView btnRight;
    TimeListAdapter timeListAdapter;
    /**
     * Set to today's date in setupContent and replaced whenever a calendar day is tapped; it is
     * passed as the date argument on confirm.
     */
    private String selectedDate = "";
    /**
     * Empty means no slot is chosen; confirm will not proceed while it is empty, and every tab
     * switch resets it.
     */
    private String selectedSlot = "";
    /**
     * Holds the start and end halves of selectedSlot, split on the hyphen in the list click
     * handler.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Each slot is one hour wide and written as start-end with a single hyphen, which the click
     * handler relies on when it splits the string.
     */
    private String[] morningSlots = {
            "08:00-09:00",
            "09:00-10:00",
            "10:00-11:00",
            "11:00-12:00"
    };

    private String[] afternoonSlots = {
            "13:00-14:00",
            "14:00-15:00",
            "15:00-16:00",
            "16:00-17:00",
            "17:00-18:00"
    };

    private String[] nightSlots = {
            "18:00-19:00",
            "19:00-20:00",
            "20:00-21:00",
            "21:00-22:00"
    };

    /**
     * Set by the caller through setOnTimeSelectedListener. While it is null, confirm dismisses
     * without reporting anything.
     */
    private OnTimeSelectedListener listener;

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Must run after ButterKnife.bind because it uses btnLeft, btnRight and tvMorning; marking the
     * morning tab selected matches the morning list that setupContent loads.
     */
    public void setupButtons() {

        btnLeft.setText("取消");
        btnLeft.setTextColor(this.getResources().getColor(R.color.color_orange));
        btnRight.setText("确定");
        btnRight.setTextColor(this.getResources().getColor(R.color.color_orange));


        tvMorning.setSelected(true);

    }

    public void configureDialog(Dialog dialog) {

        // The back key can close the dialog but a touch outside it cannot; the window spans the
        // screen width, is as tall as its content and sits at the bottom edge.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    public void setupContent() {

        applyTabTextSize();

        // ✅ 1. Setup Calendar Adapter
        AppointCalendarAdapter calendarAdapter = new AppointCalendarAdapter(getContext());
        // Seeding selectedDate with today lets the user confirm without tapping a day.
        selectedDate = calendarAdapter.todayDate.getDate();
        calendar.setCalendarAdapter(calendarAdapter);

// ✅ 2. Setup Time ListView Adapter
        timeListAdapter = new TimeListAdapter(getContext());
        // Show Morning slots by default
        timeListAdapter.setData2(Arrays.asList(morningSlots));  // Default tab showing Morning
        lvTime.setAdapter(timeListAdapter);


// ✅ 3. Item Click Listener for ListView
        lvTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Storing the tapped position makes bind show the tick only on that row once
                // notifyDataSetChanged redraws the list.
                timeListAdapter.selectedPosition6 = position;
                selectedSlot = timeListAdapter.getItem(position);


                // For the slot 09:00-10:00, the split yields 09:00 as startTime and 10:00 as
                // endTime.
                startTime = selectedSlot.split("-")[0]; // "09:00"
                endTime = selectedSlot.split("-")[1];   // "10:00"


                timeListAdapter.notifyDataSetChanged();

            }
        });

    }

    /**
     * Shrinks each tab label to 12sp from its third character to the end, converted to pixels by
     * StringUtils2.sp2px, and leaves the first two characters at the layout size. Each label must
     * be at least two characters long, or setSpan throws.
     */
    private void applyTabTextSize() {
        // MORNING
        Spannable spannableMorning = new SpannableString(tvMorning.getText().toString());
        spannableMorning.setSpan(
                new AbsoluteSizeSpan(StringUtils2.sp2px(getContext(), 12.0F)),
                2, // from the third character to the end
                spannableMorning.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        tvMorning.setText(spannableMorning);

        // AFTERNOON
        Spannable spannableAfternoon = new SpannableString(tvAfternoon.getText().toString());
        spannableAfternoon.setSpan(
                new AbsoluteSizeSpan(StringUtils2.sp2px(getContext(), 12.0F)),
                2,
                spannableAfternoon.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        tvAfternoon.setText(spannableAfternoon);

        // NIGHT
        Spannable spannableNight = new SpannableString(tvNight.getText().toString());
        spannableNight.setSpan(
                new AbsoluteSizeSpan(StringUtils2.sp2px(getContext(), 12.0F)),
                2,
                spannableNight.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        tvNight.setText(spannableNight);


    }
    @OnClick({
            R.id.tv_morning,
            R.id.tv_afternoon,
            R.id.tv_night,
            R.id.btn_left,
            R.id.btn_right
    })
    void onClick(View view){

        // Each tab selects itself and deselects the other two, so only one tab shows as selected.
        // It also clears the row tick and selectedSlot so a slot from another period cannot be
        // confirmed, then loads that period's slots.
        switch (view.getId()) {
            case R.id.tv_morning:
                tvMorning.setSelected(true);
                tvAfternoon.setSelected(false);
                tvNight.setSelected(false);
                timeListAdapter.selectedPosition6 = -1;
                selectedSlot = "";
                timeListAdapter.setData2(Arrays.asList(morningSlots));
                timeListAdapter.notifyDataSetChanged();
                break;

            case R.id.tv_afternoon:
                tvMorning.setSelected(false);
                tvAfternoon.setSelected(true);
                tvNight.setSelected(false);
                timeListAdapter.selectedPosition6 = -1;
                selectedSlot = "";
                timeListAdapter.setData2(Arrays.asList(afternoonSlots));
                timeListAdapter.notifyDataSetChanged();
                break;

            case R.id.tv_night:
                tvMorning.setSelected(false);
                tvAfternoon.setSelected(false);
                tvNight.setSelected(true);
                timeListAdapter.selectedPosition6 = -1;
                selectedSlot = "";
                timeListAdapter.setData2(Arrays.asList(nightSlots));
                timeListAdapter.notifyDataSetChanged();
                break;

            case R.id.btn_left:
                // Cancel clears the chosen date and slot and dismisses without calling the
                // listener.
                selectedDate = "";
                selectedSlot = "";
                dismiss();
                break;

            case R.id.btn_right:
                // With no slot chosen, confirm only shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(selectedSlot)) {
                    Toast.makeText(getContext(), "请选择时段", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (listener != null) {
                    listener.onTimeSelected(selectedDate, startTime, endTime);
                }
                dismiss();
                break;}
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){

        Dialog dialog = new Dialog(getContext(),R.style.dialog_bottom);
        dialog.setContentView(R.layout.dialog_appoint_time_select);
        // Binding against the dialog searches the content view set just above, so setContentView
        // must come first.
        ButterKnife.bind(this,dialog);
        configureDialog(dialog);
        setupButtons();
        setupContent();

        return dialog;
    }

    /**
     * Lists the current period's slot strings and ticks one row; selectedPosition6 is -1 when no
     * row is chosen, is set by the dialog on a tap and is reset on a tab switch.
     */
    class TimeListAdapter extends BaseListAdapter<String> {
        public int selectedPosition6 = -1;

        public TimeListAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder itemHolder;
            // A recycled row already carries its ViewHolder in its tag, so views are inflated only
            // for new rows.
            if (convertView != null) {
                itemHolder = (ViewHolder) convertView.getTag();
            } else {
                itemHolder = new ViewHolder(R.layout.item_appoint_time, inflater);
                convertView = itemHolder.getItemView();
                convertView.setTag(itemHolder);
            }
            itemHolder.bind(data.get(position), position);
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.iv_tick)
            ImageView ivTick;

            View itemView;

            public ViewHolder(int layoutId, LayoutInflater inflater) {
                itemView = inflater.inflate(layoutId, null);
                ButterKnife.bind(this, itemView);
            }

            public View getItemView() {
                return itemView;
            }

            /**
             * Sets the slot text and shows ivTick only when pos equals selectedPosition6, so while
             * it is -1 every row is unticked.
             */
            public void bind(String data, int pos) {
                tvTime.setText(data);
                ivTick.setVisibility(pos == selectedPosition6 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Draws the dialog's day cells. A tapped day becomes selectedDay and is redrawn, and its date
     * is written into the dialog's selectedDate before any click listener set on the adapter is
     * told.
     */
    class AppointCalendarAdapter extends WJCalendar.CalendarAdapter {

        public AppointCalendarAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_appoint_calendar;
        }

        @Override
        public View getItemView(final int position, View convertView, ViewHolder itemHolder) {

            final CalendarData day = (CalendarData) getItem(position);
            final TextView tvDay = (TextView) itemHolder.findView(R.id.tv_day);

            tvDay.setText(String.valueOf(day.day));
            tvDay.setSelected(false);

            // The selected style takes precedence over today's, so a selected today shows the
            // selected background.
            if (day.isSameDay(this.selectedDay)) {
                tvDay.setTextColor(context.getResources().getColor(R.color.color_white));
                tvDay.setBackgroundResource(R.drawable.img_calendar_select_bg);
            } else {
                if (day.isSameDay(todayDate)) {
                    tvDay.setTextColor(this.context.getResources().getColor(R.color.color_black_text));
                    tvDay.setBackgroundResource(R.drawable.img_calendar_today_bg);

               } else {
                    tvDay.setTextColor(this.context.getResources().getColor(R.color.color_black_text));
                    tvDay.setBackgroundResource(R.color.color_white);
                }
            }

            tvDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured on each getItemView call, so a tap selects the day
                    // this cell currently shows.
                    selectedDay = datas.get(position);
                    lastClickedDay = datas.get(position);
                    selectedDate = selectedDay.getDate();
                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(day);
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Receives the chosen date and the slot's start and end, such as 09:00 and 10:00, once the
     * user confirms.
     */
    public interface OnTimeSelectedListener {
        void onTimeSelected(String date, String startTime, String endTime);
    }
}
