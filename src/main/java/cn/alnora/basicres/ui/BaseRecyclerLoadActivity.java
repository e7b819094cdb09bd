/*
 * Extends the single-object loader to list screens built on a RecyclerView. The view model's
 * list-status LiveData feeds BaseListLoadObserver, which passes the data, the row list and the
 * mode to showSuccess or showError, or just ends the refresh. The subclass adapter is wrapped in a
 * LoadMoreWrapper that holds the header, footer and load-more footer. That wrapper exists only
 * after the pager builds the loaded view, so rows that arrive earlier wait in basePendingList
 * until initHeaderAndFooter hands them over. On refresh the rows are diffed, prepended or replaced
 * according to the hooks, and load-more results are appended through the wrapper.
 */
package cn.alnora.basicres.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cn.alnora.basicres.R;
import cn.alnora.basicres.adapter.LoadMoreWrapper;
import cn.alnora.basicres.adapter.baserecycler.MultiItemTypeAdapter;
import cn.alnora.basicres.adapter.baserecycler.WrapLinearLayoutManager;
import cn.alnora.basicres.adapter.diff.BaseDiffCallback;
import cn.alnora.basicres.mvvm.BaseListLoadViewModel;
import cn.alnora.basicres.mvvm.status.BaseListLoadStatus;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.basicres.view.CommonOverScrollRecyclerView;
import cn.alnora.basicres.view.LoadingPager;
import cn.alnora.network.http.BaseRuntimeException;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerLoadActivity<T,VM extends BaseListLoadViewModel> extends BaseLoadActivity<T,VM>
        implements LoadMoreWrapper.OnLoadMoreListener {
    private static final String TAG = "BaseRecyclerLoadActivity";

    private View baseView;
    /**
     * Subclass adapter, wrapped by loadMoreWrapper. Both are created again each time the loaded
     * view is built.
     */
    private MultiItemTypeAdapter baseAdapter;
    private LoadMoreWrapper loadMoreWrapper;
    private RecyclerView baseRvList;
    private FrameLayout baseFlBottomContainer;
    private Button btBottom;
    /**
     * Stored by addHeadView and addFootView, and applied only when initHeaderAndFooter next runs.
     */
    private View baseHeadView;
    private View baseFootView;
    /**
     * Rows of a first load or refresh, handed to the wrapper when the loaded view is built.
     */
    private List basePendingList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mViewModel != null) {
            // This list observer runs alongside the single-status observer that the parent
            // registers in getContentView.
            mViewModel.getListLoadBaseStatusLiveData().observe(this,new BaseListLoadObserver());
        }
    }

    @Override
    protected View getLoadContentView() {
        // Inflating with a null root means the root's layout params in the XML are ignored.
        baseView = LayoutInflater.from(this).inflate(getLoadContentViewResId(), null);
        initView(baseView);
        return baseView;
    }

    /**
     * An override layout must still contain rv_list, fl_bottom_container and bt_bottom, since
     * initView looks all three up. Without rv_list, setLayoutManager throws.
     */
    protected int getLoadContentViewResId() {
        return R.layout.base_activity_recycler;
    }

    protected void initView(View view) {
        baseRvList = view.findViewById(R.id.rv_list);
        baseFlBottomContainer = view.findViewById(R.id.fl_bottom_container);
        btBottom = view.findViewById(R.id.bt_bottom);
        baseRvList.setLayoutManager(new WrapLinearLayoutManager(this));
        initHeaderAndFooter();
        addCoverLayout(baseFlBottomContainer, btBottom);
    }

    /**
     * Pending rows go in before the header and footers are added, and the wrapper is attached to
     * the RecyclerView only after all setup.
     */
    private void initHeaderAndFooter() {
        baseAdapter = getRecyclerViewAdapter(baseRvList);
        loadMoreWrapper = new LoadMoreWrapper(baseAdapter);
        if (basePendingList != null) {
            loadMoreWrapper.replaceData(basePendingList);
            // Cleared so that parked rows are applied only once.
            basePendingList = null;
        }
        if (baseHeadView != null) {
            loadMoreWrapper.addHeaderView(baseHeadView);
        }
        if (baseFootView != null) {
            loadMoreWrapper.addFootView(baseFootView);
        }
        if (isNeedLoadMore()) {
            View loadMoreView = LayoutInflater.from(this).inflate(R.layout.base_page_default_loading_more, baseRvList, false);
            loadMoreWrapper.addFootView(loadMoreView, LoadMoreWrapper.STATE_LOAD_MORE);
        }else {
            // -1: no more data to load
            loadMoreWrapper.setLoadState(LoadMoreWrapper.STATE_NOT_MORE);
        }
        baseRvList.setAdapter(loadMoreWrapper);
        loadMoreWrapper.setOnLoadMoreListener(this);
        // After any data change, a non-empty inner list keeps the success page (false) and an
        // empty one switches to the empty page. Removing the last row therefore shows the empty
        // page.
        loadMoreWrapper.setDataChangeListener(() -> {
            List baseAdapterData = loadMoreWrapper.getInnerData();
            if (baseAdapterData != null && baseAdapterData.size() != 0) {
                basePager.showSuccess(false);
            } else {
                showEmpty();
            }
        });

    }

    protected abstract MultiItemTypeAdapter getRecyclerViewAdapter(RecyclerView recyclerView);

    class BaseListLoadObserver implements Observer<BaseListLoadStatus> {

        @Override
        public void onChanged(BaseListLoadStatus loadTStatus) {
            // The refresh-complete status only stops the indicator and leaves the data and page
            // untouched.
            switch (loadTStatus.status){
                case BaseListLoadStatus.LIST_LOAD_STATUS_SHOW_ERROR:
                    showError((String) loadTStatus.data,loadTStatus.code,loadTStatus.mode);
                    break;
                case BaseListLoadStatus.LIST_LOAD_STATUS_SHOW_SUCCESS:
                    showSuccess((T) loadTStatus.data, loadTStatus.list, loadTStatus.mode);
                    break;
                case BaseListLoadStatus.LIST_LOAD_STATUS_REFRESH_COMPLETE:
                    refreshCommComplete();
                    break;
                default:
            }
        }
    }

    /**
     * 全部加载错误
     */
    @Override
    public void showError(String message, int errorCode, int mode) {
        if (showErrorIntercept(message,errorCode,mode)) return;
        // Load-more mode uses loadMoreWrapper without a null check, so it assumes the loaded view
        // already exists. It passes no rows and false, where a success passes rows and true.
        if (LOAD_MODE_NORMAL ==  mode) {
            showError();
        } else if (LOAD_MODE_REFRESH ==  mode) {
            // A null or empty message falls back to the base_load_refresh_error string.
            showToast(TextUtils.isEmpty(message) ? UIUtils.getString(R.string.base_load_refresh_error) : message);
            refreshCommComplete();
        } else if (LOAD_MODE_MORE ==  mode) {
            // 103: load more
            loadMoreWrapper.loadMoreData(null, false);
        }
    }
    /**
     * 交给子类实现
     */
    protected void onLoadMoreRequest() {
    }


    /**
     * The result itself must be the list. For example, an ArrayList of 3 rows becomes
     * showSuccess(data, data, mode), null becomes an empty list, and any other type throws
     * BaseRuntimeException with code 1001.
     */
    @Override
    public void showSuccess(T data, int mode) {
        if (data == null) {
            showSuccess(null,null, mode);
        }else if (data instanceof List){
            showSuccess(data, (List) data, mode);
        }else {
            throw new BaseRuntimeException(" data not list data , link:showSuccess(T data, List lvData, int mode)",1001);
        }
    }

    public void showSuccess(T mData, List list, int mode) {
        if (showSuccessIntercept(mData,mode)) return;
        // A null list becomes empty so the size checks work. A refresh still passes that empty
        // list on, so old rows get cleared.
        if (list == null){
            list = new ArrayList();
        }
        if (LOAD_MODE_NORMAL ==  mode) {
            this.mData = mData;
            updateView(mData);
            if (list.size() == 0) {
                showEmpty();
            } else {
                // The pager builds a new loaded view, whose wrapper then takes these rows.
                basePendingList = list;
                basePager.showSuccess(true);
            }
        }else if (LOAD_MODE_REFRESH ==  mode) {
            this.mData = mData;
            updateView(mData);
            if (list.size() > 0) {
                // loadMoreWrapper only exists once the loaded view has been built. Until then the
                // pager is shown with true and the rows wait for the wrapper.
                if (loadMoreWrapper == null) {
                    basePendingList = list;
                    basePager.showSuccess(true);
                } else {
                    refreshData(list);
                    basePager.showSuccess(false);
                }
            } else {
                //就算是返回空也需要走刷新逻辑，需要清理之前的数据
                refreshData(list);
                showEmpty();
            }
            // This also covers the case where no wrapper exists, because refreshData returns early
            // there or is skipped, and so never ends the refresh itself.
            refreshCommComplete();
        } else if (LOAD_MODE_MORE ==  mode) {
            // Load-more results leave mData alone and skip updateView, and are only appended
            // through the wrapper.
            loadMoreWrapper.loadMoreData(list, true);
        }
    }

    /**
     * Read when the wrapper is built and again on each replacing refresh.
     */
    protected boolean isNeedLoadMore() {
        return false;
    }

    public void refreshData(List list) {
        // Without a wrapper there is nothing to update, so the call does nothing and does not end
        // the refresh either.
        if (loadMoreWrapper == null){
            return;
        }
        // Diffing takes priority over incremental refresh, which takes priority over replacement.
        // Incremental refresh inserts the new rows at position 0, ahead of the old ones, and
        // leaves the load state unchanged.
        if (isNeedDiffData()){
            // The subclass callback is used when it is non-null. Otherwise BaseLoadDiffCallback
            // routes the comparisons to the areLoad hooks, which return false by default, so no
            // old and new pair counts as the same item.
            loadMoreWrapper.setNewDiffData(getDiffCallback() == null?new BaseLoadDiffCallback(list):getDiffCallback());
        } else if (isNeedIncrementRefresh()) {
            //增量刷新
            loadMoreWrapper.addData(0, list);
        } else {
            loadMoreWrapper.replaceData(list);
            // Load more starts over; with load more off the footer stays off (-1).
            loadMoreWrapper.setLoadState(isNeedLoadMore() ? LoadMoreWrapper.STATE_LOAD_MORE : LoadMoreWrapper.STATE_NOT_MORE);
        }
        refreshCommComplete();
    }

    protected boolean isNeedDiffData(){
        return false;
    }

    protected boolean isNeedIncrementRefresh() {
        return false;
    }

    @Override
    protected void updateView(T mData) {

    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        // Adds one condition to the parent's: the list must be unable to scroll up, so a pull
        // inside a scrolled list scrolls rather than refreshes.
        return isNeedCommRefresh() && getAppBarVerticalOffset() == 0 &&
                (basePager.getStatus() == LoadingPager.STATE_EMPTY || basePager.getStatus() == LoadingPager.STATE_SUCCEED)
                && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                && !UIUtils.canChildScrollUp(baseRvList);
    }

    /**
     * Returns null until the loaded view has been built.
     */
    public LoadMoreWrapper getWrapperAdapter() {
        return loadMoreWrapper;
    }

    public RecyclerView getRecyclerView() {
        return baseRvList;
    }


    @Override
    public void onLoadMoreRequested() {
        // Subclasses override onLoadMoreRequest to fetch the next page. Rows delivered with the
        // load-more mode are appended in showSuccess.
        onLoadMoreRequest();
    }

    protected void addHeadView(View view) {
        // Call this before the loaded view is built. Later calls take effect only at the next
        // rebuild, and only the last view passed is kept.
        baseHeadView = view;
    }

    protected void addFootView(View view) {
        baseFootView = view;
    }


    /**
     * 底部布局，按钮布局添加
     */
    protected void addCoverLayout(FrameLayout bottomContainer, Button btBottom) {
    }

    public void setOverScrollType(int type){
        // Does nothing before the view exists or when the layout uses another RecyclerView type.
        if (baseRvList != null && baseRvList instanceof CommonOverScrollRecyclerView){
            ((CommonOverScrollRecyclerView)baseRvList).setOverScrollType(type);
        }
    }


    /**
     * A non-null return replaces the default diff callback. It is consulted only when
     * isNeedDiffData returns true.
     */
    protected BaseDiffCallback getDiffCallback(){
       return null;
    }

    /**
     * 下面的两个方法需要子类来重写
     */
    protected boolean areLoadItemsTheSame(Object oldItem,Object newItem) {
        return false;
    }
    protected boolean areLoadContentsTheSame(Object oldItem,Object newItem) {
        return false;
    }

    /**
     * Default is no payload. Override to give the diff a partial-change payload for a row.
     */
    protected Object getLoadChangePayload(Object oldItem,Object newItem){
        return null;
    }

    /**
     * Hands the new list to BaseDiffCallback and forwards all three comparisons to the activity's
     * overridable areLoad and getLoadChangePayload methods.
     */
    class BaseLoadDiffCallback extends BaseDiffCallback{
        public BaseLoadDiffCallback(List<T> newList) {
            super(newList);
        }

        @Override
        protected boolean areItemsTheSame(Object oldItem, Object newItem) {
            return areLoadItemsTheSame(oldItem, newItem);
        }

        @Override
        protected boolean areContentsTheSame(Object oldItem, Object newItem) {
            return areLoadContentsTheSame(oldItem, newItem);
        }

        @Override
        protected Object getChangePayload(Object oldItem, Object newItem) {
            return getLoadChangePayload(oldItem,newItem);
        }
    }
}
