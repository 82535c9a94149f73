/*
 * Lists clinics the signed-in doctor can apply to join: either the doctor's chain sub-clinics
 * (type 2, loaded as soon as the screen opens) or clinics found by a keyword typed into the search
 * bar (any other type). onCreate reads the type from the launch intent, then configures the views,
 * creates the presenter and adapter, and attaches listeners, in that order. Search, pull-down and
 * pull-up all go through loadPage, which reads the shared pageIndex. The presenter answers through
 * showPlace or showPlaceUpdate, which add the page to practicePlaces. Tapping apply on a row asks
 * for confirmation first, and showEmpty posts a practice-place update event and closes the screen.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.PracticePlaceAdapter;
import com.braravan.clinic.app.bean.MyPracticePlaceBean;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.PracticePlaceUpdateEvent;
import com.braravan.clinic.app.model.response.MyPracticePlaceAllResponse;
import com.braravan.clinic.app.presenter.AssociateClinicPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view2.PracticePlaceView;
import com.braravan.clinic.app.widget.TopSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据关键字寻找诊所
 */

public class AssociateClinicActivity extends PASwipeBackActivity implements PracticePlaceView{

    @BindView(R.id.searchView)
    TopSearchView mTopSearchView;
    @BindView(R.id.lv_associated_clinic)
    PullToRefreshListView mPullToRefreshListView;
    @BindView(R.id.ll_empty_data)
    LinearLayout m_llEmptyData;
    @BindView(R.id.tv_empty_tips)
    TextView m_tvEmptyData;

    // 2：连锁诊所列表，其他：按关键字搜索
    private int clinicType;

    private AssociateClinicPresenter presenter;
    private PracticePlaceAdapter adapter;

    private String searchKeyword;
    /**
     * Next page to request, starting at 1; it advances only when a non-empty page arrives, and
     * every new search or pull-down sets it back to 1. Example: after two pages have loaded it is
     * 3, so a pull-up asks for page 3 with 20 rows.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * Doctor id taken from the session; when it is empty, initData creates neither the presenter
     * nor the adapter.
     */
    private String userId;

    /**
     * Rows from every page loaded so far; initData passes this list to the adapter, and each
     * change here is followed by notifyDataSetChanged.
     */
    private List<MyPracticePlaceBean> practicePlaces = new ArrayList<>();

    /**
     * The extra key must match the one onCreate reads; if the extra is missing, the type is 0,
     * which means keyword search.
     */
    public static Intent newIntent(Context context, int clinicType) {
        Intent intent = new Intent(context, AssociateClinicActivity.class);
        intent.putExtra("type of clinic", clinicType);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_associate_clinic_layout;
    }

    @Override
    public void showPlace(MyPracticePlaceAllResponse.MyPracticePlaceResult result) {
        mPullToRefreshListView.onRefreshComplete();
        if (result != null && result.getList() != null && result.getList().size() > 0) {
            if (pageIndex == 1) {
                practicePlaces.clear();
            }
            pageIndex++;
            practicePlaces.addAll(result.getList());
            adapter.notifyDataSetChanged();

            m_llEmptyData.setVisibility(View.GONE);
            mPullToRefreshListView.setVisibility(View.VISIBLE);
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            if (pageIndex == 1) {
                m_llEmptyData.setVisibility(View.VISIBLE);
                mPullToRefreshListView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showError(String message) {
        // Stops the spinner so the list can be pulled again. pageIndex is unchanged, so a retry
        // asks for the same page.
        mPullToRefreshListView.onRefreshComplete();
        showToast(message);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The title bar, and so this back button, is visible only in chain mode; see setUpViews.
        titleBar.setTopTitle(R.string.practice_place_apply_tips);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showPlaceUpdate(MyPracticePlaceAllResponse.MyPracticePlaceResult result) {
        mPullToRefreshListView.onRefreshComplete();
        if (result != null && result.getList() != null && result.getList().size() > 0) {
            if (pageIndex == 1) {
                practicePlaces.clear();
            }
            pageIndex++;
            practicePlaces.addAll(result.getList());
            adapter.notifyDataSetChanged();

            m_llEmptyData.setVisibility(View.GONE);
            mPullToRefreshListView.setVisibility(View.VISIBLE);
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            if (pageIndex == 1) {
                m_llEmptyData.setVisibility(View.VISIBLE);
                mPullToRefreshListView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showEmpty() {
        // 通知执业点列表刷新
        EventBusUtil.post(new PracticePlaceUpdateEvent(true));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The type has to be known before setUpViews and initData, because both branch on it.
        clinicType = getIntent().getIntExtra("type of clinic", 0);
        setUpViews();
        initData();
        bindListeners();
    }

    private void setUpViews() {
        // Chain mode shows the title bar and hides the search bar, and search mode does the
        // reverse. Pulling stays disabled until showPlace receives a non-empty page, so an empty
        // screen cannot be pulled.
        if (clinicType == 2) {
            titleBar.setVisibility(View.VISIBLE);
            mTopSearchView.setVisibility(View.GONE);
            m_tvEmptyData.setText("暂没有其他连锁子诊所");
        } else {
            titleBar.setVisibility(View.GONE);
            mTopSearchView.setVisibility(View.VISIBLE);
            m_tvEmptyData.setText("暂无搜索结果");
            mTopSearchView.setHint("请输入诊所名称");
        }
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    private void initData() {
        userId = UserSession.getInstance().getDoctorInfo().getId();
        if (!TextUtils.isEmpty(userId)) {
            presenter = new AssociateClinicPresenter(this);
            adapter = new PracticePlaceAdapter(this);
            adapter.setPlaces(practicePlaces);
            adapter.setListener(applyListener);
            mPullToRefreshListView.setAdapter(adapter);
            // Only chain mode loads immediately; search mode waits until the user submits a query.
            if (clinicType == 2) {
                showProgress();
                presenter.loadChainClinics(userId, pageIndex, pageSize);
            }
        }
    }

    private void bindListeners() {
        mTopSearchView.setOnTextChangeListener(new TopSearchView.TextChangeListener() {
            @Override
            public void onTextChanged(boolean isSearchModule, String query) {
                // Non-empty text becomes the keyword. Clearing the text resets paging, empties
                // the list and clears searchKeyword.
                if (!TextUtils.isEmpty(query)) {
                    searchKeyword = query;
                } else {
                    searchKeyword = null;
                    pageIndex = 1;
                    practicePlaces.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        mTopSearchView.setOnSearchClickListener(new TopSearchView.SearchListener() {
            @Override
            public void onSearch(String query) {
                // The search bar is hidden in chain mode, and this guard also stops a search from
                // ever replacing the chain list.
                if (clinicType == 2) {
                    return;
                }
                pageIndex = 1;
                loadPage();
            }
        });
        mTopSearchView.setReturnButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads from page 1, while pull-up asks for the page after the last
                // one received.
                pageIndex = 1;
                loadPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadPage();
            }
        });
    }

    /**
     * The stored searchKeyword takes priority, and the box's content is read only when no keyword
     * is stored. With no keyword at all, a toast asks for one and nothing is requested. Example:
     * typing "dent" stores it through the text listener, so pressing search requests page 1 for
     * "dent".
     */
    private void performSearch() {
        String keyword = mTopSearchView.getEditTextContent();
        if (TextUtils.isEmpty(searchKeyword)) {
            searchKeyword = keyword;
        }

        if (!TextUtils.isEmpty(searchKeyword)) {
            if (!TextUtils.isEmpty(userId)) {
                presenter.searchAssociateClinics(searchKeyword, userId, pageIndex, pageSize);
            } else {
                // Without a doctor id no request is sent, so the progress indicator is hidden
                // here.
                hideProgress();
            }
        } else {
            showToast(R.string.search_keyword_null_tips);
        }
    }

    /**
     * Sends the request for the current mode using pageIndex as it stands, so callers set
     * pageIndex before calling.
     */
    private void loadPage() {
        if (clinicType == 2) {
            presenter.loadChainClinics(userId, pageIndex, pageSize);
        } else {
            performSearch();
        }
    }

    /**
     * Rows with a null bean or an empty id are ignored. For other rows a dialog is shown, and only
     * its confirm button sends the apply request for that clinic and this doctor; cancel just
     * closes the dialog.
     */
    PracticePlaceAdapter.OnApplyClickListener applyListener = new PracticePlaceAdapter.OnApplyClickListener() {
        @Override
        public void onApply(final MyPracticePlaceBean bean) {
            if (bean != null && !TextUtils.isEmpty(bean.getId())) {
                CommonDialog dialog = CommonDialog.newInstance();
                dialog.setContentRes(R.string.apply_confirm_tips)
                        .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                dialog.dismiss();
                                showProgress();
                                // 关联诊所
                                presenter.applyClinic(bean.getId(), userId);
                            }
                        });
                dialog.setCancelButtonRes(R.string.cancel, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.showInActivity(AssociateClinicActivity.this);
            }
        }
    };
}
