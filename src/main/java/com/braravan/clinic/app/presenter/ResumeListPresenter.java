/*
 * Keeps three paged resume lists: not viewed, interviewed and not fit. Each list is filled by its
 * own load method with the same pattern: request pageSize items, then on success replace the list
 * for page 1 or append for later pages, and show it. The open methods read an item from the
 * matching list by position and pass its two ids to the view, so positions must refer to the list
 * last shown. discardNotFit sends a status update and removes the item locally only after the
 * server succeeds.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ResumeGetBean;
import com.braravan.clinic.app.model.ResumeGetFragM;
import com.braravan.clinic.app.model.response.ResumeGetResponse;
import com.braravan.clinic.app.model.response.ResumeUpdateResponse;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view2.ResumeCallback;

import java.util.ArrayList;
import java.util.List;

public class ResumeListPresenter {
    /**
     * Loading page 1 makes the field point to the server's list object instead of filling the old
     * list. A reference taken earlier from a getter therefore stops tracking later pages.
     */
    private List<ResumeGetBean> notViewedList = new ArrayList<>();
    private List<ResumeGetBean> interviewedList = new ArrayList<>();
    private List<ResumeGetBean> notFitList = new ArrayList<>();
    /**
     * Sent as the page size with every load request.
     */
    int pageSize = 10;
    private ResumeCallback view;
    private ResumeGetFragM model=new ResumeGetFragM();

    public ResumeListPresenter(ResumeCallback view) {
        this.view = view;
    }

    public List<ResumeGetBean> getNotViewedList() {
        return notViewedList;
    }

    public List<ResumeGetBean> getInterviewedList() {
        return interviewedList;
    }

    public List<ResumeGetBean> getNotFitList() {
        return notFitList;
    }

    public void onItemClicked(int position) {
    }

    public void onIndexChanged(int index) {
    }

    public void loadNotViewed(String jobId,int pageNum ) {
        view.showProgress("加载中");
        ResponseCallback<ResumeGetResponse> callback=new ResponseCallback<ResumeGetResponse>() {
            @Override
            protected void onSuccess(ResumeGetResponse data) {
                view.hideLoading();
                ResumeGetResponse.Result list=data.getResult();
                // An empty or missing page is never appended. When that page is page 1, the view
                // gets showLoading; an empty later page leaves the shown list as it was.
                if(null!=list&&list.getList().size()>0)
                {
                    // Append or replace is decided by the page number in the response, not the
                    // pageNum argument. Example: pages 1 and 2 of 10 items, then a page 3 of 3,
                    // give 23 entries; reloading page 1 drops them all.
                    if(list.getPageNum()>1)
                    {
                        notViewedList.addAll(list.getList());
                    }
                    else
                    {
                        notViewedList=list.getList();
                    }
                    view.showResumes(notViewedList);
                }
                else
                {
                    if(null!=list&&list.getPageNum()==1)
                        view.showLoading();
                }
            }

            @Override
            protected void onError(String errorCode, String errMsg, boolean isSysError) {
                view.hideLoading();
                view.showToast(errMsg);
            }
        };
        model.getNotViewedResume(callback,jobId,pageNum,pageSize);
    }

    /**
     * Same flow as loadNotViewed, but it writes to interviewedList and calls getInterviewedResume.
     */
    public void loadInterviewed(String jobId,int pageNum) {

        view.showProgress("加载中");
        ResponseCallback<ResumeGetResponse> callback=new ResponseCallback<ResumeGetResponse>() {
            @Override
            protected void onSuccess(ResumeGetResponse data) {
                view.hideLoading();
                ResumeGetResponse.Result list=data.getResult();
                if(null!=list&&list.getList().size()>0)
                {
                    if(list.getPageNum()>1)
                    {
                        interviewedList.addAll(list.getList());
                    }
                    else
                    {
                        interviewedList=list.getList();
                    }
                    view.showResumes(interviewedList);
                }
                else
                {
                    if(null!=list&&list.getPageNum()==1)
                        view.showLoading();
                }
            }

            @Override
            protected void onError(String errorCode, String errMsg, boolean isSysError) {
                view.hideLoading();
                view.showToast(errMsg);
            }
        };
        model.getInterviewedResume(callback,jobId,pageNum,pageSize);
    }

    public void loadNotFit(String jobId, int pageNum) {
        view.showProgress("加载中");
        ResponseCallback<ResumeGetResponse> callback=new ResponseCallback<ResumeGetResponse>() {
            @Override
            protected void onSuccess(ResumeGetResponse data) {
                view.hideLoading();
                ResumeGetResponse.Result list=data.getResult();
                if(null!=list&&list.getList().size()>0)
                {
                    if(list.getPageNum()>1)
                    {
                        notFitList.addAll(list.getList());
                    }
                    else
                    {
                        notFitList=list.getList();
                    }
                    view.showResumes(notFitList);
                }
                else
                {
                    if(null!=list&&list.getPageNum()==1)
                        view.showLoading();
                }
            }

            @Override
            protected void onError(String errorCode, String errMsg, boolean isSysError) {
                view.hideLoading();
                view.showToast(errMsg);
            }
        };
        model.getNotFitResume(callback,jobId,pageNum,pageSize);
    }

    /**
     * position must be a valid index into notViewedList, or get throws IndexOutOfBoundsException.
     * Null ids are sent as empty text.
     */
    public void openNotViewedResume(int position) {
        view.showResumeInfo(StringUtils2.nullToEmpty((notViewedList.get(position)).getTalentCvId()),
                StringUtils2.nullToEmpty(notViewedList.get(position).getId()));
    }

    public void openNotFitResume(int position) {
        view.showResumeInfo(StringUtils2.nullToEmpty((notFitList.get(position)).getTalentCvId()),
                StringUtils2.nullToEmpty(notFitList.get(position).getId()));

    }

    public void openInterviewedResume(int position) {
        view.showResumeInfo(StringUtils2.nullToEmpty((interviewedList.get(position)).getTalentCvId()),
                StringUtils2.nullToEmpty(interviewedList.get(position).getId()));
    }

    public void discardNotFit(final int index) {
        // An out-of-range index is ignored without a message. index is captured as final, so the
        // success callback removes that same position; this assumes the list was not reloaded
        // while the request was running.
        if (index < notFitList.size())
        {
            String id=(notFitList.get(index)).getId();
            view.showProgress("加载中");
            ResponseCallback<ResumeUpdateResponse> callback=new ResponseCallback<ResumeUpdateResponse>() {
                @Override
                protected void onSuccess(ResumeUpdateResponse data) {
                    view.hideLoading();
                    notFitList.remove(index);
                    // When the last item is removed, the view gets showLoading instead of an empty
                    // list.
                    if (notFitList.size() > 0)
                        view.showResumes(notFitList);
                    else
                        view.showLoading();
                }

                @Override
                protected void onError(String errorCode, String errMsg, boolean isSysError) {
                    view.hideLoading();
                    view.showToast(errMsg);
                }
            };
            // Here the third status argument is empty and the fourth is "1", the opposite slots
            // from ResumeDetailPresenter's call.
            model.updateResumeStatus(callback,id,"","1");
        }
    }
}
