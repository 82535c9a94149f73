package com.ixtatro.ninegrid;

public final class ResourceIds {

  /**
   * Each NineGridView_ constant indexes the NineGridView array below, so reordering that array
   * breaks attribute lookups.
   */
  public static final class Styleable {

    public static final int NineGridView_horizontalSpacing = 0;

    public static final int NineGridView_isHeightWrap = 1;

    public static final int NineGridView_maxItems = 2;

    public static final int NineGridView_numColumns = 3;

    // Attribute resource ids of the NineGridView styleable, from the app's R (aapt 1 keeps attrs in type 0x01)
    public static final int[] NineGridView = com.braravan.clinic.app.R.styleable.NineGridView;

    public static final int NineGridView_verticalSpacing = 4;
  }
}
