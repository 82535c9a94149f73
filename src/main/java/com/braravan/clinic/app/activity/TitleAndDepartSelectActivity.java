/*
 * Shows one list of choices and returns the one the user taps to the calling screen. The
 * "Select_type" extra picks the source: "1" loads departments, while "2" and "3" load two
 * different dictionary lists; a missing type loads nothing. Both loaders append rows to the shared
 * items list, pre-checking the row whose name equals the "oldItem" extra, and then attach a new
 * adapter over that list. A tap checks only that row and finishes with RESULT_OK, carrying the
 * row's name as "backItem" and its code as "backItemCode".
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.TitleAndDepartAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.DepartmentBean;
import com.braravan.clinic.app.bean.DictionaryBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.DoctorDepartmentResponse;
import com.braravan.clinic.app.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊疗科目选择
 */

public class TitleAndDepartSelectActivity extends PASwipeBackActivity {
    /**
     * Filled by ButterKnife.bind in initData before any load starts, since both load callbacks set
     * its adapter.
     */
    @BindView(R.id.list_select)
    ListView listSelect;

    /**
     * "1", "2" or "3" from the "Select_type" extra; it picks both the title and the source of the
     * rows.
     */
    String selectType;
    TitleAndDepartAdapter listAdapter;

    /**
     * The rows that the adapter shows and the tap handler updates. Loaders only append to it, so
     * it holds a single load's rows because initData starts at most one load.
     */
    List<SelectItem> items = new ArrayList<>();

    /**
     * One row: name is shown and returned as "backItem", code is returned as "backItemCode", and
     * selected marks the checked row. When several names equal oldItem, preloading checks each of
     * them, but after a tap only one row stays checked.
     */
    public class SelectItem {
        public String name;
        public String code;
        public boolean selected;

        public SelectItem(String name, String code, boolean selected) {
            this.name = name;
            this.code = code;
            this.selected = selected;
        }
    }

    /**
     * Back leaves without a choice.
     */
    private void initHooks() {
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * A null type returns before the title is set or a load starts, so the list gets no adapter
     * and no row can be tapped.
     */
    private void initData() {
        ButterKnife.bind(this);
        selectType = IntentUtils.getExtra(this, "Select_type");
        oldItem = IntentUtils.getExtra(this, "oldItem");
        if (selectType == null) {
            return;
        }

        if (selectType.equals("1")) {
            titleBar.setTopTitle("诊疗科目");
            loadDepartments();
        }else if (selectType.equals("2")) {
            titleBar.setTopTitle("职称选择");
            loadDictionary(selectType);
        } else if (selectType.equals("3")) {
            titleBar.setTopTitle("执业范围");
            loadDictionary(selectType);
        }

    }


    /**
     * Name of the caller's earlier choice; a row starts checked only when its name equals this
     * value, and a null or empty value checks none.
     */
    String oldItem;
    void loadDepartments() {
        //加载科室
        showProgress(R.string.common_is_doing_request);
        ResponseCallback<DoctorDepartmentResponse> callback = new ResponseCallback<DoctorDepartmentResponse>() {
            @Override
            protected void onSuccess(DoctorDepartmentResponse d) {
                hideProgress();
                // Rows are built like the dictionary ones: the department name, its id as the
                // code, and the caller's earlier choice pre-checked.
                if (d.getResult() == null || d.getResult().list == null)
                    return;
                for (DepartmentBean bean : d.getResult().list) {
                    items.add(new SelectItem(bean.getDepartmentName(), bean.getDepartmentId(),
                            !TextUtils.isEmpty(oldItem) && oldItem.equals(bean.getDepartmentName())));
                }
                // The adapter is attached after all rows are built, so an empty result still
                // attaches one over an empty list.
                listAdapter = new TitleAndDepartAdapter(TitleAndDepartSelectActivity.this, items);
                listSelect.setAdapter(listAdapter);
            }

            @Override
            protected void onError(String code, final String message, boolean isNetworkError) {
                // On failure the list keeps no adapter and only the server's message is shown.
                hideProgress();
                showToast(message);
            }

        };
        ClinicApiRequests.queryDepartmentCode().enqueue(callback);
    }


    /**
     * Builds rows from dictionary entries, with the description as the name and the dictionary key
     * as the code. Type "2" asks for "DOCTOR_DICT_3" and type "3" asks for "DOCTOR_DICT_8".
     */
    void loadDictionary(String selectType) {
        showProgress(R.string.common_is_doing_request);
        ResponseCallback<BaseResponse<List<DictionaryBean>>> callback = new ResponseCallback<BaseResponse<List<DictionaryBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<DictionaryBean>> d) {
                hideProgress();
                List<DictionaryBean> list = d.getResult();
                // A null result hides the progress and leaves the list without an adapter.
                if (list == null)
                    return;
                for (int i = 0; i < list.size(); i++) {
                    if(!TextUtils.isEmpty(oldItem)&& oldItem.equals(list.get(i).getDictDescription()))
                        items.add(new SelectItem(list.get(i).getDictDescription(), list.get(i).getDictKey(), true));
                    else
                        items.add(new SelectItem(list.get(i).getDictDescription(), list.get(i).getDictKey(), false));
                }
                listAdapter = new TitleAndDepartAdapter(TitleAndDepartSelectActivity.this, items);
                listSelect.setAdapter(listAdapter);
            }

            @Override
            protected void onError(String code, final String message, boolean isNetworkError) {
                hideProgress();
                showToast(message);
            }
        };
        // The parameter shadows the field but carries the same value from initData.
        String ty = "";
        if (selectType.equals("2")) {
            ty = "DOCTOR_DICT_3";
        } else if (selectType.equals("3")) {
            ty = "DOCTOR_DICT_8";
        }
        ClinicApiRequests.queryDictionary(ty).enqueue(callback);
    }

    String backItem;
    String backItemCode;

    /**
     * Every flag is cleared first, so exactly one row ends up checked; the list is redrawn and
     * then the tapped row is returned.
     */
    @OnItemClick(R.id.list_select)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //初始化
        for (SelectItem s : items) {
            s.selected = false;
        }
        items.get(position).selected = true;
        listAdapter.notifyDataSetChanged();

        Intent intent = new Intent();


        // Rows exist only for these three types, so name and code always come from the tapped row
        // here.
        if (selectType.equals("1") || selectType.equals("2") || selectType.equals("3")) {
            backItem = items.get(position).name;
            backItemCode = items.get(position).code;
        }
        intent.putExtra("backItem", backItem);
        intent.putExtra("backItemCode", backItemCode);
        // Back calls finish without setting a result, so the caller sees RESULT_OK only after a
        // tap.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_title_and_depart_select;
    }
    @Override
    protected void initViews() {
        super.initViews();
        // The title is left empty here; initData sets it only for types "1" to "3".
        titleBar.setTopTitle("");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initHooks and initData both use titleBar, so they run after super.onCreate; initData
        // then binds the list and starts the load.
        super.onCreate(savedInstanceState);
        initHooks();
        initData();
    }
}
