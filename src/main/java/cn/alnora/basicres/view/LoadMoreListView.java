/*
 * Paged ListView that adds a footer row and asks an OnLoadMoreListener for the next page when the
 * user stops scrolling with that footer in view. onScroll records the last visible position.
 * onScrollStateChanged compares it with the adapter count and calls loadMore, which sets the
 * footer's visibility and fires the listener once per load. mIsOnLoading, isLastPage and pageCount
 * are shared by the scroll trigger, the retry tap and setLoadMoreState. The caller must end each
 * load with setLoadMoreState or onLoadMoreComplete, or no later load fires.
 */
package cn.alnora.basicres.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alnora.basicres.R;

/**
 * 分页列表，提供下滑下载更多的分页数据
 * 下载更多的状态可以通过setLoadMoreState方法进行设置
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener,
        View.OnClickListener {

    /**
     * 下载更多状态-未加载
     */
    public static final int STATE_NORMAL = 0;
    /**
     * 下载更多状态-显示加载更多字样
     */
    public static final int STATE_LOAD_MORE = 1;
    /**
     * 下载更多状态-加载错误，显示重新加载
     */
    public static final int STATE_LOAD_ERROR = 2;
    /**
     * 下载更多状态-不显示
     */
    public static final int STATE_NO_MORE = 3;

    private static final String TAG = "LoadMoreListView";
    private static final int DEFAULT_PAGE_SIZE = 20;

    private TextView tvFooterText;
    private ProgressBar pbFooterProgressBar;
    private RelativeLayout rlFooter;
    private LinearLayout llLoadMore;
    private TextView tvLoadText;

    private LayoutInflater mInflater;
    private OnLoadMoreListener onLoadMoreListener;
    private BaseAdapter mAdapter;

    @SuppressWarnings("unused")
    private static final int MAX_Y_OVERSCROLL_DISTANCE = 100;

    /**
     * True from a fired load until setLoadMoreState or onLoadMoreComplete; while it is set,
     * neither scrolling nor loadMore starts another load.
     */
    private boolean mIsOnLoading;
    private boolean loadingMoreEnabled = true;
    /**
     * Set by setLastPage or by STATE_NO_MORE and cleared only by cancelLastPage; while true,
     * scrolling never triggers a load.
     */
    private boolean isLastPage = false;
    /**
     * A list with fewer data items than this is treated as one complete page, and its footer is
     * hidden.
     */
    private int pageCount = DEFAULT_PAGE_SIZE;

    /**
     * One past the last visible position, counted over the adapter ListView actually uses, which
     * includes the footer row once it is added.
     */
    private int mLastItem;

    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressWarnings("deprecation")
    private void init(Context context) {
        mInflater = LayoutInflater.from(context);
        setCacheColorHint(context.getResources().getColor(android.R.color.transparent));

        // Inflated without a parent; it is attached only when setAdapter adds it as a footer.
        rlFooter = (RelativeLayout) mInflater.inflate(
                R.layout.base_refresh_footer, null);
        tvFooterText = rlFooter.findViewById(R.id.pull_to_load_text);
        pbFooterProgressBar = rlFooter
                .findViewById(R.id.pull_to_load_progress);
        llLoadMore = rlFooter.findViewById(R.id.ll_load_more);
        tvLoadText = rlFooter.findViewById(R.id.tv_load_text);
        mIsOnLoading = false;

        setOnScrollListener(this);
        // Only the inner llLoadMore area reacts to taps, and only after
        // setLoadMoreState(STATE_LOAD_ERROR) has enabled it.
        llLoadMore.setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        // The retry footer is disabled at once so a double tap cannot start two loads, and the
        // loading flag keeps a scroll to the end from starting another. Only setLoadMoreState
        // with STATE_LOAD_ERROR enables it again.
        llLoadMore.setEnabled(false);
        mIsOnLoading = true;
        tvLoadText.setText(getContext().getString(R.string.base_load_loading));
        pbFooterProgressBar.setVisibility(View.VISIBLE);
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    /**
     * 设置更多加载监听
     *
     * @param onLoadMoreListener {@link OnLoadMoreListener}
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    private void loadMore() {
        // The footer is shown or hidden from the data count on every trigger, even when a load is
        // already running.
        changeLoadMore();
        if (onLoadMoreListener != null && !mIsOnLoading) {
            mIsOnLoading = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    /**
     * 更多加载完成后调用此方法通知已完成
     */
    public void onLoadMoreComplete() {
        // Clears only the flag; the footer text and progress bar stay as they are until
        // setLoadMoreState changes them.
        mIsOnLoading = false;
    }

    /*
     * 设置adapter
     */
    public void setAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
        // The footer is added only while no footer exists and loading more is enabled, so a second
        // setAdapter call does not add it twice.
        if (getFooterViewsCount() == 0 && loadingMoreEnabled) {
            addFooterView(rlFooter);
        }
        // With the default page size of 20, 12 items hide the footer and 20 leave it unchanged. A
        // null adapter throws here. This method overloads ListView.setAdapter rather than
        // overriding it, so a call through a ListAdapter reference skips this setup.
        if (adapter.getCount() < pageCount) {
            rlFooter.setVisibility(GONE);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // For example, first visible 35 with 6 visible gives 41.
        mLastItem = firstVisibleItem + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (getAdapter() == null) {
            return;
        }

        if (getAdapter().getCount() == 0) {
            return;
        }

        if (mIsOnLoading) {
            return;
        }

        // Counts here come from getAdapter(), which wraps the caller's adapter once a footer
        // exists, so they include the footer. With 20 items plus the footer the count is 21; going
        // idle with positions 15 to 20 visible gives mLastItem 21, and a load fires unless the
        // last-page flag is set.
        if (loadingMoreEnabled && mLastItem == getAdapter().getCount()
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isLastPage
                && getAdapter().getCount() >= pageCount) {
            loadMore();
        }
    }

    public void setLastPage() {
        isLastPage = true;
    }

    public void cancelLastPage() {
        isLastPage = false;
    }

    /**
     * Stops scroll-triggered loads at once, but it affects footer creation only in later
     * setAdapter calls; a footer already added stays.
     */
    public void setLoadingMoreEnabled(boolean loadingEnabled) {
        loadingMoreEnabled = loadingEnabled;
    }

    public void setPageSize(int size) {
        // setAdapter reads this when it decides to hide the footer, so set it before calling
        // setAdapter.
        pageCount = size;
    }

    public int getPageSize() {
        return pageCount;
    }

    /**
     * 设置更多加载状态
     *
     * @param state {@link #STATE_NORMAL}
     *              {@link #STATE_LOAD_ERROR}
     *              {@link #STATE_LOAD_MORE}
     *              {@link #STATE_NO_MORE}
     */
    public void setLoadMoreState(int state) {
        // Every state first clears the loading flag and disables the retry tap; STATE_NORMAL does
        // only that and keeps the current text and progress bar.
        mIsOnLoading = false;
        llLoadMore.setEnabled(false);
        if (state == STATE_LOAD_MORE) {
            tvLoadText.setText(getContext().getString(R.string.base_load_loading));
            pbFooterProgressBar.setVisibility(View.VISIBLE);
        } else if (state == STATE_NO_MORE) {
            setLastPage();
            tvLoadText.setText(getContext().getString(R.string.base_load_no_more));
            pbFooterProgressBar.setVisibility(View.GONE);
        } else if (state == STATE_LOAD_ERROR) {
            tvLoadText.setText(getContext().getString(R.string.base_load_loading_error));
            pbFooterProgressBar.setVisibility(View.GONE);
            llLoadMore.setEnabled(true);
        }
    }

    public void changeLoadMore() {
        // Uses the caller's own adapter, not the wrapped one, so the count excludes the footer; a
        // null adapter hides the footer.
        if (mAdapter == null || mAdapter.getCount() < pageCount) {
            rlFooter.setVisibility(GONE);
        } else {
            rlFooter.setVisibility(VISIBLE);
        }
    }

    /**
     * 重置加载数据
     */
    public void refreshReset() {
        // With page size 20, 15 items give STATE_NO_MORE and mark the last page, and 20 give
        // STATE_LOAD_MORE. isLastPage is not cleared here, so after an earlier last page
        // cancelLastPage must be called as well.
        if (mAdapter == null || mAdapter.getCount() < pageCount) {
            setLoadMoreState(STATE_NO_MORE);
        } else {
            setLoadMoreState(STATE_LOAD_MORE);
        }
    }

    public interface OnLoadMoreListener {
        /**
         * 下载更多回调
         */
        void onLoadMore();
    }
}
