/*
 * Response whose result is a single InnerStaffInfoBean object.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.InnerStaffInfoBean;

public class InnerStaffInfoResponse extends  BaseResponse<InnerStaffInfoBean> {

}
