/*
 * Retrofit interface for two POST endpoints, one that signs a protocol and one that compares a
 * face. Each sends a body object plus an Authorization header, and the face call also adds query
 * parameters from a map.
 */
package com.braravan.clinic.app.model.net;

import com.braravan.clinic.app.model.response.FaceRecognitionResponse;
import com.braravan.clinic.app.model.response.SignProtocolResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface WJOpenRestfulApi {
    @POST("i/open/sign?")
    Call<SignProtocolResponse> generateProtocol(@Body SignProtocolResponse.RequestSign signData, @Header("Authorization") String authInfo);

    @POST("i/open/faceRecognition/compare.json?")
    Call<FaceRecognitionResponse> recognizeFace(@QueryMap Map<String, String> authInfo,
        @Body FaceRecognitionResponse.RequestUser faceObjec, @Header("Authorization") String isRecord);
}
