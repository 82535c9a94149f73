/*
 * Searches a clinic's product appointment records by a typed keyword and lets staff confirm a
 * patient's visit. A search, a pull-down refresh or a successful visit confirmation resets page to
 * 1 and calls loadData, which asks the presenter for that page only when a keyword is set. The
 * presenter answers through showAppointResult, which replaces or extends apptList and advances
 * page. Tapping confirm on a row checks the record's validity end date against the date from the
 * last response, then opens either a phone-number dialog that submits through the presenter or an
 * expired notice; showSubmitResult closes the dialog, posts an event and reloads the first page.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PAMVPBaseActivity;
import com.braravan.clinic.app.adapter.ClinicProductAppointAdapter;
import com.braravan.clinic.app.bean.ClinicProductAppointBean;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.event.ClinicProductAppointEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.model.response.ClinicProductAppointResponse;
import com.braravan.clinic.app.presenter.ProductAppointPresenter;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view2.ProductAppointView;
import com.braravan.clinic.app.widget.TopSearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 诊所产品预约记录
 */
public class ClinicProductAppointSearchActivity extends PAMVPBaseActivity<ProductAppointPresenter> implements PullToRefreshBase.OnRefreshListener2<ListView>, ProductAppointView {
    @BindView(R.id.lv_clinic_product_appoint)
    PullToRefreshListView mPullToRefreshListView;

    @BindView(R.id.sv_clinic_product_appoint)
    TopSearchView mTopSearchView;
    private ClinicProductAppointAdapter adapter;
    /**
     * Backing list handed to the adapter once in setUpViews; showAppointResult clears and refills
     * this same list object, so the adapter keeps seeing it.
     */
    private List<ClinicProductAppointBean> apptList = new ArrayList<>();

    /**
     * Built on first use and then kept, so later confirmations reuse the same dialog and its
     * button listeners.
     */
    private CommonDialog visitDialog;
    /**
     * Order code of the row being confirmed; the shared dialog's confirm button reads it at click
     * time, so it must be set before the dialog is shown.
     */
    private String apptOrderCode;
    /**
     * Last submitted search text; while it is null or empty, loadData requests nothing.
     */
    private String keyword;

    /**
     * Next page to request: set back to 1 for a new search, a pull-down or after a confirmation,
     * and incremented only when a response page holds records.
     */
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clinic_product_appoint_search;
    }

    ClinicProductAppointAdapter.ConfirmVisitListener appointListener = new ClinicProductAppointAdapter.ConfirmVisitListener() {
        @Override
        public void onConfirmVisit(ClinicProductAppointBean clinicProductAppointBean) {
            apptOrderCode = clinicProductAppointBean.apptOrderCode;
            // 有效期内可确认到诊，否则提示已过期
            if (!StringUtils.isBlank(clinicProductAppointBean.validEndDate)) {
                // Uses the current date from the last response, or the device clock while no
                // response has set it (currentDate still 0).
                String dt = DateUtils.formatDate(currentDate == 0 ? System.currentTimeMillis() : currentDate);
                // Only the first 10 characters of the end date are compared with the formatted
                // current date, so a non-blank end date must hold at least 10 characters.
                boolean inValidPeriod = DateUtils.isNotAfter(dt, clinicProductAppointBean.validEndDate.substring(0, 10));
                if (inValidPeriod) {
                    showVisitConfirmDialog();
                    return;
                }
            }
            // Reached both when the record has no end date and when the current date is past it.
            showExpiredDialog();
        }
    };


    ClinicProductAppointAdapter.ProductClickListener detailListener = new ClinicProductAppointAdapter.ProductClickListener() {
        @Override
        public void onProductClick(ClinicProductAppointBean clinicProductAppointBean) {
            // Rows without a product id ignore the tap; otherwise the product detail page opens in
            // the in-app web view, keyed by that id.
            if (!TextUtils.isEmpty(clinicProductAppointBean.healthProductId)) {
                CommonWebViewBean bean = new CommonWebViewBean();
                // Falls back to a generic title string when the product has no name.
                bean.webviewTitle = TextUtils.isEmpty(clinicProductAppointBean.healthProductName) ? getString(R.string.appoint_product_name) : clinicProductAppointBean.healthProductName;
                bean.webviewURL = "https://health.example/weixin/healthProduct/clinicProductDetail.html?fromAppB=true&prdId=" + clinicProductAppointBean.healthProductId;
                CommonWebViewActivity.startActivityNotFinish(ClinicProductAppointSearchActivity.this, bean);
            }
        }
    };

    private void showVisitConfirmDialog() {
        if (visitDialog == null) {
            visitDialog = CommonDialog.newInstance();
            // setDismissOnConfirm(false) keeps the dialog open after confirm so a validation error
            // can be shown in place; it is closed in showSubmitResult only after a successful
            // submission.
            visitDialog.setDismissOnConfirm(false).setShowErrorMsg(true).setShowInput(true).setHintResAndInputType(R.string.visit_confirm_hint, InputType.TYPE_CLASS_NUMBER).setTitleRes(R.string.visit_confirm_title)
                    .setCancelButtonRes(R.string.title_bar_cancel, new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {

                        }
                    }).setConfirmButtonRes(R.string.title_bar_confirm, new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            String phone = dialog.getInputContent();
                            // Accepts only input of exactly 11 characters; the numeric input type
                            // sets the keyboard, and the length is checked here.
                            if (StringUtils.isBlank(phone) || phone.length() != 11) {
                                dialog.setErrorMsg("请输入11位手机号");
                                return;
                            }
                            // The result comes back through showSubmitResult.
                            presenter.submitAppointment(apptOrderCode, phone);
                        }
                    }).setCancelable(false);
            visitDialog.setCanceledOnTouchOutside(true);
        }
        visitDialog.showInActivity(this);
    }

    private void showExpiredDialog() {
        CommonDialog dialog = CommonDialog.newInstance().setContentRes(R.string.appoint_expired).setHideCancel(true).setDismissOnConfirm(false).setCanceledOnTouchOutside(false);
        // Because confirm does not dismiss this dialog on its own, the listener closes it
        // explicitly.
        dialog.setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(CommonDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.showInActivity(this);
    }

    @Override
    protected ProductAppointPresenter createPresenter() {
        return new ProductAppointPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before setUpViews uses the list and the search bar.
        ButterKnife.bind(this);
        setUpViews();
    }

    private void setUpViews() {
        adapter = new ClinicProductAppointAdapter(this, appointListener, detailListener);
        adapter.setProducts(apptList);
        mPullToRefreshListView.setAdapter(adapter);
        // BOTH turns on pull-down and pull-up, which reach onPullDownToRefresh (first page) and
        // onPullUpToRefresh (next page).
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_no_data, null, false));
        mPullToRefreshListView.setOnRefreshListener(this);

        mTopSearchView.setReturnView("", 0);
        mTopSearchView.setHint(R.string.serarh_by_mobile_or_product_name);
        mTopSearchView.setOnSearchClickListener(new TopSearchView.SearchListener() {
            @Override
            public void onSearch(String str) {
                keyword = str;
                // A new search restarts at page 1 so its response replaces the old results instead
                // of being appended.
                page = 1;
                loadData();
            }
        });

        focusSearchEdit(mTopSearchView.getEditView());
    }

    private void focusSearchEdit(final EditText et) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
            }
        }, 200);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
        page = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
        // Leaves page as it is, so this requests the page after the last non-empty one.
        loadData();
    }

    private void loadData() {
        // With no keyword the refresh indicator is only stopped, so a pull does not leave it
        // spinning.
        if (!TextUtils.isEmpty(keyword)) {
            showProgress();
            presenter.loadAppointments("", keyword, page);
        } else {
            mPullToRefreshListView.onRefreshComplete();
        }
    }

    /**
     * Current date taken from the last successful response; 0 until then, which makes the validity
     * check use the device clock.
     */
    private long currentDate;

    @Override
    public void showAppointResult(boolean success, String message, ClinicProductAppointResponse appointResponse) {
        if (success) {
            // Does nothing while the list view is unbound.
            if (mPullToRefreshListView != null) {
                // A successful response without a result stops both indicators and leaves the list
                // and page unchanged.
                if(appointResponse.getResult()==null){
                    mPullToRefreshListView.onRefreshComplete();
                    hideProgress();
                    return;
                }
                mPullToRefreshListView.onRefreshComplete();
                List<ClinicProductAppointBean> dataList = appointResponse.getResult().apptRecords;
                currentDate = appointResponse.getResult().currentDate;
                // Page 1 replaces the list; later pages append. E.g. a search gets 20 rows and
                // page goes from 1 to 2; a pull-up asks for page 2 and appends; if that page is
                // empty, page stays 2 and the next pull-up asks for page 2 again.
                if (page == 1) {
                    apptList.clear();
                }

                if (dataList != null && dataList.size() > 0) {
                    page++;
                    apptList.addAll(dataList);
                }
                hideProgress();
                adapter.notifyDataSetChanged();

            }
        } else {
            // On failure the indicators are stopped and the message is shown, while the list and
            // page stay as they were.
            if (mPullToRefreshListView == null) return;
            mPullToRefreshListView.onRefreshComplete();
            hideProgress();
            showToast(message);

        }
    }

    @Override
    public void showSubmitResult(boolean success, String message) {
        if (success) {
            if (visitDialog != null) {
                visitDialog.dismiss();
                // Hides the soft keyboard opened for the phone input.
                visitDialog.toggleKeyboard(false);
            }
            // Posts the change to other subscribers, then reloads page 1 with the current keyword.
            EventBusUtil.post(new ClinicProductAppointEvent());
            page = 1;
            loadData();
        } else {
            showToast(message);
        }
    }
}
