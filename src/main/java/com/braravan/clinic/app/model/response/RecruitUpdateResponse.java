/*
 * Reply with an empty Result payload, so only the BaseResponse fields carry information.
 */
package com.braravan.clinic.app.model.response;

public class RecruitUpdateResponse extends BaseResponse<RecruitUpdateResponse.Result> {

    private static final long serialVersionUID = 7347647130320507899L;

    public class Result {

    }
}
