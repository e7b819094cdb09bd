/*
 * Shows a pull-to-refresh list screen whose rows come from the Paging library. When the superclass
 * asks for the content view, the code inflates the RecyclerView and asks the subclass for a
 * MultiItemTypePreAdapter. It wraps that adapter in PreAdapterBridge and then in LoadMoreWrapper,
 * so header, footer and load-more views sit around the paged rows. requestData builds a LiveData
 * of PagedList from the subclass getDataSource and passes each new list to the adapter. mPagedList
 * is shared between the two paths so a list that arrives early is not lost. showSuccess and
 * showError react to the load mode: normal, refresh or more.
 */
package cn.alnora.basicres.paging;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import cn.alnora.basicres.R;
import cn.alnora.basicres.adapter.LoadMoreWrapper;
import cn.alnora.basicres.adapter.baserecycler.HeaderAndFooterWrapper;
import cn.alnora.basicres.adapter.baserecycler.MultiItemTypeAdapter;
import cn.alnora.basicres.adapter.baserecycler.ViewHolder;
import cn.alnora.basicres.adapter.baserecycler.WrapLinearLayoutManager;
import cn.alnora.basicres.mvvm.BaseLoadViewModel;
import cn.alnora.basicres.ui.BaseRefreshLoadActivity;
import cn.alnora.basicres.utils.L;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.basicres.view.LoadingPager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用推荐Paging库，进行分页加载
 *
 */
public abstract class BaseRecyclerPreLoadActivity<T,VM extends BaseLoadViewModel> extends BaseRefreshLoadActivity<T,VM> implements LoadMoreWrapper.OnLoadMoreListener {
    private static final String TAG = "BaseRecyclerPreLoadActivity";
    private View baseView;
    private RecyclerView rvList;

    /**
     * Subclass adapter that holds the paged rows; the outer wrappers forward every row call to it.
     */
    private MultiItemTypePreAdapter mAdapter;

    /**
     * 支持上啦加载
     */
    private LoadMoreWrapper mHeaderAndFooterWrapper;

    private View headView;

    /**
     * Latest list from requestData's observer, kept so that initHeaderAndFooter can submit it if
     * it arrived before the views existed.
     */
    private PagedList<T> mPagedList;

    private View footView;

    @Override
    protected View getLoadContentView() {
        // Views and adapters are built as soon as the content view is requested, so rvList and
        // mAdapter exist from then on.
        baseView = LayoutInflater.from(this).inflate(R.layout.base_activity_recycler, null);
        initView();
        return baseView;
    }

    protected void initView() {
        rvList = baseView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new WrapLinearLayoutManager(this));
        initHeaderAndFooter();
    }

    private void initHeaderAndFooter() {
        // Must come before the bridge is built, because PreAdapterBridge's constructor registers
        // an observer on mAdapter.
        mAdapter = getRecyclerViewAdapter(rvList);
        mHeaderAndFooterWrapper = new LoadMoreWrapper(new PreAdapterBridge());
        if (mPagedList != null) {
            mAdapter.submitList(mPagedList);
        }
        // headView and footView are read only here, so addHeadView and addFootView take effect
        // only if called before the content view is built.
        if (headView != null) {
            mHeaderAndFooterWrapper.addHeaderView(headView);
        }
        if (footView != null) {
            mHeaderAndFooterWrapper.addFootView(footView);
        }

        // With load more on, a loading footer is added in the load-more state; otherwise the
        // wrapper is set to the no-more state.
        if (isNeedLoadMore()) {
            View moreView = LayoutInflater.from(this).inflate(R.layout.base_page_default_loading_more, rvList, false);
            mHeaderAndFooterWrapper.addFootView(moreView, LoadMoreWrapper.STATE_LOAD_MORE);
        } else {
            mHeaderAndFooterWrapper.setLoadState(LoadMoreWrapper.STATE_NOT_MORE);
        }

        rvList.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.setOnLoadMoreListener(this);
    }

    @Override
    public void showError(String msg, int code, int LOAD_MODE) {
        // A true result from showErrorIntercept skips all default handling. Of the rest, normal
        // mode shows the pager's error page, refresh shows a toast and ends the pull, more passes
        // a failure to loadMoreData, and any other mode does nothing.
        if (showErrorIntercept(msg, code, LOAD_MODE)) {
            return;
        }

        if (LOAD_MODE_NORMAL == LOAD_MODE) {
            showError();
        } else if (LOAD_MODE_REFRESH == LOAD_MODE) {
            showToast(getString(R.string.base_load_refresh_error));
            refreshComplete();
        } else if (LOAD_MODE_MORE == LOAD_MODE) {
            loadMoreData(null, false);
        }
    }

    /**
     * 根据当前状态判断是否需要进行下啦刷新
     *
     * @return
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull is allowed only if refresh is enabled, the pager is showing empty or loaded
        // content, and the list can no longer scroll up, meaning it sits at its top.
        return isNeedRefresh() && (basePager.getStatus() == LoadingPager.STATE_EMPTY || basePager.getStatus() == LoadingPager.STATE_SUCCEED)
                && !UIUtils.canChildScrollUp(rvList);
    }

    @Override
    public void showSuccess(T data, int LOAD_MODE) {
        // mData from the superclass is reused as a List; for example, a refresh with three rows
        // clears it and copies those three in. A null normal load keeps the old rows but still
        // shows success. A null refresh shows the empty page, using getEmptyView if it returns a
        // view and the tip with the image otherwise.
        if (showSuccessIntercept(data, LOAD_MODE)) {
            return;
        }

        if (null == mData) {
            mData = (T) new ArrayList<>();
        }
        List newList = (List) mData;
        if (LOAD_MODE_NORMAL == LOAD_MODE) {
            if (null != data) {
                newList.clear();
                newList.addAll((List) data);
            }
            basePager.showSuccess(true);
        } else if (LOAD_MODE_REFRESH == LOAD_MODE) {
            if (null != data) {
                newList.clear();
                newList.addAll((List) data);
            } else {
                View empty = getEmptyView(baseFlRefreshContent);
                String emptyTip = getEmptyTip(baseFlRefreshContent);
                int emptyImage = getEmptyImage(baseFlRefreshContent);
                if (empty != null) {
                    basePager.showEmpty(empty);
                } else {
                    basePager.showEmpty(emptyTip, emptyImage);
                }
            }
            refreshComplete();
        } else if (LOAD_MODE_MORE == LOAD_MODE) {
            loadMoreData((List<?>) data, true);
        }
    }

    /**
     * 加载完毕后的刷新方法
     */
    public void refreshComplete() {
        // Redraws all paged rows before the superclass ends the refresh.
        mAdapter.notifyDataSetChanged();
        baseRefreshComplete();
    }

    /**
     * 加载更多数据
     *
     * @param result
     * @param isSuccess
     */
    public void loadMoreData(List<?> result, boolean isSuccess) {
    }

    /**
     * 上拉加载更多方法
     */
    @Override
    public void onLoadMoreRequested() {
        // Called by LoadMoreWrapper and forwarded to onLoadMoreRequest, which does nothing unless
        // a subclass overrides it.
        onLoadMoreRequest();
    }

    /**
     * 上啦加载更多的请求，具体请求依靠子类实现
     */
    protected void onLoadMoreRequest() {
    }

    /**
     * 根据子类create不同的适配器，适配器的数据改变通过DiffUtil触发
     *
     * @param rv
     * @return
     */
    protected abstract MultiItemTypePreAdapter getRecyclerViewAdapter(RecyclerView rv);

    /**
     * 支持上拉加载更多
     *
     * @return
     */
    protected boolean isNeedLoadMore() {
        return false;
    }

    /**
     * 设置添加的头部
     */
    protected void addHeadView(View headView) {
        this.headView = headView;
    }

    /**
     * 设置添加的底部
     */
    protected void addFootView(View footView) {
        this.footView = footView;
    }

    /**
     * 加载配置
     *
     * @return
     */
    protected PagedList.Config getConfig() {
        // Pages of 20 with a first load of 20; with placeholders off, the list size equals the
        // number of items loaded so far.
        return new PagedList.Config.Builder()
                .setPageSize(20)
                .setInitialLoadSizeHint(20)//设置初始化加载的数量
                .setEnablePlaceholders(false)
                .build();
    }

    /**
     * 构建分页数据并交给适配器
     */
    @Override
    protected void requestData(final int LOAD_MODE) {
        // Each call builds a new factory and LiveData; the Paging library calls create() for the
        // first source and again for each replacement after an invalidation.
        DataSource.Factory<Integer, T> provider = new CustomPageDataSourceFactory();
        LiveData<PagedList<T>> pagedListNetWork = new LivePagedListBuilder<Integer, T>(provider, getConfig()).build();
        // Observed with this activity as lifecycle owner, so lists arrive only while it is started
        // and observing stops when it is destroyed.
        pagedListNetWork.observe(this, new Observer<PagedList<T>>() {
            @Override
            public void onChanged(PagedList<T> dataPaging) {
                L.d(TAG, "----onChanged---- size : " + (dataPaging == null ? "null" : dataPaging.size() + ""));
                // The adapter diffs the new list against the old one with its DiffUtil callback. A
                // list that arrives before the loaded view exists is handed over when it is built.
                mPagedList = dataPaging;
                if (mAdapter != null) {
                    mAdapter.submitList(dataPaging);
                }
            }
        });
    }

    /**
     * 获取到数据源
     *
     * @return
     */
    protected abstract DataSource<Integer, T> getDataSource();

    protected void addCoverLayout(FrameLayout coverLayout) {

    }

    public class CustomPageDataSourceFactory extends DataSource.Factory<Integer, T> {

        @Override
        public DataSource<Integer, T> create() {
            // An invalidated DataSource cannot be reused, so getDataSource should return a new
            // instance on every call.
            return getDataSource();
        }
    }

    /**
     * Shows the paged adapter to LoadMoreWrapper, which decorates a MultiItemTypeAdapter: rows,
     * view types and change notices all come from mAdapter.
     */
    private class PreAdapterBridge extends MultiItemTypeAdapter<T> {
        PreAdapterBridge() {
            // The parent adapter is given no data of its own, and the ChangeForwarder relays
            // mAdapter's change notices through this adapter.
            super(BaseRecyclerPreLoadActivity.this, null);
            mAdapter.registerAdapterDataObserver(new HeaderAndFooterWrapper.ChangeForwarder(this));
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            mAdapter.onBindViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return mAdapter.getItemCount();
        }

        @Override
        public int getValidSize() {
            // Counts every paged row as valid, the same number as getItemCount.
            return mAdapter.getItemCount();
        }
    }
}
