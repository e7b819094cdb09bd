/*
 * Int codes 0 to 5 for input kinds: text, number, phone, password, mask and date-time; kept in
 * source only.
 */
package cn.alnora.appboot.commonsdk.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>
 * params: 0:文本 1：数字;2：电话，3：密码，4：掩码，5:日期时间
 */
@Retention(RetentionPolicy.SOURCE)
public @interface InputType {
	
	int TEXT = 0;
	
	int NUMBER = 1;
	
	int PHONE = 2;
	
	int TEXTPASSWORD = 3;
	
	int MASK = 4;
	
	int DATETIME = 5;
}
