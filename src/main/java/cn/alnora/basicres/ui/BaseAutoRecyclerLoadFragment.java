/*
 * Adds automatic paging to the recycler fragment. requestData builds a page manager from
 * getPageManager and starts a normal load. The default Page3 manager passes index, size and load
 * type to commonRequest. Refresh and load-more requests ask the same manager for refresh or more
 * loads. The success and error intercepts call finishLoad before the parent handles the result.
 */
package cn.alnora.basicres.ui;

import android.view.View;

import cn.alnora.basicres.mvvm.BaseListLoadViewModel;
import cn.alnora.basicres.paging.page.IPage;
import cn.alnora.basicres.paging.page.Page3;

public abstract class BaseAutoRecyclerLoadFragment<T, VM extends BaseListLoadViewModel> extends BaseRecyclerLoadFragment<T,VM> {

    protected IPage basePageManager;

    @Override
    protected void requestData(int loadType) {
        // A new manager on each call, so paging starts over from its first index; loadType is
        // ignored, and every call here is a normal load.
        basePageManager = getPageManager();
        if(basePageManager!=null){
            basePageManager.loadPage(IPage.LOAD_TYPE_NORMAL);
        }
    }

    /**
     * The wrapper is built with the loaded view, after the first requestData, and gets the page
     * size the manager requests with before the first page is shown.
     */
    @Override
    protected View getLoadContentView() {
        View view = super.getLoadContentView();
        if (basePageManager != null) {
            getWrapperAdapter().setPageSize(basePageManager.getPageSize());
        }
        return view;
    }

    @Override
    protected void onCommRefresh() {
        if(basePageManager!=null){
            basePageManager.loadPage(IPage.LOAD_TYPE_REFRESH);
        }
    }
    @Override
    protected void onLoadMoreRequest() {
        if(basePageManager!=null){
            basePageManager.loadPage(IPage.LOAD_TYPE_MORE);
        }
    }

    /**
     * Subclasses start the actual request here with the index and size the manager supplies.
     */
    protected abstract void commonRequest(long mPagerIndex, int mPagerSize, int loadType);


    //自动加载方式 成功会调用
    @Override
    protected boolean showSuccessIntercept(T t, int loadType) {
        // Success and failure both need requestData to have set the manager.
        basePageManager.finishLoad(true);
        return super.showSuccessIntercept(t, loadType);
    }
    //自动加载方式 失败会调用
    @Override
    protected boolean showErrorIntercept(String type, int code, int loadType) {
        basePageManager.finishLoad(false);
        return super.showErrorIntercept(type, code, loadType);
    }
    /**
     * Override to use another IPage; returning null makes load, refresh and more requests do
     * nothing.
     */
    protected IPage getPageManager(){
        return new Page3() {
            @Override
            public void load(long mPageIndex, int mPageSize, int loadType) {
                commonRequest(mPageIndex,mPageSize,loadType);
            }
        };
    }
}
