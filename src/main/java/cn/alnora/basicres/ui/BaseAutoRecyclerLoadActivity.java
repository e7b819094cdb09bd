/*
 * Adds automatic paging to the recycler activity. requestData builds a page manager from
 * getPageManager, gives its page size to the load-more wrapper, and starts a normal load. The
 * default Page3 manager passes index, size and load type to commonRequest. Refresh and load-more
 * requests go to the same manager. The success and error intercepts call finishLoad before the
 * parent handles the result.
 */
package cn.alnora.basicres.ui;

import android.view.View;

import cn.alnora.basicres.adapter.LoadMoreWrapper;
import cn.alnora.basicres.mvvm.BaseListLoadViewModel;
import cn.alnora.basicres.paging.page.IPage;
import cn.alnora.basicres.paging.page.Page3;

public abstract class BaseAutoRecyclerLoadActivity<T ,VM extends BaseListLoadViewModel> extends BaseRecyclerLoadActivity<T,VM>{

    protected IPage basePageManager;

    @Override
    protected void requestData(int loadType) {
        // A new manager on each call, so paging starts over from its first index, and every call
        // here is a normal load.
        basePageManager = getPageManager();
        // The wrapper gets the same page size the manager will request with. Before the first load
        // it does not exist yet; getLoadContentView hands the size on when it is built.
        LoadMoreWrapper loadMoreWrapper = getWrapperAdapter();
        if(loadMoreWrapper !=null){
            loadMoreWrapper.setPageSize(basePageManager.getPageSize());
        }
        if(basePageManager!=null){
            basePageManager.loadPage(IPage.LOAD_TYPE_NORMAL);
        }
    }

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
    public void onLoadMoreRequested() {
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
     * Override to use another IPage; the default Page3 requests pages with the index the manager
     * holds, unchanged.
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
