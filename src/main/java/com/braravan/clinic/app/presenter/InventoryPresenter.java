/*
 * Runs inventory and medication queries for whichever screen built the presenter. Every
 * constructor binds the same per-instance InventoryM and stores at most one view. Each load method
 * calls exactly one view field: loadInventory uses InventoryCountView, loadMedicationInOut uses
 * MedicationInOutView, loadInventoryMedication uses MedicationResultView, and
 * loadMedicationBatches uses MedicationBatchView. loadMedicineRecords and
 * loadMedicinePrescriptions both use MedicinePrescriptionView. A method may only be called on an
 * instance built with its matching view. Requests go straight to ClinicApiRequests, not through
 * the bound model.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.InventoryM;
import com.braravan.clinic.app.model.response.InventoryMedicatonResponse;
import com.braravan.clinic.app.model.response.InventoryReponse;
import com.braravan.clinic.app.model.response.MedicationBatchResponse;
import com.braravan.clinic.app.model.response.MedicationInOutResponse;
import com.braravan.clinic.app.model.response.MedicinePrescriptionResponse;
import com.braravan.clinic.app.model.response.MedicineRecordResponse;
import com.braravan.clinic.app.view2.InventoryCountView;
import com.braravan.clinic.app.view2.MedicationBatchView;
import com.braravan.clinic.app.view2.MedicationInOutView;
import com.braravan.clinic.app.view2.MedicationResultView;
import com.braravan.clinic.app.view2.MedicinePrescriptionView;

import java.util.ArrayList;
import java.util.List;

/**
 * 库存控制,药品管理
 */
public class InventoryPresenter extends BasePresenter {

    /**
     * Bound in every constructor, but none of the load methods here call it.
     */
    private InventoryM inventoryModel = new InventoryM();

    /**
     * Only the field matching the constructor that ran is set; all the other view fields stay
     * null.
     */
    private InventoryCountView inventoryListView;

    private MedicinePrescriptionView medicineListView;

    private MedicationInOutView medicationInOutView;

    private MedicationBatchView medicationBatchView;

    private MedicationResultView inventoryMedicationView;

    /**
     * Leaves every view null, so any load method here would dereference a null field.
     */
    public InventoryPresenter() {
        bindModel(inventoryModel);
    }

    public InventoryPresenter(MedicationResultView inventoryMedicationView) {
        bindModel(inventoryModel);
        this.inventoryMedicationView = inventoryMedicationView;
    }

    public InventoryPresenter(InventoryCountView mView) {
        bindModel(inventoryModel);
        inventoryListView = mView;
    }

    public InventoryPresenter(MedicationBatchView medicationBatchView) {
        bindModel(inventoryModel);
        this.medicationBatchView = medicationBatchView;
    }

    public InventoryPresenter(MedicationInOutView medicationInOutView) {
        bindModel(inventoryModel);
        this.medicationInOutView = medicationInOutView;
    }

    public InventoryPresenter(MedicinePrescriptionView medicineListView) {
        bindModel(inventoryModel);
        this.medicineListView = medicineListView;
    }

    /**
     * 加载概览界面
     */
    public void loadInventory(String clinicId) {
        // This is the only method that shows progress itself. The other methods that hide progress
        // rely on the caller to have shown it.
        inventoryListView.showProgress();
        ResponseCallback<InventoryReponse> mCallback = new ResponseCallback<InventoryReponse>() {

            @Override
            protected void onSuccess(InventoryReponse response) {
                inventoryListView.hideProgress();
                // A null result hides progress and shows nothing else.
                if (response.getResult() != null) {
                    inventoryListView.showInventoryCount(response.getResult());
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean canRetry) {
                inventoryListView.hideProgress();
                inventoryListView.showToast(errorMessage);
            }
        };
        ClinicApiRequests.queryInventoryCount(clinicId).enqueue(mCallback);
    }

    /**
     * 库存金额详情
     */
    public void loadMedicationInOut(String clinicId, String operatorId, int type) {
        ResponseCallback<MedicationInOutResponse> mCallback = new ResponseCallback<MedicationInOutResponse>() {

            @Override
            protected void onSuccess(MedicationInOutResponse response) {
                // Hides progress in both callbacks without showing it here, so the caller must
                // call showProgress before loadMedicationInOut.
                medicationInOutView.hideProgress();
                if (response.getResult() != null) {
                    medicationInOutView.showInOutResult(response.getResult());
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean canRetry) {
                medicationInOutView.hideProgress();
                medicationInOutView.showToast(errorMessage);
            }
        };
        // type is passed through unchanged; its values are defined by the endpoint.
        ClinicApiRequests.queryMedicationInOutList(clinicId, operatorId, type).enqueue(mCallback);
    }

    /**
     * 药品记录
     */
    public void loadMedicineRecords(String clinicId, String medicineId, String keyword, int page) {
        ResponseCallback<MedicineRecordResponse> mCallback = new ResponseCallback<MedicineRecordResponse>() {

            @Override
            protected void onSuccess(MedicineRecordResponse response) {
                // A success with a null result makes no view call at all. Unlike the error path,
                // it does not signal an empty list.
                if (response.getResult() != null) {
                    medicineListView.showMedicineRecords(response.getResult().getDataList());
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean canRetry) {
                medicineListView.showToast(errorMessage);
                // This is the same empty signal that the prescription query uses on error, because
                // both methods share one view.
                medicineListView.onPrescriptionEmpty();
            }
        };
        ClinicApiRequests.queryMedicineRecords(clinicId, medicineId, keyword, page).enqueue(mCallback);
    }

    /**
     * 库存药品,按照条件过滤
     */
    public void loadInventoryMedication(String clinicId, String keyword, String pyKey,
                                        String showType, String startDate, String endDate,
                                        String batchNo, String company, String producer,
                                        int page, int pageSize, String sort) {
        ResponseCallback<InventoryMedicatonResponse> mCallback = new ResponseCallback<InventoryMedicatonResponse>() {

            @Override
            protected void onSuccess(InventoryMedicatonResponse response) {
                // Like loadMedicationInOut, this relies on the caller having shown progress.
                inventoryMedicationView.hideProgress();
                if (response.getResult() != null) {
                    inventoryMedicationView.showMedicationResult(response.getResult());
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean canRetry) {
                inventoryMedicationView.hideProgress();
                inventoryMedicationView.showToast(errorMessage);
            }
        };
        // All twelve filters are forwarded positionally, so their order must match the request
        // method's parameter list exactly.
        ClinicApiRequests.queryInventoryMedications(clinicId, keyword, pyKey, showType, startDate,
                endDate, batchNo, company, producer, page, pageSize, sort).enqueue(mCallback);
    }


    /**
     * 查询批次
     */
    public void loadMedicationBatches(String clinicId, String medicineId, int page) {
        ResponseCallback<MedicationBatchResponse> mCallback = new ResponseCallback<MedicationBatchResponse>() {

            @Override
            protected void onSuccess(MedicationBatchResponse response) {
                // Progress handling matches the other caller-shown queries.
                medicationBatchView.hideProgress();
                if (response.getResult() != null) {
                    medicationBatchView.showBatchResult(response.getResult());
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean canRetry) {
                medicationBatchView.hideProgress();
                medicationBatchView.showToast(errorMessage);
            }
        };
        ClinicApiRequests.queryMedicationBatchList(clinicId, medicineId, page).enqueue(mCallback);
    }

    /**
     * 查询处方
     */
    public void loadMedicinePrescriptions(String clinicId, String operatorId, String cardId,
                                          int type) {
        ResponseCallback<MedicinePrescriptionResponse> mCallback = new ResponseCallback<MedicinePrescriptionResponse>() {

            @Override
            protected void onSuccess(MedicinePrescriptionResponse response) {
                // Starts from an empty list, so showPrescriptions always gets a non-null list even
                // when the result or its dataList is null.
                List<MedicinePrescriptionResponse.MedicinePrescriptionResult.PrescriptionDataListResult> datas = new ArrayList<>();
                if (response.getResult() != null && response.getResult().dataList != null) {
                    datas = response.getResult().dataList;
                }
                for (MedicinePrescriptionResponse.MedicinePrescriptionResult.PrescriptionDataListResult item : datas) {
                    // Normalizes each item in place so later code can iterate items without a null
                    // check.
                    if (item.items == null) {
                        item.items = new ArrayList<>();
                    }
                    // 填补信息
                    if (item.items.size() > 0) {
                        // Copies the patient name from the first line item, so items [A named "X",
                        // B] give the prescription patientName "X". An empty items list keeps the
                        // server's value.
                        item.patientName = item.items.get(0).getPatientName();
                    }
                }
                // Called even for an empty list, unlike the record query, which skips the view
                // when there is no result.
                medicineListView.showPrescriptions(datas);
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean canRetry) {
                medicineListView.showToast(errorMessage);
                medicineListView.onPrescriptionEmpty();
            }
        };
        ClinicApiRequests.queryMedicinePrescriptions(clinicId, operatorId, cardId, type).enqueue(mCallback);
    }
}
