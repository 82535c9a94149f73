package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.bean.ClinicStaffBean;
import com.braravan.clinic.app.view.dialog.DepartmentSelectDialog;

/**
 * Captures the enclosing listener and the staff entry that the department dialog was opened for.
 */
class EmplyerAndDepartmentActivity$3$1
  implements DepartmentSelectDialog.DepartmentSelectListener
{
  final EmplyerAndDepartmentActivity$3 val$listener;
  final ClinicStaffBean val$bean;

  EmplyerAndDepartmentActivity$3$1(EmplyerAndDepartmentActivity$3 listener, ClinicStaffBean bean) {
    val$listener = listener;
    val$bean = bean;
  }

  @Override
  public void onSelect(int type, String name, String code)
  {
  }
}
