package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.adapter.BaseListAdapter;
import com.braravan.clinic.app.model.response.StockInDrugSupplierResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.widget.TopSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a drug supplier from a paged, searchable list. The chosen one goes back to
 * the caller in the "factory" extra.
 */
public class StockMedicalSupplierActivity extends BraraVanBaseActivity {

    /**
     * Read once when the instance is created, so a later clinic change in the session does not
     * reach this screen.
     */
    String clinicId = UserSession.getInstance().getClinicId();

    @BindView(R.id.ptr_factory)
    PullToRefreshListView ptrFactory;

    @BindView(R.id.tsv_factory)
    TopSearchView factorySearchViewe;

    View rootView;
    /**
     * The next page to request. Pull-down resets it to 1 and pull-up increments it before loading.
     */
    int pageNo = 1;
    /**
     * Rows are looked up here by list position minus one, so this list must stay in the same order
     * as the rows.
     */
    List<StockInDrugSupplierResponse.DrugSupplier> suppliers = new ArrayList<>();
    private StockMedicalSupplierActivity.SelectSupplierAdapter supplierAdapter;

    @Override
    public native void finish();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    private native void setupListeners();

    @Override
    protected native void initViews();

    final native void loadSuppliers(String clinicId, int pageNo, String keyword);

    class SelectSupplierAdapter extends BaseListAdapter<StockInDrugSupplierResponse.DrugSupplier> {

        public SelectSupplierAdapter(Context context) {
            super(context);
        }

        @Override
        public native View getView(int position, View convertView, ViewGroup parent);

        class ViewHolder {
            @BindView(R.id.tv_factory_name)
            TextView tvFactoryName;
            Context context;
            View itemView;

            public ViewHolder(int layout, LayoutInflater inflater, Context context) {
                // Inflated with a null parent, so the list does not apply the layout params on the
                // row's root.
                itemView = inflater.inflate(layout, null);
                this.context = context;
                ButterKnife.bind(this, itemView);
            }

            public native View getItemView();
        }
    }

    @Override
    protected native int getLayoutId();
}
