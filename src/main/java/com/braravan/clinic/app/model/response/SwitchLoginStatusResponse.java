/*
 * Binds BaseResponse to SwitchLoginStatusBean as its result type and adds no members.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.SwitchLoginStatusBean;

public class SwitchLoginStatusResponse extends BaseResponse<SwitchLoginStatusBean>{
}
