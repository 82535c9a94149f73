/*
 * Loads a chain's patient statistics grouped four ways (by clinic, by doctor, by time and by
 * source), each through its own request and its own view type. An instance holds exactly one view,
 * chosen by the constructor used, and the other three view fields stay null. Callers therefore use
 * only the load method that matches the constructor's view. Every loader follows the same path:
 * return on a null chain id, show progress, enqueue the request, then report a success flag, a
 * list and a message to the view.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.ChainPatientStatisticByClinicResponse;
import com.braravan.clinic.app.model.response.ChainPatientStatisticByDoctorResponse;
import com.braravan.clinic.app.model.response.ChainPatientStatisticBySourceResponse;
import com.braravan.clinic.app.model.response.ChainPatientStatisticByTimeResponse;
import com.braravan.clinic.app.view2.ClinicStatisticView;
import com.braravan.clinic.app.view2.DoctorStatisticView;
import com.braravan.clinic.app.view2.SourceStatisticView;
import com.braravan.clinic.app.view2.TimeStatisticView;

/**
 * 患者统计（诊所清单、诊所医生、时间段、来源）
 */

public class ChainPatientStatisticPresenter {

    /**
     * Set only by the source constructor; each of the other view fields is likewise set only by
     * its matching constructor.
     */
    SourceStatisticView sourceView;

    TimeStatisticView timeView;

    ClinicStatisticView clinicView;

    DoctorStatisticView doctorView;

    /**
     * Use with loadClinicStatistic only, since clinicView is the only view this constructor sets.
     */
    public ChainPatientStatisticPresenter(ClinicStatisticView view) {
        this.clinicView = view;
    }

    public ChainPatientStatisticPresenter(DoctorStatisticView view) {
        this.doctorView = view;
    }
    public ChainPatientStatisticPresenter(SourceStatisticView view) {
        this.sourceView = view;
    }
    public ChainPatientStatisticPresenter(TimeStatisticView view) {
        this.timeView = view;
    }

    public void loadClinicStatistic(String chainId, String beginTime, String endTime) {
        // A null chain id returns without showing progress or calling the view; the begin and end
        // times are passed to the request as they are, including null or empty values.
        if (chainId == null) {
            return;
        }
        clinicView.showProgress();
        ClinicApiRequests.queryChainPatientStatsByClinic(chainId, beginTime, endTime)
                .enqueue(new ResponseCallback<ChainPatientStatisticByClinicResponse>() {
                    @Override
                    protected void onSuccess(ChainPatientStatisticByClinicResponse res) {
                        // A success without a result body reports false with no list and no
                        // message, unlike the error path, which carries the server's message.
                        if (res.getResult() == null) {
                            clinicView.showClinicStatistic(false, null, null);
                        } else {
                            // Only clinicVistList is taken from the result and handed to the view.
                            clinicView.showClinicStatistic(true, res.getResult().clinicVistList, null);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMessage,boolean reLogin) {
                        // Errors reuse the same view method with the error message as the third
                        // argument; the error code and relogin flag are not used.
                        clinicView.showClinicStatistic(false,null, errorMessage);
                    }
                });
    }

    /**
     * Same flow as loadClinicStatistic, passing doctorVistList to the DoctorStatisticView.
     */
    public void loadDoctorStatistic(String chainId, String beginTime, String endTime) {
        if (chainId == null) {
            return;
        }
        doctorView.showProgress();
        ClinicApiRequests.queryChainPatientStatsByDoctor(chainId, beginTime, endTime)
                .enqueue(new ResponseCallback<ChainPatientStatisticByDoctorResponse>() {
                    @Override
                    protected void onSuccess(ChainPatientStatisticByDoctorResponse res) {
                        if (res.getResult() == null) {
                            doctorView.showDoctorStatistic(false, null, null);
                        } else {
                            doctorView.showDoctorStatistic(true, res.getResult().doctorVistList, null);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMessage,boolean reLogin) {
                        doctorView.showDoctorStatistic(false,null, errorMessage);
                    }
                });
    }

    /**
     * Same flow as loadClinicStatistic, passing timeVistList to the TimeStatisticView.
     */
    public void loadTimeStatistic(String chainId, String beginTime, String endTime) {
        if (chainId == null) {
            return;
        }
        timeView.showProgress();
        ClinicApiRequests.queryChainPatientStatsByTime(chainId, beginTime, endTime)
                .enqueue(new ResponseCallback<ChainPatientStatisticByTimeResponse>() {
                    @Override
                    protected void onSuccess(ChainPatientStatisticByTimeResponse res) {
                        if (res.getResult() == null) {
                            timeView.showTimeStatistic(false, null, null);
                        } else {
                            timeView.showTimeStatistic(true, res.getResult().timeVistList, null);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMessage,boolean reLogin) {
                        timeView.showTimeStatistic(false,null, errorMessage);
                    }
                });
    }

    /**
     * Same flow as loadClinicStatistic, passing sourceVistList to the SourceStatisticView.
     */
    public void loadSourceStatistic(String chainId, String beginTime, String endTime) {
        if (chainId == null) {
            return;
        }
        sourceView.showProgress();
        ClinicApiRequests.queryChainPatientStatsBySource(chainId, beginTime, endTime)
                .enqueue(new ResponseCallback<ChainPatientStatisticBySourceResponse>() {
                    @Override
                    protected void onSuccess(ChainPatientStatisticBySourceResponse res) {
                        if (res.getResult() == null) {
                            sourceView.showSourceStatistic(false,null, null);
                        } else {
                            sourceView.showSourceStatistic( true,res.getResult().sourceVistList, null);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMessage,boolean reLogin) {
                        sourceView.showSourceStatistic(false,null, errorMessage);
                    }
                });
    }
}
