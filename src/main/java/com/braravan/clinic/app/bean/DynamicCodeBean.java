/*
 * Holds a single public smsUid string, with a fixed serialVersionUID for serialization.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class DynamicCodeBean implements Serializable {

	private static final long serialVersionUID = 2270087129453324218L;
	public String smsUid;

}
