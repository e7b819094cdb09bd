/*
 * Extends ExpandableListView with a load-more footer and a pinned group header drawn over the
 * list. The view is its own scroll listener. Each scroll over a non-empty list re-lays out the
 * pinned header through refreshHeader. When scrolling stops on the last row and the adapter holds
 * at least pageSize children, onLoadMore asks the OnLoadMoreListener for the next page. The footer
 * is inflated once in the constructor and attached by setAdapter; setLoadMoreState, setNoMore and
 * refreshReset switch its spinner and text, and tapping it also requests a page. The header comes
 * from OnHeaderUpdateListener, is measured and laid out with the list, drawn after the rows and
 * takes any touch that lands on its height.
 */
package cn.alnora.basicres.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.alnora.basicres.R;

/**
 * 支持上拉加载和按钮加载的ExpandableListView列表
 * <p>
 * 支持固定表头以及监听
 */
public class SExpandableListView extends ExpandableListView implements
        AbsListView.OnScrollListener, View.OnClickListener {

    /**
     * Starting value of pageSize; the footer shows and automatic loading fires only once the
     * adapter holds at least this many children, counting child rows and never group rows.
     */
    public static final int DEFAULT_MORE_COUNT = 20;
    /**
     * Codes for setLoadMoreState; STATE_NORMAL matches no branch there, so it only disables the
     * footer button.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOAD_MORE = 1;
    public static final int STATE_LOAD_ERROR = 2;
    public static final int STATE_NO_MORE = 3;

    private View loadMoreView;
    private ProgressBar loadMorePb;
    private TextView loadMoreDesc;

    private LinearLayout llLoadmore;
    private boolean isNoMore;

    private boolean pullRefreshEnabled = false;
    private boolean loadingMoreEnabled = true;

    private int lastY;
    private ExpandableListAdapter mAdapter;

    /**
     * Set by setLastPage and cleared by cancelLastPage; while true, reaching the bottom does not
     * request a page.
     */
    private boolean isLastPage = false;
    private OnLoadMoreListener mLoadingListener;
    /**
     * Lets onLoadMore call the listener only once until cancelLastPage clears it; the footer tap
     * and loadMoreAction neither check nor set it.
     */
    private boolean mIsOnLoading;


    public SExpandableListView(Context context) {
        this(context, null);
    }

    public SExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setFadingEdgeLength(0);
        initSE(context);
        // AbsListView keeps a single scroll listener, so a later outside setOnScrollListener call
        // replaces this one and stops both header refresh and automatic loading.
        setOnScrollListener(this);
    }

    private void initSE(Context context) {
        mIsOnLoading = false;
        // Inflated against this list for layout params but not attached; setAdapter adds it as a
        // footer.
        loadMoreView = LayoutInflater.from(context).inflate(R.layout.base_refresh_footer, this, false);
        loadMorePb = loadMoreView.findViewById(R.id.pull_to_load_progress);
        loadMoreDesc = loadMoreView.findViewById(R.id.tv_load_text);
        llLoadmore = loadMoreView.findViewById(R.id.ll_load_more);
        // Only the inner ll_load_more area takes the tap that onClick handles.
        llLoadmore.setOnClickListener(this);
    }

    /**
     * 每页加载数据量
     */
    private int pageSize = DEFAULT_MORE_COUNT;

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        this.mAdapter = adapter;

        // The footer is added only if none exists yet, so repeated setAdapter calls don't stack
        // footers, and it is added before super.setAdapter so the list's wrapped adapter includes
        // it.
        if (getFooterViewsCount() == 0 && loadingMoreEnabled) {
            addFooterView(loadMoreView);
        }
        //若item少于pageSize则隐藏加载更多按钮
        if (getCount(mAdapter) < pageSize) {
            loadMoreView.setVisibility(View.GONE);
        }
        super.setAdapter(adapter);
    }

    public ExpandableListAdapter getmAdapter() {
        return mAdapter;
    }

    /**
     * 获取总Item数量
     */
    private int getCount(ExpandableListAdapter adapter) {
        // Sums the children of every group; group rows add nothing, so 4 groups with no children
        // count as 0.
        int size = 0;
        // No adapter (a cleared list) counts as no items.
        int groupCount = adapter == null ? 0 : adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            int childCount = adapter.getChildrenCount(i);
            size += childCount;
        }
        return size;
    }


    private AbsListView.OnScrollListener mScrollListener;

    /**
     * getPinnedHeader is asked once when the listener is set; updatePinnedHeader then receives the
     * same view and the group index of the first visible row each time the header is refreshed.
     */
    public static interface OnHeaderUpdateListener {
        public View getPinnedHeader();

        public void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }

    private OnHeaderUpdateListener mHeaderUpdateListener;
    private View mHeaderView;
    private int mHeaderWidth;
    private int mHeaderHeight;

    public void setOnHeaderUpdateListener(
            OnHeaderUpdateListener listener) {
        mHeaderUpdateListener = listener;
        // A null listener drops the header, so measure, layout, draw and touch handling all skip
        // it.
        if (listener == null) {
            mHeaderView = null;
            mHeaderHeight = 0;
            mHeaderWidth = 0;
            return;
        }

        mHeaderView = mHeaderUpdateListener.getPinnedHeader();
        // Fills the new header at once with the group of the first visible flat row, rather than
        // waiting for the next scroll.
        long pos = getExpandableListPosition(getFirstVisiblePosition());
        int groupPos = getPackedPositionGroup(pos);
        mHeaderUpdateListener.updatePinnedHeader(mHeaderView, groupPos);

        // requestLayout makes onMeasure size the new header; postInvalidate gets it drawn.
        requestLayout();
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // The header is not an added child, so it is measured here with the list's own specs
            // to get its width and height.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderWidth = mHeaderView.getMeasuredWidth();
            mHeaderHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            // Keeps the top that refreshHeader set, which is negative while the header is being
            // pushed up, so a relayout does not snap it back to 0.
            int headerTop = mHeaderView.getTop();
            mHeaderView.layout(0, headerTop, mHeaderWidth, headerTop + mHeaderHeight);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the rows so it covers them.
        super.dispatchDraw(canvas);
        if (mHeaderView != null) {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    /**
     * in case the children need to take input 仿造ViewGroup.dispatchTouchEvent
     * 写的
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int y = (int) ev.getY();
        int x = (int) ev.getX();
        int pos = pointToPosition(x, y);
        // Any touch whose y lies within the header's current top and bottom is consumed here and
        // returns true, so the rows beneath never get it; x is not checked.
        if (mHeaderView != null && y >= mHeaderView.getTop() && y <= mHeaderView.getBottom()) {
            View targetView;
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // Records the clickable child under the finger, or the header itself if none, to
                // compare against on ACTION_UP.
                mTouchTarget = getTouchTarget(mHeaderView, x, y);
                mActionDownHappened = true;
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                targetView = getTouchTarget(mHeaderView, x, y);
                // A click fires only when the finger lifts over the same view it went down on and
                // that view is clickable.
                if (targetView == mTouchTarget && mTouchTarget.isClickable()) {
                    mTouchTarget.performClick();
                    invalidate(new Rect(0, 0, mHeaderWidth, mHeaderHeight));
                } else if (mIsHeaderGroupClickable) {
                    long packedPosition = getExpandableListPosition(pos);
                    int groupPos = getPackedPositionGroup(packedPosition);
                    if (groupPos != -1 && mActionDownHappened) {
                        if (isGroupExpanded(groupPos)) {
                            collapseGroup(groupPos);
                        } else {
                            expandGroup(groupPos);
                        }
                    }
                }
                // Cleared after every ACTION_UP so a later up without a matching down in the
                // header cannot toggle a group.
                mActionDownHappened = false;
            }
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    private View mTouchTarget;

    /**
     * Find the topmost view under the given point.
     *
     * @param view Parent view to search 目前的功能，view是HeaderView，找到HeaderView内的点了击事件的View
     * @param x    X coordinate
     * @param y    Y coordinate
     */
    private View getTouchTarget(View view, int x, int y) {
        // A plain view has no children to search, so it is its own target.
        if (!(view instanceof ViewGroup))
            return view;

        View target = null;
        ViewGroup parent = (ViewGroup) view;
        int childCount = parent.getChildCount();
        boolean customOrder = isChildrenDrawingOrderEnabled();
        View child;
        // Walks children from last to first so the one drawn on top wins when several overlap the
        // point.
        for (int i = childCount - 1; i >= 0; i--) {
            child = parent.getChildAt(customOrder ? getChildDrawingOrder(childCount, i) : i);
            if (isTouchPointInView(child, x, y)) {
                target = child;
                break;
            }
        }
        // Only direct children are searched; if none is clickable under the point, the header
        // itself is returned.
        return target != null ? target : view;
    }

    /**
     * 是否有点中了可点击的View
     */
    private boolean isTouchPointInView(View view, int x, int y) {
        // Bounds are inclusive on every edge, and non-clickable children never match, so taps on
        // them fall through to the header.
        if (view.isClickable() && y >= view.getTop()
                && y <= view.getBottom() && x >= view.getLeft()
                && x <= view.getRight()) {
            return true;
        }
        return false;
    }

    /**
     * 固定表头View
     */
    protected void refreshHeader() {
        if (mHeaderView == null)
            return;

        int firstPos = getFirstVisiblePosition();
        long pos = getExpandableListPosition(firstPos);
        int group = getPackedPositionGroup(pos);
        long nextPos = getExpandableListPosition(firstPos + 1);
        int nextFirstGroup = getPackedPositionGroup(nextPos);
        // True when the second visible row already belongs to the next group, meaning that group's
        // row is rising into the header's space.
        boolean moreThanOneIsFirst = (nextFirstGroup == (group + 1));
        if (moreThanOneIsFirst) {
            // it's exactly the group pushing up the first group
            View firstVisibleChild = getChildAt(1); // the first list item is
            // highest(it's adjusted
            // when previous `refreshHeader` called)
            if (firstVisibleChild == null)
                return;
            // Example: mHeaderHeight 60 and a second row top of 40 give offset 20, so the header
            // is laid out from -20 to 40 and its bottom meets the incoming group row.
            if (firstVisibleChild.getTop() <= mHeaderHeight) { // >= 0
                // mHeaderView (header)
                // is pushing into
                // view from top
                final int offset = mHeaderHeight - firstVisibleChild.getTop();
                mHeaderView.layout(0, -offset, mHeaderWidth, mHeaderHeight - offset);
            } else { // >= getHeaderHeight() : no need to push the `header`
                mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
            }
        } else {
            // With no next group rising, the header sits at the top edge.
            mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
        }
        if (mHeaderUpdateListener != null) {
            // Lets the listener rebind the header to the current first group on every refresh.
            mHeaderUpdateListener.updatePinnedHeader(mHeaderView, group);
        }
    }

    /**
     * if you want to toggle a group with the header when clicked, set it true
     */
    protected boolean mIsHeaderGroupClickable = false;

    /**
     * @param isHeaderClickable if you want to toggle a group with the header when clicked, set it true
     */
    public void setOnGroupClickListener(OnGroupClickListener onGroupClickListener,
                                        boolean isHeaderClickable) {
        // The flag only affects taps on the pinned header; taps on group rows still go to the
        // listener.
        mIsHeaderGroupClickable = isHeaderClickable;
        super.setOnGroupClickListener(onGroupClickListener);
    }


    public void setOnFixedHeadClick(boolean isHeaderClickable) {
        mIsHeaderGroupClickable = isHeaderClickable;
    }

    private boolean mActionDownHappened = false;

    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // lastY is updated on down and move and reset to -1 on up and every other action;
                // the event always goes on to the list's own handling.
                lastY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                ev.getY();
                lastY = (int) ev.getY();
                if (pullRefreshEnabled) {
                    getFirstVisiblePosition();
                }
                break;
            case MotionEvent.ACTION_UP:
                reSetHeader();
                break;
            default:
                reSetHeader();
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void reSetHeader() {
        lastY = -1;

    }

    /**
     * Changing this does not reapply footer visibility; the new size takes effect at the next
     * setAdapter, hideLoadMore, refreshReset or idle scroll.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setNoMore(boolean noMore) {
        // Only changes the footer text and spinner; isLastPage is untouched, so reaching the
        // bottom can still request a page.
        isNoMore = noMore;
        noMoreAction();
    }

    private void noMoreAction() {
        loadMorePb.setVisibility(View.GONE);
        loadMoreDesc.setText(getContext().getString(R.string.base_load_no_more));
    }

    public void loadMoreComp() {
        loadMorePb.setVisibility(View.GONE);
        loadMoreDesc.setText(getContext().getString(R.string.base_load_no_more));
    }

    private void loadMoreAction() {
        // Shows the spinner and notifies the listener without the mIsOnLoading guard that
        // onLoadMore uses.
        loadMorePb.setVisibility(View.VISIBLE);
        loadMoreDesc.setText(getContext().getString(R.string.base_load_loading));
        if (mLoadingListener != null) {
            mLoadingListener.onLoadMore();
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view,int scrollState) {

        if(scrollState==SCROLL_STATE_IDLE){
            // getAdapter() is the flat wrapped adapter, footer included, so the last position is
            // the footer row whenever the footer is attached.
            if(loadingMoreEnabled&& getLastVisiblePosition() ==(getAdapter().getCount() - 1)
                    && !isLastPage) {
                // A first page shorter than pageSize never triggers loading.
                if (getCount(mAdapter) >= pageSize) {
                    onLoadMore();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With no rows there is no first group to pin.
        if(totalItemCount > 0){
            refreshHeader();
        }
    }


    private void onLoadMore(){
        // Shows or hides the footer by the current child count before the request goes out.
        hideLoadMore();
        if (mLoadingListener != null && !mIsOnLoading) {
            mIsOnLoading = true;
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        // The button stays disabled until setLoadMoreState(STATE_LOAD_ERROR) enables it again for
        // a retry.
        llLoadmore.setEnabled(false);
        loadMoreDesc.setText(getContext().getString(R.string.base_load_loading));
        loadMorePb.setVisibility(View.VISIBLE);
        if (mLoadingListener != null) {
            mLoadingListener.onLoadMore();
        }
    }

    public void setLastPage() {
        isLastPage = true;
    }

    public void cancelLastPage(){
        isLastPage = false;
        // This is the only place mIsOnLoading is cleared, so it must be called after each page for
        // a later scroll to load again.
        this.mIsOnLoading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mLoadingListener = onLoadMoreListener;
    }

    public interface OnLoadMoreListener {
        /**
         * Loading more
         */
        void onLoadMore();
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    public void setLoadingMoreEnabled(boolean loadingMoreEnabled) {
        this.loadingMoreEnabled = loadingMoreEnabled;
    }

    public void setLoadMoreState(int state) {
        // Every state starts disabled; only the error state re-enables the footer so a tap can
        // retry.
        llLoadmore.setEnabled(false);
        if (state == STATE_LOAD_MORE) {
            loadMoreDesc.setText(getContext().getString(R.string.base_load_loading));
            loadMorePb.setVisibility(View.VISIBLE);

        } else if(state == STATE_NO_MORE) {
            loadMoreDesc.setText(getContext().getString(R.string.base_load_no_more));
            loadMorePb.setVisibility(View.GONE);

        }else if(state == STATE_LOAD_ERROR){
            loadMoreDesc.setText(getContext().getString(R.string.base_load_loading_error));
            loadMorePb.setVisibility(View.GONE);
            llLoadmore.setEnabled(true);
        }

    }

    /**
     * 若item少于pageSize则隐藏加载更多按钮
     */
    public void hideLoadMore(){
        // Example: with pageSize 20, 25 children show the footer and 12 hide it; with no adapter
        // it is hidden.
        if (mAdapter != null) {
            if (getCount(mAdapter) >= pageSize) {
                loadMoreView.setVisibility(View.VISIBLE);
            } else {
                loadMoreView.setVisibility(View.GONE);
            }
        } else {
            loadMoreView.setVisibility(View.GONE);
        }
    }

    public void refreshReset() {
        // After a refresh, 25 children with pageSize 20 show the loading state, while 12 children
        // or no adapter show the no-more state.
        if (mAdapter != null) {
            if (getCount(mAdapter) >= pageSize) {
                setLoadMoreState(SExpandableListView.STATE_LOAD_MORE);
            } else {
                setLoadMoreState(SExpandableListView.STATE_NO_MORE);
            }
        } else {
            setLoadMoreState(SExpandableListView.STATE_NO_MORE);
        }
    }
}
