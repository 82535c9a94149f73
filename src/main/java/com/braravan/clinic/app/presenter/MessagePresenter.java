/*
 * Drives message screens: it loads message groups and per-category pages, marks a message read and
 * deletes one. Every request goes through a MessageM model created and bound in the constructor.
 * Results go to a MessageGroupView held by a strong reference, and the list-page and delete
 * failures show fixed toast texts instead of the server's message.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.MessgBean;
import com.braravan.clinic.app.bean.MsgGroup;
import com.braravan.clinic.app.model.MessageM;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.MsgResponse;
import com.braravan.clinic.app.view2.MessageGroupView;

import java.util.List;

public class MessagePresenter extends BasePresenter {

    private MessageGroupView view;
    private MessageM messageModel;

    public MessagePresenter(MessageGroupView view) {
        this.view = view;
        messageModel = new MessageM();
        // bindModel, inherited from BasePresenter, receives the same model this presenter uses for
        // every request.
        bindModel(messageModel);
    }

    public void loadMsgGroups(Boolean isLoading) {
        // isLoading is unboxed here, so it must not be null, and false skips the progress message.
        if (isLoading)
            view.showProgress("加载中..");
        ResponseCallback<BaseResponse<List<MsgGroup>>> callback = new ResponseCallback<BaseResponse<List<MsgGroup>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<MsgGroup>> response) {
                // A null group list leaves the view untouched, while an error only hides the
                // progress.
                if (response.getResult() != null) {
                    List<MsgGroup> sources = response.getResult();
                    view.showMessageGroups(sources);
                }
            }

            @Override
            protected void onError(String errorCode, String errorString, boolean isServerInternalError) {
                view.hideProgress();
            }
        };

        messageModel.getMsgNewAndCount(callback);
    }

    public void markMsgRead(String msgId) {
        ResponseCallback<BaseResponse<String>> callback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {

            }

            @Override
            protected void onError(String errorCode, String errorString, boolean isServerInternalError) {
            }
        };
        // Both callbacks are empty, so the view learns nothing of the outcome. Here the callback
        // is passed before msgId.
        messageModel.updateMsgStatus(callback, msgId);
    }

    public void loadMsgList(String categoryId, int page) {
        ResponseCallback<MsgResponse> callback = new ResponseCallback<MsgResponse>() {
            @Override
            protected void onSuccess(MsgResponse response) {
                if (response.getResult() != null) {
                    List<MessgBean> messageList = response.getResult();
                    view.showMessages(messageList);
                }
            }

            @Override
            protected void onError(String errorCode, String errorString, boolean isServerInternalError) {
                view.showToast("消息列表获取失败!");
            }
        };
        // page is passed on as given. A null result shows nothing, and any failure shows one fixed
        // toast.
        messageModel.getMsgList(callback, categoryId, page);
    }

    public void deleteMsg(String msgId, String clinicId) {
        view.showProgress("加载中..");
        ResponseCallback<BaseResponse<String>> callback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                // A successful delete is reported through onMessagesRead.
                view.onMessagesRead();
            }

            @Override
            protected void onError(String errorCode, String errorString, boolean isServerInternalError) {
                view.showToast("删除消息失败!");
            }
        };
        messageModel.deleteMsg(callback, msgId, clinicId);
    }
}
