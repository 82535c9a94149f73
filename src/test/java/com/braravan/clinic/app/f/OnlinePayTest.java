package com.braravan.clinic.app.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.OnlinePayActivity;
import com.braravan.clinic.app.bean.OrderInfo;
import com.braravan.clinic.app.session.UserSession;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Part F, job 43: paying an order online by Alipay answers that no payment service is there; the order stays unpaid. */
public class OnlinePayTest extends AppTest {

    @Test
    public void alipayLeavesTheOrderUnpaid() {
        login("13800000001", "Doctor@123");
        waitUntil(() -> UserSession.getInstance().getClinicInfo() != null);
        JsonObject o = new JsonObject();
        o.addProperty("casUuid", UserSession.getInstance().getLoginInfo().casUuid);
        o.addProperty("orderNo", "PO-ONLINE");
        o.addProperty("exchangeAmt", "25");
        o.addProperty("status", "1");
        server.store().insert("creditOrders", "id", "PO", o);
        OrderInfo info = new OrderInfo();
        info.transNo = "PO-ONLINE";
        info.subject = "Course";
        info.totalMoney = "25";
        info.defaultPayWay = "2";
        OnlinePayActivity pay = start(OnlinePayActivity.class, new Intent().putExtra("orderinfo", info));
        assertEquals(pay.getString(R.string.pay_money, "25"), ((TextView) pay.findViewById(R.id.total_money)).getText().toString());

        click(pay, R.id.tv_pay);
        waitUntil(() -> "Online payment is not available; the order stays unpaid".equals(lastToast()));
        assertFalse(pay.isFinishing());
        assertEquals("1", server.store().find("creditOrders", "orderNo", "PO-ONLINE").get("status").getAsString());
    }
}
