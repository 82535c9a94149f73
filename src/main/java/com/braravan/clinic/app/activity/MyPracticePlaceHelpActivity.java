/*
 * Builds a fixed help screen for practice places. One inflated tip row per entry goes into each of
 * three bound LinearLayout groups: relation statuses, association rules, and the meaning of
 * homepage display and default clinic. Every row is made by createTipItem, which hides any part
 * that has no content. The tips are added in onCreate after ButterKnife.bind, because the group
 * fields are null until binding.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;

public class MyPracticePlaceHelpActivity extends PASwipeBackActivity {

    @BindView(R.id.ll_tips_1)
    LinearLayout m_llTipsTile1;
    @BindView(R.id.ll_tips_2)
    LinearLayout m_llTipsTile2;
    @BindView(R.id.ll_tips_3)
    LinearLayout m_llTipsTile3;

    /**
     * An id of 0 hides the number, and any other id is shown as text. An empty or null title or
     * summary hides that line. Example: createTipItem(2, "rule", "") shows "2" and "rule" with no
     * summary.
     */
    private View createTipItem(int id, String title, String summary) {
        // Inflating with a null parent drops the XML layout params of the row's root; addView then
        // applies the group's default params.
        View views = View.inflate(this, R.layout.item_help_tips_layout, null);

        TextView tvNum = views.findViewById(R.id.tv_num);
        TextView tvTitle = views.findViewById(R.id.tv_title);
        TextView tvSummary = views.findViewById(R.id.tv_summary);

        if (id != 0) {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(String.valueOf(id));
        } else {
            tvNum.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(summary)) {
            tvSummary.setVisibility(View.VISIBLE);
            tvSummary.setText(summary);
        } else {
            tvSummary.setVisibility(View.GONE);
        }

        return views;
    }

    /**
     * 添加所有的提示项
     */
    private void addAllTips() {
        addTipsGroupOne();
        addTipsGroupTwo();
        addTipsGroupThree();
    }

    private void addTipsGroupOne() {
        m_llTipsTile1.addView(createTipItem(1, "诊所待确认", "医生发起关联申请，等待诊所确认"));
        m_llTipsTile1.addView(createTipItem(2, "诊所已同意", "诊所已同意医生发起的申请，关联成功"));
        m_llTipsTile1.addView(createTipItem(3, "诊所已拒绝", "诊所拒绝医生发起的申请，关联失败"));
        m_llTipsTile1.addView(createTipItem(4, "待确认", "诊所发起关联申请，等待医生确认"));
        m_llTipsTile1.addView(createTipItem(5, "已同意", "医生已同意诊所发起的申请，关联成功"));
        m_llTipsTile1.addView(createTipItem(6, "已拒绝", "医生拒绝诊所发起的申请，关联失败"));
        m_llTipsTile1.addView(createTipItem(7, "已取消申请", "医生取消自己发起的关联申请"));
        m_llTipsTile1.addView(createTipItem(8, "已取消关联", "医生或诊所取消两者的关联关系"));
    }

    private void addTipsGroupTwo() {
        // Rule rows pass an empty summary, so only the number and the title are shown.
        m_llTipsTile2.addView(createTipItem(1, "若您已关联一个单体诊所，则不能再关联其他诊所", ""));
        m_llTipsTile2.addView(createTipItem(2, "若您已关联一个连锁诊所的子诊所，则还可以选择该连锁诊所下的其他子诊所进行关联（此类情况为“医生多点执业”）", ""));
    }

    private void addTipsGroupThree() {
        m_llTipsTile3.addView(createTipItem(1, "主页展示", "设置了“主页展示”的诊所，将会展示在医生主页"));
        m_llTipsTile3.addView(createTipItem(2, "默认诊所", "设置了“默认诊所”的诊所，登录APP时会默认进入该诊所的工作台"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_practice_place_help_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.practice_place_help_title);
        // The title bar's left button closes this screen.
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // Binding must come first, because every group this fills is a bound field.
        addAllTips();
    }
}
