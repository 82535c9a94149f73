/*
 * Lists the drugs handed over in the launching bundle and opens the detail screen for the row
 * tapped. The act_from extra, -1 by default, is read in initViews and decides in onItemClick
 * whether MedicineInfoActivity starts with the extra argument 1 or in its plain form.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.adapter.DrugStorageListAdapter;
import com.braravan.clinic.app.bean.DrugInitBean;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.IntentUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThirdPartMedicineActivity extends BraraVanBaseActivity {
    @BindView(R.id.lv_third_part)
    ListView lvThirdPart;
    private List<DrugInitBean> drugList;
    private DrugStorageListAdapter drugAdapter;
    private int actFrom = -1;

    public static void start(Context context, List<DrugInitBean> drugList) {
        startFrom(context, drugList, -1);
    }

    /**
     * from 1 makes taps open the details with the extra argument 1; any other value, such as
     * start's -1, uses the plain form.
     */
    public static void startFrom(Context context, List<DrugInitBean> drugList, int from) {
        Bundle bundle = new Bundle();
        // The list is stored as Serializable, so it must be a serializable list such as an
        // ArrayList, or the cast throws ClassCastException.
        bundle.putSerializable("third_part_beans", (Serializable) drugList);
        bundle.putInt("act_from", from);
        ActivityNavigator.startActivity(context, ThirdPartMedicineActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_third_part_medicine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Lists the third-party library drugs the scanner found for one barcode, in the order given,
     * so a row's position is its index in drugList.
     */
    @Override
    protected void initViews() {
        drugList = (List<DrugInitBean>) IntentUtils.getSerializableExtra(this, "third_part_beans");
        // A missing list shows an empty screen instead of failing.
        if (drugList == null) {
            drugList = new ArrayList<>();
        }
        actFrom = IntentUtils.getIntExtra(this, "act_from", -1);
        drugAdapter = new DrugStorageListAdapter(this, drugList);
        lvThirdPart.setAdapter(drugAdapter);
    }

    @OnItemClick(R.id.lv_third_part)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (actFrom == 1) {
            // position indexes drugList directly because the adapter was built from the same list.
            MedicineInfoActivity.start(ThirdPartMedicineActivity.this, drugList.get(position), 1);
        } else {
            MedicineInfoActivity.start(ThirdPartMedicineActivity.this, drugList.get(position));
        }
    }
}
