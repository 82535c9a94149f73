/*
 * Holds the data for the points exchange banner inside the static nested Result: a user points
 * summary, and a model that carries a list of free-course banner entries. The nested types are
 * static and expose public fields with no accessors, so they can be created on their own and read
 * or written directly.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.CreditsBannerBean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分兑换轮播图 积分兑换免费课程
 */
public class CreditsBannerResponse extends BaseResponse<CreditsBannerResponse.Result> {
    public static class Result {

        public PointClinicModel pointClinicModel;
        public UserPointInfo userPointInfo;

        /**
         * Implements Serializable. Its point counts are ints that read 0 when absent, while its
         * other fields are Strings that read null.
         */
        public static class UserPointInfo implements Serializable {
            /**
             * 用户CASID
             */
            public String casUserid;

            /**
             * 用户积分账户等级
             */
            public String casUserAccountLevel;

            /**
             * 是否打开积分商城
             */
            public String isOpenExchange;

            /**
             * 是否成为万里通用户
             */
            public String casUserWanlitongStatus;

            /**
             * 万里通积分
             */
            public int wltPoint;

            /**
             * 总积分
             */
            public int clinicPointAll;

            /**
             * 可用积分
             */
            public int integralAvai;

            /**
             * 可用积分文字提示文案
             */
            public String hintInfo;

            /**
             * 积分余额
             */
            public int clinicPointBalance;

            /**
             * 用户ID
             */
            public String userId;

            /**
             * 用户积分总和
             */
            public int casUserPointAll;
        }

        /**
         * Here clinicPointBalance is a String, whereas UserPointInfo keeps a field of the same
         * name as an int, so code moving the value between the two must convert it.
         */
        public static class PointClinicModel implements Serializable{
            /**
             * 用户等级
             */
            public String casUserAccountLevel;

            /**
             * 是否成为万里通用户
             */
            public String casUserWanlitongStatus;

            /**
             * 积分余额
             */
            public String clinicPointBalance;

            /**
             * 免费课程
             */
            public List<CreditsBannerBean> result;
        }
    }


}
