package cn.alnora.basicres.ui;

import android.content.Context;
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
import cn.alnora.basicres.utils.L;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.basicres.view.CommonOverScrollRecyclerView;
import cn.alnora.basicres.view.LoadingPager;
import cn.alnora.network.http.BaseRuntimeException;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：基类
 */
public abstract class BaseRecyclerLoadFragment<T, VM extends BaseListLoadViewModel> extends BaseLoadFragment<T, VM> implements LoadMoreWrapper.OnLoadMoreListener {
    private static final String TAG = BaseRecyclerLoadFragment.class.getSimpleName();

    /**
     * 根布局
     */
    private View baseView;

    /**
     * RecyclerView 数据展示布局
     */
    private RecyclerView baseRvList;
    /**
     * 底部须知
     */
    private FrameLayout flBottomContainer;
    /**
     * 底部按钮
     */
    private Button btBottom;


    /**
     * 头布局
     */
    private View baseHeadView;

    /**
     * 尾布局
     */
    private View baseFootView;

    /**
     * Rows of a first load or refresh, handed to the wrapper when the loaded view is built.
     */
    private List basePendingList;


    /**
     * adapter
     */
    private MultiItemTypeAdapter baseAdapter;


    /**
     * 加载更多 需包裹adapte
     */
    private LoadMoreWrapper loadMoreWrapper;


    /****************************************** 生命周期 start*********************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mViewModel != null) {
            // Registered with the fragment as lifecycle owner, so list status arrives only while
            // it is active. Without a view model, list status is never delivered.
            mViewModel.getListLoadBaseStatusLiveData().observe(this, new BaseListLoadObserver());
        }
    }

    /**
     * 加载内容布局
     *
     * @return the loaded view
     */
    @Override
    protected View getLoadContentView() {
        Context context = getContext();
        // getContext() is null when the fragment is detached, so the context from UIUtils is used
        // instead. With a null parent, the root's layout params are not applied.
        baseView = LayoutInflater.from(context == null ? UIUtils.getContext() : context).inflate(getLoadContentViewResId(), null);
        // This must run before the view is returned, because it creates baseRvList and
        // loadMoreWrapper, which the load callbacks use.
        initView(baseView);
        return baseView;
    }
    /****************************************** 生命周期 end*********************************************************/


    /**
     * 返回布局资源
     *
     * @return the load content view res id
     */
    protected int getLoadContentViewResId() {
        return R.layout.base_fragment_recycler;
    }

    /**
     * 初始化界面
     */
    protected void initView(View inflate) {

        // A layout returned by an overridden getLoadContentViewResId must contain rv_list,
        // fl_bottom_container and bt_bottom. Without rv_list, setLayoutManager throws.
        baseRvList = inflate.findViewById(R.id.rv_list);
        flBottomContainer = inflate.findViewById(R.id.fl_bottom_container);
        btBottom = inflate.findViewById(R.id.bt_bottom);
        baseRvList.setLayoutManager(new WrapLinearLayoutManager(getContext()));
        // This reads baseHeadView and baseFootView, so addHeadView and addFootView only take
        // effect if called before the content view is built.
        initHeaderAndFooter();
        addCoverLayout(flBottomContainer, btBottom);
    }



    /**
     * 添加覆盖在 recyclerView 上层的view
     *
     * @param bottomContainer fl包裹的view
     * @param btBottom    按钮view
     */
    protected void addCoverLayout(FrameLayout bottomContainer, Button btBottom) {

    }

    /**
     * Sets header and footer.
     */
    private void initHeaderAndFooter() {
        baseAdapter = getRecyclerViewAdapter(baseRvList);
        loadMoreWrapper = new LoadMoreWrapper(baseAdapter);
        if (basePendingList != null) {
            loadMoreWrapper.replaceData(basePendingList);
            basePendingList = null;
        }
        if (baseHeadView != null) {
            loadMoreWrapper.addHeaderView(baseHeadView);
        }
        if (baseFootView != null) {
            loadMoreWrapper.addFootView(baseFootView);
        }
        if (isNeedLoadMore()) {
            // 需要加载更多
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.base_page_default_loading_more, baseRvList, false);
            // Inflated against the list for layout params but not attached; the wrapper owns it as
            // a footer.
            loadMoreWrapper.addFootView(inflate, LoadMoreWrapper.STATE_LOAD_MORE);
        } else {
            loadMoreWrapper.setLoadState(LoadMoreWrapper.STATE_NOT_MORE);
        }
        // The list shows the wrapper, not the subclass adapter, so header, footer and load-more
        // rows come from the wrapper.
        baseRvList.setAdapter(loadMoreWrapper);
        loadMoreWrapper.setOnLoadMoreListener(this);
        // After a wrapper data change, a null or empty inner list shows the empty page; anything
        // else shows content again.
        loadMoreWrapper.setDataChangeListener(() -> {
            List loadData = loadMoreWrapper.getInnerData();
            if (loadData == null || loadData.size() == 0) {
                showEmpty();
            } else {
                basePager.showSuccess(false);
            }
        });
    }

    //======================================      数据请求 状态回调处理 start    =======================================================
    @Override
    public void showError(String errorMsg, final int errorCode, int loadMode) {
        // When the hook returns true nothing else runs, not even ending the pull.
        if (showErrorIntercept(errorMsg, errorCode, loadMode)) {
            return;
        }
        // 101 首次加载, 102 刷新, 103 加载更多
        if (LOAD_MODE_NORMAL == loadMode) {
            // A first load shows the error page. A refresh keeps the list, toasts and ends the
            // pull. A failed load more is reported to the wrapper with no data.
            showError();
        } else if (LOAD_MODE_REFRESH == loadMode) {
            showToast(TextUtils.isEmpty(errorMsg) ? UIUtils.getString(R.string.base_load_refresh_error) : errorMsg);
            refreshCommComplete();
        } else if (LOAD_MODE_MORE == loadMode) {
            loadMoreWrapper.loadMoreData(null, false);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void showSuccess(final T data, int loadMode) {
        // Null data ends up like an empty list, because the three-argument form turns a null list
        // into an empty one.
        if (data == null) {
            showSuccess(null, null, loadMode);
            return;
        }
        if (!(data instanceof List)) {
            // The two-argument form needs T to be a List. Otherwise call the three-argument form
            // and pass the list separately.
            throw new BaseRuntimeException(" data not list data , link:showSuccess(T data, List lvData, int mode)", 1001);
        }
        showSuccess(data, (List) data, loadMode);
    }

    /**
     * Show success.
     *
     * @param data     the data
     * @param listData the list data
     * @param loadMode the load mode
     */
    public void showSuccess(T data, List listData, int loadMode) {
        if (showSuccessIntercept(data, loadMode)) {
            return;
        }
        // From here null and empty are the same: first load and refresh show the empty page, and
        // load more appends nothing.
        if (listData == null) {
            listData = new ArrayList();
        }

        if (LOAD_MODE_NORMAL == loadMode) {
            // 首次加载
            mData = data;
            // updateView runs before the empty check, so it also gets data whose list is empty.
            updateView(mData);
            if (listData.size() == 0) {
                showEmpty();
            } else {
                // The pager builds a new loaded view, whose wrapper then takes these rows.
                basePendingList = listData;
                basePager.showSuccess(true);
            }
        } else if (LOAD_MODE_REFRESH == loadMode) {
            // 刷新
            mData = data;
            updateView(mData);
            if (listData.size() > 0) {
                // loadMoreWrapper is null only before initView has run. In that case the rows
                // wait for the wrapper that initView builds.
                if (loadMoreWrapper == null) {
                    basePendingList = listData;
                    basePager.showSuccess(true);
                } else {
                    refreshData(listData);
                    basePager.showSuccess(false);
                }
            } else {
                // An empty refresh still goes through refreshData, so the wrapper is updated
                // before the empty page shows.
                refreshData(listData);
                showEmpty();
            }
            // refreshData also calls this, so a refresh can end twice.
            refreshCommComplete();
        } else if (LOAD_MODE_MORE == loadMode) {
            // Load more only appends through the wrapper; mData and updateView stay unchanged.
            loadMoreWrapper.loadMoreData(listData, true);
        }
    }

    /**
     * Refresh data.
     *
     * @param data the data
     */
    public void refreshData(List data) {
        // Before initView this returns without ending the refresh.
        if (loadMoreWrapper == null) return;

        // Diff mode wins over incremental mode, and incremental mode wins over plain replace.
        if (isNeedDiffData()) {
            // A subclass callback takes priority. Otherwise one is built from the new list that
            // routes to the areLoad hooks; with those at their defaults, every item compares as
            // different.
            loadMoreWrapper.setNewDiffData(getDiffCallback() == null ? new BaseLoadDiffCallback(data) : getDiffCallback());
        } else if (isNeedIncrementRefresh()) {
            // New items are inserted at index 0, ahead of the existing ones, rather than replacing
            // them.
            loadMoreWrapper.addData(0, data);
        } else {
            loadMoreWrapper.replaceData(data);
            // Only the replace path resets the load state (to 1, or -1 with load more off).
            loadMoreWrapper.setLoadState(isNeedLoadMore() ? LoadMoreWrapper.STATE_LOAD_MORE : LoadMoreWrapper.STATE_NOT_MORE);
        }
        refreshCommComplete();
    }


    /**
     * Is need diff data boolean.
     *
     * @return the boolean
     */
    protected boolean isNeedDiffData() {
        return false;
    }

    /**
     * 获取 DiffCallback
     * <p>
     * isNeedDiffData true时，有效，否则无用
     * </p>
     * areLoadItemsTheSame false时，无用
     *
     * @return the diff callback
     */
    protected BaseDiffCallback getDiffCallback() {
        return null;
    }

    /**
     * If need increment refresh boolean.
     *
     * @return the boolean
     */
    protected boolean isNeedIncrementRefresh() {
        return false;
    }


    /**
     * 判断是否可以刷新
     * 比较 内容是否 一致
     * <p>
     * isNeedDiffData true时，有效，否则无用
     * </p>
     *
     * @param oldItemData the old item data
     * @param newItemData the new item data
     * @return the boolean
     */
    protected boolean areLoadContentsTheSame(Object oldItemData, Object newItemData) {
        return false;
    }

    /**
     * 判断两个实体是否是唯一的 同一个数据类型的不同实体
     * <p>
     * isNeedDiffData true时，有效，否则无用
     * </p>
     * 栗子：A 学生 和 B老师  为 A  B people 的实体 这时的判断则全为唯一
     * A A、A B、B A ... 两两比较
     * <p>
     * 相反 结果
     * A A 、B B...
     *
     * @param oldItemData the old item data
     * @param newItemData the new item data
     * @return the boolean
     */
    protected boolean areLoadItemsTheSame(Object oldItemData, Object newItemData) {
        return false;
    }

    /**
     * Gets load change payload.
     * <p>
     * isNeedDiffData true时，有效，否则无用
     *
     * @param oldItemData the old item data
     * @param newItemData the new item data
     * @return the load change payload
     */
    protected Object getLoadChangePayload(Object oldItemData, Object newItemData) {
        return null;
    }

    /**
     * 初次加载或者刷新都会调用
     * <p>
     * 独立的 View 更新， 根据 loadMode 无法更新mData时使用
     *
     * @param data the data
     */
    @Override
    protected void updateView(T data) {

    }
    //======================================      数据请求 状态回调处理 end      =======================================================

    //======================================     下拉刷新  加载更多 start       ==================================================


    /**
     * Get recycler view adapter recycler view adapter.
     *
     * @param recyclerView the recycler view
     * @return the recycler view adapter
     */
    protected abstract MultiItemTypeAdapter getRecyclerViewAdapter(RecyclerView recyclerView);

    /**
     * Is need load more boolean.
     * 是否需要加载功能 默认不加载
     *
     * @return the boolean
     */
    protected boolean isNeedLoadMore() {
        return false;
    }


    /**
     * 判断是否可以下拉刷新
     *
     * @param frame   the frame
     * @param content the content
     * @param header  the header
     * @return the boolean
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull is allowed only if refresh is enabled, the app bar offset is 0, the pager status is
        // 4 or 5, and baseRvList, not the content argument, cannot scroll up.
        return isNeedCommRefresh() && getAppBarVerticalOffset() == 0 && (basePager.getStatus() == LoadingPager.STATE_EMPTY || basePager.getStatus() == LoadingPager.STATE_SUCCEED) && (PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !UIUtils.canChildScrollUp(baseRvList));
    }


    /**
     * Gets wrapper adapter.
     *
     * @return the wrapper adapter
     */
    public LoadMoreWrapper getWrapperAdapter() {
        return loadMoreWrapper;
    }

    /**
     * Gets base rv list.
     *
     * @return the base rv list
     */
    public RecyclerView getRecyclerView() {
        return baseRvList;
    }


    /**
     * On load more requested.
     */
    @Override
    public void onLoadMoreRequested() {
        // The default hook is empty. A subclass that enables load more must override it and report
        // back with load mode 103.
        onLoadMoreRequest();
    }

    /**
     * 加载更多 数据 由子类实现
     */
    protected void onLoadMoreRequest() {

    }


    /**
     * Add head view.
     *
     * @param headView the head view
     */
    protected void addHeadView(View headView) {
        // This only stores the view. One head view is kept, and a later call replaces it, but only
        // before initHeaderAndFooter runs.
        baseHeadView = headView;
    }

    /**
     * Add foot view.
     *
     * @param footView the foot view
     */
    protected void addFootView(View footView) {
        baseFootView = footView;
    }


    /**
     * Sets over scroll type.
     *
     * @param type the type
     */
    public void setOverScrollType(int type) {
        // This is a no-op before the view exists or when rv_list is a plain RecyclerView.
        if (baseRvList != null && baseRvList instanceof CommonOverScrollRecyclerView) {
            ((CommonOverScrollRecyclerView) baseRvList).setOverScrollType(type);
        }
    }
    //======================================     下拉刷新  加载更多 end      ==================================================

    //========================== MVVM  数据观察  回调处理 start ==============================
    //==========================================================
    class BaseListLoadObserver implements Observer<BaseListLoadStatus> {
        @SuppressWarnings("unchecked")
        @Override
        public void onChanged(BaseListLoadStatus baseListLoadStatus) {
            L.d(TAG, " onChanged status : " + baseListLoadStatus.status);
            switch (baseListLoadStatus.status) {
                case BaseListLoadStatus.LIST_LOAD_STATUS_SHOW_SUCCESS:
                    // 加载完成 2
                    showSuccess((T) baseListLoadStatus.data, baseListLoadStatus.list, baseListLoadStatus.mode);
                    break;
                case BaseListLoadStatus.LIST_LOAD_STATUS_SHOW_ERROR:
                    // 加载失败 1
                    showError((String) baseListLoadStatus.data, baseListLoadStatus.code, baseListLoadStatus.mode);
                    break;
                case BaseListLoadStatus.LIST_LOAD_STATUS_REFRESH_COMPLETE:
                    // 刷新结束 3
                    refreshCommComplete();
                    break;
                default:
                    break;
            }
        }
    }
    //=======================================   MVVM  数据观察  回调处理 end ==================================================

    /**
     * The type Base load diff callback.
     */
    class BaseLoadDiffCallback extends BaseDiffCallback {

        /**
         * Instantiates a new Base load diff callback.
         *
         * @param newDatas the new datas
         */
        public BaseLoadDiffCallback(List<T> newDatas) {
            // Routes item, content and payload comparisons to the fragment's overridable hooks.
            super(newDatas);
        }

        @Override
        protected boolean areItemsTheSame(Object oldItemData, Object newItemData) {
            return areLoadItemsTheSame(oldItemData, newItemData);
        }

        @Override
        protected boolean areContentsTheSame(Object oldItemData, Object newItemData) {
            return areLoadContentsTheSame(oldItemData, newItemData);
        }

        @Override
        protected Object getChangePayload(Object oldItemData, Object newItemData) {
            return getLoadChangePayload(oldItemData, newItemData);
        }
    }

}
