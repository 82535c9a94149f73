/*
 * Describes a list of channel configuration entries: BaseResponse is bound to a List of the nested
 * bean, so one response carries zero or more entries. Each bean is a plain holder whose private
 * fields are read and written through matching getters and setters that pass values through
 * unchanged. The has-prefixed fields mix types, some int and some String, so each must be read and
 * compared according to its own type. The two image size fields and pageConfigOrder are int too,
 * and read as 0 when never set.
 */
package com.braravan.clinic.app.model.response;

import java.io.Serializable;
import java.util.List;

/**
 *   热门专区列表数据
 */
public class MedicalHotChannelsResponse extends BaseResponse<List<MedicalHotChannelsResponse.MedicalHotChannelsBean>>{

	/**
	 * Declared without static, so by Java's rules each entry is created against an enclosing
	 * MedicalHotChannelsResponse instance and keeps a reference to it.
	 */
	public class MedicalHotChannelsBean implements Serializable{
		private String activityTypeId;
		private String createDate;
		private String createUser;
		private String delFlag;
		private String hasAuthor;
		/**
		 * An int, while hasAuthor just above is a String: a numeric comparison works on this
		 * field, but the same test on hasAuthor needs equals on a String.
		 */
		private int hasBreif;
		private int hasContent;
		private String hasEndDate;
		private String hasHref;
		private int hasImage;
		private String hasImageAlt;
		private String hasImageBorderColor;
		private int hasOrder;
		private int hasSource;
		private int hasTitle;
		private String hasTitleHtml;
		private int hasTopFlag;
		/**
		 * Both size fields are int and read as 0 when unset, so a ratio worked out from them must
		 * guard a zero height, since int division by zero throws ArithmeticException.
		 */
		private int imageHight;
		private int imageWidth;
		private String modifyDate;
		private String modifyUser;
		private String pageConfigId;
		private String pageConfigName;
		/**
		 * Numeric, unlike the String activityOrder of the detail bean, so sorting on it compares
		 * numbers and puts 9 before 10.
		 */
		private int pageConfigOrder;
		private String pageId;
		
		public String getActivityTypeId() {
			return activityTypeId;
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
		public String getHasAuthor() {
			return hasAuthor;
		}
		public int getHasBreif() {
			return hasBreif;
		}
		public int getHasContent() {
			return hasContent;
		}
		public String getHasEndDate() {
			return hasEndDate;
		}
		public String getHasHref() {
			return hasHref;
		}
		public int getHasImage() {
			return hasImage;
		}
		public String getHasImageAlt() {
			return hasImageAlt;
		}
		public String getHasImageBorderColor() {
			return hasImageBorderColor;
		}
		public int getHasOrder() {
			return hasOrder;
		}
		public int getHasSource() {
			return hasSource;
		}
		public int getHasTitle() {
			return hasTitle;
		}
		public String getHasTitleHtml() {
			return hasTitleHtml;
		}
		public int getHasTopFlag() {
			return hasTopFlag;
		}
		public int getImageHight() {
			return imageHight;
		}
		public int getImageWidth() {
			return imageWidth;
		}
		public String getModifyDate() {
			return modifyDate;
		}
		public String getModifyUser() {
			return modifyUser;
		}
		public String getPageConfigId() {
			return pageConfigId;
		}
		public String getPageConfigName() {
			return pageConfigName;
		}
		public int getPageConfigOrder() {
			return pageConfigOrder;
		}
		public String getPageId() {
			return pageId;
		}
		public void setActivityTypeId(String activityTypeId) {
			this.activityTypeId = activityTypeId;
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
		public void setHasAuthor(String hasAuthor) {
			this.hasAuthor = hasAuthor;
		}
		public void setHasBreif(int hasBreif) {
			this.hasBreif = hasBreif;
		}
		public void setHasContent(int hasContent) {
			this.hasContent = hasContent;
		}
		public void setHasEndDate(String hasEndDate) {
			this.hasEndDate = hasEndDate;
		}
		public void setHasHref(String hasHref) {
			this.hasHref = hasHref;
		}
		public void setHasImage(int hasImage) {
			this.hasImage = hasImage;
		}
		public void setHasImageAlt(String hasImageAlt) {
			this.hasImageAlt = hasImageAlt;
		}
		public void setHasImageBorderColor(String hasImageBorderColor) {
			this.hasImageBorderColor = hasImageBorderColor;
		}
		public void setHasOrder(int hasOrder) {
			this.hasOrder = hasOrder;
		}
		public void setHasSource(int hasSource) {
			this.hasSource = hasSource;
		}
		public void setHasTitle(int hasTitle) {
			this.hasTitle = hasTitle;
		}
		public void setHasTitleHtml(String hasTitleHtml) {
			this.hasTitleHtml = hasTitleHtml;
		}
		public void setHasTopFlag(int hasTopFlag) {
			this.hasTopFlag = hasTopFlag;
		}
		public void setImageHight(int imageHight) {
			this.imageHight = imageHight;
		}
		public void setImageWidth(int imageWidth) {
			this.imageWidth = imageWidth;
		}
		public void setModifyDate(String modifyDate) {
			this.modifyDate = modifyDate;
		}
		public void setModifyUser(String modifyUser) {
			this.modifyUser = modifyUser;
		}
		public void setPageConfigId(String pageConfigId) {
			this.pageConfigId = pageConfigId;
		}
		public void setPageConfigName(String pageConfigName) {
			this.pageConfigName = pageConfigName;
		}
		public void setPageConfigOrder(int pageConfigOrder) {
			this.pageConfigOrder = pageConfigOrder;
		}
		public void setPageId(String pageId) {
			this.pageId = pageId;
		}
		
	}
}
