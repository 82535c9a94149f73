/*
 * Horizontal tab bar driven by a list of ResultStatus items. Each item's message is the label, and
 * its success flag is the tab's selected state. Every tab is a TextView in tabContainer. Each tab
 * is the screen width divided by the tab count, and the slider moves by leftMargin = index ×
 * tabWidth. setDataList and addTab rebuild every tab view. selectTab, setTabState and setTabTitle
 * record changed indices in pendingUpdates, and refreshTabs(false) rebinds only those. Clicking a
 * tab selects it and then notifies TabHostClickListener.
 */
package com.braravan.clinic.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.ResultStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签切换头
 */
public class WanJiaTabHost extends LinearLayout {
    private Context context;
    /**
     * 标签容器
     */
    private LinearLayout tabContainer;
    /**
     * 是否显示滑块
     */
    private boolean showIterator = true;
    /**
     * 是否显示底部分割线
     */
    private boolean showBottomDivide = true;
    /**
     * 屏幕宽度
     */
    private int screenWidth;
    /**
     * Its layout params are cast to RelativeLayout.LayoutParams, so its parent in tab_host_layout
     * must be a RelativeLayout.
     */
    private View tabIteratorBg;
    /**
     * setDataList stores the caller's list itself, so later changes the caller makes to that list
     * reach the tabs on the next refresh.
     */
    private List<ResultStatus> tabList = new ArrayList<>();
    /**
     * 一块区域切换宽度
     */
    private int tabWidth;
    @BindDimen(R.dimen.px140)
    int mIteratorWidth;
    /**
     * 等待更新的标签
     */
    private ArrayList<Integer> pendingUpdates = new ArrayList<>();
    /**
     * 底部的分割线
     */
    private View bottomDivide;
    /**
     * 标签参数
     */
    private LayoutParams tabLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
    /**
     * Called after selectTab, with the tab's index and label.
     */
    private TabHostClickListener hostClickListener;
    /**
     * 滑块颜色
     */
    private int iteratorColor;
    /**
     * 字体颜色
     */
    private ColorStateList textColors;


    public WanJiaTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public WanJiaTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public WanJiaTabHost(Context context) {
        super(context);
        initAttributes(context, null);
    }

    /**
     * 初始化属性
     */
    @SuppressLint("Recycle")
    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        // Binding runs first; the attributes and views come after.
        ButterKnife.bind(this);
        if (attrs != null) {
            try {
                TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WanJiaTabHost);
                // These fixed indices must follow the order of the attributes in the WanJiaTabHost
                // styleable.
                showIterator = typedArray.getBoolean(2, true);
                showBottomDivide = typedArray.getBoolean(1, true);
                textColors = typedArray.getColorStateList(3);
                iteratorColor = typedArray.getColor(0, this.context.getResources().getColor(R.color.text_color_f57c61));
                typedArray.recycle();
            } catch (Exception e) {
            }
        }
        View view = LayoutInflater.from(this.context).inflate(R.layout.tab_host_layout, null);
        // bindViews reads showIterator and iteratorColor, so it must run after the attributes are
        // parsed.
        bindViews(view);
        removeAllViews();
        setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        addView(view, params);
        // The display width is used, not this view's own width, so tab widths assume the bar spans
        // the whole screen.
        screenWidth = this.context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    private void bindViews(View view) {
        tabContainer = (LinearLayout) view.findViewById(R.id.ll_tab_host);
        tabIteratorBg = view.findViewById(R.id.tab_iterator_bg);
        bottomDivide = view.findViewById(R.id.v_bottom_divide);
        if (showIterator) {
            //设置滑块颜色
            tabIteratorBg.setBackgroundColor(iteratorColor);
            tabIteratorBg.setVisibility(VISIBLE);
        } else {
            tabIteratorBg.setVisibility(GONE);
        }
        if (showBottomDivide) {
            bottomDivide.setVisibility(VISIBLE);
        } else {
            bottomDivide.setVisibility(GONE);
        }
    }

    /**
     * 按标签个数计算标签宽度
     */
    private void updateTabWidth(int tabCount) {
        // Splits the screen evenly. For example, 1080 px with 4 tabs gives 270 px per tab and for
        // the slider. With no tabs the width is 0.
        tabWidth = tabCount == 0 ? 0 : screenWidth / tabCount;
        setIteratorWidth(tabWidth);
    }

    /**
     * 更新滑块的位置
     */
    private void updateIteratorPosition(int index) {
        if (!showIterator) {
            return;
        }
        // -1 hides the slider. Its margin is still set below, but it is not drawn.
        if (index == -1) {
            tabIteratorBg.setVisibility(View.GONE);
        } else {
            tabIteratorBg.setVisibility(View.VISIBLE);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabIteratorBg.getLayoutParams();
        // For example, a tabWidth of 270 and index 2 give a left margin of 540.
        params.leftMargin = tabWidth * index;
        tabIteratorBg.setLayoutParams(params);
    }

    /**
     * 创建标签的view（布局文件）
     */
    public View createTabView(final int index, View convertView, ViewGroup parent) {
        // Reuses a view through the holder in its tag when one is passed. refreshTabs(false)
        // passes the existing child, and each call replaces its click listener with one that
        // captures the current item.
        final TabViewHolder holder;
        if (convertView == null) {
            holder = new TabViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.tab_host_item_layout, null);
            holder.tabText = (TextView) convertView.findViewById(R.id.tv_tab);
            convertView.setTag(holder);
        } else {
            holder = (TabViewHolder) convertView.getTag();
        }
        final ResultStatus info = tabList.get(index);
        if (info != null) {
            holder.tabText.setText(info.message);
            if (textColors != null) {
                //设置文字的颜色状态
                holder.tabText.setTextColor(textColors);
            }
            // The selected state lets the textColors state list pick the selected color.
            holder.tabText.setSelected(info.success);
        }
        ViewGroup.LayoutParams tabParams = holder.tabText.getLayoutParams();
        // Width is set explicitly as well as through the weighted tabLayoutParams.
        tabParams.width = tabWidth;
        holder.tabText.setLayoutParams(tabParams);
        convertView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(index);
                if (hostClickListener != null)
                    hostClickListener.onTabClick(WanJiaTabHost.this, view, index, info.message);
            }
        });
        return convertView;
    }

    /**
     * 选择项
     */
    public void selectTab(final int index) {
        // Empty lists and out-of-range indices change nothing and leave the slider where it is.
        if (getCount() == 0) {
            return;
        }
        if (index < 0 || index >= getCount()) {
            return;
        }
        //先取消其他的选中项
        int count = getCount();
        if (count > 0) {
            // Because of the break, only the first selected tab found is cleared. selectTab keeps
            // one selection only if at most one tab was selected before, and setTabState can
            // select several.
            for (int i = 0; i < count; i++) {
                ResultStatus tabInfo = tabList.get(i);
                if (tabInfo != null) {
                    if (tabInfo.success) {
                        tabInfo.success = false;
                        pendingUpdates.add(i);
                        break;
                    }
                }
            }
        }
        // If tab 1 was selected and index is 3, pendingUpdates becomes [1, 3]. Reselecting the
        // same tab adds its index twice, and it is rebound twice.
        tabList.get(index).success = true;
        pendingUpdates.add(index);
        refreshTabs(false);//刷新有变化的标签
        //更新滑块的位置
        updateIteratorPosition(index);
    }

    /**
     * 添加选项标签
     */
    public void addTab(ResultStatus info) {
        // setDataList(null) leaves tabList null, so addTab starts a fresh list here.
        if (tabList == null) {
            tabList = new ArrayList<>();
        }
        tabList.add(info);
        // Width is recomputed before the rebuild, so the new views get the new width.
        updateTabWidth(getCount());
        refreshTabs(true);
    }

    /**
     * 刷新标签
     *
     * @param createview 是否重新创建全部标签布局
     */
    public void refreshTabs(boolean createview) {
        // Every tab shares the same tabLayoutParams instance, with weight 1.
        if (createview) {
            //刷新布局文件
            tabContainer.removeAllViews();
            for (int i = 0; i < tabList.size(); i++) {
                tabContainer.addView(createTabView(i, null, null), tabLayoutParams);
            }
        } else {
            //刷新单个标签的文字颜色或内容文字
            for (Integer index : pendingUpdates) {
                // An index past the existing children is appended, so partial refreshes can grow
                // the bar.
                if (index < tabContainer.getChildCount()) {
                    createTabView(index, tabContainer.getChildAt(index), null);
                } else {
                    tabContainer.addView(createTabView(index, null, null), tabLayoutParams);
                }
            }
            // Cleared so the next partial refresh rebinds only new changes.
            pendingUpdates.clear();
        }
    }

    /**
     * 获取选项卡的总数
     */
    public int getCount() {
        return tabList == null ? 0 : tabList.size();
    }

    /**
     * 设置用于标签切换的数据
     */
    public void setDataList(List tabs) {
        // Raw list type: every element must be a ResultStatus, or reading a tab fails with a
        // ClassCastException.
        tabList = tabs;
        updateTabWidth(getCount());
        refreshTabs(true);
    }

    public interface TabHostClickListener {
        /**
         * 点击选项卡的回调
         *
         * @param tabHost 标签栏目
         * @param view    点击的目标view
         * @param index   具体的索引
         * @param name    描述信息
         */
        void onTabClick(View tabHost, View view, int index, String name);
    }

    /**
     * 设置的内容的点击回调
     */
    public void setTabHostClickListener(TabHostClickListener hostClickListener) {
        this.hostClickListener = hostClickListener;
    }

    /**
     * 设置滑块的宽度
     */
    private void setIteratorWidth(int width) {
        if (!showIterator) {
            return;
        }
        // Skipped when the slider is off, so the slider view's width changes only when it is
        // shown.
        ViewGroup.LayoutParams params = tabIteratorBg.getLayoutParams();
        params.width = width;
        tabIteratorBg.setLayoutParams(params);
    }

    /**
     * 设置选项卡是否选中
     *
     * @param select 是否选中
     * @param index  位于哪一项（从零开始计数）
     */
    public void setTabState(boolean select, int index) {
        // An index of -1 (no selection) or past the last tab changes no tab; the slider is moved
        // (or hidden, for -1) all the same.
        if (index >= 0 && getCount() > index) {
            ResultStatus tabInfo = tabList.get(index);
            tabInfo.success = select;
            pendingUpdates.add(index);
            refreshTabs(false);
        }
        updateIteratorPosition(index);
    }

    /**
     * 修改选项卡的描述文字
     *
     * @param title 标题文字
     * @param index 位于哪一项（从零开始计数）
     */
    public void setTabTitle(String title, int index) {
        // Changes the label in the shared item and rebinds only that tab; the slider is not moved.
        if (getCount() > index) {
            ResultStatus tabInfo = tabList.get(index);
            tabInfo.message = title;
            pendingUpdates.add(index);
            refreshTabs(false);
        }
    }

    static class TabViewHolder {
        public TextView tabText;
    }
}
