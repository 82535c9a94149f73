/*
 * Carries only the product package's display name, read through getSysName.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 诊所可申请的产品包。
 */
public class ClinicProduceBean implements Serializable {
    // 产品名称
    private String sysName;

    public String getSysName() {
        return sysName;
    }
}
