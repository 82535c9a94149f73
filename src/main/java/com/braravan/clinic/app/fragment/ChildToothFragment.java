/*
 * Shows twenty selectable teeth arranged in an oval ring inside a RelativeLayout, with three
 * checkboxes that select the upper half, the lower half or all of them. onViewCreated drives
 * setup: the container size is derived from the screen, the views are placed and given listeners,
 * and any comma-separated labels passed through newInstance are checked again. Each tooth carries
 * a group tag from 1 to 4; checkedStates mirrors the per-view checks, countChecked totals them by
 * tag, and those totals are posted as a ToothSelectEvent. Counts from accepted events are kept in
 * otherCounts, and a group whose own count plus received count reaches 8 has its unchecked teeth
 * disabled and dimmed.
 */
package com.braravan.clinic.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.ToothSelectEvent;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.widget.DentalView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 牙齿视图
 */
public class ChildToothFragment extends AppFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Parent of all twenty tooth views; attachListeners adds them here.
     */
    @BindView(R.id.contain)
    RelativeLayout contain;
    /**
     * Selects or clears indices 0 to 9, which are the tag 1 and 2 teeth.
     */
    @BindView(R.id.cb_up)
    CheckBox cbUp;
    /**
     * Shows as checked only when every tooth is checked; syncCheckBoxes keeps it in step.
     */
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    /**
     * Selects or clears indices 10 to 19, which are the tag 3 and 4 teeth.
     */
    @BindView(R.id.cb_down)
    CheckBox cbDown;

    /**
     * Raw comma-separated labels, read from the "tooths" argument in setupView.
     */
    private String toothsArgument;
    /**
     * Set in onViewCreated before setupView runs, because every DentalView is constructed with it.
     */
    private Context context;
    /**
     * 牙齿容器的高宽比
     */
    private double aspectRatio = 1.4;
    /**
     * 牙齿容器的宽度
     */
    private double contentWidth;
    /**
     * 牙齿容器的高度
     */
    private double contentHeight;

    /**
     * 牙齿数组
     */
    private DentalView[] toothViews;
    /**
     * 牙齿选中状态的数组
     */
    private Boolean[] checkedStates;
    /**
     * 牙齿总数
     */
    private int toothCount;
    /**
     * While true, setCheckRange applies its range; syncCheckBoxes sets it false around its own
     * setChecked calls so that the callbacks they cause leave the teeth untouched.
     */
    private boolean suppressCallbacks = true;
    /**
     * Ids listed here are skipped by setCheckRange and left out of getSelectedToothIds.
     */
    private ArrayList<Integer> excludedIds = new ArrayList<>();

    /**
     * Stores the labels under the key "tooths", which setupView reads back; a null or empty value
     * skips restoration.
     */
    public static ChildToothFragment newInstance(String teeth) {
        ChildToothFragment fragment = new ChildToothFragment();
        Bundle args = new Bundle();
        args.putString("tooths", teeth);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Applies the same enable/dim rule as refreshToothState but does not recount, so it relies on
     * checkedCounts already being current; applyTypeLimits calls countChecked before it. Example:
     * otherCounts 5 plus checkedCounts 3 gives 8, so the unchecked teeth of that tag are disabled
     * at half alpha, while a total of 7 re-enables every tooth of the tag.
     */
    private void updateTypeState(int toothType) {
        int allCount =otherCounts.get(toothType) + checkedCounts.get(toothType);
        if (allCount >= 8) {
            //enable=false close
            for (int i = 0; i < checkedStates.length; i++) {
                DentalView toothView = toothViews[i];
                if ((Integer) toothView.getTag() == toothType) {
                    // Checked teeth stay enabled so they can still be cleared once the limit is
                    // reached.
                    if (!checkedStates[i]) {
                        toothView.getCheckBox().setEnabled(false);
                        toothView.setAlpha(.5f);
                    }
                }
            }
        } else {
            //enable=true
            for (int i = 0; i < checkedStates.length; i++) {
                DentalView toothView = toothViews[i];
                if ((Integer) toothView.getTag() == toothType) {
                    toothView.getCheckBox().setEnabled(true);
                    toothView.setAlpha(1f);
                }
            }
        }
    }

    /**
     * 批量设置 CheckBox 状态
     * <p>
     * [startIndex, endIndex)
     */
    private void setCheckRange(int startIndex, int endIndex, boolean checked) {
        // Returns at once while syncCheckBoxes is setting the master checkboxes, so their
        // callbacks do not apply a range again.
        if (!suppressCallbacks) {
            return;
        }
        for (int i = startIndex; i < endIndex; i++) {
            // Excluded ids keep both their current check and their state entry.
            if (excludedIds.contains(toothViews[i].getId())) {
                continue;
            }
            this.toothViews[i].setCheck(checked);
            // checkedStates is written here so that syncCheckBoxes and countChecked see the new
            // values.
            checkedStates[i] = checked;
        }
        // 完成后再同步总 CheckBox 状态
        syncCheckBoxes();
    }

    /**
     * 刷新牙齿状态
     * 设置牙齿的状态如果 数量大于等于8 就设置同级别的其他牙齿为不可点击
     */
    private void refreshToothState(DentalView dentalView) {

        // Recounts first, because a tooth has just changed and checkedCounts would otherwise be
        // stale.
        countChecked();
        // The tag picks which group's limit is checked; only that group's teeth are enabled or
        // disabled.
        int toothType = (int) dentalView.getTag();
        int allCount =otherCounts.get(toothType) + checkedCounts.get(toothType);
        if (allCount >= 8) {
            //enable=false close
            for (int i = 0; i < checkedStates.length; i++) {
                DentalView toothView = toothViews[i];
                if ((Integer) toothView.getTag() == toothType) {
                    if (!checkedStates[i]) {
                        toothView.getCheckBox().setEnabled(false);
                        toothView.setAlpha(.5f);
                    }
                }
            }
        } else {
            //enable=true
            for (int i = 0; i < checkedStates.length; i++) {
                DentalView toothView = toothViews[i];
                if ((Integer) toothView.getTag() == toothType) {
                    toothView.getCheckBox().setEnabled(true);
                    toothView.setAlpha(1f);
                }
            }
        }
    }

    private void setupView() {

        // Zeroing comes first so that every later get on the two maps finds a value to unbox.
        resetCounters();

        // The type is 1, so this fragment's own posts carry 0 and onEvent accepts only events
        // carrying 1.
        toothType = 1;
        //总数
        toothCount = 20;
        // Order matters: computeLayout sizes the container and the arrays, createToothViews fills
        // toothViews, and attachListeners adds those views to contain.
        computeLayout();
        createToothViews();
        attachListeners();
        cbAll.setOnCheckedChangeListener(this);
        cbUp.setOnCheckedChangeListener(this);
        cbDown.setOnCheckedChangeListener(this);

        // 如果传了 tooths 参数，进行恢复选中
        toothsArgument = getArguments().getString("tooths");
        // A missing or empty argument leaves every tooth unchecked.
        if (!TextUtils.isEmpty(toothsArgument)){
            restoreCheckedTeeth();
        }
    }

    /**
     * 计算牙齿容器的宽高，保持高宽比
     */
    private void computeLayout() {
        //宽度和高度
        int width = StringUtils2.getScreenWidth(getActivity());
        // 120 dp of height and 24 dp of width are held back from the screen size.
        int heightMax = StringUtils2.getScreenHeight(getActivity()) - StringUtils2.dip2px(getActivity(), 120f);
        contentWidth = width - StringUtils2.dip2px(getActivity(), 24f);
        // 按高宽比推算高度，超出可用高度时按比例缩小宽度
        contentHeight = contentWidth * aspectRatio;

        // Example: a content width of 1008 px gives a height of 1411.2 px; if only 1200 px are
        // available, the width scales to 1200 / 1411.2 × 1008 ≈ 857 px and the height caps at
        // 1200, which keeps the 1.4 ratio.
        if (contentHeight > heightMax) {
            contentWidth = (heightMax / contentHeight) * contentWidth;
            contentHeight = heightMax;
        }
        // Arrays are sized here, so toothCount must be set before this runs.
        toothViews = new DentalView[toothCount];
        // 选中状态
        checkedStates = new Boolean[toothCount];
        for (int i = 0; i < checkedStates.length; i++) {
            // Boolean elements start as null, so each one is set to false before the loops and
            // listeners unbox them.
            checkedStates[i] = false;
        }
    }

    private void createToothViews() {
        //牙齿分布主要 每个牙齿之间间距为自身宽度的0.3 左右两边减去间距后 余下的均分
        int wBase = (int) (contentWidth * 2 / toothCount);
        int hBase = (int) (contentHeight * 2 / toothCount);
        //计算出间距 牙齿间距为自身宽度的0.3
        double xSpace = wBase * 0.3;
        double ySpace = 0.3 * hBase;
        // View size is the base unit minus 16/9 of the gap: with wBase 100, xSpace is 30 and wView
        // is (900 − 480) / 9 = 46 by integer division.
        int wView = (int) (wBase * 9 - xSpace * 16) / 9;
        int hView = (int) (hBase * 9 - ySpace * 16) / 9;
        // 横向坐标
        int xPos1 = 0 + wView;
        int xGap = (int) xSpace;
        int xPos2 = xPos1 + wView + xGap;
        int xPos3 = xPos2 + wView + xGap * 2;
        int xPos4 = xPos3 + wView + xGap * 3;
        int xPos5 = xPos4 + wView + xGap * 4;
        int xPos6 = xPos5 + wView + xGap * 3;
        int xPos7 = xPos6 + wView + xGap * 2;
        int xPos8 = xPos7 + wView + xGap;
        int xPos9 = wView + xPos8;
        // 纵向坐标
        int yPos1 = 0 + hView;
        int yGap = (int) ySpace;
        int yPos2 = yPos1 + hView + yGap;
        int yPos3 = yPos2 + hView + yGap * 2;
        int yPos4 = yPos3 + hView + yGap * 3;
        int yPos5 = yPos4 + hView + yGap * 4;
        int yPos6 = yPos5 + hView + yGap * 3;
        int yPos7 = yPos6 + hView + yGap * 2;
        int yPos8 = yPos7 + hView + yGap;
        int yPos9 = hView + yPos8;

        // The upper ten run from the left end at row yPos4, up to row 0 at the centre, and back
        // down to the right end at yPos4; the first five are tagged 1 and the next five are tagged
        // 2.
        DentalView toothView1 = new DentalView(context);
        toothView1.setMargin(0, yPos4, 0, 0);
        toothView1.setText(55);
        toothView1.setTag(1);
        toothViews[0] = toothView1;

        DentalView toothView2 = new DentalView(context);
        toothView2.setMargin(xPos1, yPos3, 0, 0);
        toothView2.setText(54);
        toothView2.setTag(1);
        toothViews[1] = toothView2;

        DentalView toothView3 = new DentalView(context);
        toothView3.setMargin(xPos2, yPos2, 0, 0);
        toothView3.setText(53);
        toothView3.setTag(1);
        toothViews[2] = toothView3;

        DentalView toothView4 = new DentalView(context);
        toothView4.setMargin(xPos3, yPos1, 0, 0);
        toothView4.setText(52);
        toothView4.setTag(1);
        toothViews[3] = toothView4;

        DentalView toothView5 = new DentalView(context);
        toothView5.setMargin(xPos4, 0, 0, 0);
        toothView5.setText(51);
        toothView5.setTag(1);
        toothViews[4] = toothView5;

        DentalView toothView6 = new DentalView(context);
        toothView6.setMargin(xPos5, 0, 0, 0);
        toothView6.setText(61);
        toothView6.setTag(2);
        toothViews[5] = toothView6;

        // 第七个
        DentalView toothView7 = new DentalView(context);
        toothView7.setMargin(xPos6, yPos1, 0, 0);
        toothView7.setText(62);
        toothView7.setTag(2);
        toothViews[6] = toothView7;

        // 第八个
        DentalView toothView8 = new DentalView(context);
        toothView8.setMargin(xPos7, yPos2, 0, 0);
        toothView8.setText(63);
        toothView8.setTag(2);
        toothViews[7] = toothView8;

        // 第九个
        DentalView toothView9 = new DentalView(context);
        toothView9.setMargin(xPos8, yPos3, 0, 0);
        toothView9.setText(64);
        toothView9.setTag(2);
        toothViews[8] = toothView9;

        // 第十个
        DentalView toothView10 = new DentalView(context);
        toothView10.setMargin(xPos9, yPos4, 0, 0);
        toothView10.setText(65);
        toothView10.setTag(2);
        toothViews[9] = toothView10;

        // 第十一个
        DentalView toothView11 = new DentalView(context);
        // The lower ten continue clockwise from the right at yPos5, down to yPos9 at the centre,
        // and back to the left; they are tagged 4 and then 3, so indices 10 to 19 form the half
        // that cbDown controls.
        toothView11.setMargin(xPos9, yPos5, 0, 0);
        toothView11.setText(75);
        toothView11.setTag(4);
        toothViews[10] = toothView11;

        // 第十二个
        DentalView toothView12 = new DentalView(context);
        toothView12.setMargin(xPos8, yPos6, 0, 0);
        toothView12.setText(74);
        toothView12.setTag(4);
        toothViews[11] = toothView12;

        // 第十三个
        DentalView toothView13 = new DentalView(context);
        toothView13.setMargin(xPos7, yPos7, 0, 0);
        toothView13.setText(73);
        toothView13.setTag(4);
        toothViews[12] = toothView13;

        // 第十四个
        DentalView toothView14 = new DentalView(context);
        toothView14.setMargin(xPos6, yPos8, 0, 0);
        toothView14.setText(72);
        toothView14.setTag(4);
        toothViews[13] = toothView14;

        // 第十五个
        DentalView toothView15 = new DentalView(context);
        toothView15.setMargin(xPos5, yPos9, 0, 0);
        toothView15.setText(71);
        toothView15.setTag(4);
        toothViews[14] = toothView15;

        // 第十六个
        DentalView toothView16 = new DentalView(context);
        toothView16.setMargin(xPos4, yPos9, 0, 0);
        toothView16.setText(81);
        toothView16.setTag(3);
        toothViews[15] = toothView16;

        // 第十七个
        DentalView toothView17 = new DentalView(context);
        toothView17.setMargin(xPos3, yPos8, 0, 0);
        toothView17.setText(82);
        toothView17.setTag(3);
        toothViews[16] = toothView17;

        // 第十八个
        DentalView toothView18 = new DentalView(context);
        toothView18.setMargin(xPos2, yPos7, 0, 0);
        toothView18.setText(83);
        toothView18.setTag(3);
        toothViews[17] = toothView18;

        // 第十九个
        DentalView toothView19 = new DentalView(context);
        toothView19.setMargin(xPos1, yPos6, 0, 0);
        toothView19.setText(84);
        toothView19.setTag(3);
        toothViews[18] = toothView19;

        // 第二十个
        DentalView toothView20 = new DentalView(context);
        toothView20.setMargin(0, yPos5, 0, 0);
        toothView20.setText(85);
        toothView20.setTag(3);
        toothViews[19] = toothView20;

    }

    private void attachListeners() {
        for (int i = 0; i < toothCount; i++) {
            contain.addView(this.toothViews[i]);
            // Copied into an effectively final local so that each listener keeps its own index.
            int fixedIndex = i;
            this.toothViews[i].getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The array is updated before syncing and counting, since both of those read
                    // it.
                    checkedStates[fixedIndex] = isChecked;
                    syncCheckBoxes();
                    // toothType is set to 1 in setupView, so the posted type is 0, which this
                    // fragment's own onEvent ignores.
                    int sToothType= (toothType == 0 ? 1 : 0);
                    // The posted map is the checkedCounts field itself, so later recounts change
                    // what receivers hold.
                    Map<Integer, Integer> count = countChecked();
                    EventBusUtil.post(new ToothSelectEvent(sToothType, count));
                    // Only the tapped tooth's tag group is re-evaluated here.
                    refreshToothState(toothViews[fixedIndex]);
                }
            });
        }
    }

    /**
     * 批量处理后，重新判断上/下颌是否全选
     */
    private void syncCheckBoxes() {
        boolean upAll = true;
        boolean downAll = true;

        // The first half of the array holds the upper teeth and the second half the lower.
        // Example: with all ten upper teeth checked and one lower tooth unchecked, upAll stays
        // true and downAll becomes false, so only cbUp ends up checked.
        for (int i = 0; i < toothCount; i++) {
            if (!checkedStates[i]) {
                if (i < (toothCount / 2)) {
                    upAll = false;
                } else {
                    downAll = false;
                }
            }
        }

        // Disables setCheckRange while the master boxes change, because each setChecked that
        // changes a box's state calls onCheckedChanged.
        suppressCallbacks = false;

        if (upAll && downAll) {
            cbAll.setChecked(true);
            cbUp.setChecked(true);
            cbDown.setChecked(true);
        } else if (upAll && !downAll) {
            cbUp.setChecked(true);
            cbDown.setChecked(false);
            cbAll.setChecked(false);
        } else if (!upAll && downAll) {
            cbDown.setChecked(true);
            cbUp.setChecked(false);
            cbAll.setChecked(false);
        } else {
            cbDown.setChecked(false);
            cbUp.setChecked(false);
            cbAll.setChecked(false);
        }

        suppressCallbacks = true;
    }

    private void applyTypeLimits() {
        countChecked();
        // 另一类牙齿在同一分区的上限
        int maxCounts;
        // toothType is 1 here, so the limit used is 8; 5 applies only when the type is 0.
        if (toothType == 0) {
            maxCounts = 5;
        } else {
            maxCounts = 8;
        }
        // A group is cleared when the other side reports exactly the maximum and this side has any
        // check, since checked plus 8 exceeds 8 once checked is at least 1. Example: otherCounts 8
        // with checkedCounts 2 gives 10, so every tag 1 tooth is unchecked, disabled and dimmed.
        if (otherCounts.get(1) == maxCounts && checkedCounts.get(1) + maxCounts > 8) {
            // The count is zeroed directly, because the loop below does not recount.
            checkedCounts.put(1, 0);
            for (DentalView toothView : toothViews) {
                if ((Integer) toothView.getTag() == 1) {
                    toothView.setCheck(false);
                    //enable=false close
                    toothView.getCheckBox().setEnabled(false);
                    toothView.setAlpha(.5f);
                }
            }
        }
        if (otherCounts.get(3) == maxCounts && checkedCounts.get(3) + maxCounts > 8) {
            checkedCounts.put(3, 0);
            for (DentalView toothView : toothViews) {
                if ((Integer) toothView.getTag() == 3) {
                    toothView.setCheck(false);
                    //enable=false close
                    toothView.getCheckBox().setEnabled(false);
                    toothView.setAlpha(.5f);
                }
            }
        }

        if (otherCounts.get(2) == maxCounts && checkedCounts.get(2) + maxCounts > 8) {
            checkedCounts.put(2, 0);
            for (DentalView toothView : toothViews) {
                if ((Integer) toothView.getTag() == 2) {
                    toothView.setCheck(false);
                    //enable=false close
                    toothView.getCheckBox().setEnabled(false);
                    toothView.setAlpha(.5f);
                }
            }
        }
        if (otherCounts.get(4) == maxCounts && maxCounts + checkedCounts.get(4) > 8) {
            checkedCounts.put(4, 0);
            for (DentalView toothView : toothViews) {
                if ((Integer) toothView.getTag() == 4) {
                    toothView.setCheck(false);
                    //enable=false close
                    toothView.getCheckBox().setEnabled(false);
                    toothView.setAlpha(.5f);
                }
            }
        }

        // Re-applies the per-group enable rule for all four tags; each call touches only its own
        // tag, so the order does not change the result.
        updateTypeState(3);
        updateTypeState(1);
        updateTypeState(4);
        updateTypeState(2);
    }

    /**
     * 对事件发送方(单类型选择)的数量和其他类型的数量
     */
    private void resetCounters() {
        // Both maps need all four keys before countChecked, updateTypeState or refreshToothState
        // unbox their values.
        checkedCounts.put(1, 0);
        checkedCounts.put(2, 0);
        checkedCounts.put(3, 0);
        checkedCounts.put(4, 0);
        otherCounts.put(1, 0);
        otherCounts.put(2, 0);
        otherCounts.put(3, 0);
        otherCounts.put(4, 0);
    }

    /**
     * Per-tag totals of this fragment's checked teeth, rebuilt by countChecked.
     */
    private Map<Integer, Integer> checkedCounts = new HashMap<>();
    /**
     * Per-tag totals from the last accepted event; onEvent swaps in the event's map, and a map
     * lacking any of the keys 1 to 4 makes the later unboxing throw NullPointerException.
     */
    private Map<Integer, Integer> otherCounts = new HashMap<>();
    /**
     * Set to 1 in setupView; it decides which events onEvent accepts and which limit
     * applyTypeLimits uses.
     */
    private int toothType;

    /**
     * 统计每个分区已选中的牙齿数量
     * @return checkedCounts 返回同级别牙齿的数量
     */
    private Map<Integer, Integer> countChecked() {
        checkedCounts.put(1, 0);
        checkedCounts.put(2, 0);
        checkedCounts.put(3, 0);
        checkedCounts.put(4, 0);

        for (int i = 0; i < checkedStates.length; i++) {
            // This local shadows the field and holds the view's tag.
            int toothType = (int) toothViews[i].getTag();
            // The tag must be one of the keys 1 to 4 zeroed above, or unboxing the missing value
            // fails.
            int count = checkedCounts.get(toothType);
            if (checkedStates[i]) {
                checkedCounts.put(toothType, count + 1);
            }
        }

        return checkedCounts;
    }

    /**
     * Collects getId() of each checked tooth in array order, skipping excludedIds; an empty list
     * means no tooth is checked.
     */
    public ArrayList getSelectedToothIds() {
        ArrayList<Integer> teeth = new ArrayList<>();
        for (int i = 0; i < toothCount; i++) {
            if (checkedStates[i]) {
                int id = toothViews[i].getId();
                if (!excludedIds.contains(id)) {
                    teeth.add(id);
                }
            }
        }
        return teeth;
    }

    // ================= 接收牙齿选择事件 =================
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ToothSelectEvent event) {
        // Only events carrying 1, this fragment's type, are handled, so the fragment's own posts
        // carrying 0 are ignored.
        if (event.toothType != this.toothType) {
            return;
        }
        // The event's map is kept by reference and is then read by applyTypeLimits.
        this.otherCounts = event.toothOtherMap;
        applyTypeLimits();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_all:
                // 全选 / 全不选
                for (DentalView toothView : toothViews) {
                    // Every tooth is re-enabled and undimmed before the range is applied, which
                    // clears limits set by applyTypeLimits or refreshToothState.
                    toothView.getCheckBox().setEnabled(true);
                    toothView.setAlpha(1f);
                }
                // When this change comes from syncCheckBoxes, setCheckRange returns at once, but
                // the re-enable loop above and the post below still run.
                setCheckRange(0, toothCount, isChecked);
                EventBusUtil.post(new ToothSelectEvent(toothType == 0 ? 1 : 0, countChecked()));
                break;

            case R.id.cb_up:
                // 上颌
                for (DentalView toothView : toothViews) {
                    int toothType = (int) toothView.getTag();
                    // Only tags 1 and 2, the upper half, are re-enabled.
                    if (toothType == 1 || toothType == 2) {
                        toothView.getCheckBox().setEnabled(true);
                        toothView.setAlpha(1f);
                    }
                }
                setCheckRange(0, toothCount / 2, isChecked);
                EventBusUtil.post(new ToothSelectEvent(toothType == 0 ? 1 : 0, countChecked()));
                break;

            case R.id.cb_down:
                // 下颌
                for (DentalView toothView : toothViews) {
                    int toothType = (int) toothView.getTag();
                    if (toothType == 3 || toothType == 4) {
                        toothView.getCheckBox().setEnabled(true);
                        toothView.setAlpha(1f);
                    }
                }
                setCheckRange(toothCount / 2, toothCount, isChecked);
                EventBusUtil.post(new ToothSelectEvent(toothType == 0 ? 1 : 0, countChecked()));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tooth, container, false);
        // Binding happens here because setupView, run from onViewCreated, uses contain and the
        // three checkboxes.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // context must be set before setupView, which passes it to every DentalView.
        context = getContext();
        setupView();
    }

    private void restoreCheckedTeeth() {
        // Each entry is compared exactly with each checkbox's text, and the first match is
        // checked; entries are not trimmed, so " 61" does not match a text of "61", and entries
        // that match nothing are ignored.
        String[] arr = toothsArgument.split(",");
        List<String> teethIds = Arrays.asList(arr);
        for (String teethId : teethIds) {
            for (DentalView toothView : toothViews) {
                if (toothView.getCheckBox().getText().toString().equals(teethId)) {
                    toothView.setCheck(true);
                    break;
                }
            }
        }
    }
}
