/*
 * ListView whose measured height can be capped at a set pixel value, with -1 leaving normal
 * measuring in place.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MaxListView extends ListView {

  /**
   * -1 means no cap; 0 or more is a maximum height in pixels.
   */
  private int listViewHeight = -1;
  public MaxListView(Context context) {
    super(context);
  }

  public MaxListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MaxListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public int getListViewHeight() {
    return listViewHeight;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // With a cap of 300 the list is measured with AT_MOST 300, so shorter content keeps its own
    // height and taller content stops at 300; the caller's height spec is ignored then.
    super.onMeasure(widthMeasureSpec, listViewHeight > -1 ? MeasureSpec.makeMeasureSpec(
        listViewHeight, MeasureSpec.AT_MOST) : heightMeasureSpec);
  }

  /**
   * The new cap is used on the next measure pass.
   */
  public void setListViewHeight(int listViewHeight) {
    this.listViewHeight = listViewHeight;
  }
}
