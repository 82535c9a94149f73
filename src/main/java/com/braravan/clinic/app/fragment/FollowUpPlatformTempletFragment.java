/*
 * Lists the clinic's platform follow-up templates and lets the user pick one or open its detail.
 * onViewCreated creates FollowUpTemplatePresenter and then calls setupList, which builds the
 * templets list and an adapter that shares it. loadData and pull-down both call loadTemplets, and
 * the presenter's answer arrives in showTempletList, which refills that same list. loadData
 * therefore needs onViewCreated to have run first, because presenter and templets are null until
 * then. Picking a row makes it the only selection and, when the host is FollowUpTempletActivity,
 * sends it back as the activity result.
 */
package com.braravan.clinic.app.fragment;

import android.app.Activity;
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
 * 回访平台模板. Platform templates belong to no doctor, so they are asked for with an empty
 * casUuid. They can be picked and viewed, not deleted.
 */
public class FollowUpPlatformTempletFragment extends AppFragment implements FollowUpTempletAdapter.SelectListener, FollowUpTempletView {

    @BindView(R.id.ptr_templet)
    PullToRefreshListView mPullToRefreshListView;
    @BindView(R.id.tv_empty_tip)
    TextView tvNodata;

    private FollowUpTempletAdapter adapter;
    private List<FollowUpTempletBean> templets;
    /**
     * Read once when the fragment object is created, so this instance keeps using that clinic id
     * even if the session's value changes later.
     */
    String clinicId = UserSession.getInstance().getClinicId();
    private FollowUpTemplatePresenter presenter;

    @Override
    public void onSelect(int position) {
        // Toggles the tapped row, then clears every other row, so at most one template is selected
        // at a time.
        FollowUpTempletBean bean = templets.get(position);
        bean.setSelect(!bean.isSelect());
        for (int i = 0; i < templets.size(); i ++) {
            if (i != position) {
                templets.get(i).setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
        // Picking a template from the template screen returns it to the caller, as the personal
        // list does.
        if (getActivity() instanceof FollowUpTempletActivity) {
            // The picked bean goes back to the caller under the key templetBean, with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("templetBean", templets.get(position));
            // Captured now, so the delayed runnable finishes this same activity without calling
            // getActivity again later.
            final Activity activity = getActivity();
            activity.setResult(Activity.RESULT_OK, intent);
            // Finishing is posted 400 ms later instead of done at once, after the list has already
            // been told to redraw with the new selection.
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
        // Cleared first, so a null or empty answer leaves the list empty and shows the no-template
        // tip.
        templets.clear();
        if (newTemplets != null && newTemplets.size() > 0) {
            templets.addAll(newTemplets);
            tvNodata.setVisibility(View.GONE);
        } else {
            tvNodata.setText(getString(R.string.no_follow_up_platform_templet));
            tvNodata.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        // Stops the pull-down spinner only after the rows and the tip have been updated.
        mPullToRefreshListView.onRefreshComplete();
    }

    @Override
    public void onTempletEmpty() {
        // Platform templates are never deleted from here, so no row is removed.
    }

    @Override
    protected void loadData() {
        super.loadData();
        showProgress();
        loadTemplets();
    }

    public void loadTemplets() {
        presenter.loadTemplates(clinicId, "");
    }

    public void setupList() {
        templets = new ArrayList<>();
        // The adapter gets the same templets list through setData2, so changes made to it in place
        // show after notifyDataSetChanged.
        adapter = new FollowUpTempletAdapter(getActivity(), true);
        adapter.setData2(templets);
        adapter.setOnSelectListener(this);
        mPullToRefreshListView.setAdapter(adapter);
        // Only pull-down is enabled, because all templates come back in one request with no
        // paging.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadTemplets();
            }
        });
        mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header views count in the click position, so they are subtracted to get the
                // index into templets. With one header, a tap at position 1 opens templets.get(0).
                position -= mPullToRefreshListView.getRefreshableView().getHeaderViewsCount();
                FollowupTemplateDetailActivity.start(getActivity(), templets.get(position));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout parameters on the root in the XML are not applied
        // here.
        View view = inflater.inflate(R.layout.fragment_follow_up_templet_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new FollowUpTemplatePresenter(this);
        setupList();
    }
}
