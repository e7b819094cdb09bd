/*
 * Supplies the error, empty and loading view configurations for the status pages.
 */
package cn.alnora.basicres.http.loadingpager;

public interface BaseLoadingPagerStrategy {

    ErrorViewConfig getErrorViewConfig();

    EmptyViewConfig getEmptyConfig();

    LoadingViewConfig getLoadingViewConfig();
}
