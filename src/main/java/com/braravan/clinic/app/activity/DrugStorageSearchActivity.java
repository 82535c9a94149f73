/*
 * Searches drugs by keyword with paged pull-to-refresh loading, then either opens a medicine info
 * page for the tapped drug or hands it back to the caller. start packs a mode under "act_from" and
 * a bar code into the launch bundle, and onCreate reads both before initSearchView, which branches
 * on the mode. initAdapter wires the adapter to drugList, the same list that showDrugInitList
 * fills. A new search or a pull-down resets pageIndex to 1 and asks the presenter for a 20-item
 * page; each reply replaces the list for page 1 or appends to it otherwise, then advances
 * pageIndex.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PAMVPBaseActivity;
import com.braravan.clinic.app.adapter.DrugStorageListAdapter;
import com.braravan.clinic.app.bean.DrugInitBean;
import com.braravan.clinic.app.presenter.DrugInitPresenter;
import com.braravan.clinic.app.presenter.WeakViewPresenter;
import com.braravan.clinic.app.view2.DrugInitView;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.widget.TopSearchView;

import java.util.ArrayList;
import java.util.List;

public class DrugStorageSearchActivity extends PAMVPBaseActivity implements DrugInitView {
    @BindView(R.id.lv_drug)
    PullToRefreshListView mDrugListView;
    @BindView(R.id.top_search)
    TopSearchView topSearchView;
    /**
     * Inflated in initSearchView but attached to the list only after a load leaves drugList empty.
     */
    private View emptyView;
    private DrugStorageListAdapter adapter;
    private List<DrugInitBean> drugList = new ArrayList<>();
    /**
     * One-based page to request next. It is incremented after every reply, so after pages 1 and 2
     * have loaded it holds 3.
     */
    private int pageIndex = 1;
    private int from;    // 1 and 2 open the medicine info page, any other value returns the picked drug
    /**
     * Last text submitted in the search box; while it is null or empty, loadDrugs sends no
     * request.
     */
    private String keyword;
    /**
     * Copied onto the picked drug before the info page opens, in modes 1 and 2 only.
     */
    private String barCode;
    private Button btnReload;

    @Override
    protected int getLayoutId() {
        return R.layout.act_drug_storage_search;
    }

    @Override
    public void showDrugInitList(List<DrugInitBean> list) {
        // The refresh indicator is stopped first so it also stops when the reply is null or empty.
        mDrugListView.onRefreshComplete();
        // Page 1 means a new search or a pull-down, so earlier results are dropped before the new
        // ones are added.
        if (pageIndex == 1) {
            drugList.clear();
        }
        if (list != null && list.size() > 0) {
            drugList.addAll(list);
        }
        // Advances even for a null or empty reply: an empty page 3 still moves pageIndex to 4, so
        // the next pull-up asks for page 4.
        pageIndex ++;
        adapter.notifyDataSetChanged();

        // The empty view is attached only once; once it is set, getEmptyView is no longer null, so
        // later empty replies skip this.
        if (drugList.isEmpty() && (mDrugListView.getRefreshableView().getEmptyView() == null)) {
            mDrugListView.setEmptyView(emptyView);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.drug_store_search);
    }

    @Override
    protected WeakViewPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here. loadDrugs casts the presenter to DrugInitPresenter, so an
     * override must still return that type.
     */
    protected DrugInitPresenter newPresenter() {
        return new DrugInitPresenter(this);
    }

    public void initSearchView() {
        topSearchView.setHint(R.string.drug_init_search_medicine);
        topSearchView.setOnSearchClickListener(new TopSearchView.SearchListener() {
            @Override
            public void onSearch(String text) {
                // A new search starts again from page 1, so its reply replaces the earlier results
                // instead of appending to them.
                keyword = text;
                pageIndex = 1;
                loadDrugs();
            }
        });


        emptyView = LayoutInflater.from(this).inflate(R.layout.view_no_data, null, false);
        btnReload = (Button) emptyView.findViewById(R.id.btn_reload);
        topSearchView.getReturnView().setVisibility(View.GONE);
        // Modes 1 and 2 arrive with a bar code, so the hint switches to the standard-code search
        // and the reload button in the empty view is relabelled and shown.
        if (from == 1 || from == 2) {
            topSearchView.setHint(R.string.drug_search_bg_standard_code);
            btnReload.setText("去手动添加");
            btnReload.setVisibility(View.VISIBLE);
            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        // BOTH turns on pull-down (reload from page 1) as well as pull-up (next page).
        mDrugListView.setMode(PullToRefreshBase.Mode.BOTH);
        mDrugListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                loadDrugs();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With nothing loaded yet, a pull-up starts at page 1 instead of continuing from a
                // stale pageIndex.
                if (drugList.size() == 0) {
                    pageIndex = 1;
                }
                loadDrugs();
            }
        });

        mDrugListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count header rows, so the header count is subtracted to index
                // drugList; with one header, tapping the first drug gives position 1 and index 0.
                int offset = mDrugListView.getRefreshableView().getHeaderViewsCount();
                if (drugList.get(position - offset) != null) {
                    DrugInitBean item = drugList.get(position - offset);
                    // Mode 1 opens the info page, and mode 2 opens it with an extra argument 1.
                    // Any other mode returns the drug under "intent_extra_data" with RESULT_OK and
                    // closes the screen.
                    if (from == 1) {
                        item.drugBarCode = barCode;
                        MedicineInfoActivity.start(DrugStorageSearchActivity.this, item);
                    } else {
                        if (from == 2) {
                            item.drugBarCode = barCode;
                            MedicineInfoActivity.start(DrugStorageSearchActivity.this, item, 1);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("intent_extra_data", item);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void finish() {
        // Runs on every exit, including after an item is returned, so the soft keyboard from the
        // search box does not stay open.
        StringUtils2.hideKeyboard(topSearchView);
        super.finish();
    }

    public void initAdapter() {
        adapter = new DrugStorageListAdapter(this, drugList);
        mDrugListView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Read before initSearchView, because that method chooses the hint and empty-view button
        // by this value.
        from = IntentUtils.getIntExtra(this, "act_from");
        barCode = IntentUtils.getStringExtra(this, "intent_extra_id");
        initSearchView();
        initAdapter();
    }

    private void loadDrugs() {
        // Without a keyword no request is sent and the list keeps its current contents.
        if (TextUtils.isEmpty(keyword)) {
            mDrugListView.post(new Runnable() {
                @Override
                public void run() {
                }
            });
            return;
        }
        ((DrugInitPresenter) this.presenter).loadDrugsByCategory(keyword, pageIndex, 20);
    }

    /**
     * The mode and bar code go into the bundle under the same keys that onCreate reads back.
     */
    public static void start(final Activity context, int from, String barCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("act_from", from);
        bundle.putString("intent_extra_id", barCode);
        ActivityNavigator.start(context, DrugStorageSearchActivity.class, bundle);
    }
}
