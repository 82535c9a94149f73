/*
 * Edits the dose of one herbal medicine at a list index: it shows the item, offers day-frequency
 * options, and reports a confirmation flag with the dose-day text. It then pushes the updated item
 * back for the same index.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.HerbalMedicineBean;
import com.braravan.clinic.app.bean.HerbsDaysFreBean;

import java.util.List;

public interface HerbalDoseCallback extends LoadingView {
    void showHerbalDose(HerbalMedicineBean herbalMedicineBean, int index);

    void showDaysFrequencies(List<HerbsDaysFreBean> herbsDaysFreBeanList);

    void showDoseMessage(boolean isConfirmed, String doseDay);

    void updateHerbalDose(HerbalMedicineBean herbalMedicineBean, int index);
}
