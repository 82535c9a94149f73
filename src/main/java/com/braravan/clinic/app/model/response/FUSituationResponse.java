/*
 * Response whose result is one FollowupPlanBean, with no wrapper object.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.FollowupPlanBean;

public class FUSituationResponse extends BaseResponse<FollowupPlanBean> {
}
