/*
 * Loads either a clinic's overall score or all evaluations of one doctor, through an
 * EvaluationManagementM instance bound to the base presenter. Which view field is set depends on
 * the constructor used. So each instance can serve only the load method that matches its view, and
 * the other view field stays null.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.EvaluationManagementM;
import com.braravan.clinic.app.model.response.ClinicOverallScoreResponse;
import com.braravan.clinic.app.model.response.DoctorEvaluationAllResponse;
import com.braravan.clinic.app.view2.ClinicOverallScoreView;
import com.braravan.clinic.app.view2.DoctorEvaluationView;

public class EvaluationPresenter extends BasePresenter{

    private EvaluationManagementM evaluationModel;
    /**
     * Set only by the ClinicOverallScoreView constructor; loadClinicScore needs it to be non-null.
     */
    private ClinicOverallScoreView evaluationView;
    /**
     * Holds the DoctorEvaluationView. It is set only by the other constructor and used by
     * loadDoctorEvaluations.
     */
    private DoctorEvaluationView clinicEvaluationView;

    public EvaluationPresenter(DoctorEvaluationView view){
        evaluationModel = new EvaluationManagementM();
        bindModel(evaluationModel);
        clinicEvaluationView = view;
    }
    public EvaluationPresenter(ClinicOverallScoreView view){
        evaluationModel = new EvaluationManagementM();
        bindModel(evaluationModel);
        evaluationView = view;
    }

    public void loadClinicScore(String clinicId){
        // Progress is shown before the request. Success and failure then go to separate view
        // methods, one with the result and one with the error message.
        evaluationView.showProgress();
        ResponseCallback<ClinicOverallScoreResponse> callback = new ResponseCallback<ClinicOverallScoreResponse>() {
            @Override
            protected void onSuccess(ClinicOverallScoreResponse data) {
                evaluationView.showOverallScore(data.getResult());
            }

            @Override
            protected void onError(String errCode, String errMsg, boolean isServerResponse) {
                evaluationView.showOverallScoreError(errMsg);
            }
        };
        evaluationModel.getClinicEvaluation(callback,clinicId);
    }

    public void loadDoctorEvaluations(String clinicId, String doctorId){
        ResponseCallback<DoctorEvaluationAllResponse> callback = new ResponseCallback<DoctorEvaluationAllResponse>() {
            @Override
            protected void onSuccess(DoctorEvaluationAllResponse data) {
                clinicEvaluationView.showEvaluations(data.getResult());
            }

            @Override
            protected void onError(String errCode, String errMsg, boolean isServerResponse) {
                clinicEvaluationView.showEvaluationError(errMsg);
            }
        };
        // The callback comes first here, followed by the clinic and doctor ids, in the order the
        // model method takes them.
        evaluationModel.getDoctorEvaluationAll(callback,clinicId,doctorId);
    }

}
