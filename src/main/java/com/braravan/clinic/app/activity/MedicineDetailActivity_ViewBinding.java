/*
 * Binds MedicineDetailActivity's views to its fields and click handler. The constructor looks up
 * each view by id in the source view, stores it on the activity, and attaches debounced listeners
 * to the two tappable views, both of which forward to onViewClicked. unbind reverses this once,
 * nulling the fields and detaching those listeners, so the bound fields are valid only between the
 * two calls.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MedicineDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private MedicineDetailActivity m_Activity;
    private View m_View;
    /**
     * m_View and m_View2 are kept only so unbind can detach their click listeners; iv_barcode_set
     * has no field on the activity, so m_View2 is the only reference to it.
     */
    private View m_View2;

    public MedicineDetailActivity_ViewBinding(MedicineDetailActivity target, View source) {
        m_Activity = target;
        // findRequiredView throws if the layout has no tv_barcode, and the quoted text names the
        // field and method in that error. castView then checks that the same view is a TextView.
        View view = Utils.findRequiredView(source, R.id.tv_barcode, "field 'm_tvBarcode' and method 'onViewClicked'");
        target.m_tvBarcode = Utils.castView(view, R.id.tv_barcode, "field 'm_tvBarcode'", TextView.class);
        m_View = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                // Both listeners route to the same onViewClicked, which receives the clicked view
                // and has to branch on its id.
                target.onViewClicked(clickView);
            }
        });
        target.m_tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name, "field 'm_tvMedicineName'", TextView.class);
        target.m_tvMedicinePack = Utils.findRequiredViewAsType(source, R.id.tv_medicine_pack, "field 'm_tvMedicinePack'", TextView.class);
        target.m_tvMedicineDosage = Utils.findRequiredViewAsType(source, R.id.tv_medicine_dosage, "field 'm_tvMedicineDosage'", TextView.class);
        target.m_tvMedicineApproval = Utils.findRequiredViewAsType(source, R.id.tv_medicine_approval, "field 'm_tvMedicineApproval'", TextView.class);
        target.m_tvMedicineProducer = Utils.findRequiredViewAsType(source, R.id.tv_medicine_producer, "field 'm_tvMedicineProducer'", TextView.class);
        target.m_tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'm_tvSalePrice'", TextView.class);
        target.m_tvPurchasePrice = Utils.findRequiredViewAsType(source, R.id.tv_purchase_price, "field 'm_tvPurchasePrice'", TextView.class);
        target.m_tvDismounted = Utils.findRequiredViewAsType(source, R.id.tv_dismounted, "field 'm_tvDismounted'", TextView.class);
        target.m_tvStockInventory = Utils.findRequiredViewAsType(source, R.id.tv_stock_inventory, "field 'm_tvStockInventory'", TextView.class);
        target.m_llSplitPrice = Utils.findRequiredViewAsType(source, R.id.ll_split_price, "field 'm_llSplitPrice'", LinearLayout.class);
        target.m_tvSplitPrice = Utils.findRequiredViewAsType(source, R.id.tv_split_price, "field 'm_tvSplitPrice'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_barcode_set, "method 'onViewClicked'");
        m_View2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        MedicineDetailActivity target = m_Activity;
        // Guards against a second unbind: after the first, m_Activity is null and the call throws
        // instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        m_Activity = null;

        target.m_tvBarcode = null;
        target.m_tvMedicineName = null;
        target.m_tvMedicinePack = null;
        target.m_tvMedicineDosage = null;
        target.m_tvMedicineApproval = null;
        target.m_tvMedicineProducer = null;
        target.m_tvSalePrice = null;
        target.m_tvPurchasePrice = null;
        target.m_tvDismounted = null;
        target.m_tvStockInventory = null;
        target.m_llSplitPrice = null;
        target.m_tvSplitPrice = null;

        // The listeners are anonymous classes that capture target, so they are removed here to
        // stop the views keeping the activity reachable.
        m_View.setOnClickListener(null);
        m_View = null;
        m_View2.setOnClickListener(null);
        m_View2 = null;
    }
}
