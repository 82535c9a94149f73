/*
 * Shows a full-screen popup for editing the dose of one western medicine entry, with a running
 * total beneath it. Builder collects the context, name, unit and starting value. The constructor
 * inflates and binds the layout, then writes those strings into the views. The caller then passes
 * the bean to setDrug. From then on the unit radio group and the add/subtract field both write
 * into that shared bean and recompute the total through DosageCalculator. The confirm button's
 * action comes from the caller through setEnsureListener.
 */
package com.braravan.clinic.app.view.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.WesternMedicineNewBean;
import com.braravan.clinic.app.presenter.DosageCalculator;
import com.braravan.clinic.app.widget.AddSubtractView;

public class ModifyWesternCountNewPopWindow extends PopupWindow {
    private Context context;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_edit)
    AddSubtractView ivEdit;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.btn_ensure)
    TextView btnEnsure;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_split)
    LinearLayout llSplit;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_split_unit)
    RadioButton tv_split_unit;
    @BindView(R.id.tv_inventory_unit)
    RadioButton tv_inventory_unit;
    @BindView(R.id.rg_split)
    RadioGroup rg_split;

    /**
     * Shared by both listeners: the radio group writes drugSplit and the edit field writes
     * drugDose straight into this object, so the caller's bean is changed in place. It is null
     * until setDrug runs, and either listener needs it set first.
     */
    WesternMedicineNewBean drug;

    public ModifyWesternCountNewPopWindow(Context context, Builder builder) {
        super(context, null, 0);
        // 设置布局的参数
        this.context = context;
        // Must come first, because it inflates and binds the view fields that the three setters
        // below write to.
        initView();

        setName(builder.name);
        setUnit(builder.unit);
        setEditValue(builder.value);
    }

    /**
     * Collects name, value and unit plus the context; build passes the builder itself to the
     * constructor, which reads the three strings once.
     */
    public static class Builder {
        private Context context;
        private String name;
        private String value;
        private String unit;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }


        public Builder setName(String name) {
            this.name = name;
            return this;
        }


        public ModifyWesternCountNewPopWindow build() {
            return new ModifyWesternCountNewPopWindow(context, this);
        }

        public Builder setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_modify_western_count, null);
        this.setContentView(view);
        // Binding happens here, so every view field stays null until initView has run.
        ButterKnife.bind(this, view);
        setAnimationStyle(R.style.popup_window_alpha_in_out);
        // Match-parent size makes the root view cover the whole screen, so its touch listener also
        // receives taps around the content panel.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets views inside the popup, such as the edit field, take input; update
        // applies the changed settings to a window that may already be showing.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // Consumes every touch that reaches the root view; on finger lift it compares the point
        // with the edges of llContent and dismisses the popup when any of the four comparisons
        // holds.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (motionEvent.getX() < llContent.getLeft() || motionEvent.getX() > llContent.getRight() ||
                            motionEvent.getY() > llContent.getTop() || motionEvent.getY() < llContent.getBottom()) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        // The empty listener still makes llContent clickable, so touches inside the panel are
        // consumed there and do not reach the root listener above.
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Switching units recomputes the total from the current bean: the split button sets
        // drugSplit to 1 and shows dispense units, the inventory button sets 0 and shows store
        // units, and the highlighted border moves to the chosen button.
        rg_split.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                switch (checkedId) {
                    case R.id.tv_split_unit:
                        drug.drugSplit = 1;
                        tvTotal.setText(String.valueOf(DosageCalculator.calcDispenseUnits(drug)));
                        tv_split_unit.setBackgroundResource(R.drawable.bg_common_corner_stroke_ff6602);
                        tv_inventory_unit.setBackgroundResource(R.color.transparent);
                        break;
                    case R.id.tv_inventory_unit:
                        drug.drugSplit = 0;
                        tvTotal.setText(String.valueOf(DosageCalculator.calcStoreUnits(drug)));
                        tv_inventory_unit.setBackgroundResource(R.drawable.bg_common_corner_stroke_ff6602);
                        tv_split_unit.setBackgroundResource(R.color.transparent);
                        break;
                }
            }
        });
    }

    /**
     * 刷新西药用量小计及单位选中状态
     */
    private void refreshTotal() {
        // Starts from the bean's stored totalQty, replacing any value the radio listener may just
        // have written, and highlights the inventory unit by default; only a splittable drug
        // already in split mode gets the split unit highlighted.
        tvTotal.setText(String.valueOf(drug.totalQty));
        tv_split_unit.setBackgroundResource(R.color.transparent);
        tv_inventory_unit.setBackgroundResource(R.drawable.bg_common_corner_stroke_ff6602);
        if (drug.isDrugUnitCanSplit == 1 && drug.drugSplit == 1) {
            tv_split_unit.setBackgroundResource(R.drawable.bg_common_corner_stroke_ff6602);
            tv_inventory_unit.setBackgroundResource(R.color.transparent);
        }
        // Each text change must parse as a double, since parseDouble throws on empty or
        // non-numeric text; the dose goes into the bean, and the total uses dispense units only
        // for a splittable drug in split mode, otherwise store units.
        ivEdit.setMyTextWatcher(new AddSubtractView.TextChangeListener() {
            @Override
            public void onTextChange(String values) {
                drug.drugDose = Double.parseDouble(values);
                if (drug.isDrugUnitCanSplit == 1 && drug.drugSplit == 1) {

                    tvTotal.setText(String.valueOf(DosageCalculator.calcDispenseUnits(drug)));
                } else {
                    tvTotal.setText(String.valueOf(DosageCalculator.calcStoreUnits(drug)));
                }
            }
        });
    }

    public String getEditValue() {
        return ivEdit.getEditValue();
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE; setDrug chooses it from
     * isDrugUnitCanSplit.
     */
    public void setSplitVisibility(int visibility) {
        llSplit.setVisibility(visibility);
    }

    /**
     * Replaces any earlier listener; nothing here dismisses the popup on confirm, so that is left
     * to the caller's listener.
     */
    public void setEnsureListener(View.OnClickListener listener) {
        btnEnsure.setOnClickListener(listener);
    }

    /**
     * The bean is stored before any button is checked because the radio listener reads drug.
     * Checking the button that matches drugSplit fires the group listener only if that button was
     * not already checked. refreshTotal then resets the total and installs the dose watcher.
     */
    public void setDrug(WesternMedicineNewBean bean) {
        this.drug = bean;

        if (bean.isDrugUnitCanSplit == 1) {//判断能否拆分展示拆分界面
            setSplitVisibility(View.VISIBLE);
            tv_split_unit.setText(bean.dispenseUnitName);
            tv_inventory_unit.setText(bean.storeUnitName);
            RadioButton button = bean.drugSplit == 1 ? tv_split_unit : tv_inventory_unit;
            button.setChecked(true);
        } else {
            setSplitVisibility(View.GONE);
        }
        refreshTotal();
    }

    public void setName(String name) {
        tvName.setText(name);
    }

    public AddSubtractView getEditView() {
        return ivEdit;
    }

    public void setUnit(String unit) {
        tvUnit.setText(unit);
    }

    public void setEditValue(String value) {
        ivEdit.setEditValue(value);
    }
}
