/*
 * Callbacks that deliver message groups and a message list separately, plus a signal with no data
 * once messages are read.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.MessgBean;
import com.braravan.clinic.app.bean.MsgGroup;

import java.util.List;

/** 消息展示视图。 */
public interface MessageGroupView extends LoadingView {

    /** 显示消息分类 */
    void showMessageGroups(List<MsgGroup> msgGroups);

    /** 显示消息列表 */
    void showMessages(List<MessgBean> messages);

    void onMessagesRead();
}
