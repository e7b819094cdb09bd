/*
 * Codes for phone-number region scope: China only (0) or all countries (1).
 */
package cn.alnora.appboot.commonsdk.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 0:中国区，1：世界各国区
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PhoneCountryType {
	
	int CHINA = 0;
	
	int ALL = 1;
}
