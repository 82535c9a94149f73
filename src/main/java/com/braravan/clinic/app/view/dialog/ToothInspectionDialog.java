/*
 * Shows a bottom-anchored sheet where a clinician picks a tooth's inspection findings from a
 * three-level tree: first category, then second level, then third-level symptoms. The caller hands
 * over the categories, optional tag texts and a previous result before showing it. initAdapters
 * then clears every selection flag and restores the earlier picks by name. The click handlers
 * write isSelected and hasThirdData flags straight onto the shared beans and keep
 * selectedFirstIndex and selectedSecondIndex pointing at the visible branch. Confirm checks those
 * flags and passes the selected first-level bean to the listener.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.adapter.DentalTreatAdapter;
import com.braravan.clinic.app.adapter.InspectionFirstDesAdapter;
import com.braravan.clinic.app.adapter.InspectionSecondDesAdapter;
import com.braravan.clinic.app.adapter.InspectionThirdDesAdapter;
import com.braravan.clinic.app.bean.TeethBean;
import com.braravan.clinic.app.bean.ToothInspectionProjectBean;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.ToastUtils;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.widget.HorizontalListView;
import com.braravan.clinic.app.widget.cloudtab.TagCloudLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ToothInspectionDialog extends DialogFragment {

    @BindView(R.id.lv_first)
    HorizontalListView lvFirst;
    @BindView(R.id.lv_second)
    ListView lvSecond;
    @BindView(R.id.lv_third)
    ListView lvThird;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tag_tooth)
    TagCloudLayout tagTooth;
    @BindView(R.id.v_tag_tooth)
    View vTagLine;

    /**
     * Also serves as the fragment tag that show passes to the fragment manager.
     */
    private final String TAG = "ToothInspectionDialog";

    /**
     * The same list object lives for the whole dialog, and firstAdapter is built on it.
     * setProjects refills it in place rather than replacing it.
     */
    private ArrayList<ToothInspectionProjectBean> projects = new ArrayList<>();

    private InspectionFirstDesAdapter firstAdapter;
    private InspectionSecondDesAdapter secondAdapter;
    private InspectionThirdDesAdapter thirdAdapter;

    /**
     * Set only by show(FragmentActivity, ConfirmListener) and called once when confirm passes the
     * selection check.
     */
    private ConfirmListener listener;

    /**
     * 用于记录选中的一级和二级索引
     */
    private int selectedFirstIndex = 0, selectedSecondIndex = 0;

    /**
     * 记录已选中的三级病症名称及其互斥病症
     * 切换一级分类的时候要清空这个集合的数据
     */
    private Map<String, String> selectedSymptoms = new HashMap<>();

    /**
     * A previously saved result for this tooth. initAdapters matches it against projects by
     * category names to restore the picks.
     */
    private TeethBean teeth;

    /**
     * Extra texts shown as tags above the lists. The tag row stays hidden when this list is empty.
     */
    private ArrayList<String> toothTags = new ArrayList<>();

    public ToothInspectionDialog() {

    }

    public static ToothInspectionDialog newInstance() {
        ToothInspectionDialog fragment = new ToothInspectionDialog();
        return fragment;
    }

    /**
     * Keeps the listener before showing. If the fragment manager rejects the transaction with
     * IllegalStateException, the stack trace is printed and no dialog appears.
     */
    public void show(FragmentActivity activity, ConfirmListener listener) {
        this.listener = listener;
        try {
            show(activity.getSupportFragmentManager(), TAG);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void setTeeth(TeethBean teeth) {
        this.teeth = teeth;
    }

    /**
     * The elements are the caller's own beans, so the selection flags this dialog sets stay
     * visible on them after it closes.
     */
    public void setProjects(ArrayList<ToothInspectionProjectBean> p) {
        projects.clear();
        projects.addAll(p);
    }

    /**
     * Appends without clearing, so repeated calls accumulate tags.
     */
    public void addToothTags(ArrayList<String> s){
        toothTags.addAll(s);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Full width at the bottom of the screen, and a tap outside or the back key cancels it
        // without a listener call.
        Dialog dialog = new Dialog(getContext(), R.style.dialog_bottom);
        dialog.setContentView(R.layout.dialog_tooth_inspection);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Recreated by the system (after a rotation) it has neither its categories nor its
        // listener: it closes, and tapping the tooth opens it again.
        if (savedInstanceState != null && projects.isEmpty()) {
            dismissAllowingStateLoss();
            return dialog;
        }
        // Views must be bound before setupViews, which sets adapters and listeners on them.
        ButterKnife.bind(this, dialog);
        setupViews();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 初始化界面
     */
    private void setupViews() {
        // initAdapters reads projects.get(0), so projects must hold at least one category by now.
        firstAdapter = new InspectionFirstDesAdapter(getContext(), projects);
        initAdapters();

        lvFirst.setAdapter(firstAdapter);
        lvSecond.setAdapter(secondAdapter);
        lvThird.setAdapter(thirdAdapter);

        // An adapter already on the tag layout is reused and refilled. Otherwise a new one is made
        // on the same toothTags list.
        if (!ListUtils.isEmpty(toothTags)){
            tagTooth.setVisibility(View.VISIBLE);
            vTagLine.setVisibility(View.VISIBLE);
            if (tagTooth.getAdapter()!=null){
                ((DentalTreatAdapter.ToothTagAdapter)tagTooth.getAdapter()).setData(toothTags);
                tagTooth.getAdapter().notifyDataSetChanged();
            }else {
                tagTooth.setAdapter(new DentalTreatAdapter.ToothTagAdapter(getContext(),toothTags));
            }
        }

        /**
         * 一级节点点击
         */
        lvFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Tapping the current category does nothing. Another category first asks for
                // confirmation in a CommonDialog, and only its confirm button switches through
                // selectFirstCategory, which drops the picks under the old category.
                if (selectedFirstIndex != position){
                    CommonDialog.newInstance()
                            .setContent("\u5207\u6362\u7259\u9f7f\u6027\u8d28\u5c06\u6e05\u7a7a\u8fd9\u9897\u7259\u5df2\u9009\u4e2d\u7684\u75c5\u75c7\uff0c\u786e\u8ba4\u8981\u5207\u6362\u5417\uff1f")
                            .setConfirmButton("\u786e\u5b9a", new CommonDialog.ButtonClickListener() {
                                @Override
                                public void onClick(CommonDialog dialog) {
                                    selectFirstCategory(position);
                                }
                            })
                            .showInActivity(getActivity());
                }
            }
        });

        /**
         * 二级节点点击
         */
        lvSecond.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unselects every other second level of the current category. Their hasThirdData
                // and third picks are left as they are, so findings under several second levels
                // can be kept together.
                for (int i = 0; i < projects.get(selectedFirstIndex).getDwsDentalExamItemSecondLevels().size(); i++) {
                    if (i != position) {
                        if (projects.get(selectedFirstIndex).getDwsDentalExamItemSecondLevels().get(i).isSelected) {
                            projects.get(selectedFirstIndex).getDwsDentalExamItemSecondLevels().get(i).isSelected = false;
                        }
                    }
                }
                //如果position是被选中的，不做处理
                if (!projects.get(selectedFirstIndex).getDwsDentalExamItemSecondLevels().get(position).isSelected) {
                    projects.get(selectedFirstIndex).getDwsDentalExamItemSecondLevels().get(position).isSelected = true;
                    // Third-level clicks index into this second level, so the index must change
                    // together with the third list's data.
                    selectedSecondIndex = position;
                    thirdAdapter.setData(null);
                    thirdAdapter.setData(projects.get(selectedFirstIndex).getDwsDentalExamItemSecondLevels().get(position).getDwsDentalExamItemThirdLevels());
                    secondAdapter.notifyDataSetChanged();
                    thirdAdapter.notifyDataSetChanged();
                }
            }
        });

        /**
         * 三级节点点击
         */
        lvThird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Toggles the tapped symptom. An unselected one is selected only if no recorded
                // conflict list names it. A selected one is unselected and its conflict entry
                // dropped.
                if (!projects.get(selectedFirstIndex).getDwsDentalExamItemSecondLevels().get(selectedSecondIndex).getDwsDentalExamItemThirdLevels().get(position).isSelected) {
                    //检查互斥，是否已选中的病症相互排斥的
                    if (!isValidSelection(projects.get(selectedFirstIndex).getDwsDentalExamItemSecondLevels().get(selectedSecondIndex).getDwsDentalExamItemThirdLevels().get(position).getThirdCategaryName())) {
                        projects.get(selectedFirstIndex).getDwsDentalExamItemSecondLevels().get(selectedSecondIndex).getDwsDentalExamItemThirdLevels().get(position).isSelected = true;
                        // Only symptoms with a non-empty conflict string are recorded. A symptom
                        // without one never blocks later picks.
                        if (!StringUtils.isEmpty(projects.get(selectedFirstIndex).getDwsDentalExamItemSecondLevels().get(selectedSecondIndex).getDwsDentalExamItemThirdLevels().get(position).getMutexSymptoms())) {
                            selectedSymptoms.put(projects.get(selectedFirstIndex).getDwsDentalExamItemSecondLevels().get(selectedSecondIndex).getDwsDentalExamItemThirdLevels().get(position).getThirdCategaryName(), projects.get(selectedFirstIndex).getDwsDentalExamItemSecondLevels().get(selectedSecondIndex).getDwsDentalExamItemThirdLevels().get(position).getMutexSymptoms());
                        }
                    } else {
                        ToastUtils.showToast("\u4e0e\u5df2\u9009\u75c5\u75c7\u4e92\u65a5\uff01");
                    }
                } else {
                    //已选中的再次点击
                    projects.get(selectedFirstIndex).getDwsDentalExamItemSecondLevels().get(selectedSecondIndex).getDwsDentalExamItemThirdLevels().get(position).isSelected = false;
                    // Removing by name also works for symptoms that were never recorded, because
                    // HashMap.remove just returns null for them.
                    selectedSymptoms.remove(projects.get(selectedFirstIndex).getDwsDentalExamItemSecondLevels().get(selectedSecondIndex).getDwsDentalExamItemThirdLevels().get(position).getThirdCategaryName());
                }

                thirdAdapter.notifyDataSetChanged();

                /**
                 * 判断是否有三级节点被选中，如果有，将二级节点的标志位hasThirdData设为true
                 */
                projects.get(selectedFirstIndex).getDwsDentalExamItemSecondLevels().get(selectedSecondIndex).hasThirdData = false;
                for (ToothInspectionProjectBean.DwsDentalExamItemSecondLevelsBean.DwsDentalExamItemThirdLevelsBean thirdLevelsBean : projects.get(selectedFirstIndex).getDwsDentalExamItemSecondLevels().get(selectedSecondIndex).getDwsDentalExamItemThirdLevels()) {
                    if (thirdLevelsBean.isSelected) {
                        projects.get(selectedFirstIndex).getDwsDentalExamItemSecondLevels().get(selectedSecondIndex).hasThirdData = true;
                        break;
                    }
                }
                // The second list is refreshed because hasThirdData on the current second level
                // may just have changed.
                secondAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 选中一级条目
     *
     * @param position
     */
    private void selectFirstCategory(int position) {
        //清空之前的选中状态
        for (int i = 0; i < projects.size(); i++) {
            // Only the category currently flagged isSelected is reset, and within it only the
            // second levels marked hasThirdData. Their selection and all their third-level picks
            // are cleared.
            if (projects.get(i).isSelected) {
                projects.get(i).isSelected = false;
                int size2 = projects.get(i).getDwsDentalExamItemSecondLevels() == null ? 0 : projects.get(i).getDwsDentalExamItemSecondLevels().size();
                //清除二级节点的选中标志，并去掉3级节点的选中情况
                for (int j = 0; j < size2; j++) {
                    if (projects.get(i).getDwsDentalExamItemSecondLevels().get(j).hasThirdData) {
                        projects.get(i).getDwsDentalExamItemSecondLevels().get(j).isSelected = false;
                        projects.get(i).getDwsDentalExamItemSecondLevels().get(j).hasThirdData = false;
                        int size3 = projects.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels() == null ? 0 : projects.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().size();
                        for (int k = 0; k < size3; k++) {
                            if (projects.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().get(k).isSelected) {
                                projects.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().get(k).isSelected = false;
                            }
                        }
                    }
                }
            }
        }

        //清空已选病症的互斥记录
        selectedSymptoms.clear();

        //设置新的选中数据
        selectedFirstIndex = position;
        // Third-level clicks restart at the first second level. When the new category has none,
        // both lists are emptied and nothing is selected below it.
        selectedSecondIndex = 0;
        projects.get(position).isSelected = true;
        if (projects.get(position).getDwsDentalExamItemSecondLevels() == null || projects.get(position).getDwsDentalExamItemSecondLevels().size() <= 0) {
            secondAdapter.setData(null);
            thirdAdapter.setData(null);
        } else {
            projects.get(position).getDwsDentalExamItemSecondLevels().get(0).isSelected = true;
            // firstAdapter gets the same projects list again so the moved first-level selection is
            // drawn.
            firstAdapter.setData(projects);
            secondAdapter.setData(projects.get(position).getDwsDentalExamItemSecondLevels());
            thirdAdapter.setData(projects.get(position).getDwsDentalExamItemSecondLevels() == null || projects.get(position).getDwsDentalExamItemSecondLevels().size() <= 0 ? null : projects.get(position).getDwsDentalExamItemSecondLevels().get(0).getDwsDentalExamItemThirdLevels());
        }
        firstAdapter.notifyDataSetChanged();
        secondAdapter.notifyDataSetChanged();
        thirdAdapter.notifyDataSetChanged();
    }

    /**
     * 检查选择互斥
     *
     * @param selectSymptom
     * @return true表示互斥不可选择
     */
    private boolean isValidSelection(String selectSymptom) {
        // Returns true when the name appears inside the conflict string of any recorded symptom. A
        // true result blocks the pick. The test is String.contains, so, for example, the name "AB"
        // also matches a stored string such as "ABC,D".
        if (selectedSymptoms != null && selectedSymptoms.size() > 0) {
            for (Map.Entry<String, String> entry : selectedSymptoms.entrySet()) {
                if (entry != null && !StringUtils.isEmpty(entry.getValue())) {
                    if (entry.getValue().contains(selectSymptom)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 初始化条目以及adapter
     */
    private void initAdapters() {
        //生成adapter
        secondAdapter = new InspectionSecondDesAdapter(getContext(), projects.get(0).getDwsDentalExamItemSecondLevels());
        // Both adapters first show the first category, with its first second level's symptoms or
        // none. The restore below may then swap their data.
        thirdAdapter = new InspectionThirdDesAdapter(getContext(), projects.get(0).getDwsDentalExamItemSecondLevels() == null || projects.get(0).getDwsDentalExamItemSecondLevels().size() <= 0 ? null : projects.get(0).getDwsDentalExamItemSecondLevels().get(0).getDwsDentalExamItemThirdLevels());
        /**
         * 将所有节点的选中的状态清空
         */
        for (int i = 0; i < projects.size(); i++) {
            // Starts from a clean tree, so flags left on the beans by an earlier showing do not
            // leak into this one.
            projects.get(i).isSelected = false;
            int size2 = projects.get(i).getDwsDentalExamItemSecondLevels() == null ? 0 : projects.get(i).getDwsDentalExamItemSecondLevels().size();
            for (int j = 0; j < size2; j++) {
                projects.get(i).getDwsDentalExamItemSecondLevels().get(j).isSelected = false;
                projects.get(i).getDwsDentalExamItemSecondLevels().get(j).hasThirdData = false;
                int size3 = projects.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels() == null ? 0 : projects.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().size();
                for (int k = 0; k < size3; k++) {
                    projects.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().get(k).isSelected = false;
                }
            }
        }
        // Restores by name. Only the first entry of teeth.secondCategary becomes the selected
        // second level (selectedSecondIndex) and drives the third list. Later matches are only
        // marked hasThirdData, so they count for confirm. A matched second level gets hasThirdData
        // even when none of its third names match. teeth.secondCategary must be non-null.
        if (teeth != null && !StringUtils.isEmpty(teeth.firstCategaryName)) {
            // Categories are matched by name. Each non-matching category is unselected, and when
            // several share the name, the last match sets selectedFirstIndex.
            for (int i = 0; i < projects.size(); i++) {
                if (projects.get(i).getFirstCategaryName().equals(teeth.firstCategaryName)) {
                    selectedFirstIndex = i;
                    projects.get(i).isSelected = true;
                    secondAdapter.setData(projects.get(i).getDwsDentalExamItemSecondLevels());
                    // For example, saved second levels [P, Q]: P is selected, P's symptoms fill
                    // the third list and P gets hasThirdData. Q only gets hasThirdData, with its
                    // matching symptoms ticked.
                    if (teeth.secondCategary.size() > 0) {
                        for (int k = 0; k < teeth.secondCategary.size(); k++) {
                            int size2 = projects.get(i).getDwsDentalExamItemSecondLevels() == null ? 0 : projects.get(i).getDwsDentalExamItemSecondLevels().size();
                            for (int j = 0; j < size2; j++) {
                                if (teeth.secondCategary.get(k).secondCategaryName.equals(projects.get(i).getDwsDentalExamItemSecondLevels().get(j).getSecondCategaryName())) {
                                    if (k == 0) {
                                        selectedSecondIndex = j;
                                        projects.get(i).getDwsDentalExamItemSecondLevels().get(j).isSelected = true;
                                        projects.get(i).getDwsDentalExamItemSecondLevels().get(j).hasThirdData = true;
                                        thirdAdapter.setData(projects.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels());
                                    } else {
                                        projects.get(i).getDwsDentalExamItemSecondLevels().get(j).isSelected = false;
                                        projects.get(i).getDwsDentalExamItemSecondLevels().get(j).hasThirdData = true;
                                    }
                                    // Saved third names are compared exactly against each symptom
                                    // of the matched second level. A saved name with no match is
                                    // ignored.
                                    if (teeth.secondCategary.get(k).thirdCategary.size() > 0) {
                                        for (int x = 0; x < teeth.secondCategary.get(k).thirdCategary.size(); x++) {
                                            int size3 = projects.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels() == null ? 0 : projects.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().size();
                                            for (int y = 0; y < size3; y++) {
                                                if (teeth.secondCategary.get(k).thirdCategary.get(x).equals(projects.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().get(y).getThirdCategaryName())) {
                                                    projects.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().get(y).isSelected = true;
                                                    // A restored pick takes part in the conflict check as a tapped one does.
                                                    if (!StringUtils.isEmpty(projects.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().get(y).getMutexSymptoms())) {
                                                        selectedSymptoms.put(projects.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().get(y).getThirdCategaryName(), projects.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().get(y).getMutexSymptoms());
                                                    }
                                                }
                                            }
                                        }
                                    } else if (k == 0) {
                                        // The first saved second level has no saved symptoms, so
                                        // the third list is emptied even though that second level
                                        // is selected.
                                        thirdAdapter.setData(null);
                                    }
                                }
                            }
                        }
                    } else {
                        // A saved category without second levels leaves the third list empty.
                        thirdAdapter.setData(null);
                    }
                } else {
                    projects.get(i).isSelected = false;
                }
            }
        } else {
            // With no previous result, the dialog defaults to the first category and its first
            // second level, and no symptoms are picked.
            for (int i = 0; i < projects.size(); i++) {
                if (projects.get(i).isSelected) {
                    projects.get(i).isSelected = false;
                }
                int size2 = projects.get(i).getDwsDentalExamItemSecondLevels() == null ? 0 : projects.get(i).getDwsDentalExamItemSecondLevels().size();
                for (int j = 0; j < size2; j++) {
                    if (projects.get(i).getDwsDentalExamItemSecondLevels().get(j).isSelected) {
                        projects.get(i).getDwsDentalExamItemSecondLevels().get(j).isSelected = false;
                    }
                    int size3 = projects.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels() == null ? 0 : projects.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().size();
                    for (int k = 0; k < size3; k++) {
                        if (projects.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().get(k).isSelected) {
                            projects.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().get(k).isSelected = false;
                        }
                    }
                }
            }

            selectedFirstIndex = 0;
            projects.get(selectedFirstIndex).isSelected = true;
            // Requires the first category to have at least one second level.
            projects.get(selectedFirstIndex).getDwsDentalExamItemSecondLevels().get(0).isSelected = true;

            //生成adapter
            secondAdapter = new InspectionSecondDesAdapter(getContext(), projects.get(selectedFirstIndex).getDwsDentalExamItemSecondLevels());
            // New adapters replace the ones created at the top of this method. setupViews attaches
            // them only after this returns.
            thirdAdapter = new InspectionThirdDesAdapter(getContext(), projects.get(0).getDwsDentalExamItemSecondLevels() == null || projects.get(0).getDwsDentalExamItemSecondLevels().size() <= 0 ? null : projects.get(0).getDwsDentalExamItemSecondLevels().get(0).getDwsDentalExamItemThirdLevels());
        }
    }

    /**
     * Returns the first category flagged isSelected, or null when none is flagged.
     */
    private ToothInspectionProjectBean getSelectedProject() {
        for (int i = 0; i < projects.size(); i++) {
            if (projects.get(i).isSelected) {
                return projects.get(i);
            }
        }
        return null;
    }

    /**
     * Cancel closes without calling the listener. Confirm closes and reports only after the
     * selection check passes.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                ToothInspectionDialog.this.dismiss();
                break;
            case R.id.tv_confirm:
                //检查是否有选中的
                if (!isValidSelection(getSelectedProject())) {
                    ToastUtils.showToast("\u60a8\u8fd8\u672a\u9009\u62e9\u75c5\u75c7");
                    return;
                }
                // The listener gets the bean itself. Its second and third levels carry the
                // isSelected and hasThirdData flags that describe what was picked.
                ToothInspectionDialog.this.dismiss();
                listener.onConfirm(getSelectedProject());
                break;
        }
    }

    /**
     * 有效的选择
     *
     * @param project
     * @return
     */
    private boolean isValidSelection(ToothInspectionProjectBean project) {
        // Accepts a selected category with a non-empty name in three cases: it has no second
        // levels; a second level is marked hasThirdData; or the selected second level has a ticked
        // symptom or no symptom list. For example, one selected second level with unticked
        // symptoms and no hasThirdData fails, and confirm shows a toast.
        if (project == null) {
            return false;
        }
        // The double negation requires a non-empty first-level name.
        if (!project.isSelected || !(!TextUtils.isEmpty(project.getFirstCategaryName()))) {
            return false;
        }
        if (ListUtils.isEmpty(project.getDwsDentalExamItemSecondLevels())) {
            return true;
        }
        for (ToothInspectionProjectBean.DwsDentalExamItemSecondLevelsBean secondLevelsBean : project.getDwsDentalExamItemSecondLevels()) {
            if (secondLevelsBean.hasThirdData) {
                return true;
            }
            // A selected second level without symptoms to choose counts as a finished pick by
            // itself.
            if (secondLevelsBean.isSelected) {
                if (!ListUtils.isEmpty(secondLevelsBean.getDwsDentalExamItemThirdLevels())) {
                    for (ToothInspectionProjectBean.DwsDentalExamItemSecondLevelsBean.DwsDentalExamItemThirdLevelsBean thirdLevelsBean : secondLevelsBean.getDwsDentalExamItemThirdLevels()) {
                        if (thirdLevelsBean.isSelected) {
                            return true;
                        }
                    }
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Receives the selected first-level bean on confirm. It is called after dismiss has been
     * requested.
     */
    public interface ConfirmListener {
        void onConfirm(ToothInspectionProjectBean data);
    }
}
