/*
 * Binds a RecruitFragment to its inflated layout. The constructor looks up each of the five tab
 * TextViews once, stores it in the fragment and attaches a debounced listener that sends the
 * tapped view to OnClick, then binds the pager, underline and title bar and resolves the two tab
 * colors. unbind may run only once: it nulls the eight view fields and detaches the five
 * listeners, and a second call throws.
 */
package com.braravan.clinic.app.fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.TitleBar;

public class RecruitFragment_ViewBinding implements Unbinder {
    private RecruitFragment target;

    /**
     * The tab views are also kept here so unbind can detach listeners after the fragment's fields
     * are nulled.
     */
    private View viewZhaopin;
    private View viewFabu;
    private View viewShenhe;
    private View viewJinzhi;
    private View viewJieshu;

    public RecruitFragment_ViewBinding(final RecruitFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves as both field and click source; a missing id throws with the quoted
        // description.
        view = Utils.findRequiredView(source, R.id.zhaopin, "field 'zhaopinView' and method 'OnClick'");
        // Fails at bind time if the view with this id is not a TextView.
        target.zhaopinView = Utils.castView(view, R.id.zhaopin, "field 'zhaopinView'", TextView.class);
        viewZhaopin = view;
        // Repeated taps in a quick burst reach OnClick once, which keeps the underline animation
        // from restarting.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every tab sends its own view, and OnClick picks the tab from the view id.
                target.OnClick(v);
            }
        });

        // The other four tabs follow the same lookup, cast, store and listen steps.
        view = Utils.findRequiredView(source, R.id.fabu, "field 'fabuView' and method 'OnClick'");
        target.fabuView = Utils.castView(view, R.id.fabu, "field 'fabuView'", TextView.class);
        viewFabu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.shenhe, "field 'shenheView' and method 'OnClick'");
        target.shenheView = Utils.castView(view, R.id.shenhe, "field 'shenheView'", TextView.class);
        viewShenhe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.jinzhi, "field 'jinzhiView' and method 'OnClick'");
        target.jinzhiView = Utils.castView(view, R.id.jinzhi, "field 'jinzhiView'", TextView.class);
        viewJinzhi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.jieshu, "field 'jieshuView' and method 'OnClick'");
        target.jieshuView = Utils.castView(view, R.id.jieshu, "field 'jieshuView'", TextView.class);
        viewJieshu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // These three views are fields only and get no listener.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.mUnderLine = Utils.findRequiredViewAsType(source, R.id.tab_underline, "field 'mUnderLine'", ImageView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_app_title, "field 'mTitleBar'", TitleBar.class);

        Context context = source.getContext();
        // Colors are resolved to ARGB ints once, and selectTab later applies them; unbind leaves
        // them set as they hold no view.
        target.mTabColor = ContextCompat.getColor(context, R.color.text_color_94);
        target.mTabColorSelect = ContextCompat.getColor(context, R.color.text_color_ff6602);
    }

    @Override
    public void unbind() {
        RecruitFragment target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding the old view tree.
        target.zhaopinView = null;
        target.fabuView = null;
        target.shenheView = null;
        target.jinzhiView = null;
        target.jieshuView = null;
        target.viewPager = null;
        target.mUnderLine = null;
        target.mTitleBar = null;

        // Each listener captures the fragment, so removing it stops the views from holding it.
        viewZhaopin.setOnClickListener(null);
        viewZhaopin = null;
        viewFabu.setOnClickListener(null);
        viewFabu = null;
        viewShenhe.setOnClickListener(null);
        viewShenhe = null;
        viewJinzhi.setOnClickListener(null);
        viewJinzhi = null;
        viewJieshu.setOnClickListener(null);
        viewJieshu = null;
    }
}
