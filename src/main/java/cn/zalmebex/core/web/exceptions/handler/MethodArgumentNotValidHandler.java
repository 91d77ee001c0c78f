/*
 * Formats a failed argument validation as the name of the first failing field, a fixed "parameter
 * invalid, reason" phrase and that field's default message.
 */
package cn.zalmebex.core.web.exceptions.handler;

import cn.zalmebex.core.web.exceptions.handler.base.BaseExceptionHandler;
import cn.zalmebex.core.web.result.Result;

import javax.servlet.http.HttpServletRequest;

import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;

/**
 * @desc: 校验类型参数异常
 */
public class MethodArgumentNotValidHandler extends BaseExceptionHandler<MethodArgumentNotValidException> {
    @Override
    public Result<String> handleException(HttpServletRequest request, MethodArgumentNotValidException exception) {
        BindingResult bindingResult = exception.getBindingResult();
        FieldError fieldError = bindingResult.getFieldError();
        // Without a field error, both the field name and the reason fall back to fixed generic
        // words.
        String field = "字段";
        if (fieldError != null) {
            field = fieldError.getField();
        }
        // For example, field name with message "must not be blank" gives name followed by the
        // fixed phrase and "must not be blank".
        return Result.errorMsg(field + "参数不合法,原因:" + (fieldError != null ? fieldError.getDefaultMessage() : "参数不合法"));
    }
}
