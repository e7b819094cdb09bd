/*
 * Supplies loading, empty and error view configs to the loading pager. Each getter returns the
 * same object built once in the constructor, so all callers share those instances.
 */
package cn.alnora.appboot.commonsdk.config;

import android.view.View;

import cn.alnora.basicres.http.loadingpager.BaseLoadingPagerStrategy;
import cn.alnora.basicres.http.loadingpager.EmptyViewConfig;
import cn.alnora.basicres.http.loadingpager.ErrorViewConfig;
import cn.alnora.basicres.http.loadingpager.LoadingViewConfig;

/**
 * The default configs keep the pager's own views: no custom view, no tip, image -1 (keep).
 */
public class CommonLoadingPagerStrategy implements BaseLoadingPagerStrategy {
	
	private LoadingViewConfig mLoadingViewConfig;
	private EmptyViewConfig mEmptyViewConfig;
	private ErrorViewConfig mErrorViewConfig;
	
	public CommonLoadingPagerStrategy() {
		// The empty anonymous body takes every default LoadingViewConfig behaviour unchanged.
		mLoadingViewConfig = new LoadingViewConfig() {
		};
		mEmptyViewConfig = new EmptyViewConfig() {
			@Override
			public View getEmptyView() {
				return null;
			}
			
			@Override
			public int getEmptyImageResource() {
				return -1;
			}
			
			@Override
			public String getEmptyTip() {
				return null;
			}
		};
		// ErrorViewConfig has a single method, so this lambda supplies null and no custom error
		// view is used.
		mErrorViewConfig = () -> null;
	}
	
	@Override
	public LoadingViewConfig getLoadingViewConfig() {
		return mLoadingViewConfig;
	}
	
	@Override
	public EmptyViewConfig getEmptyConfig() {
		return mEmptyViewConfig;
	}
	
	@Override
	public ErrorViewConfig getErrorViewConfig() {
		return mErrorViewConfig;
	}
}
