package com.ixtatro.ninegrid;

public final class ResourceIds {

  /**
   * Each NineGridView_ constant indexes the NineGridView array below; both come from the app's R,
   * whose order follows the attributes' resource ids.
   */
  public static final class Styleable {

    public static final int NineGridView_horizontalSpacing = com.braravan.clinic.app.R.styleable.NineGridView_horizontalSpacing;

    public static final int NineGridView_isHeightWrap = com.braravan.clinic.app.R.styleable.NineGridView_isHeightWrap;

    public static final int NineGridView_maxItems = com.braravan.clinic.app.R.styleable.NineGridView_maxItems;

    public static final int NineGridView_numColumns = com.braravan.clinic.app.R.styleable.NineGridView_numColumns;

    // Attribute resource ids of the NineGridView styleable, from the app's R (aapt 1 keeps attrs in type 0x01)
    public static final int[] NineGridView = com.braravan.clinic.app.R.styleable.NineGridView;

    public static final int NineGridView_verticalSpacing = com.braravan.clinic.app.R.styleable.NineGridView_verticalSpacing;
  }
}
