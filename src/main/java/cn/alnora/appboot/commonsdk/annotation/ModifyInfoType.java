/*
 * Codes for what may be modified: none 0, phone 1, password 2; kept in source only.
 */
package cn.alnora.appboot.commonsdk.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 修改信息类型的枚举类
 * <p>
 * params: 0:不允许 1：手机号，2：密码
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ModifyInfoType {
	
	int NONE = 0;
	
	int PHONE = 1;
	
	int PASSWORD = 2;
	
}
