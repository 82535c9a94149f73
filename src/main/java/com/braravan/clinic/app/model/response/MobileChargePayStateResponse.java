/*
 * Binds BaseResponse directly to MobileChargePayStateBean, with no nested result class.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.MobileChargePayStateBean;

public class MobileChargePayStateResponse extends BaseResponse<MobileChargePayStateBean> {

    private static final long serialVersionUID = -2382205421225331030L;

}
