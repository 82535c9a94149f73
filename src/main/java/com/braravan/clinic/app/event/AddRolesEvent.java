/*
 * Event with one flag that says whether the account needs changing.
 */
package com.braravan.clinic.app.event;

public class AddRolesEvent extends BaseEvent {
	/**
	 * The no-argument constructor leaves this false; only the one-argument constructor or the
	 * setter can turn it on.
	 */
	private boolean needChangeAccount = false;

	public AddRolesEvent() {
	}

	public AddRolesEvent(boolean needChangeAccount) {
		this.needChangeAccount = needChangeAccount;
	}

	public boolean isNeedChangeAccount() {
		return needChangeAccount;
	}

	public void setNeedChangeAccount(boolean needChangeAccount) {
		this.needChangeAccount = needChangeAccount;
	}
}
