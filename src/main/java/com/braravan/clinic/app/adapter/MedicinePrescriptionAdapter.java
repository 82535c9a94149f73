/*
 * Fills each row of a prescription list with its date, prescription code, patient name and a
 * nested nine-grid of medicines. getView reuses rows through a ViewHolder stored as the view's
 * tag. It also reuses the nested MedicinePrescriptionItemAdapter, so scrolling swaps item lists
 * instead of building new grid adapters.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.model.response.MedicinePrescriptionResponse;
import com.braravan.clinic.app.utils.StringUtils2;
import com.ixtatro.ninegrid.NineGridView;

import java.util.List;

public class MedicinePrescriptionAdapter extends BaseListAdapter<MedicinePrescriptionResponse.MedicinePrescriptionResult.PrescriptionDataListResult> {

    public MedicinePrescriptionAdapter(Context context, List<MedicinePrescriptionResponse.MedicinePrescriptionResult.PrescriptionDataListResult> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row already carries its holder as its tag, which the else branch set when the
        // row was first inflated.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // Passing parent with attachToRoot false keeps the parent's layout params without
            // adding the row to it, because the list adds the row itself.
            convertView = inflater.inflate(R.layout.item_medicine_prescription, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        MedicinePrescriptionResponse.MedicinePrescriptionResult.PrescriptionDataListResult result = data.get(position);
        viewHolder.tvDate.setText(result.recipeDate);
        // The code and the patient name go through safeText before they are formatted into their
        // labelled text.
        viewHolder.tvPrescriptionCode.setText(String.format("处方单号：%s", StringUtils2.safeText(result.recipeCode)));
        viewHolder.tvPatientName.setText(String.format("患者：%s", StringUtils2.safeText(result.patientName)));
        // A fresh row gets a new grid adapter. A recycled row keeps its adapter, so its items are
        // replaced and notifyDataSetChanged makes the grid redraw, because setItems alone only
        // swaps the list.
        if (viewHolder.ngvMedicine.getAdapter() == null) {
            MedicinePrescriptionItemAdapter medicinePrescriptionItemAdapter = new MedicinePrescriptionItemAdapter(context, result.items);
            viewHolder.ngvMedicine.setAdapter(medicinePrescriptionItemAdapter);
        } else {
            MedicinePrescriptionItemAdapter medicinePrescriptionItemAdapter = (MedicinePrescriptionItemAdapter) viewHolder.ngvMedicine.getAdapter();
            medicinePrescriptionItemAdapter.setItems(result.items);
            medicinePrescriptionItemAdapter.notifyDataSetChanged();
        }
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_prescription_code)
        TextView tvPrescriptionCode;
        @BindView(R.id.tv_patient_name)
        TextView tvPatientName;
        @BindView(R.id.ngv_medicine)
        NineGridView ngvMedicine;

        public ViewHolder(View view) {
            // Binding happens in the constructor, so every field is set before getView reads it.
            ButterKnife.bind(this, view);
        }
    }
}
