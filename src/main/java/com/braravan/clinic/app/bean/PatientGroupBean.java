/*
 * Holds one patient self-group: its id, name, member count and an empiInGroup flag. Identity rests
 * on groupId alone.
 */
package com.braravan.clinic.app.bean;

import com.braravan.clinic.app.model.response.PatientsHomeResponse;

import java.io.Serializable;

public class PatientGroupBean implements Serializable {

    /**
     * 自分组主体
     */
    private static final long serialVersionUID = -6475024189589973536L;
    private int count;
    private boolean empiInGroup;
    private String groupId;
    private String groupName;
    /**
     * Length bound for group names; neither setGroupName nor the copying constructor applies it.
     */
    public static final int GROUP_NAME_MAX_LENGTH = 20;

    public PatientGroupBean() {

    }

    /**
     * Copies only groupId and groupName, so count stays 0 and empiInGroup stays false; a null
     * argument throws NullPointerException.
     */
    public PatientGroupBean(PatientsHomeResponse.PatientHomeItem groupBean) {
        this.groupId = groupBean.groupId;
        this.groupName = groupBean.groupName;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof PatientGroupBean) {
            PatientGroupBean group = (PatientGroupBean) obj;
            // True only for another PatientGroupBean whose groupId is non-null and equal to this
            // one's.
            if (group.getGroupId() != null && group.getGroupId().equals(groupId)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // A null groupId hashes to 0, consistent with equals.
        return groupId != null ? groupId.hashCode() : 0;
    }

    public int getCount() {
        return count;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public boolean isEmpiInGroup() {
        return empiInGroup;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEmpiInGroup(boolean empiInGroup) {
        this.empiInGroup = empiInGroup;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

}
