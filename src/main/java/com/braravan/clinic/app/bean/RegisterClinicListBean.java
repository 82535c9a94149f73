/*
 * Serializable holder for one list of strings, stored in clinicList.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.List;

public class RegisterClinicListBean implements Serializable {

  /**
   * 医院列表
   */
  public List<String> clinicList;
}
