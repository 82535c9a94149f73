/*
 * Reports the list of produce items selected when the user clicks.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.ClinicProduceBean;

import java.util.List;

public interface ProduceClickCallback {
    void clickProduce(List<ClinicProduceBean> selectProduceList);
}
