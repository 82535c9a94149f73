/*
 * Reply whose payload is a plain list of strings.
 */
package com.braravan.clinic.app.model.response;

import java.util.List;

public class ReservationDetailResponse extends BaseResponse<List<String>> {

    private static final long serialVersionUID = 1L;

}
