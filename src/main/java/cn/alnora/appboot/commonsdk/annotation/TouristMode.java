package cn.alnora.appboot.commonsdk.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>
 * params: 0:默认为，游客状态无. 1: 游客状态未登录（体验模式），2: 游客状态已登录
 * <p>
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TouristMode {
	
	/**
	 * Source retention only; 0 is the default, meaning no tourist state.
	 */
	int NONE = 0;
	
	int SIMPLE = 1;
	
	int AUTH = 2;
}
