/*
 * Reports a parameter type mismatch using the deepest message it finds, looking at most two cause
 * levels down.
 */
package cn.zalmebex.core.web.exceptions.handler;

import cn.zalmebex.core.web.exceptions.handler.base.BaseExceptionHandler;
import cn.zalmebex.core.web.result.Result;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;

/**
 * @desc: 参数类型不对
 */
public class MethodArgumentTypeMismatchHandler extends BaseExceptionHandler<MethodArgumentTypeMismatchException> {

    /**
     * 输出消息
     */
    @Override
    public Result<String> handleException(HttpServletRequest request, MethodArgumentTypeMismatchException exception) {
        String errorMsg = exception.getMessage();
        // If a converter throws, Spring wraps that error inside a conversion exception. The second
        // level then holds the converter's own message, such as the date error from
        // LocalDateTimeConverter.
        if (exception.getCause() != null) {
            errorMsg = exception.getCause().getMessage();
            if (exception.getCause().getCause() != null) {
                errorMsg = exception.getCause().getCause().getMessage();
            }
        }
        return Result.errorMsg(errorMsg);
    }
}
