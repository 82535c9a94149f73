/*
 * Lets the user pick a department for a given hospital in two columns and returns the tapped child
 * department to the caller. The left column holds first-level departments and the right column
 * holds the children of the selected one. On start the first-level list is fetched, its first
 * entry is selected, and that entry's children are fetched. Later taps on the left load children
 * on demand. Child lists are cached per parent id for the life of the screen, and a reply that
 * arrives after its parent is no longer selected is cached but not shown.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.DepartmentListAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.PinJianDepartmentBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 拼健款科室选择
 */
public class PinJianDepartmentChooseActivity extends PASwipeBackActivity {

    @BindView(R.id.lv_first_dep)
    ListView lvFirstDep;
    @BindView(R.id.lv_second_dep)
    ListView lvSecondDep;
    @BindView(R.id.tv_second_empty)
    TextView tvSecondEmpty;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;


    private DepartmentListAdapter firstAdapter;
    private DepartmentListAdapter secondAdapter;
    private List<PinJianDepartmentBean> firstLevelDepts;
    private List<PinJianDepartmentBean> secondLevelDepts;

    /**
     * Children keyed by parent dept_id. A key holding null or an empty list still counts as
     * loaded, so that parent is never fetched again and simply shows the empty tip.
     */
    private HashMap<String, List<PinJianDepartmentBean>> deptChildrenCache;

    private String hospitalId;

    /**
     * Starts the chooser for a result. hospitalId scopes both department queries, and depListBean
     * becomes the selection shown in the second column.
     */
    public static void launch(Activity activity, String hospitalId, PinJianDepartmentBean depListBean, int reqCode) {
        Bundle bundle = new Bundle();
        bundle.putString("hospital_id", hospitalId);
        bundle.putSerializable("sec_dept_bean", depListBean);
        ActivityNavigator.startForResult(activity, PinJianDepartmentChooseActivity.class, bundle, reqCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pinjian_department_choose;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.pj_title_department_choose);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        deptChildrenCache.clear();
    }


    private void initData() {
        firstLevelDepts = new ArrayList<>();
        secondLevelDepts = new ArrayList<>();
        deptChildrenCache = new HashMap<>();
        hospitalId = getIntent().getStringExtra("hospital_id");
        firstAdapter = new DepartmentListAdapter(this, firstLevelDepts, true);
        secondAdapter = new DepartmentListAdapter(this, secondLevelDepts, false);
        // The bean passed by launch is marked in the right column before any data arrives.
        PinJianDepartmentBean depListBean = (PinJianDepartmentBean) getIntent().getSerializableExtra("sec_dept_bean");
        secondAdapter.selected = depListBean;
        lvFirstDep.setAdapter(firstAdapter);
        lvSecondDep.setAdapter(secondAdapter);
        // A null id with secondLevel false takes the first-level request path.
        loadDepartments(null, false);
    }

    @OnItemClick({R.id.lv_first_dep, R.id.lv_second_dep})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_first_dep:
                // Tapping a parent marks it and shows its children, taken from the cache when
                // present.
                firstAdapter.selected = firstLevelDepts.get(position);
                firstAdapter.notifyDataSetChanged();
                loadDepartments(firstAdapter.selected.dept_id, true);
                break;
            case R.id.lv_second_dep:
                // The highlight is dropped because the screen closes right away. The picked child
                // goes back to the caller in the result Intent.
                secondAdapter.selected = null;
                secondAdapter.notifyDataSetChanged();
                PinJianDepartmentBean deptmentBean = secondLevelDepts.get(position);
                Intent intent = new Intent();
                intent.putExtra("INTENT_DIVISION_RESULT", deptmentBean);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Loads either the first-level departments (secondLevel false, deptId unused) or the children
     * of deptId. For children, the right column is emptied and refilled from the cache at once.
     * Only an id never loaded before goes to the network, and the column stays empty until that
     * reply comes.
     */
    private void loadDepartments(final String deptId, final boolean secondLevel) {
        if (secondLevel) {
            secondLevelDepts.clear();
            if (deptChildrenCache.get(deptId) != null && deptChildrenCache.get(deptId).size() > 0) {
                secondLevelDepts.addAll(deptChildrenCache.get(deptId));
            }
            secondAdapter.notifyDataSetChanged();
            // containsKey is used rather than get, so a cached null or empty reply also ends here
            // instead of triggering a refetch.
            if (deptChildrenCache.containsKey(deptId)) {
                tvSecondEmpty.setVisibility(secondLevelDepts.size() <= 0 ? View.VISIBLE : View.GONE);
                return;
            }
        }
        showProgress();
        ResponseCallback<BaseResponse<List<PinJianDepartmentBean>>> reqCallback = new ResponseCallback<BaseResponse<List<PinJianDepartmentBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<PinJianDepartmentBean>> response) {
                List<PinJianDepartmentBean> result = response.getResult();
                if (secondLevel) {
                    // The reply is cached before the selection check, so it is kept even if the
                    // user has moved on.
                    deptChildrenCache.put(deptId, response.getResult());
                    // Example: tap A, then tap B before A's reply arrives. When A's reply comes,
                    // firstAdapter.selected is B, so A's children are cached and B's column is
                    // left untouched.
                    if (!TextUtils.equals(deptId, firstAdapter.selected.dept_id)) {
                        hideProgress();
                        return;
                    }
                    secondLevelDepts.clear();
                    if (result != null && result.size() > 0) {
                        secondLevelDepts.addAll(response.getResult());
                    }
                    secondAdapter.notifyDataSetChanged();
                    tvSecondEmpty.setVisibility(secondLevelDepts.size() <= 0 ? View.VISIBLE : View.GONE);
                    hideProgress();
                    return;
                }
                // With a non-empty first level, the first entry is selected and its children are
                // requested. Progress is not hidden here because the nested child request hides it
                // when its reply arrives.
                if (result != null && result.size() > 0) {
                    firstLevelDepts.clear();
                    firstLevelDepts.addAll(result);
                    PinJianDepartmentBean deptmentBean = firstLevelDepts.get(0);
                    firstAdapter.selected = deptmentBean;
                    firstAdapter.notifyDataSetChanged();
                    loadDepartments(deptmentBean.dept_id, true);
                } else {
                    // With no first-level departments, the left list is hidden and the page-wide
                    // empty tip is shown.
                    lvFirstDep.setVisibility(View.GONE);
                    tvEmptyTip.setVisibility(View.VISIBLE);
                    hideProgress();
                }
            }

            @Override
            protected void onError(String errorMessage, String reasonCode, boolean cacheFailed) {
                // A failure only hides progress. Nothing is cached, so tapping the same parent
                // again retries the request.
                hideProgress();
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }

        };
        (secondLevel
                ? ClinicApiRequests.queryPJSecondDepartments(this.hospitalId, deptId)
                : ClinicApiRequests.queryPJFirstDepartments(this.hospitalId)).enqueue(reqCallback);
    }

}
