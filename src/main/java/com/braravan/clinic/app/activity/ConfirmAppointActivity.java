/*
 * Puts the values that SelectAppointTimeActivity sent into the launching intent under the names
 * NewAppointActivity reads, then lets that activity build the form and submit.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.braravan.clinic.app.bean.CombineAppointBean;

import java.io.Serializable;

/**
 * 确认预约：为 SelectAppointTimeActivity 选好的日期和时段填写就诊人并提交预约。
 * 表单与提交沿用 NewAppointActivity，这里只把选时段页面传来的参数换成它读取的参数：
 * selectedDate → apptdate，timeSpan（开始-结束）→ scheduleStartTime / scheduleEndTime，
 * type 0 的 intervalId → timeSpanId，type 1 的 data.scheduleInfo.intervalInfos → timeSpanList。
 */
public class ConfirmAppointActivity extends NewAppointActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // NewAppointActivity reads its extras in onCreate, so they are put in place before it.
        Intent intent = getIntent();
        if (intent != null) {
            intent.putExtra("apptdate", intent.getStringExtra("selectedDate"));
            // doctorId is also copied to employId, as the doctor the appointment is for.
            intent.putExtra("employId", intent.getStringExtra("doctorId"));
            String timeSpan = intent.getStringExtra("timeSpan");
            // The text is split at its first "-", so "09:00-09:30" gives "09:00" and "09:30".
            // Without a "-", neither extra is set.
            if (!TextUtils.isEmpty(timeSpan) && timeSpan.contains("-")) {
                intent.putExtra("scheduleStartTime", timeSpan.substring(0, timeSpan.indexOf("-")));
                intent.putExtra("scheduleEndTime", timeSpan.substring(timeSpan.indexOf("-") + 1));
            }
            // A missing type counts as 0, so such launches take the intervalId branch.
            if (1 == intent.getIntExtra("type", 0)) {
                CombineAppointBean bean = (CombineAppointBean) intent.getSerializableExtra("data");
                if (bean != null && bean.scheduleInfo != null) {
                    // Cast to Serializable because putExtra needs a Serializable value; nothing is
                    // set when the bean or its scheduleInfo is null.
                    intent.putExtra("timeSpanList", (Serializable) bean.scheduleInfo.intervalInfos);
                }
            } else {
                intent.putExtra("timeSpanId", intent.getStringExtra("intervalId"));
            }
        }
        super.onCreate(savedInstanceState);
    }
}
