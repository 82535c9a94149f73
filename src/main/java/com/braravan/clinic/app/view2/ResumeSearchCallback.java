/*
 * Shows resume search results and marks when a search starts and ends.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.ResumeSearchBean;

import java.util.List;

public interface ResumeSearchCallback extends LoadingView {
    void showSearchResults(List<ResumeSearchBean> results);

    void onSearchStart();

    void onSearchEnd();
}
