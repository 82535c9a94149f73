/*
 * Wires the template-choice screen to its layout. The constructor finds the template list and the
 * send button in the root view and stores them in the activity's fields. It forwards list item
 * taps to onItemClick and send taps to onClick, and it resolves the disabled highlight color.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class FreeMessageTemplateChooseActivity_ViewBinding implements Unbinder {
    private FreeMessageTemplateChooseActivity target;

    private View lvTemplateView;
    private View sendButtonView;

    public FreeMessageTemplateChooseActivity_ViewBinding(final FreeMessageTemplateChooseActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.lv_template, "field 'lvTemplate' and method 'onItemClick'");
        target.lvTemplate = Utils.castView(view, R.id.lv_template, "field 'lvTemplate'", ListView.class);
        lvTemplateView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_message, "field 'tvSendMessage' and method 'onClick'");
        target.tvSendMessage = Utils.castView(view, R.id.tv_send_message, "field 'tvSendMessage'", TextView.class);
        sendButtonView = view;
        // DebouncingOnClickListener ignores further taps until its reset is posted to the main
        // thread, so a quick double tap on send reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        Context context = source.getContext();
        // The color is resolved once against the source view's context, so the activity's field
        // holds a color int rather than a resource id.
        target.highlightDisabledColor = ContextCompat.getColor(context, R.color.common_view_highlight_color_disable);
    }

    @Override
    public void unbind() {
    }
}
