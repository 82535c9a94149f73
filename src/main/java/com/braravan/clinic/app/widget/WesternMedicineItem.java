/*
 * Shows one western-medicine row of a prescription and lets the user edit its dose, days,
 * frequency, usage and group through pickers and popups. bind stores the bean and runs bindData,
 * which builds the day and group choices, gives an empty row a group number, wires clicks to
 * onClick, then runs checkInventory and refreshLabels. After a frequency or day pick,
 * saveUsageDay, checkInventory and refreshLabels run in that order, so the shared group settings,
 * the stock flag and the labels follow the new value. Group settings are shared between rows
 * through the static prescription's usageFreDayMap, keyed by group number.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.WesternMedicineNewRecipeActivity;
import com.braravan.clinic.app.bean.UsageFreDayBean;
import com.braravan.clinic.app.bean.WesternMedicineNewBean;
import com.braravan.clinic.app.model.response.UsageFrequencyResponse;
import com.braravan.clinic.app.presenter.DosageCalculator;
import com.braravan.clinic.app.presenter.WesternPrescriptionPresenter;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.PiecesBottomChooseDialog;
import com.braravan.clinic.app.view.popwindow.ModifyWesternCountNewPopWindow;
import com.braravan.clinic.template.TemplateHolder;
import com.braravan.clinic.template.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WesternMedicineItem extends TemplateHolder implements View.OnClickListener {

    /**
     * Callbacks to the owner: refresh after shared group settings change, remove the row at a
     * position, and show a message text.
     */
    public interface WesternMedicineItemListener {
        void notifyDataChanged();

        void deleteItem(int position);

        void showMessage(String message);
    }

    WesternMedicineItemListener listener;

    private ModifyWesternCountNewPopWindow countPopWindow;
    private PiecesBottomChooseDialog chooseDialog;

    private WesternMedicineNewBean medicine;
    private List<UsageFrequencyResponse.Frequency> frequencyList;
    private List<UsageFrequencyResponse.Usage> usageList;
    private List<String> dayList;
    private List<String> groupNumList;

    /**
     * Passed unchanged to deleteItem once the user confirms; the owner sets it through
     * setDeletePosition.
     */
    private int deletePosition;
    /**
     * Passed to isOverDosage so the stock check knows which recipe this row belongs to.
     */
    private int recipeIndex;

    /**
     * Keeps its last value while autoSync is off, and checkInventory copies it into
     * medicine.inventory on every run that gets past its null guard.
     */
    private boolean stockShort = false;

    public WesternMedicineItem(Context context, View itemView) {
        super(context, itemView);
    }

    /**
     * The store-unit total is always recomputed. The displayed total uses dispense units only when
     * drugSplit is 1; otherwise it equals the store-unit total.
     */
    private void computeQty(WesternMedicineNewBean medicine){
        medicine.storeTotalQty = DosageCalculator.calcStoreUnits(medicine);
        medicine.totalQty = medicine.drugSplit==1?DosageCalculator.calcDispenseUnits(medicine):DosageCalculator.calcStoreUnits(medicine);
    }

    /**
     * Runs on every bind. Empty fields show placeholder strings from resources, and the frequency
     * label shows the remark rather than frequencyName.
     */
    private void bindData(){
        dayList = new ArrayList<>();//1-30
        for(int i=1;i<31;i++){
            dayList.add(String.valueOf(i));
        }
        groupNumList = new ArrayList<>();//1-15分组
        for(int i = 1; i<16;i++){
            groupNumList.add(String.valueOf(i));
        }
        String totalDay = medicine.totalDay;
        CharSequence drugUsageName = medicine.drugUsageName;
        String frequencyName = medicine.frequencyName;
        CharSequence remark = medicine.remark;


        ((WesternMedicineItemHolder) holder).dayText.setText(TextUtils.isEmpty(totalDay)? context.getResources().getText(R.string.day_sum) : String.format(context.getString(R.string.how_much_day),totalDay));
        ((WesternMedicineItemHolder) holder).usageText.setText(TextUtils.isEmpty(drugUsageName)? context.getResources().getText(R.string.usage) : drugUsageName);
        ((WesternMedicineItemHolder) holder).frequencyText.setText(TextUtils.isEmpty(remark) ? context.getResources().getText(R.string.frequency) : remark);
      // A row without a group gets one past the highest numeric group in the prescription; for
      // example, rows in groups 2 and 5 give "6". The bean is changed in place.
      if(TextUtils.isEmpty(medicine.groupNum)){
          medicine.groupNum = nextGroupNumber();
      }
        ((WesternMedicineItemHolder) holder).groupText.setText(medicine.groupNum);
        ((WesternMedicineItemHolder) holder).dayText.setOnClickListener(this);
        ((WesternMedicineItemHolder) holder).frequencyText.setOnClickListener(this);
        ((WesternMedicineItemHolder) holder).usageText.setOnClickListener(this);
        ((WesternMedicineItemHolder) holder).doseText.setOnClickListener(this);
        ((WesternMedicineItemHolder) holder).deleteIcon.setOnClickListener(this);
        ((WesternMedicineItemHolder) holder).groupText.setOnClickListener(this);
        // Quantities must be computed before refreshLabels, or the total label would show a stale
        // amount.
        checkInventory();
        refreshLabels();
    }

    /**
     * Only when usage, frequency, days and group are all filled does it store them under the group
     * number, replacing any earlier entry for that group, and then ask the owner to refresh.
     */
    private void saveUsageDay(){
        if(!TextUtils.isEmpty(medicine.drugUsageId) && !TextUtils.isEmpty(medicine.frequencyId)
                && !TextUtils.isEmpty(medicine.totalDay) && !TextUtils.isEmpty(medicine.groupNum)){
            UsageFreDayBean usageFreDayBean = UsageFreDayBean.conversion(medicine);
            WesternMedicineNewRecipeActivity.prescription.usageFreDayMap.put(medicine.groupNum, usageFreDayBean);
            listener.notifyDataChanged();
        }
    }

    private void refreshLabels() {
        ((WesternMedicineItemHolder) holder).nameText.setText(medicine.drugName + "(" + medicine.drugSpec + ")");
        // The unit follows the same drugSplit rule as computeQty, so the total and its unit match.
        String totalUnit = StringUtils2.formatUnit(medicine.drugSplit == 1 ? medicine.dispenseUnitName : medicine.storeUnitName);
        ((WesternMedicineItemHolder) holder).totalText.setText(context.getString(R.string.total_count) + medicine.totalQty + totalUnit);
        ((WesternMedicineItemHolder) holder).doseText.setText("剂量：" + medicine.drugDose + medicine.drugUnitName + "/次");
    }

    private void checkInventory(){
        // Without frequency or days no quantity can be derived, so the totals and the stock flag
        // stay as they were. Only null is checked here; an empty string still goes on to
        // computeQty.
        if(null==medicine.frequencyName||null==medicine.totalDay){
            return;
        }
        computeQty(medicine);
        // With autoSync off no stock check runs, and the previous stockShort value is kept.
        if(AppDataSync.autoSync){
            //按规则进行库存检查
            boolean insufficient = WesternPrescriptionPresenter.isOverDosage(medicine,recipeIndex);
            if(insufficient) {
                stockShort =true;
                showInsufficientStock();
            }else stockShort = false;
        }
        medicine.inventory = stockShort;
    }

    private void showInsufficientStock(){
        String msg = medicine.drugName+"的库存不足";
        if(!TextUtils.isEmpty(msg))listener.showMessage(msg);
    }

    private void showFrequencyDialog() {
        if(frequencyList==null) return;
        if(frequencyList.size()==0) return;

        // One dialog instance serves all four pickers. Each open replaces its item-click listener,
        // so the picker opened last decides what a selection does.
        if (null==chooseDialog) chooseDialog = new PiecesBottomChooseDialog(context);
        chooseDialog.setOnItemClickListener(new PiecesBottomChooseDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int index, Object object) {
                UsageFrequencyResponse.Frequency frequency = frequencyList.get(index);
                ((WesternMedicineItemHolder) holder).frequencyText.setText(frequency.remark);
                medicine.frequencyId = frequency.drugFrequencyId;
                medicine.frequencyName = frequency.drugFrequencyName;
                medicine.frequencyQty = frequency.drugFrequencyQty;
                medicine.remark = frequency.remark;
                saveUsageDay();
                checkInventory();
                refreshLabels();
            }
        });

        // Items of a kind are set only when the dialog reports it has none of that kind.
        if (!chooseDialog.hasFrequencyItems()) chooseDialog.setFrequencyItems(frequencyList);
        if (!chooseDialog.isShowing()) chooseDialog.show();
    }

    private void showDayDialog() {
        if(dayList==null) return;
        if(dayList.size()==0) return;

        if (chooseDialog == null) chooseDialog = new PiecesBottomChooseDialog(context);
        chooseDialog.setOnItemClickListener(new PiecesBottomChooseDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int index, Object object) {
                // The selected object is the day string itself, taken from dayList.
                String day = (String) object;
                ((WesternMedicineItemHolder) holder).dayText.setText(String.format(context.getString(R.string.how_much_day), day));
                medicine.totalDay = day;
                saveUsageDay();
                checkInventory();
                refreshLabels();
            }
        });

        if (!chooseDialog.hasDayItems()) chooseDialog.setDayItems(dayList);
        if (!chooseDialog.isShowing()) chooseDialog.show();
    }

    private void showGroupDialog(){
        if(groupNumList==null) return;
        if(groupNumList.size()==0) return;

        if (chooseDialog == null) chooseDialog = new PiecesBottomChooseDialog(context);
        chooseDialog.setOnItemClickListener(new PiecesBottomChooseDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int index, Object object) {
                //同一分组下的药品不能相同
                String groupNum = String.valueOf(groupNumList.get(index));
                String drugId = medicine.drugId;
                // Choosing the group the row already has does nothing.
                if(medicine.groupNum.equals(groupNum)) return;
                // A drug may appear only once in a group: if a row with the same drugId already
                // has the chosen group, a message is shown and the group stays unchanged. The loop
                // variable shadows the medicine field, so inside the loop medicine means each row
                // of the prescription.
                if(!TextUtils.isEmpty(drugId)){
                    for (WesternMedicineNewBean medicine: WesternMedicineNewRecipeActivity.prescription.recipeWestList){
                        if(!TextUtils.isEmpty(medicine.drugId)&&!TextUtils.isEmpty(medicine.groupNum)&& medicine.drugId.equals(drugId) && medicine.groupNum.equals(groupNum)){
                            listener.showMessage(String.format(context.getResources().getString(R.string.is_have_same_medicine),groupNum));
                            return;
                        }
                    }
                }
                medicine.groupNum = String.valueOf(groupNumList.get(index));
                ((WesternMedicineItemHolder) holder).groupText.setText(medicine.groupNum);
                // If the group already has saved settings, the row adopts them through conversion
                // and the owner refreshes. Otherwise this row's settings, if complete, become the
                // group's.
                if(!medicine.groupNum.isEmpty()){
                    if(WesternMedicineNewRecipeActivity.prescription.usageFreDayMap.containsKey(medicine.groupNum)){
                        UsageFreDayBean usageFreDayBean = WesternMedicineNewRecipeActivity.prescription.usageFreDayMap.get(medicine.groupNum);
                        UsageFreDayBean.conversion(medicine,usageFreDayBean);
                        listener.notifyDataChanged();
                    }else saveUsageDay();
                }
            }
        });
        if (!chooseDialog.hasGroupItems()) chooseDialog.setGroupItems(groupNumList);
        if (!chooseDialog.isShowing()) chooseDialog.show();
    }

    private void showUsageDialog() {
        if(usageList==null) return;
        if(usageList.size()==0) return;

        if (chooseDialog == null) chooseDialog = new PiecesBottomChooseDialog(context);
        chooseDialog.setOnItemClickListener(new PiecesBottomChooseDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int index, Object object) {
                UsageFrequencyResponse.Usage usage = usageList.get(index);
                ((WesternMedicineItemHolder) holder).usageText.setText(usage.drugUsageName);
                medicine.drugUsageId = usage.drugUsageId;
                medicine.drugUsageName = usage.drugUsageName;
                // Unlike frequency and days, a usage pick runs no inventory check or label
                // refresh.
                saveUsageDay();
            }
        });

        if (!chooseDialog.hasUsageItems()) chooseDialog.setUsageItems(usageList);
        if (!chooseDialog.isShowing()) chooseDialog.show();
    }

    public View bind(WesternMedicineNewBean medicine) {
        this.medicine = medicine;
        bindData();
        return itemView;
    }

    @Override
    public View bindItem(Object data) {
        return bind((WesternMedicineNewBean) data);
    }

    protected WesternMedicineItemHolder buildHolder(View itemView) {
        return new WesternMedicineItemHolder(itemView);
    }

    /**
     * The popup is built with the dose current at that time. The ensure handler clears
     * countPopWindow, so the next open rebuilds it with the current dose.
     */
    public void showEditCountDialog() {
        if (null == countPopWindow) {
            countPopWindow = new ModifyWesternCountNewPopWindow.Builder()
                    .setName(context.getString(R.string.dose_des))
                    .setUnit(medicine.drugUnitName + "/次")
                    .setValue(String.valueOf(medicine.drugDose))
                    .setContext(context)
                    .build();
            countPopWindow.getEditView().setInputTypeDecimal();
        }

        countPopWindow.setDrug(medicine);
        countPopWindow.setEnsureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // An empty entry sets the dose to 0, and it stays 0 because the parse below
                    // throws. Text that is not a number throws here and leaves the dose unchanged.
                    if (TextUtils.isEmpty(countPopWindow.getEditValue())||Double.parseDouble(countPopWindow.getEditValue()) <= 0) {
                        medicine.drugDose = 0;
                    }

                    medicine.drugDose = Double.parseDouble(countPopWindow.getEditValue());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    countPopWindow.getEditView().setHintSoftInpt();
                    countPopWindow.dismiss();
                    countPopWindow = null;
                    checkInventory();
                    refreshLabels();
                }
            }
        });
        countPopWindow.showAtLocation(itemView, Gravity.CENTER, 0, 0);
    }

    public void setDeletePosition(int deletePosition) {
        this.deletePosition = deletePosition;
    }

    public void setListener(WesternMedicineItemListener listener) {
        this.listener = listener;
    }

    public void setFrequencies(List<UsageFrequencyResponse.Frequency> frequencies) {
        this.frequencyList = frequencies;
    }

    /**
     * Returns the holder type that every cast of holder in this class expects.
     */
    @Override
    protected ViewHolder createHolder(View itemView) {
        return buildHolder(itemView);
    }

    /**
     * Deletion waits for a confirmation dialog. The context must be a FragmentActivity for the
     * cast to succeed.
     */
    public void confirmDelete() {
        final CommonDialog dialog = CommonDialog.newInstance();
        dialog.setTitleRes(R.string.toast_delete_western_medicine).setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(CommonDialog d) {
                listener.deleteItem(deletePosition);
            }
        });
        dialog.showInActivity(((FragmentActivity) context));
    }


    public void setRecipeIndex(int recipeIndex) {
        this.recipeIndex = recipeIndex;
    }

    public void setUsages(List<UsageFrequencyResponse.Usage> usages) {
        this.usageList = usages;
    }

    /**
     * Scans every row of the shared prescription. A group that does not parse as an integer counts
     * as 0, so with no numeric groups the result is "1". The maximum is incremented unless it is
     * exactly 999, which stays 999. The result can pass the 15 picker choices; for example, a
     * highest group of 20 gives "21".
     */
    public String nextGroupNumber(){
        int groupChoice=0;
        //获取到当前处方最大的分组
        for (WesternMedicineNewBean medicine: WesternMedicineNewRecipeActivity.prescription.recipeWestList){
            int currentChoice = 0;
            try{
              currentChoice = Integer.parseInt(medicine.groupNum);
            }catch (Exception e){
            }
            groupChoice = Math.max(groupChoice,currentChoice);
        }

        int nextChoice = groupChoice!=999 ? ++groupChoice:groupChoice;
        return String.valueOf(nextChoice);
    }
    /**
     * Dispatches on the view ids looked up by WesternMedicineItemHolder and wired in bindData. The
     * name and total views get no listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dose:
                showEditCountDialog();
                break;
            case R.id.tv_group:
                showGroupDialog();
                break;
            case R.id.tv_day:
                showDayDialog();
                break;
            case R.id.tv_frequency:
                showFrequencyDialog();
                break;
            case R.id.tv_usage:
                showUsageDialog();
                break;
            case R.id.iv_delete:
                confirmDelete();
                break;
        }
    }
}
