/*
 * Builds two groups of filter options from one category request and hands one group to the view.
 * Entries whose key contains "JOB_4" become job filters, and entries whose key contains "JOB_6"
 * become title filters. Both loaders share the process-wide AppConstants.FilterCache: each checks
 * it first, and after any successful fetch it replaces both cached lists at once. So whichever
 * loader runs first also fills the cache for the other, provided the response held entries of both
 * kinds. Failures only surface as a toast and cache nothing, so the next call fetches again.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.FilterEntity;
import com.braravan.clinic.app.bean.FilterTwoEntity;
import com.braravan.clinic.app.bean.SearchCategoryBean;
import com.braravan.clinic.app.model.CategoryClassM;
import com.braravan.clinic.app.model.response.SearchCategoryResponse;
import com.braravan.clinic.app.session.AppConstants;
import com.braravan.clinic.app.view2.FilterView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance is tied to the one FilterView given at construction, which receives progress,
 * filter lists, the empty state and error toasts.
 */
public class CategoryFilterPresenter {
    /**
     * Job filter groups from the latest response; the field is reassigned to a new list on every
     * successful response, and that same list object is stored as the doctorFilters cache.
     */
    private List<FilterTwoEntity> jobFilterList = new ArrayList<FilterTwoEntity>();
    /**
     * Title filter groups from the latest response; like the job list, the same object becomes the
     * clinicFilters cache.
     */
    private List<FilterTwoEntity> titleFilterList = new ArrayList<FilterTwoEntity>();

    /**
     * Issues the category-and-title request; both loaders call it with their own callback, and
     * results arrive only through that callback.
     */
    private CategoryClassM categoryModel = new CategoryClassM();
    private FilterView view;

    public CategoryFilterPresenter(FilterView view) {
        this.view = view;
    }

    public void loadCategories() {
        // An empty cache means nothing has been fetched yet, or the last fetch held no "JOB_4"
        // entries, so only then is the network used; a non-empty cache is shown at once without a
        // progress indicator.
        List<FilterTwoEntity> list = AppConstants.FilterCache.doctorFilters;
        if (list.size() == 0) {
            view.showProgress("加载中");
            ResponseCallback<SearchCategoryResponse> cb = new ResponseCallback<SearchCategoryResponse>() {
                @Override
                protected void onSuccess(SearchCategoryResponse res) {
                    // A null or empty result goes to showFilterEmpty and leaves both caches and
                    // both fields untouched.
                    if (res.getResult() != null && res.getResult().size() > 0) {
                        jobFilterList = new ArrayList<FilterTwoEntity>();
                        titleFilterList = new ArrayList<FilterTwoEntity>();
                        for (int i = 0; i < res.getResult().size(); i++) {
                            FilterTwoEntity entity1;
                            FilterTwoEntity entity2;
                            entity1 = new FilterTwoEntity();
                            entity2 = new FilterTwoEntity();
                            List<FilterEntity> list1 = new ArrayList<FilterEntity>();
                            List<FilterEntity> list2 = new ArrayList<FilterEntity>();
                            // Keys are matched by substring and "JOB_4" is tested first, so a key
                            // containing both markers lands only in the job list and a key with
                            // neither is dropped; keys "JOB_4", "X", "JOB_6" give one job group,
                            // one title group and one skipped entry.
                            if (res.getResult().get(i).getKey().contains("JOB_4")) {
                                // The group's value becomes the entity type, and its child beans
                                // fill the entity's list.
                                entity1.setType(res.getResult().get(i).getValue());
                                List<SearchCategoryBean> l = res.getResult().get(i).getList();
                                // Each child bean becomes one FilterEntity whose key is the child
                                // key and whose value is the child description, in the server's
                                // order.
                                for (int j = 0; j < l.size(); j++) {
                                    FilterEntity filterEntity1 = new FilterEntity();
                                    filterEntity1.setKey(l.get(j).getChildKey());
                                    filterEntity1.setValue(l.get(j).getChildDesc());
                                    list1.add(filterEntity1);
                                }
                                entity1.setList(list1);
                                // Each successful response starts from fresh instance lists,
                                // so entries from earlier responses are not repeated.
                                jobFilterList.add(entity1);
                            } else if (res.getResult().get(i).getKey().contains("JOB_6")) {
                                entity2.setType(res.getResult().get(i).getValue());
                                List<SearchCategoryBean> l = res.getResult().get(i).getList();
                                for (int j = 0; j < l.size(); j++) {
                                    FilterEntity filterEntity = new FilterEntity();
                                    filterEntity.setKey(l.get(j).getChildKey());
                                    filterEntity.setValue(l.get(j).getChildDesc());
                                    list2.add(filterEntity);
                                }
                                entity2.setList(list2);
                                titleFilterList.add(entity2);
                            }
                        }
                        // Both caches are written even though only the job list is shown, so a
                        // later loadTitles call can be served without a request.
                        AppConstants.FilterCache.doctorFilters = jobFilterList;
                        AppConstants.FilterCache.clinicFilters = titleFilterList;
                        view.showFilters(jobFilterList);
                    } else {
                        view.showFilterEmpty();
                    }
                }

                @Override
                protected void onError(String errorCode, String errorMessage,boolean relogin) {
                    // On failure only the error message is shown and the caches stay as they were,
                    // so an empty cache triggers a new request next time.
                    view.showToast(errorMessage);
                }
            };
            categoryModel.getCategoryAndTitleList(cb);
        } else {
            view.showFilters(AppConstants.FilterCache.doctorFilters);
        }
    }

    /**
     * Mirrors loadCategories for title filters. It tests the clinicFilters cache instead, and on
     * success shows the list built from "JOB_6" keys while still refreshing both caches.
     */
    public void loadTitles() {
        List<FilterTwoEntity> list = AppConstants.FilterCache.clinicFilters;
        // If the last response had job groups but no title groups, this cache is empty and a new
        // request is made even though the job cache is filled.
        if (list.size() == 0) {
            view.showProgress("加载中");
            ResponseCallback<SearchCategoryResponse> cb = new ResponseCallback<SearchCategoryResponse>() {
                @Override
                protected void onSuccess(SearchCategoryResponse res) {
                    if (res.getResult() != null && res.getResult().size() > 0) {
                        jobFilterList = new ArrayList<FilterTwoEntity>();
                        titleFilterList = new ArrayList<FilterTwoEntity>();
                        for (int i = 0; i < res.getResult().size(); i++) {
                            FilterTwoEntity entity1;
                            FilterTwoEntity entity2;
                            entity1 = new FilterTwoEntity();
                            entity2 = new FilterTwoEntity();
                            List<FilterEntity> list1 = new ArrayList<FilterEntity>();
                            List<FilterEntity> list2 = new ArrayList<FilterEntity>();
                            if (res.getResult().get(i).getKey().contains("JOB_4")) {
                                entity1.setType(res.getResult().get(i).getValue());
                                List<SearchCategoryBean> l = res.getResult().get(i).getList();
                                for (int j = 0; j < l.size(); j++) {
                                    FilterEntity filterEntity1 = new FilterEntity();
                                    filterEntity1.setKey(l.get(j).getChildKey());
                                    filterEntity1.setValue(l.get(j).getChildDesc());
                                    list1.add(filterEntity1);
                                }
                                entity1.setList(list1);
                                jobFilterList.add(entity1);
                            } else if (res.getResult().get(i).getKey().contains("JOB_6")) {
                                entity2.setType(res.getResult().get(i).getValue());
                                List<SearchCategoryBean> l = res.getResult().get(i).getList();
                                for (int j = 0; j < l.size(); j++) {
                                    FilterEntity filterEntity = new FilterEntity();
                                    filterEntity.setKey(l.get(j).getChildKey());
                                    filterEntity.setValue(l.get(j).getChildDesc());
                                    list2.add(filterEntity);
                                }
                                entity2.setList(list2);
                                titleFilterList.add(entity2);
                            }
                        }
                        AppConstants.FilterCache.doctorFilters = jobFilterList;
                        AppConstants.FilterCache.clinicFilters = titleFilterList;
                        // Only the title list is shown here; the job list is cached for
                        // loadCategories.
                        view.showFilters(titleFilterList);
                    } else {
                        view.showFilterEmpty();
                    }
                }

                @Override
                protected void onError(String errorCode, String errorMessage,boolean relogin) {
                    view.showToast(errorMessage);
                }
            };
            categoryModel.getCategoryAndTitleList(cb);
        } else {
            // A non-empty title cache is shown directly, even when it was filled by
            // loadCategories.
            view.showFilters(AppConstants.FilterCache.clinicFilters);
        }
    }
}
