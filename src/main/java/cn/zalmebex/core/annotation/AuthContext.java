/*
 * Marks a method parameter with an optional name; runtime retention keeps the annotation readable
 * through reflection while the program runs.
 */
package cn.zalmebex.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @description: [权限上下文]
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface AuthContext {
    String name() default "";
}
