/*
 * Carries a server reply whose result is the list of DiseaseLibBean entries itself.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.DiseaseLibBean;

import java.util.List;

public class DiseaseLibraryListResponse extends BaseResponse<List<DiseaseLibBean>> {
}
