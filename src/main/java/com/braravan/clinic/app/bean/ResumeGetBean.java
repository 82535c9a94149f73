/*
 * Read-only record of one resume submission to the clinic. It names the applicant, the job, the
 * submission time and the server's current time, all as strings, and has getters only.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 诊所收到的一份简历（投递记录）。
 */
public class ResumeGetBean implements Serializable {
    // 投递记录id
    private String id;
    // 简历id
    private String talentCvId;
    // 投递人
    private String memberName;
    // 应聘职位
    private String jobName;
    /**
     * Free text tied to the job, returned as stored.
     */
    private String jobRemark;
    // 投递时间，"yyyy-MM-dd HH:mm:ss"
    private String createDate;
    // 服务器当前时间
    private String systemTime;

    /**
     * Id of the submission itself, separate from talentCvId.
     */
    public String getId() {
        return id;
    }

    public String getTalentCvId() {
        return talentCvId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getJobName() {
        return jobName;
    }

    public String getJobRemark() {
        return jobRemark;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getSystemTime() {
        return systemTime;
    }
}
