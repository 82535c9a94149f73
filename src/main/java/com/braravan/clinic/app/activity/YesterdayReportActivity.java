/*
 * Shows the clinic's report for the previous day: revenue and visit counts with their
 * period-over-period changes, review counts, and up to four stock warnings. onCreate binds the
 * views, then loadReport shows a zero warning count and requests the report for the session's
 * clinic id. On success, bindReport fills the screen and only then makes the four cards clickable;
 * each card opens a management screen. Both the back key and the title's right button start
 * MainActivity instead of simply closing.
 */
package com.braravan.clinic.app.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.YesterdayReportBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.ObjectUtils;
import com.braravan.clinic.app.view2.LoadingView;

public class YesterdayReportActivity extends BraraVanBaseActivity implements View.OnClickListener,LoadingView {

    @BindView(R.id.tv_yesterday_revenue) //昨日营收
    TextView yesterdayRevenueView;
    @BindView(R.id.tv_revenue_contrast) //环比增减
    TextView revenueContrastView;
    @BindView(R.id.revenue_contrast) //环比增减单位
    TextView revenueContrastUnitView;
    @BindView(R.id.tv_yesterday_visit) //昨日就诊人数
    TextView yesterdayVisitView;
    @BindView(R.id.tv_visit_contrast) //环比增减
    TextView visitContrastView;
    @BindView(R.id.visit_contrast) //环比增减单位
    TextView visitContrastUnitView;

    /**
     * A positive ratio is drawn in upColor and a negative one in downColor. A zero ratio keeps the
     * layout's own colours.
     */
    @BindColor(R.color.common_view_highlight_color)
    int upColor;
    @BindColor(R.color.color_1dc576)
    int downColor;

    @BindView(R.id.tv_comment_num) //总评论数
    TextView commentNumView;
    @BindView(R.id.tv_wait_recomment) //待回复
    TextView waitRecommentView;
    @BindView(R.id.tv_bad_comment) //差评
    TextView badCommentView;

    @BindView(R.id.tv_all_medicine) //所有药品warn
    TextView allMedicineView;
    @BindView(R.id.tv_num_1)
    TextView num1View;
    @BindView(R.id.tv_unit_1)
    TextView unit1View;
    @BindView(R.id.tv_medicine_name_1)
    TextView medicine1View;

    @BindView(R.id.tv_num_2)
    TextView num2View;
    @BindView(R.id.tv_unit_2)
    TextView unit2View;
    @BindView(R.id.tv_medicine_name_2)
    TextView medicine2View;

    @BindView(R.id.tv_num_3)
    TextView num3View;
    @BindView(R.id.tv_unit_3)
    TextView unit3View;
    @BindView(R.id.tv_medicine_name_3)
    TextView medicine3View;

    @BindView(R.id.tv_num_4)
    TextView num4View;
    @BindView(R.id.tv_unit_4)
    TextView unit4View;
    @BindView(R.id.tv_medicine_name_4)
    TextView medicine4View;

    @BindView(R.id.rl_item_4)
    RelativeLayout rlItem4View;
    @BindView(R.id.line2)
    View line2View;
    @BindView(R.id.ll_layout_1)
    LinearLayout llLayout1View;
    @BindView(R.id.ll_layout_2)
    LinearLayout llLayout2View;
    @BindView(R.id.rl_item_2)
    RelativeLayout rlItem2View;
    @BindView(R.id.line1)
    View line1View;

    @BindView(R.id.card_view4)
    CardView card4View;
    @BindView(R.id.card_view3) //评论管理
    CardView card3View;
    @BindView(R.id.card_view2)
    CardView card2View;
    @BindView(R.id.card_view1)
    CardView card1View;

    @Override
    protected int getLayoutId() {
        return R.layout.act_yesterdayreport;
    }

    @Override
    protected String getTitleText() {
        return "l21a_yesterday_report";
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The report icon is placed to the left of the title text using its own intrinsic size.
        Drawable drawableImg = getResources().getDrawable(R.drawable.iv_yesterday_report_title);
        titleBar.getTvTitle().setCompoundDrawablesWithIntrinsicBounds(drawableImg, null, null, null);
        titleBar.setTopTitleTextColor(R.color.common_view_highlight_color);
        // The left button is hidden, so the only ways to leave are the right button and the back
        // key, and both start MainActivity.
        titleBar.setLeftBtnVisibility(View.GONE);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnText(R.string.entry_workplatform);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(YesterdayReportActivity.this, MainActivity.class);
            }
        });
    }

    /**
     * super is not called, so pressing back does not finish this activity by default; it opens
     * MainActivity instead.
     */
    @Override
    public void onBackPressed() {
        ActivityNavigator.startActivity(YesterdayReportActivity.this, MainActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        loadReport();
    }

    private void loadReport() {
        // Until the response arrives, the warning summary shows a count of 0 through the
        // alert_describe format.
        allMedicineView.setText(getString(R.string.alert_describe, 0));
        ClinicApiRequests.queryYesterdayReport(UserSession.getInstance().getClinicId()).enqueue(new ResponseCallback<BaseResponse<YesterdayReportBean>>() {
            @Override
            protected void onSuccess(BaseResponse<YesterdayReportBean> data) {
                bindReport(data.getResult());
            }
            // Errors are ignored. The screen keeps its layout defaults and the zero count, and the
            // cards never get click listeners.
            @Override
            protected void onError(String errorCode, String errorMessage, boolean shouldLogin) {

            }
        });
    }

    /**
     * A null report returns before any view is filled or any card listener is attached.
     */
    private void bindReport(YesterdayReportBean yesterdayReportBean) {
        if(yesterdayReportBean==null){
            return;
        }
        yesterdayRevenueView.setText(yesterdayReportBean.getMoney());
        // The ratio must be numeric text, because Float.valueOf throws on anything else. A
        // negative value is shown as its absolute value with the down colour and down arrow. A
        // positive value is shown exactly as received with the up colour and up arrow. Zero or an
        // empty string is shown as received, with no colour or arrow change.
        if(!TextUtils.isEmpty(yesterdayReportBean.getMoneyRatio())) {
            if (Float.valueOf(yesterdayReportBean.getMoneyRatio()) < 0) {
                float num = Math.abs(Float.valueOf(yesterdayReportBean.getMoneyRatio()));
                // Concatenating a float uses Float.toString, so a ratio of "-5" displays as "5.0",
                // while a positive "5" displays unchanged as "5".
                revenueContrastView.setText(num + "");
                revenueContrastView.setTextColor(downColor);
                revenueContrastUnitView.setTextColor(downColor);
                revenueContrastUnitView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_yesterday_percent_down, 0);
            } else if (Float.valueOf(yesterdayReportBean.getMoneyRatio()) > 0) {
                revenueContrastView.setText(yesterdayReportBean.getMoneyRatio());
                revenueContrastView.setTextColor(upColor);
                revenueContrastUnitView.setTextColor(upColor);
                revenueContrastUnitView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_yesterday_percent_up, 0);
            } else {
                revenueContrastView.setText(yesterdayReportBean.getMoneyRatio());
            }
        }else{
            revenueContrastView.setText(yesterdayReportBean.getMoneyRatio());
        }

        yesterdayVisitView.setText(yesterdayReportBean.getTreatmentCount()+"");
        // Same rules as the revenue ratio: the sign chooses the colour and arrow, and a negative
        // value is shown without its minus sign.
        if(!TextUtils.isEmpty(yesterdayReportBean.getTreatmentRatio())) {
            if (Float.valueOf(yesterdayReportBean.getTreatmentRatio()) < 0) {
                float num = Math.abs(Float.valueOf(yesterdayReportBean.getTreatmentRatio()));
                visitContrastView.setText(num + "");
                visitContrastView.setTextColor(downColor);
                visitContrastUnitView.setTextColor(downColor);
                visitContrastUnitView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_yesterday_percent_down, 0);
            } else if (Float.valueOf(yesterdayReportBean.getTreatmentRatio()) > 0) {
                visitContrastView.setText(yesterdayReportBean.getTreatmentRatio());
                visitContrastView.setTextColor(upColor);
                visitContrastUnitView.setTextColor(upColor);
                visitContrastUnitView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_yesterday_percent_up, 0);
            } else {
                visitContrastView.setText(yesterdayReportBean.getTreatmentRatio());
            }
        }else{
            visitContrastView.setText(yesterdayReportBean.getTreatmentRatio());
        }

        commentNumView.setText(yesterdayReportBean.getEvaluationTotalCount()+"");
        waitRecommentView.setText(yesterdayReportBean.getEvaluationToReplyCount()+"");
        badCommentView.setText(yesterdayReportBean.getEvaluationBadCount()+"");

        // This replaces the zero placeholder that loadReport set with the real warning total.
        allMedicineView.setText(getString(R.string.alert_describe,yesterdayReportBean.getWarnTotalCount()));
        // Up to four warning slots are filled in list order. Slot n appears only if the list has
        // more than n-1 entries and that entry is non-null. Slots 2 and 4 also reveal the divider
        // above them. Entries after the fourth are not shown. For example, a list of three shows
        // the first block, the divider with the second item, and the second block.
        if(!ListUtils.isEmpty(yesterdayReportBean.getWarnList())){
            if(yesterdayReportBean.getWarnList().size()>0 && !ObjectUtils.isNull(yesterdayReportBean.getWarnList().get(0))) {
                llLayout1View.setVisibility(View.VISIBLE);
                num1View.setText(MoneyUtils.toPlainNumber(yesterdayReportBean.getWarnList().get(0).getGoodsStoreUnitQty()));
                unit1View.setText(yesterdayReportBean.getWarnList().get(0).getGoodsStoreUnitName());
                medicine1View.setText(yesterdayReportBean.getWarnList().get(0).getGoodsName());
            }
            if(yesterdayReportBean.getWarnList().size()>1 && !ObjectUtils.isNull(yesterdayReportBean.getWarnList().get(1))){
                line1View.setVisibility(View.VISIBLE);
                rlItem2View.setVisibility(View.VISIBLE);
                num2View.setText(MoneyUtils.toPlainNumber(yesterdayReportBean.getWarnList().get(1).getGoodsStoreUnitQty()));
                unit2View.setText(yesterdayReportBean.getWarnList().get(1).getGoodsStoreUnitName());
                medicine2View.setText(yesterdayReportBean.getWarnList().get(1).getGoodsName());
            }
            if(yesterdayReportBean.getWarnList().size()>2 && !ObjectUtils.isNull(yesterdayReportBean.getWarnList().get(2))){
                llLayout2View.setVisibility(View.VISIBLE);
                num3View.setText(MoneyUtils.toPlainNumber(yesterdayReportBean.getWarnList().get(2).getGoodsStoreUnitQty()));
                unit3View.setText(yesterdayReportBean.getWarnList().get(2).getGoodsStoreUnitName());
                medicine3View.setText(yesterdayReportBean.getWarnList().get(2).getGoodsName());
            }
            if(yesterdayReportBean.getWarnList().size()>3 && !ObjectUtils.isNull(yesterdayReportBean.getWarnList().get(3))){
                line2View.setVisibility(View.VISIBLE);
                rlItem4View.setVisibility(View.VISIBLE);
                num4View.setText(MoneyUtils.toPlainNumber(yesterdayReportBean.getWarnList().get(3).getGoodsStoreUnitQty()));
                unit4View.setText(yesterdayReportBean.getWarnList().get(3).getGoodsStoreUnitName());
                medicine4View.setText(yesterdayReportBean.getWarnList().get(3).getGoodsName());
            }
        }
        // Listeners are attached only after a report has been bound, so a failed or empty response
        // leaves the cards inert.
        card1View.setOnClickListener(this);
        card2View.setOnClickListener(this);
        card3View.setOnClickListener(this);
        card4View.setOnClickListener(this);
    }

    /**
     * Cards 1 and 2 both open NewClinicManagementActivity. Card 3 opens review management and card
     * 4 opens inventory. Any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.card_view4:
                ActivityNavigator.openActivity(YesterdayReportActivity.this, InventoryManageActivity.class);
                break;
            case R.id.card_view3:
                ActivityNavigator.openActivity(YesterdayReportActivity.this, EvaluationManagementActivity.class);
                break;
            case R.id.card_view2:
                ActivityNavigator.openActivity(YesterdayReportActivity.this, NewClinicManagementActivity.class);
                break;
            case R.id.card_view1:
                ActivityNavigator.openActivity(YesterdayReportActivity.this, NewClinicManagementActivity.class);
                break;
        }
    }
}
