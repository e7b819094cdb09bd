package cn.alnora.basicres.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import cn.alnora.basicres.R;
import cn.alnora.basicres.http.loadingpager.LoadingPagerLoader;
import cn.alnora.basicres.mvvm.BaseLoadViewModel;
import cn.alnora.basicres.mvvm.status.BaseLoadStatus;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.basicres.view.LoadingPager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 描述：刷新布局 一般界面
 */
public abstract class BaseRefreshLoadActivity<T, VM extends BaseLoadViewModel> extends BaseActivity<VM> implements PtrHandler, LoadingPager.ILoad {
    private static final String TAG = BaseRefreshLoadActivity.class.getSimpleName();
    /**
     * The M data.
     */
    protected T mData;
    /**
     * 数据展示布局
     */
    protected FrameLayout baseFlRefreshContent;
    /**
     * 刷新布局
     */
    protected PtrClassicFrameLayout basePtRefresh;

    /**
     * 数据展示布局
     */
    protected LoadingPager basePager;


    /**
     * Gets content view.
     *
     * @return the content view
     */
    @Override
    public View getContentView() {
        if (mViewModel != null) {
            // Observed with the activity as owner, from inside content view creation rather than
            // onCreate.
            mViewModel.getLoadBaseStatusLiveData().observe(this, new BaseLoadObserver());
        }
        View baseView = LayoutInflater.from(this).inflate(R.layout.base_activity_refresh, null);
        initView(baseView);
        return baseView;
    }

    private void initView(View baseView) {
        baseFlRefreshContent = baseView.findViewById(R.id.fl_refresh_content);
        basePtRefresh = baseView.findViewById(R.id.pt_refresh);
        if (basePager == null) {
            // The pager is created only on the first build and reused afterwards.
            basePager = new LoadingPager(this, this);
        }
        // A view that still has a parent cannot be added again, so the pager is detached first.
        UIUtils.removeSelfFromParent(basePager);
        // Leaves the pager as the container's only child.
        baseFlRefreshContent.removeAllViews();
        baseFlRefreshContent.addView(basePager);
        basePtRefresh.setLastUpdateTimeRelateObject(this);
        // Horizontal drags do not start a pull.
        basePtRefresh.disableWhenHorizontalMove(true);
        basePtRefresh.setPtrHandler(this);
        // The first load starts inside view creation, so anything requestData reads must be ready
        // by then.
        requestData(LOAD_MODE_NORMAL);
    }


    /**
     * Gets loaded view.
     *
     * @return the loaded view
     */
    protected abstract View getLoadContentView();

    /**
     * Request data.
     *
     * @param loadMode the load mode
     */
    protected abstract void requestData(int loadMode);

    /**
     * 加载失败
     *
     * @param errorMsg  the error msg
     * @param errorCode the error code
     * @param loadMode  the load mode
     */
    public void showError(String errorMsg, final int errorCode, int loadMode) {
        if (showErrorIntercept(errorMsg, errorCode, loadMode)) {
            return;
        }
        // 101 首次加载, 102 刷新
        if (LOAD_MODE_NORMAL == loadMode) {
            // A first load shows the error page. A refresh keeps the content, ends the pull and
            // toasts, using the refresh-error string if the message is empty.
            showError();
        } else if (LOAD_MODE_REFRESH == loadMode) {
            basePtRefresh.refreshComplete();
            showToast(TextUtils.isEmpty(errorMsg) ? UIUtils.getString(R.string.base_load_refresh_error) : errorMsg);
        }
    }


    /**
     * 加载成功
     *
     * @param t the t
     * @param loadMode   the load mode
     */
    public void showSuccess(T t, int loadMode) {
        if (showSuccessIntercept(t, loadMode)) {
            return;
        }
        // Set before the null check, so updateView can receive null.
        mData = t;
        updateView(mData);
        // Only null counts as empty here; an empty collection still shows content.
        if (mData == null) {
            // 显示空
            showEmpty();
            // A refresh was started by basePtRefresh, so that is the spinner to stop.
            if (loadMode == LOAD_MODE_REFRESH) {
                // 刷新
                basePtRefresh.refreshComplete();
            }
        } else {
            if (LOAD_MODE_REFRESH == loadMode) {
                // 刷新
                if (basePager.getStatus() != LoadingPager.LoadResult.SUCCEED.getValue()) {
                    basePager.showSuccess(false);
                }
                basePtRefresh.refreshComplete();
            } else {
                // 首次加载
                basePager.showSuccess(true);
            }
        }

    }

    /**
     * Show intercept boolean.
     * 默认不拦截 由qd使用着覆写
     *
     * @param data     the data
     * @param loadMode the load mode
     * @return the boolean
     */
    protected boolean showSuccessIntercept(T data, int loadMode) {
        return false;
    }

    /**
     * Show error intercept boolean.
     * 默认不拦截 由qd使用着覆写
     *
     * @param errorMsg  the error msg
     * @param errorCode the error code
     * @param loadMode  the load mode
     * @return the boolean
     */
    protected boolean showErrorIntercept(String errorMsg, int errorCode, int loadMode) {
        return false;
    }


    /**
     * Show empty.
     */
    protected void showEmpty() {
        View view = getEmptyView(basePager);
        String emptyTip = getEmptyTip(basePager);
        int emptyImage = getEmptyImage(basePager);
        // A custom empty view takes priority over tip and image, which are still fetched.
        if (view != null) {
            basePager.showEmpty(view);
        } else {
            basePager.showEmpty(emptyTip, emptyImage);
        }
    }

    /**
     * Show error.
     */
    protected void showError() {
        View view = getErrorView(basePager);
        if (view != null) {
            basePager.showError(view);
        } else {
            basePager.showError();
        }
    }


    /**
     * 是否需要刷新
     *
     * @return 是否需要刷新 boolean
     */
    protected boolean isNeedRefresh() {
        return false;
    }


    /**
     * Check can do refresh boolean.
     *
     * @param frame   the frame
     * @param content the content
     * @param header  the header
     * @return the boolean
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // isNeedRefresh defaults to false, so pull stays off unless a subclass enables it. It also
        // needs the content at the top and pager status 4 or 5.
        return (isNeedRefresh() && !UIUtils.canChildScrollUp(content) && (basePager.getStatus() == LoadingPager.STATE_EMPTY || basePager.getStatus() == LoadingPager.STATE_SUCCEED));
    }

    /**
     * On refresh begin.
     *
     * @param frame the frame
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        onRefresh();
    }

    /**
     * Base refresh complete.
     */
    protected void baseRefreshComplete() {
        basePtRefresh.refreshComplete();
    }

    /**
     * On refresh.
     */
    protected void onRefresh() {
        // A pull reloads with mode 102, so the results take the refresh branches.
        requestData(LOAD_MODE_REFRESH);
    }

    /**
     * Auto refresh.
     */
    protected void autoRefresh() {
        if (basePtRefresh != null) {
            basePtRefresh.autoRefresh();
        }
    }

    @Override
    public View createLoadedView() {
        return getLoadContentView();
    }

    @Override
    public void reloadNew() {
        // A retry from the pager uses mode 101, so the results take the first-load branches.
        requestData(LOAD_MODE_NORMAL);
    }

    /**
     * Gets page view.
     *
     * @return the page view
     */
    public LoadingPager getPageView() {
        return basePager;
    }

    /**
     * Gets empty view.
     *
     * @param container the container
     * @return the empty view
     */
    protected View getEmptyView(FrameLayout container) {
        // The default comes from the shared LoadingPagerLoader strategy; the container is unused.
        return LoadingPagerLoader.with().getLoadingPagerStrategy().getEmptyConfig().getEmptyView();
    }


    /**
     * Gets empty tip.
     *
     * @param container the container
     * @return the empty tip
     */
    protected String getEmptyTip(FrameLayout container) {
        return LoadingPagerLoader.with().getLoadingPagerStrategy().getEmptyConfig().getEmptyTip();
    }

    /**
     * Gets empty image.
     *
     * @param container the container
     * @return the empty image
     */
    protected int getEmptyImage(FrameLayout container) {
        return LoadingPagerLoader.with().getLoadingPagerStrategy().getEmptyConfig().getEmptyImageResource();
    }

    /**
     * Gets error view.
     *
     * @param container the container
     * @return the error view
     */
    protected View getErrorView(ViewGroup container) {
        return LoadingPagerLoader.with().getLoadingPagerStrategy().getErrorViewConfig().getErrorView();
    }

    /**
     * Update view.
     *
     * @param t the t
     */
    protected void updateView(T t) {

    }

    class BaseLoadObserver implements Observer<BaseLoadStatus> {
        @SuppressWarnings("unchecked")
        @Override
        public void onChanged(BaseLoadStatus baseLoadStatus) {
            switch (baseLoadStatus.status) {
                case BaseLoadStatus.LOAD_STATUS_SHOW_SUCCESS:
                    // 加载完成
                    showSuccess((T) baseLoadStatus.data, baseLoadStatus.mode);
                    break;
                case BaseLoadStatus.LOAD_STATUS_SHOW_ERROR:
                    // 加载失败
                    showError((String) baseLoadStatus.data, baseLoadStatus.code, baseLoadStatus.mode);
                    break;
                default:
                    break;
            }
        }
    }
}
