/*
 * A Bean Validation constraint for fields and parameters, checked by GeneralValueValidator; on
 * failure its message follows the field name in the reply, as the name test in UserControllerTest
 * shows.
 */
package cn.zalmebex.core.validation.checker.general;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * @desc: 只能包含字母、数字和下划线, 空值不校验
 */
@Documented
@Constraint(validatedBy = GeneralValueValidator.class)
@Target({ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface GeneralValue {
    String message() default "只能包含字母、数字和下划线";

    // groups and payload are members that every Bean Validation constraint must declare.
    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
