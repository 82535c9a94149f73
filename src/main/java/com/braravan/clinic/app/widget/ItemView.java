/*
 * Builds one form row from a left label, a right text or edit field, a right icon, a star and a
 * divider line. The constructor reads the XML attributes into fields, inflates the row layout and
 * binds its views. onFinishInflate then applies those fields. The public setters switch the right
 * side between read-only text and editable input at run time.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.utils.StringUtils2;

public class ItemView extends LinearLayout {
  private String leftText;
  private String rightText;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.tv_left)
  TextView tvLeft;
  @BindView(R.id.edt_right)
  EditText editRight;
  @BindView(R.id.iv_right_arrow)
  ImageView ivRight;
  @BindView(R.id.line)
  View line;
  @BindView(R.id.tv_star)
  TextView tvStar;

  private int rightIconRes;
  private int leftTextColor;
  private int rightTextColor;
  private int editTextColor;
  private boolean showArrow;
  private boolean showLine;
  private int leftTextSize;
  private int rightTextSize;
  private boolean editMode;
  private String editHint;
  private boolean showStar;
  private float lineMarginStart;
  private int backgroundRes;
  private Context context;

  public ItemView(Context context) {
    this(context, null);
  }

  public ItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Each index reads one styleable slot into the field beside it; the 0 and false defaults mean
    // unset and are tested later in onFinishInflate.
    TypedArray typedArray = context
        .obtainStyledAttributes(attrs, R.styleable.ItemView);

    leftText = typedArray
        .getString(5);
    rightText = typedArray
        .getString(13);
    rightIconRes = typedArray
        .getResourceId(10, 0);
    leftTextColor = typedArray
        .getColor(3, 0);
    rightTextColor = typedArray
        .getColor(11, 0);
    editTextColor = typedArray
        .getColor(1, 0);
    showArrow = typedArray
        .getBoolean(9, false);
    showLine = typedArray
        .getBoolean(7, false);
    // Text sizes are read as plain integers and later applied in sp units.
    leftTextSize = typedArray
        .getInt(4, 0);
    rightTextSize = typedArray
        .getInt(12, 0);
    editMode = typedArray
        .getBoolean(2, false);
    editHint = typedArray
        .getString(0);
    showStar = typedArray
        .getBoolean(14, false);
    lineMarginStart = typedArray
        .getDimension(6, 0);
    backgroundRes = typedArray
        .getResourceId(8, 0);


    // The TypedArray is released here; from now on only the copied field values are used.
    typedArray.recycle();
    this.context = context;
    initView();
  }

  private void initView() {
    // Inflation has to come before bind, because binding looks up the ids among the children just
    // added.
    LayoutInflater.from(context).inflate(R.layout.view_item, this, true);
    ButterKnife.bind(this);
  }

  public EditText getEdit() {
    return editRight;
  }

  public String getEditValue() {
    return editRight.getText().toString();
  }

  public TextView getRightText() {
    return tvRight;
  }

  public String getTvRight() {
    return tvRight.getText().toString();
  }

  /**
   * onFinishInflate runs when the view is inflated from XML, so the attribute values below are
   * applied in that path; a row made with only a Context has none set.
   */
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    //设置左边文字
    if (!TextUtils.isEmpty(leftText)) {
      tvLeft.setText(leftText);
    } else {
      // INVISIBLE keeps the label's space so the row layout does not shift.
      tvLeft.setVisibility(INVISIBLE);
    }

    //设置右边文字
    if (!TextUtils.isEmpty(rightText)) {
      tvRight.setText(rightText);
    } else {
      tvRight.setVisibility(INVISIBLE);
    }

    //设置右边图标
    if (rightIconRes != 0) {
      ivRight.setImageResource(rightIconRes);
      ivRight.setVisibility(VISIBLE);
    } else {
      ivRight.setVisibility(GONE);
    }

    //初始化line
    if (!showLine) {
      line.setVisibility(GONE);
    }

    //是否显示 箭头
    if (!showArrow) {
      // Runs after the icon step, so the icon shows only when rightIconRes is non-zero and
      // showArrow is true; a resource with showArrow false stays hidden.
      ivRight.setVisibility(GONE);
    }

    //设置字体颜色
    if (leftTextColor != 0) {
      tvLeft.setTextColor(leftTextColor);
    }
    if (rightTextColor != 0) {
      tvRight.setTextColor(rightTextColor);
    }
    if (editTextColor != 0) {
      editRight.setTextColor(editTextColor);
    }

    //处理字体大小
    if (leftTextSize != 0) {
      tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, leftTextSize);
    }
    if (rightTextSize != 0) {
      tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightTextSize);
    }

    //是否显示星号
    if (showStar) {
      tvStar.setVisibility(VISIBLE);
    }

    //是否是edittext模式
    if (editMode) {
      editRight.setVisibility(VISIBLE);
      tvRight.setVisibility(GONE);
    }

    //设置hint
    if (!TextUtils.isEmpty(editHint)) {
      editRight.setHint(editHint);
    }

    // The divider gets fresh LayoutParams: full width, 0.5 dp tall, and a left margin of
    // lineMarginStart pixels.
    if (lineMarginStart != 0) {
      //设置线的左边距
      LayoutParams lineParam = new LayoutParams(LayoutParams.MATCH_PARENT,
          StringUtils2.dp2px(context, 0.5f));
      lineParam.setMargins((int) lineMarginStart, 0, 0, 0);
      line.setLayoutParams(lineParam);
    }

    // Without a background attribute the row falls back to white.
    setBackgroundResource(backgroundRes != 0 ? backgroundRes : R.color.white);

  }

  public void setEditInputType(int type) {
    editRight.setInputType(type);
  }

  /**
   * Setting edit text switches the row to edit mode; setTvRight switches it back.
   */
  public void setEditText(int resId) {
    editRight.setText(resId);
    editRight.setVisibility(VISIBLE);
    tvRight.setVisibility(GONE);
  }

  public void setEditText(String text) {
    editRight.setText(text);
    editRight.setVisibility(VISIBLE);
    tvRight.setVisibility(GONE);
  }

  public void setIvRightDrawableVisible(int visibility) {
    ivRight.setVisibility(visibility);
  }

  /**
   * Does the same as setIvRightDrawableVisible.
   */
  public void setIvRightVisibility(int visibility) {
    ivRight.setVisibility(visibility);
  }

  public void setTvLeft(int resId) {
    tvLeft.setText(resId);
  }

  public void setTvLeft(String text) {
    tvLeft.setText(text);
  }

  public void setTvLeftColor(int color) {
    tvLeft.setTextColor(color);
  }

  public void setTvLeftVisibility(int visibility) {
    tvLeft.setVisibility(visibility);
  }

  public void setTvRight(int resId) {
    tvRight.setText(resId);
    tvRight.setVisibility(VISIBLE);
    editRight.setVisibility(GONE);
  }

  public void setTvRight(String text) {
    tvRight.setText(text);
    tvRight.setVisibility(VISIBLE);
    editRight.setVisibility(GONE);
  }

  public void setTvRightColor(int color) {
    tvRight.setTextColor(color);
  }

  public void setTvRightVisibility(int visibility) {
    tvRight.setVisibility(visibility);
  }
}
