/*
 * Holds the outcome of a face recognition call: similarity, message, code and a debug string, all
 * kept as strings. It implements Serializable itself instead of extending BaseResponse. It also
 * nests RequestUser, a flat record of identity, contact, clinic, photo and serial fields.
 */
package com.braravan.clinic.app.model.response;

import java.io.Serializable;

public class FaceRecognitionResponse implements Serializable {
    public String similarity;//比对相似度（未启用时，返回空字符串）
    public String message;//人脸识别对应的消息（未启用是返回，msg：人脸识别未启用）
    public String code;//0为插入数据库失败，1为成功，2为比对失败，3为比对成功
    public String photoComResult;//人脸识别模块返回的字符串，仅供调试使用,请勿依赖该内容，我们可能会随时更改

    public static class RequestUser{
        public String userId;
        public String name;
        public String idNo;
        public String mobileNo;
        public String clinicId;
        public String photoStr;
        public String serialNum;
    }
}
