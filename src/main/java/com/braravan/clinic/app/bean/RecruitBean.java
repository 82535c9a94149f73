/*
 * Read-only summary of one posted job: title, number of openings, release time, resumes received
 * and interview invitations sent. Every field has a getter and none has a setter.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 诊所发布的一条招聘职位。
 */
public class RecruitBean implements Serializable {
    /**
     * Id of the posting.
     */
    private String id;
    // 职位名称
    private String jobName;
    // 招聘人数
    private int recruitNum;
    // 发布时间
    private String releaseTime;
    // 收到简历数
    private int acceptCvCount;
    // 邀请面试数
    private int interviewInvationCount;

    public String getId() {
        return id;
    }

    public String getJobName() {
        return jobName;
    }

    public int getRecruitNum() {
        return recruitNum;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public int getAcceptCvCount() {
        return acceptCvCount;
    }

    public int getInterviewInvationCount() {
        return interviewInvationCount;
    }
}
