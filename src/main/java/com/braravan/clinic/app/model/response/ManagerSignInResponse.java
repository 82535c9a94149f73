package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.ManagerSignInBean;

import java.util.List;

/**
 * Payload is a bare list of ManagerSignInBean entries.
 */
public class ManagerSignInResponse extends  BaseResponse<List<ManagerSignInBean>> {

}
