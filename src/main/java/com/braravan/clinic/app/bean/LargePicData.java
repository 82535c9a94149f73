/*
 * Carries an image URL, its detail text and an optional id, for passing through Java
 * serialization.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class LargePicData implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = -5798451759477076489L;
	private String imgId;
	private String imgUrl;
	private String detail;

	/**
	 * There is no no-argument constructor, so every instance has a URL and a detail; here imgId
	 * stays null.
	 */
	public LargePicData(String imgUrl, String detail) {
		this.imgUrl = imgUrl;
		this.detail = detail;
	}

	public LargePicData(String imgUrl, String detail, String imgId) {
		this.imgUrl = imgUrl;
		this.detail = detail;
		this.imgId = imgId;
	}

	public String getDetail() {
		return detail;
	}

	public String getImgId() {
		return imgId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setImgId(String imgId) {
		this.imgId = imgId;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

}
