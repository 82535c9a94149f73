/*
 * Reply with an empty Result payload, so only the BaseResponse fields carry information.
 */
package com.braravan.clinic.app.model.response;

public class ResumeUpdateResponse extends BaseResponse<ResumeUpdateResponse.Result> {

    private static final long serialVersionUID = -1505167680418534261L;

    public class Result {

    }
}
