/*
 * Groups a type label with a list of FilterEntity options, an isSelected flag and the option
 * currently chosen.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.List;

public class FilterTwoEntity implements Serializable {
	private static final long serialVersionUID = 4222480192746888321L;

	private String type;
	private List<FilterEntity> list;
	private boolean isSelected;

	//当前选中的
	private FilterEntity selectedFilterEntity;

	public FilterTwoEntity() {
	}

	/**
	 * Leaves isSelected false and selectedFilterEntity null; the list is stored as passed, not
	 * copied.
	 */
	public FilterTwoEntity(String type, List<FilterEntity> list) {
		super();
		this.type = type;
		this.list = list;
	}

	public List<FilterEntity> getList() {
		return list;
	}

	public FilterEntity getSelectedFilterEntity() {
		return selectedFilterEntity;
	}

	public String getType() {
		return type;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setList(List<FilterEntity> list) {
		this.list = list;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * Nothing checks that the chosen entity is one of the entries in list.
	 */
	public void setSelectedFilterEntity(FilterEntity selectedFilterEntity) {
		this.selectedFilterEntity = selectedFilterEntity;
	}

	public void setType(String type) {
		this.type = type;
	}

}
