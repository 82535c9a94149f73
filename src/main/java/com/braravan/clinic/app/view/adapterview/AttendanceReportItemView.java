/*
 * Row of an attendance report list showing a person's name and a comma-separated summary of their
 * exceptions, or a "none" string when the list is empty.
 */
package com.braravan.clinic.app.view.adapterview;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.AddtendanceReportBean;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.view.BaseCommonView;

public class AttendanceReportItemView extends BaseCommonView {
    @BindView(R.id.name_txt)
    TextView nameTxt;
    @BindView(R.id.des_txt)
    TextView desTxt;

    public AttendanceReportItemView(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_attendance_report;
    }

    @Override
    public void setData(int position, Object data) {
        AddtendanceReportBean bean = (AddtendanceReportBean) data;
        nameTxt.setText(bean.name);
        // Emptiness is judged by ListUtils.isEmpty, and the early return skips building the
        // summary.
        if (ListUtils.isEmpty(bean.exceptionList)) {
            desTxt.setText(R.string.none);
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Each entry is its name followed directly by its count, with commas only between entries:
        // entries (A, 2) and (B, 1) give "A2,B1".
        for (int i = 0; i < bean.exceptionList.size(); i++) {
            builder.append(bean.exceptionList.get(i).exceptionName + bean.exceptionList.get(i).exceptionCount);
            if (i != bean.exceptionList.size() - 1) {
                builder.append(",");
            }
        }
        desTxt.setText(builder.toString());
    }
}
