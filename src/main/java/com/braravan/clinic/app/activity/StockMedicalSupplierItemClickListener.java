/*
 * Returns the tapped supplier to the calling screen as the Serializable extra "factory" with
 * RESULT_OK, then closes the supplier screen.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class StockMedicalSupplierItemClickListener implements AdapterView.OnItemClickListener {
    final StockMedicalSupplierActivity activity;

    StockMedicalSupplierItemClickListener(StockMedicalSupplierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position 0 is the list header
        if(position > 0 ){
            Intent data = new Intent();
            // Positions count the header row, so position 3 maps to suppliers index 2.
            data.putExtra("factory", (Serializable) activity.suppliers.get(position - 1));
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
