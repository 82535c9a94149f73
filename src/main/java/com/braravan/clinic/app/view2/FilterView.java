/*
 * View contract for showing filter entries or an empty state.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.FilterTwoEntity;

import java.util.List;

public interface FilterView extends LoadingView {
    void showFilters(List<FilterTwoEntity> filters);

    void showFilterEmpty();
}
