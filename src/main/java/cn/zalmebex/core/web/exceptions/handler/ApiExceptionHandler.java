/*
 * Handler for ApiException that returns its message together with the exception's own result code
 * instead of a fixed error code.
 */
package cn.zalmebex.core.web.exceptions.handler;

import cn.zalmebex.core.web.exceptions.ApiException;
import cn.zalmebex.core.web.exceptions.handler.base.BaseExceptionHandler;
import cn.zalmebex.core.web.result.Result;

import javax.servlet.http.HttpServletRequest;

/**
 * @desc: 可处理异常
 */
public class ApiExceptionHandler extends BaseExceptionHandler<ApiException> {
    @Override
    public Result<String> handleException(HttpServletRequest request, ApiException exception) {
        return Result.outputMsg(exception.getMessage(), exception.getCode());
    }
}
