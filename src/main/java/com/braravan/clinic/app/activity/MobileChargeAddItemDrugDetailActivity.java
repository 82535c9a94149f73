/*
 * Shows a form for entering a drug item's details, with up to three numeric rows and a selector
 * row, and closes on back or confirm. onCreate binds the views, then setUpViews picks the row
 * layout from mode and fills the spinner. The overridden initViews configures the title bar.
 * Nothing entered is read or passed back by this class.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

public class MobileChargeAddItemDrugDetailActivity extends PASwipeBackActivity {

    @BindView(R.id.des1)
    TextView des1;
    @BindView(R.id.edit1)
    EditText edit1;
    @BindView(R.id.unit1)
    TextView unit1;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.des2)
    TextView des2;
    @BindView(R.id.edit2)
    EditText edit2;
    @BindView(R.id.unit2)
    TextView unit2;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.des3)
    TextView des3;
    @BindView(R.id.edit3)
    EditText edit3;
    @BindView(R.id.unit3)
    TextView unit3;
    @BindView(R.id.lin3)
    LinearLayout lin3;
    @BindView(R.id.des4)
    TextView des4;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.sel_lin)
    LinearLayout selLin;

    /**
     * Starts at 1 and nothing in this class changes it, so the other branch of setUpViews only
     * runs if mode is set before onCreate.
     */
    int mode = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_charge_add_drug_detail;
    }

    private void setUpViews()
    {
        // Mode 1 labels all four rows and uses g for the three units; any other mode keeps only
        // the first row, relabelled as box, and hides rows two and three and the selector row.
        if(mode == 1)
        {
            des1.setText(getString(R.string.dose_des));
            des2.setText(getString(R.string.dose_num));
            des3.setText(getString(R.string.amount));
            des4.setText(getString(R.string.decoction));
            unit1.setText("g");
            unit2.setText("g");
            unit3.setText("g");
        }else{
            des1.setText(getString(R.string.box));
            unit1.setText("g");
            lin2.setVisibility(View.GONE);
            lin3.setVisibility(View.GONE);
            selLin.setVisibility(View.GONE);
        }

        // Nine options are generated, with suffixes 0 through 8; items belongs to this instance
        // and is filled once per onCreate, so recreating the activity does not repeat them.
        for(int i = 0;i<9;i++)
        {
            items.add("先煎还煮 "+i);
        }
        // The closed spinner and its drop-down list use different row layouts.
        adapter = new ArrayAdapter<>(this, R.layout.item_mobile_charge_add_med_spinner,items);
        adapter.setDropDownViewResource(R.layout.item_mobile_charge_add_med);
        spinner.setAdapter(adapter);

        // Both selection callbacks are empty, so the chosen option is held only by the spinner
        // itself.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    @Override
    protected void initViews() {
        super.initViews();
        // The back button only finishes, with no result set.
        titleBar.setTopTitle(R.string.add_des);
        titleBar.setBackgroundColorRes(R.color.white);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    private ArrayAdapter<String> adapter;
    /**
     * Raw List, filled in setUpViews before the adapter wraps it.
     */
    private List items = new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before setUpViews, which reads the bound views.
        ButterKnife.bind(this);
        setUpViews();
    }

    /**
     * Confirm closes the screen without reading the edit fields or the spinner choice.
     */
    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        finish();
    }
}
