/*
 * Holds the result of a voice file upload. Its four public String fields, each null until
 * assigned, sit in a static result class given to BaseResponse.
 */
package com.braravan.clinic.app.model.response;

/**
 * 语音文件上传
 */
public class VoiceFileUploadResponse extends BaseResponse<VoiceFileUploadResponse.VoiceUploadResult> {

    public static class VoiceUploadResult {

        public String relativeFile;

        public String absoluteFile;

        public String voiceType; //语音类型

        public String voiceName;
    }
}
