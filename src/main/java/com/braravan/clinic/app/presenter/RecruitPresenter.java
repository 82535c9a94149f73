/*
 * Loads and edits recruitment entries for five status tabs, numbered 0 to 4 and passed as strings
 * to RecruitFragM.getRecruitsList. Each tab keeps its own list, next-page counter and total page
 * count, so the five loadRecruitsN methods repeat the same paging logic on separate state. A load
 * with flag true restarts at page 1 with an empty list. Each successful page with entries is
 * appended, the counter moves on, and the whole list goes to the shared view. deleteRecruit and
 * updateRecruit report through the view and run an OnCompleteListener only on success.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.RecruitBean;
import com.braravan.clinic.app.model.RecruitFragM;
import com.braravan.clinic.app.model.response.RecruitResponse;
import com.braravan.clinic.app.model.response.RecruitUpdateResponse;
import com.braravan.clinic.app.view2.RecruitCallback;

import java.util.ArrayList;
import java.util.List;

public class RecruitPresenter {

    private RecruitCallback view;

    /**
     * Entries gathered per status tab; each load appends to its own list, and the remove methods
     * delete from it by adapter position.
     */
    List<RecruitBean> recruits3 = new ArrayList<>();
    List<RecruitBean> recruits0 = new ArrayList<>();
    List<RecruitBean> recruits1 = new ArrayList<>();
    List<RecruitBean> recruits2 = new ArrayList<>();
    List<RecruitBean> recruits4 = new ArrayList<>();

    /**
     * Next page to request for each status tab; starts at 1 and is set back to 1 by a load with
     * flag true.
     */
    private int page3 = 1;

    private int page1 = 1;

    private int page0 = 1;

    private int page2 = 1;

    private int page4 = 1;

    /**
     * Page count from the latest response with entries for each tab; it is compared with the page
     * just loaded to find the last page.
     */
    private int totalPages3 = 1;

    private int totalPages1= 1;

    private int totalPages0 = 1;

    private int totalPages2 = 1;

    private int totalPages4 = 1;


    private RecruitFragM recruitModel;


    public RecruitPresenter(RecruitCallback view){
        recruitModel = new RecruitFragM();
        this.view = view;
    }

    /**
     * Removes by position, so position must index the status 0 list the view shows; the whole list
     * is shown again afterwards.
     */
    public void removeRecruit0(int position){
        recruits0.remove(position);
        view.showRecruits(recruits0);
    }

    /**
     * Shows progress and asks the model to delete. On success it hides progress, shows the
     * server's success message and runs callback. On error it shows only a fixed failure text and
     * does not run callback.
     */
    public void deleteRecruit(String recruitId, final OnCompleteListener callback) {
        view.showProgress("删除中");
        ResponseCallback<RecruitUpdateResponse> cb = new ResponseCallback<RecruitUpdateResponse>(){

            @Override
            protected void onSuccess(RecruitUpdateResponse updateResponse) {
                view.onLoadComplete();
                view.showRecruitInfo("删除成功!", updateResponse.getSuccessMsg());
                callback.onComplete();

            }

            @Override
            protected void onError(String resultCode, String message, boolean isToastAppended) {
                view.onLoadComplete();
                view.showRecruitInfo("删除失败!", "失败!");
            }
        };
        recruitModel.deleteRecruitItem(recruitId, cb);
    }

    /**
     * Same flow as deleteRecruit, but the caller gives the success title and the failure title
     * (tips), and no progress is shown before the request.
     */
    public void updateRecruit(String recruitId, String content,
                              final String successMsg, final String tips, final OnCompleteListener callback){

        ResponseCallback<RecruitUpdateResponse> cb = new ResponseCallback<RecruitUpdateResponse>(){

            @Override
            protected void onSuccess(RecruitUpdateResponse updateResponse) {
                view.onLoadComplete();
                view.showRecruitInfo(successMsg, updateResponse.getSuccessMsg());
                callback.onComplete();

            }

            @Override
            protected void onError(String resultCode, String message, boolean isToastAppended) {
                view.onLoadComplete();
                view.showRecruitInfo(tips, "失败!");
            }
        };
        recruitModel.updateRecruitItem(recruitId, content, cb);
    }


    /**
     * Loads the next page for status 3. Unlike the other tabs, it calls onNoMore on every response
     * and treats an empty result as the end of a refresh only on page 1. On error it also hides
     * progress, and it calls onLoadStart only when page 1 failed.
     */
    public void loadRecruits3(String type, final boolean flag) {
        if (flag) {
            page3 = 1;
            recruits3.clear();
        }
        view.showProgress("加载中");
        //加载前

        ResponseCallback<RecruitResponse> callback = new ResponseCallback<RecruitResponse>(){
            @Override
            protected void onSuccess(RecruitResponse response) {
                view.onLoadComplete();
                view.onNoMore();
                RecruitResponse.Result result = response.getResult();
                if (null != result) {
                    if (null != result.getList() && !result.getList().isEmpty()){
                        recruits3.addAll(result.getList());
                        totalPages3 = result.getPages();
                        // Example: page3 is 1 and the server reports 2 pages, so there is no end
                        // signal and page3 becomes 2. The next load asks for page 2, matches the
                        // total, calls onLoadMore and onLoadFailed, and page3 becomes 3.
                        if (totalPages3 == page3) {
                            view.onLoadMore();
                            view.onLoadFailed();
                        }
                        // Increased only after a page with entries, so an empty or failed response
                        // asks for the same page next time.
                        page3++;
                        view.showRecruits(recruits3);
                    }else if (page3 == 1){
                        view.onRefreshComplete();
                    }
                }
            }

            @Override
            protected void onError(String resultCode, String message, boolean isToastAppended) {
                view.hideProgress();
                view.onLoadComplete();
                view.onNoMore();
                if (page3 == 1) {
                    view.onLoadStart();
                }
            }
        };
        // Status goes out as the string "3"; page3 is read now, before any response can change it.
        recruitModel.getRecruitsList(type, page3, String.valueOf(3), callback);
    }

    public void removeRecruit3(int position){
        recruits3.remove(position);
        view.showRecruits(recruits3);
    }

    /**
     * Status 0 version of the paging flow; any missing or empty result ends the refresh, and any
     * error calls onLoadStart whatever the page.
     */
    public void loadRecruits0(String type, final boolean flag) {
        if (flag) {
            page0 = 1;
            recruits0.clear();
        }
        view.showProgress("加载中!");
        //加载前

        ResponseCallback<RecruitResponse> callback = new ResponseCallback<RecruitResponse>(){
            @Override
            protected void onSuccess(RecruitResponse response) {
                view.onLoadComplete();
                RecruitResponse.Result result = response.getResult();
                if (null != result && null != result.getList() && !result.getList().isEmpty()){
                    recruits0.addAll(result.getList());
                    totalPages0 = result.getPages();
                    // Same last-page test as status 3: reaching the reported page count sends the
                    // end signals to the view.
                    if (totalPages0 == page0) {
                        view.onLoadMore();
                        view.onLoadFailed();
                    }
                    page0++;
                    view.showRecruits(recruits0);
                }else {
                    view.onRefreshComplete();
                }
            }

            @Override
            protected void onError(String resultCode, String message, boolean isToastAppended) {
                view.onLoadComplete();
                view.onLoadStart();
            }
        };
        recruitModel.getRecruitsList(type, page0, String.valueOf(0), callback);
    }

    /**
     * Position must index the status 2 list the view shows.
     */
    public void removeRecruit2(int position){
        recruits2.remove(position);
        view.showRecruits(recruits2);
    }

    /**
     * Status 2 version, the same flow as loadRecruits0 but on page2 and recruits2.
     */
    public void loadRecruits2(String type, final boolean flag) {
        if (flag) {
            page2 = 1;
            recruits2.clear();
        }

        view.showProgress("加载中!");
        //加载前
        ResponseCallback<RecruitResponse> callback = new ResponseCallback<RecruitResponse>(){
            @Override
            protected void onSuccess(RecruitResponse response) {
                view.onLoadComplete();
                RecruitResponse.Result result = response.getResult();
                if (null != result && null != result.getList() && !result.getList().isEmpty()){
                    recruits2.addAll(result.getList());
                    totalPages2 = result.getPages();
                    if (totalPages2 == page2) {
                        view.onLoadMore();
                        view.onLoadFailed();
                    }
                    page2++;
                    view.showRecruits(recruits2);
                }else {
                    view.onRefreshComplete();
                }
            }

            @Override
            protected void onError(String resultCode, String message, boolean isToastAppended) {
                view.onLoadComplete();
                view.onLoadStart();
            }
        };
        recruitModel.getRecruitsList(type, page2, String.valueOf(2), callback);
    }

    /**
     * Position must index the status 4 list the view shows.
     */
    public void removeRecruit4(int position){
        recruits4.remove(position);
        view.showRecruits(recruits4);
    }

    /**
     * Status 1 version of the same flow, on page1 and recruits1.
     */
    public void loadRecruits1(String type, final boolean flag) {
        if (flag) {
            page1 = 1;
            recruits1.clear();
        }
        view.showProgress("加载中!");
        //加载前

        ResponseCallback<RecruitResponse> callback = new ResponseCallback<RecruitResponse>(){
            @Override
            protected void onSuccess(RecruitResponse response) {
                view.onLoadComplete();
                RecruitResponse.Result result = response.getResult();
                if (null != result && null != result.getList() && !result.getList().isEmpty()){
                    recruits1.addAll(result.getList());
                    totalPages1 = result.getPages();
                    if (totalPages1 == page1) {
                        view.onLoadMore();
                        view.onLoadFailed();
                    }
                    page1++;
                    view.showRecruits(recruits1);
                }else {
                    view.onRefreshComplete();
                }
            }

            @Override
            protected void onError(String resultCode, String message, boolean isToastAppended) {
                view.onLoadComplete();
                view.onLoadStart();
            }
        };
        recruitModel.getRecruitsList(type, page1, String.valueOf(1), callback);
    }

    /**
     * Status 4 version of the same flow, on page4 and recruits4.
     */
    public void loadRecruits4(String type, final boolean flag) {
        if (flag) {
            page4 = 1;
            recruits4.clear();
        }
        view.showProgress("加载中!");
        //加载前
        ResponseCallback<RecruitResponse> callback = new ResponseCallback<RecruitResponse>(){
            @Override
            protected void onSuccess(RecruitResponse response) {
                view.onLoadComplete();
                RecruitResponse.Result result = response.getResult();
                if (null != result && null != result.getList() && !result.getList().isEmpty()){
                    recruits4.addAll(result.getList());
                    totalPages4 = result.getPages();
                    if (totalPages4 == page4) {
                        view.onLoadMore();
                        view.onLoadFailed();
                    }
                    page4++;
                    view.showRecruits(recruits4);
                }else {
                    view.onRefreshComplete();
                }
            }

            @Override
            protected void onError(String resultCode, String message, boolean isToastAppended) {
                view.onLoadComplete();
                view.onLoadStart();
            }
        };
        recruitModel.getRecruitsList(type, page4, String.valueOf(4), callback);
    }

    /**
     * Called by deleteRecruit and updateRecruit only after the model reports success and the view
     * has shown the result.
     */
    public interface OnCompleteListener{

        void onComplete();

    }

}
