/*
 * Describes one home-workbench panel: name, code, ids, description, display order, link and icon
 * URLs and visibility, plus a client-side unread count. The string constants are panel codes
 * matched against panelCode. panelCode is also the sole basis of equals and hashCode, so
 * collections de-duplicate panels by code. canCountVisiable picks out the panels whose unread
 * count is shown.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 首页工作台模块对应的bean
 *
 */
public class WorkPlatformBean  implements Serializable{

    /**
     * 判断模块是否为显示未读条数的模块，供外部使用
     */
    public boolean canCountVisiable(){
        // True only when panelCode equals ZXFW or YDJZ: "ydjz" gives true and "wdjx" gives false.
        // Matching is case-sensitive, and panelCode must be set first because equals is called on
        // it.
        return panelCode.equals(ZXFW)|| panelCode.equals(YDJZ);
    }
    //首页工作台模块code对应项
    public static final String WDJX = "wdjx";
    public static final String WDPJ = "wdpj";
    public static final String ZXFW = "zxfw";
    public static final String LBBB = "lbbb";
    public static final String HZJY = "hzjy";
    public static final String JSGL = "jsgl";
    public static final String KCGL = "kcgl";
    public static final String KJSF = "kjsf";
    public static final String KSGY = "ksgy";
    public static final String LSBB = "lsbb";
    public static final String SFGL = "sfgl";
    public static final String SRYS = "srys";
    public static final String WJBX = "wjby";
    public static final String WDYG = "wdyg";

    /**
     * These are exact-text codes. Comparisons with panelCode use String.equals, so any difference
     * in case or spelling from the received code means no match.
     */
    public static final String GRZY ="grzy";
    public static final String KQGL = "kqgl";
    public static final String KQDK = "kqdk";
    public static final String YSGL = "ysgl";
    public static final String JYPZ = "jypz";
    public static final String MDGL = "mdgl";
    public static final String MFDX = "mfdx";
    public static final String PBYY = "pbyy";
    public static final String PJGL  = "pjgl";
    public static final String ZXYZ = "zxy";
    public static final String SFJH = "sfjh";
    public static final String YDJZ = "ydjz";
    public static final String YDSF = "ydsf";
    public static final String YYGL = "yygl";
    public static final String ZSHZ = "zshz";
    public static final String ZSZY = "zszy";

    /**
     * 模块名称
     */
    private String panelName;
    /**
     * 模块编号
     */
    private String panelCode;

    /**
     * 模块部分id
     */
    private String panelId;

    private String panelConfigId;
    /**
     * 模块描述
     */
    private String panelDesc;
    /**
     * 顺序
     */
    private String panelDisplayOrder;
    /**
     * 路径url
     */
    private String panelLinkUrl;
    /**
     * 模块icon url
     */
    private String panelIconUrl;
    /**
     * 是否可见
     */
    private int visibleStatus;

    /**
     * Fixed so that serialized panels stay readable after compatible class changes; without it the
     * JVM would derive the value from the class shape.
     */
    private static final long serialVersionUID = -3230955703761953022L;

    public String getPanelCode() {
        return panelCode;
    }

    /**
     * Changing the code changes equals and hashCode. A bean already in a HashSet, or used as a
     * HashMap key, has to be removed before this call and added back after it.
     */
    public void setPanelCode(String panelCode) {
        this.panelCode = panelCode;
    }

    public String getPanelConfigId() {
        return panelConfigId;
    }

    public void setPanelConfigId(String panelConfigId) {
        this.panelConfigId = panelConfigId;
    }

    public String getPanelDesc() {
        return panelDesc;
    }

    public void setPanelDesc(String panelDesc) {
        this.panelDesc = panelDesc;
    }

    public String getPanelDisplayOrder() {
        return panelDisplayOrder;
    }

    public void setPanelDisplayOrder(String panelDisplayOrder) {
        this.panelDisplayOrder = panelDisplayOrder;
    }

    public String getPanelIconUrl() {
        return panelIconUrl;
    }

    public void setPanelIconUrl(String panelIconUrl) {
        this.panelIconUrl = panelIconUrl;
    }

    public String getPanelId() {
        return panelId;
    }

    public void setPanelId(String panelId) {
        this.panelId = panelId;
    }

    public String getPanelLinkUrl() {
        return panelLinkUrl;
    }

    public void setPanelLinkUrl(String panelLinkUrl) {
        this.panelLinkUrl = panelLinkUrl;
    }

    public String getPanelName() {
        return panelName;
    }

    public void setPanelName(String panelName) {
        this.panelName = panelName;
    }

    public int getVisibleStatus() {
        return visibleStatus;
    }

    public void setVisibleStatus(int visibleStatus) {
        this.visibleStatus = visibleStatus;
    }

    /**
     * 重写该方法，以去除重复模块。
     */
    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;// 判断是否为空

        if (!(o instanceof WorkPlatformBean))
            return false;

        // Returns false whenever the other panel's code is null, even if this one's is also null.
        // A null code here with a non-null one there also yields false.
        WorkPlatformBean celebrity = (WorkPlatformBean) o;
        // 首页模块的id不存在，此处改为模块code作为判断依据
        if (celebrity.panelCode == null)
            return false;
        else
            return celebrity.panelCode.equals(panelCode);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal codes hash alike, and a null code gives 0.
        return panelCode == null ? 0 : panelCode.hashCode();
    }

    /**
     * 该变量为控件对应的未读数量字段，非服务器字段，默认为0
     */
    public int unReadCount = 0;
}
