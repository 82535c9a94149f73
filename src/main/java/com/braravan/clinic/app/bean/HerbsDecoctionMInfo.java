/*
 * Holds one dictionary item: its code, id, name, preset status and delete flag as text, plus a
 * dynamicMap of unspecified type. Getters and setters pass values through unchanged.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class HerbsDecoctionMInfo implements Serializable {

    private String delFlag;
    private String dictItemCode;
    private String dictItemId;
    private String dictItemName;
    /**
     * Declared as Object, so when Gson fills it the runtime type follows the JSON: for example, a
     * map for a JSON object or a list for an array. Callers must check the type before casting.
     */
    private Object dynamicMap;
    private String presetStatus;


    public String getDelFlag() {
        return delFlag;
    }

    public String getDictItemCode() {
        return dictItemCode;
    }

    public String getDictItemId() {
        return dictItemId;
    }

    public String getDictItemName() {
        return dictItemName;
    }

    public Object getDynamicMap() {
        return dynamicMap;
    }

    public String getPresetStatus() {
        return presetStatus;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setDictItemCode(String dictItemCode) {
        this.dictItemCode = dictItemCode;
    }

    public void setDictItemId(String dictItemId) {
        this.dictItemId = dictItemId;
    }

    public void setDictItemName(String dictItemName) {
        this.dictItemName = dictItemName;
    }

    public void setDynamicMap(Object dynamicMap) {
        this.dynamicMap = dynamicMap;
    }

    public void setPresetStatus(String presetStatus) {
        this.presetStatus = presetStatus;
    }
}
