/*
 * Validates a doctor's online-certification form, uploads each local image one at a time, then
 * submits the full image list for certification. uploadImages resets the shared state (imageItems,
 * uploadedItems, pendingCount) and bumps round. Each upload callback adds its result to
 * uploadedItems, and the callback that brings the count to pendingCount merges the uploads into
 * imageItems and calls submitOnlineAuth. With no local images the submit happens at once.
 * loadRelatedClinics is a separate query for the doctor's practice places.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.model.OnlineAuthM;
import com.braravan.clinic.app.model.response.MyPracticePlaceAllResponse;
import com.braravan.clinic.app.model.response.QualicationResponse;
import com.braravan.clinic.app.model.response.RegisterResponse;
import com.braravan.clinic.app.utils.LogUtils;
import com.braravan.clinic.app.view2.PracticePlaceListCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DoctorAuthPresenter {

    final String tag=getClass().getSimpleName();
    private PracticePlaceListCallback view;
    /**
     * Images the server has confirmed during the current round; their count is compared with
     * pendingCount to detect completion.
     */
    private List<ImageItem> uploadedItems=new ArrayList<>();
    /**
     * Items to submit: images already on the network, plus everything in uploadedItems once all
     * uploads finish.
     */
    private List<ImageItem> imageItems=new ArrayList<>();
    private OnlineAuthM authModel;
    /**
     * Number of local images to upload in the current round.
     */
    private int pendingCount;
    /**
     * Incremented at the start of each round; upload callbacks from an earlier round are ignored.
     */
    private int round;

    public DoctorAuthPresenter(PracticePlaceListCallback view){

        authModel=new OnlineAuthM();
        this.view=view;
    }

    private void uploadFile(String path,String fileType){
        if(TextUtils.isEmpty(path))return;
        // The round is captured when the upload starts, so its callbacks can compare it with round
        // and drop results from a superseded round.
        final int callRound=round;

        view.showProgress("上线认证资料上传中...,请稍后!");
        ResponseCallback callback=new ResponseCallback<RegisterResponse>()
        {
            @Override
            protected void onSuccess(RegisterResponse response) {
                if (callRound != round) return;

                if (response.getResult() != null) {


                    // picType from the response is parsed with Integer.valueOf, so a non-numeric
                    // value throws NumberFormatException here.
                    uploadedItems.add(new ImageItem(response.getResult().getPicName(),Integer.valueOf(response.getResult().getPicType()).intValue()));

                    LogUtils.debug(tag,uploadedItems.size()+ "?="+pendingCount);
                    //全部上传完毕
                    if(uploadedItems.size()==pendingCount){
                        view.showToast("图片上传成功!");
                        imageItems.addAll(uploadedItems);
                        submitOnlineAuth(imageItems);
                    }

                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isFormateSuc) {
                if (callRound != round) return;
                view.hideProgress();
                view.showToast(errorMsg);
            }


        };

        File f=new File(path);
       authModel.submitSingleFile(f,fileType,callback);

    }

    private void submitOnlineAuth(List<ImageItem> items){
        for(ImageItem item:items){
            LogUtils.debug(tag,item.getPicName());
        }
        ResponseCallback callback=
                new ResponseCallback<QualicationResponse>()
                {
                    @Override
                    protected void onSuccess(QualicationResponse response) {
                        view.showToast(response.getSuccessMsg());
                        // After a successful submission the model's doctor base info is updated
                        // and the view shows its empty state.
                        authModel.updateDoctorBaseInfoBean();
                        view.showEmpty();




                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg, boolean isFormateSuc) {

                        view.hideProgress();
                        view.showToast(errorMsg);

                    }


                };

        authModel.submitOnlineAuth(items,callback);


    }




    public void saveDoctorInfo(int gender, String empiName, String certNo,String practiceTime,String depCode,String spcCode,String prtCode,
                               String zyzCode,String educationStage,String school,String major,String degreeLevelCode,String resume,String spcDesc,String remark
            ,String moblieNo,String email,List<ImageItem> list){

        // -1 marks an unselected gender. Each check stops at the first missing required field and
        // shows its toast, so nothing is stored or uploaded until every check passes.
        if(gender==-1){
            view.showToast("性别必填项!");
            return;
        }
        if(practiceTime==null||practiceTime.equals("")){
            view.showToast("开始行医时间必填!");
            return;
        }
        if(TextUtils.isEmpty(depCode)||TextUtils.isEmpty(spcCode)){
            view.showToast("科目必填!");
            return;
        }
        if(TextUtils.isEmpty(prtCode)||TextUtils.isEmpty(zyzCode)){
            view.showToast("职称必填项!");
            return;
        }
        if(resume==null||resume.equals("")){
            view.showToast("个人擅长必填项!");
            return;
        }

        // The form values go into the model before any upload starts.
        authModel.setValue( gender,   empiName,   certNo, practiceTime,   depCode,   spcCode,   prtCode,zyzCode ,  educationStage,   school,   major,   degreeLevelCode,   resume,   spcDesc,  remark
                , moblieNo, email);
        uploadImages(list);



    }

    /**
     * 找出未上传的图片进行上传
     * */
    public void uploadImages( List<ImageItem> list){

        imageItems.clear();
        // round is bumped before the lists are cleared, so a late callback from the previous call
        // fails its round check instead of adding to the new lists.
        round++;
        uploadedItems.clear();
        pendingCount=0;
       //统计未上传的图片数量
        for(ImageItem item:list){
            if(!item.isNetworkPic()){
                pendingCount++;
            }
        }


     //将剩下的图片一并上传，已上传的直接加入到要提交的item中
        for(ImageItem item:list){
            if(!item.isNetworkPic()){
                uploadFile(item.getImagePath(),String.valueOf(item.getPicType()));
            }else{
                imageItems.add(item);
            }
        }
        // With only network images nothing is uploaded, so the submit is made here with the items
        // collected above.
        if(pendingCount==0){
            submitOnlineAuth(imageItems);
        }







    }

    /**
     * 查询医生的相关执业点列表
     * */
    public void loadRelatedClinics(String queryPraInfoStatus){

        ResponseCallback callback=new ResponseCallback<MyPracticePlaceAllResponse>() {
            @Override
            protected void onSuccess(MyPracticePlaceAllResponse response) {
                if (response.getResult() != null) {

                    view.showPracticePlaceList(response.getResult());
                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isFormateSuc) {
                view.showToast(errorMsg);
            }

        };
        authModel.getRelateClinic(callback,queryPraInfoStatus);

    }

}
