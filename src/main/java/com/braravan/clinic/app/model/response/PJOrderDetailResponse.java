/*
 * Binds BaseResponse directly to PJOrderDetailBean, with no nested result class.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.PJOrderDetailBean;

public class PJOrderDetailResponse extends BaseResponse<PJOrderDetailBean> {
}
