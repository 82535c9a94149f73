/*
 * Lets the user pick adult teeth on a 32-tooth chart drawn as two arches inside a RelativeLayout,
 * with three summary checkboxes for the upper arch, the lower arch and all teeth. After the views
 * are bound, initialize reads the arguments and fits a 1.4 height-to-width area to the screen. It
 * then builds and positions the DentalView array, locks the teeth passed in, and only then adds
 * the views and their listeners. teethViews and toothChecked share one index: 0–15 is the upper
 * arch and 16–31 the lower. actFrom 3 allows one new tooth at a time with the summary boxes
 * disabled, while 1 and 2 let selections add up and allow range selection. getSelectedTeeth
 * reports the checked teeth that were not passed in locked.
 */
package com.braravan.clinic.app.fragment;

import android.content.Context;
import android.os.Bundle;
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
import com.braravan.clinic.app.activity.MarkDentalNewActivity;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.widget.DentalView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 成人牙位选择
 * 上排：18~11，21~28
 * 下排：38~31，41~48
 */

public class MarkDentalAdultFragment extends AppFragment implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.contain)
    RelativeLayout contain;
    @BindView(R.id.cb_up)
    CheckBox cbUp;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.cb_down)
    CheckBox cbDown;
    /**
     * Selection mode from the "actFrom" argument; with values other than 1, 2 or 3, tapping a
     * tooth only records its own state.
     */
    private int actFrom;
    //长宽比
    private double aspectRatio = 1.4;
    //是否进行同步
    private boolean syncEnabled = true;
    //已经应用过的数据
    private ArrayList<Integer> initialTeeth = new ArrayList<>();
    //牙齿总数
    private int toothCount;
    // 第一二三四象限的牙齿的数量
    private Map<Integer, Integer> topCounts = new HashMap<>();
    private Map<Integer, Integer> bottomCounts = new HashMap<>();
    //可用的宽度
    private double availableWidth;
    //高度
    private double layoutHeight;
    /**
     * Index into initialTeeth, not into teethViews, of the one locked tooth drawn at full opacity;
     * the default -1 matches no index.
     */
    private int initialPosition = -1;
    /**
     * 牙齿视图，默认32颗
     */
    private DentalView[] teethViews;
    /**
     * Checked state per tooth, on the same index as teethViews; the elements are boxed, so
     * computeLayout fills them with false before any unboxing read.
     */
    private Boolean[] toothChecked;
    private int currentIndex;
    private Context context;


    /**
     * Without "position", initialize falls back to -1, so every locked tooth is dimmed.
     */
    public static MarkDentalAdultFragment newInstance(ArrayList teeth, int actFrom) {
        MarkDentalAdultFragment dentalAdultFragment = new MarkDentalAdultFragment();
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("toothArray", teeth);
        bundle.putInt("actFrom", actFrom);
        dentalAdultFragment.setArguments(bundle);
        return dentalAdultFragment;
    }


    /**
     * Adds "position", which picks the entry of the teeth list whose view stays at full opacity.
     */
    public static MarkDentalAdultFragment newInstance(ArrayList teeth, int actFrom, int currentPosition) {
        MarkDentalAdultFragment dentalAdultFragment = new MarkDentalAdultFragment();
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("toothArray", teeth);
        bundle.putInt("actFrom", actFrom);
        bundle.putInt("position", currentPosition);
        dentalAdultFragment.setArguments(bundle);
        return dentalAdultFragment;
    }


    /**
     * 选中当前的牙齿
     */
    private void selectSingleTooth(int currentIndex) {

        // Mode 3: a locked tooth returns early. Otherwise the tapped tooth is checked and every
        // other unlocked tooth is unchecked, so at most one new tooth stays selected. Those
        // unchecks fire the other teeth's listeners with false, which only update toothChecked and
        // do not come back here. The cast requires the host activity to be MarkDentalNewActivity.
        if (actFrom == 3) {//保证复选框上只能选一颗牙齿
            if (initialTeeth.contains(teethViews[currentIndex].getId())) {

                return;
            }
            for (int i = 0; i < toothCount; i++) {
                if (i == currentIndex) {
                    teethViews[i].getCheckBox().setChecked(true);
                    toothChecked[i] = true;
                } else {
                    if (initialTeeth != null && !initialTeeth.contains(teethViews[i].getId())) {
                        teethViews[i].getCheckBox().setChecked(false);
                        toothChecked[i] = false;
                    }
                }
                ((MarkDentalNewActivity) getActivity()).handleProjectSelected(null);
            }
        } else if (actFrom == 1 || actFrom == 2) {
            for (int i = 0; i < toothCount; i++) {
                if (i == currentIndex) {
                    teethViews[i].getCheckBox().setChecked(true);
                    toothChecked[i] = true;
                }
            }
        }

    }

    /**
     * 当选中复选时触发当前事件
     *
     * @param start   起始点
     * @param end     结束点
     * @param checked 是否选中
     */
    private void setRangeChecked(int start, int end, boolean checked) {
        // Returns while syncSelectAllCheckboxes is writing the summary boxes; without this guard,
        // setting cbUp there would reapply the upper range to the teeth.
        if (!syncEnabled)
            return;

        // start is inclusive and end exclusive. Unlocked teeth follow checked and are re-enabled
        // at full opacity. Locked teeth are forced checked, disabled and dimmed whatever checked
        // is, so unchecking a range leaves them set.
        for (int i = start; i < end; i++) {
            if (!initialTeeth.contains(teethViews[i].getId())) {
                teethViews[i].getCheckBox().setEnabled(true);
                teethViews[i].setCheck(checked);
                toothChecked[i] = checked;
                teethViews[i].setAlpha(1f);//设置进入时是否为半透明
            } else {
                teethViews[i].setCheck(true);
                teethViews[i].getCheckBox().setEnabled(false);
                teethViews[i].setAlpha(0.5f);//设置进入时是否为半透明
            }
        }
        // Example: after cbUp is checked with the lower arch only partly set, this leaves cbUp
        // checked and clears cbDown and cbAll.
        syncSelectAllCheckboxes();
    }

    /**
     * Order matters. toothCount must be 32 before computeLayout sizes the arrays, and the views
     * must exist before markLockedTeeth touches them. attachListeners runs last, so locking the
     * initial teeth fires no tooth listener.
     */
    private void initialize() {
        initCounts();
        currentIndex = 0;
        toothCount = 32;
        computeLayout();
        createTeethViews();
        actFrom = getArguments().getInt("actFrom");
        initialTeeth = getArguments().getIntegerArrayList("toothArray");

        initialPosition = getArguments().getInt("position", -1);
        // In mode 3 the summary boxes are disabled and get no listener, so range selection is off.
        if (actFrom == 3) {
            cbDown.setEnabled(false);
            cbUp.setEnabled(false);
            cbAll.setEnabled(false);
        } else {
            cbAll.setOnCheckedChangeListener(this);
            cbUp.setOnCheckedChangeListener(this);
            cbDown.setOnCheckedChangeListener(this);
        }
        if (!ListUtils.isEmpty(initialTeeth)) {
            markLockedTeeth();
        }
        attachListeners();
    }

    //使选定的牙齿不可用
    private void markLockedTeeth() {
        // Each list entry is matched against every view's id; an entry that matches no view is
        // ignored, and a duplicate only reapplies the same state.
        if (initialTeeth == null)
            return;

        for (int i = 0; i < initialTeeth.size(); i++) {
            for (int j = 0; j < teethViews.length; j++) {
                if (teethViews[j].getId() == initialTeeth.get(i)) {
                    teethViews[j].setCheck(true);
                    toothChecked[j] = true;
                    teethViews[j].getCheckBox().setEnabled(false);
                    teethViews[j].setAlpha(0.5f);//设置进入时是否为半透明
                    // i indexes the list, so a position of 0 keeps the first entry's view at full
                    // opacity while it stays checked and disabled.
                    if (i == initialPosition) {
                        teethViews[j].setAlpha(1f);//设置进入时是否为半透明
                    }
                }
            }
        }

    }

    /**
     * Fits the chart into the screen less 24dp of width and 120dp of height. Example at density 3
     * on a 1080×1600 screen: availableWidth = 1008, layoutHeight = 1411.2 and availableHeight =
     * 1240. Since 1411.2 > 1240, the width scales to 1240/1411.2×1008 ≈ 885.7 and the height
     * becomes 1240, which keeps the ratio.
     */
    private void computeLayout() {

        int screenWidth = StringUtils2.getScreenWidth(getActivity());
        int screenHeight = StringUtils2.getScreenHeight(getActivity());
        int availableHeight = screenHeight - StringUtils2.dp2px(getActivity(), 120.0F);
        availableWidth = screenWidth - StringUtils2.dp2px(getActivity(), 24.0F);

        //以长来计算宽
        layoutHeight = availableWidth * aspectRatio;
        if (layoutHeight > availableHeight) {
            // Must run before layoutHeight is overwritten, because it divides by the old height.
            availableWidth = availableHeight / layoutHeight * availableWidth;
            layoutHeight = availableHeight;
        }

        teethViews = new DentalView[toothCount];
        toothChecked = new Boolean[toothCount];
        for (int i = 0; i < toothChecked.length; i++)
            toothChecked[i] = false;

    }

    /**
     * scaleFactor is the width of one of 16 columns (2×width/32), and scaleFactor2 likewise splits
     * the height. The horizontal gap is a quarter of a column and the vertical gap 0.15 of a row.
     */
    private void createTeethViews() {
        //按照半边的牙齿数量来计算每块的长度
        int scaleFactor = (int) (2 * availableWidth / toothCount);
        int scaleFactor2 = (int) (2 * layoutHeight / toothCount);
        //牙齿间距是牙齿宽度的0.25
        double toothHorizontalGap = scaleFactor * 0.25;
        double toothVerticalGap = scaleFactor2 * 0.15;

        // Across a row the gap multiple grows toward the midline and then shrinks: 1+…+6, then 7,
        // then 6+…+1, which is 49 gaps. So 15 units plus 49 gaps fill 15 scaleFactors. The cast
        // covers only the numerator and /15 is integer division: with scaleFactor 63 and gap
        // 15.75, (int)(945−771.75) is 173, and 173/15 gives 11.
        double unitWidth = (int) (scaleFactor * 15 - 7 * 7 * toothHorizontalGap) / 15;
        double unitHeight = (int) (scaleFactor2 * 15 - 7 * 7 * toothVerticalGap) / 15;


        // Column lefts run from the far left to the midline, each adding unitWidth plus a
        // truncated gap multiple; with unitWidth 11 and gap 15 the first four are 0, 11, 37 and
        // 78.
        int left_x1 = 0, left_x2 = left_x1 + (int) unitWidth, left_x3 = left_x2 + (int) unitWidth + (int) toothHorizontalGap, left_x4 = left_x3 + (int) unitWidth + 2 * (int) toothHorizontalGap,
                left_x5 = left_x4 + (int) unitWidth + 3 * (int) toothHorizontalGap, left_x6 = left_x5 + (int) unitWidth + 4 * (int) toothHorizontalGap, left_x7 = left_x6 + (int) unitWidth + 5 * (int) toothHorizontalGap,
                left_x8 = left_x7 + (int) unitWidth + 6 * (int) toothHorizontalGap;

        // right_x8 starts past the midline after the widest gap, 7, and the columns then mirror
        // the left side out to right_x1.
        int right_x8 = left_x8 + (int) unitWidth + 7 * (int) toothHorizontalGap, right_x7 = right_x8 + (int) unitWidth + 6 * (int) toothHorizontalGap, right_x6 = right_x7 + (int) unitWidth + 5 * (int) toothHorizontalGap,
                right_x5 = right_x6 + (int) unitWidth + 4 * (int) toothHorizontalGap, right_x4 = right_x5 + (int) unitWidth + 3 * (int) toothHorizontalGap, right_x3 = right_x4 + (int) unitWidth + 2 * (int) toothHorizontalGap,
                right_x2 = right_x3 + (int) unitWidth + (int) toothHorizontalGap, right_x1 = right_x2 + (int) unitWidth;


        // Upper rows: 11 and 21 sit at y 0, and each tooth further back sits lower with wider
        // spacing, down to top_y7 for 18 and 28.
        int top_y1 = (int) unitHeight, top_y2 = top_y1 + (int) unitHeight + (int) toothVerticalGap, top_y3 = top_y2 + (int) unitHeight + 2 * (int) toothVerticalGap, top_y4 = top_y3 + (int) unitHeight + 3 * (int) toothVerticalGap,
                top_y5 = top_y4 + (int) unitHeight + 4 * (int) toothVerticalGap, top_y6 = top_y5 + (int) unitHeight + 5 * (int) toothVerticalGap, top_y7 = top_y6 + (int) unitHeight + 6 * (int) toothVerticalGap,
                top_y8 = top_y7 + (int) unitHeight + 7 * (int) toothVerticalGap;
        // Lower rows continue downward: top_y8 holds 38 and 48, bom_y6 to bom_y1 step toward the
        // front, and bom_y8 is the lowest row, for 31 and 41. The row steps again sum to 15 units
        // and 49 gaps.
        int bom_y6 = top_y8 + (int) unitHeight + 6 * (int) toothVerticalGap, bom_y5 = bom_y6 + (int) unitHeight + 5 * (int) toothVerticalGap, bom_y4 = bom_y5 + (int) unitHeight + 4 * (int) toothVerticalGap,
                bom_y3 = bom_y4 + (int) unitHeight + 3 * (int) toothVerticalGap, bom_y2 = bom_y3 + (int) unitHeight + 2 * (int) toothVerticalGap, bom_y1 = bom_y2 + (int) unitHeight + (int) toothVerticalGap,
                bom_y8 = bom_y1 + (int) unitHeight;


        // Indexes 0–15 hold the upper labels 18…11 then 21…28, and 16–31 hold the lower labels
        // 38…31 then 41…48, matching the toothCount/2 split used by the summary boxes. Tags are 1
        // and 2 on the upper halves, 4 on the 3x labels and 3 on the 4x labels.
        DentalView view;
        //0  18
        view = new DentalView(context);
        view.setMargin(left_x1, top_y7, 0, 0);
        view.setText(18);
        view.setTag(1);
        teethViews[0] = view;

        //1  17
        view = new DentalView(context);
        view.setMargin(left_x2, top_y6, 0, 0);
        view.setText(17);
        view.setTag(1);
        teethViews[1] = view;

        //2   16
        view = new DentalView(context);
        view.setMargin(left_x3, top_y5, 0, 0);
        view.setText(16);
        view.setTag(1);
        teethViews[2] = view;

        //3
        view = new DentalView(context);
        view.setMargin(left_x4, top_y4, 0, 0);
        view.setText(15);
        view.setTag(1);
        teethViews[3] = view;

        //4
        view = new DentalView(context);
        view.setMargin(left_x5, top_y3, 0, 0);
        view.setText(14);
        view.setTag(1);
        teethViews[4] = view;

        //5
        view = new DentalView(context);
        view.setMargin(left_x6, top_y2, 0, 0);
        view.setText(13);
        view.setTag(1);
        teethViews[5] = view;


        //6
        view = new DentalView(context);
        view.setMargin(left_x7, top_y1, 0, 0);
        view.setText(12);
        view.setTag(1);
        teethViews[6] = view;

        //7  11
        view = new DentalView(context);
        view.setMargin(left_x8, 0, 0, 0);
        view.setText(11);
        view.setTag(1);
        teethViews[7] = view;


        //8  21
        view = new DentalView(context);
        view.setMargin(right_x8, 0, 0, 0);
        view.setText(21);
        view.setTag(2);
        teethViews[8] = view;


        //9   22
        view = new DentalView(context);
        view.setMargin(right_x7, top_y1, 0, 0);
        view.setText(22);
        view.setTag(2);
        teethViews[9] = view;

        //10   23
        view = new DentalView(context);
        view.setMargin(right_x6, top_y2, 0, 0);
        view.setText(23);
        view.setTag(2);
        teethViews[10] = view;

        //11 24
        view = new DentalView(context);
        view.setMargin(right_x5, top_y3, 0, 0);
        view.setText(24);
        view.setTag(2);
        teethViews[11] = view;

        //12 25
        view = new DentalView(context);
        view.setMargin(right_x4, top_y4, 0, 0);
        view.setText(25);
        view.setTag(2);
        teethViews[12] = view;

        //13 26
        view = new DentalView(context);
        view.setMargin(right_x3, top_y5, 0, 0);
        view.setText(26);
        view.setTag(2);
        teethViews[13] = view;

        //14 27
        view = new DentalView(context);
        view.setMargin(right_x2, top_y6, 0, 0);
        view.setText(27);
        view.setTag(2);
        teethViews[14] = view;

        //15 28
        view = new DentalView(context);
        view.setMargin(right_x1, top_y7, 0, 0);
        view.setText(28);
        view.setTag(2);
        teethViews[15] = view;


        //16 38
        view = new DentalView(context);
        // Index 16 starts the lower half at the same column as 28, one row below it.
        view.setMargin(right_x1, top_y8, 0, 0);
        view.setText(38);
        view.setTag(4);
        teethViews[16] = view;

        //17、 37
        view = new DentalView(context);
        view.setMargin(right_x2, bom_y6, 0, 0);
        view.setText(37);
        view.setTag(4);
        teethViews[17] = view;

        //18 36
        view = new DentalView(context);
        view.setMargin(right_x3, bom_y5, 0, 0);
        view.setText(36);
        view.setTag(4);
        teethViews[18] = view;

        //19 35
        view = new DentalView(context);
        view.setMargin(right_x4, bom_y4, 0, 0);
        view.setText(35);
        view.setTag(4);
        teethViews[19] = view;

        //20 34
        view = new DentalView(context);
        view.setMargin(right_x5, bom_y3, 0, 0);
        view.setText(34);
        view.setTag(4);
        teethViews[20] = view;

        //21 33
        view = new DentalView(context);
        view.setMargin(right_x6, bom_y2, 0, 0);
        view.setText(33);
        view.setTag(4);
        teethViews[21] = view;

        //22 32
        view = new DentalView(context);
        view.setMargin(right_x7, bom_y1, 0, 0);
        view.setText(32);
        view.setTag(4);
        teethViews[22] = view;

        //23 31
        view = new DentalView(context);
        view.setMargin(right_x8, bom_y8, 0, 0);
        view.setText(31);
        view.setTag(4);
        teethViews[23] = view;

        //24 41
        view = new DentalView(context);
        view.setMargin(left_x8, bom_y8, 0, 0);
        view.setText(41);
        view.setTag(3);
        teethViews[24] = view;

        //25
        view = new DentalView(context);
        view.setMargin(left_x7, bom_y1, 0, 0);
        view.setText(42);
        view.setTag(3);
        teethViews[25] = view;

        //26
        view = new DentalView(context);
        view.setMargin(left_x6, bom_y2, 0, 0);
        view.setText(43);
        view.setTag(3);
        teethViews[26] = view;

        //27
        view = new DentalView(context);
        view.setMargin(left_x5, bom_y3, 0, 0);
        view.setText(44);
        view.setTag(3);
        teethViews[27] = view;

        //28 45
        view = new DentalView(context);
        view.setMargin(left_x4, bom_y4, 0, 0);
        view.setText(45);
        view.setTag(3);
        teethViews[28] = view;

        //29 46
        view = new DentalView(context);
        view.setMargin(left_x3, bom_y5, 0, 0);
        view.setText(46);
        view.setTag(3);
        teethViews[29] = view;

        //30 47
        view = new DentalView(context);
        view.setMargin(left_x2, bom_y6, 0, 0);
        view.setText(47);
        view.setTag(3);
        teethViews[30] = view;

        //31 48
        view = new DentalView(context);
        view.setMargin(left_x1, top_y8, 0, 0);
        view.setText(48);
        view.setTag(3);
        teethViews[31] = view;
    }

    /**
     * Adds each view to the container and wires its checkbox; finalI is the effectively final copy
     * that the anonymous listener captures.
     */
    private void attachListeners() {
        for (int i = 0; i < toothCount; i++) {
            contain.addView(teethViews[i]);
            int finalI = i;
            teethViews[finalI].getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Recorded first, so that syncSelectAllCheckboxes and selectSingleTooth see
                    // the new state.
                    toothChecked[finalI] = isChecked;
                    if (actFrom != 3) {

                        syncSelectAllCheckboxes();
                    }

                    // Only a check runs selectSingleTooth; an uncheck only records the state, so
                    // mode 3 clearing the other teeth does not loop back.
                    if (isChecked) {
                        selectSingleTooth(finalI);
                    }
                }
            });
        }
    }

    /**
     * Indexes below toothCount/2, which is 16, count as upper and the rest as lower; one unchecked
     * tooth clears the flag for its half.
     */
    private void syncSelectAllCheckboxes() {
        boolean allTopChecked = true;
        boolean allBottomChecked = true;

        for (int i = 0; i < toothCount; i++) {
            if (!toothChecked[i]) {
                if (i < toothCount / 2) {
                    allTopChecked = false;
                } else {
                    allBottomChecked = false;
                }
            }
        }

        // Each write below fires onCheckedChanged; with the flag off, setRangeChecked returns
        // instead of resetting the teeth.
        syncEnabled = false;
        if (allTopChecked && allBottomChecked) {
            cbAll.setChecked(true);
            cbUp.setChecked(true);
            cbDown.setChecked(true);
        } else if (allTopChecked && !allBottomChecked) {
            cbUp.setChecked(true);
            cbDown.setChecked(false);
            cbAll.setChecked(false);
        } else if (allBottomChecked && !allTopChecked) {
            cbDown.setChecked(true);
            cbUp.setChecked(false);
            cbAll.setChecked(false);
        } else {
            cbUp.setChecked(false);
            cbDown.setChecked(false);
            cbAll.setChecked(false);
        }
        // Restored so that later taps on the summary boxes apply their ranges again.
        syncEnabled = true;
    }

    //每个象限内的牙齿数量
    private void initCounts() {
        topCounts.put(1, 0);
        topCounts.put(2, 0);
        topCounts.put(3, 0);
        topCounts.put(4, 0);

        bottomCounts.put(1, 0);
        bottomCounts.put(2, 0);
        bottomCounts.put(3, 0);
        bottomCounts.put(4, 0);
    }


    /**
     * Ids come back in array index order; the list is empty when only locked teeth are checked.
     */
    public ArrayList getSelectedTeeth() {
        ArrayList selectedNames = new ArrayList<>();
        for (int i = 0; i < toothCount; i++) {
            if (toothChecked[i]) {
                if (!initialTeeth.contains(teethViews[i].getId())) {
                    selectedNames.add(teethViews[i].getId());
                }
            }
        }
        return selectedNames;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // cbUp and cbDown split at toothCount/2 and cbAll covers both; unchecking any of them
        // clears only the unlocked teeth in its range.
        switch (compoundButton.getId()) {
            case R.id.cb_all:
                setRangeChecked(0, toothCount, b);
                break;
            case R.id.cb_up:
                setRangeChecked(0, toothCount / 2, b);
                break;
            case R.id.cb_down:
                setRangeChecked(toothCount / 2, toothCount, b);

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The bound fields are used by initialize, which therefore runs from onViewCreated, after
        // this.
        View view = inflater.inflate(R.layout.fragment_tooth,
                container, false);
        //绑定初始化
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before initialize, because createTeethViews builds every DentalView with it.
        context = getContext();

        initialize();
    }
}
