/*
 * Shows work platform entries with a success flag and title, and a separate success-flagged
 * message.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.WorkPlatformBean;

import java.util.List;

public interface WorkPlatformCallback extends LoadingView {
    void showWorkPlatforms(boolean success, List<WorkPlatformBean> workPlatforms, String title);

    void showWorkMessage(boolean success, String message);
}
