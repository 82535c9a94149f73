/*
 * Response whose result is a bare list of HerbsDaysFreBean items.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.HerbsDaysFreBean;

import java.util.List;

public class HerbsDaysFreResponse extends  BaseResponse<List<HerbsDaysFreBean>> {
}
