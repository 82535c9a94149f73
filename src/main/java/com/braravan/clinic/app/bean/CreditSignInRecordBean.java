/*
 * Records one sign-in entry: the points awarded and the day logged. Both are kept as strings with
 * plain accessors and no parsing.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class CreditSignInRecordBean implements Serializable {

	private String integral;
	private String logDay;

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getLogDay() {
		return logDay;
	}

	public void setLogDay(String logDay) {
		this.logDay = logDay;
	}
}
