/*
 * Shows a screen for rating how a feedback item was handled, with a star rating, a remark field
 * and a confirm button. The views are looked up by ButterKnife.bind in onCreate, so the bound
 * fields are null until that call returns. initViews sets the title bar text.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;

public class FeedBackResultActivity extends PASwipeBackActivity {

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.edt_remark)
    EditText remark;
    @BindView(R.id.btn_ensure)
    Button ensure;


    private void readRating() {
        ratingBar.getRating();//获取评分
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_feedback_result;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle("评价处理结果");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before the listener is attached, because ensure is assigned only
        // by this call.
        ButterKnife.bind(this);
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });


    }
}
