/*
 * Binds BaseResponse to a map from String keys to lists of WaitFollowupBean and adds no members.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.WaitFollowupBean;

import java.util.List;
import java.util.Map;

public class WaitFollowBeanResponse extends BaseResponse<Map<String, List<WaitFollowupBean>>> {
}
