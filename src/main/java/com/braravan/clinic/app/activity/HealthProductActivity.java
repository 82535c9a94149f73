/*
 * Shows a health product screen with a fixed product image and two text sections, an intro and a
 * usage section, that can each be expanded or collapsed. onCreate binds the annotated views and
 * the drawable through ButterKnife, reads the integer "src" extra from the launching intent, and
 * puts the bound drawable into the product image view. initViews sets the title and makes the
 * title bar's left button finish the activity. A click on either "check all" label goes through
 * onClick to that section's toggle, which switches between a two-line limit and no limit and swaps
 * the label text and arrow. onDestroy detaches and drops the drawable before the superclass
 * teardown runs.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;

public class HealthProductActivity extends PASwipeBackActivity {

    @BindView(R.id.iv_health_product)
    ImageView ivHealthProduct;
    @BindView(R.id.iv_product_poster)
    ImageView ivProductPoster;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_style)
    TextView tvProductStyle;
    @BindView(R.id.tv_inventory_count)
    TextView tvInventoryCount;
    @BindView(R.id.tv_valid_date)
    TextView tvValidDate;
    @BindView(R.id.tv_intro_content)
    TextView tvIntroContent;
    @BindView(R.id.tv_intro_check_all)
    TextView tvIntroCheckAll;
    @BindView(R.id.tv_using_content)
    TextView tvUsingContent;
    @BindView(R.id.tv_using_check_all)
    TextView tvUsingCheckAll;
    @BindView(R.id.tv_service_content)
    TextView tvServiceContent;

    @BindDrawable(R.drawable.iv_health_product)
    Drawable hpDrawable;

    /**
     * Holds the "src" intent extra; it stays 0 when the extra is absent.
     */
    private int source;
    /**
     * Section states shared by introState and usingState; the toggles act only on the collapsed
     * and expanded values, so a section holding any other value is left unchanged by a click.
     */
    private final int stateCollapsed = 0;
    private final int stateExpanded = 1;
    private final int stateLoading = 2;
    private int introState = stateCollapsed;
    private int usingState = stateCollapsed;

    private boolean introToggled = false;
    private boolean usingToggled = false;


    /**
     * getIntExtra returns the default 0 when there is no "src" key; if the lookup throws, the
     * trace is printed and source keeps its previous value.
     */
    private void readSourceExtra() {
        Intent intent = getIntent();
        try {
            source = intent.getIntExtra("src", 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Flips the intro section, e.g. expanded -> max 2 lines, "check all" text, expand arrow, state
     * collapsed; collapsed -> Integer.MAX_VALUE lines (no practical limit), "collapse" text,
     * collapse arrow, state expanded.
     */
    private void toggleIntro() {
        if ( introState == stateExpanded) {
            tvIntroContent.setMaxLines(2);
            tvIntroCheckAll.setText(R.string.custom_appoint_btn_check_all);
            // The arguments are left, top, right, bottom resource ids, and 0 clears a side, so
            // only the right-hand arrow is shown.
            tvIntroCheckAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.iv_arrow_expand, 0);
            introState = stateCollapsed;
        } else if ( introState == stateCollapsed ) {
            tvIntroContent.setMaxLines(Integer.MAX_VALUE);
            tvIntroCheckAll.setText(R.string.custom_appoint_btn_collapse);
            tvIntroCheckAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.iv_arrow_collapse, 0);
            introState = stateExpanded;
        }
    }

    /**
     * Same flip as toggleIntro for the usage section, but the label is made visible first on every
     * call, whatever the state.
     */
    private void toggleUsing() {
        tvUsingCheckAll.setVisibility(View.VISIBLE);
        if ( usingState == stateExpanded) {
            tvUsingContent.setMaxLines(2);
            tvUsingCheckAll.setText(R.string.custom_appoint_btn_check_all);
            tvUsingCheckAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.iv_arrow_expand, 0);
            usingState = stateCollapsed;
        } else if ( usingState == stateCollapsed ) {
            tvUsingContent.setMaxLines(Integer.MAX_VALUE);
            tvUsingCheckAll.setText(R.string.custom_appoint_btn_collapse);
            tvUsingCheckAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.iv_arrow_collapse, 0);
            usingState = stateExpanded;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_product;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.custom_appoint_title_health_product);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthProductActivity.this.finish();
            }
        });
    }

    /**
     * Dispatches on the clicked view's id; the binding class wraps this in a debouncing listener
     * for both labels.
     */
    @OnClick({R.id.tv_intro_check_all, R.id.tv_using_check_all})
    public void onClick(View v) {
        switch ( v.getId() ) {
            case R.id.tv_intro_check_all:
                toggleIntro();
                break;
            case R.id.tv_using_check_all:
                toggleUsing();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the image is set, because ivHealthProduct and hpDrawable stay
        // null until bind fills them.
        ButterKnife.bind(this);
        readSourceExtra();
        ivHealthProduct.setImageDrawable(hpDrawable);
    }

    @Override
    protected void onDestroy() {
        // Clearing the callback removes the drawable's link back to the view it was drawn in; the
        // null check guards a repeated destroy.
        if ( hpDrawable != null ) {
            hpDrawable.setCallback(null);
            hpDrawable = null;
        }
        super.onDestroy();
    }
}
