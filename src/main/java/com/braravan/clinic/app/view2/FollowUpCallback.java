/*
 * Delivers a list of follow-up records together with a success flag.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.FollowUpBean;

import java.util.List;

public interface FollowUpCallback extends LoadingView {
    void showFollowUps(boolean success, List<FollowUpBean> followUps);
}
