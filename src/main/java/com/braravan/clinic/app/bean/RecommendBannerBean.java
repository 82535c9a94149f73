/*
 * Describes one recommendation entry, such as a banner or pop-up, as a serializable record of text
 * fields with plain accessors and a list of attached images. Fixed string keys name the page
 * positions, the recommendation kinds, the pop-up kinds and the module ids that entries can point
 * at. The only logic is isShareLinkToSocial, which compares shareFlag with SHARELINKTOSOCIAL. Each
 * image entry is an inner-class instance tied to the bean that created it.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every field, including times, dates, ordering and counts, is kept as raw text, and no accessor
 * parses or validates it.
 */
public class RecommendBannerBean implements Serializable {
    // 起始页
    final public static String NAVIGATION_BANNER = "MOBILE_B_APP_START";
    // 发现页面
    final public static String DISCOVERY_BANNER = "MOBILE_B_APP_FIND_PAGE";

    final public static String WORKPLATFORM_BANNER = "MOBILE_B_APP_WORK_PLATFORM";

    /**
     * The second pop-up key is the first plus a suffix, so a prefix match on the first key would
     * also accept the second.
     */
    final public static String WORK_PLAT_POP_PAGE = "MOBILE_B_APP_WORK_POP";
    final public static String WORK_PLAT_POP_SITE = "MOBILE_B_APP_WORK_POP_A1";
    // sitekey 标识图文推荐
    public static final String SITEKEY_PIC_RECOMMEND = "1";
    // sitekey 标识外链推荐
    public static final String SITEKEY_LINK_RECOMMEND = "2";
    // sitekey 标识模块推荐
    public static final String SITEKEY_MODULE_RECOMMEND = "3";

    //弹出类型，1，图文推荐弹出
    public static final String POP_TYPE1 = "1";
    //弹出类型，2，外链推荐弹出
    public static final String POP_TYPE2 = "2";
    //弹出类型，3，模块推荐弹出
    public static final String POP_TYPE3 = "3";
    /**
     * Module ids keep their leading zero, so "07" is not equal to "7" under String.equals; these
     * share the plain string values also used by the site key and pop-up type constants.
     */
    public static final String MODULEID07 = "07";// 07在诊看板
    public static final String MODULEID10 = "10";// 10云诊所
    public static final String MODULEID15 = "15";// 15健康画像
    public static final String MODULEID14 = "14";// 14会员登记
    public static final String MODULEID16 = "16";// 16设备门诊
    public static final String MODULEID17 = "17";// 17预约挂号
    public static final String MODULEID18 = "18";// 18随访任务
    public static final String MODULEID19 = "19";// 19药品管理
    public static final String MODULEID20 = "20";// 20工作档案
    public static final String MODULEID21 = "21";// 21工作计划
    public static final String MODULEID22 = "22";// 22工作日历
    // 是否需要转发
    public static final String SHARELINKTOSOCIAL = "1";

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible edits to the
     * class; changing it makes previously serialized instances fail to deserialize.
     */
    public static final long serialVersionUID = 8523478479916029144L;


    private String id;

    private String siteId;

    private String siteKey;

    private String siteName;

    private String siteDesc;

    private String modifyUser;

    private String startTime;

    private String delFlag;

    private String modifyDate;

    private String siteTypeId;

    private String pageName;

    private String pageKey;

    private String createUser;

    private String createDate;

    private String status;

    private String siteType;

    private String endTime;

    private String pageId;

    /**
     * The getter returns and the setter stores this same list reference, so changes made through
     * either side are visible to the other; it stays null until set.
     */
    private List<PageRecommendImgBean> pageRecommendImgList;
    /**
     * 图文推荐标题属性
     */
    private String recordId;

    private String recordName;

    private String recommendOrder;

    /**
     * 外链属性
     */
    private String recommendLink;

    /**
     * Only the value "1" counts as sharing in isShareLinkToSocial; any other value, including
     * null, counts as not shared.
     */
    private String shareFlag;

    private String shareContent;

    private String shareIcon;

    private String shareTheme;

    /**
     * 弹出类型属性
     **/
    private String popType;

    /**
     * Held as text like every other field; nothing in this class turns it into a number.
     */
    private String popTimes;

    /**
     * Non-static inner class, so each image entry carries a reference to its enclosing
     * RecommendBannerBean; creating one needs an outer instance, and serializing an entry also
     * writes that outer bean.
     */
    public class PageRecommendImgBean implements Serializable {
        private String id;
        private String img;
        private String picSizeDesc;
        private String recommendId;
        /**
         * The field and its accessors share this exact spelling, so renaming either changes the
         * property name seen by anything that maps properties by name.
         */
        private String StringpicSizeKey;
        private String createUser;
        private String createDate;
        private String modifyUser;
        private String modifyDate;
        private String delFlag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPicSizeDesc() {
            return picSizeDesc;
        }

        public void setPicSizeDesc(String picSizeDesc) {
            this.picSizeDesc = picSizeDesc;
        }

        public String getRecommendId() {
            return recommendId;
        }

        public void setRecommendId(String recommendId) {
            this.recommendId = recommendId;
        }

        public String getStringpicSizeKey() {
            return StringpicSizeKey;
        }

        public void setStringpicSizeKey(String StringpicSizeKey) {
            this.StringpicSizeKey = StringpicSizeKey;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getModifyUser() {
            return modifyUser;
        }

        public void setModifyUser(String modifyUser) {
            this.modifyUser = modifyUser;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteKey() {
        return siteKey;
    }

    public void setSiteKey(String siteKey) {
        this.siteKey = siteKey;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteDesc() {
        return siteDesc;
    }

    public void setSiteDesc(String siteDesc) {
        this.siteDesc = siteDesc;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getSiteTypeId() {
        return siteTypeId;
    }

    public void setSiteTypeId(String siteTypeId) {
        this.siteTypeId = siteTypeId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSiteType() {
        return siteType;
    }

    public void setSiteType(String siteType) {
        this.siteType = siteType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public String getRecommendOrder() {
        return recommendOrder;
    }

    public void setRecommendOrder(String recommendOrder) {
        this.recommendOrder = recommendOrder;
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

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public String getShareTheme() {
        return shareTheme;
    }

    public void setShareTheme(String shareTheme) {
        this.shareTheme = shareTheme;
    }

    public String getPopType() {
        return popType;
    }

    public void setPopType(String popType) {
        this.popType = popType;
    }

    public String getPopTimes() {
        return popTimes;
    }

    public void setPopTimes(String popTimes) {
        this.popTimes = popTimes;
    }

    /**
     * Putting the constant first means a null shareFlag returns false rather than throwing; "1"
     * gives true, "0" gives false.
     */
    public boolean isShareLinkToSocial() {
        return SHARELINKTOSOCIAL.equals(this.shareFlag);
    }

    /**
     * Returns the stored reference itself, not a copy.
     */
    public List<PageRecommendImgBean> getPageRecommendImgList() {
        return pageRecommendImgList;
    }

    public void setPageRecommendImgList(List<PageRecommendImgBean> pageRecommendImgList) {
        this.pageRecommendImgList = pageRecommendImgList;
    }
}
