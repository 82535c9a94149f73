/*
 * Looks up an agreement row's three TextViews and two ListViewForScrollView lists by id and stores
 * them on the holder. unbind clears all five after dropping the target reference, so calling it
 * twice throws. Each lookup fails with an error naming the quoted field when its id is absent.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.ListViewForScrollView;

public class SubAgreementAdapter$AgreementViewHolder_ViewBinding implements Unbinder {
    private SubAgreementAdapter.AgreementViewHolder target;

    public SubAgreementAdapter$AgreementViewHolder_ViewBinding(SubAgreementAdapter.AgreementViewHolder target, View source) {
        this.target = target;

        target.tvSubAgreementNo = Utils.findRequiredViewAsType(source, R.id.tv_second_party_agreement_no, "field 'tvSubAgreementNo'", TextView.class);
        target.tvSubAgreementStatus = Utils.findRequiredViewAsType(source, R.id.tv_second_party_agreement_status, "field 'tvSubAgreementStatus'", TextView.class);
        target.tvSubAgreementName = Utils.findRequiredViewAsType(source, R.id.tv_second_party_agreement_name, "field 'tvSubAgreementName'", TextView.class);
        // Both lists are cast to ListViewForScrollView, so the layout must use that class at these
        // ids or the lookup throws.
        target.lvSecondParty = Utils.findRequiredViewAsType(source, R.id.list_second_party, "field 'lvSecondParty'", ListViewForScrollView.class);
        target.lvPrd = Utils.findRequiredViewAsType(source, R.id.list_prd, "field 'lvPrd'", ListViewForScrollView.class);
    }

    @Override
    public void unbind() {
        SubAgreementAdapter.AgreementViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSubAgreementNo = null;
        target.tvSubAgreementStatus = null;
        target.tvSubAgreementName = null;
        target.lvSecondParty = null;
        target.lvPrd = null;
    }
}
