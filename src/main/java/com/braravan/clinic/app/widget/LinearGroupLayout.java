/*
 * Row of a left and a right label inside a container, each label able to carry an icon beside its
 * text. The constructor inflates and binds the views, then reads the XML attributes into fields,
 * after binding so the bound default colour is ready. onFinishInflate copies those fields onto the
 * labels, and the setters change single properties later.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;

public class LinearGroupLayout extends FrameLayout {

  @BindView(R.id.tv_left)
  TextView tvLeft;
  @BindView(R.id.rl_container)
  RelativeLayout rlContainer;
  @BindView(R.id.tv_right)
  TextView tvRight;
  /**
   * Filled in by bind and used as the default colour for both labels, so binding must come before
   * the attributes are read.
   */
  @BindColor(R.color.common_text_color_primary)
  int defTextColor;
  private Drawable leftIcon;
  private Drawable rightIcon;
  private CharSequence leftText;
  private CharSequence rightText;
  private int leftTextSize;
  private int rightTextSize;
  private int leftTextColor;
  private int rightTextColor;

  private int leftIconPadding;
  private int rightIconPadding;
  private int leftVisibility;
  private int rightVisibility;

  public LinearGroupLayout(Context context) {
    this(context, null);
  }

  public LinearGroupLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LinearGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.item_linear_layout, this);
    ButterKnife.bind(this);

    TypedArray typedArray = context
        .obtainStyledAttributes(attrs, R.styleable.LinearGroupLayout);
    leftIcon = typedArray.getDrawable(1);
    rightIcon = typedArray.getDrawable(7);
    leftText = typedArray.getText(2);
    rightText = typedArray.getText(8);
    // The 14 default is in pixels and only matters for the field; a size is applied only when the
    // attribute is present, otherwise the layout's own size stays.
    leftTextSize = typedArray
        .getDimensionPixelSize(4, 14);
    rightTextSize = typedArray
        .getDimensionPixelSize(10, 14);
    if (typedArray.hasValue(4)) {
      tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
    }
    if (typedArray.hasValue(10)) {
      tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
    }
    leftTextColor = typedArray
        .getColor(3, defTextColor);
    rightTextColor = typedArray
        .getColor(9, defTextColor);
    // Icon padding defaults to 14 px when the attribute is absent.
    leftIconPadding = typedArray
        .getDimensionPixelSize(0, 14);
    rightIconPadding = typedArray
        .getDimensionPixelSize(6, 14);
    // Expects one of the View visibility constants, defaulting to VISIBLE.
    leftVisibility = typedArray
        .getInt(5, VISIBLE);
    rightVisibility = typedArray
        .getInteger(11, VISIBLE);

    typedArray.recycle();
  }

  /**
   * Empty text attributes leave the layout's text in place. Icons are sized to their minimum width
   * and height because setCompoundDrawables draws a drawable only within its bounds.
   */
  private void applyAttributes() {
    //设置左边
    if (!TextUtils.isEmpty(leftText)) {
      tvLeft.setText(leftText);
    }
    if (leftIcon != null) {
      leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(), leftIcon.getMinimumHeight());
      tvLeft.setCompoundDrawables(leftIcon, null, null, null);
      tvLeft.setCompoundDrawablePadding(leftIconPadding);
    }
    // Colour and visibility are always applied, falling back to defTextColor and VISIBLE.
    tvLeft.setTextColor(leftTextColor);
    tvLeft.setVisibility(leftVisibility);

    //设置右边
    if (!TextUtils.isEmpty(rightText)) {
      tvRight.setText(rightText);
    }
    if (rightIcon != null) {
      rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
      tvRight.setCompoundDrawables(null, null, rightIcon, null);
      tvRight.setCompoundDrawablePadding(rightIconPadding);
    }
    tvRight.setTextColor(rightTextColor);
    tvRight.setVisibility(rightVisibility);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    applyAttributes();
  }

  /**
   * Needs a non-null drawable; unlike the attribute path, no icon padding is set here.
   */
  public void setLeftDrawable(Drawable drawable) {
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    tvLeft.setCompoundDrawables(drawable, null, null, null);
  }

  public void setLeftDrawblePadding(int padding) {
    tvLeft.setCompoundDrawablePadding(padding);
  }

  /**
   * Empty or null text is ignored, so this setter cannot clear the label.
   */
  public void setLeftText(CharSequence text) {
    if (!TextUtils.isEmpty(text)) {
      tvLeft.setText(text);
    }
  }

  public void setLeftTextColor(int color) {
    tvLeft.setTextColor(color);
  }

  public void setLeftTextSize(int size) {
    // setTextSize(float) treats the value as sp, while the size attribute is applied in pixels.
    tvLeft.setTextSize(size);
  }

  public void setLeftVisibity(int visibility) {
    tvLeft.setVisibility(visibility);
  }

  public void setRightDrawable(Drawable drawable) {
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    tvRight.setCompoundDrawables(null, null, drawable, null);
  }

  public void setRightDrawablePadding(int padding) {
    tvRight.setCompoundDrawablePadding(padding);
  }

  public void setRightText(CharSequence text) {
    if (!TextUtils.isEmpty(text)) {
      tvRight.setText(text);
    }
  }

  public void setRightTextColor(int color) {
    tvRight.setTextColor(color);
  }

  public void setRightTextSize(int size) {
    tvRight.setTextSize(size);
  }

  public void setRightVisibity(int visibility) {
    tvRight.setVisibility(visibility);
  }
}
