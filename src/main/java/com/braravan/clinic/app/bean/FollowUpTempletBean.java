/*
 * Holds one follow-up template item: template and item ids, name, content, method, type and a day
 * offset. It also carries an isSelect flag that callers set and read. All access goes through
 * getters and setters.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class FollowUpTempletBean implements Serializable {
	private String followUpContent;
	private String followUpMethod;
	private String followUpType;
	/**
	 * An int day count; no range is enforced, so 0 or negative values are kept exactly as set.
	 */
	private int planDaysAfter;
	private String templateId;
	private String templateItemId;
	private String templateName;

	public String getFollowUpContent() {
		return followUpContent;
	}

	public String getFollowUpMethod() {
		return followUpMethod;
	}

	public String getFollowUpType() {
		return followUpType;
	}

	public int getPlanDaysAfter() {
		return planDaysAfter;
	}

	public String getTemplateId() {
		return templateId;
	}

	public String getTemplateItemId() {
		return templateItemId;
	}

	public String getTemplateName() {
		return templateName;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setFollowUpContent(String followUpContent) {
		this.followUpContent = followUpContent;
	}

	public void setFollowUpMethod(String followUpMethod) {
		this.followUpMethod = followUpMethod;
	}

	public void setFollowUpType(String followUpType) {
		this.followUpType = followUpType;
	}

	public void setPlanDaysAfter(int planDaysAfter) {
		this.planDaysAfter = planDaysAfter;
	}

	/**
	 * Only flips the flag; it does not change any other template in a list.
	 */
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public void setTemplateItemId(String templateItemId) {
		this.templateItemId = templateItemId;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	/**
	 * Declared after its accessors and initialized to false, so new templates start unselected.
	 */
	private boolean isSelect = false;
}
