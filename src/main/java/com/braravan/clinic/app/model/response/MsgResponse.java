/*
 * Binds BaseResponse straight to a list of MessgBean; MsgResult separately wraps such a list in a
 * private datas field with a pass-through getter and setter.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.MessgBean;

import java.util.List;

public class MsgResponse extends BaseResponse<List<MessgBean>> {

    private static final long serialVersionUID = -2390850905968666283L;

    public static class MsgResult {

        private List<MessgBean> datas;

        public List<MessgBean> getDatas()
        {
            return datas;
        }

        public void setDatas(List<MessgBean> datas)
        {
            this.datas = datas;
        }
    }
}
