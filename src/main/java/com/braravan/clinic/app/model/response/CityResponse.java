/*
 * Parameterizes BaseResponse with a list of CityRegion and fixes a serialization id.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.CityRegion;

import java.util.List;

public class CityResponse extends BaseResponse<List<CityRegion>> {

	private static final long serialVersionUID = -1640095912934992249L;
}
