/*
 * String keys for intent extras, stored settings and web-view screen arguments, plus a few fixed
 * server values; changing a key changes what stored data or receiving screens look up.
 */
package cn.alnora.appboot.commonsdk.common;

public final class CommonConstant {
	
	/**
	 * Extra keys carrying a share's id and title.
	 */
	public static final String SHARE_ID = "shareId";
	
	public static final String SHARE_TITLE = "shareTitle";
	
	/**
	 * Numbered generic extra slots; sender and receiver must agree on which slot carries which
	 * value.
	 */
	public static final String INTENT_SKIP_EXTRA_DATA = "extra_data_1";
	
	public static final String INTENT_SKIP_EXTRA_DATA_TWO = "extra_data_2";
	
	public static final String INTENT_SKIP_EXTRA_DATA_THREE = "extra_data_3";
	
	public static final String INTENT_SKIP_EXTRA_DATA_FOUR = "extra_data_4";
	
	public static final String INTENT_SKIP_EXTRA_DATA_FIVE = "extra_data_5";
	
	public static final String INTENT_SKIP_EXTRA_DATA_SIX = "extra_data_6";
	
	/**
	 * 最新版本号，用来判断升级
	 */
	public static final String LOCAL_LAST_VERSION = "local_last_version";
	
	/**
	 * 最新版本号，用来判断升级引导页面
	 */
	public static final String GUIDE_LOCAL_LAST_VERSION = "guide_local_last_version";
	
	/**
	 * 语言
	 */
	public static final String COMMON_LOCALE_LANGUAGE = "common_locale_language";
	
	/**
	 * Stetho : 日志开关
	 *
	 * true : 开启
	 * false : 关闭
	 */
	public static final String SETTING_IS_PRINT_LOG = "is_print_log";
	
	public static final int STATUS_NETWORK_UNAVAILABLE = 10030;  // 没有网络
	
	public static final String SERVER_VERSION_V1 = "1.0";        //默认版本号
	
	/**
	 * Intent keys for the web-view screen's title, URL and app parameters.
	 */
	public static final String WEB_VIEW_TITLE = "webview_title";
	
	public static final String WEB_VIEW_URL = "webview_url";
	
	public static final String WEB_VIEW_APP_ID = "webview_app_id";
	
	public static final String WEB_VIEW_APP = "webview_app";
	
	public static final String INTERCEPTOR_URL = "x-uni-cap-u";
	
	/**
	 * Name of the standard HTTP Host header.
	 */
	public static final String HEADER_APP_HOST = "Host";
}
