/*
 * Shows a grid that lets the user long-press an item and drag a floating copy of it to reorder the
 * grid's adapter. dispatchTouchEvent records the press, snapshots the item into a bitmap and
 * schedules longPressRunnable; moving off the item or lifting the finger cancels that runnable.
 * Once it fires, the item is hidden and a translucent ImageView is added through WindowManager.
 * onTouchEvent then moves that image, asks the adapter to move data when the finger crosses into
 * another cell, animates the neighbours into place on the next pre-draw, and auto-scrolls near the
 * top and bottom. Lifting the finger or calling finishDrag ends the drag and reports it to an
 * optional DragChangeListener.
 */
package com.braravan.clinic.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.adapter.DoctorActionListener;

import java.util.LinkedList;
import java.util.List;

public class DragGridView extends GridView {

	/**
	 * Hold time in milliseconds before a press turns into a drag; it can be changed with
	 * setDragResponseMS.
	 */
	private long dragResponseMs = 750;
	/**
	 * 是否正在拖动
	 */
	private boolean dragging = false;
	private WindowManager windowManager;
	private Bitmap dragBitmap;
	/**
	 * 拖动的镜像View
	 */
	private ImageView dragImage;
	/**
	 * 拖动时是否允许交换位置
	 */
	private boolean canDrag = true;

	/**
	 * Subtracted from the screen-based y of the floating image in showDragView and moveDragView.
	 */
	private int statusBarHeight;

	/**
	 * When true, the long press and later moves do nothing, so no drag starts and dragging stays
	 * false.
	 */
	private boolean forbiddenDrag = false;

	private WindowManager.LayoutParams dragParams;

	private int rawY;// 移动对应的Y轴屏幕位置
	private int rawOffsetY;// 按下时屏幕坐标与控件内坐标的Y轴偏移量
	private int downY;// 第一次点击的Y轴位置
	private int moveY;// 移动时的Y轴位置
	private int rawOffsetX;// 按下时屏幕坐标与控件内坐标的X轴偏移量
	private int downX;// 第一次点击的X轴位置
	private int moveX;// 移动时的X轴位置

	/**
	 * 拖动项在原始GridView中的位置
	 */
	private int originalPosition;
	/**
	 * 当前拖动项的GridView位置
	 */
	private int dragPosition;
	/**
	 * Distance from the item's top-left corner to the touch point, so the finger keeps the same
	 * spot on the floating image.
	 */
	private int itemOffsetY;
	private int itemOffsetX;
	/**
	 * Both edges are reset on each press to the top and bottom fifth of the grid's height.
	 */
	private int scrollUpEdge;
	private int scrollDownEdge;
	private View dragItemView = null;


	/**
	 * Used by animateReorder as a divisor; only setNumColumns assigns it, so that must be called
	 * before any reorder animation runs.
	 */
	private int numColumns;
	private boolean numColumnsSet;
	private DoctorActionListener dragAdapter;
	private DragChangeListener dragChangeListener;
	private Handler handler = new Handler();


	/**
	 * 交换动画进行中时不允许再次交换
	 */
	private boolean canReorder = true;

	/**
	 * Fires after the press has been held for dragResponseMs without leaving the item;
	 * dispatchTouchEvent removes it otherwise.
	 */
	private Runnable longPressRunnable = new Runnable() {

		@Override
		public void run() {
			// 禁止拖拽
			if (forbiddenDrag) {
				return;
			}
			if (dragChangeListener != null) {
				dragChangeListener.onDragStart();
			}
			dragging = true;
			// The original cell is hidden so only the floating copy shows; stopDrag makes it
			// visible again.
			dragItemView.setVisibility(INVISIBLE);
			showDragView(dragBitmap, downX, downY);
		}
	};

	/**
	 * Auto-scroll loop: while the finger, read from the moveY field set in onTouchEvent, stays in
	 * the bottom or top fifth, it scrolls 20 px and reposts itself every 25 ms; in the middle band
	 * it stops and scrolls by 0.
	 */
	private Runnable scrollRunnable = new Runnable() {
		@Override
		public void run() {
			int distance = 0;
			// 已处于顶部时移除滑动处理
			if (getFirstVisiblePosition() == 0) {
				handler.removeCallbacks(scrollRunnable);
			}
			if (moveY > scrollDownEdge) { // 当处于下部区域时向下滚动
				distance = 20;
				handler.postDelayed(scrollRunnable, 25);
			} else if (moveY >= scrollUpEdge) {// 当处于中间区域时停止滚动
				handler.removeCallbacks(scrollRunnable);
			} else {// 当处于头部区域时向上滚动
				distance = -20;
				handler.postDelayed(scrollRunnable, 25);
			}
			smoothScrollBy(distance, 10);
		}
	};

	public DragGridView(Context context) {
		this(context, null);
	}

	public DragGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		statusBarHeight = getStatusBarHeight(context);
	}

	/**
	 * 获取系统状态栏高度
	 */
	private static int getStatusBarHeight(Context context) {
		int height = 0;
		Rect frame = new Rect();
		((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		height = frame.top;
		// A value of 0 falls back to the platform's internal status_bar_height dimension, read
		// through reflection; if that fails, 0 is returned.
		if (0 == height) {
			try {
				Class<?> clazz = Class.forName("com.android.internal.R$dimen");
				Object object = clazz.newInstance();
				int heightId = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
				height = context.getResources().getDimensionPixelSize(heightId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return height;
	}

	private AnimatorSet createSwapAnimator(View view, float startX, float endX, float startY, float endY) {
		// Both axes animate together; every caller ends at 0, so the view slides from an offset
		// back to its laid-out place.
		ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "translationX", startX, endX);
		ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "translationY", startY, endY);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
		return animatorSet;
	}

	/**
	 * 移动拖动的ImageView
	 */
	private void moveDragView(int x, int y) {
		// 禁止拖动时直接返回
		if (forbiddenDrag) {
			return;
		}
		// 移动的X轴坐标为触摸点X轴坐标-点击的X轴偏移+屏幕坐标偏移
		dragParams.x = x - itemOffsetX + rawOffsetX;
		// y follows the finger's raw screen y and centres the bitmap on it, unlike x, which keeps
		// the press offset.
		dragParams.y = rawY - (dragBitmap.getHeight() / 2) - statusBarHeight;// 减去状态栏高度
		windowManager.updateViewLayout(dragImage, dragParams);

		// 判断是否到达新位置，然后交换
		if (canDrag) {
			onDragOverPosition(x, y);
		}
		// Restarting the scroll runnable on each move makes it check moveY again at once.
		handler.removeCallbacks(scrollRunnable);
		handler.post(scrollRunnable);
	}

	private void showDragView(Bitmap itemView, int x, int y) {
		dragParams = new WindowManager.LayoutParams();
		dragParams.format = PixelFormat.TRANSLUCENT;
		dragParams.gravity = Gravity.TOP | Gravity.LEFT;
		// Example: pressing at local x 100 on an item whose left edge is 80 gives itemOffsetX 20;
		// with raw x 130, rawOffsetX is 30, so the image's left edge lands at 100 - 20 + 30 = 110,
		// the item's own screen x.
		dragParams.x = x - itemOffsetX + rawOffsetX;
		dragParams.y = y - itemOffsetY + rawOffsetY - statusBarHeight;
		dragParams.alpha = 0.55f;
		dragParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		dragParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// The image takes neither focus nor touches, so touch events keep reaching the grid.
		dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		dragImage = new ImageView(getContext());
		dragImage.setImageBitmap(itemView);
		windowManager.addView(dragImage, dragParams);
	}

	/**
	 * Checks against the view's bounds in grid coordinates with the edges included; a null view
	 * counts as outside.
	 */
	private boolean isPointInView(View view, int x, int y) {
		if (view == null) {
			return false;
		}
		int itemLeft = view.getLeft();
		int itemTop = view.getTop();
		if (x < itemLeft || x > (itemLeft + view.getWidth())) {
			return false;
		}
		if (y < itemTop || y > (itemTop + view.getHeight())) {
			return false;
		}
		return true;
	}

	private void removeDragView() {
		if (dragImage != null) {
			windowManager.removeView(dragImage);
			dragImage = null;
		}
		if (dragBitmap != null) {
			// A recycled bitmap cannot be drawn again; dispatchTouchEvent creates a new one on
			// each press.
			dragBitmap.recycle();
		}
	}

	private void onDragOverPosition(int x, int y) {
		final int tempPosition = pointToPosition(x, y);
		// Empty space (INVALID_POSITION), the current cell and any move made while an animation
		// runs are all ignored.
		if (tempPosition == dragPosition || tempPosition == INVALID_POSITION || !canReorder) {
			return;
		}
		final int fromPosition = dragPosition;
		// The adapter moves the data first; after the grid lays out the new order, the pre-draw
		// listener animates the cells from their old slots. fromPosition is kept because
		// dragPosition is overwritten.
		dragAdapter.onItemRangeChanged(dragPosition, tempPosition);
		dragPosition = tempPosition;
		dragAdapter.onItemSelected(tempPosition);

		ViewTreeObserver observer = getViewTreeObserver();
		observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// Removed on its first call so the animation runs once per move.
				observer.removeOnPreDrawListener(this);
				animateReorder(fromPosition, tempPosition);
				return true;
			}
		});
	}

	private void stopDrag() {
		// The child index is the adapter position minus the first visible one; it is null when
		// that cell has scrolled out of view.
		View view = getChildAt(dragPosition - getFirstVisiblePosition());
		if (view != null) {
			if (view.getVisibility() != VISIBLE) {
				view.setVisibility(VISIBLE);
				dragAdapter.onItemSelected(INVALID_POSITION);
			}
		}
		if (dragChangeListener != null) {
			// dragImage != null tells the listener whether a floating image was shown, and so
			// whether a drag actually happened.
			dragChangeListener.onDragEnd(dragImage != null, originalPosition, dragPosition);
		}
		removeDragView();
	}

	private void animateReorder(final int originalPosition, final int newPosition) {
		boolean isBack = newPosition > originalPosition ? true : false;
		List<Animator> resultList = new LinkedList<Animator>();
		// Moving forward, each cell between the old and new position now shows the item from the
		// next slot, so it starts one width to the right; a last-column cell got the first item of
		// the next row. With 4 columns, pos 3 starts 3 widths left and one row down.
		if (isBack) {
			for (int pos = originalPosition; pos < newPosition; pos++) {
				View view = getChildAt(pos - getFirstVisiblePosition());
				System.out.println(pos);
				if ((pos + 1) % numColumns == 0) {
					resultList.add(createSwapAnimator(view, -view.getWidth() * (numColumns - 1), 0, view.getHeight(), 0));
				} else {
					resultList.add(createSwapAnimator(view, view.getWidth(), 0, 0, 0));
				}
			}
		} else {
			// Moving backward mirrors this: items came from the previous slot one width left, and
			// a first-column cell got the previous row's last item, (numColumns - 1) widths right
			// and one row up.
			for (int pos = originalPosition; pos > newPosition; pos--) {
				View view = getChildAt(pos - getFirstVisiblePosition());
				if ((pos + numColumns) % numColumns == 0) {
					resultList.add(createSwapAnimator(view, view.getWidth() * (numColumns - 1), 0, -view.getHeight(), 0));
				} else {
					resultList.add(createSwapAnimator(view, -view.getWidth(), 0, 0, 0));
				}
			}
		}
		AnimatorSet resultSet = new AnimatorSet();
		resultSet.playTogether(resultList);
		resultSet.setDuration(150);
		resultSet.setInterpolator(new AccelerateDecelerateInterpolator());
		resultSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// canReorder stays false during the 150 ms animation, so onDragOverPosition skips
				// moves in that time.
				canReorder = true;
			}

			@Override
			public void onAnimationStart(Animator animation) {
				canReorder = false;
			}
		});
		resultSet.start();
	}


	/**
	 * 完成拖拽操作
	 */
	public void finishDrag() {
		// Ends a drag from code, outside the touch stream.
		dragging = false;
		stopDrag();
	}

	public void startDrag(final int position) {
		// The adapter is told the item is removed; then, on the next pre-draw, each cell from
		// position to the last visible one slides back by one slot.
		dragAdapter.onItemRemoved(position);
		ViewTreeObserver observer = getViewTreeObserver();
		observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				observer.removeOnPreDrawListener(this);
				animateReorder(position, getLastVisiblePosition() + 1);
				return true;
			}
		});
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// 画边框线
		View localView = getChildAt(0);
		if (localView == null) {
			return;
		}
		int width = getWidth();
		// The column count is derived from widths: a width of 1000 with children of 250 gives 4.
		int columns = width / localView.getWidth();
		int count = getChildCount();
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(getResources().getColor(R.color.common_border_line));

		for (int i = 0; i < count; i++) {
			View childAt = getChildAt(i);
			int position = i + 1;
			// The last column gets only a bottom line, cells in full rows get right and bottom
			// lines, and cells in the trailing partial row get only a right line; with 10 children
			// in 4 columns, children 9 and 10 get right lines only.
			if (position % columns == 0) {
				canvas.drawLine(childAt.getLeft(), childAt.getBottom(), childAt.getRight(), childAt.getBottom(), paint);
			} else if (position <= (count - count % columns)) {
				canvas.drawLine(childAt.getRight(), childAt.getTop(), childAt.getRight(), childAt.getBottom(), paint);
				canvas.drawLine(childAt.getLeft(), childAt.getBottom(), childAt.getRight(), childAt.getBottom(), paint);
			} else {
				canvas.drawLine(childAt.getRight(), childAt.getTop(), childAt.getRight(), childAt.getBottom(), paint);
			}
		}
		// With 10 children in 4 columns the residue is 2, so 2 vertical lines are drawn from the
		// last child's right edge, one cell width apart.
		int residue = count % columns;
		if (residue != 0) {
			for (int i = 0; i < columns - residue; i++) {
				View childAt = getChildAt(count - 1);
				canvas.drawLine(childAt.getRight() + childAt.getWidth() * i, childAt.getTop(), childAt.getRight() + childAt.getWidth() * i, childAt.getBottom(), paint);
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = (int) ev.getX();
				downY = (int) ev.getY();
				// 根据位置得到子View的索引
				dragPosition = originalPosition = pointToPosition(downX, downY);
				if (dragPosition == AdapterView.INVALID_POSITION) {
					return super.dispatchTouchEvent(ev);
				}
				handler.postDelayed(longPressRunnable, dragResponseMs);
				// 根据索引得到点击的子View
				dragItemView = getChildAt(dragPosition - getFirstVisiblePosition());

				itemOffsetY = downY - dragItemView.getTop();
				itemOffsetX = downX - dragItemView.getLeft();

				// The offset between screen and grid coordinates, added later to grid positions to
				// place the floating image on screen.
				rawOffsetY = (int) (ev.getRawY() - downY);
				rawOffsetX = (int) (ev.getRawX() - downX);

				// Example: a height of 1000 gives edges at 200 and 800.
				scrollUpEdge = getHeight() / 5;
				scrollDownEdge = getHeight() * 4 / 5;

				dragItemView.setDrawingCacheEnabled(true);
				// A copy is taken because destroyDrawingCache releases the cache bitmap it came
				// from.
				dragBitmap = Bitmap.createBitmap(dragItemView.getDrawingCache());
				dragItemView.destroyDrawingCache();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				handler.removeCallbacks(longPressRunnable);
				handler.removeCallbacks(scrollRunnable);
				break;
			case MotionEvent.ACTION_MOVE:
				// These are locals; the moveX and moveY fields are updated only in onTouchEvent
				// during a drag.
				int moveX = (int) ev.getX();
				int moveY = (int) ev.getY();
				// 如果我们在按下的item上面移动，忽略
				if (!isPointInView(dragItemView, moveX, moveY)) {
					handler.removeCallbacks(longPressRunnable);
					handler.removeCallbacks(scrollRunnable);
				}
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a very large size (shifted by 2 to stay clear of the mode bits) makes the
		// grid measure every row and take the full height of its content.
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Move and up events are consumed here only after the long press has fired; otherwise the
		// grid scrolls and clicks normally.
		if (dragging && dragImage != null) {
			switch (ev.getAction()) {
				case MotionEvent.ACTION_MOVE:
					moveX = (int) ev.getX();
					moveY = (int) ev.getY();
					rawY = (int) ev.getRawY();
					moveDragView(moveX, moveY);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					stopDrag();
					dragging = false;
					break;
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Drag callbacks need DoctorActionListener; any other adapter throws after
		// super.setAdapter has already taken it.
		if (adapter instanceof DoctorActionListener) {
			dragAdapter = (DoctorActionListener) adapter;
		} else {
			throw new IllegalStateException("the adapter must be implements DragGridAdapter");
		}
	}

	public void setCanDrag(boolean canDrag) {
		this.canDrag = canDrag;
	}

	public void setDragChangeListener(DragChangeListener dragChangeListener) {
		this.dragChangeListener = dragChangeListener;
	}

	public void setDragResponseMS(long dragResponseMS) {
		this.dragResponseMs = dragResponseMS;
	}

	public void setForbiddenDrag(boolean forbiddenDrag) {
		this.forbiddenDrag = forbiddenDrag;
	}

	@Override
	public void setNumColumns(int numColumns) {
		super.setNumColumns(numColumns);
		numColumnsSet = true;
		this.numColumns = numColumns;
	}

	public interface DragChangeListener {
		void onDragStart();

		/**
		 * dragState is true when a floating image was shown; the positions are where the drag
		 * began and where it ended.
		 */
		void onDragEnd(boolean dragState, int originalPosition, int dragPosition);
	}


}
