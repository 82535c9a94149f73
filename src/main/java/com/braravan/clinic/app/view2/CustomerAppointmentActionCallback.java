/*
 * Shows one customer appointment and reports the outcome of an action on it as a success flag and
 * message.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.CustomerAppointmentBean;

public interface CustomerAppointmentActionCallback extends LoadingView {
    void showCustomerAppointment(CustomerAppointmentBean appointment);

    void showCustomerResult(boolean success, String message);
}
