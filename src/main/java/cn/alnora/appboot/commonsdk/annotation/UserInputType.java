package cn.alnora.appboot.commonsdk.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 保存注册用户注册方式的枚举类
 * <p>
 * params: 0:不允许输入 1：手机号 2：邮箱
 * <p>
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UserInputType {
	
	/**
	 * Source retention only; 0 disallows input, 1 phone, 2 email.
	 */
	int NONE = 0;
	
	int PHONE = 1;
	
	int EMAIL = 2;
}
