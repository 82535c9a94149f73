/*
 * Presents clinic and doctor ratings, comment lists and replies. Each public method builds a
 * ResponseCallback and hands it, with its arguments, to the shared CommentDetailsM model, and the
 * callback pushes the outcome to a view. A presenter is built for either a doctor view or a clinic
 * view, so only the methods that use that view may be called on it. Comment pages are accumulated
 * across calls in the two list fields: page 1 replaces the list and higher pages append, so the
 * view always receives every record loaded so far.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.model.CommentDetailsM;
import com.braravan.clinic.app.model.response.ClinicCommntResponse;
import com.braravan.clinic.app.model.response.ClinicScoreResponse;
import com.braravan.clinic.app.model.response.DoctorCommntResponse;
import com.braravan.clinic.app.model.response.DoctorScoreResponse;
import com.braravan.clinic.app.model.response.PostReplyResponse;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.view2.ClinicScoreView;
import com.braravan.clinic.app.view2.DoctorScoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 评论相关的presenter
 */
public class CommentPresenter extends BasePresenter {
    /**
     * Only one of these two view fields is set, by the constructor used; the other stays null, so
     * clinic methods need the clinic constructor and doctor methods the doctor one.
     */
    private DoctorScoreView doctorView;
    private ClinicScoreView clinicView;
    /**记录上拉加载，首次加载的结果*/
    List<DoctorCommntResponse.EvaluationRecord> doctorComments = new ArrayList<>();
    /**
     * Accumulated clinic comments kept between calls to loadClinicComments; page 1 replaces this
     * list and later pages append to it.
     */
    List<ClinicCommntResponse.EvaluationRecord> clinicComments = new ArrayList<>();

    /**
     * One model instance serves every request of this presenter and is registered with the base
     * class in both constructors.
     */
    private CommentDetailsM commentDetails = new CommentDetailsM();

    public CommentPresenter(DoctorScoreView v) {
        bindModel(commentDetails);
        doctorView = v;
    }

    public CommentPresenter(ClinicScoreView v) {
        bindModel(commentDetails);
        clinicView = v;
    }

    /**
     * 病友社区诊所评分及排名
     *
     * @param clinicNo 机构编码
     */
    public void loadClinicScoreDetails(String clinicNo) {
        ResponseCallback<ClinicScoreResponse> callback = new ResponseCallback<ClinicScoreResponse>() {
            @Override
            protected void onSuccess(ClinicScoreResponse response) {
                // A success without a result is ignored, so the view gets neither a score nor a
                // message.
                if (response.getResult() != null) {
                    clinicView.showScore(response.getResult());
                }
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                clinicView.showMessage(message);
            }
        };
        commentDetails.getClinicScoreDetails(callback, clinicNo);
    }

    /**
     * 评论回复
     *
     * @param evalRecordsNo 评论id
     * @param content  回复内容
     * @param position 回复的position
     */
    public void postDoctorReply(String evalRecordsNo, String content, int position) {
        // The progress indicator is shown before the request is sent.
        doctorView.showProgress(R.string.common_is_doing_request);
        ResponseCallback<PostReplyResponse> callback = new ResponseCallback<PostReplyResponse>() {
            @Override
            protected void onSuccess(PostReplyResponse response) {
                // position and content are the method arguments captured by the callback, so the
                // view can update the replied item in place without reloading the list.
                doctorView.showReplySuccess(position, content);
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                // Network or client failures show this fixed text; when serverError is true the
                // server's own message is shown instead.
                String err = "回复失败，请检查网络!";
                if (serverError) {
                    err = message;
                }
                doctorView.showScoreMessage(err);
            }
        };
        commentDetails.postDoctorReply(callback, evalRecordsNo, content);
    }

    /**
     * 诊所评价记录
     *
     * @param clinicNo 机构编码
     * @param pageNum  页码
     */
    public void loadClinicComments(String clinicNo, String content, int pageNum, boolean showProgress) {
        if (showProgress) {
            clinicView.showProgress("");
        }
        ResponseCallback<ClinicCommntResponse> callback = new ResponseCallback<ClinicCommntResponse>() {
            @Override
            protected void onSuccess(ClinicCommntResponse response) {
                // A missing result is treated as the end of the data, the same as an empty page
                // below.
                if (response.getResult() == null) {
                    //数据已经全部加载完毕
                    clinicView.onCommentsEnd();
                    return;
                }
                List<ClinicCommntResponse.EvaluationRecord> resultList = response.getResult().getClinicEvaluationRecords();
                if (resultList != null && resultList.size() > 0) {
                    // Example: page 1 returning 10 records replaces the list with those 10; page 2
                    // returning 10 more appends, so the view receives all 20; a page 3 returning
                    // none leaves the 20 in place and only signals the end.
                    if (pageNum > 1) {
                        clinicComments.addAll(resultList);
                    } else {
                        // The response's own list becomes the accumulator that later pages are
                        // appended to.
                        clinicComments = resultList;
                    }
                    // The whole accumulated list is passed, not just the new page.
                    clinicView.showComments(clinicComments);
                } else {
                    //数据已经全部加载完毕
                    clinicView.onCommentsEnd();
                }
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                clinicView.showMessage(message);
            }
        };
        commentDetails.getClinicCommentsDetails(callback, clinicNo, content, pageNum);
    }

    /**
     * 医生评分统计
     *
     * @param doctorNo  机构编码
     * @param startDate 开始时间
     * @param endDate   结束时间
     */
    public void loadDoctorScoreDetails(String doctorNo, String startDate, String endDate) {
        ResponseCallback<DoctorScoreResponse> callback = new ResponseCallback<DoctorScoreResponse>() {
            @Override
            protected void onSuccess(DoctorScoreResponse response) {
                // As for clinic scores, a null result is dropped silently.
                if (response.getResult() != null) {
                    doctorView.showDoctorScore(response.getResult());
                }
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                doctorView.showScoreMessage(message);
            }
        };
        commentDetails.getDoctorScoreDetails(callback, doctorNo, startDate, endDate);
    }

    /**
     * 医生评分记录
     *
     * @param doctorNo  机构编码
     * @param clinicNo  诊所编码
     * @param startDate 开始时间
     */
    public void loadDoctorComments(String doctorNo, String clinicNo, String startDate, int pageNum
            , boolean showProgress, String searchType) {
        if (showProgress) {
            doctorView.showProgress("");
        }
        ResponseCallback<DoctorCommntResponse> callback = new ResponseCallback<DoctorCommntResponse>() {
            @Override
            protected void onSuccess(DoctorCommntResponse response) {
                // Doctor records follow the same paging as clinic comments, but both a null result
                // and an empty page report through onScoreEmpty.
                if (response.getResult() == null) {
                    //数据已经全部加载完毕
                    doctorView.onScoreEmpty();
                    return;
                }
                List<DoctorCommntResponse.EvaluationRecord> resultList = response.getResult().getDoctorEvaluationRecords();
                if (resultList != null && resultList.size() > 0) {
                    if (pageNum > 1) {
                        doctorComments.addAll(resultList);
                    } else {
                        doctorComments = resultList;
                    }
                    // doctorComments is the accumulated list across pages, the same list later
                    // pages append to.
                    doctorView.showScoreRecords(doctorComments);
                } else {
                    //数据已经全部加载完毕
                    doctorView.onScoreEmpty();
                }
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                // Load errors and reply errors both reach the doctor view through
                // showScoreMessage.
                doctorView.showScoreMessage(message);
            }
        };
        commentDetails.getDoctorCommentsDetails(callback, doctorNo, clinicNo, startDate, pageNum, searchType);
    }

    /**
     * 诊所评论回复
     *
     * @param evalRecordsNo 评论id
     * @param content       回复内容
     * @param position      回复的position
     */
    public void postClinicReply(String evalRecordsNo, String content, int position) {
        // Same flow as postDoctorReply, but the result and errors go to the clinic view, with
        // errors through showMessage.
        clinicView.showProgress(R.string.common_is_doing_request);
        ResponseCallback<PostReplyResponse> callback = new ResponseCallback<PostReplyResponse>() {
            @Override
            protected void onSuccess(PostReplyResponse response) {
                clinicView.showReplySuccess(position, content);
            }

            @Override
            protected void onError(String code, String message, boolean serverError) {
                String err = "回复失败，请检查网络!";
                if (serverError) {
                    err = message;
                }
                clinicView.showMessage(err);
            }
        };
        commentDetails.postClinicReply(callback, evalRecordsNo, content);
    }
}
