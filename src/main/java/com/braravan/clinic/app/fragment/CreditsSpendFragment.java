/*
 * Shows the spend-credits tab, which has no record list. The empty-data tip is made visible as
 * soon as the view is built, and its button opens UserCreditsActivity through ActivityNavigator.
 */
package com.braravan.clinic.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.UserCreditsActivity;
import com.braravan.clinic.app.utils.ActivityNavigator;

/**
 * 花积分：没有消费记录时显示提示，按钮进入积分商城
 */
public class CreditsSpendFragment extends AppFragment {
    @BindView(R.id.ll_empty_data)
    LinearLayout m_llEmptyDataTips;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_credits_spend, container, false);
        ButterKnife.bind(this, rootView);
        // Set in code, so the tip shows whatever visibility the layout declares for it.
        m_llEmptyDataTips.setVisibility(View.VISIBLE);
        return rootView;
    }

    @OnClick(R.id.btn_go_mall)
    void OnClick(View view) {
        ActivityNavigator.startActivity(getActivity(), UserCreditsActivity.class);
    }
}
