/*
 * Fragment version of the single-object load screen. It renders each result in a LoadingPager that
 * is created in getContentView with the host activity as its context. The load-status observer is
 * registered once in onCreate rather than when the view is built. Results arrive through
 * BaseLoadObserver with the mode of the request that caused them. In normal mode they switch the
 * pager among success, empty and error pages. In refresh mode they keep the current page and only
 * end the pull-to-refresh, showing a toast on error.
 */
package cn.alnora.basicres.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import cn.alnora.basicres.http.loadingpager.LoadingPagerLoader;
import cn.alnora.basicres.mvvm.BaseLoadViewModel;
import cn.alnora.basicres.mvvm.status.BaseLoadStatus;
import cn.alnora.basicres.view.LoadingPager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class BaseLoadFragment<T,VM extends BaseLoadViewModel> extends BaseFragment<VM>
        implements LoadingPager.ILoad {

    /**
     * Null until getContentView first runs. Later calls reuse the same pager instance.
     */
    public LoadingPager basePager;
    /**
     * Holds the last result given to showSuccess. Null means the last load was empty.
     */
    public T mData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mViewModel != null) {
            // The observer is bound to the fragment's own lifecycle, not the view's, so it stays
            // registered while the view is destroyed and rebuilt, and it is added only once.
            mViewModel.getLoadBaseStatusLiveData().observe(this,new BaseLoadObserver());
        }
    }

    @Override
    protected View getContentView() {
        if (basePager == null) {
            // The fragment itself is passed as the pager's ILoad, so the pager calls back into
            // createLoadedView and reloadNew.
            basePager = new LoadingPager(getActivity(), this);
        }
        // 101: first load
        requestData(LOAD_MODE_NORMAL);
        // Each call to getContentView, including one made when the view is rebuilt, starts a new
        // normal-mode request.
        return basePager;
    }

    /**
     * @return 获取加载成功之后的布局
     */
    protected abstract View getLoadContentView();


    class BaseLoadObserver implements Observer<BaseLoadStatus> {

        @Override
        public void onChanged(BaseLoadStatus loadTStatus) {
            // Statuses other than the error and success values fall through and change nothing.
            switch (loadTStatus.status){
                case BaseLoadStatus.LOAD_STATUS_SHOW_ERROR:
                    showError((String) loadTStatus.data,loadTStatus.code,loadTStatus.mode);
                    break;
                case BaseLoadStatus.LOAD_STATUS_SHOW_SUCCESS:
                    // The cast to T is unchecked, so a mismatched payload fails only where mData
                    // is used.
                    showSuccess((T) loadTStatus.data,loadTStatus.mode);
                    break;
                default:
            }
        }
    }

    public void showError(String message,int errorCode,int mode) {
        // A subclass returns true to handle the error itself. The default page change and the end
        // of the refresh are then skipped.
        if (showErrorIntercept(message,errorCode,mode)) return;
        if (mode == LOAD_MODE_NORMAL){
            showError();
        }else if (mode == LOAD_MODE_REFRESH){
            showToast(message);
            refreshCommComplete();
        }
    }

    protected boolean showErrorIntercept(String message,int errorCode,int mode){
        return false;
    }

    public void showSuccess(T data, int mode) {
        // When the interceptor returns true, mData is not updated either.
        if (showSuccessIntercept(data,mode)) return;
        mData = data;
        updateView(mData);
        // A null result shows the empty page in both modes. Only a refresh also needs its
        // indicator stopped.
        if (mData == null) {
            showEmpty();
            if (mode == LOAD_MODE_REFRESH) {
                refreshCommComplete();
            }
        }else {
            if (mode == LOAD_MODE_NORMAL){
                basePager.showSuccess(true);
            }else if (mode == LOAD_MODE_REFRESH){
                // The pager switches to its success page with false only when it is not already
                // there, for example after an empty page. In every case the refresh then
                // completes.
                if (basePager.getStatus() != LoadingPager.LoadResult.SUCCEED.getValue()){
                    basePager.showSuccess(false);
                }
                refreshCommComplete();
            }
        }
    }

    protected boolean showSuccessIntercept(T data, int mode){
        return false;
    }

    protected void updateView(T mData) {
    }

    /**
     * Fetches the custom view, the tip and the image on every call, and prefers the view when it
     * is non-null.
     */
    protected void showEmpty() {
        View emptyView = getEmptyView(basePager);
        String emptyTip = getEmptyTip(basePager);
        int emptyImage = getEmptyImage(basePager);
        if (emptyView != null) {
            basePager.showEmpty(emptyView);
        } else {
            basePager.showEmpty(emptyTip,emptyImage);
        }
    }

    /**
     * Shows the custom error view when getErrorView returns one, otherwise the pager's own error
     * page.
     */
    protected void showError() {
        View emptyView = getErrorView(basePager);
        if (emptyView != null) {
            basePager.showError(emptyView);
        } else {
            basePager.showError();
        }
    }



    protected abstract void requestData(int mode);




    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        // Refresh is blocked unless it is enabled, the app bar is fully expanded (offset 0), the
        // pager is in its empty or success state, and the content cannot scroll further up.
        return isNeedCommRefresh() && getAppBarVerticalOffset() == 0 &&
                (basePager.getStatus() == LoadingPager.STATE_EMPTY || basePager.getStatus() == LoadingPager.STATE_SUCCEED)
                && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public View createLoadedView() {
        return getLoadContentView();
    }

    @Override
    public void reloadNew() {
        // The pager's reload callback issues a normal-mode request, so its result replaces the
        // page just as on a first load.
        requestData(LOAD_MODE_NORMAL);
    }

    protected View getEmptyView(ViewGroup container) {
        // The container argument is unused by default. The values come from the global
        // LoadingPagerLoader strategy.
        return LoadingPagerLoader.with().getLoadingPagerStrategy().getEmptyConfig().getEmptyView();
    }

    protected String getEmptyTip(ViewGroup container) {
        return LoadingPagerLoader.with().getLoadingPagerStrategy().getEmptyConfig().getEmptyTip();
    }
    protected int getEmptyImage(ViewGroup container) {
        return LoadingPagerLoader.with().getLoadingPagerStrategy().getEmptyConfig().getEmptyImageResource();
    }


    protected View getErrorView(ViewGroup container) {
        return LoadingPagerLoader.with().getLoadingPagerStrategy().getErrorViewConfig().getErrorView();
    }

    public void normalRefresh() {
        if (basePager != null) {
            // Maps the pager state to an action: error reloads in full, empty or succeeded
            // refreshes, and any other state such as loading is ignored.
            switch (basePager.getStatus()) {
                case LoadingPager.STATE_ERROR:
                    reloadNew();
                    break;
                case LoadingPager.STATE_EMPTY:
                case LoadingPager.STATE_SUCCEED:
                    onCommRefresh();
                    break;
                default:
            }
        }
    }

    @Override
    protected void onCommRefresh() {
        // 102: pull-to-refresh
        requestData(LOAD_MODE_REFRESH);
    }

    public LoadingPager getPageView(){
        return basePager;
    }
}
