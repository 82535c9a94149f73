/*
 * Binds the speech activity's four views to its fields and routes taps on the record button and
 * the language row to its onClick method. Each click goes through a debouncing listener, so a
 * quick double tap calls onClick only once.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.ixtatro.ninegrid.NineGridView;

public class MobileCaseSpeechActivity_ViewBinding implements Unbinder {
    /**
     * Kept with both click views so they stay referenced for as long as the binding lives.
     */
    private MobileCaseSpeechActivity target;
    private View startRecordView;
    private View chooseLanguageView;

    public MobileCaseSpeechActivity_ViewBinding(final MobileCaseSpeechActivity target, View source) {
        this.target = target;

        // Each lookup fails at bind time when the id is missing from the layout or has another
        // view type.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvChooseLanguage = Utils.findRequiredViewAsType(source, R.id.tv_choose_language, "field 'tvChooseLanguage'", TextView.class);
        target.ngvChoosePic = Utils.findRequiredViewAsType(source, R.id.ngv_choose_pic, "field 'ngvChoosePic'", NineGridView.class);
        target.llPicUpload = Utils.findRequiredViewAsType(source, R.id.ll_pic_upload, "field 'llPicUpload'", LinearLayout.class);
        View startRecordView = Utils.findRequiredView(source, R.id.tv_start_record, "method 'onClick'");
        this.startRecordView = startRecordView;
        // Both listeners pass the view on to one onClick, which tells the two apart by id.
        startRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View chooseLanguageView = Utils.findRequiredView(source, R.id.fl_choose_language, "method 'onClick'");
        this.chooseLanguageView = chooseLanguageView;
        chooseLanguageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {

    }
}
