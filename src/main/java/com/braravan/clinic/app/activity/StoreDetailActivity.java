/*
 * Shows one store's name, address, manager and phone from a StoreInfoBean that start() puts in the
 * intent as a serializable extra under "intent_extra_data". onCreate binds the views, reads that
 * extra back and fills the text views. Tapping the underlined phone number opens a bottom dialog
 * with one item, and choosing it dials the number through PhoneUtils.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.StoreInfoBean;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.PhoneUtils;
import com.braravan.clinic.app.view.dialog.DialogBottom;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailActivity extends PASwipeBackActivity {
    @BindView(R.id.tv_store_name)
    TextView m_tvStoreName;
    @BindView(R.id.tv_store_address)
    TextView m_tvStoreAddress;
    @BindView(R.id.tv_store_tel)
    TextView m_tvStoreTel;
    @BindView(R.id.tv_store_manager)
    TextView m_tvStoreManager;

    /**
     * Null when the activity was started without a bean; in that case showStoreInfo writes nothing
     * and the views keep the layout's own text.
     */
    private StoreInfoBean storeInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.act_store_detail_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.store_detail_title);
    }

    public static void start(Context context, StoreInfoBean storeInfo) {
        Bundle bundle = new Bundle();
        // The extra is only added for a non-null bean, so onCreate's getSerializableExtra returns
        // null otherwise and the screen stays unfilled.
        if (storeInfo != null) {
            bundle.putSerializable("intent_extra_data", storeInfo);
        }
        ActivityNavigator.startActivity(context, StoreDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before showStoreInfo, because that method writes to the bound
        // TextViews.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            storeInfo = (StoreInfoBean) getIntent().getSerializableExtra("intent_extra_data");
        }
        showStoreInfo();
    }

    public void showCallDialog() {
        // The number comes from what the tel view shows, not from storeInfo, so the item is built
        // even when that text is empty.
        List<DialogBottom.Item> items = new ArrayList<>(1);
        items.add(new DialogBottom.Item.Builder()
                .setText(m_tvStoreTel.getText().toString())
                .build());
        new DialogBottom(this).showWithItems(items, new DialogBottom.OnItemSelectListener() {
            @Override
            public void onItemSelected(DialogBottom.Item item) {
                PhoneUtils.dial(StoreDetailActivity.this, item.text);
            }
        });
    }

    private void showStoreInfo() {
        if (storeInfo != null) {
            m_tvStoreName.setText(storeInfo.clinicName);
            m_tvStoreAddress.setText(storeInfo.address);
            m_tvStoreManager.setText(storeInfo.administratorName);
            m_tvStoreTel.setText(storeInfo.administratorTel);
            // ORs the underline flag into the existing paint flags, so any flags already set stay
            // on while the number is underlined.
            m_tvStoreTel.getPaint().setFlags(m_tvStoreTel.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    @OnClick(R.id.tv_store_tel)
    public void onViewClicked() {
        showCallDialog();
    }
}
