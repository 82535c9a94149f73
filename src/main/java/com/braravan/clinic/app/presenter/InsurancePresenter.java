/*
 * Drives the clinic insurance screens through one InsuranceM: certificate upload and
 * authentication, the insurance list, insurant lookup and insurance purchase. Each of the five
 * constructors binds the model and stores one view, leaving the other four null. Each method
 * therefore works only after the constructor whose view it calls. Certificate images are split
 * into local files, uploaded one request each, and images already on the server, whose paths are
 * passed on relative to the session's image root URL.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.bean.InsuranceBeanViaCMS;
import com.braravan.clinic.app.model.InsuranceM;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.ClinicCertificateInfoResponse;
import com.braravan.clinic.app.model.response.ClinicInsuranceAuthenticationResponse;
import com.braravan.clinic.app.model.response.GetInsuranceResponse;
import com.braravan.clinic.app.model.response.InsurantResponse;
import com.braravan.clinic.app.model.response.RegisterResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.ClinicCertificateView;
import com.braravan.clinic.app.view2.EmptyMarkerView;
import com.braravan.clinic.app.view2.InsurantCallback;
import com.braravan.clinic.app.view2.InsuranceView;
import com.braravan.clinic.app.view2.RefreshView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class InsurancePresenter extends BasePresenter {
    /**
     * Created at field initialisation, so whichever constructor runs can bind it before storing
     * its view.
     */
    private InsuranceM insuranceModel = new InsuranceM();
    private ClinicCertificateView uploadView;
    private RefreshView insuranceView;
    private EmptyMarkerView authView;
    private InsuranceView listView;
    private InsurantCallback certView;

    public InsurancePresenter(ClinicCertificateView uploadView) {
        bindModel(insuranceModel);
        this.uploadView = uploadView;
    }

    public InsurancePresenter(RefreshView view) {
        bindModel(insuranceModel);
        this.insuranceView = view;
    }

    public InsurancePresenter(EmptyMarkerView view) {
        bindModel(insuranceModel);
        this.authView = view;
    }

    public InsurancePresenter(InsuranceView view) {
        bindModel(insuranceModel);
        this.listView = view;
    }

    public InsurancePresenter(InsurantCallback insurantCallback) {
        bindModel(insuranceModel);
        this.certView = insurantCallback;
    }


    /**
     * datatype comes from ImageItem.getPicType() and is sent as a decimal string, so 3 becomes
     * "3".
     */
    private void uploadFile(String filePath, int datatype) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        uploadView.showProgress("资料上传中...,请稍候!");
        ResponseCallback<RegisterResponse> callback = new ResponseCallback<RegisterResponse>() {
            @Override
            protected void onSuccess(RegisterResponse response) {
                // Both outcomes call onCertificateRetry. On success the server message is toasted,
                // and a non-null result's relative file path goes to showCertificateUploaded for
                // this one image.
                uploadView.onCertificateRetry();
                uploadView.showToast(response.getSuccessMsg());
                if (response.getResult() != null) {
                    String attatchmentPaths = response.getResult().getRelativeFile();
                    uploadView.showCertificateUploaded(attatchmentPaths);
                }
            }

            @Override
            protected void onError(String code, String message, boolean isServerMsg) {
                uploadView.showToast(!isServerMsg ? "图片上传失败" : message);
                uploadView.onCertificateRetry();
            }
        };

        insuranceModel.submitSingleFile(new File(filePath), String.valueOf(datatype), callback);
    }

    /**
     * get clinic insurance list
     */
    public void loadInsuranceList() {
        // Needs the InsuranceView constructor. A null result on success makes no view call; an
        // error calls onInsuranceRefresh.
        listView.showProgress();
        ResponseCallback<BaseResponse<List<InsuranceBeanViaCMS>>> callback = new ResponseCallback<BaseResponse<List<InsuranceBeanViaCMS>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<InsuranceBeanViaCMS>> response) {
                if (response.getResult() != null) {
                    List<InsuranceBeanViaCMS> list = response.getResult();
                    listView.showInsuranceList(list,response.getSuccessMsg());
                }
            }

            @Override
            protected void onError(String code, String message, boolean isServerMsg) {
                listView.onInsuranceRefresh();
            }
        };

        insuranceModel.retrieveInsuranceList(callback);
    }

    public void loadCertificateInfo(String clinicId, String insuranceType) {
        // Needs the ClinicCertificateView constructor: onCertificateDone and showProgress run
        // before the request, and onCertificateRetry runs in both callbacks.
        uploadView.onCertificateDone();
        uploadView.showProgress();

        ResponseCallback<ClinicCertificateInfoResponse> callback = new ResponseCallback<ClinicCertificateInfoResponse>() {
            @Override
            protected void onSuccess(ClinicCertificateInfoResponse response) {
                uploadView.onCertificateRetry();
                if (response.getResult() != null) {
                    ClinicCertificateInfoResponse.Result data = response.getResult();
                    uploadView.showCertificateInfo(data);
                }
            }

            @Override
            protected void onError(String code, String message, boolean isServerMsg) {
                uploadView.onCertificateRetry();
                uploadView.showToast(message);
            }
        };

        insuranceModel.getClinicCertificateInfo(callback, clinicId, insuranceType);
    }

    public void retrieveInsurant(String insuranceType, String insurantTaxCode, String
            routineMobile) {
        // Needs the InsurantCallback constructor; only a non-null result reaches showInsurant.
        ResponseCallback<InsurantResponse> callback = new ResponseCallback<InsurantResponse>() {
            @Override
            protected void onSuccess(InsurantResponse response) {
                if (response.getResult() != null) {
                    certView.showInsurant(response.getResult());
                }
            }

            @Override
            protected void onError(String code, String message, boolean isServerMsg) {
                certView.showToast(message);
            }
        };


        insuranceModel.retrieveInsurant(callback, insuranceType, insurantTaxCode, routineMobile);
    }


    public void getInsurance(String routineBairoId, String routineHukouTypeId, String
            insuranceType, String insurantTaxCode, String isResponsibility, String routineMobile,
                             String routineHukouType, String routineProvinceId, String
                                     routineProvince, String routineAddress) {
        // Works with either the InsurantCallback or the RefreshView constructor. Each callback
        // checks certView first, then insuranceView, and does nothing if neither is set.
        ResponseCallback<GetInsuranceResponse> callback = new ResponseCallback<GetInsuranceResponse>() {
            @Override
            protected void onSuccess(GetInsuranceResponse response) {
                if (certView != null) {
                    // certView gets the server message with the flag true; insuranceView shows it
                    // as a toast and then gets onRefreshDone.
                    certView.showInsurantStatus(response.getSuccessMsg(), true);
                } else if (insuranceView != null) {
                    insuranceView.showToast(response.getSuccessMsg());
                    insuranceView.onRefreshDone();
                }
            }

            @Override
            protected void onError(String code, String message, boolean isServerMsg) {
                if (certView != null) {
                    certView.showToast(message);
                } else if (insuranceView != null) {
                    insuranceView.showToast(message);
                }
            }

            // Handles failures where no response arrived, showing the network-failure string
            // resource to whichever view is set.
            @Override
            public void onFailure(Call<GetInsuranceResponse> call, Throwable t) {

                if (certView != null) {
                    certView.showToast(R.string.toast_network_request_failed);
                } else if (insuranceView != null) {
                    insuranceView.showToast(R.string.toast_network_request_failed);
                }
            }
        };

        insuranceModel.getInsurance(callback, routineBairoId, routineHukouTypeId, insuranceType,
                insurantTaxCode, isResponsibility, routineMobile, routineHukouType,
                routineProvinceId, routineProvince, routineAddress);
    }

    /**
     * @param imageItems insurance certificate image list;
     */
    public void uploadImages(List<ImageItem> imageItems) {
        // Local images start one upload each and report separately through
        // showCertificateUploaded. showCertificateList is called at once with only the server-side
        // paths, without waiting for those uploads.
        uploadView.onCertificateDone();
        List<String> networkPaths = new ArrayList<>();
        for (ImageItem item : imageItems) {
            if (!item.isNetworkPic()) {
                uploadFile(item.getImagePath(), item.getPicType());
            } else {
                // The root URL is removed to leave a relative path: with root R, R + "c/1.jpg"
                // becomes "c/1.jpg". String.replace removes every occurrence, not only a leading
                // one.
                String networkPath = item.getNetworkPath().replace(UserSession.getInstance()
                        .getImageRootUrl(), "");
                networkPaths.add(networkPath);
            }
        }

        uploadView.showCertificateList(networkPaths);
    }


    /**
     * @param params clinic insurance authentication request params
     */
    public void authenticateInsurance(Map<String, String> params) {
        uploadView.onCertificateDone();
        // Writes three entries into the caller's map, overwriting any values under these keys; the
        // map must be mutable, and the caller sees the additions afterwards.
        params.put("app_code", "25004");
        params.put("userId", UserSession.getInstance().getLoginInfo().userId);
        params.put("clinicId", UserSession.getInstance().getClinicId());
        final String step = params.get("step");
        ResponseCallback<ClinicInsuranceAuthenticationResponse> callback
                = new ResponseCallback<ClinicInsuranceAuthenticationResponse>() {
            @Override
            protected void onSuccess(ClinicInsuranceAuthenticationResponse response) {
                // Success runs onCertificateRetry, showCertificateFailed(step) and
                // onCertificateEmpty in that order, using the step captured before the request;
                // the response body is not read.
                uploadView.onCertificateRetry();
                uploadView.showCertificateFailed(step);
                uploadView.onCertificateEmpty();
            }

            @Override
            protected void onError(String code, String message, boolean isServerMsg) {
                uploadView.onCertificateRetry();
                uploadView.showToast(message);
            }
        };

        insuranceModel.doClinicInsuranceAuthentication(callback, params);
    }
}
