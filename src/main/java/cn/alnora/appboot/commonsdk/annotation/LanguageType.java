/*
 * String constants holding two-letter codes for six languages; the annotation is kept in source
 * only, so nothing reads it at runtime.
 */
package cn.alnora.appboot.commonsdk.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 目前语言的枚举
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LanguageType {
	
	String EN = "en";   //英语
	
	String ZH = "zh";   //中文
	
	String ES = "es";   //西班牙语
	
	String FR = "fr";   //法语
	
	String RU = "ru";   //俄语
	
	String AR = "ar";   //阿拉伯
}
