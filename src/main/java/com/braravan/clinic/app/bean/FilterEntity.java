/*
 * Filter option pairing a key with display text, plus a selected flag with its own setter, so the
 * selection state lives on the item itself.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 筛选列表中的一项：编码和显示文字。
 */
public class FilterEntity implements Serializable {
	private String key;
	private String value;
	private boolean isSelected;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
