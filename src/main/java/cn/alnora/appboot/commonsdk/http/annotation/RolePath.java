/*
 * Method annotation, kept at runtime for reflection, carrying two path strings, one per role; both
 * are required because neither has a default.
 */
package cn.alnora.appboot.commonsdk.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)


public @interface RolePath {

    String teacherPtah();
    String studentPtah();
}
