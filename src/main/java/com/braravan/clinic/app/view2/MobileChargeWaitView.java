package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.MobileChargeNotPayMemberBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.MobileChargeWaittingResponse;

import java.util.ArrayList;

/** 移动收费待收费视图。 */
public interface MobileChargeWaitView extends LoadingView {

    /** 显示请求结果 */
    void showChargeWaitResult(BaseResponse<Object> response);

    /** 显示待收费数据 */
    void showChargeWaiting(MobileChargeWaittingResponse response);

    /** 加载未缴费的成员 */
    void showNotPayMembers(BaseResponse<ArrayList<MobileChargeNotPayMemberBean>> response);
}
