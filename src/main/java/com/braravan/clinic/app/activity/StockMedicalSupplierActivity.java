/*
 * Shows the clinic's medical suppliers in a pull-to-refresh list and returns the tapped one to the
 * calling screen. onCreate asks for page 1 with an empty keyword. The listener classes in this
 * package change pageNo and keyword, then call loadSuppliers. StockMedicalSupplierResponseCallback
 * fills the shared suppliers list, and the adapter shows it. Pull-down restarts at page 1 with no
 * keyword, pull-up asks for the next page, and a search restarts at page 1 with its keyword.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.adapter.BaseListAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.model.response.StockInDrugSupplierResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AppUtils;
import com.braravan.clinic.app.widget.TopSearchView;

import java.util.ArrayList;
import java.util.List;

public class StockMedicalSupplierActivity extends BraraVanBaseActivity {

    /**
     * Read from the session once, when the activity object is made, and reused for every request.
     */
    String clinicId = UserSession.getInstance().getClinicId();

    @BindView(R.id.ptr_factory)
    PullToRefreshListView ptrFactory;

    @BindView(R.id.tsv_factory)
    TopSearchView factorySearchViewe;

    View rootView;
    /**
     * The last page asked for. Pull-up raises it before a request; pull-down and search set it
     * back to 1.
     */
    int pageNo = 1;
    /**
     * The keyword of the rows on screen: set by a search, emptied by pull-down, sent by pull-up.
     */
    String keyword = "";
    /**
     * This one list object is given to the adapter, appended to or cleared by the response
     * callback, and read by position in the item listener.
     */
    List<StockInDrugSupplierResponse.DrugSupplier> suppliers = new ArrayList<>();
    StockMedicalSupplierActivity.SelectSupplierAdapter supplierAdapter;

    @Override
    public void finish() {
        // The search field may still hold the keyboard open.
        AppUtils.hideKeyboard(this);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress stays on until the callback's onSuccess or onError hides it.
        showProgress();
        loadSuppliers(clinicId, pageNo, "");
    }

    private void setupListeners() {
        ptrFactory.setOnRefreshListener(new StockMedicalSupplierRefreshListener(this));
        ptrFactory.setOnItemClickListener(new StockMedicalSupplierItemClickListener(this));
        factorySearchViewe.setOnSearchClickListener(new StockMedicalSupplierSearchListener(this));
    }

    @Override
    protected void initViews() {
        // The adapter is given the same suppliers list, so the callback's change plus
        // notifyDataSetChanged is all a new page needs.
        supplierAdapter = new SelectSupplierAdapter(this);
        supplierAdapter.setData(suppliers);
        ptrFactory.setAdapter(supplierAdapter);
        // Pull-down reloads the first page, pull-up fetches the next.
        ptrFactory.setMode(PullToRefreshBase.Mode.BOTH);
        // The listeners are set only after the adapter exists, since each one ends up touching
        // suppliers or supplierAdapter.
        setupListeners();
    }

    /**
     * The answer is handled by StockMedicalSupplierResponseCallback, which keeps the page asked for.
     */
    final void loadSuppliers(String clinicId, int pageNo, String keyword) {
        // Each request gets its own callback holding the page it asked for. For example, a pull-up
        // from page 1 sends page 2, and that answer appends instead of replacing.
        ClinicApiRequests.queryMedicalSuppliers(clinicId, pageNo, keyword)
                .enqueue(new StockMedicalSupplierResponseCallback(this, pageNo));
    }

    class SelectSupplierAdapter extends BaseListAdapter<StockInDrugSupplierResponse.DrugSupplier> {

        public SelectSupplierAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A holder is made only for a new row view and kept in its tag; a recycled view reuses
            // its holder, so the layout is not inflated again.
            if (convertView == null) {
                holder = new ViewHolder(R.layout.item_stock_supplier, inflater, context);
                convertView = holder.getItemView();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only the vendor name of the supplier at this position is shown.
            holder.tvFactoryName.setText(getItem(position).vendorName);
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.tv_factory_name)
            TextView tvFactoryName;
            Context context;
            View itemView;

            public ViewHolder(int layout, LayoutInflater inflater, Context context) {
                itemView = inflater.inflate(layout, null);
                this.context = context;
                // Fills tvFactoryName from the inflated row, which getView needs before it sets
                // the text.
                ButterKnife.bind(this, itemView);
            }

            public View getItemView() {
                return itemView;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_stock_medical_supplier;
    }
}
