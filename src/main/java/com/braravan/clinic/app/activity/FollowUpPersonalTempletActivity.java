/*
 * Lists the follow-up templates for clinicId and casUuid, and lets a long press remove one.
 * onCreate binds the views, creates FollowUpTemplatePresenter, builds the list over templetList
 * and asks the presenter for the templates; the answer comes back in showTempletList. A long press
 * stores the row in selectedPosition and shows a one-item dialog, whose choice calls
 * presenter.saveTemplate with that template's ids. onTempletEmpty then removes the row at
 * selectedPosition. A tap opens FollowupTemplateDetailActivity for the tapped template.
 */
package com.braravan.clinic.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.FollowUpTempletAdapter;
import com.braravan.clinic.app.bean.FollowUpTempletBean;
import com.braravan.clinic.app.presenter.FollowUpTemplatePresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.FollowUpTempletView;

import java.util.ArrayList;
import java.util.List;

public class FollowUpPersonalTempletActivity extends PASwipeBackActivity implements FollowUpTempletView {
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;

    @BindView(R.id.ptr_templet)
    PullToRefreshListView ptrTemplet;

    /**
     * The same list object is handed to the adapter in initListView, and it is changed in place
     * before each notifyDataSetChanged.
     */
    private List<FollowUpTempletBean> templetList;
    private FollowUpTempletAdapter templetAdapter;
    private FollowUpTemplatePresenter presenter;

    /**
     * Set to 1 before each pull-down load; showTempletList clears the old rows only while it is 1.
     */
    private int pageNum = 1;
    /**
     * Index in templetList of the row last long-pressed, already adjusted for the header; the
     * delete dialog and onTempletEmpty both use it.
     */
    private int selectedPosition = 0;

    String clinicId = UserSession.getInstance().getClinicId();
    /**
     * Read from the session when the activity object is built; it is sent with clinicId on every
     * load.
     */
    String casUuid = UserSession.getInstance().getLoginInfo().casUuid;

    /**
     * Created on the first long press and reused after that.
     */
    AlertDialog deleteDialog = null;
    @Override
    protected int getLayoutId() {
        return R.layout.act_followup_personal_templet;
    }

    @Override
    protected void initViews() {
        super.initViews();

        titleBar.setTopTitle(R.string.follow_up_personal_templet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initListView uses ptrTemplet.
        ButterKnife.bind(this);

        presenter = new FollowUpTemplatePresenter(this);

        initListView();

        showProgress();
        loadTemplets();
    }

    private void initListView() {
        templetList = new ArrayList<>();

        // false is passed to FollowUpTempletAdapter as given.
        templetAdapter = new FollowUpTempletAdapter(this, false);
        templetAdapter.setData(templetList);
        ptrTemplet.setAdapter(templetAdapter);

        // Only pull down is enabled, and the pull-up handler below does nothing.
        ptrTemplet.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrTemplet.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                loadTemplets();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        ptrTemplet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the refresh header, so one is subtracted; for example, the first
                // template arrives as position 1 and maps to index 0.
                FollowupTemplateDetailActivity.start(FollowUpPersonalTempletActivity.this, templetList.get(position - 1));
            }
        });
        ptrTemplet.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The dialog is reused, so the row it deletes is the one pressed last; the
                // refresh header comes before the rows.
                selectedPosition = i - 1;
                // The list holds a single item, so picking it is the only action the dialog
                // offers.
                String[] items = new String[1];
                items[0] = getString(R.string.delete);
                // The click handler reads selectedPosition only when it is clicked, so reusing the
                // dialog still targets the row pressed last.
                if(deleteDialog ==null){
                    deleteDialog = new AlertDialog.Builder(FollowUpPersonalTempletActivity.this).setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            FollowUpTempletBean templet = templetList.get(selectedPosition);
                            presenter.saveTemplate(templet.getTemplateItemId(), templet.getTemplateId());
                        }
                    }).create();
                    deleteDialog.setCancelable(true);
                    // Back or a touch outside closes the dialog without removing anything.
                    deleteDialog.setCanceledOnTouchOutside(true);
                }
                deleteDialog.show();
                // Returning true consumes the long press, so a normal item click does not fire as
                // well.
                return true;
            }
        });
    }

    @Override
    public void showTempletList(List<FollowUpTempletBean> templetBeanList) {
        // On a page-1 answer the old rows are dropped before the new ones are added.
        if(templetList.size()>0&&pageNum==1){
            templetList.clear();
        }
        if(templetBeanList != null && templetBeanList.size()>0) {
            templetList.addAll(templetBeanList);
            tvEmptyTip.setVisibility(View.GONE);
            ptrTemplet.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            templetAdapter.notifyDataSetChanged();
        } else {
            tvEmptyTip.setText(getString(R.string.no_follow_up_personal_templet));
            tvEmptyTip.setVisibility(View.VISIBLE);
            // An empty answer turns pulling off, so the empty screen can't be pulled; a non-empty
            // answer above turns it back on.
            ptrTemplet.setMode(PullToRefreshBase.Mode.DISABLED);
            templetAdapter.notifyDataSetChanged();
        }
        // Stops the refresh spinner for both outcomes.
        ptrTemplet.onRefreshComplete();
    }

    public void loadTemplets() {
        presenter.loadTemplates(clinicId, casUuid);
    }

    /**
     * 删除
     */
    @Override
    public void onTempletEmpty() {
        // Depends on selectedPosition still pointing at the row chosen in the dialog.
        templetList.remove(selectedPosition);
        templetAdapter.notifyDataSetChanged();
    }
}
