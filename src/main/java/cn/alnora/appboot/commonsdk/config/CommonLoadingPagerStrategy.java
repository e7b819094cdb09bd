package cn.alnora.appboot.commonsdk.config;

import cn.alnora.basicres.http.loadingpager.BaseLoadingPagerStrategy;
import cn.alnora.basicres.http.loadingpager.EmptyViewConfig;
import cn.alnora.basicres.http.loadingpager.ErrorViewConfig;
import cn.alnora.basicres.http.loadingpager.LoadingViewConfig;

/**
 * Every getter returns null, so callers get no custom loading, empty or error view config.
 */
public class CommonLoadingPagerStrategy implements BaseLoadingPagerStrategy {
	
	private LoadingViewConfig mLoadingViewConfig;
	private EmptyViewConfig mEmptyViewConfig;
	private ErrorViewConfig mErrorViewConfig;
	
	@Override
	public LoadingViewConfig getLoadingViewConfig() {
		return null;
	}
	
	@Override
	public EmptyViewConfig getEmptyConfig() {
		return null;
	}
	
	@Override
	public ErrorViewConfig getErrorViewConfig() {
		return null;
	}
}
