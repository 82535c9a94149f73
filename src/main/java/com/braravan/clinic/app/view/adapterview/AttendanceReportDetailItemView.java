/*
 * Row of an attendance report detail list. It shows the date with its weekday and, for the start
 * and end of the day, either the clock time or an exception name colored by exception type.
 */
package com.braravan.clinic.app.view.adapterview;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.AddtendanceReportDetailBean;
import com.braravan.clinic.app.view.BaseCommonView;

public class AttendanceReportDetailItemView extends BaseCommonView {
    @BindView(R.id.time_txt)
    TextView timeTxt;
    @BindView(R.id.go_to_work_txt)
    TextView goToWorkTxt;
    @BindView(R.id.go_off_work_txt)
    TextView goOffWorkTxt;

    public AttendanceReportDetailItemView(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_attendance_report_detail;
    }

    @Override
    public void setData(int position, Object data) {
        AddtendanceReportDetailBean bean = (AddtendanceReportDetailBean) data;
        String des = bean.getWeekDayDes(bean.weekdayCode);
        // Every '-' in the date becomes '.', and the weekday description follows after a space.
        timeTxt.setText(bean.attendanceDate.replaceAll("-", "\\.") + " " + des);
        bindExceptionText(goToWorkTxt, bean.bExceptionType, bean, true);
        bindExceptionText(goOffWorkTxt, bean.eExceptionType, bean, false);
    }

    /**
     * isFirst picks the b-prefixed fields for the first text and the e-prefixed ones for the
     * second. Types 1 and 2 show only the exception name, and types 3 and 4 show the time directly
     * followed by the name. Any other type shows just the time in the plain text color.
     */
    void bindExceptionText(TextView textView, int exceptionType, AddtendanceReportDetailBean bean, boolean isFirst) {
        switch (exceptionType) {
            case 1:
            case 2:
                textView.setTextColor(getResources().getColor(R.color.color_ffba23));
                textView.setText(isFirst ? bean.bExceptionName : bean.eExceptionName);
                break;
            case 3:
            case 4:
                textView.setTextColor(getResources().getColor(R.color.theme_orange));
                textView.setText(isFirst ? bean.bTime + bean.bExceptionName : bean.eTime + bean.eExceptionName);
                break;
            default:
                textView.setText(isFirst ? bean.bTime : bean.eTime);
                textView.setTextColor(getResources().getColor(R.color.text_color_94));
                break;
        }
    }
}
