/*
 * Facade that holds the current status-page strategy. with() fetches the instance from the
 * component reached through the context given by UIUtils.
 */
package cn.alnora.basicres.http.loadingpager;

import cn.alnora.basicres.utils.GlobalUtils;
import cn.alnora.basicres.utils.Preconditions;
import cn.alnora.basicres.utils.UIUtils;

/**
 * 状态页门面
 */

public class LoadingPagerLoader {

    private BaseLoadingPagerStrategy mStrategy;

    /**
     * There is no null check here, unlike in the setter, so a loader built from an empty config
     * holds a null strategy.
     */
    public LoadingPagerLoader(BaseLoadingPagerStrategy strategy) {
        this.mStrategy = strategy;
    }

    public BaseLoadingPagerStrategy getLoadingPagerStrategy() {
        return mStrategy;
    }

    public void setLoadImgStrategy(BaseLoadingPagerStrategy strategy) {
        Preconditions.checkNotNull(strategy, "strategy == null");
        this.mStrategy = strategy;
    }


    public static LoadingPagerLoader with() {
        return GlobalUtils.obtainAppComponentFromContext(UIUtils.getContext()).loadingPagerLoader();
    }
}
