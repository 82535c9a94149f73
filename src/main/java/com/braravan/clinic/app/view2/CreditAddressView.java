package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.CreditAddressInfo;

import java.util.List;

/** 医分收货地址管理视图。 */
public interface CreditAddressView extends LoadingView {

    /** 显示收货地址列表 */
    void showAddressList(boolean isRefresh, List<CreditAddressInfo> addresses);

    /** 显示当前编辑项索引 */
    void showAddressIndex(int index);

    /** 编辑收货地址 */
    void onAddressEdit(int index);

    /** 删除收货地址 */
    void onAddressDelete(int index);

    /** 选择收货地址 */
    void onAddressSelect(int index);

    /** 设为默认收货地址 */
    void onAddressSetDefault(int index);

    /** 添加收货地址 */
    void onAddressAdd(int index);
}
