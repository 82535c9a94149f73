/*
 * Shows the factories for the session's clinic one page at a time and sends the chosen one back to
 * the caller as a MedicalFactoryBean under "factory". A factory can come from three places: a tap
 * on a list row, a result from FactorySearchActivity, or a name typed into the manual-input
 * dialog. The factories list and the page counter are shared by the pull-to-refresh listener, the
 * load callbacks and the item-click handler. Each load appends to factories, or replaces it for
 * page 1, and then hands it to the adapter.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.SelectFactoryAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.MedicalFactoryBean;
import com.braravan.clinic.app.model.response.MedicalFactoryResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectFactoryActivity extends PASwipeBackActivity {
    /**
     * Read from UserSession once, when the activity object is built; every page request uses this
     * value.
     */
    private String clinicId = UserSession.getInstance().getClinicId();
    /**
     * The 1-based page of the most recent request. Pull-down resets it to 1, pull-up raises it,
     * and a failed request may lower it again.
     */
    private int page = 1;
    private SelectFactoryAdapter adapter;
    /**
     * The rows in display order. Item clicks index into this list, and every successful load hands
     * it to the adapter again.
     */
    private List<MedicalFactoryBean> factories = new ArrayList<>();
    @BindView(R.id.ll_location_search)
    LinearLayout llSearch;
    @BindView(R.id.ptr_factory)
    PullToRefreshListView ptrFactory;
    /**
     * Inflated in setupViews but attached to the list only after a load leaves factories empty.
     */
    View emptyView;

    View.OnClickListener manualInputListener = new View.OnClickListener() {
        /**
         * Asks for the factory name in an input dialog. A name typed there goes back to the caller
         * the same way as a picked one, as a factory without an id; an empty name keeps the
         * dialog open.
         */
        @Override
        public void onClick(View v) {
            // With dismiss-on-confirm turned off, the confirm listener decides when the dialog
            // closes; this is what lets an empty name leave it open.
            CommonDialog.newInstance()
                    .setDismissOnConfirm(false)
                    .setShowInput(true)
                    .setHintRes(R.string.factory_search_hint)
                    .setTitleRes(R.string.title_factory)
                    .setConfirmListener(new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            String name = dialog.getInputText();
                            if (TextUtils.isEmpty(name)) {
                                return;
                            }
                            dialog.dismiss();
                            MedicalFactoryBean bean = new MedicalFactoryBean();
                            bean.setVendorName(name);
                            Intent intent = new Intent();
                            intent.putExtra("factory", bean);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }).showInActivity(SelectFactoryActivity.this);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.act_select_factory;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.title_factory);
        titleBar.setRightBtnText("手动填写");
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnClickListener(manualInputListener);
    }

    @OnClick(R.id.ll_location_search)
    void onclick() {
        // The result comes back under request code 100, which onActivityResult handles.
        ActivityNavigator.navigateForResult(this,FactorySearchActivity.class,100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 100 is handled; results for any other request code are ignored.
        switch (requestCode) {
            case 100:
                // A cancelled search, missing data or a missing bean leaves this screen open with
                // its list unchanged. A bean that is found is passed through to the caller as it
                // is.
                if (resultCode == RESULT_OK && data != null) {
                    MedicalFactoryBean bean = (MedicalFactoryBean) data.getSerializableExtra("factory");
                    if (bean != null) {
                        Intent intent = new Intent();
                        intent.putExtra("factory", bean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills ptrFactory and llSearch. setupViews and the load callbacks use ptrFactory,
        // so binding has to happen before them.
        ButterKnife.bind(this);
        setupViews();
        showProgress();
        // The first load asks for page 1 with an empty search key.
        loadFactories(clinicId, page, "");
    }

    private void setupViews() {
        adapter = new SelectFactoryAdapter(this);
        adapter.setData(factories);
        ptrFactory.setAdapter(adapter);
        // BOTH enables the pull-down and pull-up gestures that the listener below turns into
        // loads.
        ptrFactory.setMode(PullToRefreshBase.Mode.BOTH);
        // Inflated with no parent. It is not shown until onSuccess attaches it.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_no_data, null, false);
        TextView tv = (TextView) emptyView.findViewById(R.id.text_error);
        tv.setText(R.string.factory_no_data);

        // pulling down reloads the first page, pulling up loads the next one
        ptrFactory.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                page = 1;
                loadFactories(clinicId, page, "");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // The new page number is stored before the request is sent; a failed request rolls it back.
                page = page + 1;
                loadFactories(clinicId, page, "");
            }
        });
        ptrFactory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the list's refresh header
                if (position > 0) {
                    Intent intent = new Intent();
                    // Shifts the position past the header to an index in factories. For example,
                    // position 3 returns factories.get(2).
                    intent.putExtra("factory", factories.get(position - 1));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * page is captured as final, so the callbacks know which page this request was for even if the
     * field has changed since. key goes to the query, and every call here passes "".
     */
    private void loadFactories(String clinicId, final int page, String key) {
        ClinicApiRequests.queryMedicalFactories(clinicId, page, key).enqueue(
                new ResponseCallback<MedicalFactoryResponse>() {

                    @Override
                    protected void onSuccess(MedicalFactoryResponse response) {
                        // Page 1 replaces the list, and later pages append to it. For example,
                        // page 1 with 20 rows followed by page 2 with 20 rows shows 40.
                        if (page == 1) {
                            factories.clear();
                        }
                        List<MedicalFactoryBean> newFactories = response.getFactories();

                        // A null page adds nothing, but the refresh is still completed below.
                        if (newFactories != null) {
                            factories.addAll(newFactories);
                        }
                        // The empty view is attached only here and is not detached by later loads.
                        if (factories.isEmpty()) {
                            ptrFactory.setEmptyView(emptyView);
                        }
                        adapter.setData(factories);
                        // Ends the pull indicator. The error path does the same, so the list never
                        // stays stuck in a refreshing state.
                        ptrFactory.onRefreshComplete();

                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg, boolean shouldRetry) {
                        // Rolls back only if this request was for a later page and no newer pull
                        // has changed the field. For example, a failed page 3 with the field still
                        // at 3 sets it to 2. After a pull-down has set the field to 1, the field
                        // is left alone.
                        if (page > 1 && SelectFactoryActivity.this.page == page) {
                            SelectFactoryActivity.this.page = page - 1;
                        }
                        ptrFactory.onRefreshComplete();
                    }
                });

    }
}
