/*
 * Source-only int constants for no encryption (0) or encryption (1); the annotation itself is
 * discarded after compilation.
 */
package cn.alnora.appboot.commonsdk.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 加密类型的枚举类
 * <p>
 * params: 0:不加密 1：加密;
 */
@Retention(RetentionPolicy.SOURCE)
public @interface EncryptionType {
	
	int NONE = 0;
	
	int ENCRYPTION = 1;
}
