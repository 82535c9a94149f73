/*
 * Callbacks a view implements to show one WaitFollowupBean or a whole list of them.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.WaitFollowupBean;

import java.util.List;

public interface FollowupPlanCallback extends LoadingView {
    void showWaitFollowup(WaitFollowupBean followup);
    void showWaitFollowups(List<WaitFollowupBean> followups);
}
