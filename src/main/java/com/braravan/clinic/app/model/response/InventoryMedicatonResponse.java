/*
 * Response whose result wraps a list of InventoryMedicationBean items in a private field reached
 * through getDataList and setDataList. The getter returns the stored list itself, not a copy.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.InventoryMedicationBean;

import java.util.List;

public class InventoryMedicatonResponse extends BaseResponse<InventoryMedicatonResponse.MedicationResult>{
    public static class MedicationResult{
        private List<InventoryMedicationBean> dataList;

        public List<InventoryMedicationBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<InventoryMedicationBean> dataList) {
            this.dataList = dataList;
        }
    }
}
