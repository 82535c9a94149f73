/*
 * Has the same prescription-home shape as RecipeHomeNewResponse, except that the western and CPM
 * lists hold WesternPrescriptionBean.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.DentalExaminationBean;
import com.braravan.clinic.app.bean.HerbalPrescriptionBean;
import com.braravan.clinic.app.bean.TreatmentBean;
import com.braravan.clinic.app.bean.WesternPrescriptionBean;

import java.util.List;

/** 处方首页的返回的数据 */

public class RecipeHomeResponse
    extends BaseResponse<RecipeHomeResponse.RecipeHomeResult> {

  /** 处方首页的返回的数据 */
  public static class RecipeHomeResult {
    public List<WesternPrescriptionBean> recipeWest;
    public List<WesternPrescriptionBean> recipeCPM;
    public List<HerbalPrescriptionBean> recipeCn;
    public List<TreatmentBean> treatment;
    /**
     * Unlike the other entries, the dental examination is a single object rather than a list, and
     * it is null when the reply has none.
     */
    public DentalExaminationBean dentalExamination;
  }
}
