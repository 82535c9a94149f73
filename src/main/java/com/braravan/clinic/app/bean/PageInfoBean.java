/*
 * Paging metadata carrying only the total record count, read through getTotalRecord.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 分页信息。
 */
public class PageInfoBean implements Serializable {
    // 总记录数
    private int totalRecord;

    public int getTotalRecord() {
        return totalRecord;
    }
}
