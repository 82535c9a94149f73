/*
 * Response whose result is a raw HashMap, so its keys and values are untyped and need casts.
 * DRUG_ID groups a drug id with four quantity fields, all strings.
 */
package com.braravan.clinic.app.model.response;

import java.io.Serializable;
import java.util.HashMap;

public class HerbsDrugNumResponse extends BaseResponse<HashMap> {
    public static class DRUG_ID implements Serializable{
        public String DRUG_ID;
        public String SHOW_STORE_VALIDE_QTY;
        public String DRUG_STORE_UNIT_QTY;
        public String DRUG_WHOLE_UNIT_QTY;
        public String DRUG_RETAIL_UNIT_QTY;
    }
}
