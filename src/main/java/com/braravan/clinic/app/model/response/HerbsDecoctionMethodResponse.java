/*
 * Response whose result is typed directly as a list of HerbsDecoctionMInfo. The nested Result
 * class wraps a list of the same type under the name list.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.HerbsDecoctionMInfo;

import java.io.Serializable;
import java.util.List;

public class HerbsDecoctionMethodResponse extends  BaseResponse<List<HerbsDecoctionMInfo>> {
    public class Result implements Serializable {
        public List<HerbsDecoctionMInfo> list;
    }
}
