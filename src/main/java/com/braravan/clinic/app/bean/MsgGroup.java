/*
 * Holds one message group with its unread count, together with the fields of a single message:
 * topic, content, publish window, routing by role, receiver and channel, flags stored as strings,
 * and audit data. The only constructor takes messageTypeId. Every other field starts as null or 0
 * and is filled in through setters. No method does more than read or write one field.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * Suppresses every warning for the whole class, so warnings caused by later edits in this file
 * will not be reported.
 */
@SuppressWarnings("all")
public class MsgGroup implements Serializable {

    /**
     * Declaring this constructor removes the implicit no-arg one, so new MsgGroup() does not
     * compile; each instance gets a type id up front, and setMessageTypeId can still change it
     * later.
     */
    public MsgGroup(int messageTypeId) {
        this.messageTypeId = messageTypeId;
    }

    /**
     * Kept apart from publishDate; both are unparsed strings, so neither is checked against the
     * other.
     */
    private String sendTime;

    /**
     * An int, unlike the String messageType field; setting one never updates the other.
     */
    private int messageTypeId;

    /**
     * Starts at 0, and nothing in this class increments it; the caller supplies the count through
     * setUnReadTotal.
     */
    private int unReadTotal;


    /** uuid */
    private String id;

    /** 消息标题 */
    private String topic;

    /** 消息内容 */
    private String content;

    /** 消息发送时间 */
    private String publishDate;

    /** 节点显示开始时间 */
    private String publishBeginDate;

    /** 节点显示结束时间 */
    private String publishEndDate;

    /** 接收角色(模板接收角色) */
    private String acceptRole;

    /** 接收角色id */
    private String acceptRoleId;

    /** 消息标识 */
    private String messageType;

    /** 模板id */
    private String templateId;

    /** 接受人唯一标识 */
    private String receiverId;

    /** 接收终端(渠道:消息展示终端APP,WX,WEB) */
    private String channel;

    /** 是否立即下发 */
    private String isSendNow;

    /** 超链接 */
    private String link;

    /** 划入范围(节点中的接受角色等等) */
    private String scope;

    /** 图片路径(消息主体（仅起展示作用）) */
    private String imgPath;

    /** 是否显示 */
    private String isShow;

    /** 是否推送 */
    private String isPush;

    /** 地区编码 */
    private String citycode;

    /** 是否已读 */
    private String isRead;

    /** 创建者 */
    private String createUser;

    /** 创建日期 */
    private String createDate;

    /** 更新者 */
    private String modifyUser;

    /** 更新日期 */
    private String modifyDate;

    /** 删除标识（0：未删除   1：已删除） */
    private String delFlag;

    /** 消息状态（0：未发送   1：已发送） */
    private String status;

    public String getAcceptRole() {
        return acceptRole;
    }

    public String getAcceptRoleId() {
        return acceptRoleId;
    }

    public String getChannel() {
        return channel;
    }

    public String getCitycode() {
        return citycode;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateUser() {
        return createUser;
    }

    /**
     * The flag is a String, so a caller testing for deletion must compare with equals and handle
     * null when it was never set.
     */
    public String getDelFlag() {
        return delFlag;
    }

    public String getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getIsPush() {
        return isPush;
    }

    /**
     * Read state is a String flag, not a boolean, and is null until setIsRead is called.
     */
    public String getIsRead() {
        return isRead;
    }

    public String getIsSendNow() {
        return isSendNow;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getLink() {
        return link;
    }

    public String getMessageType() {
        return messageType;
    }

    public int getMessageTypeId() {
        return messageTypeId;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public String getPublishBeginDate() {
        return publishBeginDate;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getPublishEndDate() {
        return publishEndDate;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getScope() {
        return scope;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTopic() {
        return topic;
    }

    public int getUnReadTotal() {
        return unReadTotal;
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

    public void setIsPush(String isPush) {
        this.isPush = isPush;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setIsSendNow(String isSendNow) {
        this.isSendNow = isSendNow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    /**
     * Overwrites the id given to the constructor without any check.
     */
    public void setMessageTypeId(int messageTypeId) {
        this.messageTypeId = messageTypeId;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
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

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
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

    /**
     * Stores any int, including negative values; no bound is enforced here.
     */
    public void setUnReadTotal(int unReadTotal) {
        this.unReadTotal = unReadTotal;
    }

}
