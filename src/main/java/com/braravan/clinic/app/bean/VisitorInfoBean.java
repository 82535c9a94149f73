/*
 * Groups the caller identities that go with a request: one VisitorInfo each for a doctor, an
 * internal staff member and a clinic, plus the image root path. Every field is public and starts
 * null.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 类描述： 请求头部信息bean
 */
public class VisitorInfoBean implements Serializable {

    /**
     * 医生信息
     */
    public VisitorInfo doctorInfo;
    /**
     * 内部员工信息
     */
    public VisitorInfo innerStaffInfo;
    /**
     * 诊所信息
     */
    public VisitorInfo clinicInfo;
    /**
     * 服务器图片地址根目录
     */
    public String imageRoot;


    /**
     * The same five fields are reused for every role; any role left unfilled stays null in the
     * outer bean.
     */
    public static class VisitorInfo implements Serializable{
        /**
         * 用户id
         */
        public String visitorUserId;
        /**
         * 用户名
         */
        public String visitorUserName;
        /**
         * 用户手机号
         */
        public String visitorMobile;
        /**
         * cas票据
         */
        public String visitorTicket;
        /**
         * 单点登陆用户唯一的id
         */
        public String visitorCasUuid;
    }

}
