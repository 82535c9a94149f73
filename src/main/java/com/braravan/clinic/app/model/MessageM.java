/*
 * Handles message lists, unread counts, read marking and deletion for the logged-in user. The
 * constructor fixes the receiver identity from UserSession once, and every request sends that role
 * and receiver id. An instance built before a user or clinic change keeps the old values.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.bean.MsgGroup;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.MsgResponse;
import com.braravan.clinic.app.session.UserSession;

import java.util.List;

import retrofit2.Callback;

/**
 * 通用消息处理
 */
public class MessageM extends BaseM {
    /**
     * Sent as a string, e.g. 3 becomes "3".
     */
    protected int acceptRoleId; // 用户身份
    protected String receiverId;// 用户id或诊所id


    public MessageM() {
        // Reading getLoginInfo().userId needs login info in the session; without it construction
        // throws NullPointerException.
        receiverId = UserSession.getInstance().getLoginInfo().userId;
        acceptRoleId = UserSession.getInstance().getUserType();

        // Only user type 3 with clinic info present switches the receiver; any other type, or type
        // 3 without clinic info, keeps the user id.
        if (acceptRoleId == 3 && UserSession.getInstance().getClinicInfo() != null) {
            // 医生用userId，诊所用clinicId
            receiverId = UserSession.getInstance().getClinicInfo().getId();
        }
    }

    //获取消息列表
    public void getMsgList(Callback<MsgResponse> listener, String prefix, int pageNo) {
        ClinicApiRequests.queryMessageList(String.valueOf(acceptRoleId), receiverId, prefix, pageNo).enqueue(listener);
    }

    // 获取未读消息总数
    public void getMsgTotalCount(Callback<BaseResponse<Integer>> listener) {
        ClinicApiRequests.queryMessageTotalCount(String.valueOf(acceptRoleId), receiverId).enqueue(listener);
    }


    //更新消息状态
    public void updateMsgStatus(Callback<BaseResponse<String>> listener, String messageId) {
        // An empty string goes in the third position, with messageId last.
        ClinicApiRequests.markMessagesRead(String.valueOf(acceptRoleId), receiverId, "", messageId).enqueue(listener);
    }

    // 删除消息
    public void deleteMsg(Callback<BaseResponse<String>> listener, String prePrefix, String messageId) {
        // The request is built from the role, the receiver and prePrefix.
        ClinicApiRequests.deleteMessages(String.valueOf(acceptRoleId), receiverId, prePrefix).enqueue(listener);
    }

    // 获取消息分组、未读条数
    public void getMsgNewAndCount(Callback<BaseResponse<List<MsgGroup>>> listener) {
        ClinicApiRequests.queryNewMessagesAndCount(String.valueOf(acceptRoleId), receiverId).enqueue(listener);
    }
}
