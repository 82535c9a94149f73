/*
 * Shows recruit listings and info messages. It receives load lifecycle events: start, complete,
 * refresh complete, failure, load more and no more data.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.RecruitBean;

import java.util.List;

public interface RecruitCallback extends LoadingView {
    void showRecruits(List<RecruitBean> recruits);

    void showRecruitInfo(String message, String type);

    void onLoadStart();

    void onLoadComplete();

    void onRefreshComplete();

    void onLoadFailed();

    void onLoadMore();

    void onNoMore();
}
