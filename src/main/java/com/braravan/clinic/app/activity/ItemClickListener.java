/*
 * Turns a tap on a search-result row into navigation. The activity's current searchType decides
 * how the row is read: as a waiting-charge bean, which opens the confirm screen, or as an
 * unpaid-member bean, which opens the pay/refund screen.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.braravan.clinic.app.bean.MobileChargeNotPayMemberBean;
import com.braravan.clinic.app.bean.MobileChargeWaittingPayBean;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final MobileChargeSearchActivity activity;

    ItemClickListener(MobileChargeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.searchType == 2) {//待办收费
            // The tapped position is one past the index in items, so position 1 reads items[0].
            // The cast must match the bean type that searchType selected when the list was loaded.
            MobileChargeWaittingPayBean payBean = (MobileChargeWaittingPayBean) activity.items.get(position - 1);
            MobileChargeConfirmActivity.launch(activity, payBean, MobileChargeSearchActivity.class.getName(), false);
        } else {//未支付
            // Passes this activity's class name as the caller, just as the waiting-charge branch
            // does.
            MobileChargePayRefundPayActivity.start(activity, (MobileChargeNotPayMemberBean) activity.items.get(position - 1), MobileChargeSearchActivity.class.getName());
        }
    }
}
