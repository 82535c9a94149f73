/*
 * Several practice-place queries share one result shape. Gson fills whichever lists the answer
 * carries: the plain list serves searches and chain-clinic pages, and the three grouped lists
 * split the clinics by kind.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.MyPracticePlaceBean;

import java.util.List;

/**
 * 执业点列表：我的执业点、关联诊所搜索、连锁诊所列表共用。
 */
public class MyPracticePlaceAllResponse extends BaseResponse<MyPracticePlaceAllResponse.MyPracticePlaceResult> {

    public static class MyPracticePlaceResult {
        // 执业点列表（搜索、连锁诊所分页结果也放在这里）
        private List<MyPracticePlaceBean> list;
        // 公立诊所
        public List<MyPracticePlaceBean> pubclinicInfo;
        // 关联诊所
        public List<MyPracticePlaceBean> associationClinicInfo;
        // 异地诊所
        public List<MyPracticePlaceBean> differenceClinicInfo;

        public List<MyPracticePlaceBean> getList() {
            return list;
        }

        /**
         * This is the only setter here; the three grouped lists are public fields and are assigned
         * directly.
         */
        public void setList(List<MyPracticePlaceBean> list) {
            this.list = list;
        }
    }
}
