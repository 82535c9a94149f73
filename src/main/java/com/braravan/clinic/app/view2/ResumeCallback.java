/*
 * Shows resume entries and a message with a type string, with explicit show and hide loading
 * calls.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.ResumeGetBean;

import java.util.List;

public interface ResumeCallback extends LoadingView {
    void showResumes(List<ResumeGetBean> resumes);

    void showResumeInfo(String message, String type);

    void showLoading();

    void hideLoading();
}
