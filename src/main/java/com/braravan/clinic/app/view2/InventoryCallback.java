/*
 * Fills a dashboard with visit counts, total and average amounts, income figures as preformatted
 * strings, and inventory totals by status. Each method starts with its own success flag.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.InventoryTotalBean;

import java.util.List;

public interface InventoryCallback extends LoadingView {
    void showTodayVisits(boolean success, int appointmentCount, int patientCount);

    /**
     * The amount is a boxed Float, so a null value can be passed.
     */
    void showTotalAmount(boolean success, Float data);

    void showTodayIncome(boolean success, String todayIncome, String monthIncome);

    void showInventoryTotals(boolean success, List<InventoryTotalBean> byStatus);

    void showAverageAmount(boolean success, Float averageAmount);
}
