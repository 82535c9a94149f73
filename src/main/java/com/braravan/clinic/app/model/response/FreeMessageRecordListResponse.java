/*
 * Response listing free message send records. The result wraps the list under smsSendRecordList,
 * so read that field rather than expecting a bare list.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.FreeMessageSendRecordsBean;

import java.util.List;

public class FreeMessageRecordListResponse extends BaseResponse<FreeMessageRecordListResponse.FreeMessageRecordListResult>{
    public static class FreeMessageRecordListResult{
        public List<FreeMessageSendRecordsBean> smsSendRecordList;
    }
}
