/*
 * Parameterizes BaseResponse with a list of CreditAddressInfo, and also declares a Result holder
 * for such a list.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.CreditAddressInfo;

import java.io.Serializable;
import java.util.List;

public class AdressListResponse extends BaseResponse<List<CreditAddressInfo>> {

    /**
     * Non-static inner class, so creating an instance needs an enclosing AdressListResponse.
     */
    public class Result implements Serializable {
        public List<CreditAddressInfo> list;
    }

}
