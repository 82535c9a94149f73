/*
 * Wraps a list of MobileChargeWaittingPayBean in a public dataSource field that starts as an empty
 * ArrayList, so a fresh result never reads null.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.MobileChargeWaittingPayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机充值-待缴费
 */
public class MobileChargeWaittingResponse extends BaseResponse<MobileChargeWaittingResponse.MobileChargeWaittingResult> {

    public static class MobileChargeWaittingResult {
        public List<MobileChargeWaittingPayBean> dataSource = new ArrayList<MobileChargeWaittingPayBean>();
    }
}
