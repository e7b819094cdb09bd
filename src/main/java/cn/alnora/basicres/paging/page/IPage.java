package cn.alnora.basicres.paging.page;

/**
 * Page-index keeper of the BaseAuto* screens. loadPage asks for the first page (101 first load,
 * 102 refresh) or the next one (103 load more); finishLoad(true) makes the requested page the
 * current one, finishLoad(false) keeps the last page that loaded. Subclasses map the page
 * ordinal (0, 1, 2, ...) to the index the server counts in.
 */
public abstract class IPage {
    public static final int LOAD_TYPE_NORMAL = 101;
    public static final int LOAD_TYPE_REFRESH = 102;
    public static final int LOAD_TYPE_MORE = 103;

    public static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * Pages loaded so far, i.e. the ordinal of the next page.
     */
    private long mLoadedPages;
    private long mRequestedOrdinal;
    private final int mPageSize;
    private boolean mIsLoading;

    public IPage() {
        this(DEFAULT_PAGE_SIZE);
    }

    public IPage(int pageSize) {
        mPageSize = pageSize;
    }

    public final void loadPage(int loadType) {
        mRequestedOrdinal = loadType == LOAD_TYPE_MORE ? mLoadedPages : 0;
        mIsLoading = true;
        load(handlePageIndex(mRequestedOrdinal, loadType), handlePage(mRequestedOrdinal, mPageSize), loadType);
    }

    public final void finishLoad(boolean success) {
        if (success && mIsLoading) {
            mLoadedPages = mRequestedOrdinal + 1;
        }
        mIsLoading = false;
    }

    public int getPageSize() {
        return mPageSize;
    }

    /**
     * Index handed to load for the given page ordinal.
     */
    public abstract long handlePageIndex(long pageOrdinal, int loadType);

    /**
     * Size handed to load for the given page ordinal.
     */
    protected abstract int handlePage(long pageOrdinal, int pageSize);

    public abstract void load(long pageIndex, int pageSize, int loadType);
}
