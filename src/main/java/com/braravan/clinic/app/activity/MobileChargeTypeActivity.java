/*
 * Shows the charge types that ChargePresenter loads in a single-choice list. It pre-checks the
 * type whose settlement code equals the defaultSelect extra. Tapping a row posts the chosen
 * TypeItem on the event bus and closes the screen. A load error shows an empty view whose tap
 * retries the load.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.TypeItem;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.presenter.ChargePresenter;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.ErrorViewUtils;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.view2.TypeItemView;

import java.util.ArrayList;

/**
 * 收费类型界面
 */
public class MobileChargeTypeActivity extends PASwipeBackActivity implements TypeItemView {
    @BindView(R.id.lv_list)
    ListView mListView;
    @BindView(R.id.sv_content)
    View mContent;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private ArrayAdapter adapter;
    private ChargePresenter presenter;
    //收费类型
    private ArrayList<TypeItem> types = new ArrayList<TypeItem>();
    private String defaultSelect;

    public static void start(Context context,String defaultSelect) {
        Bundle b = new Bundle();
        // The key spelled "defalutSelect" must stay identical to the key read in onCreate.
        b.putString("defalutSelect", defaultSelect);
        ActivityNavigator.startActivity(context, MobileChargeTypeActivity.class, b);
    }

    /**
     * Returns the first index whose settlement code equals defaultSelect, or 0 when none matches.
     * For example, with defaultSelect "3" and codes ["1","3"], the result is 1.
     */
    private int findSelectedIndex(ArrayList<TypeItem> types){
        int index = 0;
        int size = types.size();
        for (int i = 0; i < size; i++) {
            TypeItem item = types.get(i);
            if (defaultSelect.equals(item.getDictSettlementCode())){
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_mutil_choice;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.type);
    }

    /**
     * Tapping the empty view asks the presenter to load the types again, and the result returns
     * through showTypeItems or showTypeError.
     */
    private void showEmpty(String msg) {
        ErrorViewUtils.showEmptyView(this, mContent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadChargeTypes();
            }
        }, msg, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is read before super.onCreate, and "1" is passed as the fallback value.
        defaultSelect = IntentUtils.getString(getIntent(),"defalutSelect","1");
        super.onCreate(savedInstanceState);
        // Binding must come before initList and initPresenter, which use the bound list, content
        // and button views.
        ButterKnife.bind(this);
        initList();
        initPresenter();
    }

    private void initList() {
        // The confirm button is hidden because a row tap already confirms the choice.
        btnConfirm.setVisibility(View.GONE);

        // The adapter wraps the types field, so rows added to that list appear after
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<TypeItem>(this, R.layout.item_mutil_choice, R.id.ctv_check, types);
        mListView.setAdapter(adapter);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In single-choice mode the tapped row is checked before this listener runs, so
                // the checked position equals the tapped one.
                EventBusUtil.post(types.get(mListView.getCheckedItemPosition()));
                finish();
            }
        });
    }

    //初始化数据
    private void initPresenter() {
        presenter = new ChargePresenter(this);
        presenter.loadChargeTypes();
    }


    @OnClick(R.id.btn_confirm)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                EventBusUtil.post(types.get(mListView.getCheckedItemPosition()));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showTypeItems(ArrayList<TypeItem> types) {
        ErrorViewUtils.showContentView(mContent);
        if (types.size() > 0) {
            // Rows are appended to the adapter's backing list. The index from findSelectedIndex is
            // taken over the incoming list, which lines up with this.types when that list started
            // empty.
            this.types.addAll(types);
            adapter.notifyDataSetChanged();
            mListView.setItemChecked(findSelectedIndex(types),true);
            mContent.setVisibility(View.VISIBLE);
        } else {

            // The empty state here gets a null click listener, so unlike showEmpty it offers no
            // retry.
            ErrorViewUtils.showEmptyView(this, mContent, null, getResources().getString(R.string.common_empty_data), "", R.drawable.img_common_no_data);
        }
    }

    @Override
    public void showTypeError(String msg) {
        showToast(msg);
        showEmpty(msg);
    }
}
