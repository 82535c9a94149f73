/*
 * Shows one Western prescription item with a count, value and index, hides loading, and supplies
 * the frequency and usage option lists.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.WesternPrescriptionNewBean;
import com.braravan.clinic.app.model.response.UsageFrequencyResponse;

import java.util.List;

public interface UsageCallback extends LoadingView {
    void showPrescriptionItem(WesternPrescriptionNewBean list, int count, String value, int i);

    void hideLoading();

    void showFrequencyAndUsage(List<UsageFrequencyResponse.Frequency> frequencyList, List<UsageFrequencyResponse.Usage> usageList);
}
