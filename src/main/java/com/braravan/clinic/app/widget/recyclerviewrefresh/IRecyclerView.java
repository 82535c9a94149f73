/*
 * Adds pull-to-refresh and load-more to a RecyclerView by wrapping the caller's adapter so
 * position 0 is a header view and the last position is a footer view. The header's height is the
 * pull distance. onTouchEvent grows it while the list is at its top and, on release, either starts
 * a refresh or collapses it. onScrollStateChanged starts a load-more when scrolling stops near the
 * end. The flags refreshing, loadingMore and noMore are shared by these paths and the public
 * completion methods, and each flag blocks a repeat request until the caller clears it.
 */
package com.braravan.clinic.app.widget.recyclerviewrefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Vertical RecyclerView (a LinearLayoutManager unless another is set) with pull-down refresh and
 * load-more. Pulling down at the top shows a header; let go far enough it asks onRefresh and stays
 * until refreshComplete. Scrolling to the last row asks onLoadMore and shows a footer until
 * loadMoreComplete; after setNoMore(true) the footer says there is no more and nothing is asked.
 */
public class IRecyclerView extends RecyclerView {

    /**
     * Negative so they stay apart from ordinary view types of the wrapped adapter; a wrapped type
     * equal to either value would be treated as the header or footer.
     */
    private static final int TYPE_HEADER = -1001;
    private static final int TYPE_FOOTER = -1002;
    private static final int HEADER_HEIGHT_DP = 50;

    private LoadingListener loadingListener;
    private boolean pullToRefreshEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    /**
     * -1 means no pointer position is stored yet; set back to -1 on every release or cancel.
     */
    private float lastY = -1;

    /**
     * Created with height 0, so it takes no space until it is pulled.
     */
    private final TextView headerView;
    private final TextView footerView;
    /**
     * 50 dp in pixels, e.g. 150 px at density 3. A release at this header height or more starts a
     * refresh, and the header rests at this height while refreshing.
     */
    private final int refreshHeight;
    private WrapAdapter wrapAdapter;

    public IRecyclerView(Context context) {
        this(context, null);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Computed first because the footer's layout params below depend on it.
        refreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HEADER_HEIGHT_DP,
                getResources().getDisplayMetrics());
        headerView = createTip(context, "下拉刷新");
        headerView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        footerView = createTip(context, "加载中...");
        footerView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshHeight));
        footerView.setVisibility(GONE);
        // A layout manager may already come from the XML attributes; the default is only set when
        // there is none.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
    }

    private static TextView createTip(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setTextColor(0xFF999999);
        view.setText(text);
        return view;
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        this.pullToRefreshEnabled = enabled;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The wrapper registers an observer on the caller's adapter. Passing null detaches the
        // current adapter.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    public void refreshComplete() {
        refreshing = false;
        // Collapses the header straight to 0, with no animation.
        setHeaderHeight(0);
        headerView.setText("下拉刷新");
    }

    public void loadMoreComplete() {
        loadingMore = false;
        // With noMore set, the footer stays visible so its "no more" text keeps showing.
        if (!noMore) {
            footerView.setVisibility(GONE);
        }
    }

    /**
     * true: every page is loaded; the footer says so and no more is asked for.
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        // Also ends a load in progress, so the caller may call this instead of loadMoreComplete
        // after the last page.
        loadingMore = false;
        footerView.setText(noMore ? "没有更多了" : "加载中...");
        footerView.setVisibility(noMore ? VISIBLE : GONE);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        // Clamped at 0, because an upward drag can make the computed height negative.
        params.height = Math.max(0, height);
        headerView.setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // With refresh off, a refresh running, or no listener, the view scrolls like a plain
        // RecyclerView.
        if (!pullToRefreshEnabled || refreshing || loadingListener == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: {
                // Covers a MOVE arriving without a DOWN seen here: the first move then starts from
                // its own position, giving a delta of 0.
                if (lastY == -1) {
                    lastY = e.getRawY();
                }
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                // Lets an upward drag shrink a header that is already open, even though deltaY is
                // then negative.
                boolean headerShown = headerView.getParent() != null && headerView.getHeight() > 0;
                if (!canScrollVertically(-1) && (deltaY > 0 || headerShown)) {
                    // The header grows by half the finger movement. For example, with a 150 px
                    // threshold the finger must travel 300 px down from the top.
                    int height = headerView.getLayoutParams().height + (int) (deltaY / 2);
                    setHeaderHeight(height);
                    headerView.setText(height >= refreshHeight ? "释放立即刷新" : "下拉刷新");
                    // Consuming the move keeps the list from scrolling while the header is open.
                    // Once the header is back at 0, moves go on to normal scrolling.
                    if (height > 0) {
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                int height = headerView.getLayoutParams().height;
                // A release at or beyond the threshold starts a refresh. Clearing noMore and
                // hiding the footer lets paging start over after the refresh.
                if (height >= refreshHeight) {
                    refreshing = true;
                    setHeaderHeight(refreshHeight);
                    headerView.setText("正在刷新...");
                    noMore = false;
                    footerView.setVisibility(GONE);
                    loadingListener.onRefresh();
                } else if (height > 0) {
                    setHeaderHeight(0);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only checked when scrolling has stopped, and never while any request is running or after
        // the last page.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || loadingMore || noMore || refreshing) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // findLastVisibleItemPosition needs a LinearLayoutManager; with other layout managers
        // load-more never fires.
        if (!(layoutManager instanceof LinearLayoutManager) || wrapAdapter == null) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        int dataCount = wrapAdapter.adapter.getItemCount();
        // The wrapper count is the data count plus 2, so count minus 2 is the last data row.
        // Example: 10 rows give a wrapper count of 12, and loading starts once position 10 or the
        // footer at 11 is visible. An empty list never asks for more.
        if (dataCount > 0 && lastVisible >= wrapAdapter.getItemCount() - 2) {
            loadingMore = true;
            footerView.setText("加载中...");
            footerView.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    /**
     * Puts the header before and the footer after the caller's rows.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            // Every change becomes a full notifyDataSetChanged, because the wrapped positions are
            // shifted by one for the header and the range events are not passed on with that
            // offset.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // Layout for 3 data rows: 0 header, 1 to 3 data rows 0 to 2, 4 footer.
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // The holders wrap the header and footer views made in the constructor, so later
                // height and text changes made through those fields show up directly.
                return new FixedHolder(headerView);
            }
            if (viewType == TYPE_FOOTER) {
                return new FixedHolder(footerView);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header and footer need no binding; their contents are set directly on the views.
            if (holder instanceof FixedHolder) {
                return;
            }
            // Minus one removes the header's offset before handing the position to the caller's
            // adapter.
            adapter.onBindViewHolder(holder, position - 1);
        }

        @Override
        public int getItemCount() {
            // Always at least 2, so the header can be pulled even on an empty list.
            return adapter.getItemCount() + 2;
        }
    }

    private static class FixedHolder extends ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * onRefresh is ended by refreshComplete; onLoadMore is ended by loadMoreComplete or setNoMore.
     */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
