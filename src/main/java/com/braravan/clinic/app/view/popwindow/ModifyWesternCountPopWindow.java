/*
 * Declares the same ten view fields as the newer dose popup but has no constructor, layout or
 * listeners of its own, so these fields are filled only when a binder is applied to it from
 * outside.
 */
package com.braravan.clinic.app.view.popwindow;

import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.AddSubtractView;

public class ModifyWesternCountPopWindow extends PopupWindow {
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
 
}
