/*
 * Bean Validation check for the MobileValue constraint: null or empty passes, any other string
 * must satisfy Hutool's isMobile, and an exception from that check counts as invalid.
 */
package cn.zalmebex.core.validation.checker.mobile;

import cn.hutool.core.lang.Validator;
import cn.hutool.core.util.ObjectUtil;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * @desc: 手机号校验
 */
public class MobileValueValidator implements ConstraintValidator<MobileValue, String> {
    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
        // Emptiness is checked first so optional mobile fields are not rejected when absent.
        if (ObjectUtil.isEmpty(value)) {
            return true; //空值不校验
        }
        try {
            return Validator.isMobile(value);
        } catch (Exception e) {
            return false;
        }
    }
}
