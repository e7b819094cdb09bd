package cn.alnora.basicres.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 自定义逻辑辅助的注解，
 * 给需要时加；
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
