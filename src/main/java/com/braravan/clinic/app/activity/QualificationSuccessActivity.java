package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;

/**
 * Result page of a cloud clinic application: shows the message the caller passes under "content".
 * Pressing the complete button returns RESULT_OK to the caller.
 */
public class QualificationSuccessActivity extends PASwipeBackActivity {

    private TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qualification_success;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.wanjia_cloud_clinic);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent.setText(getIntent().getStringExtra("content"));
        findViewById(R.id.btn_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
