/*
 * Binds BaseResponse to SwitchStatusBean as its result type and adds no members.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.SwitchStatusBean;

public class SwitchStatusResponse extends BaseResponse<SwitchStatusBean> {
}
