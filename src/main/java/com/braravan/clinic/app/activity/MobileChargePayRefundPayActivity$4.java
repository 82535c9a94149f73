package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.event.MobileChargeDataChangeEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.fragment.MobileChargePayFragment;
import com.braravan.clinic.app.fragment.MobileChargeRecordFragment;
import com.braravan.clinic.app.model.response.BaseResponse;

import java.util.ArrayList;

class MobileChargePayRefundPayActivity$4 extends ResponseCallback<BaseResponse<Object>> {
   final MobileChargePayRefundPayActivity activity;

   MobileChargePayRefundPayActivity$4(MobileChargePayRefundPayActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   protected void onSuccess(BaseResponse<Object> baseResponse) {
      // The response can arrive after the screen has closed, so nothing is touched once it is
      // destroyed.
      if(!this.activity.isDestroyed()) {
         this.activity.showToast(R.string.refund_success);
         // Lists the originating context and both fragment classes, so that every one of them can
         // refresh. The event is posted before finish.
         ArrayList data = new ArrayList();
         data.add(this.activity.contextName);
         data.add(MobileChargePayFragment.class.getName());
         data.add(MobileChargeRecordFragment.class.getName());
         EventBusUtil.post(new MobileChargeDataChangeEvent(data));
         this.activity.finish();
      }

   }

   @Override
   protected native void onError(String code, String message, boolean connectError);
}
