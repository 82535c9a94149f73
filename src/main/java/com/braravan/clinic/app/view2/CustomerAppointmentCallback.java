/*
 * Receives a customer booking flow's data: a product list with success flag, title and message,
 * and a single appointment. Appointment result and status outcomes each arrive as their own
 * success-plus-message call.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.CustomerAppointmentBean;
import com.braravan.clinic.app.bean.HealthProductEqualPriceProductBean;

import java.util.List;

public interface CustomerAppointmentCallback extends LoadingView {
    void showProductList(boolean success, List<HealthProductEqualPriceProductBean> productList, String title, String message);

    void showAppointment(CustomerAppointmentBean appointment);

    void showAppointmentResult(boolean success, String message);

    void showStatus(boolean success, String message);
}
