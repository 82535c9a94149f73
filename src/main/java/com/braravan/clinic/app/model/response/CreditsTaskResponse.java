/*
 * Holds the points task lists: taskOrders as ActivityCreditTaskBean entries and oldTask as
 * NewCreditTaskBean entries, each null until assigned.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.ActivityCreditTaskBean;
import com.braravan.clinic.app.bean.NewCreditTaskBean;

import java.util.List;

/**
 * 积分罗盘
 */
public class CreditsTaskResponse extends BaseResponse<CreditsTaskResponse.Result> {

    public class Result {
        public List<ActivityCreditTaskBean> taskOrders;
        public List<NewCreditTaskBean> oldTask;
    }
}
