package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.ClinicCertificateInfoResponse;

import java.util.List;

/** 门店证件视图。 */
public interface ClinicCertificateView extends LoadingView {

    /** 显示门店证件信息 */
    void showCertificateInfo(ClinicCertificateInfoResponse.Result certificate);

    /** 显示证件图片列表 */
    void showCertificateList(List<String> urls);

    /** 显示已上传证件图片 */
    void showCertificateUploaded(String imagePath);

    /** 请求失败 */
    void showCertificateFailed(String message);

    /** 门店证件信息为空 */
    void onCertificateEmpty();

    /** 可以重试 */
    void onCertificateRetry();

    /** 完成相应的操作 */
    void onCertificateDone();
}
