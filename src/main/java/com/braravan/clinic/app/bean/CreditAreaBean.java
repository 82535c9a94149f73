/*
 * Represents one area node that can nest child areas in cityList and refers to its parent by
 * parentId.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CreditAreaBean implements Serializable {
        public String areaId;
        public String parentId;
        public String name;
        public ArrayList<CreditAreaBean> cityList;
}
