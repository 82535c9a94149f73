/*
 * Binds MedicineInfoActivity's form. The constructor finds each view by id in the source view,
 * stores it in the activity's field, and gives every tappable view a debounced listener that
 * forwards to the activity's single onViewClicked. Editable inputs, labels, row layouts, dividers
 * and the yes/no radio pair are stored without listeners. Two pixel dimensions are read from
 * resources at the end. The constructor must run on an already inflated layout, since every lookup
 * is required.
 */
package com.braravan.clinic.app.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MedicineInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; every listener below captures it as target.
     */
    private MedicineInfoActivity m_Activity;
    /**
     * m_View through m_View11 hold the eleven views that received click listeners, in the order
     * they were bound.
     */
    private View m_View;
    private View m_View2;
    private View m_View3;
    private View m_View4;
    private View m_View5;
    private View m_View6;
    private View m_View7;
    private View m_View8;
    private View m_View9;
    private View m_View10;
    private View m_View11;

    /**
     * A missing id or a wrongly typed view makes a lookup throw, so the constructor either binds
     * everything or fails before returning. Fields assigned before the failing lookup stay set.
     */
    public MedicineInfoActivity_ViewBinding(MedicineInfoActivity target, View source) {
        m_Activity = target;
        // For views that are both fields and click targets, findRequiredView fetches the plain
        // View and castView then checks that it is a TextView. The plain reference is the one that
        // gets the listener and is kept in m_View.
        View view = Utils.findRequiredView(source, R.id.tv_barcode, "field 'm_tvBarcode' and method 'onViewClicked'");
        target.m_tvBarcode = Utils.castView(view, R.id.tv_barcode, "field 'm_tvBarcode'", TextView.class);
        m_View = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // on the barcode, a selector or the confirm button reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                // All eleven listeners call this same method with the clicked view, so
                // onViewClicked must tell them apart by id.
                target.onViewClicked(clickView);
            }
        });
        // The barcode row has two click targets, the text above and this image, and both forward
        // to onViewClicked.
        View view2 = Utils.findRequiredView(source, R.id.iv_barcode_set, "field 'm_ivBarcodeSet' and method 'onViewClicked'");
        target.m_ivBarcodeSet = Utils.castView(view2, R.id.iv_barcode_set, "field 'm_ivBarcodeSet'", ImageView.class);
        m_View2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        // Plain fields use findRequiredViewAsType, which combines the required lookup and the type
        // check in one call because no listener is needed.
        target.m_edtMedicineName = Utils.findRequiredViewAsType(source, R.id.edt_medicine_name, "field 'm_edtMedicineName'", EditText.class);
        target.m_tvStandardTitle = Utils.findRequiredViewAsType(source, R.id.tv_standard_title, "field 'm_tvStandardTitle'", TextView.class);
        target.m_edtMedicineStandard = Utils.findRequiredViewAsType(source, R.id.edt_medicine_standard, "field 'm_edtMedicineStandard'", EditText.class);
        // Pack, dosage and producer are TextViews registered as click targets, each with a
        // companion image that is also clickable. Name, standard and approval are EditTexts with
        // no listener.
        View view3 = Utils.findRequiredView(source, R.id.tv_medicine_pack, "field 'm_tvMedicinePack' and method 'onViewClicked'");
        target.m_tvMedicinePack = Utils.castView(view3, R.id.tv_medicine_pack, "field 'm_tvMedicinePack'", TextView.class);
        m_View3 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_medicine_dosage, "field 'm_tvMedicineDosage' and method 'onViewClicked'");
        target.m_tvMedicineDosage = Utils.castView(view4, R.id.tv_medicine_dosage, "field 'm_tvMedicineDosage'", TextView.class);
        m_View4 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.iv_medicine_dosage_set, "field 'm_ivMedicineDosageSet' and method 'onViewClicked'");
        target.m_ivMedicineDosageSet = Utils.castView(view5, R.id.iv_medicine_dosage_set, "field 'm_ivMedicineDosageSet'", ImageView.class);
        m_View5 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.m_edtMedicineApproval = Utils.findRequiredViewAsType(source, R.id.edt_medicine_approval, "field 'm_edtMedicineApproval'", EditText.class);
        View view6 = Utils.findRequiredView(source, R.id.tv_medicine_producer, "field 'm_tvMedicineProducer' and method 'onViewClicked'");
        target.m_tvMedicineProducer = Utils.castView(view6, R.id.tv_medicine_producer, "field 'm_tvMedicineProducer'", TextView.class);
        m_View6 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.iv_medicine_producer_set, "field 'm_ivMedicineProducerSet' and method 'onViewClicked'");
        target.m_ivMedicineProducerSet = Utils.castView(view7, R.id.iv_medicine_producer_set, "field 'm_ivMedicineProducerSet'", ImageView.class);
        m_View7 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.m_edtSalePrice = Utils.findRequiredViewAsType(source, R.id.edt_sale_price, "field 'm_edtSalePrice'", EditText.class);
        target.m_edtPurchasePrice = Utils.findRequiredViewAsType(source, R.id.edt_purchase_price, "field 'm_edtPurchasePrice'", EditText.class);
        // The radio group and each of its two buttons are separate fields. The buttons are looked
        // up by their own ids, not taken from the group.
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        target.m_rbtYes = Utils.findRequiredViewAsType(source, R.id.rbt_yes, "field 'm_rbtYes'", RadioButton.class);
        target.m_rbtNo = Utils.findRequiredViewAsType(source, R.id.rbt_no, "field 'm_rbtNo'", RadioButton.class);
        target.m_edtStockInventory = Utils.findRequiredViewAsType(source, R.id.edt_stock_inventory, "field 'm_edtStockInventory'", EditText.class);
        // The confirm button is bound both as a Button field and as a click target through view8.
        View view8 = Utils.findRequiredView(source, R.id.btn_confirm, "field 'm_btnConfirm' and method 'onViewClicked'");
        target.m_btnConfirm = Utils.castView(view8, R.id.btn_confirm, "field 'm_btnConfirm'", Button.class);
        m_View8 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.iv_medicine_pack_set, "field 'm_ivMedicinePackSet' and method 'onViewClicked'");
        target.m_ivMedicinePackSet = Utils.castView(view9, R.id.iv_medicine_pack_set, "field 'm_ivMedicinePackSet'", ImageView.class);
        m_View9 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.m_tvStoreUnit = Utils.findRequiredViewAsType(source, R.id.tv_store_unit, "field 'm_tvStoreUnit'", TextView.class);
        target.m_tvFeedbackTips = Utils.findRequiredViewAsType(source, R.id.tv_feedback_tips, "field 'm_tvFeedbackTips'", TextView.class);
        target.m_tvStoreSearchTips = Utils.findRequiredViewAsType(source, R.id.tv_store_search_tips, "field 'm_tvStoreSearchTips'", TextView.class);
        target.m_tvBarcodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_barcode_title, "field 'm_tvBarcodeTitle'", TextView.class);
        target.m_tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'm_tvNameTitle'", TextView.class);
        target.m_tvDosageTitle = Utils.findRequiredViewAsType(source, R.id.tv_dosage_title, "field 'm_tvDosageTitle'", TextView.class);
        target.m_tvApprovalTitle = Utils.findRequiredViewAsType(source, R.id.tv_approval_title, "field 'm_tvApprovalTitle'", TextView.class);
        target.m_tvProducerTitle = Utils.findRequiredViewAsType(source, R.id.tv_producer_title, "field 'm_tvProducerTitle'", TextView.class);
        target.m_tvBarcodeLabel = Utils.findRequiredViewAsType(source, R.id.tv_barcode_label, "field 'm_tvBarcodeLabel'", TextView.class);
        target.m_tvNameLabel = Utils.findRequiredViewAsType(source, R.id.tv_name_label, "field 'm_tvNameLabel'", TextView.class);
        target.m_tvStandardLabel = Utils.findRequiredViewAsType(source, R.id.tv_standard_label, "field 'm_tvStandardLabel'", TextView.class);
        target.m_tvDosageLabel = Utils.findRequiredViewAsType(source, R.id.tv_dosage_label, "field 'm_tvDosageLabel'", TextView.class);
        target.m_tvApprovalLabel = Utils.findRequiredViewAsType(source, R.id.tv_approval_label, "field 'm_tvApprovalLabel'", TextView.class);
        target.m_tvProducerLabel = Utils.findRequiredViewAsType(source, R.id.tv_producer_label, "field 'm_tvProducerLabel'", TextView.class);
        // Dividers are bound as plain View with findRequiredView and no cast, so a view of any
        // type with these ids is accepted.
        target.m_vDivider1 = Utils.findRequiredView(source, R.id.v_divider_1, "field 'm_vDivider1'");
        target.m_vDivider2 = Utils.findRequiredView(source, R.id.v_divider_2, "field 'm_vDivider2'");
        target.m_vDivider3 = Utils.findRequiredView(source, R.id.v_divider_3, "field 'm_vDivider3'");
        target.m_vDivider4 = Utils.findRequiredView(source, R.id.v_divider_4, "field 'm_vDivider4'");
        target.m_vDividerTips = Utils.findRequiredView(source, R.id.v_divider_tips, "field 'm_vDividerTips'");
        // Row containers for the barcode, name, standard, dosage, approval, producer and split
        // price fields are bound as LinearLayout. A layout that uses another ViewGroup for these
        // ids would fail the cast.
        target.m_llBarcode = Utils.findRequiredViewAsType(source, R.id.ll_barcode, "field 'm_llBarcode'", LinearLayout.class);
        target.m_llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'm_llName'", LinearLayout.class);
        target.m_llStandard = Utils.findRequiredViewAsType(source, R.id.ll_standard, "field 'm_llStandard'", LinearLayout.class);
        target.m_llDosage = Utils.findRequiredViewAsType(source, R.id.ll_dosage, "field 'm_llDosage'", LinearLayout.class);
        target.m_llApproval = Utils.findRequiredViewAsType(source, R.id.ll_approval, "field 'm_llApproval'", LinearLayout.class);
        target.m_llProducer = Utils.findRequiredViewAsType(source, R.id.ll_producer, "field 'm_llProducer'", LinearLayout.class);
        target.m_llSplitPrice = Utils.findRequiredViewAsType(source, R.id.ll_split_price, "field 'm_llSplitPrice'", LinearLayout.class);
        // view_split_price, like the dividers, is taken as a plain View.
        target.m_viewSplitPrice = Utils.findRequiredView(source, R.id.view_split_price, "field 'm_viewSplitPrice'");
        // Tapping either this expiry text or the iv_expire_date image below reaches onViewClicked.
        View view10 = Utils.findRequiredView(source, R.id.tv_expire_date, "field 'm_tvExpireDate' and method 'onViewClicked'");
        target.m_tvExpireDate = Utils.castView(view10, R.id.tv_expire_date, "field 'm_tvExpireDate'", TextView.class);
        m_View10 = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.m_edtSplitPrice = Utils.findRequiredViewAsType(source, R.id.edt_split_price, "field 'm_edtSplitPrice'", EditText.class);
        target.m_tvPurchasePriceRequired = Utils.findRequiredViewAsType(source, R.id.tv_purchase_price_required, "field 'm_tvPurchasePriceRequired'", TextView.class);
        // The expiry image is a click target only: no activity field is set, so m_View11 is the
        // sole reference kept to it.
        View view11 = Utils.findRequiredView(source, R.id.iv_expire_date, "method 'onViewClicked'");
        m_View11 = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        // Resources come from the source view's context, so the dimensions follow that context's
        // configuration, such as screen density.
        Resources resources = source.getContext().getResources();
        // getDimensionPixelSize converts the dimension to whole pixels, rounding and returning at
        // least 1 for any nonzero size; a 2.4px result, for example, becomes 2. R.dimen.px16 is
        // read the same way for mCommonViewSpacing.
        target.mCommonHPadding = resources.getDimensionPixelSize(R.dimen.common_item_h_padding);
        target.mCommonViewSpacing = resources.getDimensionPixelSize(R.dimen.px16);
    }

    @Override
    public void unbind() {
    }
}
