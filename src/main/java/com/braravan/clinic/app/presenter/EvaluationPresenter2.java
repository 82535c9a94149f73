/*
 * Submits a consultation evaluation with its ratings and advice through
 * ClinicApiRequests.createStockOutOrder. The result goes to a TextCallback view: the success
 * message through showHint, and an error through showText or onFinished.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.view2.TextCallback;

public class EvaluationPresenter2 extends BasePresenter {

    private TextCallback view;

    public EvaluationPresenter2(TextCallback view){
        this.view=view;
    }

    /**
     * 提交问诊评价
     * */
    public void submitEvaluation(String orderId, String clinicId, String doctorId, String userId, String pjCode, String totalpj, String zfwpj, String yspj, String advise){

        ResponseCallback cb=new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {


                view.showHint(response.getSuccessMsg());
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isFormateSuc) {


                // When isFormateSuc is true the error message is shown as text. Otherwise errorMsg
                // is not shown, and the view is only told the request finished.
                if(isFormateSuc){

                    view.showText(errorMsg);

                }else{

                    view.onFinished();
                }


            }
        };
        ClinicApiRequests.createStockOutOrder(orderId,clinicId,doctorId,userId,pjCode,totalpj,zfwpj,yspj,advise).enqueue(cb);

    }
}
