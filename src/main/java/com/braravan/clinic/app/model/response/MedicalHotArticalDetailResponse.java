/*
 * Holds the detail of one activity entry as a single nested bean, which this response binds to
 * BaseResponse's type argument. The bean is a plain holder: each field is private and has a
 * matching getter and setter that store or return it unchanged, with no checks, conversion or
 * defaults. Exactly two fields, activityClickCount and activityTopFlag, are int and read as 0 when
 * never set; every other field is a String and reads as null until set. No field depends on
 * another, so the setters can be called in any order.
 */
package com.braravan.clinic.app.model.response;

import java.io.Serializable;

/**
 * The generic argument names the nested bean class itself, so whatever BaseResponse declares with
 * its type parameter is typed here as one MedicalHotArticalDetailBean rather than a list of them.
 */
public class MedicalHotArticalDetailResponse extends BaseResponse<MedicalHotArticalDetailResponse.MedicalHotArticalDetailBean>{

	/**
	 * Declared without static, so by Java's rules each bean instance is created against an
	 * enclosing MedicalHotArticalDetailResponse instance and keeps a reference to it.
	 */
	public class MedicalHotArticalDetailBean implements Serializable{
		private String activityAuthor;
		/**
		 * The getter and setter keep the same activityBreif spelling, so bean property names
		 * derived from them match this field name.
		 */
		private String activityBreif;
		/**
		 * Being an int, an unset count reads as 0, so a reader cannot tell a count that was never
		 * supplied from a real count of zero.
		 */
		private int activityClickCount;
		private String activityContent;
		private String activityEndDate;
		/**
		 * This flag is a String while activityTopFlag is an int, so the two flags are read and
		 * compared in different ways.
		 */
		private String activityFullScreenFlag;
		private String activityHomePageImageLocation;
		private String activityHref;
		private String activityId;
		private String activityImageAlt;
		private String activityImageBorderColor;
		private String activityImageLocation;
		private String activityKeyword;
		/**
		 * Kept as text, so ordering entries by it compares strings: "10" sorts before "9" unless
		 * the caller parses the values to numbers first.
		 */
		private String activityOrder;
		private String activitySource;
		private String activityTitle;
		/**
		 * Stored apart from activityTitle; the setters accept each as given, so nothing keeps the
		 * two in step.
		 */
		private String activityTitleHtml;
		/**
		 * An int flag that reads as 0 when never set.
		 */
		private int activityTopFlag;
		private String createDate;
		private String createUser;
		private String delFlag;
		private String id;
		private String keywords;
		private String modifyDate;
		private String modifyUser;
		private String pageConfigId;
		private String pageConfigName;
		/**
		 * Paging values are kept as text, so paging arithmetic must parse them first;
		 * Integer.parseInt throws NumberFormatException on null or non-numeric input such as an
		 * unset field.
		 */
		private String pageNo;
		private String pageSize;
		private String sorts;
		public String getActivityAuthor() {
			return activityAuthor;
		}
		public String getActivityBreif() {
			return activityBreif;
		}
		public int getActivityClickCount() {
			return activityClickCount;
		}
		public String getActivityContent() {
			return activityContent;
		}
		public String getActivityEndDate() {
			return activityEndDate;
		}
		public String getActivityFullScreenFlag() {
			return activityFullScreenFlag;
		}
		public String getActivityHomePageImageLocation() {
			return activityHomePageImageLocation;
		}
		public String getActivityHref() {
			return activityHref;
		}
		public String getActivityId() {
			return activityId;
		}
		public String getActivityImageAlt() {
			return activityImageAlt;
		}
		public String getActivityImageBorderColor() {
			return activityImageBorderColor;
		}
		public String getActivityImageLocation() {
			return activityImageLocation;
		}
		public String getActivityKeyword() {
			return activityKeyword;
		}
		public String getActivityOrder() {
			return activityOrder;
		}
		public String getActivitySource() {
			return activitySource;
		}
		public String getActivityTitle() {
			return activityTitle;
		}
		public String getActivityTitleHtml() {
			return activityTitleHtml;
		}
		public int getActivityTopFlag() {
			return activityTopFlag;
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
		public String getId() {
			return id;
		}
		public String getKeywords() {
			return keywords;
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
		public String getPageNo() {
			return pageNo;
		}
		public String getPageSize() {
			return pageSize;
		}
		public String getSorts() {
			return sorts;
		}
		public void setActivityAuthor(String activityAuthor) {
			this.activityAuthor = activityAuthor;
		}
		public void setActivityBreif(String activityBreif) {
			this.activityBreif = activityBreif;
		}
		public void setActivityClickCount(int activityClickCount) {
			this.activityClickCount = activityClickCount;
		}
		public void setActivityContent(String activityContent) {
			this.activityContent = activityContent;
		}
		public void setActivityEndDate(String activityEndDate) {
			this.activityEndDate = activityEndDate;
		}
		public void setActivityFullScreenFlag(String activityFullScreenFlag) {
			this.activityFullScreenFlag = activityFullScreenFlag;
		}
		public void setActivityHomePageImageLocation(
				String activityHomePageImageLocation) {
			this.activityHomePageImageLocation = activityHomePageImageLocation;
		}
		public void setActivityHref(String activityHref) {
			this.activityHref = activityHref;
		}
		public void setActivityId(String activityId) {
			this.activityId = activityId;
		}
		public void setActivityImageAlt(String activityImageAlt) {
			this.activityImageAlt = activityImageAlt;
		}
		public void setActivityImageBorderColor(String activityImageBorderColor) {
			this.activityImageBorderColor = activityImageBorderColor;
		}
		public void setActivityImageLocation(String activityImageLocation) {
			this.activityImageLocation = activityImageLocation;
		}
		public void setActivityKeyword(String activityKeyword) {
			this.activityKeyword = activityKeyword;
		}
		public void setActivityOrder(String activityOrder) {
			this.activityOrder = activityOrder;
		}
		public void setActivitySource(String activitySource) {
			this.activitySource = activitySource;
		}
		public void setActivityTitle(String activityTitle) {
			this.activityTitle = activityTitle;
		}
		public void setActivityTitleHtml(String activityTitleHtml) {
			this.activityTitleHtml = activityTitleHtml;
		}
		public void setActivityTopFlag(int activityTopFlag) {
			this.activityTopFlag = activityTopFlag;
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
		public void setId(String id) {
			this.id = id;
		}
		public void setKeywords(String keywords) {
			this.keywords = keywords;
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
		public void setPageNo(String pageNo) {
			this.pageNo = pageNo;
		}
		public void setPageSize(String pageSize) {
			this.pageSize = pageSize;
		}
		public void setSorts(String sorts) {
			this.sorts = sorts;
		}
		
	}
	
}
