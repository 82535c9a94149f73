/*
 * A pull-to-refresh list of feedback entries. Tapping a row opens the detail screen, the create
 * button opens FeedbackActivity, and the title bar's right button opens online customer service.
 * onCreate binds the views, attaches listeners, and then sets up the adapter, which inflates each
 * row through ViewHolder.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.BaseListAdapter;
import com.braravan.clinic.app.utils.ActivityNavigator;

/**
 * 意见列表页面
 */

public class FeedBackListActivity extends PASwipeBackActivity {
    @BindView(R.id.listview)
    PullToRefreshListView listView;
    @BindView(R.id.btn_create)
    Button btnCreate;

    private void bindListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is not used, so every row opens the same detail screen.
                ActivityNavigator.navigate(FeedBackListActivity.this, FeedBackDetailActivity.class);
            }
        });
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 新建意见
                ActivityNavigator.startActivity(FeedBackListActivity.this, FeedbackActivity.class);
            }
        });
    }

    private void initAdapter() {
        adapter = new FeedBackAdapter(this);
        listView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_feedback_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.feedback);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        // The right title-bar button is made visible and given an icon here, and its click is set
        // just below.
        titleBar.setRightBtnDrawable(R.drawable.iv_customer_service);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 在线客服
                ActivityNavigator.startActivity(FeedBackListActivity.this, OnlineCustomerServiceActivity.class);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because bindListeners and initAdapter use listView and
        // btnCreate.
        ButterKnife.bind(this);

        bindListeners();
        initAdapter();
    }

    private FeedBackAdapter adapter;

    class FeedBackAdapter extends BaseListAdapter {
        public FeedBackAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row reuses the holder stored in its tag; when there is no tag, a fresh
            // row is inflated instead of the recycled one.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder(R.layout.view_feedback_item, LayoutInflater.from(parent.getContext()));
            } else {
                holder = (ViewHolder) convertView.getTag();
                if (holder == null) {
                    holder = new ViewHolder(R.layout.view_feedback_item, LayoutInflater.from(parent.getContext()));
                }
            }
            holder.bind(position);
            // The holder's root view is returned, so a new holder means the recycled convertView
            // is dropped.
            return holder.getRootView();
        }

        public class ViewHolder {
            View rootView;

            @BindView(R.id.iv_tag)
            ImageView ivTag;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_content)
            TextView tvContent;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_result)
            TextView tvResult;

            public ViewHolder(int layoutId, LayoutInflater inflater) {
                // The row is inflated with no parent and bound at once, so the fields are ready
                // before bind is called.
                rootView = inflater.inflate(layoutId, null);
                ButterKnife.bind(this, rootView);
            }

            public View getRootView() {
                return rootView;
            }

            public void bind(int pos) {

            }
        }
    }
}
