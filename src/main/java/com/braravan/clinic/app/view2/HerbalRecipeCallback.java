/*
 * Contract between recipe-editing logic and its screen. The logic pushes patterns and medicine,
 * fee and treatment lists, and it toggles save, diagnosis and editability. The screen answers two
 * validation queries. Each list method passes two lists of the same element type side by side.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.DiagnosisTreatBean;
import com.braravan.clinic.app.bean.FastBuyMedicineBean;
import com.braravan.clinic.app.bean.HerbalMedicineBean;
import com.braravan.clinic.app.bean.HerbalMedicinePatternBean;
import com.braravan.clinic.app.bean.RecipeExtraFeeBean;
import com.braravan.clinic.app.bean.WesternMedicineBean;

import java.util.List;

public interface HerbalRecipeCallback extends LoadingView {
    void showRecipeMessage(String message);

    void showHerbalIndex(int index);

    void showHerbalPatterns(boolean isLast, List<HerbalMedicinePatternBean> herbalMedicinePatterns);

    void showWesternMedicines(List<WesternMedicineBean> westernMedicines, List<WesternMedicineBean> medicineList );

    void showHerbalMedicines(List<HerbalMedicineBean> herbalMedicines, List<HerbalMedicineBean> medicineList);

    void showFastBuyMedicines(List<FastBuyMedicineBean> medicines, List<FastBuyMedicineBean> medicineList );

    void showExtraFees(List<RecipeExtraFeeBean> fees, List<RecipeExtraFeeBean> medicinePatterns);

    void showDiagnosisTreats(List<DiagnosisTreatBean> diagnosisTreats, List<DiagnosisTreatBean> medicinePatterns);

    /**
     * Unlike the void methods here, this returns a verdict on the given pattern list, so the
     * caller depends on the implementer's answer.
     */
    boolean isPatternValid(List<HerbalMedicinePatternBean> medicinePatterns);

    /**
     * Receives one current selection of each of the five item kinds and a showWarning flag, and
     * returns whether the recipe passes; how a missing selection is judged is left to the
     * implementer.
     */
    boolean validateRecipe(HerbalMedicineBean selectedHerbalMedicine,
                         WesternMedicineBean selectedWestMedicine,
                         DiagnosisTreatBean selectedDiagnosisTreat,
                         RecipeExtraFeeBean selectedRecipeExtraFee,
                         FastBuyMedicineBean selectedFastBuyMedicine,
                         boolean showWarning);

    void setSaveEnabled(boolean enabled);

    void setDiagnosisEnabled(boolean enabled);

    /**
     * The parameter is named clinicalRecipeNew but is the value handed to setEditable.
     */
    void setEditable(boolean clinicalRecipeNew);

    void clearRecipe();
}
