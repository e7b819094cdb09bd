package cn.alnora.appboot.commonsdk.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 登录显示mode
 * <p>
 * params: 0:默认为不显示. 1: 显示短信登录，2: 显示一键登录
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DisplayMode {
	
	/**
	 * Source retention only, so nothing checks callers at runtime. 0 is the default.
	 */
	int PASSWORD = 0;
	
	int SMS = 1;
	
	int FAST = 2;
}
