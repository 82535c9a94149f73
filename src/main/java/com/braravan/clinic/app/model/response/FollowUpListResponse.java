/*
 * Response whose result is a bare list of FollowUpBean items, with no wrapper object.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.FollowUpBean;

import java.util.List;

public class FollowUpListResponse extends  BaseResponse<List<FollowUpBean>>{
}
