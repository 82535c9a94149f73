package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.DepartmentBean;
import com.braravan.clinic.app.bean.FollowUpManagerBean;

import java.util.List;

/** 随访人员设置视图。 */
public interface FollowUpManagerView extends LoadingView {

    /** 显示随访人员列表 */
    void showManagerList(List<FollowUpManagerBean> managers);

    /** 显示科室列表 */
    void showManagerDepartments(List<DepartmentBean> departments);

    /** 显示单个随访人员 */
    void showManagerItem(FollowUpManagerBean manager);

    /** 显示随访人员请求错误消息 */
    void showManagerError(String message);
}
