/*
 * Lets the user build a list of treatment items with counts, then posts that list on the event bus
 * when the user confirms. The list header opens RecipeMedicineSearchActivity with request code 0.
 * The presenter receives the launch intent and every activity result. Items that reach
 * showDiagnosisTreat move to the top of treatList, and an item whose id is already listed has its
 * count merged. Row edits and row deletions come back through the DiagnosisCallback passed to the
 * adapter. onCreate binds the views before initHeaderView and initAdapter run, because both of
 * them use lvTreat.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.TreatProjectAddAdapter;
import com.braravan.clinic.app.bean.DiagnosisTreatBean;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.TreatProjectListEvent;
import com.braravan.clinic.app.model.RecipeMedicineSearchM;
import com.braravan.clinic.app.presenter.TreatProjectSearchPresenter;
import com.braravan.clinic.app.view2.DiagnosisCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 处置项目添加页面
 */
public class TreatProjectAddActivity extends PASwipeBackActivity implements DiagnosisCallback {
    private TreatProjectAddAdapter adapter;
    private TreatProjectSearchPresenter presenter;
    private View headerView;
    /**
     * Changed only by the callbacks below, and every add or remove is followed by
     * notifyDataSetChanged on the adapter.
     */
    private List<DiagnosisTreatBean> treatList = new ArrayList<>();

    @BindView(R.id.lv_treat)
    ListView lvTreat;

    private void initHeaderView() {
        headerView = View.inflate(this, R.layout.header_treat_project_add, null);
        // The header searches for one more treatment item; the pick comes back under request 0.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecipeMedicineSearchActivity.start(TreatProjectAddActivity.this, 0, RecipeMedicineSearchM.SEARCH_STYLE_DIAGNOSE_PROJECT);
            }
        });
        // The header is added before initAdapter calls setAdapter, because older Android ListView
        // versions accept headers only before an adapter is set.
        lvTreat.addHeaderView(headerView);
    }

    /**
     * 初始化Adapter，将获取的数据加入进去
     */
    private void initAdapter() {
        presenter = new TreatProjectSearchPresenter(TreatProjectAddActivity.this);
        adapter = new TreatProjectAddAdapter(TreatProjectAddActivity.this, this);
        adapter.setData(treatList);
        lvTreat.setAdapter(adapter);
        // Runs after the adapter is attached, so any item the presenter passes back through the
        // callbacks can be displayed.
        presenter.handleSearchIntent(getIntent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_treat_project_add;
    }

    @Override
    public void showDiagnosisIndex(int position) {
        //删除
        treatList.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDiagnosisText(int position, String diagnosis) {
        // The row's count as typed or stepped; empty text counts as 0.
        treatList.get(position).setTreatTime(diagnosis.length() == 0 ? 0 : Long.parseLong(diagnosis));
    }

    @Override
    public void showDiagnosisTreat(DiagnosisTreatBean treat) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        //在headerView上显示键盘
        imm.showSoftInput(headerView, 0);

        //判断是否存在于list上，是则删除
        for (DiagnosisTreatBean tempTreat : treatList) {
            // Example: the list holds id A with count 2, and A arrives again with count 3. The old
            // row is removed and the new one goes in at index 0 with count 5. The break right
            // after the remove stops the loop from stepping an iterator over the changed list,
            // which would throw ConcurrentModificationException.
            if (tempTreat.getId().equals(treat.getId())) {
                treatList.remove(tempTreat);
                //存在则累加时间
                treat.setTreatTime(tempTreat.getTreatTime() + treat.getTreatTime());
                break;
            }
        }
        //插入到第一位
        treatList.add(0, treat);
        // Gives focus to the row just inserted at index 0 so it can be edited.
        adapter.setFocusPosition(0);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.treat_project_add);
        titleBar.setLeftBtnText(R.string.title_bar_cancel);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnText(R.string.title_bar_confirm);

        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reception's treatment list takes the items through the event bus.
                EventBusUtil.post(new TreatProjectListEvent(treatList));
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter handles the result first. Picks from the header search come back with
        // request code 0.
        presenter.handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // lvTreat is filled here, so initHeaderView and initAdapter must come after this call.
        ButterKnife.bind(this);
        initHeaderView();
        initAdapter();
    }
}
