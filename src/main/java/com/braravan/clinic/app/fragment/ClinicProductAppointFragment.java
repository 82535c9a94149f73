/*
 * Lists clinic product appointments of one type in a pull-to-refresh list, pages them through
 * ProductAppointPresenter, and lets staff confirm a visit by entering a four-digit code. The
 * presenter calls back showAppointResult with each page and showSubmitResult after a submission.
 * The list, the page counter and the server's current time are fields shared by those callbacks
 * and by the adapter's click listeners. A successful submission posts ClinicProductAppointEvent,
 * and instances of type 2 or 3 answer it by reloading from page 1. Views are bound in
 * onCreateView, the presenter is made in onViewCreated and the adapter in onActivityCreated, and
 * loading and showing results use all three.
 */
package com.braravan.clinic.app.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.CommonWebViewActivity;
import com.braravan.clinic.app.adapter.ClinicProductAppointAdapter;
import com.braravan.clinic.app.bean.ClinicProductAppointBean;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.presenter.ProductAppointPresenter;
import com.braravan.clinic.app.view2.ProductAppointView;
import com.braravan.clinic.app.event.ClinicProductAppointEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.model.response.ClinicProductAppointResponse;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//诊所预约产品
public class ClinicProductAppointFragment extends AppFragment
        implements PullToRefreshBase.OnRefreshListener2<ListView>, ProductAppointView {
    @BindView(R.id.lv_clinic_product_appoint)
    PullToRefreshListView m_lvAppoint;
    /**
     * Holds the ButterKnife binding, released in onDestroyView; releasing it sets m_lvAppoint to
     * null, which the null checks in showAppointResult depend on.
     */
    private Unbinder unbinder;
    private ClinicProductAppointAdapter appointAdapter;
    /**
     * Next page to request, counted from 1; it advances only when a non-empty page arrives and is
     * reset to 1 by loadData, pull-down and the event.
     */
    private int pageIndex = 1;
    /**
     * The same list instance is handed to the adapter in onActivityCreated, so results are cleared
     * and appended in place and shown through notifyDataSetChanged; replacing the instance would
     * detach it from the adapter.
     */
    private List<ClinicProductAppointBean> appointList = new ArrayList<>();
    private ProductAppointPresenter appointPresenter;
    /**
     * Built on first use and reused for every later confirmation.
     */
    private CommonDialog visitCodeDialog;
    /**
     * Order code of the last row whose confirm button was pressed; the dialog's confirm listener
     * reads it at click time, so the reused dialog submits the most recent row.
     */
    private String currentOrderCode;
    private int appointType;
    /**
     * Server time from the last loaded page, used in place of System.currentTimeMillis(), so it is
     * treated as epoch milliseconds; it is null until a page arrives.
     */
    private Long currentDate;
    ClinicProductAppointAdapter.ConfirmVisitListener appointActionListener = new ClinicProductAppointAdapter.ConfirmVisitListener() {
        @Override
        public void onConfirmVisit(ClinicProductAppointBean bean) {
            currentOrderCode = bean.apptOrderCode;
            // A blank end date skips the date check and goes straight to the expired dialog.
            if (!StringUtils.isBlank(bean.validEndDate)) {
                //服务器时间为空或为0时使用本地时间
                long serverCurrentTime = currentDate == null || currentDate == 0L ? System.currentTimeMillis() : currentDate;
                // Only the first ten characters are compared; an end date shorter than ten
                // characters makes substring throw StringIndexOutOfBoundsException.
                String validEndDate = bean.validEndDate.substring(0, 10);
                // Opens the code dialog only when DateUtils.isBefore reports the formatted current
                // time before the end date; any other outcome falls through to showExpiredDialog.
                if (DateUtils.isBefore(DateUtils.formatDate(serverCurrentTime), validEndDate)) {
                    showVisitCodeDialog();
                    return;
                }
            }
            showExpiredDialog();
        }
    };
    ClinicProductAppointAdapter.ProductClickListener productClickListener = new ClinicProductAppointAdapter.ProductClickListener() {
        @Override
        public void onProductClick(ClinicProductAppointBean product) {
            // Rows without a product id do nothing on click; the page title falls back to a fixed
            // string when the name is empty, and the id is appended as prdId.
            if (!TextUtils.isEmpty(product.healthProductId)) {
                CommonWebViewBean bean = new CommonWebViewBean();
                bean.webviewTitle =
                        TextUtils.isEmpty(product.healthProductName) ?
                                getString(R.string.appoint_product_name) : product.healthProductName;
                bean.webviewURL = "https://shop.example/weixin/healthProduct/clinicProductDetail.html?fromAppB=true&prdId=" + product.healthProductId;
                CommonWebViewActivity.startActivityNotFinish(getActivity(), bean);
            }
        }
    };

    /**
     * The type stored under "type" is read back in onCreateView; it is sent to the presenter and
     * decides whether onEvent reloads.
     */
    public static ClinicProductAppointFragment newInstance(int appointType) {
        ClinicProductAppointFragment f = new ClinicProductAppointFragment();
        Bundle args = new Bundle();
        args.putInt("type", appointType);
        f.setArguments(args);
        return f;
    }

    /**
     * A new single-button notice is built on each call; because setDismissOnConfirm(false) is set,
     * the confirm listener dismisses it itself.
     */
    private void showExpiredDialog() {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContentRes(R.string.appoint_expired)
                .setHideCancel(true)
                .setDismissOnConfirm(false)
                .setCanceledOnTouchOutside(false);
        dialog.setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(CommonDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.showInFragment(this);
    }

    private void showVisitCodeDialog() {
        if (null == visitCodeDialog) {
            visitCodeDialog = CommonDialog.newInstance();
            visitCodeDialog
                    .setDismissOnConfirm(false)
                    .setShowErrorMsg(true)
                    .setShowInput(true)
                    .setHintResAndInputType(R.string.visit_confirm_hint, InputType.TYPE_CLASS_NUMBER)
                    .setTitleRes(R.string.visit_confirm_title)
                    .setCancelButtonRes(R.string.title_bar_cancel, new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            dialog.dismiss();
                            dialog.toggleKeyboard(true);
                        }
                    })
                    .setConfirmButtonRes(R.string.title_bar_confirm, new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            String visitCode = dialog.getInputText();
                            // Rejects empty input and any length other than four, e.g. "123" or
                            // "12345"; the dialog stays open with the error, since it does not
                            // dismiss on confirm.
                            if (TextUtils.isEmpty(visitCode) || 4 != visitCode.length()) {
                                dialog.showError().setErrorMessage(R.string.visit_code_must_be_4_digits, "");
                                return;
                            }
                            //调用到诊所确认就诊
                            dialog.hideError();
                            // The dialog stays open until showSubmitResult reports success and
                            // dismisses it.
                            appointPresenter.submitAppointment(currentOrderCode, visitCode);
                        }
                    })
                    .setCancelable(false);
            visitCodeDialog.setCanceledOnTouchOutside(true);
        }

        visitCodeDialog.showInFragment(this);
    }

    private void loadAppointments() {
        // The type is sent as a string, and the second argument is always empty.
        appointPresenter.loadAppointments(appointType + "", "", pageIndex);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void loadData() {
        super.loadData();
        pageIndex = 1;
        // Only this full load shows the progress message; pull-down reloads page 1 without it.
        showProgress(R.string.common_is_getting_data_request);
        loadAppointments();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageIndex = 1;
        loadAppointments();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests pageIndex as it stands; after an empty page it was not advanced, so the same
        // page is asked for again.
        loadAppointments();
    }

    @Override
    public void showSubmitResult(boolean status, String errorMsg) {
        if (status) {
            if (visitCodeDialog != null) {
                visitCodeDialog.dismiss();
                visitCodeDialog.toggleKeyboard(false);
            }

            // Goes to every subscriber including this fragment, whose onEvent reloads when its
            // type is 2 or 3.
            EventBusUtil.post(new ClinicProductAppointEvent());
        } else {
            // On failure the dialog stays open so the code can be corrected.
            showToast(errorMsg);
        }
    }

    @Override
    public void showAppointResult(boolean status, String errorMsg, ClinicProductAppointResponse appointResponse) {
        if (status) {
            // m_lvAppoint is null once onDestroyView has unbound the views, so a response arriving
            // later is dropped.
            if (m_lvAppoint == null) {
                return;
            }

            // A null result ends the refresh and hides the progress, then returns.
            if (appointResponse.getResult() == null) {
                m_lvAppoint.onRefreshComplete();
                hideProgress();
                return;
            }
            m_lvAppoint.onRefreshComplete();
            List<ClinicProductAppointBean> appointInfos = appointResponse.getResult().apptRecords;
            // Saved for the expiry check in onConfirmVisit.
            currentDate = appointResponse.getResult().currentDate;
            // Old rows are cleared on page 1 even when the new page is empty, so an empty first
            // page leaves the list empty.
            if (pageIndex == 1) {
                //如果是第一页，清空列表
                appointList.clear();
            }

            // Example: page 1 with 10 rows leaves those 10 in the list and pageIndex at 2; an
            // empty page 2 adds nothing and pageIndex stays 2.
            if (appointInfos != null && appointInfos.size() > 0) {
                pageIndex++;
                appointList.addAll(appointInfos);
            }

            hideProgress();
            appointAdapter.notifyDataSetChanged();
        } else {
            if (m_lvAppoint == null) {
                return;
            }
            m_lvAppoint.onRefreshComplete();
            hideProgress();
            showToast(errorMsg);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter gets the two listener fields above and appointList by reference.
        appointAdapter = new ClinicProductAppointAdapter(getActivity(), appointActionListener, productClickListener);
        appointAdapter.setProducts(appointList);
        m_lvAppoint.setAdapter(appointAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_clinic_product_appoint, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Without arguments appointType stays 0, which onEvent ignores.
        if (getArguments() != null) {
            this.appointType = getArguments().getInt("type");
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ClinicProductAppointEvent eventObj) {
        // Only types 2 and 3 reload on the event; other types keep their list.
        if (2 == appointType || 3 == appointType) {
            // With ThreadMode.POSTING this runs on the thread that posted, so the reload starts
            // there.
            pageIndex = 1;
            loadAppointments();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // BOTH enables pull-down, handled by onPullDownToRefresh, and pull-up, handled by
        // onPullUpToRefresh.
        m_lvAppoint.setMode(PullToRefreshBase.Mode.BOTH);
        m_lvAppoint.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_no_data, null, false));
        m_lvAppoint.setOnRefreshListener(this);
        // loadAppointments and the visit dialog's confirm button both call this presenter.
        appointPresenter = new ProductAppointPresenter(this);
    }
}
