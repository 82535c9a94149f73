/*
 * Returns the outcomes of three produce calls, each led by an int code: loading a selection with
 * an op string, a first-application check, and a submission.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.ClinicProduceBean;

import java.util.List;

public interface ProduceView extends LoadingView {
    void getClinicProduceResult(int code, List<ClinicProduceBean> selectProduceList, String op);
    void isFirstApplyClinicResult(int code, boolean responseCode, String errorMsg);
    void submitProduceResult(int code, String responseCode, String errorMsg);

}
