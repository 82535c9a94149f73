/*
 * Parameterizes BaseResponse with a list of RegionChild and fixes a serialization id.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.RegionChild;

import java.util.List;

public class CityAreaResponse extends BaseResponse<List<RegionChild>> {

	private static final long serialVersionUID = -145598907477728779L;
}
