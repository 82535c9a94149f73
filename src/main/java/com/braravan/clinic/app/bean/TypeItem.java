/*
 * Pairs a dictionary item code with its name; the accessors use settlement wording in their names
 * but read and write these same two fields.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class TypeItem implements Serializable{


    /**
     * 字典编码
     */
    private String dictItemCode;

    /**
     * 字典名称
     */
    private String dictItemName;

    public TypeItem(String dictItemCode,String dictItemName){
        this.dictItemCode = dictItemCode;
        this.dictItemName = dictItemName;
    }

    public String getDictSettlementCode() {
        return dictItemCode;
    }

    public String getDictSettlementName() {
        return dictItemName;
    }

    public void setDictSettlementCode(String dictItemCode) {
        this.dictItemCode = dictItemCode;
    }

    public void setDictSettlementName(String dictItemName) {
        this.dictItemName = dictItemName;
    }


    /**
     * Returns the name alone, so anything that shows the item through toString displays the name
     * and not the code.
     */
    @Override
    public String toString() {
        return dictItemName;
    }

}
