/*
 * Holds one message record as text fields with getters and setters, plus three boolean fields that
 * start as false and change only through their own setters. Flags such as isPush, isRead,
 * isSendNow and isShow are Strings, not booleans, so callers must test them by comparing text.
 * isEdit, isSelected and needDelete are true booleans. No field depends on another and nothing is
 * validated, so an object holds exactly what was last set on it.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class MessgBean implements Serializable {
    private String acceptRole;
    private String acceptRoleId;
    private String channel;
    private String citycode;
    private String content;
    private String createDate;
    private String createUser;
    private String delFlag;
    private String id;
    private String imgPath;
    /**
     * This is a text flag rather than a boolean. Its allowed values are not fixed here, and it is
     * null if never set.
     */
    private String isPush;
    private String isRead;
    private String isSendNow;
    private String isShow;
    /**
     * jumpParam, jumpTopic and jumpType are three independent strings. This class neither combines
     * them nor checks them against each other.
     */
    private String jumpParam;
    private String jumpTopic;
    private String jumpType;
    private String link;
    private String messageType;
    private String messageTypeId;
    /**
     * Create and modify dates here are Strings, unlike the long timestamps in
     * MedicationCalendarBean, so an unset date reads null rather than 0.
     */
    private String modifyDate;
    private String modifyUser;
    /**
     * The begin and end publish dates are stored as text, with no check that begin comes before
     * end.
     */
    private String publishBeginDate;
    private String publishDate;
    private String publishEndDate;
    private String receiverId;
    private String recommendLink;
    private String scope;
    private String sendTime;
    /**
     * The share fields are stored individually. No method here assembles them or requires them to
     * be set together.
     */
    private String shareContent;
    private String shareFlag;
    private String shareIcon;
    private String shareTheme;
    private String status;
    private String templateId;
    private String topic;
    /**
     * The explicit false matches Java's default for a boolean field. These three flags start
     * cleared on every new object and change only through setIsEdit, setIsSelected and
     * setNeedDelete.
     */
    private boolean isEdit = false;
    private boolean isSelected = false;
    private boolean needDelete = false;

    public String getAcceptRole() {
        return this.acceptRole;
    }

    public String getAcceptRoleId() {
        return this.acceptRoleId;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getCitycode() {
        return this.citycode;
    }

    public String getContent() {
        return this.content;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public String getCreateUser() {
        return this.createUser;
    }

    public String getDelFlag() {
        return this.delFlag;
    }

    public String getId() {
        return this.id;
    }

    public String getImgPath() {
        return this.imgPath;
    }

    public String getIsPush() {
        return this.isPush;
    }

    public String getIsRead() {
        return this.isRead;
    }

    public String getIsSendNow() {
        return this.isSendNow;
    }

    public String getIsShow() {
        return this.isShow;
    }

    public String getJumpParam() {
        return this.jumpParam;
    }

    public String getJumpTopic() {
        return this.jumpTopic;
    }

    public String getJumpType() {
        return this.jumpType;
    }

    public String getLink() {
        return this.link;
    }

    public String getMessageType() {
        return this.messageType;
    }

    public String getMessageTypeId() {
        return this.messageTypeId;
    }

    public String getModifyDate() {
        return this.modifyDate;
    }

    public String getModifyUser() {
        return this.modifyUser;
    }

    public String getPublishBeginDate() {
        return this.publishBeginDate;
    }

    public String getPublishDate() {
        return this.publishDate;
    }

    public String getPublishEndDate() {
        return this.publishEndDate;
    }

    public String getReceiverId() {
        return this.receiverId;
    }

    public String getRecommendLink() {
        return this.recommendLink;
    }

    public String getScope() {
        return this.scope;
    }

    public String getSendTime() {
        return this.sendTime;
    }

    public String getShareContent() {
        return this.shareContent;
    }

    public String getShareFlag() {
        return this.shareFlag;
    }

    public String getShareIcon() {
        return this.shareIcon;
    }

    public String getShareTheme() {
        return this.shareTheme;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTemplateId() {
        return this.templateId;
    }

    public String getTopic() {
        return this.topic;
    }

    /**
     * Returns the edit flag, which only setIsEdit changes.
     */
    public boolean isEdit() {
        return this.isEdit;
    }

    /**
     * Returns false until setNeedDelete(true) is called on this object.
     */
    public boolean isNeedDelete() {
        return this.needDelete;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setAcceptRole(String acceptRole) {
        this.acceptRole = acceptRole;
    }

    public void setAcceptRoleId(String acceptRoleId) {
        this.acceptRoleId = acceptRoleId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * Replaces the edit flag outright. There is no toggle, so callers pass the new value each
     * time.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setIsPush(String isPush) {
        this.isPush = isPush;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    /**
     * Sets the selection flag. Nothing here links it to isEdit or needDelete, so any rule between
     * the three is kept by callers.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setIsSendNow(String isSendNow) {
        this.isSendNow = isSendNow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setJumpParam(String jumpParam) {
        this.jumpParam = jumpParam;
    }

    public void setJumpTopic(String jumpTopic) {
        this.jumpTopic = jumpTopic;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMessageTypeId(String messageTypeId) {
        this.messageTypeId = messageTypeId;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    /**
     * Marks the record for deletion only in this object's memory. The separate delFlag String is
     * left unchanged.
     */
    public void setNeedDelete(boolean needDelete) {
        this.needDelete = needDelete;
    }

    public void setPublishBeginDate(String publishBeginDate) {
        this.publishBeginDate = publishBeginDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setPublishEndDate(String publishEndDate) {
        this.publishEndDate = publishEndDate;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setRecommendLink(String recommendLink) {
        this.recommendLink = recommendLink;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareFlag(String shareFlag) {
        this.shareFlag = shareFlag;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setShareTheme(String shareTheme) {
        this.shareTheme = shareTheme;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
