/*
 * Response whose result is a plain string, with a fixed serialization id.
 */
package com.braravan.clinic.app.model.response;

public class GetDynamicCodeResponse extends BaseResponse<String> {
    private static final long serialVersionUID = -538919338788119689L;
}
