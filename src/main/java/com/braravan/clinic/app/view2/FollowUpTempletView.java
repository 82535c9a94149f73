package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.FollowUpTempletBean;

import java.util.List;

/** 随访模板视图。 */
public interface FollowUpTempletView extends LoadingView {

    /** 显示随访模板列表 */
    void showTempletList(List<FollowUpTempletBean> templets);

    /** 加载为空 */
    void onTempletEmpty();
}
