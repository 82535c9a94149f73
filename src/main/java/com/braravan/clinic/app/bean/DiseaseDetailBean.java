/*
 * Holds a title and description pair, built with both values through its only constructor. The
 * fields stay public and can still be reassigned afterwards.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class DiseaseDetailBean implements Serializable {
    public String title; //标题
    public String desc; //描述

    public DiseaseDetailBean(String title, String desc){
        this.title = title;
        this.desc = desc;
    }
}
