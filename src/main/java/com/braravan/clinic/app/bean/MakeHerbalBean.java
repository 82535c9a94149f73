/*
 * Holds one processing option: its name, its price as text, and an int ordering index.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class MakeHerbalBean implements Serializable {
    public String parameterName;//炮制项目(打薄片,切段等的名称)
    public String treatmentPrice;//炮制价格
    public int orderIndex;//表示了编号（中药炮制的编号定义起来）

}
