/*
 * Binds the five views ApplyRelationClinicActivity declares, routes their events to its annotated
 * methods, and loads one colour and one string resource into its fields. Each view that gets a
 * listener is also kept here, so unbind can remove that listener later. unbind clears the
 * activity's view fields and those listeners, and a second call throws IllegalStateException.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ApplyRelationClinicActivity_ViewBinding implements Unbinder {
    private ApplyRelationClinicActivity target;

    private View listViewSource;
    private View returnViewSource;
    private View cancelViewSource;
    private View deleteViewSource;
    private View searchViewSource;

    public ApplyRelationClinicActivity_ViewBinding(final ApplyRelationClinicActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing, and the description names both the field
        // and the method for that error. castView then checks that the view is a ListView.
        view = Utils.findRequiredView(source, R.id.apply_relative_clinic_listview, "field 'mListView' and method 'onItemClicked'");
        target.mListView = Utils.castView(view, R.id.apply_relative_clinic_listview, "field 'mListView'", ListView.class);
        listViewSource = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onItemClicked(parent, itemView, position, id);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_return, "field 'returnImage' and method 'onClicked'");
        target.returnImage = Utils.castView(view, R.id.img_return, "field 'returnImage'", ImageView.class);
        returnViewSource = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls onClicked once. The same listener type is used for all three buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_search, "field 'mCancel' and method 'onClicked'");
        target.mCancel = Utils.castView(view, R.id.cancel_search, "field 'mCancel'", Button.class);
        cancelViewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_cancel, "field 'mTextDelete' and method 'onClicked'");
        target.mTextDelete = Utils.castView(view, R.id.img_cancel, "field 'mTextDelete'", ImageView.class);
        deleteViewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_edit, "field 'mEditSearch' and method 'onEditorAction'");
        target.mEditSearch = Utils.castView(view, R.id.search_edit, "field 'mEditSearch'", EditText.class);
        searchViewSource = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return target.onEditorAction(v, actionId, event);
            }
        });
        Context context = source.getContext();
        Resources res = context.getResources();
        // ContextCompat.getColor resolves the colour on every API level, including those without
        // the two-argument Context.getColor.
        target.colorSubmit = ContextCompat.getColor(context, R.color.text_color_949494);
        target.dialogApplyRelative = res.getString(R.string.dialog_apply_relative);
    }

    @Override
    public void unbind() {
        // The local copy lets the check run before the field is cleared; unbinding twice throws.
        ApplyRelationClinicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; the colour and string fields keep their values.
        target.mListView = null;
        target.returnImage = null;
        target.mCancel = null;
        target.mTextDelete = null;
        target.mEditSearch = null;

        ((AdapterView<?>) listViewSource).setOnItemClickListener(null);
        listViewSource = null;
        returnViewSource.setOnClickListener(null);
        returnViewSource = null;
        cancelViewSource.setOnClickListener(null);
        cancelViewSource = null;
        deleteViewSource.setOnClickListener(null);
        deleteViewSource = null;
        ((TextView) searchViewSource).setOnEditorActionListener(null);
        searchViewSource = null;
    }
}
