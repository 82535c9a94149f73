/*
 * Runs a filtered, paged resume search and keeps the results in one list. searchResumes passes
 * every filter and sort string, plus the page number, to ResumeSearchM unchanged. On success, page
 * 1 replaces the list and later pages append to it, after which the whole list goes to the view.
 * onSearchEnd runs first on both success and error, and an error shows nothing else.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ResumeSearchBean;
import com.braravan.clinic.app.model.ResumeSearchM;
import com.braravan.clinic.app.model.response.ResumeSearchResponse;
import com.braravan.clinic.app.view2.ResumeSearchCallback;

import java.util.ArrayList;
import java.util.List;

public class ResumeSearchPresenter {
    private ResumeSearchCallback view;
    private List<ResumeSearchBean> resumeList = new ArrayList<>();
    private ResumeSearchM model=new ResumeSearchM();


    public ResumeSearchPresenter(ResumeSearchCallback view) {
        this.view = view;
    }

    public List<ResumeSearchBean> getResumeList() {
        return resumeList;
    }

    public void searchResumes(String memberName, String sex, String education, String workingYears, String desiredSalary, String age, String desiredCity, String desiredCityCode, String positionType, String industry, String professionalIntro, String orderBy, String order, int pageNum)
    {
        view.showProgress("加载中");
        ResponseCallback<ResumeSearchResponse> callback=new ResponseCallback<ResumeSearchResponse>() {
            @Override
            protected void onSuccess(ResumeSearchResponse data) {
                view.onSearchEnd();
                ResumeSearchResponse.Result list=data.getResult();
                // An empty page 1 calls onSearchStart and leaves the previous results in
                // resumeList; an empty later page changes nothing. Whether to append depends on
                // the page number in the response, not the pageNum argument.
                if(null!=list&&list.getList().size()>0)
                {
                    if(list.getPageNum()>1)
                    {
                        resumeList.addAll(list.getList());
                    }
                    else
                    {
                        resumeList=list.getList();
                    }
                    view.showSearchResults(resumeList);
                }
                else
                {
                    if(null!=list&&list.getPageNum()==1)
                        view.onSearchStart();
                }
            }

            @Override
            protected void onError(String errorCode, String errMsg, boolean isSysError) {
                view.onSearchEnd();
            }
        };

        model.getResumeSearch(callback,memberName,sex,education,workingYears,desiredSalary,age,desiredCity,desiredCityCode,positionType,industry,professionalIntro,orderBy,order,pageNum);
    }
}
