/*
 * Holds one region entry, identified by id and name, with its child regions in childList and a UI
 * selection flag in isClicked. It also carries string fields for the city, province, district,
 * area, parent, phone area code, pinyin, delete flag and create/modify user and date. These are
 * filled only through setters. Since the class is Serializable, serializing it also serializes
 * childList, so RegionChild elements must be serializable too.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 地区 titile
 * 
 * 
 */
public class CityRegion implements Serializable {
	
	/**
	 * Starts as an empty ArrayList, so a bean built with the no-arg constructor returns a non-null
	 * list. Both argument constructors and setChildList store the caller's list by reference, and
	 * may store null.
	 */
	private List<RegionChild> childList = new ArrayList<RegionChild>();
	/**
	 * Defaults to false; only the four-argument constructor and setClicked can make it true.
	 */
	private boolean isClicked; // 是否点击

	public CityRegion() {
	}

	/**
	 * Sets only id, name and childList, plus an explicit false for isClicked. Every other string
	 * field stays null until its setter runs.
	 */
	public CityRegion(String id, String name,
			ArrayList<RegionChild> childList) {
		this.id = id;
		this.name = name;
		this.childList = childList;
		this.isClicked = false;
	}

	public CityRegion(String id, String name,
			ArrayList<RegionChild> childList, boolean isClicked) {
		this.id = id;
		this.name = name;
		this.childList = childList;
		this.isClicked = isClicked;
	}

	public String getAreaId() {
		return areaId;
	}

	/**
	 * Returns the stored list itself, so adding or removing children through it changes this bean.
	 */
	public List<RegionChild> getChildList() {
		return childList;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getCreateUser() {
		return createUser;
	}

	public String getDelFlag() {
		return delFlag;
	}

	public String getDistrictId() {
		return districtId;
	}

	public String getDistrictName() {
		return districtName;
	}

	public String getId() {
		return id;
	}

	public String getModifyDate() {
		return modifyDate;
	}

	public String getModifyUser() {
		return modifyUser;
	}

	public String getName() {
		return name;
	}

	public String getParentId() {
		return parentId;
	}

	public String getPhoneAreaCode() {
		return phoneAreaCode;
	}

	public String getPinyin() {
		return pinyin;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	/**
	 * The boolean getter is named isClicked, which pairs with setClicked as a JavaBean property
	 * called clicked.
	 */
	public boolean isClicked() {
		return isClicked;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setChildList(List<RegionChild> childList) {
		this.childList = childList;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setClicked(boolean isClicked) {
		this.isClicked = isClicked;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}

	public void setModifyUser(String modifyUser) {
		this.modifyUser = modifyUser;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setPhoneAreaCode(String phoneAreaCode) {
		this.phoneAreaCode = phoneAreaCode;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	/**
	 * These fields are declared after the accessors, which Java allows. Only id and name can be
	 * set by a constructor.
	 */
	private String id;
	private String name;

	private String cityId;
	private String cityName;
	private String phoneAreaCode;
	private String pinyin;
	private String parentId;
	private String provinceId;
	private String provinceName;
	private String districtId;
	private String districtName;
	private String areaId;
	private String delFlag;
	private String createUser;
	private String createDate;
	private String modifyUser;
	private String modifyDate;

}
