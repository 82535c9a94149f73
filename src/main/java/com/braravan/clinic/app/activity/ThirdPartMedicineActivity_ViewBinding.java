/*
 * Binds the list view of the third-party drug screen: it finds the required view, stores it in the
 * activity's field and forwards every item click to the activity's onItemClick with the same four
 * arguments.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ThirdPartMedicineActivity_ViewBinding implements Unbinder {
    private ThirdPartMedicineActivity target;
    private View lvThirdPartView;


    public ThirdPartMedicineActivity_ViewBinding(final ThirdPartMedicineActivity target, View view) {
        this.target = target;
        // The local lvThirdPartView shadows the field of the same name; it is copied into the
        // field two lines below.
        View lvThirdPartView = Utils.findRequiredView(view, R.id.lv_third_part, "field 'lvThirdPart' and method 'onItemClick'");

        target.lvThirdPart = Utils.castView(lvThirdPartView, R.id.lv_third_part, "field 'lvThirdPart'", ListView.class);
        this.lvThirdPartView = lvThirdPartView;
        ((AdapterView<?>) lvThirdPartView).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onItemClick(parent, itemView, position, id);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
