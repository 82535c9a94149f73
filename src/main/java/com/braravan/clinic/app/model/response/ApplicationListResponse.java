/*
 * Carries a list of WorkPlatformBean panels plus a hasNewApp boolean as the typed result.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.WorkPlatformBean;

import java.util.List;

public class ApplicationListResponse extends BaseResponse<ApplicationListResponse.Result> {

    /**
     * If the class is serialized, Java uses this fixed id instead of one computed from its
     * members.
     */
    private static final long serialVersionUID = -538919338788119689L;

    public static class Result {
        public List<WorkPlatformBean> appPanels;
        /**
         * Primitive boolean, so it reads false when unset.
         */
        public boolean hasNewApp;
    }

}
