/*
 * Response whose result is a bare list of InnerStaffClinicInfoBean items.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.InnerStaffClinicInfoBean;

import java.util.List;

public class InnerStaffClinicInfoResponse extends  BaseResponse<List<InnerStaffClinicInfoBean>> {
}
