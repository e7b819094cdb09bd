/*
 * Abstract IPage base that turns each page index into index plus one and keeps the page size
 * unchanged.
 */
package cn.alnora.basicres.paging.page;

/**
 * 页面index从1递增
 *
 */

public abstract class Page1 extends IPage {

    /**
     * The load type is ignored, so index 0 gives 1 and index 4 gives 5.
     */
    @Override
    public long handlePageIndex(long mPageIndex, int type) {
        return mPageIndex + 1;
    }

    @Override
    protected int handlePage(long mPageIndex, int mPageSize) {
        return mPageSize;
    }
}
