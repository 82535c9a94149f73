/*
 * Turns a western-medicine prescription into a whole count of dispense units or store units. The
 * count is dose times days times daily frequency times a unit-rate ratio, rounded up. Both methods
 * take the same steps and differ only in the rate used as divisor.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.bean.WesternMedicineNewBean;

public class DosageCalculator extends BasePresenter {

    /**
     * 计算配药的数量
     */
    public static int calcDispenseUnits(WesternMedicineNewBean drug) {
        // Any exception, such as a totalDay that is null or not a number, lands in the catch, and
        // the method returns 0.
        try {
            double unitRate;
            double drugDose = drug.drugDose;
            double totalDays = Double.parseDouble(drug.totalDay);
            double freqQuantity = drug.frequencyQty;
            //取值
            unitRate = drug.drugDoseUnitRate / drug.drugDispenseUnitRate;
            double sumValue = drugDose * totalDays * freqQuantity * unitRate;
            int intVal = (int) sumValue;
            // Rounds up: dose 2, 3 days, frequency 3 and a ratio of 0.1 give 1.8, which truncates
            // to 1 and is raised to 2, while an exact 18.0 stays 18.
            if (sumValue > intVal) {
                intVal++;
            }
            return intVal;
        } catch (Exception ex) {

        }
        return 0;
    }

    public static int calcStoreUnits(WesternMedicineNewBean drug) {
        try {
            double unitRate;
            double drugDose = drug.drugDose;
            double totalDays = Double.parseDouble(drug.totalDay);
            double freqQuantity = drug.frequencyQty;
            //取值
            unitRate = drug.drugDoseUnitRate / drug.drugStoreUnitRate;
            double sumValue = drugDose * totalDays * freqQuantity * unitRate;
            int intVal = (int) sumValue;
            if (sumValue > intVal) {
                intVal++;
            }
            return intVal;
        } catch (Exception ex) {

        }
        return 0;
    }
}
