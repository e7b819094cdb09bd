/*
 * Frame that stacks loading, error, empty and success views and shows the one that matches mState.
 * Callers set the state through show, showResult, showSuccess, showError or showEmpty. Each of
 * these posts showPagerView through the GlobalUtils handler, and showPagerView reads the state
 * when it runs, so several quick changes render as the last one. The success view is built lazily
 * from ILoad.createLoadedView. A tap on the error view calls againLoad, which hands control back
 * to ILoad.reloadNew. Subclasses can replace the three fixed views by overriding the create
 * methods.
 */
package cn.alnora.basicres.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.alnora.basicres.utils.GlobalUtils;

/**
 * 分页加载，基于3种页面。正在加载；加载失败，提示用户重新加载；加载的资源为空，提示用户无数据。
 */
public class LoadingPager extends FrameLayout {

    /**
     * 作用：页面加载状态类型；状态值：未加载
     */
    public static final int STATE_UNLOADED = 1;
    /**
     * 作用：页面加载状态类型；状态值：正在加载
     */
    public static final int STATE_LOADING = 2;
    /**
     * 作用：页面加载状态类型；状态值：加载失败
     */
    public static final int STATE_ERROR = 3;
    /**
     * 作用：页面加载状态类型；状态值：无数据
     */
    public static final int STATE_EMPTY = 4;
    /**
     * 作用：页面加载状态类型；状态值：加载成功
     */
    public static final int STATE_SUCCEED = 5;

    //维护一个空试图
    private EmptyView mEmptyView;

    //维护一个错误试图
    private LoadingFailView mErrorView;

    //维护一个加载试图
    private LoadingView mLoadingView;

    //维护一个成功试图
    private View mSucceedView;

    private Context mContext;

    //加载状态
    private int mState;

    /**
     * May be null; then no success view is ever built, and STATE_SUCCEED leaves every child
     * hidden.
     */
    private ILoad loadIml;


    public LoadingPager(Context context, ILoad load) {
        super(context);
        mContext = context;
        loadIml = load;
        init();
    }

    public LoadingPager(Context context, ILoad load, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        loadIml = load;
        init();
    }

    public LoadingPager(Context context, ILoad load, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        loadIml = load;
        init();
    }

    private void init() {
        // Starting at STATE_UNLOADED makes the first render show the loading view.
        mState = STATE_UNLOADED;

        // Adding order sets the stacking: error at the bottom, then empty, then loading, with the
        // success view placed on top when it is created.
        mErrorView = createErrorView();
        if (mErrorView != null) {
            addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        mEmptyView = createEmptyView();
        if (mEmptyView != null) {
            addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        mLoadingView = createLoadingView();
        if (mLoadingView != null) {
            addView(mLoadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        showSafePagerView();
    }

    private void showSafePagerView() {
        GlobalUtils.obtainAppComponentFromContext(getContext()).mainHandler().post(new Runnable() {
            @Override
            public void run() {
                showPagerView();
            }
        });
    }

    //加载并显示 Loading,Empty,Error视图
    private void showPagerView() {
        if (mLoadingView != null) {
            // The show or hide call below overrides this, and hide sets GONE rather than
            // INVISIBLE.
            mLoadingView.setVisibility(mState == STATE_UNLOADED || mState == STATE_LOADING ? VISIBLE : INVISIBLE);
            if (mState == STATE_UNLOADED || mState == STATE_LOADING) {
                mLoadingView.show();
            } else {
                mLoadingView.hide();
            }
        }

        if (mErrorView != null) {
            mErrorView.setVisibility(mState == STATE_ERROR ? VISIBLE : INVISIBLE);
        }

        if (mEmptyView != null) {
            mEmptyView.setVisibility(mState == STATE_EMPTY ? VISIBLE : INVISIBLE);
        }

        // Built once and reused by later SUCCEED renders until showResult or showSuccess(true)
        // drops it.
        if (mState == STATE_SUCCEED && mSucceedView == null) {
            if (null != loadIml) {
                mSucceedView = loadIml.createLoadedView();
                addView(mSucceedView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        if (mSucceedView != null) {
            mSucceedView.setVisibility(mState == STATE_SUCCEED ? VISIBLE : INVISIBLE);
        }
    }

    public void show() {
        // ERROR or EMPTY moves to UNLOADED and then to LOADING; SUCCEED and LOADING are kept, so
        // calling show on a loaded page only renders it again.
        if (mState == STATE_ERROR || mState == STATE_EMPTY) {
            mState = STATE_UNLOADED;
        }
        if (mState == STATE_UNLOADED) {
            mState = STATE_LOADING;
        }
        showSafePagerView();
    }

    public void showResult(LoadResult result) {
        mState = result.getValue();
        // A SUCCEED result always discards the old success view so a fresh one is built. A null
        // result throws. Like the rendering, the removal runs on the main thread, just before it.
        if (mState == STATE_SUCCEED) {
            GlobalUtils.obtainAppComponentFromContext(getContext()).mainHandler().post(() -> {
                if (mSucceedView != null) {
                    removeView(mSucceedView);
                    mSucceedView = null;
                }
            });
        }
        showSafePagerView();
    }

    public void showSuccess(boolean isclear) {
        mState = LoadResult.SUCCEED.getValue();
        // Here the removal runs at once on the calling thread, unlike in showResult; with isclear
        // false the old success view is kept.
        if (isclear && mSucceedView != null) {
            removeView(mSucceedView);
            mSucceedView = null;
        }
        showSafePagerView();
    }


    public void showError() {
        mState = LoadResult.ERROR.getValue();
        showSafePagerView();
    }

    public void showError(View v) {
        mState = LoadResult.ERROR.getValue();
        // Needs a non-null error view, so an override of createErrorView that returns null makes
        // this throw.
        mErrorView.setView(v);
        showSafePagerView();
    }

    public void showEmpty(int resid) {
        mState = LoadResult.EMPTY.getValue();
        // Like the other showEmpty overloads, this needs a non-null empty view.
        mEmptyView.setTip(getContext().getString(resid));
        showSafePagerView();
    }

    public void showEmpty(String emptyMsg) {
        showEmpty(emptyMsg, -1);
    }

    public void showEmpty(String emptyMsg, int imgRes) {
        mState = LoadResult.EMPTY.getValue();
        // An empty message keeps the current tip, and -1 keeps the current image.
        if (!TextUtils.isEmpty(emptyMsg)) {
            mEmptyView.setTip(emptyMsg);
        }
        if (imgRes != -1) {
            mEmptyView.setImg(imgRes);
        }
        showSafePagerView();
    }

    public void showEmpty(View v) {
        mState = LoadResult.EMPTY.getValue();
        mEmptyView.setView(v);
        showSafePagerView();
    }

    public void showEmpty(int resid, int imgRes) {
        showEmpty(getContext().getString(resid), imgRes);
    }

    protected LoadingView createLoadingView() {
        return new LoadingView(getContext());
    }

    protected EmptyView createEmptyView() {
        return new EmptyView(getContext(), null);
    }

    protected LoadingFailView createErrorView() {
        LoadingFailView failView = new LoadingFailView(getContext());
        // Ties the error panel's tap to againLoad.
        failView.setReloadOperate(() -> againLoad());
        return failView;
    }

    public void againLoad(){
        // The state is set and reloadNew is called before the render is posted; if reloadNew
        // reports a result synchronously, the posted render shows that result instead of the
        // loading view.
        mState = STATE_LOADING;
        reloadNew();
        showSafePagerView();
    }

    private void reloadNew() {
        if (null != loadIml) {
            loadIml.reloadNew();
        }
    }

    public int getStatus() {
        return mState;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    /**
     * Each constant carries the matching STATE_ value, which showResult copies into mState.
     */
    public enum LoadResult {
        //错误
        ERROR(STATE_ERROR),
        //为空
        EMPTY(STATE_EMPTY),
        //成功
        SUCCEED(STATE_SUCCEED);

        int value;

        LoadResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public interface ILoad {
        /**
         * 重新加载
         */
        void reloadNew();

        /**
         * 创建成功得试图
         */
        View createLoadedView();
    }

    public LoadResult load(){
        return null;
    }
}
