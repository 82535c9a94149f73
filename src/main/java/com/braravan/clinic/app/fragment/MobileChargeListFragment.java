package com.braravan.clinic.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MobileChargeSearchActivity;
import com.braravan.clinic.app.adapter.BaseCommonAdapter;
import com.braravan.clinic.app.event.MobileChargeDataChangeEvent;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ListStateHelper;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.view.BaseCommonView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The paged list the mobile-charge tabs share (收款, 待收费): pull down for page 1, pull up for the
 * next page, a search entry, and a reload when a change event names the tab's class.
 */
public abstract class MobileChargeListFragment<T> extends AppFragment {

    @BindView(R.id.lv_con)
    PullToRefreshListView mPullToRefreshListView;
    @BindView(R.id.nodata)
    LinearLayout nodataView;
    @BindView(R.id.search)
    View searchView;

    /**
     * The adapter holds this same list, so rows are changed in place and then notifyDataSetChanged
     * is called.
     */
    List<T> rows = new ArrayList<>();
    RowAdapter adapter;
    final int pageSize = 20;
    /**
     * Next page to request. It starts at 1, goes up only when a page comes back with rows, and is
     * reset to 1 on pull-down, on a change event and on loadData().
     */
    int pageNo = 1;
    String clinicId = UserSession.getInstance().getClinicId();

    /** The view of one row. */
    abstract BaseCommonView createItemView(Context context);

    /** Opens the row the user tapped. */
    abstract void openRow(T row);

    /** Asks for page pageNo; the answer comes back through addPage and updateListState. */
    abstract void requestPage();

    private void setupList() {
        adapter = new RowAdapter(getActivity(), rows);
        mPullToRefreshListView.setAdapter(adapter);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restart at page 1 so the answer replaces the rows instead of appending to them.
                pageNo = 1;
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNo already points past the last page loaded, so this fetches the next one.
                loadData(false);
            }
        });

        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one more than the index in rows, so one is subtracted
                // before the lookup.
                openRow(rows.get(position - 1));
            }
        });
    }

    @OnClick({R.id.search})
    void onClick() {
        MobileChargeSearchActivity.startActivityForResult(getActivity(), 1, searchView);
    }

    class RowAdapter extends BaseCommonAdapter {

        public RowAdapter(Context context, List list) {
            super(context, list);
        }

        @Override
        public BaseCommonView createItemView() {
            return MobileChargeListFragment.this.createItemView(context);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_mobile_charge_pay, null);
        ButterKnife.bind(this, rootView);
        setupList();
        return rootView;
    }

    public void loadData(boolean showLoading) {
        // With no clinic id no request is sent, but the list state is still refreshed so the empty
        // view can show.
        if (TextUtils.isEmpty(clinicId)) {
            updateListState();
            return;
        }
        if (showLoading)
            showProgress();
        requestPage();
    }

    /**
     * Takes in a page that came back. Old rows are cleared only once page 1 arrives, so they stay
     * on screen while it loads. An empty first page shows the no-data view and no toast; a later
     * empty page means the end of the list.
     */
    void addPage(List<T> page) {
        if (rows.size() > 0 && pageNo == 1)
            rows.clear();
        if (!ListUtils.isEmpty(page)) {
            pageNo++;
            rows.addAll(page);
        } else if (pageNo > 1) {
            showToast(R.string.no_data_more);
        }
        adapter.notifyDataSetChanged();
    }

    void updateListState() {
        ListStateHelper.updateListState(nodataView, rows, mPullToRefreshListView, PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(MobileChargeDataChangeEvent event) {
        // A change event lists the screens it targets. A tab reloads only if its own class name
        // is listed.
        if (event.notifyClassNames.contains(getClass().getName())) { //通知本页面
            pageNo = 1;
            loadData(false);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        pageNo = 1;
        // A full reload starts from page 1 and shows progress.
        loadData(true);
    }
}
