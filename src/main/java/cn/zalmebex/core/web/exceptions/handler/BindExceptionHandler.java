/*
 * Maps a Spring BindException to an error Result whose text is the default message of the first
 * field error.
 */
package cn.zalmebex.core.web.exceptions.handler;

import cn.zalmebex.core.web.exceptions.handler.base.BaseExceptionHandler;
import cn.zalmebex.core.web.result.Result;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;

/**
 * @desc: 参数类型不对
 */
public class BindExceptionHandler extends BaseExceptionHandler<BindException> {

    private static final Logger log = LogManager.getLogger(BindExceptionHandler.class);

    @Override
    public Result<String> handleException(HttpServletRequest request, BindException exception) {
        BindingResult bindingResult = exception.getBindingResult();
        // Only the first field error is reported; any further binding errors are dropped.
        FieldError fieldError = bindingResult.getFieldError();
        String errorMsg = null;
        // With no field error, for example when only object-level errors exist, the exception is
        // logged and a generic message is returned.
        if (fieldError != null) {
            errorMsg = fieldError.getDefaultMessage();
        } else {
            log.error("参数类型错误", exception);
            errorMsg = "参数类型错误";
        }
        return Result.errorMsg(errorMsg);
    }
}
