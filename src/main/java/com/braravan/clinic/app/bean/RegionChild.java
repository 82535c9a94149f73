/*
 * A district under a city, as an area id and a name, with getters only.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 城市下的一个区县。
 */
public class RegionChild implements Serializable {
	private String areaId;
	private String name;

	public String getAreaId() {
		return areaId;
	}

	public String getName() {
		return name;
	}
}
