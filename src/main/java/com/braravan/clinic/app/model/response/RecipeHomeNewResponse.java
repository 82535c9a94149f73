/*
 * Prescription home data: lists of western, CPM and herbal prescriptions and of treatments, plus
 * one dental examination object, all public fields filled from the reply.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.DentalExaminationBean;
import com.braravan.clinic.app.bean.HerbalPrescriptionBean;
import com.braravan.clinic.app.bean.TreatmentBean;
import com.braravan.clinic.app.bean.WesternPrescriptionNewBean;

import java.util.List;

/** 处方首页的返回的数据 */

public class RecipeHomeNewResponse
    extends BaseResponse<RecipeHomeNewResponse.RecipeHomeResult> {

  /** 处方首页的返回的数据 */
  public static class RecipeHomeResult {
    /**
     * Western and CPM prescriptions share WesternPrescriptionNewBean, which is where this type
     * differs from RecipeHomeResponse.
     */
    public List<WesternPrescriptionNewBean> recipeWest;
    public List<WesternPrescriptionNewBean> recipeCPM;
    public List<HerbalPrescriptionBean> recipeCn;
    public List<TreatmentBean> treatment;
    public DentalExaminationBean dentalExamination;
  }
}
