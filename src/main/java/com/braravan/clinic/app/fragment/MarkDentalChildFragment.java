/*
 * Shows a twenty-tooth chart in which the user ticks teeth, and reports the new picks through
 * getSelectedIds. onViewCreated runs initData, which sizes the chart, creates and positions the
 * DentalView widgets, reads the arguments, marks preselected teeth, then adds the widgets to the
 * container and wires their checkboxes. Each step uses arrays or views made by the one before, so
 * the order matters. The teeth and checkedStates arrays run in parallel by index, with 0–9 the
 * upper half and 10–19 the lower. Per-tooth listeners keep checkedStates current and sync the
 * upper, lower and all master checkboxes, while actFrom 3 turns the chart into single choice with
 * the masters disabled.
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
 * 牙科标记-牙图界面
 */
public class MarkDentalChildFragment extends AppFragment implements
		CompoundButton.OnCheckedChangeListener {

	/**
	 * Widgets by index: 0–4 carry labels 55 down to 51 and 5–9 labels 61 to 65 (upper), 10–14
	 * labels 75 down to 71 and 15–19 labels 81 to 85 (lower); the master ranges split at
	 * toothCount / 2 rely on this order.
	 */
	private DentalView[] teeth;

	private double aspectRatio = 1.4; // 牙图整体的高宽比例
	/**
	 * Checked flag for the tooth at the same index in teeth; computeLayout fills every slot with
	 * false, so reading it never unboxes a null.
	 */
	private Boolean[] checkedStates;
	private int layoutMode;
	private int toothCount;
	private Context context;
	private double availableWidth;
	/**
	 * Height in pixels of the whole chart, not of one tooth; layoutTeeth divides it into rows.
	 */
	private double cellHeight;
	/**
	 * While false, setCheckedRange ignores master checkbox events; updateMasterCheckboxes lowers
	 * it around its own setChecked calls so they don't loop back into range toggles.
	 */
	private boolean suppressListener = true;

	/**
	 * Tooth ids from the arguments; these teeth show as checked and locked, are skipped by range
	 * toggles and never appear in getSelectedIds.
	 */
	private ArrayList<Integer> preselectedIds = new ArrayList<>();
	private Map<Integer, Integer> upperCounts = new HashMap<>();
	private Map<Integer, Integer> lowerCounts = new HashMap<>();

	/**
	 * Mode from the arguments: 3 means single choice with master checkboxes disabled, 1 and 2 let
	 * several teeth stay checked.
	 */
	private int actFrom;
	/**
	 * Index into preselectedIds whose tooth stays fully opaque; stays -1 when no position argument
	 * was given, so all preselected teeth are dimmed.
	 */
	private int selectedPosition = -1;

	@BindView(R.id.contain)
	RelativeLayout contain;

	@BindView(R.id.cb_up)
	CheckBox cbUp;

	@BindView(R.id.cb_all)
	CheckBox cbAll;

	@BindView(R.id.cb_down)
	CheckBox cbDown;


	/**
	 * Like newInstance, but also stores the position that applyPreselected keeps fully opaque.
	 */
	public static MarkDentalChildFragment newInstanceWithPosition(ArrayList toothArray,int actFrom,int position) {
		Bundle args = new Bundle();
		args.putIntegerArrayList("toothArray",  toothArray);
		args.putInt("actFrom", actFrom);
		args.putInt("position", position);
		MarkDentalChildFragment fragment = new MarkDentalChildFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public static MarkDentalChildFragment newInstance(ArrayList toothArray,int actFrom) {
		Bundle args = new Bundle();
		args.putIntegerArrayList("toothArray",  toothArray);
		args.putInt("actFrom", actFrom);
		MarkDentalChildFragment fragment = new MarkDentalChildFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tooth, container, false);
		ButterKnife.bind(this,view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Captured before initData because layoutTeeth passes it to each DentalView constructor.
		this.context = getContext();
		initData();
	}

	private void initData() {
		initCountMaps();
		layoutMode = 1;
		toothCount = 20;

		computeLayout();
		layoutTeeth();

		preselectedIds = getArguments().getIntegerArrayList("toothArray");
		selectedPosition = getArguments().getInt("position", -1);

		actFrom = getArguments().getInt("actFrom");
		if (actFrom == 3) {
			cbUp.setEnabled(false);
			cbDown.setEnabled(false);
			cbAll.setEnabled(false);
		} else {
			cbUp.setOnCheckedChangeListener(this);
			cbDown.setOnCheckedChangeListener(this);
			cbAll.setOnCheckedChangeListener(this);
		}

		if (!ListUtils.isEmpty(preselectedIds)) {
			applyPreselected();
		}

		// Listeners are attached only after applyPreselected, so the checks made there never reach
		// selectTooth or the master sync.
		bindToothListeners();
	}

	/**
	 * Each listed id that matches a tooth checks, locks and dims it to half opacity, and the entry
	 * at selectedPosition is put back to full opacity; duplicate ids repeat the same marking and
	 * unmatched ids change nothing.
	 */
	private void applyPreselected() {
		if (preselectedIds == null) return;
		for (int i = 0; i < preselectedIds.size(); i++) {
			for (int j = 0; j < teeth.length; j++) {
				if (teeth[j].getId() == preselectedIds.get(i)) {
					teeth[j].setCheck(true);
					checkedStates[j] = true;
					teeth[j].getCheckBox().setEnabled(false);
					teeth[j].setAlpha(0.5f);
					if (i == selectedPosition) {
						teeth[j].setAlpha(1.0f);
					}
				}
			}
		}
	}

	/**
	 * Fits the chart into the screen less 120dp of height and 24dp of width at a 1.4
	 * height-to-width ratio. Example: 1080×1920 with dp2px giving 360 and 72 yields width 1008 and
	 * height 1411.2, under the 1560 available, so both stay; at 1600 px screen height only 1240 is
	 * available, so height becomes 1240 and width 1240 / 1411.2 × 1008 ≈ 885.7, keeping the ratio.
	 */
	private void computeLayout() {
		int screenW = StringUtils2.getScreenWidth(getActivity());
		int screenH = StringUtils2.getScreenHeight(getActivity());
		int chromeHeight = StringUtils2.dp2px(getActivity(), 120);
		int availableHeight = screenH - chromeHeight;

		// 留出左右边距
		availableWidth = screenW - StringUtils2.dp2px(getActivity(), 24);
		// 用比例计算总高度，但不超过可用高度
		cellHeight = availableWidth * aspectRatio;
		if (cellHeight > availableHeight) {
			availableWidth = availableHeight / cellHeight * availableWidth;
			cellHeight = availableHeight;
		}

		// The arrays are allocated here, so layoutTeeth and every later step must run after this
		// call.
		teeth = new DentalView[toothCount];
		checkedStates = new Boolean[toothCount];
		for (int k = 0; k < checkedStates.length; k++) {
			checkedStates[k] = false;
		}
	}

	/**
	 * Splits the chart into a 10-column by 10-row grid: a unit is a tenth of the chart, a gap is
	 * 0.3 of a unit, and a cell spreads nine units minus sixteen gaps over nine. Example with
	 * width 1008: unit 100, gap 30, cell (900 − 480) / 9 = 46, giving column edges 0, 46, 122,
	 * 228, 364, 530, 666, 772, 848 and 894.
	 */
	private void layoutTeeth() {
		// 固定网格映射到实际可用宽高（按比例）
		double availW = availableWidth;
		double availH = cellHeight;
		int gridUnitWInt = (int) (availW * 2.0 / toothCount);
		int gridUnitHInt = (int) (availH * 2.0 / toothCount);
		double gapWidth = gridUnitWInt * 0.3;
		double gapHeight = 0.3 * gridUnitHInt;
		int cellW = (int) (gridUnitWInt * 9 - 16.0 * gapWidth) / 9;
		int cellH = (int) (gridUnitHInt * 9 - 16.0 * gapHeight) / 9;
		int gapW = (int) gapWidth;
		int gapH = (int) gapHeight;

		// 相邻牙之间的间距由两侧向中间递增
		int left1 = 0, left2 = left1 + cellW, left3 = left2 + cellW + gapW;
		int left4 = left3 + cellW + gapW * 2, left5 = left4 + cellW + gapW * 3;
		int left6 = left5 + cellW + gapW * 4, left7 = left6 + cellW + gapW * 3;
		int left8 = left7 + cellW + gapW * 2, left9 = left8 + cellW + gapW;
		int right1 = left9 + cellW;
		int top1 = 0, top2 = top1 + cellH, top3 = top2 + cellH + gapH;
		int top4 = top3 + cellH + gapH * 2, top5 = top4 + cellH + gapH * 3;
		int top6 = top5 + cellH + gapH * 4, top7 = top6 + cellH + gapH * 3;
		int top8 = top7 + cellH + gapH * 2, top9 = top8 + cellH + gapH;
		int top10 = top9 + cellH;

		// Tag 1 group: 55 sits in the outer column on row 5 and each next tooth moves one column
		// in and one row up, ending with 51 at the top.
		teeth[0] = new DentalView(context); teeth[0].setMargin(left1, top5, 0, 0); teeth[0].setText(55); teeth[0].setTag(1);
		teeth[1] = new DentalView(context); teeth[1].setMargin(left2, top4, 0, 0); teeth[1].setText(54); teeth[1].setTag(1);
		teeth[2] = new DentalView(context); teeth[2].setMargin(left3, top3, 0, 0); teeth[2].setText(53); teeth[2].setTag(1);
		teeth[3] = new DentalView(context); teeth[3].setMargin(left4, top2, 0, 0); teeth[3].setText(52); teeth[3].setTag(1);
		teeth[4] = new DentalView(context); teeth[4].setMargin(left5, top1, 0, 0); teeth[4].setText(51); teeth[4].setTag(1);

		// Tag 2 mirrors the tag 1 group on the other side, from 61 at the top out to 65 on row 5.
		teeth[5] = new DentalView(context); teeth[5].setMargin(left6, top1, 0, 0); teeth[5].setText(61); teeth[5].setTag(2);
		teeth[6] = new DentalView(context); teeth[6].setMargin(left7, top2, 0, 0); teeth[6].setText(62); teeth[6].setTag(2);
		teeth[7] = new DentalView(context); teeth[7].setMargin(left8, top3, 0, 0); teeth[7].setText(63); teeth[7].setTag(2);
		teeth[8] = new DentalView(context); teeth[8].setMargin(left9, top4, 0, 0); teeth[8].setText(64); teeth[8].setTag(2);
		teeth[9] = new DentalView(context); teeth[9].setMargin(right1, top5, 0, 0); teeth[9].setText(65); teeth[9].setTag(2);

		// Rows 6–10 mirror the upper ones: tag 4 runs from 75 in the outer column on row 6 to 71
		// at the bottom, and tag 3 from 81 at the bottom back out to 85.
		teeth[10] = new DentalView(context); teeth[10].setMargin(right1, top6, 0, 0); teeth[10].setText(75); teeth[10].setTag(4);
		teeth[11] = new DentalView(context); teeth[11].setMargin(left9, top7, 0, 0); teeth[11].setText(74); teeth[11].setTag(4);
		teeth[12] = new DentalView(context); teeth[12].setMargin(left8, top8, 0, 0); teeth[12].setText(73); teeth[12].setTag(4);
		teeth[13] = new DentalView(context); teeth[13].setMargin(left7, top9, 0, 0); teeth[13].setText(72); teeth[13].setTag(4);
		teeth[14] = new DentalView(context); teeth[14].setMargin(left6, top10, 0, 0); teeth[14].setText(71); teeth[14].setTag(4);

		teeth[15] = new DentalView(context); teeth[15].setMargin(left5, top10, 0, 0); teeth[15].setText(81); teeth[15].setTag(3);
		teeth[16] = new DentalView(context); teeth[16].setMargin(left4, top9, 0, 0); teeth[16].setText(82); teeth[16].setTag(3);
		teeth[17] = new DentalView(context); teeth[17].setMargin(left3, top8, 0, 0); teeth[17].setText(83); teeth[17].setTag(3);
		teeth[18] = new DentalView(context); teeth[18].setMargin(left2, top7, 0, 0); teeth[18].setText(84); teeth[18].setTag(3);
		teeth[19] = new DentalView(context); teeth[19].setMargin(left1, top6, 0, 0); teeth[19].setText(85); teeth[19].setTag(3);
	}

	/**
	 * Adds each tooth to the container in index order and attaches a listener that records its
	 * state, resyncs the masters outside mode 3 and passes each new check to selectTooth.
	 */
	private void bindToothListeners() {
		for (int i = 0; i < toothCount; i++) {
			contain.addView(teeth[i]);
			final int index = i;
			teeth[i].getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton ct, boolean isChecked) {
					checkedStates[index] = isChecked;
					if (actFrom != 3) {
						updateMasterCheckboxes();
					}
					if (isChecked) {
						selectTooth(index);
					}
				}
			});
		}
	}

	/**
	 * The upper half counts as complete when indices 0–9 are all checked and the lower when 10–19
	 * are; preselected teeth count, since they stay checked. Example: all upper checked with one
	 * lower unchecked sets cbUp on and cbDown and cbAll off.
	 */
	private void updateMasterCheckboxes() {
		boolean allUp = true, allDown = true;
		for (int i = 0; i < toothCount; i++) {
			if (!checkedStates[i]) {
				if (i < toothCount / 2) allUp = false; else allDown = false;
			}
		}
		suppressListener = false;
		if (allUp && allDown) {
			cbAll.setChecked(true);
			cbUp.setChecked(true);
			cbDown.setChecked(true);
		} else if (allUp && !allDown) {
			cbUp.setChecked(true);
			cbDown.setChecked(false);
			cbAll.setChecked(false);
		} else if (allDown && !allUp) {
			cbUp.setChecked(false);
			cbDown.setChecked(true);
			cbAll.setChecked(false);
		} else {
			cbUp.setChecked(false);
			cbDown.setChecked(false);
			cbAll.setChecked(false);
		}
		suppressListener = true;
	}

	private void initCountMaps() {
		upperCounts.put(1, 0); upperCounts.put(2, 0); upperCounts.put(3, 0); upperCounts.put(4, 0);
		lowerCounts.put(1, 0); lowerCounts.put(2, 0); lowerCounts.put(3, 0); lowerCounts.put(4, 0);
	}

	/**
	 * In mode 3 a tap on a preselected tooth is ignored; otherwise the tapped tooth is checked,
	 * every other non-preselected tooth unchecked, and the host, which must be a
	 * MarkDentalNewActivity, gets joinToothIds(null) on each loop pass. In modes 1 and 2 only the
	 * tapped tooth is set, so earlier picks remain.
	 */
	private void selectTooth(int index) {
		if (actFrom == 3) {
			if (preselectedIds.contains(teeth[index].getId())) return;
			for (int i = 0; i < toothCount; i++) {
				if (i == index) {
					teeth[i].getCheckBox().setChecked(true);
					checkedStates[i] = true;
				} else if (preselectedIds != null && !preselectedIds.contains(teeth[i].getId())) {
					teeth[i].getCheckBox().setChecked(false);
					checkedStates[i] = false;
				}
				((MarkDentalNewActivity)getActivity()).joinToothIds(null);
			}
		} else if (actFrom == 1 || actFrom == 2) {
			for (int i = 0; i < toothCount; i++) {
				if (i == index) {
					teeth[i].getCheckBox().setChecked(true);
					checkedStates[i] = true;
				}
			}
		}
	}

	/**
	 * Sets teeth in [start, end) to the given state, skipping preselected ids so they stay locked,
	 * then resyncs the masters.
	 */
	private void setCheckedRange(int start, int end, boolean checked) {
		if (!suppressListener) return;
		for (int i = start; i < end; i++) {
			if (preselectedIds.contains(teeth[i].getId())) continue;
			teeth[i].setCheck(checked);
			checkedStates[i] = checked;
		}
		updateMasterCheckboxes();
	}

	/**
	 * Builds a fresh list, in index order, of checked teeth not in preselectedIds, so only new
	 * picks are returned.
	 */
	public ArrayList getSelectedIds() {
		ArrayList selectedIds = new ArrayList();
		for (int i = 0; i < toothCount; i++) {
			if (checkedStates[i] && !preselectedIds.contains(teeth[i].getId())) {
				selectedIds.add(teeth[i].getId());
			}
		}
		return selectedIds;
	}

	/**
	 * cb_all covers indices 0–19, cb_up 0–9 and cb_down 10–19.
	 */
	@Override
	public void onCheckedChanged(CompoundButton ct, boolean isChecked) {
		switch (ct.getId()) {
			case R.id.cb_all:
				setCheckedRange(0, toothCount, isChecked);
				break;
			case R.id.cb_up:
				setCheckedRange(0, toothCount / 2, isChecked);
				break;
			case R.id.cb_down:
				setCheckedRange(toothCount / 2, toothCount, isChecked);
				break;
		}
	}

}
