/*
 * The first test opens order management and takes the fragment with `frag_type` 1, which must hold
 * exactly the seeded order PJ1001. It opens that order's detail and checks the unpaid status and
 * the pay button. It then starts the pay screen and waits for the code image while the stored
 * status stays 10. The second test starts the refund screen with the extras the to-deal tab would
 * pass and applies. It expects the screen to finish, the stored status to become 52 and a toast to
 * appear.
 */
package com.braravan.clinic.app.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.OrderDetailActivity;
import com.braravan.clinic.app.activity.OrderManagementActivity;
import com.braravan.clinic.app.activity.QRCodePayActivity;
import com.braravan.clinic.app.activity.ReFundActivity;
import com.braravan.clinic.app.bean.PJOrderListBean;
import com.braravan.clinic.app.fragment.OrderManagementItemFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The registration orders of the first tab (to pay) list the unpaid order; its detail offers the pay code. */
public class RegistrationOrdersTest extends AppointmentTestBase {

    @Test
    public void unpaidOrderOpensItsDetail() {
        loginManager();
        OrderManagementActivity a = start(OrderManagementActivity.class, new Intent());
        OrderManagementItemFragment toPay = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // `frag_type` 1 selects the to-pay tab among the tab fragments; `assertNotNull` fails
            // the test if no tab carries it.
            if (f instanceof OrderManagementItemFragment && f.getArguments().getInt("frag_type") == 1) {
                toPay = (OrderManagementItemFragment) f;
            }
        }
        assertNotNull(toPay);
        ListView list = ((PullToRefreshListView) toPay.getView().findViewById(R.id.plv_order)).getRefreshableView();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        ListAdapter adapter = list.getAdapter();
        int row = list.getHeaderViewsCount();
        // The count must equal the headers, one order and the footers, so a second unpaid order
        // would fail here.
        assertEquals(row + 1 + list.getFooterViewsCount(), adapter.getCount());
        assertEquals("PJ1001", ((PJOrderListBean) adapter.getItem(row)).orderId);

        // The row view is built through the adapter instead of being taken from the list's
        // children, and the click goes to the content area that opens the detail.
        View item = adapter.getView(row, null, list);
        item.findViewById(R.id.ll_order_content).performClick();
        idle();
        Intent next = nextStarted(a);
        assertNotNull(next);
        OrderDetailActivity detail = start(OrderDetailActivity.class, next);
        TextView orderNo = (TextView) detail.findViewById(R.id.tv_order_id);
        // The detail fills in only after its request returns, so its order number, which differs
        // from the list's order id, is polled.
        waitUntil(() -> "WJ20261201001".equals(orderNo.getText().toString()));
        assertEquals(detail.getString(R.string.wait_pay), ((TextView) detail.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_pay_now).getVisibility());

        // Pay now: the pay code is shown; the stand-in takes no payment, so the order stays unpaid.
        click(detail, R.id.tv_pay_now);
        Intent pay = nextStarted(detail);
        assertNotNull(pay);
        // Building the screen through an `ActivityController` keeps the handle that `destroy`
        // needs at the end.
        ActivityController<QRCodePayActivity> qrScreen = Robolectric.buildActivity(QRCodePayActivity.class, pay).setup();
        QRCodePayActivity qr = qrScreen.get();
        ImageView code = (ImageView) qr.findViewById(R.id.iv_qr_code);
        waitUntil(() -> code.getDrawable().getIntrinsicWidth() > 200); // the pay code, not the layout's small placeholder
        assertEquals(View.GONE, qr.findViewById(R.id.rl_code_invalid).getVisibility());
        assertEquals("10", server.store().find("pjOrders", "orderId", "PJ1001").get("status").getAsString());
        qrScreen.destroy(); // its status polling (a timer) ends with it
    }

    @Test
    public void refundOfAPaidOrder() {
        loginManager();
        // As the "to deal" tab's refund button opens it.
        Intent intent = new Intent();
        intent.putExtra("activity_type", 2);
        intent.putExtra("orderId", "PJ1002");
        intent.putExtra("wj_orderid", "WJ20261202002");
        intent.putExtra("all_refund", "30.00元");
        ReFundActivity refund = start(ReFundActivity.class, intent);
        click(refund, R.id.btn_apply_refund);
        // The refund screen finishing is the sign that the request came back, so the status and
        // the toast are checked only after it.
        waitUntil(refund::isFinishing);
        assertEquals("52", server.store().find("pjOrders", "orderId", "PJ1002").get("status").getAsString());
        assertEquals("退款申请成功", lastToast());
    }
}
