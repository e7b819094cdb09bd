/*
 * Abstract IPage base that keeps both the page index and the page size unchanged.
 */
package cn.alnora.basicres.paging.page;

/**
 * 页间index从0递增
 *
 */

public abstract class Page3 extends IPage {

    /**
     * The load type is ignored, so index 0 stays 0.
     */
    @Override
    public long handlePageIndex(long mPageIndex, int type) {
        return mPageIndex;
    }

    @Override
    protected int handlePage(long mPageIndex, int mPageSize) {
        return mPageSize;
    }
}
