package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.ChannelItem;

import java.util.ArrayList;

/** 频道视图。 */
public interface ChannelView extends LoadingView {

    /** 显示频道列表 */
    void showChannels(ArrayList<ChannelItem> channels);

    /** 频道请求失败 */
    void showChannelError(String errorCode);
}
