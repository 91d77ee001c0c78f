/*
 * Builds its Result with Result.msg rather than errorMsg, carrying the interrupt exception's
 * message.
 */
package cn.zalmebex.core.web.exceptions.handler;

import cn.zalmebex.core.web.exceptions.RequestInterruptException;
import cn.zalmebex.core.web.exceptions.handler.base.BaseExceptionHandler;
import cn.zalmebex.core.web.result.Result;

import javax.servlet.http.HttpServletRequest;

/**
 * @desc: 请求中断处理程序
 */
public class RequestInterruptHandler extends BaseExceptionHandler<RequestInterruptException> {
    @Override
    public Result<String> handleException(HttpServletRequest request, RequestInterruptException exception) {
        return Result.msg(exception.getMessage());
    }
}
