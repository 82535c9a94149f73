/*
 * Shows one calendar day page from a MedicationCalendarBean passed in through fragment arguments.
 * The page holds a year/month/weekday line, the day of month as two digit images, the lunar date,
 * up to three holiday labels, and the should, avoid and proverb texts. newInstance packs the index
 * and the bean into the arguments, and onCreate reads them back. onCreateView binds the views and
 * onViewCreated fills them, leaving them untouched when the bean is null.
 */
package com.braravan.clinic.app.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.MedicationCalendarBean;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.DensityUtils;

/**
 * 药品信息日历
 */
public class MedicationCalendaFragment extends AppFragment{

    @BindView(R.id.tv_year_month)
    TextView tvYearMonth;
    @BindView(R.id.tv_lunar_year)
    TextView tvLunarYear;
    @BindView(R.id.tv_should)
    TextView tvShould;
    @BindView(R.id.tv_avoid)
    TextView tvAvoid;
    @BindView(R.id.tv_proverb)
    TextView tvProverb;
    @BindView(R.id.iv_day_first)
    ImageView ivDayFirst;
    @BindView(R.id.iv_day_second)
    ImageView ivDaySecond;
    @BindView(R.id.ll_holiday)
    LinearLayout llHoliday;

    private MedicationCalendarBean calendarBean;
    /**
     * Drawables for the digits 0 to 9, where each index is the digit it shows.
     */
    private int[] dayDigitResIds = new int[]{
            R.drawable.ic_calendar_zero, R.drawable.ic_calendar_one, R.drawable.ic_calendar_two,
            R.drawable.ic_calendar_three, R.drawable.ic_calendar_four, R.drawable.ic_calendar_five,
            R.drawable.ic_calendar_six, R.drawable.ic_calendar_seven, R.drawable.ic_calendar_eight,
            R.drawable.ic_calendar_nine};
    /**
     * The index passed to newInstance as "num". It defaults to 1 when the arguments do not contain
     * it.
     */
    private int dayIndex;

    /**
     * The values go into arguments, not constructor parameters, so they survive when the system
     * recreates the fragment. The bean must be Serializable to fit in the Bundle.
     */
    public static MedicationCalendaFragment newInstance(int num, MedicationCalendarBean bean) {
        MedicationCalendaFragment f = new MedicationCalendaFragment();
        // Supply num input as an argument.
        Bundle args = new Bundle();
        args.putInt("num", num);
        args.putSerializable("calendarBean",bean);
        f.setArguments(args);
        return f;
    }

    /**
     * Adds one vertical orange label to llHoliday. Nothing is added when StringUtils.isEmpty
     * rejects the string.
     */
    private void addHolidayLabel(String string) {
        if (!StringUtils.isEmpty(string)) {
            TextView tv = new TextView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Puts a 10 dp gap, converted to pixels for this screen, below each stacked label.
            layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(getActivity(), 10.0F));
            tv.setLayoutParams(layoutParams);
            // One em wide, so the text wraps to about one character per line and reads from top to
            // bottom.
            tv.setEms(1);
            tv.setTextColor(getResources().getColor(R.color.color_orange));

            Drawable topDrawable = getResources().getDrawable(R.drawable.ic_symbol_top);
            // Top is set to 2, so each symbol is drawn 2 pixels lower and 2 pixels shorter than
            // its intrinsic size.
            topDrawable.setBounds(0, 2, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
            Drawable bottomDrawable = getResources().getDrawable(R.drawable.ic_symbol_bottom);
            bottomDrawable.setBounds(0, 2, bottomDrawable.getIntrinsicWidth(), bottomDrawable.getIntrinsicHeight());


            // The leading and trailing "0" placeholders are replaced by the top and bottom symbol images
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("0");
            stringBuilder.append(string);
            // The index of the trailing placeholder. For "AB" the text becomes "0AB0" and
            // insertIndex is 3.
            int insertIndex = stringBuilder.length();

            stringBuilder.append("0");
            SpannableString spannableString = new SpannableString(stringBuilder);

            ImageSpan topImage = new ImageSpan(topDrawable);
            ImageSpan bottomImage = new ImageSpan(bottomDrawable);
            // Each span covers exactly one placeholder character. In the "AB" example the top
            // image covers 0 to 1 and the bottom image covers 3 to 4.
            spannableString.setSpan(topImage, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(bottomImage, insertIndex, insertIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            tv.setText(spannableString);
            llHoliday.addView(tv);
        }

    }

    private void showDayImages() {
        // Splits the day of month into tens and units. Day 27 shows the images for 2 and 7, and
        // day 5 shows 0 and 5.
        int day = DateUtils.getDayOfMonth(DateUtils.toMillis(calendarBean.getYearMonthDay()));
        ivDayFirst.setImageResource(dayDigitResIds[day / 10]);
        ivDaySecond.setImageResource(dayDigitResIds[day % 10]);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance.
        dayIndex = getArguments().getInt("num", 1);
        calendarBean = (MedicationCalendarBean) getArguments().getSerializable("calendarBean");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The last two arguments ensure LayoutParams are inflated
        // properly.
        View view = inflater.inflate(R.layout.frag_medication_calendar, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a bean the views keep their layout defaults.
        if (null != calendarBean) {
            long currentMillis = DateUtils.toMillis(calendarBean.getYearMonthDay());
            // The year and month come from the parsed date, while the weekday text comes directly
            // from the bean.
            tvYearMonth.setText(getString(R.string.year_month_week, "" + DateUtils.getYear(currentMillis), "" + DateUtils.getMonth(currentMillis), calendarBean.getWeek()));
            showDayImages();
            tvLunarYear.setText(getString(R.string.calendar_lunar_year_month, calendarBean.getLunarYear(), calendarBean.getLunarMonthDay()));

            // A label is appended only for each non-empty holiday, in order, so zero to three
            // labels appear.
            addHolidayLabel(calendarBean.getHolidayOne());
            addHolidayLabel(calendarBean.getHolidayTwo());
            addHolidayLabel(calendarBean.getHolidayThree());

            tvShould.setText(calendarBean.getShould());
            tvAvoid.setText(calendarBean.getAvoid());
            tvProverb.setText(calendarBean.getProverb());
        }
    }

}
