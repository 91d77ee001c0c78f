/*
 * Turns an ApiRuntimeException into a Result with its message and code, so a code set through the
 * constructor reaches the response; otherwise the code is ERROR.
 */
package cn.zalmebex.core.web.exceptions.handler;

import cn.zalmebex.core.web.exceptions.ApiRuntimeException;
import cn.zalmebex.core.web.exceptions.handler.base.BaseExceptionHandler;
import cn.zalmebex.core.web.result.Result;

import javax.servlet.http.HttpServletRequest;

/**
 * @desc: api运行异常处理
 */
public class ApiRuntimeHandler extends BaseExceptionHandler<ApiRuntimeException> {
    @Override
    public Result<String> handleException(HttpServletRequest request, ApiRuntimeException exception) {
        return Result.outputMsg(exception.getMessage(), exception.getCode());
    }
}
