/*
 * Parameterizes BaseResponse directly with ChainClinicInfoBean and declares no members of its own.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.ChainClinicInfoBean;

public class ChainClinicInfoResponse extends BaseResponse<ChainClinicInfoBean> {

}
