package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.TypeItem;

import java.util.ArrayList;

/** 通用类型项加载视图。 */
public interface TypeItemView extends LoadingView {

    /** 显示类型项列表 */
    void showTypeItems(ArrayList<TypeItem> typeItems);

    /** 类型项请求失败 */
    void showTypeError(String errorCode);
}
