/*
 * Shows a member's catch-up payment history with a total. onCreate reads the caller's name, lets
 * the base class set up the title bar through initViews, binds views with ButterKnife and then
 * runs initView. initView builds a footer without a button and a header with only the customer
 * row. It loads records only when the intent carries a member. The response replaces the list,
 * sorts it by bizOptDate from greatest to least, and shows the absolute sum of totalMoney in the
 * footer.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.BaseCommonAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ArrearageAndRepairBean;
import com.braravan.clinic.app.bean.MobileChargeNotPayMemberBean;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AniUtils;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view.BaseCommonView;
import com.braravan.clinic.app.view.adapterview.MobileChargeAfterPayItemView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MobileChargePayRefundRecordActivity extends PASwipeBackActivity {
    @BindView(R.id.lv_con)
    PullToRefreshListView mPullToRefreshListView;
    List<ArrearageAndRepairBean> records = new ArrayList<>();
    RecordAdapter recordAdapter;
    MobileChargeNotPayMemberBean member = new MobileChargeNotPayMemberBean();
    String userId = UserSession.getInstance().getClinicId();
    TextView totalText;
    String contextName;
    String empiId;
    String chargeId;

    public static void start(Context context, MobileChargeNotPayMemberBean member, String fromContextName) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", member);
        bundle.putString("fromContextName", fromContextName);
        ActivityNavigator.startActivity(context, MobileChargePayRefundRecordActivity.class, bundle);
    }

    /**
     * Must run after ButterKnife.bind, because it uses mPullToRefreshListView.
     */
    private void initView() {
        recordAdapter = new RecordAdapter(this, records);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mPullToRefreshListView.getRefreshableView().setDivider(null);

        View mFooterView = layoutInflater.inflate(R.layout.item_mobile_charge_after_pay_amount, null);
        mFooterView.findViewById(R.id.ll_total_money).setVisibility(View.VISIBLE);
        // The commit button is hidden because this screen only displays records.
        mFooterView.findViewById(R.id.btn_commit).setVisibility(View.GONE);
        totalText = (TextView) mFooterView.findViewById(R.id.amount);
        mPullToRefreshListView.getRefreshableView().addFooterView(mFooterView);

        View headerView = layoutInflater.inflate(R.layout.view_mobile_charge_pay_detail_header, null);
        mPullToRefreshListView.getRefreshableView().addHeaderView(headerView);

        TextView totalAmountText = (TextView) mFooterView.findViewById(R.id.des);
        // The record-select row, the pay channel row and the line under them are hidden, which
        // leaves only the customer name in the header.
        headerView.findViewById(R.id.ll_select_record).setVisibility(View.GONE);
        headerView.findViewById(R.id.pay_rel).setVisibility(View.GONE);
        headerView.findViewById(R.id.sec_line).setVisibility(View.GONE);
        totalAmountText.setText(getText(R.string.total_amount_pay));

        AniUtils.applyAnimation(mPullToRefreshListView, recordAdapter, AniUtils.ListAniType.TYPE_ALPHA);

        Serializable serializable = IntentUtils.getSerializableExtra(this, "data");
        // Without a member extra no request is sent, the list stays empty and the footer total is
        // never set.
        if (serializable != null && serializable instanceof MobileChargeNotPayMemberBean) {
            member = (MobileChargeNotPayMemberBean) serializable;
            TextView customerName = (TextView) headerView.findViewById(R.id.customer_name);
            customerName.setText(WanjiaApplication.getAppContext().getString(R.string.charge_user_info_no_age, member.patientName, member.age));
            setGenderIcon(member.gender, customerName);
            empiId = member.empiId;
            chargeId = member.chargeId;
            // The progress shown here is hidden in both the success and the error callback.
            showProgress();
            loadRecords(empiId, chargeId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_charge_pay_detail;
    }

    /**
     * Gender "1" shows the male icon and "2" the female icon. Empty or any other value leaves the
     * text without an icon.
     */
    public void setGenderIcon(String gender, TextView textView) {
        if (!TextUtils.isEmpty(gender)) {
            Drawable drawable;
            if ("1".equals(gender)) {
                drawable = getResources().getDrawable(R.drawable.icon_gender_male);
            } else if ("2".equals(gender)) {
                drawable = getResources().getDrawable(R.drawable.icon_gender_female);
            } else {
                return;
            }
            // setCompoundDrawables draws only within the bounds set on the drawable, so they must
            // be set before the icon is placed at the text's end.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }

    public void loadRecords(String empiId, String chargeId) {
        ClinicApiRequests.queryMobileRepairRecords(userId, empiId, chargeId).enqueue(new ResponseCallback<BaseResponse<ArrayList<ArrearageAndRepairBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<ArrayList<ArrearageAndRepairBean>> recordBeanBaseResponse) {
                if (!isDestroyed()) {
                    hideProgress();
                    records.clear();
                    ArrayList<ArrearageAndRepairBean> list = recordBeanBaseResponse.getResult();
                    if (!ListUtils.isEmpty(list)) {
                        double totalMoney = 0;
                        for (int i = 0; i < list.size(); i++) {
                            // A totalMoney value that cannot be read adds the 0.0 default passed
                            // here.
                            totalMoney += StringUtils.parseDoubleOrDefault(list.get(i).totalMoney, 0.0D);
                            records.add(list.get(i));

                        }

                        Collections.sort(records, new Comparator<ArrearageAndRepairBean>() {
                            @Override
                            public int compare(ArrearageAndRepairBean l, ArrearageAndRepairBean r) {
                                // Comparing r with l reverses the natural order, so the greatest
                                // bizOptDate comes first.
                                return r.bizOptDate.compareTo(l.bizOptDate);
                            }
                        });

                        if (totalText != null) {
                            // Example: totals of -20 and -15.5 add up to -35.5, and 35.5 is shown.
                            // An empty result skips this and leaves the footer unchanged.
                            totalText.setText(MoneyUtils.formatYuan(Math.abs(totalMoney)));
                        }
                    }
                    recordAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onError(String code, String message, boolean connectError) {
                if (!isDestroyed()) {
                    hideProgress();
                    showToast(message);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.catch_up_record);
        // The left title button simply closes this screen.
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Every row is drawn by a new MobileChargeAfterPayItemView bound to this activity.
     */
    class RecordAdapter extends BaseCommonAdapter {
        public RecordAdapter(Context context, List list) {
            super(context, list);
        }

        @Override
        public BaseCommonView createItemView() {
            return new MobileChargeAfterPayItemView(MobileChargePayRefundRecordActivity.this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The caller's name is read before super.onCreate, so it is already set when initViews
        // runs.
        contextName = IntentUtils.getStringExtra(getIntent(), "fromContextName", "");
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        initView();
    }

}
