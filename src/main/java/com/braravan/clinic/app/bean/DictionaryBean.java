/*
 * Read-only dictionary entry: getDictKey gives the code and getDictDescription the text shown.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 数据字典的一项：键和显示文字。
 */
public class DictionaryBean implements Serializable {
    private String dictKey;
    private String dictDescription;

    public String getDictKey() {
        return dictKey;
    }

    public String getDictDescription() {
        return dictDescription;
    }
}
