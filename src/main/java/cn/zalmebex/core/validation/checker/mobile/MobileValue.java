/*
 * A Bean Validation constraint for mobile numbers on fields and parameters, checked by
 * MobileValueValidator; UserControllerTest shows an empty string passing and "123" failing.
 */
package cn.zalmebex.core.validation.checker.mobile;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * @desc: 手机号校验, 空值不校验
 */
@Documented
@Constraint(validatedBy = MobileValueValidator.class)
@Target({ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface MobileValue {
    String message() default "手机号格式不正确";

    // Required by Bean Validation for every constraint, even when unused.
    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
