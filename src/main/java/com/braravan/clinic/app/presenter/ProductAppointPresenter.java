/*
 * Submits clinic product appointments and loads their paged list, reporting each outcome to a
 * ProductAppointView attached at construction. Each callback checks isViewAttached before calling
 * getView, so a response that arrives after the view has gone is dropped.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.ClinicProductAppointResponse;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.view2.ProductAppointView;

public class ProductAppointPresenter extends WeakViewPresenter<ProductAppointView> {

    public ProductAppointPresenter(ProductAppointView view) {
        attachView(view);
    }


    /**
     * 门诊提交预约
     *
     * @param subject         预约主题
     * @param hospitalSection 科室
     */
    public void submitAppointment(String subject, String hospitalSection) {
        ResponseCallback<BaseResponse<String>> callback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                // Success carries an empty message; only failures pass the server message.
                if (isViewAttached()) {
                    getView().showSubmitResult(true, "");
                }
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                if (isViewAttached()) {
                    getView().showSubmitResult(false, message);
                }
            }
        };
        // Only subject and section are supplied; the four remaining arguments are sent as empty
        // strings.
        ClinicApiRequests.submitHealthProductDeposit(subject,
                hospitalSection, "", "", "", "").enqueue(callback);
    }

    /**
     * 加载门诊预约列表
     *
     * @param date     预约日期
     * @param pageNum  页码
     */
    public void loadAppointments(String productId, String date, int pageNum) {
        // The clinic id comes from the UserSession singleton rather than from the caller, and each
        // request asks for 20 records of page pageNum.
        ResponseCallback<ClinicProductAppointResponse> callback = new ResponseCallback<ClinicProductAppointResponse>() {
            @Override
            protected void onSuccess(ClinicProductAppointResponse response) {
                if (isViewAttached()) {
                    // The whole response goes to the view on success; on failure the response
                    // argument is null, so the view must check the flag first.
                    getView().showAppointResult(true, "", response);
                }
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                if (isViewAttached()) {
                    getView().showAppointResult(false, message, null);
                }
            }
        };

        // 每页 20 条
        ClinicApiRequests.queryClinicProductAppoints(
                UserSession.getInstance().getClinicId(), productId, date, pageNum,
                20).enqueue(callback);
    }


}
