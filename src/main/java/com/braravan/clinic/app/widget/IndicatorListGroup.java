/*
 * Hosts a content list with a sliding index panel docked at its right edge. The panel opens and
 * closes by a tap on the toggle frame, a horizontal drag, or a tap on an index entry, which also
 * jumps the content list to that position. A Scroller drives the animated moves: collapse, expand
 * and the snap on finger lift start it, and computeScroll moves the container and turns the arrow
 * on each frame. selectedIndex is shared by the content scroll listener, the index click handler
 * and IndicatorTextAdapter, which highlights that row.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.braravan.clinic.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 索引列表
 */
public class IndicatorListGroup extends FrameLayout {

  /**
   * Current horizontal shift of the panel in pixels, clamped to the range from -listWidth (open)
   * to 0 (closed); onLayout reapplies it so a layout pass keeps the panel where it was.
   */
  private float offsetX;
  private int indicatorHeight;
  private int indicatorOffset;
  private ViewGroup rootView;
  private ListView contentList;
  private ImageView arrowView;
  private ListView indicatorList;
  private int listWidth;
  private int indicatorWidth;
  private RelativeLayout indicatorContainer;
  private FrameLayout toggleFrame;
  private int toggleDuration = 500;
  private int snapDuration = 200;
  private float downX;
  private float downY;
  private int layoutLeft;
  private int layoutRight;
  private int layoutBottom;
  private int selectedIndex;
  /**
   * Set after an index tap so the scroll callbacks caused by setSelection do not overwrite the
   * chosen index; cleared again once the user starts a touch scroll.
   */
  private boolean ignoreScroll;
  private Scroller scroller;
  private IndicatorTextAdapter textAdapter;

  private List<String> indicatorTexts = new ArrayList<>();
  private boolean isCollapsed;

  public IndicatorListGroup(Context context) {
    this(context, null);
  }

  public IndicatorListGroup(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public IndicatorListGroup(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    rootView = (ViewGroup) LayoutInflater.from(context)
        .inflate(R.layout.indicator_list_group, this, true);
    indicatorContainer = (RelativeLayout) rootView.findViewById(R.id.indicator_rl);
    contentList = (ListView) rootView.findViewById(R.id.indicator_lv);
    indicatorList = (ListView) rootView.findViewById(R.id.indicator_list);
    toggleFrame = (FrameLayout) rootView.findViewById(R.id.indicator_frame);
    arrowView = (ImageView) rootView.findViewById(R.id.indicator_iv);
    scroller = new Scroller(getContext());
    isCollapsed = true;

    contentList.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a finger-driven scroll re-enables tracking, so fling or programmatic scrolls after
        // an index tap stay ignored.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
          ignoreScroll = false;
        }
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
          int totalItemCount) {
        if (ignoreScroll) {
          return;
        }
        // The first visible row becomes the highlighted index, so content rows and index entries
        // are expected to share positions.
        selectedIndex = firstVisibleItem;
        if (textAdapter != null) {
          textAdapter.notifyDataSetChanged();
        }
      }
    });

    indicatorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedIndex = position;
        // Must be set before setSelection, whose scroll callback would otherwise replace
        // selectedIndex with the first visible row.
        ignoreScroll = true;
        textAdapter.notifyDataSetChanged();
        contentList.setSelection(selectedIndex);
        collapse();
      }
    });

    toggleFrame.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (isCollapsed) {
          expand();
        } else {
          collapse();
        }
      }
    });
  }


  /**
   * Linear blend truncated to int; for example percent 0.5 from 360 to 180 gives 360 + 0.5 * (180
   * - 360) = 270.
   */
  private int interpolate(float percent, Number from, Number to) {
    float i = from.floatValue();
    float j = to.floatValue();
    return (int) (i + percent * (j - i));
  }

  private void collapse() {
    // Always animates from -listWidth to 0, wherever the panel currently is; with listWidth 120
    // this is startX -120 and dx +120. offsetX takes the end value at once so a layout pass during
    // the animation lands on the target.
    scroller.startScroll(Math.round(-listWidth), 0, Math.round(listWidth), 0, toggleDuration);
    offsetX = 0;
    invalidate();
    isCollapsed = true;
  }

  private void expand() {
    scroller.startScroll(0, 0, Math.round(-listWidth), 0, toggleDuration);
    offsetX = -listWidth;
    invalidate();
    isCollapsed = false;
  }

  /**
   * Places the container directly, outside the normal layout pass, shifting both edges by the same
   * offset so its width never changes.
   */
  private void setLayout(int offsetX) {
    indicatorContainer
        .layout(layoutLeft + offsetX, 0, layoutRight + offsetX, layoutBottom);
  }

  @Override
  public void computeScroll() {
    super.computeScroll();
    // Runs while the Scroller is still moving. currX 0 gives percent 0 and rotation 360, currX
    // -listWidth gives percent 1 and rotation 180; postInvalidate schedules the next frame until
    // the scroll ends.
    if (scroller.computeScrollOffset()) {
      int currentOffset = scroller.getCurrX();
      setLayout(currentOffset);
      float i = currentOffset * 1f / -listWidth;
      arrowView.setRotation(interpolate(i, 360, 180));
      postInvalidate();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // The down point is only recorded here. A move is taken from the children once its horizontal
    // distance beats both the vertical distance and the touch slop; for example dx 20, dy 5 and
    // slop 8 is intercepted, so the drag reaches onTouchEvent instead of the list.
    switch (MotionEventCompat.getActionMasked(ev)) {
      case MotionEvent.ACTION_DOWN:
        downX = ev.getX();
        downY = ev.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        float currentX = ev.getX();
        float currentY = ev.getY();
        if (Math.abs(currentY - downY) < Math.abs(currentX - downX) && Math
            .abs(currentX - downX) > ViewConfiguration
            .get(getContext()).getScaledTouchSlop()) {
          return true;
        }
        break;
    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // indicatorOffset is the part of the container left of the index list, the part that stays
    // visible while closed. With container width 150, list width 120 and right 1080, the container
    // spans 1050 to 1200, so the list sits past the right edge at offset 0.
    layoutLeft = right - indicatorOffset;
    layoutRight = right + listWidth;
    layoutBottom = indicatorHeight;
    setLayout((int) offsetX);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Read after super.onMeasure so the children already carry their measured sizes.
    indicatorWidth = indicatorContainer.getMeasuredWidth();
    indicatorHeight = indicatorContainer.getMeasuredHeight();
    listWidth = indicatorList.getMeasuredWidth();
    indicatorOffset = indicatorWidth - listWidth;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_MOVE:
        // Moves are applied as deltas from the previous event, since downX is reset to x at the
        // end of each move.
        float x = event.getX();
        event.getY();
        float scrollOffsetX = x - downX;
        offsetX += scrollOffsetX;
        if (offsetX <= -listWidth) {
          offsetX = -listWidth;
          isCollapsed = false;
        }
        if (offsetX >= 0) {
          offsetX = 0;
          isCollapsed = true;
        }
        // Fraction open, from 0 closed to 1 open; interpolate from 0 to -listWidth returns offsetX
        // truncated, and the arrow turns from 360 to 180 to match.
        float i = offsetX * 1f / -listWidth;
        setLayout(interpolate(i, 0, -listWidth));
        arrowView.setRotation(interpolate(i, 360, 180));
        downX = x;
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // Snaps to whichever end is nearer: with listWidth 120 and offsetX -70, -70 <= -60 opens
        // the panel, scrolling from -70 by -50 over snapDuration; -40 would close it by +40.
        if (offsetX <= -listWidth / 2) {
          scroller.startScroll(Math.round(offsetX), 0, Math.round(-listWidth - offsetX), 0,
              snapDuration);
          offsetX = -listWidth;
          isCollapsed = false;
        } else {
          scroller.startScroll(Math.round(offsetX), 0, Math.round(-offsetX), 0, snapDuration);
          offsetX = 0;
          isCollapsed = true;
        }
        invalidate();
        break;
    }
    return super.onTouchEvent(event);
  }

  /**
   * A null adapter or the one already set only refreshes the current one; a different non-null
   * adapter replaces it; null with no adapter set does nothing.
   */
  public void setAdapter(BaseAdapter adapter) {
    BaseAdapter oldAdapter = (BaseAdapter) contentList.getAdapter();
    if (oldAdapter != null && (adapter == null || adapter == oldAdapter)) {
      oldAdapter.notifyDataSetChanged();
    } else if (adapter != null) {
      contentList.setAdapter(adapter);
    }
  }

  /**
   * Null or empty input hides the index list and arrow but keeps the previous textAdapter;
   * non-empty input builds a new adapter each time.
   */
  public void setIndicatorText(List<String> indicatorStrings) {
    if (indicatorStrings != null && indicatorStrings.size() > 0) {
      indicatorList.setVisibility(VISIBLE);
      arrowView.setVisibility(VISIBLE);
      textAdapter = new IndicatorTextAdapter(indicatorStrings);
      indicatorList.setAdapter(textAdapter);
    } else {
      indicatorList.setVisibility(GONE);
      arrowView.setVisibility(GONE);
    }
  }

  /**
   * Inner class so getView can read the enclosing selectedIndex and resources.
   */
  class IndicatorTextAdapter extends BaseAdapter {

    private ArrayList<String> texts;

    public IndicatorTextAdapter(List<String> texts) {
      // An ArrayList argument is used as is, so later changes to it show after
      // notifyDataSetChanged; any other List is copied once.
      this.texts = texts instanceof ArrayList ? (ArrayList<String>) texts : new ArrayList<>(texts);
    }

    public String getText(int position) {
      return texts.get(position);
    }

    @Override
    public int getCount() {
      return texts != null ? texts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
      return getText(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // Rows are recycled, so the text colour is set on every bind; otherwise a reused row could
      // keep the highlight colour.
      if (convertView == null) {
        convertView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_indecetor_text, parent, false);
      }

      TextView textView = (TextView) convertView.findViewById(R.id.text);
      if (position == selectedIndex) {
        textView.setTextColor(getResources().getColor(R.color.color_ff6602));
      } else {
        textView.setTextColor(getResources().getColor(R.color.color_353535));
      }
      textView.setText(texts.get(position));
      return convertView;
    }
  }
}
