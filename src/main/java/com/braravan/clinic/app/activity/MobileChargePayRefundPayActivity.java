package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.MobileChargePayRefundAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ChannelItem;
import com.braravan.clinic.app.bean.MobileChargeNotPayMemberBean;
import com.braravan.clinic.app.bean.MobileChargeRefundPayRecordBean;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.ChargeConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists a member's charge records that still owe money and lets the user pick a channel and pay.
 * Only the first entry of channelItems is shown as the chosen channel.
 */
public class MobileChargePayRefundPayActivity extends PASwipeBackActivity {
    @BindView(R.id.lv_con)
    PullToRefreshListView mPullToRefreshListView;
    List<MobileChargeRefundPayRecordBean> records = new ArrayList<>();
    MobileChargePayRefundAdapter adapter;
    MobileChargeNotPayMemberBean member = new MobileChargeNotPayMemberBean();
    String userId = UserSession.getInstance().getClinicId();
    TextView channelNameText;
    Button payButton;
    String contextName;
    private ArrayList<ChannelItem> channelItems = new ArrayList<>();

    String payType;
    double selectedAmount = -1;
    boolean selected = false;

    /**
     * The extra keys "data" and "fromContextName" have to match the keys the screen reads back.
     */
    public static void start(Context context, MobileChargeNotPayMemberBean member, String fromContextName) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", member);
        bundle.putString("fromContextName", fromContextName);
        ActivityNavigator.startActivity(context, MobileChargePayRefundPayActivity.class, bundle);
    }

    String chargeId;

    @Override
    protected native int getLayoutId();

    @Override
    protected native boolean useEventBus();

    @Override
    protected native void initViews();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    /**
     * Picks the channel to show. A saved channel is added as it is when isRecommend is false or
     * the list is empty. Otherwise it is kept only if an entry with the same normalized code is in
     * the list, and that list entry is added. Items are appended and never cleared, so on a repeat
     * call an earlier first entry stays shown.
     */
    void selectChannel(List<ChannelItem> channelItems, boolean isRecommend) {
        ChannelItem channelItem = AppDataSync.getSavedChannelItem();
        if (channelItem != null) {
            if (!isRecommend || channelItems == null || channelItems.size() <= 0) {
                this.channelItems.add(channelItem);
            } else {
                for (ChannelItem item : channelItems) {
                    if (item != null) {
                        if (StringUtils2.normalize(channelItem.getDictItemCode()).equals(StringUtils2.normalize(item.getDictItemCode()))) {
                            this.channelItems.add(item);
                            break;
                        }
                    }
                }
            }

        }
        // If nothing matched or nothing was saved, the first offered channel is used.
        if (this.channelItems.size() == 0 && channelItems != null && channelItems.size() > 0) {
            this.channelItems.add(channelItems.get(0));
        }

        if (this.channelItems.size() > 0) {
            this.channelNameText.setText(this.channelItems.get(0).getDictItemName());
        }
    }

    private native void loadChannels(String clinicId);

    private native void loadRecords();


    /**
     * POSTING runs refundPay on whatever thread posted the result. The amount is passed as the
     * String.valueOf of a number.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ChargeConfirmDialog.ChargeResult event) {
        refundPay(event.payType1, String.valueOf(event.receiveAmount1));
    }

    public native void setPayType(String payType);

    public native void bindChannelName(String selectedChannelName, TextView tv);

    /**
     * The whole list is replaced. The label changes only once the view exists and the list is
     * non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ArrayList<ChannelItem> event) {
        channelItems = event;
        if (channelNameText != null) {
            if (!ListUtils.isEmpty(channelItems)) {
                channelNameText.setText(channelItems.get(0).getDictItemName());
            }
        }
    }

    native void refundPay(String payType, String amount);
}
