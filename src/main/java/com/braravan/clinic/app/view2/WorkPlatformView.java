package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.WorkPlatformBean;

import java.util.List;

/** 工作台视图。 */
public interface WorkPlatformView extends LoadingView {

    /** 显示工作台项目列表 */
    void showPlatformList(boolean isLoadMore, List<WorkPlatformBean> platforms);

    /** 显示某一项的变更结果 */
    void showPlatformItem(boolean isNew, int index, WorkPlatformBean platform);
}
