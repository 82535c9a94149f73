/*
 * Response typed with an empty Result class and a fixed serialization id, so its result offers no
 * fields.
 */
package com.braravan.clinic.app.model.response;

public class InterfaceResp20106 extends BaseResponse<InterfaceResp20106.Result> {
    private static final long serialVersionUID = -8682699599672247562L;

    public class Result{

    }
}
