/*
 * Cooperation agreement row with type, signing state, service fee and signature image URLs, all
 * strings from the server, plus sufElecSignLocalUrl filled in locally for a cached preview. The
 * TYPE_* and STATUS_* codes are strings, so they must be compared with equals, not ==. Identity
 * for equals is the id field alone.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 合作协议单适配器类
 */
public class ProtocolItemBean implements Serializable {
    /**
     * 协议类型: 云诊所服务协议
     */
    public static final String TYPE_CLOUD_CLINIC = "1";

    /* 待签署(只允许文书签章，需支付服务费异常)*/
    public static final String STATUS_BE_SIGNED_ZHIFU_EXCEPT = "1";
    /* 待签署(不允许文书签章，需支付服务费异常)*/
    public static final String STATUS_NONE_SIGNED_ZHIFU_EXCEPT = "2";
    /* 待签署 */
    public static final String STATUS_TO_BE_SIGNED = "14";
    /* 已签署 */
    public static final String STATUS_SIGNED = "15";

    public String id;
    public String contractNo; //协议编号
    public String contractName; //合同交易名称
    public String contractTypeName; //合作类型名称
    public String contractType; //合作类型(类型:如云诊所服务协议为1)
    public String contactName;
    public String signDate;
    public String signDateStr;
    public String operatorDateStr; //甲方(诊所)签署时间
    public String partyASignature; //甲方签收
    /**
     * Signature image URLs as received; only the suffix one has a local cached copy path in
     * sufElecSignLocalUrl.
     */
    public String sufElecSignUrl;
    public String preElecSignUrl;
    public String tempElecSignUrl;
    public String serviceFee; //服务费
    public String auditStatus;
    public String orderPayFlag; // 服务费缴费状态标识

    /**
     * Flags held as raw strings; nothing in this class reads or interprets them.
     */
    public String agreeExpireFlag; // 是否过期
    public String agreeExcepFlag; // 异常标识
    public String agreeSignFlag; // 签署标识

    // 自定义字段
    public String sufElecSignLocalUrl; // 合同预览保存在缓存路径

    /**
     * True only when the other object is a ProtocolItemBean with a non-null id equal to this one;
     * an item with a null id equals nothing.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (o != null) {
            if (o instanceof ProtocolItemBean) {
                ProtocolItemBean bean = (ProtocolItemBean) o;
                if ((bean.id != null) && bean.id.equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }
}
