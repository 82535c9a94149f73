/*
 * Looks up MyFragment's views by id from the source view and assigns them to the fragment's
 * fields. It attaches one debounced listener to each of fifteen clickable views, and every
 * listener passes the tapped view to the same onClicked method, which therefore tells the entries
 * apart by that view. Five of those views (rl_user_info, use_method, tv_invite_friends,
 * tv_my_course, rl_hot_line) are held only in this class, not in fragment fields. unbind undoes
 * the binding: it nulls the target, the 33 bound fields and each stored click view, and it may run
 * only once.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.RedTipTextView;

/**
 * Binds MyFragment's views and sends the clicks of its entries to onClicked. Written by hand in
 * the form butterknife-compiler 8.8.1 generates.
 */
public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value means the bindings have already been
     * cleared.
     */
    private MyFragment target;

    /**
     * Each of these holds a clickable view so unbind can take its listener off; all are set in the
     * constructor and nulled in unbind.
     */
    private View tvOrderManagementView;
    private View frameSettingView;
    private View rtvSettingsView;
    private View rlUserInfoView;
    private View tvMyRolesView;
    private View rlMyPracticePlaceView;
    private View useMethodView;
    private View tvInviteFriendsView;
    private View tvClinicHomePageView;
    private View changeRoleView;
    private View tvClinicYztView;
    private View tvMyCourseView;
    private View rlHotLineView;
    private View tvMyInsuranceView;
    private View creditsRelativeView;

    /**
     * source must be the fragment's inflated root. Each required lookup throws
     * IllegalStateException when an id is missing, so a bad layout fails at once, not on first
     * use.
     */
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        // Reused for each clickable view. The listeners capture the final target, not view, so
        // reassigning view does not change what they call.
        View view;
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        // Views that are both fields and click targets take two steps: findRequiredView fetches
        // the view and castView checks its type, and the untyped view is kept for unbind. The
        // quoted text only serves as the error message.
        view = Utils.findRequiredView(source, R.id.frame_setting, "field 'mFrameLayoutSetting' and method 'onClicked'");
        target.mFrameLayoutSetting = Utils.castView(view, R.id.frame_setting, "field 'mFrameLayoutSetting'", FrameLayout.class);
        frameSettingView = view;
        // DebouncingOnClickListener ignores clicks after accepting one until a reset posted to the
        // main thread runs. The flag is shared by all such listeners, so one tap also blocks a
        // quick tap on a different entry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClicked receives the view that was actually tapped.
                target.onClicked(p0);
            }
        });
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.headIconView = Utils.findRequiredViewAsType(source, R.id.iv_headicon, "field 'headIconView'", ImageView.class);
        target.ivHeadreArrow = Utils.findRequiredViewAsType(source, R.id.iv_headre_arrow, "field 'ivHeadreArrow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_my_roles, "field 'm_tvMyRoles' and method 'onClicked'");
        target.m_tvMyRoles = Utils.castView(view, R.id.tv_my_roles, "field 'm_tvMyRoles'", TextView.class);
        tvMyRolesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // Only displays text and gets no listener; taps on the hotline row are caught through
        // rl_hot_line further down.
        target.m_tvHotLine = Utils.findRequiredViewAsType(source, R.id.tv_hot_line, "field 'm_tvHotLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_my_practice_place, "field 'm_rlMyPracticePlace' and method 'onClicked'");
        target.m_rlMyPracticePlace = Utils.castView(view, R.id.rl_my_practice_place, "field 'm_rlMyPracticePlace'", RelativeLayout.class);
        rlMyPracticePlaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.m_tvMyPracticePlace = Utils.findRequiredViewAsType(source, R.id.tv_my_practice_place, "field 'm_tvMyPracticePlace'", TextView.class);
        // Plain View lookups need no cast, and findRequiredView alone still throws when the id is
        // missing.
        target.divide2View = Utils.findRequiredView(source, R.id.divide_2, "field 'divide2View'");
        // changeRoleView is both a fragment field and a field of this class. The next line sets
        // the fragment's field and the line after sets this class's own.
        view = Utils.findRequiredView(source, R.id.change_role, "field 'changeRoleView' and method 'onClicked'");
        target.changeRoleView = Utils.castView(view, R.id.change_role, "field 'changeRoleView'", TextView.class);
        changeRoleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.tvDoctorWorkplace = Utils.findRequiredViewAsType(source, R.id.tv_doctor_workplace, "field 'tvDoctorWorkplace'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_clinic_home_page, "field 'tvClinicHomePage' and method 'onClicked'");
        target.tvClinicHomePage = Utils.castView(view, R.id.tv_clinic_home_page, "field 'tvClinicHomePage'", TextView.class);
        tvClinicHomePageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clinic_yzt, "field 'tvClinucYZT' and method 'onClicked'");
        target.tvClinucYZT = Utils.castView(view, R.id.tv_clinic_yzt, "field 'tvClinucYZT'", TextView.class);
        tvClinicYztView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.tvUserCredits = Utils.findRequiredViewAsType(source, R.id.tv_user_credits, "field 'tvUserCredits'", TextView.class);
        target.tvCurrentRole = Utils.findRequiredViewAsType(source, R.id.tv_current_role, "field 'tvCurrentRole'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_order_management, "field 'tvOrderManagement' and method 'onClicked'");
        target.tvOrderManagement = Utils.castView(view, R.id.tv_order_management, "field 'tvOrderManagement'", TextView.class);
        tvOrderManagementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // These dividers are bound as plain View, with no cast and no listener.
        target.m_vLineMyPracticePlace = Utils.findRequiredView(source, R.id.line_my_practice_place, "field 'm_vLineMyPracticePlace'");
        target.lineClinicHomePage = Utils.findRequiredView(source, R.id.line_home_page, "field 'lineClinicHomePage'");
        target.bottomLineYZT = Utils.findRequiredView(source, R.id.line_yzt_bottom, "field 'bottomLineYZT'");
        target.line0View = Utils.findRequiredView(source, R.id.line0, "field 'line0View'");
        target.line0Vieworder = Utils.findRequiredView(source, R.id.line0order, "field 'line0Vieworder'");
        target.line2View = Utils.findRequiredView(source, R.id.line2, "field 'line2View'");
        target.line3View = Utils.findRequiredView(source, R.id.line3, "field 'line3View'");
        target.lineMyRoles = Utils.findRequiredView(source, R.id.line_my_roles, "field 'lineMyRoles'");
        target.lineInsurance = Utils.findRequiredView(source, R.id.line_insurance, "field 'lineInsurance'");
        target.line_points_top = Utils.findRequiredView(source, R.id.v_line_points_top, "field 'line_points_top'");
        view = Utils.findRequiredView(source, R.id.tv_my_insurance, "field 'myInsuranceView' and method 'onClicked'");
        target.myInsuranceView = Utils.castView(view, R.id.tv_my_insurance, "field 'myInsuranceView'", TextView.class);
        tvMyInsuranceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.ivClinicLevel = Utils.findRequiredViewAsType(source, R.id.iv_clinic_level, "field 'ivClinicLevel'", ImageView.class);
        // Cast to RedTipTextView, so the layout must use that widget type at rtv_settings or
        // castView throws.
        view = Utils.findRequiredView(source, R.id.rtv_settings, "field 'rtvSetting' and method 'onClicked'");
        target.rtvSetting = Utils.castView(view, R.id.rtv_settings, "field 'rtvSetting'", RedTipTextView.class);
        rtvSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.llUserHeader = Utils.findRequiredViewAsType(source, R.id.ll_user_header, "field 'llUserHeader'", LinearLayout.class);
        // The credits row is bound to rlCredits and also gets a listener, whose view is stored as
        // creditsRelativeView.
        view = Utils.findRequiredView(source, R.id.credits_relative, "field 'rlCredits' and method 'onClicked'");
        target.rlCredits = Utils.castView(view, R.id.credits_relative, "field 'rlCredits'", RelativeLayout.class);
        creditsRelativeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.scoreWan = Utils.findRequiredViewAsType(source, R.id.tv_credit_score_wan, "field 'scoreWan'", TextView.class);
        // From here on, views are looked up only for their click. The fragment has no field for
        // them, so they are held only in this class.
        view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onClicked'");
        rlUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.use_method, "method 'onClicked'");
        useMethodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invite_friends, "method 'onClicked'");
        tvInviteFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_course, "method 'onClicked'");
        tvMyCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_hot_line, "method 'onClicked'");
        rlHotLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    /**
     * Clears the fragment's fields first, then removes the listeners; a second call throws.
     */
    @Override
    public void unbind() {
        MyFragment target = this.target;
        // A second unbind finds target null and fails here instead of touching fields that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the fragment keeps no reference to the
        // torn-down view tree.
        target.rlTitleBar = null;
        target.mFrameLayoutSetting = null;
        target.mTvUserName = null;
        target.headIconView = null;
        target.ivHeadreArrow = null;
        target.m_tvMyRoles = null;
        target.m_tvHotLine = null;
        target.m_rlMyPracticePlace = null;
        target.m_tvMyPracticePlace = null;
        target.divide2View = null;
        target.changeRoleView = null;
        target.tvDoctorWorkplace = null;
        target.tvClinicHomePage = null;
        target.tvClinucYZT = null;
        target.tvUserCredits = null;
        target.tvCurrentRole = null;
        target.tvOrderManagement = null;
        target.m_vLineMyPracticePlace = null;
        target.lineClinicHomePage = null;
        target.bottomLineYZT = null;
        target.line0View = null;
        target.line0Vieworder = null;
        target.line2View = null;
        target.line3View = null;
        target.lineMyRoles = null;
        target.lineInsurance = null;
        target.line_points_top = null;
        target.myInsuranceView = null;
        target.ivClinicLevel = null;
        target.rtvSetting = null;
        target.llUserHeader = null;
        target.rlCredits = null;
        target.scoreWan = null;

        // Each stored click view has its listener removed and is then dropped. Each listener
        // captures the fragment, so every view given one in the constructor is handled here.
        tvOrderManagementView.setOnClickListener(null);
        tvOrderManagementView = null;
        frameSettingView.setOnClickListener(null);
        frameSettingView = null;
        rtvSettingsView.setOnClickListener(null);
        rtvSettingsView = null;
        rlUserInfoView.setOnClickListener(null);
        rlUserInfoView = null;
        tvMyRolesView.setOnClickListener(null);
        tvMyRolesView = null;
        rlMyPracticePlaceView.setOnClickListener(null);
        rlMyPracticePlaceView = null;
        useMethodView.setOnClickListener(null);
        useMethodView = null;
        tvInviteFriendsView.setOnClickListener(null);
        tvInviteFriendsView = null;
        tvClinicHomePageView.setOnClickListener(null);
        tvClinicHomePageView = null;
        changeRoleView.setOnClickListener(null);
        changeRoleView = null;
        tvClinicYztView.setOnClickListener(null);
        tvClinicYztView = null;
        tvMyCourseView.setOnClickListener(null);
        tvMyCourseView = null;
        // rlHotLineView was never a fragment field, so this is the only place it is cleared.
        rlHotLineView.setOnClickListener(null);
        rlHotLineView = null;
        tvMyInsuranceView.setOnClickListener(null);
        tvMyInsuranceView = null;
        creditsRelativeView.setOnClickListener(null);
        creditsRelativeView = null;
    }
}
