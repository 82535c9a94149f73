package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.bean.MobileChargeRefundPayRecordBean;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

class MobileChargePayRefundPayActivity$6 extends ResponseCallback<BaseResponse<ArrayList<MobileChargeRefundPayRecordBean>>> {
   final MobileChargePayRefundPayActivity activity;

   MobileChargePayRefundPayActivity$6(MobileChargePayRefundPayActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   protected void onSuccess(BaseResponse<ArrayList<MobileChargeRefundPayRecordBean>> baseResponse) {
      // Skipped once the screen is destroyed, because the callback can outlive it.
      if(!this.activity.isDestroyed()) {
         // Cleared first, so an empty or null result empties the shown list.
         this.activity.records.clear();
         ArrayList list = baseResponse.getResult();
         if(!ListUtils.isEmpty(list)) {
            int i = 0;

            while(true) {
               if(i >= list.size()) {
                  break;
               }

               // Keeps only records with a chargeId and an owed amount above zero. For example,
               // "0" or "-5" is dropped. A non-numeric oweMoney makes Double.valueOf throw.
               if(!StringUtils.isBlank(((MobileChargeRefundPayRecordBean)list.get(i)).chargeId) && !StringUtils.isBlank(((MobileChargeRefundPayRecordBean)list.get(i)).oweMoney) && Double.valueOf(((MobileChargeRefundPayRecordBean)list.get(i)).oweMoney).doubleValue() > 0.0D) {
                  ((List) this.activity.records).add(list.get(i));
               }

               ++i;
            }
         }

         this.activity.adapter.notifyDataSetChanged();
      }

   }

   @Override
   protected native void onError(String code, String message, boolean connectError);
}
