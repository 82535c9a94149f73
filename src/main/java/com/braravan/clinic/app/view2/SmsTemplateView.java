package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.SmsTemplateBean;

import java.util.List;

/** 短信模板视图。 */
public interface SmsTemplateView extends LoadingView {

    /** 显示短信模板的列表 */
    void showSmsTemplates(boolean isRefresh, List<SmsTemplateBean> smsTemplates);

    /** 显示短信请求消息 */
    void showSmsError(boolean isRefresh, String message);
}
