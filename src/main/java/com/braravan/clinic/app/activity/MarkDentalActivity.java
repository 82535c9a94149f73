/*
 * Tooth chart screen: finishWithResult collects the checked teeth that are not already recorded in
 * the dental examination. Depending on mode, it forwards them to ToothInspectionActivity or
 * returns them as the activity result. initSelectedTeeth fills selectedToothIds from the
 * examination's tooth entries, ToothConfirmListener passes the dialog's chosen inspection project
 * to finishWithResult, and ToothProjectCallback fills toothProjects.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.bean.DentalExaminationBean;
import com.braravan.clinic.app.bean.ToothInspectionProjectBean;
import com.braravan.clinic.app.view.dialog.ToothInspectionDialog;
import com.braravan.clinic.app.widget.DentalView;

import java.util.ArrayList;

public class MarkDentalActivity extends BraraVanBaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.rl_tooth) RelativeLayout rlTooth;
    @BindView(R.id.contain) RelativeLayout contain;
    @BindView(R.id.cb_up) CheckBox cbUp;
    @BindView(R.id.cb_down) CheckBox cbDown;
    @BindView(R.id.cb_all) CheckBox cbAll;

    private double viewWidth;
    private double viewHeight;
    /**
     * Parallel arrays: toothChecked[i] is the state of toothViews[i], and the loops below read
     * only the first toothCount entries.
     */
    private DentalView[] toothViews;
    private Boolean[] toothChecked;
    private double scaleFactor = 1.4;
    private int toothCount;
    private boolean allowMultiple = true;
    /**
     * Ids of teeth already in dentalExamination; they are left out of every returned selection.
     */
    private ArrayList<Integer> selectedToothIds = new ArrayList<>();
    /**
     * 0 by default; finishWithResult acts on 1, 2 and 3 only, and any other value just finishes.
     */
    public int mode = 0;
    private String toothPosition = "";
    private String toothRemark = "";
    private DentalExaminationBean dentalExamination;
    ArrayList<ToothInspectionProjectBean> toothProjects ;
    /**
     * 1 marks a child patient; ToothProjectCallback then drops the items not meant for children.
     */
    int patientType;
    /**
     * Sent back as the "position" extra in mode 3.
     */
    private int position;

    @Override
    protected void initViews() {
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initCheckBoxes() {

    }

    private void bindCheckBoxes() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    private void setupListeners() {

    }

    private void resetTeethState() {
    }

    private void initLayout() {

    }

    private void initTeeth() {

    }

    private void initDentalViews() {

    }

    private void updateCheckBoxes() {

    }

    private void setToothState(int i, int view, boolean isSel) {

    }

    private void onToothClicked(int i) {

    }

    private void finishWithResult(ToothInspectionProjectBean toothInspectionProject) {

        // Checked teeth minus those already recorded; e.g. checked ids 11, 12 and 21 with 12
        // recorded give [11, 21].
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < toothCount; i++) {
            if (toothChecked[i] && !selectedToothIds.contains(toothViews[i].getId())) {
                list.add(toothViews[i].getId());
            }
        }
        // The intent is only returned in modes 2 and 3; mode 1 passes the list straight to
        // ToothInspectionActivity.
        Intent intent = new Intent();
        intent.putIntegerArrayListExtra("toothArray", list);
        intent.putExtra("toothInspectionProjectBean", toothInspectionProject);
        if (mode == 1) { // 跳转到补录牙位数组Activity
            ToothInspectionActivity.launchWithTeeth(this, ToothInspectionActivity.ACT_FROM_TOOTH_ARRAY, patientType, toothPosition, toothRemark, dentalExamination, list,
                    toothInspectionProject);
        } else if (mode == 2) { // 返回到补录牙位数组Activity
            // An empty list reports RESULT_CANCELED, so the caller receives no extras.
            if (list.size() != 0)
            setResult(RESULT_OK, intent);
            else
                setResult(RESULT_CANCELED);

        } else if (mode == 3) { // 返回到补录单颗牙的Activity
            // Only the first new tooth goes back in mode 3, as a string; with an empty list the
            // result is RESULT_CANCELED and this intent is not delivered.
            intent.putExtra("position", position);
            if (list.size() != 0)
                intent.putExtra("toothId", String.valueOf(list.get(0)));

            if (list.size() != 0)
                setResult(RESULT_OK, intent);
            else
                setResult(RESULT_CANCELED);
        }
        // Every mode finishes here, including mode 1 after starting the next screen.
        finish();
    }

    private void loadToothProjects() {
    }

    /**
     * Same filter as finishWithResult, with the ids as strings.
     */
    private ArrayList<String> getSelectedToothIds() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < toothCount; i++) {
            if (toothChecked[i] && !selectedToothIds.contains(toothViews[i].getId())) {
                list.add(String.valueOf(toothViews[i].getId()));
            }
        }
        return list;
    }

    // 初始化牙位数组
    private ArrayList<Integer> initSelectedTeeth() {

        // The list is cleared in place, so the reference returned earlier stays valid.
        if (selectedToothIds == null) {
            selectedToothIds = new ArrayList<>();
        } else {
            selectedToothIds.clear();
        }
        if (dentalExamination != null && dentalExamination.teethValue != null) {
            for (int i = 0; i < dentalExamination.teethValue.size(); i++) {
                // toothId is a string; a non-numeric id makes Integer.parseInt throw
                // NumberFormatException.
                selectedToothIds.add(Integer.parseInt(dentalExamination.teethValue.get(i).toothId));
            }
        }
        return selectedToothIds;
    }

    /**
     * Passes ToothInspectionDialog's confirmed project to finishWithResult, which a nested class
     * may call although it is private.
     */
    static class ToothConfirmListener implements ToothInspectionDialog.ConfirmListener {
        final MarkDentalActivity activity;

        ToothConfirmListener(MarkDentalActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onConfirm(ToothInspectionProjectBean toothInspectionProjectBean) {
            activity.finishWithResult(toothInspectionProjectBean);
        }
    }

}
