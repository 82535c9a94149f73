/*
 * Clinic information, its user, roles and flags, with Gson helpers that turn the result to and
 * from a JSON string.
 */
package com.braravan.clinic.app.model.response;

import com.google.gson.Gson;
import com.braravan.clinic.app.bean.ClinicBaseInfoBean;
import com.braravan.clinic.app.bean.ClinicUserBean;

public class ClinicBaseInfoResponse extends BaseResponse<ClinicBaseInfoResponse.Result> {
    private static final long serialVersionUID = -2266552658912423613L;

    public static class Result {
        public ClinicBaseInfoBean clinicInfo;
        public ClinicUserBean clinicUser;
        public String userRoles;
        public String imageRoot;
        public String openPJFlag;
        public String questionFlag;

        /**
         * Gson builds Result through its implicit no-argument constructor, so this default stays
         * when the JSON has no clinicType key.
         */
        public String clinicType= "-1";//诊所类型，默认为-1

        /**
         * Makes a new Gson on each call; malformed JSON throws JsonSyntaxException.
         */
        public static Result fromJson(String json){
            return new Gson().fromJson(json,Result.class);
        }

        public String toJson(){
            return new Gson().toJson(this);
        }
    }


}
