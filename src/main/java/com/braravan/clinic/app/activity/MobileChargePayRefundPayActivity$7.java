package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.bean.ChannelItem;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.BaseResponse;

import java.util.ArrayList;

class MobileChargePayRefundPayActivity$7 extends ResponseCallback<BaseResponse<ArrayList<ChannelItem>>> {
   final MobileChargePayRefundPayActivity activity;

   MobileChargePayRefundPayActivity$7(MobileChargePayRefundPayActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   protected void onSuccess(BaseResponse<ArrayList<ChannelItem>> baseResponse) {
      if(!this.activity.isDestroyed()) {
         // With isRecommend true, a saved channel survives only if the server list contains its
         // code. Otherwise the first server entry is shown.
         this.activity.selectChannel(baseResponse.getResult(), true);
      }

   }

   @Override
   protected native void onError(String code, String message, boolean connectError);
}
