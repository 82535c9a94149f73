/*
 * Serializable record of a child category and its parent category, each given as a code, a
 * description and a key, held as strings with plain getters and setters. No value is checked, so
 * any of them may be null.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class SearchCategoryBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible class edits;
     * changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 6844244410736985247L;

    /**
     * Child and parent fields are independent; nothing here checks that the parent fields describe
     * the child's actual parent.
     */
    private String childCode;

    private String childDesc;

    private String childKey;

    private String parentCode;

    private String parentDesc;

    private String parentKey;

    public String getChildCode() {
        return childCode;
    }

    public void setChildCode(String childCode) {
        this.childCode = childCode;
    }

    public String getChildDesc() {
        return childDesc;
    }

    public void setChildDesc(String childDesc) {
        this.childDesc = childDesc;
    }

    public String getChildKey() {
        return childKey;
    }

    public void setChildKey(String childKey) {
        this.childKey = childKey;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getParentDesc() {
        return parentDesc;
    }

    public void setParentDesc(String parentDesc) {
        this.parentDesc = parentDesc;
    }

    public String getParentKey() {
        return parentKey;
    }

    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

}
