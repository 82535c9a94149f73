/*
 * Wraps a reply whose result exposes a public list of DepartmentBean entries.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.DepartmentBean;

import java.util.List;

public class DoctorDepartmentResponse extends BaseResponse<DoctorDepartmentResponse.DoctorDepartmentResult> {

    public class DoctorDepartmentResult{
        public List<DepartmentBean> list;
    }
}
