/*
 * Draws an adult dental chart of 32 tappable teeth laid out on two arches. It keeps their checked
 * state in step with the all, upper and lower range check boxes. It caps selection per group of
 * eight teeth, using counts received over the event bus. onViewCreated runs initViews, which sizes
 * the chart from the screen, builds and adds the tooth views, then pre-checks the teeth named in
 * the arguments. Each tap or range change updates teethChecked, resyncs the range boxes and posts
 * this fragment's per-group counts; incoming events of matching type replace otherCounts and run
 * resetOverLimit.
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

public class AdultFragment extends AppFragment implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.contain)
    RelativeLayout contain;
    private Context context;
    /**
     * Tooth views by index: 0 to 15 run left to right across the upper arch and 16 to 31 run right
     * to left across the lower one, so the first half of the array is the upper arch.
     */
    private DentalView[] teeth;
    /**
     * Checked state parallel to teeth; these are wrapper Booleans, so calculateSizes fills them
     * with false before anything unboxes them.
     */
    private Boolean[] teethChecked;
    private int toothCount;
    /**
     * 0 for this chart; this fragment posts ToothSelectEvent with the other value, and onEvent
     * only accepts events whose type equals this one.
     */
    private int toothType;
    @BindView(R.id.cb_up)
    CheckBox cbUp;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.cb_down)
    CheckBox cbDown;
    /**
     * Chart height per unit of width, used by calculateSizes to fit the chart to the screen.
     */
    private double aspectRatio = 1.4;
    private double toothAreaWidth;
    private double toothAreaHeight;
    /**
     * When false, setCheckRange returns at once; syncCheckBoxes clears it while it sets the range
     * boxes itself.
     */
    private boolean updating = true;
    /**
     * View ids that range checks leave untouched and that getSelectedIds leaves out.
     */
    private ArrayList<Integer> skippedIds;
    /**
     * Number of checked teeth per group tag 1 to 4, rebuilt from teethChecked by countSelected.
     */
    private Map<Integer, Integer> checkedCounts;
    /**
     * Per-group counts from the last accepted ToothSelectEvent, added to checkedCounts when
     * testing against the limit of 8.
     */
    private Map<Integer, Integer> otherCounts;
    private String  selectedToothsArg;


    /**
     * Stores the comma-separated tooth numbers under the tooths key, which initViews reads back.
     */
    static public AdultFragment newInstance(String tooths){
        AdultFragment fragment = new AdultFragment();
        Bundle args = new Bundle();
        args.putString("tooths", tooths);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The maps exist from construction, so resetCounts can seed them in initViews before any
     * listener reads them.
     */
    public AdultFragment() {
        skippedIds = new ArrayList<>();
        checkedCounts = new HashMap<>();
        otherCounts = new HashMap<>();
    }

    /**
     * Splits the chart area into 16 cells per axis (area * 2 / 32) and places each tooth by fixed
     * offsets. The gaps in the w table add up to 1+2+...+7+...+1 = 49, which is why toothWidth
     * takes 49 gaps from 15 cells. For a 960 px width: cellWidth is 60, innerWidth 15, and
     * toothWidth (900 - 735) / 15 = 11. That makes w15 = 15*11 + 49*15 = 900, so the last column
     * starts one cell before the right edge.
     */
    private void createTeeth() {
        int cellWidth =(int) (toothAreaWidth * 2 / toothCount);
        int cellHeight =(int) (toothAreaHeight * 2/ toothCount);

        double innerWidth = 0.25 * cellWidth;
        double innerHeight = 0.15 * cellHeight;

        int toothWidth =(int)( cellWidth * 15 - 49.0 * innerWidth) / 15;
        int toothHeight =(int)( cellHeight * 15 - 49.0 * innerHeight) / 15;

        // offsets grow towards the front teeth and shrink again on the other side of the arch
        int w0 = 0;
        int w1 = w0 + toothWidth;
        int w2 = w1 + toothWidth + (int)innerWidth;
        int w3 = w2 + toothWidth + (int)innerWidth * 2;
        int w4 = w3 + toothWidth + (int)innerWidth * 3;
        int w5 = w4 + toothWidth + (int)innerWidth * 4;
        int w6 = w5 + toothWidth + (int)innerWidth * 5;
        int w7 = w6 + toothWidth + (int)innerWidth * 6;
        int w8 = w7 + toothWidth + (int)innerWidth * 7;
        int w9 = w8 + toothWidth + (int)innerWidth * 6;
        int w10 = w9 + toothWidth + (int)innerWidth * 5;
        int w11 = w10 + toothWidth + (int)innerWidth * 4;
        int w12 = w11 + toothWidth + (int)innerWidth * 3;
        int w13 = w12 + toothWidth + (int)innerWidth * 2;
        int w14 = w13 + toothWidth + (int)innerWidth;
        int w15 = w14 + toothWidth;

        // Vertical offsets use the same pattern with gaps of 0.15 of a cell. The upper arch bends
        // from h0 at its middle to h7 at its ends, and the lower arch from h8 at its ends to h15
        // at its middle.
        int h0 = 0;
        int h1 = h0 + toothHeight;
        int h2 = h1 + toothHeight + (int)innerHeight;
        int h3 = h2 + toothHeight + (int)innerHeight * 2;
        int h4 = h3 + toothHeight + (int)innerHeight * 3;
        int h5 = h4 + toothHeight + (int)innerHeight * 4;
        int h6 = h5 + toothHeight + (int)innerHeight * 5;
        int h7 = h6 + toothHeight + (int)innerHeight * 6;
        int h8 = h7 + toothHeight + (int)innerHeight * 7;
        int h9 = h8 + toothHeight + (int)innerHeight * 6;
        int h10 = h9 + toothHeight + (int)innerHeight * 5;
        int h11 = h10 + toothHeight + (int)innerHeight * 4;
        int h12 = h11 + toothHeight + (int)innerHeight * 3;
        int h13 = h12 + toothHeight + (int)innerHeight * 2;
        int h14 = h13 + toothHeight + (int)innerHeight;
        int h15 = h14 + toothHeight;


        // The first two setMargin values come from the w and h tables. The tag is the group that
        // every count and lock uses: 1 for indices 0 to 7, 2 for 8 to 15, 4 for 16 to 23 and 3 for
        // 24 to 31.
        teeth[0] = new DentalView(context);
        teeth[0].setMargin(0, h7, 0, 0);
        teeth[0].setText(18);
        teeth[0].setTag(1);


        teeth[1] = new DentalView(context);
        teeth[1].setMargin(w1, h6, 0, 0);
        teeth[1].setText(17);
        teeth[1].setTag(1);

        teeth[2] = new DentalView(context);
        teeth[2].setMargin(w2, h5, 0, 0);
        teeth[2].setText(16);
        teeth[2].setTag(1);

        teeth[3] = new DentalView(context);
        teeth[3].setMargin(w3, h4, 0, 0);
        teeth[3].setText(15);
        teeth[3].setTag(1);

        teeth[4] = new DentalView(context);
        teeth[4].setMargin(w4, h3, 0, 0);
        teeth[4].setText(14);
        teeth[4].setTag(1);

        teeth[5] = new DentalView(context);
        teeth[5].setMargin(w5, h2, 0, 0);
        teeth[5].setText(13);
        teeth[5].setTag(1);

        teeth[6] = new DentalView(context);
        teeth[6].setMargin(w6, h1, 0, 0);
        teeth[6].setText(12);
        teeth[6].setTag(1);

        teeth[7] = new DentalView(context);
        teeth[7].setMargin(w7, h0, 0, 0);
        teeth[7].setText(11);
        teeth[7].setTag(1);

        teeth[8] = new DentalView(context);
        teeth[8].setMargin(w8, h0, 0, 0);
        teeth[8].setText(21);
        teeth[8].setTag(2);

        teeth[9] = new DentalView(context);
        teeth[9].setMargin(w9, h1, 0, 0);
        teeth[9].setText(22);
        teeth[9].setTag(2);

        teeth[10] = new DentalView(context);
        teeth[10].setMargin(w10, h2, 0, 0);
        teeth[10].setText(23);
        teeth[10].setTag(2);

        teeth[11] = new DentalView(context);
        teeth[11].setMargin(w11, h3, 0, 0);
        teeth[11].setText(24);
        teeth[11].setTag(2);

        teeth[12] = new DentalView(context);
        teeth[12].setMargin(w12, h4, 0, 0);
        teeth[12].setText(25);
        teeth[12].setTag(2);

        teeth[13] = new DentalView(context);
        teeth[13].setMargin(w13, h5, 0, 0);
        teeth[13].setText(26);
        teeth[13].setTag(2);


        teeth[14] = new DentalView(context);
        teeth[14].setMargin(w14, h6, 0, 0);
        teeth[14].setText(27);
        teeth[14].setTag(2);

        teeth[15] = new DentalView(context);
        teeth[15].setMargin(w15, h7, 0, 0);
        teeth[15].setText(28);
        teeth[15].setTag(2);

        // The lower arch starts at the right end, below tooth 28, and walks back to the left, so
        // the w offsets are used in reverse.
        teeth[16] = new DentalView(context);
        teeth[16].setMargin(w15, h8, 0, 0);
        teeth[16].setText(38);
        teeth[16].setTag(4);

        teeth[17] = new DentalView(context);
        teeth[17].setMargin(w14, h9, 0, 0);
        teeth[17].setText(37);
        teeth[17].setTag(4);

        teeth[18] = new DentalView(context);
        teeth[18].setMargin(w13, h10, 0, 0);
        teeth[18].setText(36);
        teeth[18].setTag(4);

        teeth[19] = new DentalView(context);
        teeth[19].setMargin(w12, h11, 0, 0);
        teeth[19].setText(35);
        teeth[19].setTag(4);

        teeth[20] = new DentalView(context);
        teeth[20].setMargin(w11, h12, 0, 0);
        teeth[20].setText(34);
        teeth[20].setTag(4);

        teeth[21] = new DentalView(context);
        teeth[21].setMargin(w10, h13, 0, 0);
        teeth[21].setText(33);
        teeth[21].setTag(4);
        teeth[22] = new DentalView(context);
        teeth[22].setMargin(w9, h14, 0, 0);
        teeth[22].setText(32);
        teeth[22].setTag(4);
        teeth[23] = new DentalView(context);
        teeth[23].setMargin(w8, h15, 0, 0);
        teeth[23].setText(31);
        teeth[23].setTag(4);
        teeth[24] = new DentalView(context);
        teeth[24].setMargin(w7, h15, 0, 0);
        teeth[24].setText(41);
        teeth[24].setTag(3);
        teeth[25] = new DentalView(context);
        teeth[25].setMargin(w6, h14, 0, 0);
        teeth[25].setText(42);
        teeth[25].setTag(3);
        teeth[26] = new DentalView(context);
        teeth[26].setMargin(w5, h13, 0, 0);
        teeth[26].setText(43);
        teeth[26].setTag(3);
        teeth[27] = new DentalView(context);
        teeth[27].setMargin(w4, h12, 0, 0);
        teeth[27].setText(44);
        teeth[27].setTag(3);
        teeth[28] = new DentalView(context);
        teeth[28].setMargin(w3, h11, 0, 0);
        teeth[28].setText(45);
        teeth[28].setTag(3);
        teeth[29] = new DentalView(context);
        teeth[29].setMargin(w2, h10, 0, 0);
        teeth[29].setText(46);
        teeth[29].setTag(3);
        teeth[30] = new DentalView(context);
        teeth[30].setMargin(w1, h9, 0, 0);
        teeth[30].setText(47);
        teeth[30].setTag(3);
        teeth[31] = new DentalView(context);
        teeth[31].setMargin(w0, h8, 0, 0);
        teeth[31].setText(48);
        teeth[31].setTag(3);
    }

    /**
     * Adds every tooth view and wires its own check box; i is copied into a final local so each
     * listener keeps its own index.
     */
    private void addTeethToContainer() {

        for (int i = 0; i < toothCount; i++) {

            contain.addView(teeth[i]);


            final int id = i;


            CheckBox checkBox = teeth[i].getCheckBox();
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The array is updated first because syncCheckBoxes, countSelected and
                    // onToothToggled all read it.
                    teethChecked[id] = isChecked;
                    syncCheckBoxes();
                    EventBusUtil.post(new ToothSelectEvent(toothType == 0 ? 1: 0,  countSelected()));
                    onToothToggled(teeth[id]);
                }
            });

        }

    }

    /**
     * Derives the three range boxes from teethChecked, treating indices below toothCount / 2 as
     * upper and the rest as lower.
     */
    private void syncCheckBoxes() {
        boolean selectedUp = true;
        boolean selectedDown = true;

        for (int i = 0; i < toothCount; i++) {

            if (!teethChecked[i]) {
                if (i < toothCount / 2) {

                    selectedUp = false;

                } else {
                    selectedDown = false;
                }

            }
        }
        // keep the range check boxes from re-applying their selection while synced
        updating = false;
        // For example, a full upper half with one lower tooth unchecked leaves up checked and down
        // and all unchecked, while two full halves check all three boxes.
        if (!selectedUp || !selectedDown) {

            if (selectedUp) {
                cbUp.setChecked(true);
                cbDown.setChecked(false);
            } else {
                if (selectedDown) {
                    cbDown.setChecked(true);
                } else {
                    cbDown.setChecked(false);
                }
                cbUp.setChecked(false);
            }

            cbAll.setChecked(false);

        } else {
            cbAll.setChecked(true);
            cbUp.setChecked(true);
            cbDown.setChecked(true);
        }
        updating = true;
    }

    /**
     * Refreshes checkedCounts first, so the limit tests use the current selection, then applies
     * the reset test to each group and relocks all four.
     */
    private void resetOverLimit() {
        // a group whose combined count would exceed 8 is cleared and disabled
        countSelected();
        // count is 5 when toothType is 0 and 8 otherwise. With 5 others in a group and 4 of this
        // chart's teeth checked, 4 + 5 = 9 > 8 triggers the reset; with 3 checked, 3 + 5 = 8 does
        // not.
        int count = toothType== 0 ? 5 : 8;

        if (otherCounts.get(1) == count) {
            if (checkedCounts.get(1) + count > 8) {
                checkedCounts.put(1, 0);
                for (DentalView d: teeth){
                    if ((int)d.getTag() == 1){
                        d.setCheck(false);
                        d.getCheckBox().setEnabled(false);
                        d.setAlpha(0.5f);
                    }
                }
            }

        }

        if (otherCounts.get(3) == count ) {
            if (checkedCounts.get(3) + count > 8) {
                checkedCounts.put(3, 0);
                for (DentalView d: teeth){
                    if ((int)d.getTag() == 3){
                        d.setCheck(false);
                        d.getCheckBox().setEnabled(false);
                        d.setAlpha(0.5f);
                    }
                }
            }

        }

        if (otherCounts.get(2) == count ) {
            if (checkedCounts.get(2) + count > 8) {
                checkedCounts.put(2, 0);
                for (DentalView d: teeth){
                    if ((int)d.getTag() == 2){
                        d.setCheck(false);
                        d.getCheckBox().setEnabled(false);
                        d.setAlpha(0.5f);
                    }
                }
            }

        }

        if (otherCounts.get(4) == count ) {
            if (checkedCounts.get(4) +count > 8) {
                checkedCounts.put(4, 0);
                for (DentalView d: teeth){
                    if ((int)d.getTag() == 4){
                        d.setCheck(false);
                        d.getCheckBox().setEnabled(false);
                        d.setAlpha(0.5f);
                    }
                }
            }

        }
        // Relocks or re-enables each group from the current map counts once the resets are done.
        updateGroupEnabled(3);
        updateGroupEnabled(1);
        updateGroupEnabled(4);
        updateGroupEnabled(2);
    }
    /**
     * Locks a group once its own and other counts reach 8 together. Only its unchecked teeth are
     * disabled and dimmed, so checked ones can still be cleared. Below 8, every tooth of the group
     * is enabled at full alpha. For example, 5 others plus 3 checked makes 8 and locks the
     * remaining five teeth.
     */
    private void updateGroupEnabled(int groupId){
        int all = otherCounts.get(groupId) + checkedCounts.get(groupId);
        if ( all >= 8) {
            for (int i = 0; i < teethChecked.length; i++){
                DentalView t = teeth[i];
                if ((int)t.getTag() == groupId){
                    if (!teethChecked[i]){
                        t.getCheckBox().setEnabled(false);
                        t.setAlpha(0.5f);
                    }
                }
            }
        }else{
            for (int i = 0; i < teethChecked.length; i++){
                DentalView t = teeth[i];
                if ((int)t.getTag() == groupId){
                    t.getCheckBox().setEnabled(true);
                    t.setAlpha(1f);

                }
            }
        }

    }

    /**
     * Applies the same lock test as updateGroupEnabled to the group of the tooth just toggled,
     * after recounting.
     */
    private void onToothToggled(DentalView tooth) {
        countSelected();
        int reverseGroup =  (int)tooth.getTag();
        int g = otherCounts.get(reverseGroup) + checkedCounts.get(reverseGroup);
        if ( g >= 8) {
            for (int i = 0; i < teethChecked.length; i++){
                DentalView t = teeth[i];
                if ((int)t.getTag() == reverseGroup){
                    if (!teethChecked[i]){
                        t.getCheckBox().setEnabled(false);
                        t.setAlpha(0.5f);
                    }
                }
            }
        }else{
            for (int i = 0; i < teethChecked.length; i++){
                DentalView t = teeth[i];
                if ((int)t.getTag() == reverseGroup){
                        t.getCheckBox().setEnabled(true);
                        t.setAlpha(1f);
                }
            }
        }
    }

    /**
     * The order is needed: counts are seeded before listeners can read them, calculateSizes
     * allocates the arrays that createTeeth fills, and the range listeners are attached only once
     * the teeth exist.
     */
    private void initViews() {
        resetCounts();
        if (toothType == 0) {
            // adult
            toothCount = 32;

        } else if (toothType == 1) {
            // children
            toothCount = 20;
        }
        // Whatever the branch set, the chart ends with type 0 and 32 teeth, the count that
        // createTeeth fills by index.
        toothType = 0;
        toothCount = 32;
        calculateSizes();
        createTeeth();
        addTeethToContainer();
        cbAll.setOnCheckedChangeListener(this);
        cbUp.setOnCheckedChangeListener(this);
        cbDown.setOnCheckedChangeListener(this);

        // A missing or empty tooths value leaves every tooth unchecked.
        selectedToothsArg = getArguments().getString("tooths");

        if (!TextUtils.isEmpty(selectedToothsArg)){
            applySelectedTooths();
        }

    }

    /**
     * Fits a chart 1.4 times as tall as it is wide into the screen minus 24 dp of width and 120 dp
     * of height. For example, with 1000 px of usable width and 1200 px of height, the height would
     * be 1400. So the width shrinks to 1200 / 1400 * 1000, about 857, and the height becomes 1200.
     */
    private void calculateSizes() {
        int width = StringUtils2.getScreenWidth(getActivity());
        int height = StringUtils2.getScreenHeight(getActivity());
        height -= StringUtils2.dp2px(getActivity(), 120f);
        width -= StringUtils2.dp2px(getActivity(), 24f);
        toothAreaWidth = width;
        toothAreaHeight = toothAreaWidth * aspectRatio ;
        if (toothAreaHeight > height){
            toothAreaWidth = (height / toothAreaHeight * toothAreaWidth);
            toothAreaHeight = height;
        }
        // The arrays are sized here, so this must run before createTeeth and addTeethToContainer.
        teeth = new DentalView[toothCount];
        teethChecked = new Boolean[toothCount];
        for (int i = 0; i < teethChecked.length; i++){
            teethChecked[i] = false;
        }
    }




    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Returns the view ids of the checked teeth in index order, not their tooth numbers, leaving
     * out ids in skippedIds; the list is empty when nothing is checked.
     */
    public ArrayList getSelectedIds() {
        ArrayList ids = new ArrayList();
        for (int i = 0; i < toothCount; i++) {
            if (teethChecked[i]) {
                if (!skippedIds.contains(teeth[i].getId())){
                    ids.add(teeth[i].getId());
                }
            }

        }
        return ids;
    }

    /**
     * Sets indices from s up to but not including e, so (0, 16) is the upper arch and (16, 32) the
     * lower one. Both the view and teethChecked change before the boxes are resynced.
     */
    private void setCheckRange(int s, int e, boolean checked){
        if (!updating){
            return;
        }
        for (int i = s; i < e; i++) {
                if (!skippedIds.contains(teeth[i].getId())){
                    teeth[i].setCheck(checked);
                    teethChecked[i] = checked;
                }
        }

        syncCheckBoxes();
    }

    /**
     * Each range box first re-enables and undims the teeth it covers, so a locked group can be
     * filled by a range. It then applies the range and posts the new counts.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.cb_all:
                for (DentalView d: teeth){
                    d.getCheckBox().setEnabled(true);
                    d.setAlpha(1f);
                }
                setCheckRange(0, toothCount, isChecked);
                EventBusUtil.post(new ToothSelectEvent(toothType == 0 ? 1: 0,  countSelected()));


                break;
            case R.id.cb_up:
                for (DentalView d: teeth){
                    if ((int)d.getTag() == 1 || (int)d.getTag() == 2){
                        d.getCheckBox().setEnabled(true);
                        d.setAlpha(1f);
                    }
                }
                setCheckRange(0, toothCount / 2, isChecked);
                EventBusUtil.post(new ToothSelectEvent(toothType == 0 ? 1: 0,  countSelected()));


                break;
            case R.id.cb_down:
                for (DentalView d: teeth){
                    if ((int)d.getTag() == 3 || (int)d.getTag() == 4){
                        d.getCheckBox().setEnabled(true);
                        d.setAlpha(1f);
                    }
                }
                setCheckRange(toothCount / 2, toothCount, isChecked);
                EventBusUtil.post(new ToothSelectEvent(toothType == 0 ? 1: 0,  countSelected()));

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tooth, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ToothSelectEvent event) {

        // This fragment posts with the opposite type value, so its own events stop here and only
        // counts posted with type 0 replace otherCounts.
        if (event.toothType != toothType) return;
        otherCounts = event.toothOtherMap;
        resetOverLimit();
    }

    /**
     * Seeds both maps with zeros for groups 1 to 4, since later reads unbox get() results and need
     * every key present.
     */
    private void resetCounts(){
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
     * Zeroes checkedCounts and recounts it from teethChecked by each tooth's tag, then returns
     * that same field map. For example, teeth 18, 17 and 21 checked gives group 1 = 2 and group 2
     * = 1.
     */
    private Map<Integer, Integer> countSelected(){
        checkedCounts.put(1, 0);
        checkedCounts.put(2, 0);
        checkedCounts.put(3, 0);
        checkedCounts.put(4, 0);
        for (int i = 0; i < teethChecked.length; i++){
            int group = (int)(teeth[i].getTag());
            int c = checkedCounts.get(group);
            if (teethChecked[i]){
                checkedCounts.put(group, c + 1);
            }
        }
        return checkedCounts;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The context is taken before initViews because createTeeth builds every DentalView from
        // it.
        context = getContext();

        initViews();

    }

    /**
     * Splits on commas without trimming, so "11,21" checks the teeth labeled 11 and 21, while "
     * 21" matches nothing. The inner break stops at the first match, and numbers with no matching
     * label are ignored.
     */
    private void applySelectedTooths(){
        // tooth numbers are matched against the check box labels

        List<String> teeths = Arrays.asList(selectedToothsArg.split(","));

        for (String s: teeths){
            for (DentalView d: teeth){
                if ((d.getCheckBox().getText().toString()).equals(s)){
                    d.setCheck(true);
                    break;
                }
            }
        }

    }
}
