/*
 * Reads one page of secondary tooth treatment items, with the current and total page numbers held
 * as public fields that Gson fills directly.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.ToothSecondHandleProjectBean;

import java.util.List;

/**
 * 牙位二级处置项目（分页），保存牙位治疗记录也用这个类接收应答。
 */
public class ToothSecondHandleProjectResponse extends BaseResponse<ToothSecondHandleProjectResponse.Result> {

    public static class Result {
        public List<ToothSecondHandleProjectBean> dataSource;
        /**
         * Both page numbers are 0 when the JSON leaves them out.
         */
        public int currentPage;
        public int totalPage;
    }
}
