/*
 * Wraps a recycler MultiItemTypeAdapter with a paging footer that shows a loading, no-more or
 * error state. loadState drives both how many footers are counted and what the footer displays.
 * loadMoreData turns a page result into a state. Binding the last footer while in STATE_LOAD_MORE
 * asks the listener for the next page. The footer's views are cached in fields when it is bound
 * and are restyled by notifyFootViewChanged, so a state set before the first bind only shows up at
 * bind time. pageSize is the threshold: a page with fewer valid items counts as the last one.
 */
package cn.alnora.basicres.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.alnora.basicres.R;
import cn.alnora.basicres.adapter.baserecycler.HeaderAndFooterWrapper;
import cn.alnora.basicres.adapter.baserecycler.MultiItemTypeAdapter;
import cn.alnora.basicres.adapter.baserecycler.ViewHolder;
import cn.alnora.basicres.utils.L;
import cn.alnora.basicres.utils.UIUtils;

import java.util.List;

/**
 * 加载更多装饰者
 */
public class LoadMoreWrapper extends HeaderAndFooterWrapper {

    /**
     * Called to fetch the next page, either when the footer binds in the loading state or when the
     * error footer is tapped.
     */
    private OnLoadMoreListener listener;

    //init
    private int loadState = 0;
    public final static int STATE_NORMAL = 0;
    public final static int STATE_LOAD_MORE = 1;
    public final static int STATE_LOAD_ERROR = 2;
    public final static int STATE_NO_MORE = 3;
    /**
     * STATE_NOT_MORE switches the load-more behaviour off: isItemMore returns false and every
     * footer stays counted.
     */
    public final static int STATE_NOT_MORE = -1;

    public static final String TAG = "LoadMoreWrapper";

    private TextView loadingText;
    private ProgressBar progressbar;
    private LinearLayout llMoreContainer;

    /**
     * A page holding at least this many valid items means more may follow.
     */
    private int pageSize = 20;

    public LoadMoreWrapper(MultiItemTypeAdapter adapter) {
        super(adapter);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Header rows get no binding here.
        if (isHeaderViewPos(position)) {
            return;
        }

        // Only the final position qualifies, and only when footers exist and the inner adapter
        // holds at least pageSize valid items.
        if (isFooterViewPos(position) && isItemMore(position)) {
            loadingText = holder.getView(R.id.loading_text);
            progressbar = holder.getView(R.id.progressbar);
            llMoreContainer = holder.getView(R.id.ll_more_container);
            // The footer starts disabled; notifyFootViewChanged enables it again only for
            // STATE_LOAD_ERROR.
            llMoreContainer.setEnabled(false);
            llMoreContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap retries: it requests a page and switches the footer to the loading
                    // look.
                    if (listener != null) {
                        listener.onLoadMoreRequested();
                    }
                    loadState = STATE_LOAD_MORE;
                    notifyFootViewChanged();
                }
            });

            // Each bind in this state requests another page, so scrolling the footer into view
            // drives paging.
            if (loadState == STATE_LOAD_MORE && listener != null) {
                listener.onLoadMoreRequested();
            }

            notifyFootViewChanged();
            return;
        } else if (isFooterViewPos(position)) {
            // Footers other than the load-more one are left unbound.
            return;
        } else {
            // Inner positions are shifted past the headers; with 2 headers, position 5 binds inner
            // item 3.
            mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
        }
    }


    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Records the state together with the footer so the first bind styles it correctly.
     */
    public void addFootView(View footView, int state) {
        super.addFootView(footView);
        this.loadState = state;
    }

    public boolean isItemMore(int position) {
        if (loadState == STATE_NOT_MORE) {
            return false;
        }

        // With pageSize 20 and 15 valid items this is false, so the footer is not treated as a
        // load-more row.
        return mInnerAdapter.getValidSize() >= pageSize && super.getFootersCount() > 0 && getItemCount() - 1 == position;
    }

    @Override
    public int getFootersCount() {
        // In STATE_NOT_MORE every footer is counted, whatever the data size.
        if (loadState == STATE_NOT_MORE) {
            return super.getFootersCount();
        } else if (mInnerAdapter.getValidSize() < pageSize && loadState != STATE_NORMAL) {
            // Hides one footer when the data is shorter than a page; for example 2 footers, 10
            // items and STATE_NO_MORE count as 1, and the count never drops below zero.
            return super.getFootersCount() >= 1 ? super.getFootersCount() - 1 : super.getFootersCount();
        }
        return super.getFootersCount();
    }

    /**
     * 设置是否显示加载完毕的view
     *
     * @param loadState
     */
    public void setLoadState(int loadState) {
        // Restyles the footer at once if it has already been bound.
        this.loadState = loadState;
        notifyFootViewChanged();
    }

    /**
     * 设置加载分页数
     *
     * @param pageSize
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 加载数据
     */
    public void loadMoreData(List<?> data, boolean isLoadSuccess) {
        L.d(TAG, "onLoadMoreRequested--start");
        // Failure is checked first, then null data means the end; otherwise the page size decides,
        // e.g. with pageSize 20 a page of 20 items is appended and stays STATE_LOAD_MORE, while 7
        // items are appended and give STATE_NO_MORE.
        if (!isLoadSuccess) {
            setLoadState(LoadMoreWrapper.STATE_LOAD_ERROR);
        } else if (data == null) {
            setLoadState(LoadMoreWrapper.STATE_NO_MORE);
        } else if (mInnerAdapter.getValidSize(data) >= pageSize) {
            addData(data);
            setLoadState(LoadMoreWrapper.STATE_LOAD_MORE);
        } else {
            addData(data);
            setLoadState(LoadMoreWrapper.STATE_NO_MORE);
        }
    }

    /**
     * 设置加载更多样式
     */
    private void notifyFootViewChanged() {
        // Nothing can be restyled until the footer has been bound once.
        if (llMoreContainer == null) {
            return;
        }

        // Only STATE_LOAD_ERROR leaves the footer tappable. STATE_NORMAL leaves the footer views
        // as they are otherwise.
        llMoreContainer.setEnabled(false);
        if (loadState == LoadMoreWrapper.STATE_LOAD_MORE) {
            loadingText.setText(UIUtils.getString(R.string.base_load_loading));
            progressbar.setVisibility(View.VISIBLE);
        } else if (loadState == LoadMoreWrapper.STATE_NO_MORE) {
            loadingText.setText(UIUtils.getString(R.string.base_load_no_more));
            progressbar.setVisibility(View.GONE);
        } else if (loadState == LoadMoreWrapper.STATE_LOAD_ERROR) {
            loadingText.setText(UIUtils.getString(R.string.base_load_loading_error));
            progressbar.setVisibility(View.GONE);
            llMoreContainer.setEnabled(true);
        }
    }

}
