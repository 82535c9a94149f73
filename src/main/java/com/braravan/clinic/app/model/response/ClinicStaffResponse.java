/*
 * Response whose payload maps string keys to lists of ClinicStaffBean and adds nothing else.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.ClinicStaffBean;

import java.util.List;
import java.util.Map;

public class ClinicStaffResponse extends BaseResponse<Map<String, List<ClinicStaffBean>>> {

}
