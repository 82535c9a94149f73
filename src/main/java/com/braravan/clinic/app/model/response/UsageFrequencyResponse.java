/*
 * Carries two lookup lists, drug usages and drug frequencies, inside one UsageFrequency result
 * that is given to BaseResponse. Usage and Frequency are static nested classes with public fields,
 * so they can be built without an outer instance. The int fields of Frequency read 0 when unset.
 */
package com.braravan.clinic.app.model.response;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取用法用量 周期
 */
public class UsageFrequencyResponse extends BaseResponse<UsageFrequencyResponse.UsageFrequency> {

    /**
     * 用法
     */
    public static class Usage {
        /**
         * id
         */
        public String drugUsageId;
        /**
         * 名称
         */
        public String drugUsageName;
        /**
         * 编码
         */
        public String drugUsageCode;
    }

    /**
     * 给药周期
     */
    public static class Frequency {
        /**
         * id
         */
        public String drugFrequencyId;
        /**
         * 备注
         */
        public String remark;
        /**
         * 周期类型
         */
        public int frequencyType;
        /**
         * 周期数量
         */
        public int drugFrequencyQty;
        /**
         * 周期名称
         */
        public String drugFrequencyName;
        /**
         * 周期编码
         */
        public String drugFrequencyCode;
    }

    /**
     * Both lists start as empty ArrayLists, so a freshly constructed instance can be iterated
     * without a null check. Assigning null to either field later removes that guarantee.
     */
    public static class UsageFrequency {
        public List<Usage> drugUsageList = new ArrayList<>();
        public List<Frequency> drugFrequencyList = new ArrayList<>();
    }
}
