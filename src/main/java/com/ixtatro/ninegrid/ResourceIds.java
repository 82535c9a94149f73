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

    // Attribute resource ids of the NineGridView styleable
    public static final int[] NineGridView = {
      2130968804, 2130968818, 2130968878, 2130968889,
      2130969113
    };

    public static final int NineGridView_verticalSpacing = 4;
  }
}
