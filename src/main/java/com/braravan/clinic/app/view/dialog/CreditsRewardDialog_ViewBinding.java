/*
 * Fills CreditsRewardDialog's title and score views from its layout and loads its score format
 * string from resources; unbind clears the two view fields. Each view lookup throws if its id is
 * missing or the view has another type.
 */
package com.braravan.clinic.app.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class CreditsRewardDialog_ViewBinding implements Unbinder {
    private CreditsRewardDialog target;

    public CreditsRewardDialog_ViewBinding(CreditsRewardDialog target, View source) {
        this.target = target;

        target.m_tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'm_tvTitle'", TextView.class);
        target.m_tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'm_tvScore'", TextView.class);
        // The string is taken from the source view's context, so it is resolved for that context's
        // locale and configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mScoreFormat = res.getString(R.string.credits_reward);
    }

    @Override
    public void unbind() {
        CreditsRewardDialog target = this.target;
        // Nulling target right after the check makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // mScoreFormat is left set; only the view references are cleared.
        target.m_tvTitle = null;
        target.m_tvScore = null;
    }
}
