/*
 * Reply that adds nothing to BaseResponse and leaves its payload type raw.
 */
package com.braravan.clinic.app.model.response;

public class QualicationResponse extends BaseResponse {
}
