/*
 * View contract for mobile charge payments: one method for pay state updates and one for the final
 * result.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.MobileChargePayStateBean;

public interface MobileChargePayView extends LoadingView{
    void showPayState(boolean isUpdate, MobileChargePayStateBean result ,String msg);

    void showPayResult(boolean isSuccess, String result, String msg);
}
