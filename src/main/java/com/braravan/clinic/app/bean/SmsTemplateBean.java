/*
 * SMS template whose identity in hash-based collections rests only on its template id.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class SmsTemplateBean implements Serializable {

    public String smsTmplContent;
    public String smsTmplId;

    /**
     * Equal only when both ids are non-null and match; an instance with a null id equals nothing,
     * not even itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof SmsTemplateBean) {
            SmsTemplateBean smsTemplateBean = (SmsTemplateBean) obj;
            if (smsTemplateBean.smsTmplId != null && smsTemplateBean.smsTmplId.equals(smsTmplId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, so equal templates share a hash.
        return smsTmplId != null ? smsTmplId.hashCode() : 0;
    }
}
