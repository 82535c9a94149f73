/*
 * Lets the user pick one or two payment channels and returns the choice by posting it on the event
 * bus before finishing. onCreate reads the launch extras, initView settles single or double mode
 * and builds the adapter around the preselected items, and loadChannels asks ChargePresenter for
 * the list. That list comes back through the ChannelView callbacks showChannels or
 * showChannelError. In single mode a selection returns at once; in double mode the confirm button
 * returns it. maxChoice is shared by the title-bar toggle, the adapter and the selection listener.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.ChargeChannelAdapter;
import com.braravan.clinic.app.bean.ChannelItem;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.presenter.ChargePresenter;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.ErrorViewUtils;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.view2.ChannelView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MobileChargeChannelActivity extends PASwipeBackActivity implements ChannelView {

    /**
     * Values passed as activityType: TYPE_CHARGE switches the lookup to chargeId, and TYPE_DOUBLE
     * hides channel 9.
     */
    public static int TYPE_SINGLE = 1;
    public static int TYPE_DOUBLE = 2;
    public static int TYPE_THIRD = 3;
    public static int TYPE_CHARGE = 4;

    private ChargeChannelAdapter channelAdapter;
    private ChargePresenter channelPresenter;
    /**
     * Preselected channels from the launcher, replaced by the passed list when one is given; the
     * adapter is built around it.
     */
    private List<ChannelItem> selectedItems = new ArrayList<>(0);
    private String patientId;
    private String chargeId;
    /**
     * 1 for single payment or 2 for double; initView can lower the launch value to 1, and the
     * title-bar toggle flips it.
     */
    private int maxChoice;
    private int activityType;
    private boolean canArrearage;
    /**
     * True when activityType is TYPE_DOUBLE or canArrearage is true; showChannels then drops
     * channel 9.
     */
    private boolean arrearageDisabled;

    @BindView(R.id.sv_content)
    View mContent;
    @BindView(R.id.lv_list)
    ListView mListView;
    @BindView(R.id.tv_footer_info)
    TextView mFooterInfo;
    @BindView(R.id.btn_confirm)
    Button mButton;

    @BindView(R.id.v_b_line)
    View vBLine;

    @Override
    protected int getLayoutId() {
        return R.layout.act_mutil_choice;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.pay_type);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 单支付与双支付切换: the choice made so far is dropped.
                boolean toDouble = maxChoice == 1;
                // Example: from single mode (1) a tap sets 2, shows confirm and labels the button
                // for going back to single; a second tap restores 1 and hides confirm.
                maxChoice = toDouble ? 2 : 1;
                // The selection is cleared before the mode changes, so a two-item choice cannot
                // carry over into single mode.
                channelAdapter.clearSelection();
                channelAdapter.setMode(maxChoice);
                channelAdapter.notifyDataSetChanged();
                titleBar.setRightBtnText(toDouble ? R.string.single_pay : R.string.double_pay);
                mButton.setVisibility(toDouble ? View.VISIBLE : View.GONE);
                showFooterInfo(toDouble ? "不支持欠费" : "注：右上角切换双支付，可以选择2中支付方式，双支付不支持欠费。");
            }
        });

    }

    private void showFooterInfo(String txt) {
        // Null or empty text hides the footer instead of leaving a blank line.
        mFooterInfo.setVisibility(TextUtils.isEmpty(txt) ? View.GONE : View.VISIBLE);
        mFooterInfo.setText(txt);
    }

    private void showErrorState(String message) {

        // Tapping the error view retries through loadChannels, which builds a fresh presenter.
        ErrorViewUtils.showEmptyView(this, mContent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadChannels();
            }
        }, message,"");
    }

    @Override
    public void showChannels(ArrayList<ChannelItem> list) {
        ErrorViewUtils.showContentView(mContent);


        if (list.size() > 0) {
            // Channel 7 is always removed. The probe items are matched by ChannelItem's equals,
            // and List.remove drops only the first match.
            ChannelItem creditCharge = new ChannelItem("7", "");
            if(list.contains(creditCharge))
            {
                list.remove(creditCharge);
            }

            ChannelItem arrearage = new ChannelItem("9", "");

            if(arrearageDisabled)
            {
                if(list.contains(arrearage))
                {
                    list.remove(arrearage);
                }
            }

            // The adapter was created in initView, so this only swaps in the data.
            channelAdapter.setData2(list);
            channelAdapter.notifyDataSetChanged();

            vBLine.setVisibility(View.VISIBLE);

        } else {
            // An empty list shows the no-data view without a retry listener.
            vBLine.setVisibility(View.GONE);
            ErrorViewUtils.showEmptyView(this, mContent, null, getResources().getString(R.string.common_empty_data),"", R.drawable.img_common_no_data);
        }
    }

    private void initView() {

        // A mode other than 1 or 2 leaves the title bar and footer as they are and is passed on to
        // the adapter unchanged.
        if (maxChoice == 1) {
            titleBar.setRightBtnVisibility(View.GONE);
            showFooterInfo("");
            mButton.setVisibility(View.GONE);
        } else if (maxChoice == 2) {
            titleBar.setRightBtnVisibility(View.VISIBLE);

            // Double mode with fewer than two preselected items falls back to single mode and
            // offers the toggle; with exactly two it stays double and shows confirm. With more
            // than two, neither branch runs and maxChoice stays 2.
            if (selectedItems.size() < 2) {
                titleBar.setRightBtnText(R.string.double_pay);
                mButton.setVisibility(View.GONE);
                showFooterInfo("注：右上角切换双支付，可以选择2中支付方式，双支付不支持欠费。");
                maxChoice = 1;
            } else if (selectedItems.size() == 2) {
                titleBar.setRightBtnText(R.string.single_pay);
                showFooterInfo("不支持欠费");
                mButton.setVisibility(View.VISIBLE);
                maxChoice = 2;
            }
        }

        channelAdapter = new ChargeChannelAdapter(this, selectedItems);
        channelAdapter.setMode(maxChoice);

        mListView.setAdapter(channelAdapter);
        mListView.setOnItemClickListener(channelAdapter);

        channelAdapter.setOnSelectionChangeListener(new ChargeChannelAdapter.OnSelectionChangeListener() {

            @Override
            public void onSelectionChanged(ArrayList<ChannelItem> selections) {
                // Reads the field rather than the launch value, so the toggle decides: in single
                // mode the first change posts the sorted selection and closes the screen.
                if (maxChoice == 1) {
                    EventBusUtil.post(channelAdapter.getSortedSelection());
                    finish();
                    return;
                }

                // In double mode, confirm is enabled once at least one item is selected.
                mButton.setEnabled(selections.size() > 0);
            }
        });
    }

    private void loadChannels() {
        channelPresenter = new ChargePresenter(this);
        // TYPE_CHARGE looks channels up by charge id; every other type uses the patient id.
        if(activityType!=TYPE_CHARGE)
            channelPresenter.loadChannelsForType(patientId, activityType);
        else
            channelPresenter.loadChannelsForType(chargeId, activityType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so these fields already hold their launch values
        // while the base class runs.
        activityType = IntentUtils.getInt(getIntent(), "activityType", 0);
        maxChoice = IntentUtils.getInt(getIntent(), "maxChoice", 1);
        patientId = IntentUtils.getString(this, "patientId", "");
        canArrearage = IntentUtils.getBoolean(getIntent(), "canArrearage", false);
        chargeId = IntentUtils.getString(this, "chargeId", "");
        Serializable list = IntentUtils.getSerializable(this, "selectedItems");
        if (list != null) {
            // Unchecked cast: the launchers in this class store an ArrayList of ChannelItem under
            // this key.
            selectedItems = (ArrayList<ChannelItem>) list;
        }
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if(activityType==TYPE_DOUBLE || canArrearage)
        {
            arrearageDisabled = true;
        }
        // initView must run before loadChannels, because the result callback writes into the
        // adapter it creates.
        initView();
        loadChannels();
    }

    @Override
    public void showChannelError(String message) {
        // The message appears both as a toast and in the error view, which offers a retry.
        showToast(message);
        showErrorState(message);
    }

    @OnClick(R.id.btn_confirm)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Posts the sorted selection as the result, then closes.
                EventBusUtil.post(channelAdapter.getSortedSelection());
                finish();
                break;

        }
    }

    /**
     * Same as start, but also passes canArrearage; the other launchers leave it unset, so it reads
     * as false.
     */
    public static void startWithArrearage(Context context, int maxChoice, String patientId, ArrayList<ChannelItem> selectedItems, int activityType,boolean canArrearage) {
        Bundle args = new Bundle();

        args.putInt("maxChoice", maxChoice);
        args.putString("patientId", patientId);
        args.putSerializable("selectedItems", selectedItems);
        args.putInt("activityType", activityType);
        args.putBoolean("canArrearage",canArrearage);
        ActivityNavigator.startActivity(context, MobileChargeChannelActivity.class, args);

    }

    public static void start(Context context, int maxChoice, String patientId, ArrayList<ChannelItem> selectedItems, int activityType) {
        Bundle args = new Bundle();

        args.putInt("maxChoice", maxChoice);
        args.putString("patientId", patientId);
        args.putSerializable("selectedItems", selectedItems);
        args.putInt("activityType", activityType);
        ActivityNavigator.startActivity(context, MobileChargeChannelActivity.class, args);

    }

    /**
     * Forces single mode and sends no patient id, which then reads as an empty string.
     */
    public static void startWithChargeId(Context context, String chargeId, ArrayList<ChannelItem> selectedItems, int activityType) {
        Bundle args = new Bundle();

        args.putInt("maxChoice", 1);
        args.putString("chargeId", chargeId);
        args.putSerializable("selectedItems", selectedItems);
        args.putInt("activityType", activityType);
        ActivityNavigator.startActivity(context, MobileChargeChannelActivity.class, args);

    }
}
