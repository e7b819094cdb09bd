/*
 * Configuration type for the loading view, returned by the strategy; it declares no members.
 */
package cn.alnora.basicres.http.loadingpager;

public interface LoadingViewConfig {
}
