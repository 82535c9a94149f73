/*
 * Holds the options for opening a web page in a web view: its address and title, optional share
 * settings, cancel-button behaviour and whether login info is attached.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class CommonWebViewBean implements Serializable {
    public String webviewTitle;//标题
    public String webviewURL;//地址

    /**
     * Sharing defaults to off, and the boolean flags start false unless set.
     */
    public boolean webviewIsShare = false;//是否需要分享
    public String webviewShareTitle;//分享标题
    public String webviewShareContent;//分享描述
    public String webviewShareIcon;//分享图标
    public String webviewShareURL;//分享地址

    public boolean btnDeleteCancel = false;//取消按钮是否删除webview

    public boolean needCancelParam;

    public int accessToken;//1 已登录时带登录信息打开，0 不带
}
