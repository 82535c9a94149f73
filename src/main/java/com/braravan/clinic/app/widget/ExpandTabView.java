/*
 * Builds a horizontal bar of toggle tabs, each paired with a content view that drops down below
 * the bar while its tab is checked. setValue creates the buttons, the dividers and a
 * RelativeLayout wrapper for each content view. Each wrapper carries its index as a tag, and that
 * tag is how popups are recognised. Opening a tab adds its wrapper to a FrameLayout found as the
 * fourth child of this view's grandparent. collapse, or a click on the wrapper, removes it, resets
 * tab colours and unchecks the button.
 */
package com.braravan.clinic.app.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.ArrayList;

public class ExpandTabView extends LinearLayout {
    private Context context;
    private ArrayList<RelativeLayout> tabLayouts = new ArrayList<>();
    private ArrayList<ToggleButton> toggleButtons = new ArrayList<>();// 按钮组
    private ArrayList<ImageView> toggleImages = new ArrayList<>(); // 向下的标号
    private ToggleButton currentToggle;// 记录当前点击的按钮
    private int currentIndex;// 当前点击按钮的下标
    private OnButtonClickListener buttonClickListener;
    private String[] titles; // 显示按钮的标题
    private int selectedPosition = 0;

    public interface OnButtonClickListener {
        void onButtonClick(int position);
    }

    public ExpandTabView(Context context) {
        super(context);
        initView(context);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    // 初始化控件
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initView(Context context) {
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    int lastIndex = 0;
    int lastPosition = 0;

    /**
     * Removes any open popup first so that only one wrapper is shown, then highlights the current
     * tab and adds the wrapper for position.
     */
    private void openTab(int position) {
        removePopupViews();
        View mView = tabLayouts.get(currentIndex).getChildAt(0);
        toggleButtons.get(currentIndex).setTextColor(getResources().getColor(R.color.text_color_ff6602));
        toggleImages.get(currentIndex).setImageResource(R.drawable.icon_up);
        if (mView instanceof TabPanel) {
            ((TabPanel) mView).hide();
        }
        contentContainer.addView(tabLayouts.get(position));
    }

    /**
     * Looked up on the first toggle, once the parent chain exists; until then the popup helpers
     * treat no popup as open.
     */
    private FrameLayout contentContainer = null;

    private void onToggleChanged() {
        // 弹出内容放在祖父布局的第4个子View中
        if (contentContainer == null)
            contentContainer = (FrameLayout) ((ViewGroup) getParent().getParent()).getChildAt(3);
        // Checked with no popup open: open it and stop. Checked while another popup was open: open
        // the new one and fall through to closeChildTab. Unchecked: remove the open popup and call
        // closeChildTab, or do nothing if none was open.
        if (currentToggle.isChecked()) {
            if (!hasPopupViews()) {
                openTab(currentIndex);
                return;
            } else {
                openTab(currentIndex);
            }
        } else if (!hasPopupViews()) {
            return;
        } else
            removePopupViews();

        closeChildTab();
    }

    private void removePopupViews() {
        if (contentContainer != null) {
            for (int i = 0; i < contentContainer.getChildCount(); i++) {
                // Untagged children belong to the container itself; only the tagged tab wrappers
                // are removed.
                if (contentContainer.getChildAt(i).getTag() != null) {
                    contentContainer.removeViewAt(i);
                }
            }
        }
    }

    private boolean hasPopupViews() {
        if (contentContainer == null) {
            return false;
        }
        for (int i = 0; i < contentContainer.getChildCount(); i++) {
            if (contentContainer.getChildAt(i).getTag() != null) {
                return true;
            }
        }
        return false;
    }

    private void closeChildTab() {
        View tabView = tabLayouts.get(currentIndex).getChildAt(0);
        if (tabView instanceof TabPanel) {
            ((TabPanel) tabView).show();
        }
    }

    public String getTitle(int position) {
        // Returns an empty string for a position with no button or for a button without text.
        if (position < toggleButtons.size() && toggleButtons.get(position).getText() != null) {
            return toggleButtons.get(position).getText().toString();
        }
        return "";
    }

    protected void resetTabColors() {
        for (int i = 0; i < toggleButtons.size(); i++) {
            toggleButtons.get(i).setTextColor(getResources().getColor(R.color.text_color_949494));
        }
        for (int i = 0; i < toggleImages.size(); i++) {
            toggleImages.get(i).setImageResource(R.drawable.icon_down);
        }

    }

    /**
     * Returns true only when a popup was open and has now been closed; otherwise nothing changes.
     */
    public boolean collapse() {
        if (hasPopupViews()) {
            removePopupViews();
            closeChildTab();
            resetTabColors();
            if (currentToggle != null)
                currentToggle.setChecked(false);
            return true;
        }
        return false;
        //关闭下拉菜单
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        buttonClickListener = onButtonClickListener;
    }

    /**
     * 设置tab卡的title
     *
     * @param title         要显示的文字
     * @param toggleBoxItem 第几个选项卡
     */
    public void setTitle(String title, int toggleBoxItem) {
        // Positions without a button are ignored.
        if (toggleBoxItem < toggleButtons.size()) {
            toggleButtons.get(toggleBoxItem).setText(title);
        }

    }

    /**
     * A choice was made in the dropdown of the tab at position: the dropdown closes and the tab
     * shows the chosen text.
     */
    public void onPress(int position, String title) {
        collapse();
        setTitle(title, position);
    }

    public void setValue(String[] titles, ArrayList<View> showText) {
        if (context == null) {
            return;
        }
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.titles = titles;
        // titles must hold at least as many entries as showText, since titles[i] is read for each
        // content view.
        for (int i = 0; i < showText.size(); i++) {
            RelativeLayout r = new RelativeLayout(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            r.addView(showText.get(i), layoutParams);
            tabLayouts.add(r);

            r.setTag(i);
            LinearLayout mToggleButton = (LinearLayout) mInflater.inflate(
                    R.layout.toggle_button, ExpandTabView.this, false);
            mToggleButton.setBackgroundColor(context.getResources().getColor(R.color.white));
            ToggleButton btn = (ToggleButton) mToggleButton.findViewById(R.id.toggleButton);
            ImageView imgStatus = (ImageView) mToggleButton.findViewById(R.id.toggleImage);

            addView(mToggleButton);

            ImageView imgDivider = new ImageView(context);
            // Divider 1 dp wide, placed between tabs but not after the last one, and inset 25
            // pixels at top and bottom.
            LayoutParams llImgParams = new LayoutParams(StringUtils2.dip2px(context, 1.0F), LayoutParams.MATCH_PARENT);
            imgDivider.setBackgroundColor(getResources().getColor(R.color.bg_f8));
            llImgParams.topMargin = 25;
            llImgParams.bottomMargin = 25;
            imgDivider.setLayoutParams(llImgParams);

            if (i < showText.size() - 1) {
                addView(imgDivider);
            }

            toggleButtons.add(btn);
            toggleImages.add(imgStatus);
            btn.setTag(i);

            btn.setText(this.titles[i]);

            // A click that reaches the wrapper closes the dropdown.
            r.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    collapse();
                }
            });
            r.setBackgroundColor(context.getResources().getColor(R.color.text_color000000));

            // 按钮的点击事件
            btn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ToggleButton tButton = (ToggleButton) v;
                    // Every tab goes back to the plain colour and down arrow; openTab then
                    // highlights only the current tab.
                    resetTabColors();
                    if (currentToggle != null && currentToggle != tButton) {
                        currentToggle.setChecked(false);
                    }
                    currentToggle = tButton;
                    // The tag set in setValue gives the tab's index.
                    currentIndex = (Integer) currentToggle.getTag();

                    onToggleChanged();

                    // The listener only hears clicks that leave the tab checked, not the click
                    // that closes it.
                    if (buttonClickListener != null && tButton.isChecked()) {
                        buttonClickListener.onButtonClick(currentIndex);
                    }
                }
            });

        }
    }

    // 由内容View实现
    interface TabPanel {
        /**
         * Called by closeChildTab on the current tab's content when its popup is removed through a
         * toggle.
         */
        void show();

        /**
         * Called by openTab on the current tab's content before its wrapper is added.
         */
        void hide();
    }

}
