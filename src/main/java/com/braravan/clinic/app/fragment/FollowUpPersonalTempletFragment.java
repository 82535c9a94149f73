/*
 * Lists the logged-in user's personal follow-up templates in a pull-to-refresh list and lets the
 * user pick, view or remove one. onViewCreated creates the FollowUpTemplatePresenter and calls
 * setupList, which builds the backing list, adapter and listeners. loadData and pull-down call
 * presenter.loadTemplates with clinicId and casUuid, and results come back through
 * showTempletList. A long press offers a dialog whose choice calls presenter.saveTemplate, after
 * which onTempletEmpty drops that row.
 */
package com.braravan.clinic.app.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.FollowUpTempletActivity;
import com.braravan.clinic.app.activity.FollowupTemplateDetailActivity;
import com.braravan.clinic.app.adapter.FollowUpTempletAdapter;
import com.braravan.clinic.app.bean.FollowUpTempletBean;
import com.braravan.clinic.app.presenter.FollowUpTemplatePresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.FollowUpTempletView;

import java.util.ArrayList;
import java.util.List;

/**
 * 回访个人模板
 */
public class FollowUpPersonalTempletFragment extends AppFragment implements FollowUpTempletAdapter.SelectListener, FollowUpTempletView {

    @BindView(R.id.ptr_templet)
    PullToRefreshListView mPullToRefreshListView;
    @BindView(R.id.tv_empty_tip)
    TextView tvNodata;

    private FollowUpTempletAdapter adapter;
    private List<FollowUpTempletBean> templets;
    /**
     * Only ever set to 1 here, so each showTempletList call replaces the whole list instead of
     * appending.
     */
    private int pageNo = 1;
    /**
     * Index into templets of the row chosen in the long-press dialog, read later by
     * onTempletEmpty.
     */
    private int deletePosition = 0;
    private int longClickPosition = 0;
    String clinicId = UserSession.getInstance().getClinicId();
    /**
     * Like clinicId, read once from the session when the fragment is constructed.
     */
    String casUuid = UserSession.getInstance().getLoginInfo().casUuid;
    private FollowUpTemplatePresenter presenter;
    AlertDialog deleteDialog = null;

    @Override
    public void onSelect(int position) {
        // Flips the tapped item and then clears every other item, so at most one template is
        // selected. Tapping a selected item unselects it.
        FollowUpTempletBean bean = templets.get(position);
        bean.setSelect(!bean.isSelect());
        for (int i = 0; i < templets.size(); i ++) {
            if (i != position) {
                templets.get(i).setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
        //从回访模板界面转向更新模板内容界面
        if(getActivity() instanceof FollowUpTempletActivity) {
            Intent intent = new Intent();
            intent.putExtra("templetBean", templets.get(position));
            // Captured in a local because getActivity returns null once the fragment is detached,
            // and the finish runs 400 ms later.
            final Activity activity = getActivity();
            activity.setResult(Activity.RESULT_OK, intent);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            }, 400);
        }
    }

    @Override
    public void showTempletList(List<FollowUpTempletBean> newTemplets) {
        // Old rows are cleared before new ones are added. A refresh that returns 3 templates while
        // 5 are shown leaves exactly those 3.
        if (templets.size() > 0  && pageNo == 1) {
            templets.clear();
            adapter.notifyDataSetChanged();
        }
        if (newTemplets != null && newTemplets.size() > 0) {
            templets.addAll(newTemplets);
            tvNodata.setVisibility(View.GONE);
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            adapter.notifyDataSetChanged();
        } else {//没有数据，设置为不可刷新
            tvNodata.setText(getString(R.string.no_follow_up_personal_templet));
            tvNodata.setVisibility(View.VISIBLE);
            // Pull-down is turned off while the result is empty. A later non-empty result, or
            // setupList, restores PULL_FROM_START.
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }

        // Called on every result so that a running pull-down refresh indicator stops.
        mPullToRefreshListView.onRefreshComplete();
    }

    @Override
    protected void loadData() {
        super.loadData();
        showProgress();
        loadTemplets();

    }

    public void setupList() {
        // templets is created here, so every method that touches it relies on setupList having run
        // from onViewCreated.
        templets =  new ArrayList<>();
        adapter = new FollowUpTempletAdapter(getActivity(),true);
        adapter.setData2(templets);
        adapter.setOnSelectListener(this);
        mPullToRefreshListView.setAdapter(adapter);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                loadTemplets();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        //点击查看个人模板详情
        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position counts one row before the first template, so 1 is subtracted.
                // Position 1 opens templets.get(0).
                FollowupTemplateDetailActivity.start(getActivity(),templets.get(position -1));
            }
        });

        mPullToRefreshListView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                //对话框会复用，记录本次长按的位置
                longClickPosition = position;
                String[] menu = new String[]{getString(R.string.delete)};
                if(deleteDialog == null) {
                    deleteDialog = new AlertDialog.Builder(getActivity())
                            .setItems(menu, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // Uses the same one-row offset as item clicks. The index is
                                    // kept in deletePosition for onTempletEmpty.
                                    deletePosition = longClickPosition - 1;
                                    presenter.saveTemplate(templets.get(deletePosition).getTemplateItemId(), templets.get(deletePosition).getTemplateId());

                                }
                            }).create();
                    deleteDialog.setCancelable(true);
                    deleteDialog.setCanceledOnTouchOutside(true);
                }

                deleteDialog.show();

                // Returning true consumes the long press.
                return true;
            }
        });

    }
//加载数据
    public void loadTemplets() {
        presenter.loadTemplates(clinicId,casUuid);
    }

    @Override
    public void onTempletEmpty() {
        // Removes the row whose ids were sent from the long-press dialog, using the stored index.
        templets.remove(deletePosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_up_templet_list,null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before setupList so that the listeners and loadTemplets have a presenter to
        // call.
        presenter = new FollowUpTemplatePresenter(this);
        //初始化适配器
        setupList();
    }


}
