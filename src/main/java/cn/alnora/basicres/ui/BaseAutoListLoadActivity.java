/*
 * Adds automatic paging to the list activity. requestData builds a page manager from
 * getPageManager and starts a normal load. By default that manager is a Page3 whose load passes
 * index, size and load type to the subclass's commonRequest. Refresh and load-more requests ask
 * the same manager for refresh or more loads. The success and error intercepts report the outcome
 * back to the manager through finishLoad before the parent handles it.
 */
package cn.alnora.basicres.ui;

import android.view.View;

import cn.alnora.basicres.mvvm.BaseListLoadViewModel;
import cn.alnora.basicres.paging.page.IPage;
import cn.alnora.basicres.paging.page.Page3;

public abstract class BaseAutoListLoadActivity<T ,VM extends BaseListLoadViewModel>extends BaseListLoadActivity<T,VM>{

    protected IPage basePageManager;

    @Override
    protected void requestData(int loadType) {
        // A new manager on each call, so paging starts over from its first index; loadType is not
        // passed on, and every call here is a normal load.
        basePageManager = getPageManager();
        if(basePageManager!=null){
            basePageManager.loadPage(IPage.LOAD_TYPE_NORMAL);
        }
    }

    /**
     * The list is built with the loaded view, after the first requestData, and gets the page size
     * the manager requests with before the first page is shown.
     */
    @Override
    protected View getLoadContentView() {
        View view = super.getLoadContentView();
        if (basePageManager != null) {
            getListView().setPageSize(basePageManager.getPageSize());
        }
        return view;
    }

    @Override
    protected void onRefresh() {
        if(basePageManager!=null){
            basePageManager.loadPage(IPage.LOAD_TYPE_REFRESH);
        }
    }

    @Override
    protected void onCommRefresh() {
        if(basePageManager!=null){
            basePageManager.loadPage(IPage.LOAD_TYPE_REFRESH);
        }
    }

    @Override
    protected void onLoadMoreRequested() {
        if(basePageManager!=null){
            basePageManager.loadPage(IPage.LOAD_TYPE_MORE);
        }
    }
    /**
     * 提供给用户实现
     * @param mPagerIndex
     * @param mPagerSize
     * @param loadType
     */
    protected abstract void commonRequest(long mPagerIndex, int mPagerSize, int loadType);

    //自动加载方式 成功会调用
    @Override
    protected boolean showSuccessIntercept(T t, int loadType) {
        // Like the error path below, this needs requestData to have set the manager.
        basePageManager.finishLoad(true);
        return super.showSuccessIntercept(t, loadType);
    }

    //自动加载方式 失败会调用
    @Override
    protected boolean showErrorIntercept(String type, int code, int loadType) {
        // Requires requestData to have set basePageManager.
        basePageManager.finishLoad(false);
        return super.showErrorIntercept(type, code, loadType);
    }


    /**
     * Override to use another IPage, for example a Page1-based one for services that count pages
     * from 1; returning null makes load, refresh and more requests do nothing.
     */
    public IPage getPageManager(){
        return new Page3() {
            @Override
            public void load(long mPageIndex, int mPageSize, int loadType) {
                commonRequest(mPageIndex,mPageSize,loadType);
            }
        };
    }
}
