/*
 * Holds one push message as plain strings: title and body, link and image, jump target fields,
 * clinic id, recommendation link and share settings. Being Serializable, it can travel in an
 * Intent as an extra, as BackAppProcessActivity does when passing it on to SplashViewActivity. The
 * accessors only read and write fields, with no checks or defaults, so any value may be null.
 */
package com.pingan.push.client;

import java.io.Serializable;

/**
 * 推送消息内容
 */
public class PushMsgBean implements Serializable {

	/**
	 * The only field BackAppProcessActivity reads itself: it is sent as the label of the push
	 * click event.
	 */
	private String ID;
    private String LINK; //配置连接
    private String IMGPATH;   //配置显示图片
    private String JUMPTOPIC; //跳转专题ID
    private String JUMPTYPE;   //跳转业务ID
    private String JUMPPARAM;  //跳转业务参数
	private String CLINICID; //诊所ID
	private String CO;   //消息内容
	private String CT;   //消息标题
	private String recommendLink;   //推荐链接
    private String shareFlag;   //分享标记
    private String shareIcon;   //分享图标URL
    private String shareContent;   //分享文案
    private String shareTheme;   //分享主题

	public String getID() {
		return ID;
	}

	/**
	 * Each setter stores the given reference as is, null included.
	 */
	public void setID(String iD) {
		ID = iD;
	}

	public String getLINK() {
		return LINK;
	}

	public void setLINK(String lINK) {
		LINK = lINK;
	}

	public String getIMGPATH() {
		return IMGPATH;
	}

	public void setIMGPATH(String iMGPATH) {
		IMGPATH = iMGPATH;
	}

	public String getJUMPTOPIC() {
		return JUMPTOPIC;
	}

	public void setJUMPTOPIC(String jUMPTOPIC) {
		JUMPTOPIC = jUMPTOPIC;
	}

	public String getJUMPTYPE() {
		return JUMPTYPE;
	}

	public void setJUMPTYPE(String jUMPTYPE) {
		JUMPTYPE = jUMPTYPE;
	}

	public String getJUMPPARAM() {
		return JUMPPARAM;
	}

	public void setJUMPPARAM(String jUMPPARAM) {
		JUMPPARAM = jUMPPARAM;
	}

	public String getCO() {
		return CO;
	}

	public void setCO(String cO) {
		CO = cO;
	}

	public String getCT() {
		return CT;
	}

	public void setCT(String cT) {
		CT = cT;
	}

	public String getCLINICID() {
		return CLINICID;
	}

	public void setCLINICID(String cLINICID) {
		CLINICID = cLINICID;
	}

	public String getRecommendLink() {
		return recommendLink;
	}

	public void setRecommendLink(String recommendLink) {
		this.recommendLink = recommendLink;
	}

	public String getShareFlag() {
		return shareFlag;
	}

	public void setShareFlag(String shareFlag) {
		this.shareFlag = shareFlag;
	}

	public String getShareIcon() {
		return shareIcon;
	}

	public void setShareIcon(String shareIcon) {
		this.shareIcon = shareIcon;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getShareTheme() {
		return shareTheme;
	}

	public void setShareTheme(String shareTheme) {
		this.shareTheme = shareTheme;
	}
}
