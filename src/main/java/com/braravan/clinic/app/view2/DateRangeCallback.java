/*
 * Shows a start and end date, sets year, month and day, and reports picker open, close and
 * confirm.
 */
package com.braravan.clinic.app.view2;

public interface DateRangeCallback extends LoadingView {
    void showDateRange(String s, String e);

    void setDateParts(int y, int m, int d);

    void onOpen();

    void onClose();

    void onConfirm();
}
