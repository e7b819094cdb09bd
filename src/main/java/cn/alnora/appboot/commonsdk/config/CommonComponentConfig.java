/*
 * Holds the debug flag, app name and base URL, filled through the Builder. Fields left unset keep
 * Java defaults, so a bare Builder().build(), as CommonComponent creates when given no config,
 * yields debug false and null strings, and CommonRepositoryConfiguration skips a null base URL.
 */
package cn.alnora.appboot.commonsdk.config;

/**
 * 组件全局参数配置
 */
public class CommonComponentConfig {
	
	public boolean debug;
	public String appName;
	public String baseUrl;
	
	private CommonComponentConfig(Builder builder) {
		debug = builder.mDebug;
		baseUrl = builder.mBaseUrl;
		appName = builder.mAppName;
	}
	
	public static class Builder {
		private boolean mDebug;
		private String mBaseUrl;
		private String mAppName;
		
		public Builder() {
		}
		
		public Builder setBaseUrl(String baseUrl) {
			mBaseUrl = baseUrl;
			return this;
		}
		
		public Builder setAppName(String appName) {
			this.mAppName = appName;
			return this;
		}
		
		public Builder setDebug(boolean debug) {
			this.mDebug = debug;
			return this;
		}
		
		public CommonComponentConfig build() {
			return new CommonComponentConfig(this);
		}
	}
}
