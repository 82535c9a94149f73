/*
 * Response whose payload is a list of Doctor entries. Two entries count as equal when their
 * casUuid values match, so lists and sets find a doctor by casUuid alone.
 */
package com.braravan.clinic.app.model.response;

import java.util.List;

public class ClinicDoctorsResponse extends BaseResponse<List<ClinicDoctorsResponse.Doctor>> {

	private static final long serialVersionUID = -2382205421225331030L;
	public static class Doctor{
		public String doctorName;
		public String doctorId;

		public String casUuid;//医生的id

		
		public Doctor(String casUuid) {
			this.casUuid = casUuid;
		}

		@Override
		public boolean equals(Object o) {
			if (o != null && o instanceof Doctor)
			{
				Doctor target = (Doctor)o;

				// An argument with a null casUuid yields false, so such an entry matches no other
				// entry.
				if (target.casUuid != null && target.casUuid.equals(casUuid))
					return true;
			}

			return false;
		}

		@Override
		public int hashCode() {
			// Uses only casUuid, consistent with equals, and a null casUuid hashes to 0.
			return casUuid != null ? casUuid.hashCode() : 0;
		}
	}

}
