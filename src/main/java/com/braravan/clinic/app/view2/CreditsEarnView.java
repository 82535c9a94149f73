/*
 * Callbacks that deliver earn-credits data and a page-duration record keyed by title.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.CreditsEarnAllResponse;

/** 医分攻略视图。 */
public interface CreditsEarnView extends LoadingView {

    /** 显示医分攻略数据 */
    void showCreditsEarn(CreditsEarnAllResponse.CreditsEarnResult data);

    void recordPageDuration(String title);
}
