/*
 * Parameterizes BaseResponse directly with a list of ChatPatientInfoBean and adds no members.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.ChatPatientInfoBean;

import java.util.List;

public class ChatGroupListPerResponse extends BaseResponse<List<ChatPatientInfoBean>> {
}
